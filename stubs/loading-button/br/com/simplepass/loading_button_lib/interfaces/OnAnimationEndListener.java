// Stand-in for the loading-button library, which no registry here serves: only the members this app calls.
package br.com.simplepass.loading_button_lib.interfaces;

/**
 * Told when the button has gone back to its normal state.
 */
public interface OnAnimationEndListener {

    void onAnimationEnd();
}
