/*
 * Shows one inner list of a list-of-lists as rows of names, chosen by root_position. The outer
 * list is indexed by root position: with root_position 2 the rows come from sub_items.get(2).
 * Callers change the position or the data and then notify the list.
 */
package com.valnetro.cn.dcmake.hllproject.poputils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.HouseQuYuChildBean;

import java.util.List;

public class SubListViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first inner list is the one used before setRoot_position is called.
     */
    private int root_position;

    private Context context;

    public void setRoot_position(int root_position) {
        this.root_position = root_position;
    }

    List<List<HouseQuYuChildBean>> sub_items;

    public SubListViewAdapter(Context context, List<List<HouseQuYuChildBean>> sub_items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sub_items = sub_items;
    }

    public void setItems(List<List<HouseQuYuChildBean>> sub_items) {
        this.sub_items = sub_items;
    }

    @Override
    public int getCount() {
        // A null or empty outer list and a null inner list all count as zero rows; otherwise
        // root_position must be a valid index of the outer list.
        return (sub_items == null || sub_items.size() == 0 || sub_items.get(root_position) == null) ? 0 : sub_items.get(root_position).size();
    }

    @Override
    public HouseQuYuChildBean getItem(int position) {
        return sub_items.get(root_position).get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Reuses the root column's row layout but looks up only the text view, so these rows
            // keep the layout's own background and never get the selected highlight.
            convertView = inflater.inflate(R.layout.root_listview_item, parent, false);

            holder.item_text = (TextView) convertView.findViewById(R.id.item_name_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_text.setText(sub_items.get(root_position).get(position).name);
        return convertView;
    }

    class ViewHolder {
        TextView item_text;
    }
}
