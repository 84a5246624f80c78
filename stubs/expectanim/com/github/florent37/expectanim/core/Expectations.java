// Stand-in for the ExpectAnim library, which no registry here serves: only the members this app calls.
package com.github.florent37.expectanim.core;

import android.view.View;

/**
 * Factories for the expectations passed to ExpectAnim's toBe.
 */
public final class Expectations {

    private Expectations() {
    }

    public static AnimExpectation.Position topOfParent() {
        return new AnimExpectation.Position(AnimExpectation.Position.TOP_OF_PARENT, null);
    }

    public static AnimExpectation.Position leftOfParent() {
        return new AnimExpectation.Position(AnimExpectation.Position.LEFT_OF_PARENT, null);
    }

    public static AnimExpectation.Position toRightOf(View other) {
        return new AnimExpectation.Position(AnimExpectation.Position.TO_RIGHT_OF, other);
    }

    public static AnimExpectation.Position sameCenterVerticalAs(View other) {
        return new AnimExpectation.Position(AnimExpectation.Position.SAME_CENTER_VERTICAL_AS, other);
    }

    public static AnimExpectation scale(float scaleX, float scaleY) {
        return new AnimExpectation.Scale(scaleX, scaleY);
    }

    public static AnimExpectation alpha(float alpha) {
        return new AnimExpectation.Alpha(alpha);
    }

    public static AnimExpectation.Height height(int height) {
        return new AnimExpectation.Height(height);
    }
}
