/*
 * Lists loan products in the my_project_daikuan_item layout with name, category, term, amount and
 * rate. The is_shui flag switches each row between that loan layout and a single text line taken
 * from strrr. A tap opens HouseDetailActivity with the id and style 2.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.MyProjectHouse;
import com.valnetro.cn.dcmake.hllproject.ui.HouseDetailActivity;

import java.util.List;

public class MyProjectDaiKuanAdapter extends BaseQuickAdapter<MyProjectHouse, BaseViewHolder> {

    int picWidth = 0;
    int picHeight = 0;
    private Context mContext;

    public MyProjectDaiKuanAdapter(Context context, List datas) {
        super(R.layout.my_project_daikuan_item, datas);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, final MyProjectHouse item) {
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_style, item.cate_id_name);
        View view_gang = helper.getView(R.id.view_gang);
        TextView tv_time = helper.getView(R.id.tv_time);
        // The term view is looked up directly because its visibility is toggled below, along with
        // a divider view.
        tv_time.setText(item.qixian);
        helper.setText(R.id.tv_daikuan_edu, item.edu);
        helper.setText(R.id.tv_lilv, item.lilv);

        LinearLayout ll_linear_format = helper.getView(R.id.ll_linear_baoshui);
        TextView tv_showtext = helper.getView(R.id.tv_showtext);

        // Both branches set all four visibilities, since a recycled row may come from the other
        // kind; leaving one out would show stale parts.
        if (item.is_shui) {
            ll_linear_format.setVisibility(View.GONE);
            tv_showtext.setVisibility(View.VISIBLE);
            // The text line is filled only here; in the other branch it keeps any old text but
            // stays hidden.
            tv_showtext.setText(item.strrr);
            view_gang.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
        } else {
            ll_linear_format.setVisibility(View.VISIBLE);
            tv_showtext.setVisibility(View.GONE);
            view_gang.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HouseDetailActivity.class);
                intent.putExtra("id", item.id);
                // Style 2 is the same value the banner sends for androidType 0.
                intent.putExtra("style", 2);
                mContext.startActivity(intent);

            }
        });
    }
}
