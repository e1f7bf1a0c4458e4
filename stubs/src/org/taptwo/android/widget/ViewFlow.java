// Stand-in for the ViewFlow library's ViewFlow (only what this app calls).
package org.taptwo.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows the selected page of its adapter full size. A horizontal swipe goes to the next or the
 * previous page; the auto-flow timer goes to the next page every time span. Each switch is told
 * to the flow indicator and the switch listener.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /** Told of each page switch. */
    public interface ViewSwitchListener {
        /** The flow now shows view, the page at position. */
        void onSwitched(View view, int position);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private Adapter mAdapter;
    private View mCurrentView;
    private int mCurrent;
    private int mSideBuffer = Integer.MAX_VALUE;
    private FlowIndicator mIndicator;
    private ViewSwitchListener mViewSwitchListener;
    private long mTimeSpan = 3000;
    private boolean mTimerOn;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    private final Runnable mFlip = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 0) {
                switchTo(mCurrent + 1 < mAdapter.getCount() ? mCurrent + 1 : 0);
            }
            mHandler.postDelayed(this, mTimeSpan);
        }
    };

    public ViewFlow(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    /** Shows the adapter's first page. */
    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        switchTo(0);
    }

    @Override
    public View getSelectedView() {
        return mCurrentView;
    }

    @Override
    public int getSelectedItemPosition() {
        return mCurrent;
    }

    /** Shows the page at position. */
    @Override
    public void setSelection(int position) {
        switchTo(position);
    }

    /** Number of distinct pages of a wrapping adapter (the indicator shows that many dots); at most the adapter's count. */
    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = sideBuffer;
        if (mIndicator != null) {
            mIndicator.setViewFlow(this);
        }
    }

    /** Number of distinct pages: the side buffer, at most the adapter's count. */
    public int getViewsCount() {
        return mAdapter == null ? 0 : Math.min(mSideBuffer, mAdapter.getCount());
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        mIndicator = flowIndicator;
        flowIndicator.setViewFlow(this);
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mViewSwitchListener = listener;
    }

    /** Time in ms between automatic page flips. */
    public void setTimeSpan(long timeSpan) {
        mTimeSpan = timeSpan;
    }

    /** Starts flipping to the next page every time span (while the flow is attached to a window). */
    public void startAutoFlowTimer() {
        mTimerOn = true;
        mHandler.removeCallbacks(mFlip);
        if (isAttachedToWindow()) {
            mHandler.postDelayed(mFlip, mTimeSpan);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTimerOn) {
            mHandler.removeCallbacks(mFlip);
            mHandler.postDelayed(mFlip, mTimeSpan);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mFlip);
    }

    private void switchTo(int position) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        mCurrent = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
        View old = mCurrentView;
        removeAllViewsInLayout();
        mCurrentView = mAdapter.getView(mCurrent, old, this);
        LayoutParams lp = mCurrentView.getLayoutParams();
        addViewInLayout(mCurrentView, 0, lp == null ? generateDefaultLayoutParams() : lp, true);
        requestLayout();
        invalidate();
        if (mIndicator != null) {
            mIndicator.onSwitched(mCurrentView, mCurrent);
        }
        if (mViewSwitchListener != null) {
            mViewSwitchListener.onSwitched(mCurrentView, mCurrent);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (mCurrentView != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            mCurrentView.measure(exactWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = resolveSize(mCurrentView.getMeasuredHeight(), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        if (mCurrentView != null) {
            mCurrentView.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mCurrentView != null) {
            mCurrentView.layout(0, 0, right - left, bottom - top);
        }
    }

    /** Whether ev has moved far enough sideways (more than up or down) to be a swipe. */
    private boolean startsSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        return dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            mDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startsSwipe(ev)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    float dx = ev.getX() - mDownX;
                    if (dx < 0) {
                        switchTo(mCurrent + 1);
                    } else if (mCurrent > 0) {
                        switchTo(mCurrent - 1);
                    }
                }
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return true;
    }
}
