package com.valnetro.cn.dcmake.hllproject.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.valnetro.cn.dcmake.hllproject.R;

/**
 * List footer: "loading", "failed, tap to retry" and "no more" states from view_load_more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
