/*
 * Supplies HouseQuYuOtherChild titles to an AdapterView through the classic BaseAdapter contract.
 * getView inflates poplist_item only when no recycled view is offered, and it caches the TextView
 * in a ViewHolder stored as the view's tag. A null list is treated as empty.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.HouseQuYuOtherChild;

import java.util.List;

public class PopListAdapter extends BaseAdapter {

    int defaultUse=0;
    private Context context;
    private List<HouseQuYuOtherChild> data;

    public PopListAdapter(Context context, List<HouseQuYuOtherChild> data) {
        this.context=context;
        this.data=data;
    }

    @Override
    public int getCount() {
        // A null list yields a count of 0, so the AdapterView never calls getView and the
        // unchecked data.get in getView is not reached.
        return data==null?0:data.size();
    }

    @Override
    public HouseQuYuOtherChild getItem(int position) {
        // This returns null only when the list is null. An out-of-range position still throws from
        // List.get.
        return data==null?null:data.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag, which saves a findViewById
        // call on each bind. New views get inflated and tagged.
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.poplist_item,parent,false);
            holder=new ViewHolder();
            holder.tv_showtext=(TextView)convertView.findViewById(R.id.tv_showtext);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        HouseQuYuOtherChild child=data.get(position);
        holder.tv_showtext.setText(child.title);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when the list changes.
        return position;
    }

    class ViewHolder {
        TextView tv_showtext;
    }
}
