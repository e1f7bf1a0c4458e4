/*
 * Binds MyYongJin records into yongjin_item rows. Each row gets a status label whose text, text
 * color and background come from item.state, plus title, amount and description lines. States 1, 2
 * and 3 each get their own text and style.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.MyYongJin;

import java.util.List;

public class MyYongJinAdapter extends BaseQuickAdapter<MyYongJin, BaseViewHolder> {

    private Context mContext;
    int picWidth = 0;
    int picHeight = 0;

    public MyYongJinAdapter(Context context, List<MyYongJin> mList) {
        super(R.layout.yongjin_item, mList);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyYongJin item) {

        TextView tv_stutas=helper.getView(R.id.tv_stutas);
        // Any state other than 1, 2 or 3 sets nothing on the label, so a recycled row keeps the
        // text and style it showed before.
        if (item.state==1){
            tv_stutas.setText("未提现");
            // State 1 uses the gray text color and the first drawable. States 2 and 3 share white
            // text but use different backgrounds.
            tv_stutas.setTextColor(mContext.getResources().getColor(R.color.login_gray));
            tv_stutas.setBackgroundResource(R.drawable.yongjin_style1);
        }else if (item.state==2){
            tv_stutas.setText("提现中");
            tv_stutas.setTextColor(mContext.getResources().getColor(R.color.my_white));
            tv_stutas.setBackgroundResource(R.drawable.yongjin_style2);
        }else if(item.state==3){
            tv_stutas.setText("已提现");
            tv_stutas.setTextColor(mContext.getResources().getColor(R.color.my_white));
            tv_stutas.setBackgroundResource(R.drawable.yongjin_style3);
        }

        // Title, amount and description are set on every bind, so recycled rows never show stale
        // values for these three fields.
        helper.setText(R.id.tv_title,item.item_name);
        helper.setText(R.id.tv_money,item.money);
        helper.setText(R.id.tv_person,item.str);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
}
