/*
 * Renders PersonTuiJianData.ListBean records into person_infor_tuijian_list_item rows. For each
 * row it styles a status label by the numeric state and picks a small icon by the numeric
 * item_id_type. It fills the title, name and date, and makes the row open TuiJianDetailActivity
 * for that record's id. Both codes arrive as strings and are parsed in convert.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.PersonTuiJianData;
import com.valnetro.cn.dcmake.hllproject.ui.TuiJianDetailActivity;

import java.util.List;

public class TuiJianRecordAdapter extends BaseQuickAdapter<PersonTuiJianData.ListBean, BaseViewHolder> {
    private Context mContext;
    int picWidth = 0;
    int picHeight = 0;

    public TuiJianRecordAdapter(Context mContext, List mData) {
        super(R.layout.person_infor_tuijian_list_item, mData);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PersonTuiJianData.ListBean item) {
        TextView mTextXiaoguo = helper.getView(R.id.tv_xiaoguo);
        mTextXiaoguo.setText(item.getState_name());
        // Integer.parseInt throws NumberFormatException on a null or non-numeric state, which
        // stops binding for this row.
        int state = Integer.parseInt(item.getState());
        // States 1 and 2 share the same drawable and color. A value other than 1 to 4 sets
        // neither, so a recycled view keeps the style of the row it showed before.
        switch (state) {
            case 1:
                mTextXiaoguo.setBackgroundResource(R.drawable.tuijian_style3);
                mTextXiaoguo.setTextColor(Color.parseColor("#ffac00"));
                break;
            case 2:
                mTextXiaoguo.setBackgroundResource(R.drawable.tuijian_style3);
                mTextXiaoguo.setTextColor(Color.parseColor("#ffac00"));
                break;
            case 3:
                mTextXiaoguo.setBackgroundResource(R.drawable.tuijian_style2);
                mTextXiaoguo.setTextColor(Color.parseColor("#00bc27"));
                break;
            case 4:
                mTextXiaoguo.setBackgroundResource(R.drawable.tuijian_style1);
                mTextXiaoguo.setTextColor(Color.parseColor("#ff7474"));
                break;
        }
        ImageView mIv=helper.getView(R.id.iv_style);
        // This uses the same parsing rule as the state. Types 1 and 2 both map to house_small, and
        // a type outside 1 to 5 leaves the recycled ImageView's old background in place.
        int type=Integer.parseInt(item.getItem_id_type());
        switch (type){
            case 1:
                mIv.setBackgroundResource(R.mipmap.house_small);
                break;
            case 2:
                mIv.setBackgroundResource(R.mipmap.house_small);
                break;
            case 3:
                mIv.setBackgroundResource(R.mipmap.yiming_small);
                break;
            case 4:
                mIv.setBackgroundResource(R.mipmap.liuxue_small);
                break;
            case 5:
                mIv.setBackgroundResource(R.mipmap.daikuan_small);
                break;
        }
        helper.setText(R.id.tv_biaoti, item.getType_name());
        // The name and date are shown after fixed Chinese label prefixes that are added here, not
        // in the layout.
        helper.setText(R.id.tv_name, "项目名称: " + item.getItem_id_name());
        helper.setText(R.id.tv_time, "推荐日期: " + item.getAdd_time());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, TuiJianDetailActivity.class);
                // The detail screen receives this record's id under the "id" extra.
                mIntent.putExtra("id", item.id);
                mContext.startActivity(mIntent);
            }
        });
    }
}
