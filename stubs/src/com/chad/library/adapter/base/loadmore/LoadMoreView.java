// Stand-in for BaseRecyclerViewAdapterHelper 2.x LoadMoreView (only what this app calls).
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The load-more footer: a layout with a loading, a failed and an end sub-view, one of which is
 * shown according to the status.
 */
public abstract class LoadMoreView {

    /** Waiting: the next bind of the footer asks for more. */
    public static final int STATUS_DEFAULT = 1;
    /** A load is running. */
    public static final int STATUS_LOADING = 2;
    /** The last load failed; a tap on the footer retries. */
    public static final int STATUS_FAIL = 3;
    /** No more data. */
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** Shows the sub-view of the current status in the footer, hiding the other two. */
    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        holder.getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Layout of the footer. */
    public abstract int getLayoutId();

    /** Id of the sub-view shown while loading. */
    protected abstract int getLoadingViewId();

    /** Id of the sub-view shown after a failed load. */
    protected abstract int getLoadFailViewId();

    /** Id of the sub-view shown when there is no more data. */
    protected abstract int getLoadEndViewId();
}
