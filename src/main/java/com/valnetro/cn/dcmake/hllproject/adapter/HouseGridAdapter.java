/*
 * Shows ProjectDetailVO.AttributeBean pairs in a grid of house_grid_item cells, with the title in
 * tv_key and the content in tv_value. It uses the view-holder pattern: the first bind inflates a
 * cell and stores its views in the tag, and recycled cells reuse that holder.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.ProjectDetailVO;

import java.util.List;

public class HouseGridAdapter extends BaseAdapter {
    private Context context;
    private List<ProjectDetailVO.AttributeBean> data;

    public HouseGridAdapter(Context context, List<ProjectDetailVO.AttributeBean> data) {
        this.context = context;
        this.data = data;

    }

    int defaultUse = 0;

    @Override
    public int getCount() {
        // A null list is reported as zero items, so getView, which indexes data directly, is never
        // called for it.
        return data == null ? 0 : data.size();
    }

    @Override
    public ProjectDetailVO.AttributeBean getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.house_grid_item, parent, false);
            holder = new ViewHolder();
            holder.tv_key = (TextView) convertView.findViewById(R.id.tv_key);
            holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProjectDetailVO.AttributeBean item = data.get(position);

        // Both texts are set on every bind, so a recycled cell shows only the current attribute.
        holder.tv_key.setText(item.getTitle());
        holder.tv_value.setText(item.getContent());

        return convertView;
    }

    class ViewHolder {
        TextView tv_key;
        TextView tv_value;
    }
}
