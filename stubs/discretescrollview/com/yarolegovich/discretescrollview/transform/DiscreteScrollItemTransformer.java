// Stand-in for the discrete-scroll-view library, which no registry here serves: only the members this app calls.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Changes an item's look from its distance to the centre of the list.
 */
public interface DiscreteScrollItemTransformer {

    /**
     * @param position item centre's distance from the list centre in item widths: 0 centred,
     *                 -1 one item to the left, 1 one item to the right
     */
    void transformItem(View item, float position);
}
