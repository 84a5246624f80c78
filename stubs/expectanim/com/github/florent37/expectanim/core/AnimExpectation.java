// Stand-in for the ExpectAnim library, which no registry here serves: only the members this app calls.
package com.github.florent37.expectanim.core;

import android.view.Gravity;
import android.view.View;

/**
 * One expected property of a view; made by the factories in Expectations.
 */
public abstract class AnimExpectation {

    AnimExpectation() {
    }

    /** Where a view should end up, relative to its parent or to another view. */
    public static class Position extends AnimExpectation {

        static final int TOP_OF_PARENT = 0;
        static final int LEFT_OF_PARENT = 1;
        static final int TO_RIGHT_OF = 2;
        static final int SAME_CENTER_VERTICAL_AS = 3;

        final int kind;
        final View other;
        float marginDp;

        Position(int kind, View other) {
            this.kind = kind;
            this.other = other;
        }

        public Position withMarginDp(float marginDp) {
            this.marginDp = marginDp;
            return this;
        }
    }

    /** Expected scale factors. */
    static class Scale extends AnimExpectation {

        final float scaleX;
        final float scaleY;

        Scale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    /** Expected alpha. */
    static class Alpha extends AnimExpectation {

        final float alpha;

        Alpha(float alpha) {
            this.alpha = alpha;
        }
    }

    /** Expected height in pixels; the vertical gravity says which edge stays in place. */
    public static class Height extends AnimExpectation {

        final int height;
        int verticalGravity = Gravity.TOP;

        Height(int height) {
            this.height = height;
        }

        public Height withGravity(int horizontalGravity, int verticalGravity) {
            this.verticalGravity = verticalGravity & Gravity.VERTICAL_GRAVITY_MASK;
            return this;
        }
    }
}
