// Stand-in for the PowerfulStickyDecoration library's PowerfulStickyDecoration (only what this app calls).
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gavin.com.library.listener.OnGroupClickListener;
import com.gavin.com.library.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Group headers for a vertical list: room is left above the first row of each group and the
 * group's header view (measured to the list's width) is drawn there; the header of the top group
 * sticks to the top until the next group pushes it up. Rows within a group are separated by a
 * divider line.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener mGroupListener;
    private final Paint mDividePaint = new Paint();
    private int mDivideHeight;
    private OnGroupClickListener mOnGroupClickListener;
    /** Headers drawn in the last pass: where, and the adapter position of the row under each. */
    private final Map<Rect, Integer> mDrawnHeaders = new HashMap<>();
    private RecyclerView mTouchHooked;

    private PowerfulStickyDecoration(PowerGroupListener groupListener) {
        mGroupListener = groupListener;
    }

    public static class Builder {
        private final PowerfulStickyDecoration mDecoration;

        private Builder(PowerGroupListener listener) {
            mDecoration = new PowerfulStickyDecoration(listener);
        }

        /** Starts a builder whose groups come from listener. */
        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        /** Colour of the divider between rows of a group. */
        public Builder setDivideColor(int color) {
            mDecoration.mDividePaint.setColor(color);
            return this;
        }

        /** Height in px of the divider between rows of a group. */
        public Builder setDivideHeight(int height) {
            mDecoration.mDivideHeight = height;
            return this;
        }

        /** Whether header views are kept; the app passes false, and headers are asked for on every use. */
        public Builder setCacheEnable(boolean cacheEnable) {
            return this;
        }

        /** Told when a header is tapped. */
        public Builder setOnClickListener(OnGroupClickListener listener) {
            mDecoration.mOnGroupClickListener = listener;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return mDecoration;
        }
    }

    private String groupName(int position) {
        return position < 0 ? null : mGroupListener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        String name = groupName(position);
        return name != null && !name.equals(groupName(position - 1));
    }

    private boolean isLastInGroup(int position) {
        String name = groupName(position);
        return name != null && !name.equals(groupName(position + 1));
    }

    /** The header of position's group, measured and laid out to the list's inner width; null if none. */
    private View header(RecyclerView parent, int position) {
        View view = groupName(position) == null ? null : mGroupListener.getGroupView(position);
        if (view == null) {
            return null;
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int lpHeight = view.getLayoutParams().height;
        view.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) : View.MeasureSpec.UNSPECIFIED,
                lpHeight > 0 ? View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY) : View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isFirstInGroup(position)) {
            View header = header(parent, position);
            outRect.top = header == null ? 0 : header.getMeasuredHeight();
        } else if (groupName(position) != null) {
            outRect.top = mDivideHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (groupName(position) != null && !isFirstInGroup(position)) {
                c.drawRect(left, child.getTop() - mDivideHeight, right, child.getTop(), mDividePaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        hookTouch(parent);
        mDrawnHeaders.clear();
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            boolean sticky = i == 0;
            if (position == RecyclerView.NO_POSITION || !(sticky || isFirstInGroup(position))) {
                continue;
            }
            View header = header(parent, position);
            if (header == null) {
                continue;
            }
            int height = header.getMeasuredHeight();
            int bottom = child.getTop();
            if (sticky) {
                bottom = Math.max(bottom, top + height);
                if (isLastInGroup(position)) {
                    bottom = Math.min(bottom, child.getBottom());
                }
            }
            c.save();
            c.translate(left, bottom - height);
            header.draw(c);
            c.restore();
            mDrawnHeaders.put(new Rect(left, bottom - height, left + header.getMeasuredWidth(), bottom), position);
        }
    }

    /** Listens for taps on the drawn headers (once per list). */
    private void hookTouch(final RecyclerView parent) {
        if (mTouchHooked == parent) {
            return;
        }
        mTouchHooked = parent;
        final GestureDetector detector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (Map.Entry<Rect, Integer> entry : mDrawnHeaders.entrySet()) {
                    if (entry.getKey().contains((int) e.getX(), (int) e.getY())) {
                        int position = entry.getValue();
                        int first = position;
                        while (!isFirstInGroup(first)) {
                            first--;
                        }
                        mOnGroupClickListener.onClick(first, position);
                        return true;
                    }
                }
                return false;
            }
        });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return detector.onTouchEvent(e) && e.getAction() == MotionEvent.ACTION_UP;
            }
        });
    }
}
