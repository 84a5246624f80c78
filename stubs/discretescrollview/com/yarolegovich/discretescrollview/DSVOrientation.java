// Stand-in for the discrete-scroll-view library, which no registry here serves: only the members this app calls.
package com.yarolegovich.discretescrollview;

/**
 * Scrolling direction of a DiscreteScrollView.
 */
public enum DSVOrientation {
    HORIZONTAL
}
