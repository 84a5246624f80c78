// Stand-in for the ExpectAnim library, which no registry here serves: only the members this app calls.
package com.github.florent37.expectanim.core;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;
import java.util.Map;

/**
 * One view with its expectations: the start state read from the view, the expected end state
 * worked out from the expectations, and the step between them. Used by ExpectAnim.
 */
public final class ExpectedView {

    private final View view;
    private final List<AnimExpectation> expectations;

    private float startTx, startTy, startSx, startSy, startAlpha;
    private float endTx, endTy, endSx, endSy, endAlpha;
    private int startHeight, endHeight;
    private int verticalGravity = Gravity.TOP;

    public ExpectedView(View view, List<AnimExpectation> expectations) {
        this.view = view;
        this.expectations = expectations;
    }

    public View getView() {
        return view;
    }

    public boolean isLaidOut() {
        return view.isLaidOut();
    }

    /**
     * Reads the start state and works out the end state. Views in earlier are taken at their
     * expected end place.
     */
    public void capture(Map<View, ExpectedView> earlier) {
        startTx = view.getTranslationX();
        startTy = view.getTranslationY();
        startSx = view.getScaleX();
        startSy = view.getScaleY();
        startAlpha = view.getAlpha();
        startHeight = view.getHeight();
        endTx = startTx;
        endTy = startTy;
        endSx = startSx;
        endSy = startSy;
        endAlpha = startAlpha;
        endHeight = startHeight;

        for (AnimExpectation e : expectations) {
            if (e instanceof AnimExpectation.Scale) {
                endSx = ((AnimExpectation.Scale) e).scaleX;
                endSy = ((AnimExpectation.Scale) e).scaleY;
            } else if (e instanceof AnimExpectation.Alpha) {
                endAlpha = ((AnimExpectation.Alpha) e).alpha;
            } else if (e instanceof AnimExpectation.Height) {
                endHeight = ((AnimExpectation.Height) e).height;
                verticalGravity = ((AnimExpectation.Height) e).verticalGravity;
            }
        }

        float density = view.getResources().getDisplayMetrics().density;
        int width = view.getWidth();
        for (AnimExpectation e : expectations) {
            if (!(e instanceof AnimExpectation.Position)) {
                continue;
            }
            AnimExpectation.Position position = (AnimExpectation.Position) e;
            float margin = position.marginDp * density;
            switch (position.kind) {
                case AnimExpectation.Position.TOP_OF_PARENT:
                    endTy = translationYForTop(margin);
                    break;
                case AnimExpectation.Position.LEFT_OF_PARENT:
                    endTx = margin - view.getLeft() - width * (1 - endSx) / 2f;
                    break;
                case AnimExpectation.Position.TO_RIGHT_OF: {
                    RectF other = boundsOf(position.other, earlier);
                    endTx = other.right + margin - view.getLeft() - width * (1 - endSx) / 2f;
                    break;
                }
                case AnimExpectation.Position.SAME_CENTER_VERTICAL_AS: {
                    RectF other = boundsOf(position.other, earlier);
                    endTy = translationYForTop(other.centerY() - endHeight * endSy / 2f);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /** Applies the state at percent (0 = start, 1 = expected). */
    public void setPercent(float percent) {
        int height = Math.round(startHeight + (endHeight - startHeight) * percent);
        if (endHeight != startHeight) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && lp.height != height) {
                lp.height = height;
                view.setLayoutParams(lp);
            }
        }
        view.setTranslationX(startTx + (endTx - startTx) * percent);
        view.setTranslationY(startTy + (endTy - startTy) * percent + gravityShift(height));
        view.setScaleX(startSx + (endSx - startSx) * percent);
        view.setScaleY(startSy + (endSy - startSy) * percent);
        view.setAlpha(startAlpha + (endAlpha - startAlpha) * percent);
    }

    /** Translation Y that puts the scaled top edge of the view at top, in parent coordinates. */
    private float translationYForTop(float top) {
        return top - view.getTop() - gravityShift(endHeight) - endHeight * (1 - endSy) / 2f;
    }

    /** How far a height change moves the view down to keep its gravity edge in place. */
    private float gravityShift(int height) {
        if (verticalGravity == Gravity.BOTTOM) {
            return startHeight - height;
        }
        if (verticalGravity == Gravity.CENTER_VERTICAL) {
            return (startHeight - height) / 2f;
        }
        return 0f;
    }

    /** Bounds at the expected end state, in this view's parent coordinates. */
    private RectF endBounds() {
        int width = view.getWidth();
        float left = view.getLeft() + endTx + width * (1 - endSx) / 2f;
        float top = view.getTop() + endTy + gravityShift(endHeight) + endHeight * (1 - endSy) / 2f;
        return new RectF(left, top, left + width * endSx, top + endHeight * endSy);
    }

    /** Bounds of another view (expected place if in earlier, else where it is now) in this view's parent coordinates. */
    private RectF boundsOf(View other, Map<View, ExpectedView> earlier) {
        RectF bounds;
        ExpectedView expected = earlier.get(other);
        if (expected != null) {
            bounds = expected.endBounds();
        } else {
            float left = other.getLeft() + other.getTranslationX() + other.getWidth() * (1 - other.getScaleX()) / 2f;
            float top = other.getTop() + other.getTranslationY() + other.getHeight() * (1 - other.getScaleY()) / 2f;
            bounds = new RectF(left, top, left + other.getWidth() * other.getScaleX(), top + other.getHeight() * other.getScaleY());
        }
        int[] otherParent = parentLocation(other);
        int[] ownParent = parentLocation(view);
        bounds.offset(otherParent[0] - ownParent[0], otherParent[1] - ownParent[1]);
        return bounds;
    }

    private static int[] parentLocation(View v) {
        int[] location = new int[2];
        ViewParent parent = v.getParent();
        if (parent instanceof View) {
            ((View) parent).getLocationInWindow(location);
        }
        return location;
    }
}
