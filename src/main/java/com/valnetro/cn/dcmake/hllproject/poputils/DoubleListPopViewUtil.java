/*
 * Builds a two-column drop-down under an anchor view. The left list shows roots; tapping one
 * highlights it, points the right list at the matching inner list of sub_items and reveals it. The
 * popup is created and shown as soon as the constructor runs, and show() shows it again under the
 * same anchor. Subclasses receive taps in either column through the two abstract callbacks, and
 * the notify methods swap in new data for either column.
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
import android.widget.RelativeLayout;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.HouseQuYuChildBean;

import java.util.List;

public abstract class DoubleListPopViewUtil {
    private PopupWindow areaPopupWindow;
    private ListView listView;

    private Context context;
    private View view;
    private List<HouseQuYuChildBean> roots;
    private List<List<HouseQuYuChildBean>> sub_items;
    private RootListViewAdapter rootAdapter;
    private SubListViewAdapter subAdapter;

    public PopupWindow getAreaPopupWindow() {
        return areaPopupWindow;
    }

    /**
     * sub_items.get(i) is the list shown when roots position i is tapped, so the two lists are
     * expected in the same order.
     */
    public DoubleListPopViewUtil(Context context, View view, List<HouseQuYuChildBean> roots, List<List<HouseQuYuChildBean>> sub_items) {
        this.context = context;
        this.view = view;
        this.roots = roots;
        this.sub_items = sub_items;
        // init() also shows the popup, so constructing an instance displays it immediately.
        init();
    }


    @SuppressLint("NewApi")
    private void init() {

        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.area_popupwindow_layout, null, false);

        final FrameLayout subAreaLayout = (FrameLayout) view.findViewById(R.id.sub_popupwindow);
        FrameLayout rootAreaLayout = (FrameLayout) view.findViewById(R.id.root_popupwindow);
        rootAreaLayout.setBackgroundResource(R.color.white);
        ListView rootListView = (ListView) view.findViewById(R.id.root_listview);
        ListView subListView = (ListView) view.findViewById(R.id.sub_listview);

        rootAdapter = new RootListViewAdapter(context);
        rootAdapter.setItems(roots);
        rootListView.setAdapter(rootAdapter);
        subAdapter = new SubListViewAdapter(context, sub_items);
        subListView.setAdapter(subAdapter);

        // The right column stays hidden until a root is tapped, because before that its adapter
        // points at root position 0 by default.
        subAreaLayout.setVisibility(View.INVISIBLE);
        //创建popupWindow对象
        areaPopupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);

        // A background drawable is set so the focusable popup can be closed by outside touches and
        // the back key on older platform releases.
        areaPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        areaPopupWindow.showAsDropDown(this.view);
        areaPopupWindow.update();

        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection and sub position are set before notifying, so the redraw highlights
                // the tapped row and fills the right list; tapping position 2 colors that row
                // login_gray and shows sub_items.get(2).
                rootAdapter.setSelectedPosition(position);
                rootAdapter.notifyDataSetInvalidated();
                subAdapter.setRoot_position(position);
                subAdapter.notifyDataSetChanged();
                subAreaLayout.setVisibility(View.VISIBLE);

                // The subclass callback runs after both columns are updated, so it sees the new
                // state.
                onRootListviewOnClick(view,position);

            }
        });

        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              onSubListviewOnClick(view,position);
            }
        });
    }

    /**
     * Replaces the root data and redraws; the highlighted position is kept as it was.
     */
    public void notifyDataSetChangedRoots(List<HouseQuYuChildBean> roots) {

        this.roots = roots;
        rootAdapter.setItems(roots);
        rootAdapter.notifyDataSetChanged();
    }

    /**
     * The right column keeps its current root position, so the new outer list needs an entry at
     * that index whenever it is non-empty.
     */
    public void notifyDataSetChangedSubItem(List<List<HouseQuYuChildBean>> sub_items) {

        this.sub_items = sub_items;
        subAdapter.setItems(sub_items);
        subAdapter.notifyDataSetChanged();
    }

    public void show() {
        areaPopupWindow.showAsDropDown(view);
    }

    /**
     * Does nothing when the popup is not showing.
     */
    public void dismiss(){
        if (areaPopupWindow != null && areaPopupWindow.isShowing())
            areaPopupWindow.dismiss();
    }

    public abstract void onRootListviewOnClick(View view,int position);
    public abstract void onSubListviewOnClick(View view,int position);
}
