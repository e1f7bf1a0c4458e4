/*
 * Wraps a single-column drop-down list of HouseQuYuOtherChild entries anchored under a given view.
 * The constructor builds the popup without showing it. show() displays it under the anchor, and
 * each row tap is passed to the subclass through onListviewOnclick with the row position.
 */
package com.valnetro.cn.dcmake.hllproject.poputils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.PopListAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.HouseQuYuOtherChild;

import java.util.List;

public abstract class ListViewPopViewUtil {
    private PopupWindow popupWindow;
    private ListView listView;

    private Context context;
    private View view;
    private List<HouseQuYuOtherChild> listContent;

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }


    public ListViewPopViewUtil(Context context, View view, List<HouseQuYuOtherChild> listContent) {
        this.context = context;
        this.view = view;
        this.listContent = listContent;
        init();

    }

    @SuppressLint("NewApi")
    private void init() {
        //设置contentView
        View contentView = LayoutInflater.from(context).inflate(R.layout.list_pop_layout, null);
        listView = (ListView) contentView.findViewById(R.id.distance_listview);
        // Width matches the parent and height wraps the list, so the popup spans the full width
        // below the anchor.
        popupWindow = new PopupWindow(contentView,
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        listView.setAdapter(new PopListAdapter(context, listContent));
        // Focusable and outside-touchable, together with the background, let a touch outside the
        // list or the back key close the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup stays open after a tap; the subclass decides whether to call
                // dismiss().
                onListviewOnclick(view,position);
            }
        });
    }

    public void show() {
        popupWindow.showAsDropDown(view);
    }

    /**
     * Does nothing if the popup was never shown or is already closed.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    public abstract void onListviewOnclick(View view,int position);
}
