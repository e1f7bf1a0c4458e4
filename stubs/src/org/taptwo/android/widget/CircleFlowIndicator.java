// Stand-in for the ViewFlow library's CircleFlowIndicator (only what this app calls).
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per distinct page of the ViewFlow (its side buffer), the current one filled. */
public class CircleFlowIndicator extends View implements FlowIndicator {

    private final Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewFlow mViewFlow;
    private int mCurrent;

    /**
     * This stub ignores attrs: the radius is fixed at 4dp and both dot colours at white, while the
     * library's CircleFlowIndicator reads its radius, colours and dot styles from XML attributes.
     */
    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 4 * getResources().getDisplayMetrics().density;
        mActivePaint.setColor(Color.WHITE);
        mInactivePaint.setColor(Color.WHITE);
        mInactivePaint.setStyle(Paint.Style.STROKE);
        mInactivePaint.setStrokeWidth(mRadius / 4);
    }

    private int count() {
        return mViewFlow == null ? 0 : mViewFlow.getViewsCount();
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        mViewFlow = view;
        mCurrent = view.getSelectedItemPosition();
        requestLayout();
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        mCurrent = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        int width = (int) Math.ceil(n == 0 ? 0 : n * 2 * mRadius + (n - 1) * 2 * mRadius) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float cy = getPaddingTop() + mRadius;
        for (int i = 0; i < n; i++) {
            float cx = getPaddingLeft() + mRadius + i * 4 * mRadius;
            canvas.drawCircle(cx, cy, i == mCurrent % n ? mRadius : mRadius - mInactivePaint.getStrokeWidth() / 2,
                    i == mCurrent % n ? mActivePaint : mInactivePaint);
        }
    }
}
