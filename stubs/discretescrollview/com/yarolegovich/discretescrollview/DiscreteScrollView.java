// Stand-in for the discrete-scroll-view library, which no registry here serves: only the members this app calls.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * Horizontal list that always comes to rest with an item centred. A fling moves one item, or,
 * with slide on fling, as far as its speed (capped by the threshold) carries it. An optional
 * transformer restyles items by their distance to the centre.
 */
public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private SnapHelper snapHelper;
    private boolean slideOnFling;
    private int slideOnFlingThreshold;
    private DiscreteScrollItemTransformer transformer;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        useSnapHelper(new PagerSnapHelper());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
        useSnapHelper(slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper());
    }

    /** Highest fling speed, in pixels per second, used when sliding on fling; 0 for no cap. */
    public void setSlideOnFlingThreshold(int threshold) {
        this.slideOnFlingThreshold = threshold;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformer();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (slideOnFling && slideOnFlingThreshold > 0) {
            velocityX = Math.max(-slideOnFlingThreshold, Math.min(slideOnFlingThreshold, velocityX));
        }
        return super.fling(velocityX, velocityY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransformer();
    }

    private void useSnapHelper(SnapHelper helper) {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = helper;
        helper.attachToRecyclerView(this);
    }

    private void applyTransformer() {
        if (transformer == null) {
            return;
        }
        float center = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getWidth();
            if (width == 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            transformer.transformItem(child, (childCenter - center) / width);
        }
    }
}
