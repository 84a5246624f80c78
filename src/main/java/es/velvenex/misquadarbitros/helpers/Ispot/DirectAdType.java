/*
 * Enumerates the six display formats a direct advertisement can take.
 */
package es.velvenex.misquadarbitros.helpers.Ispot;

public enum DirectAdType {

    CIRCULAR,SLIDER,BANNER,SPLASH_SQUARE,SPLASH_RECTANGULAR,FULLSCREEN

}
