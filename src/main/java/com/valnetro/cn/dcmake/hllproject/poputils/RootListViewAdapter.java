/*
 * Adapts a list of HouseQuYuChildBean to rows showing each bean's name, reusing row views through
 * a ViewHolder tag. One row may be marked selected: it gets the login_gray background while all
 * others are white. Callers set the items and the selected position, then notify the list so it
 * redraws.
 */
package com.valnetro.cn.dcmake.hllproject.poputils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.HouseQuYuChildBean;

import java.util.List;

public class RootListViewAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    private Context context;
    private List<HouseQuYuChildBean> items;


    public RootListViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the value; the highlight moves once the caller notifies the list.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItems(List<HouseQuYuChildBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public HouseQuYuChildBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with the parent for layout params but not attached, because the ListView
            // attaches returned rows itself.
            convertView = inflater.inflate(R.layout.root_listview_item, parent, false);

            holder.item_text = (TextView) convertView.findViewById(R.id.item_name_text);
            holder.item_layout = (LinearLayout) convertView.findViewById(R.id.root_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The background is set on both branches because a recycled row may still carry the
        // highlight from the row it showed before.
        if (selectedPosition==position){
            holder.item_layout.setBackgroundResource(R.color.login_gray);
        }else {
            holder.item_layout.setBackgroundResource(R.color.white);
        }
        holder.item_text.setText(items.get(position).name);
        return convertView;
    }

    class ViewHolder {
        TextView item_text;
        LinearLayout item_layout;
    }
}
