/*
 * Reuses yongjin_item to show MyYongJin records as selectable rows. Tapping a row flips the item's
 * select flag and refreshes the whole list, and the next bind styles the status label from that
 * flag. The selection lives on the model objects, so it survives view recycling, and the caller
 * can read it back from the list.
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

public class TiXianListAdapter extends BaseQuickAdapter<MyYongJin, BaseViewHolder> {

    private Context mContext;
    int picWidth = 0;
    int picHeight = 0;

    public TiXianListAdapter(Context context, List<MyYongJin> mList) {
        super(R.layout.yongjin_item, mList);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyYongJin item) {

        TextView tv_stutas=helper.getView(R.id.tv_stutas);
        // The label text is the same in both states. Only the text color and background change:
        // gray with yongjin_style1 when unselected, white with yongjin_style4 when selected.
        if (!item.select){
            tv_stutas.setText("提现");
            tv_stutas.setTextColor(mContext.getResources().getColor(R.color.login_gray));
            tv_stutas.setBackgroundResource(R.drawable.yongjin_style1);
        }else {
            tv_stutas.setText("提现");
            tv_stutas.setTextColor(mContext.getResources().getColor(R.color.my_white));
            tv_stutas.setBackgroundResource(R.drawable.yongjin_style4);
        }

        // These three fields are rebound each time, so recycled rows never show another record's
        // values.
        helper.setText(R.id.tv_title,item.item_name);
        helper.setText(R.id.tv_money,item.money);
        helper.setText(R.id.tv_person,item.str);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换选中状态
                item.select=!item.select;
                // notifyDataSetChanged rebinds every row, which restyles this one from its new
                // flag. It is heavier than refreshing only the tapped position.
                notifyDataSetChanged();
            }
        });

    }
}
