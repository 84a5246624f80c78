/*
 * Passes back the position of the string that the user picked.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

public interface SelectedModalListener {

    void selectedString(int position );

}
