/*
 * Binds MyTuiJianVO records into rows. Each row has a red dot that shows or hides by is_state, a
 * status label whose background and text color are chosen from the numeric state, and four
 * captioned text lines. Tapping a row opens TuiJianDetailActivity with the record's id.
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
import com.valnetro.cn.dcmake.hllproject.bean.MyTuiJianVO;
import com.valnetro.cn.dcmake.hllproject.ui.TuiJianDetailActivity;

import java.util.List;

public class MyTuiJianAdapter extends BaseQuickAdapter<MyTuiJianVO, BaseViewHolder> {

    private Context mContext;
    int picWidth = 0;
    int picHeight = 0;

    public MyTuiJianAdapter(Context context, List<MyTuiJianVO> mList) {
        super(R.layout.tuijian_fragment_item, mList);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final MyTuiJianVO item) {
        // GONE removes the dot from layout entirely, unlike INVISIBLE. Both branches set
        // visibility, so a recycled row never keeps a stale dot.
        ImageView iv_redpoint=helper.getView(R.id.iv_redpoint);
        if (item.is_state){
            iv_redpoint.setVisibility(View.VISIBLE);
        }else {
            iv_redpoint.setVisibility(View.GONE);
        }

        TextView tv_xiaoguo=helper.getView(R.id.tv_xiaoguo);
        tv_xiaoguo.setText(item.getState_name());

        // Integer.parseInt throws NumberFormatException when getState() is null or not a decimal
        // integer, and that stops this row's bind.
        int state=Integer.parseInt(item.getState());
        // States 1 and 2 share one drawable and color, and 3 and 4 each have their own. Any other
        // value sets no style, so the label keeps whatever background and color the view already
        // had.
        if (state==1||state==2){
            tv_xiaoguo.setBackgroundResource(R.drawable.tuijian_style3);
            tv_xiaoguo.setTextColor(Color.parseColor("#ffac00"));
        }else if (state==3){
            tv_xiaoguo.setBackgroundResource(R.drawable.tuijian_style2);
            tv_xiaoguo.setTextColor(Color.parseColor("#00bc27"));
        }else if (state==4){
            tv_xiaoguo.setBackgroundResource(R.drawable.tuijian_style1);
            tv_xiaoguo.setTextColor(Color.parseColor("#ff7474"));
        }

        helper.setText(R.id.tv_biaoti,item.getType_name());
        // Each line is a fixed caption followed by the value. Java string concatenation turns a
        // null value into the text "null".
        helper.setText(R.id.tv_project_name,"项目名称: "+item.getItem_id_name());
        helper.setText(R.id.tv_time,"推荐日期: "+item.getAdd_time());
        helper.setText(R.id.tv_cus_name,"客户名称: "+item.name);
        // The click is rebound per bind, so the listener sends this row's item.id under the key
        // "id".
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,TuiJianDetailActivity.class);
                intent.putExtra("id",item.id);
                mContext.startActivity(intent);
            }
        });

    }
}
