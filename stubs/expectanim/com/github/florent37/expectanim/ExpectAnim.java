// Stand-in for the ExpectAnim library, which no registry here serves: only the members this app calls.
package com.github.florent37.expectanim;

import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;
import com.github.florent37.expectanim.core.ExpectedView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Moves views between their current state and an expected one (position, scale, alpha, height)
 * by a percent. Expectations may refer to other views; a view expected earlier in the chain is
 * taken at its expected place.
 */
public class ExpectAnim {

    private final List<ExpectedView> expected = new ArrayList<>();
    private boolean captured;

    public ViewExpectation expect(View view) {
        return new ViewExpectation(view);
    }

    /** Ends the chain; the states are read from the views on the first setPercent after layout. */
    public ExpectAnim toAnimation() {
        return this;
    }

    /**
     * Puts every view at the given point between its start (0) and expected (1) state. Values
     * outside 0..1 are clamped.
     */
    public void setPercent(float percent) {
        if (!captured) {
            for (ExpectedView view : expected) {
                if (!view.isLaidOut()) {
                    return;
                }
            }
            Map<View, ExpectedView> done = new LinkedHashMap<>();
            for (ExpectedView view : expected) {
                view.capture(done);
                done.put(view.getView(), view);
            }
            captured = true;
        }
        float p = Math.max(0f, Math.min(1f, percent));
        for (ExpectedView view : expected) {
            view.setPercent(p);
        }
    }

    /** The expectations of one view. */
    public class ViewExpectation {

        private final View view;

        ViewExpectation(View view) {
            this.view = view;
        }

        public ExpectAnim toBe(AnimExpectation... expectations) {
            expected.add(new ExpectedView(view, Arrays.asList(expectations)));
            captured = false;
            return ExpectAnim.this;
        }
    }
}
