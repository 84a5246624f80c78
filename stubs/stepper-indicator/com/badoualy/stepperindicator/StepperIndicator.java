// Stand-in for the stepper-indicator library, which no registry here serves: only the members this app calls.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of step circles joined by lines, one per page of a ViewPager. Steps before the current one
 * and the current one are filled; the current one is drawn larger.
 */
public class StepperIndicator extends View {

    private static final int DONE_COLOR = 0xFF3F51B5;
    private static final int PENDING_COLOR = 0xFFBDBDBD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private int stepCount;
    private int currentStep;
    private ViewPager pager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentStep = position;
            invalidate();
        }
    };

    public StepperIndicator(Context context) {
        this(context, null);
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Takes the step count from the pager's adapter, which must already be set, and follows the
     * pager's current page from now on.
     */
    public void setViewPager(ViewPager viewPager) {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter == null) {
            throw new IllegalStateException("The ViewPager has no adapter set");
        }
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        stepCount = pagerAdapter.getCount();
        currentStep = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(pageListener);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) (32 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stepCount <= 0) {
            return;
        }
        float radius = 8 * density;
        float left = getPaddingLeft() + 2 * radius;
        float right = getWidth() - getPaddingRight() - 2 * radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float gap = stepCount > 1 ? (right - left) / (stepCount - 1) : 0;

        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < stepCount - 1; i++) {
            paint.setColor(i < currentStep ? DONE_COLOR : PENDING_COLOR);
            float x = left + i * gap;
            canvas.drawLine(x + radius, cy, x + gap - radius, cy, paint);
        }
        for (int i = 0; i < stepCount; i++) {
            float cx = stepCount > 1 ? left + i * gap : getWidth() / 2f;
            paint.setColor(i <= currentStep ? DONE_COLOR : PENDING_COLOR);
            canvas.drawCircle(cx, cy, i == currentStep ? radius * 1.4f : radius, paint);
        }
    }
}
