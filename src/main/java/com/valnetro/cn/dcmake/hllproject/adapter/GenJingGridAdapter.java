/*
 * Feeds a grid of GenJinVO thumbnails, each a grid_item2 cell with a delete icon, using the
 * view-holder pattern: the first bind inflates a cell and stores its views in the tag, and later
 * binds reuse them. Type 1 items load their path through Glide, cropped to an 80dp square; every
 * other type shows the default picture. Delete asks for confirmation and then removes the entry
 * from the list given to the constructor, so the caller's list is changed directly.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.GenJinVO;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

import java.util.List;

public class GenJingGridAdapter extends BaseAdapter {
    private Context context;
    private List<GenJinVO> data;

    public GenJingGridAdapter(Context context, List<GenJinVO> data) {
        this.context = context;
        this.data = data;
        // 80dp is converted to pixels once and used as the Glide override size; for example, a
        // density of 2 gives 160px.
        defaultUse = DensityUtils.dp2px(context, 80);
    }

    /**
     * Instance initializers run before the constructor body whatever their position in the source,
     * so this 0 is assigned first and then replaced by the dp2px result.
     */
    int defaultUse = 0;

    @Override
    public int getCount() {
        // A null list counts as empty, so getView, which indexes data directly, is only reached
        // when there are items.
        return data == null ? 0 : data.size();
    }

    @Override
    public GenJinVO getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when there is no recycled view; otherwise the holder stored
        // in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item2, parent, false);
            holder = new ViewHolder();
            holder.iv_showpic = (ImageView) convertView.findViewById(R.id.iv_showpic);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GenJinVO item = data.get(position);
        System.out.println("item path--:" + item.path);
        // Only type 1 loads an image. Other types show the default picture, and tv_duration stays
        // hidden, so a recycled cell does not keep the previous item's content.
        if (item.type == 1) {
            Glide.with(context).load(item.path).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic)
                    .override(defaultUse, defaultUse)
                    .centerCrop()
                    .into(holder.iv_showpic);
            holder.tv_duration.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(R.mipmap.default_pic).into(holder.iv_showpic);
            holder.tv_duration.setVisibility(View.GONE);
        }
        // The listener is attached again on every bind, so it captures the position of the item
        // this cell is showing now.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setMessage("确定要删除吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Removes the element at the position captured at bind time from
                                // the constructor's list, then redraws the grid so the remaining
                                // items shift up.
                                data.remove(position);
                                notifyDataSetChanged();

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView iv_showpic;
        ImageView iv_delete;
        TextView tv_duration;
    }
}
