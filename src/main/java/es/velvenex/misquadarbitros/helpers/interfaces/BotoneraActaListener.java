/*
 * Lists the three actions a button bar raises: show next, show previous, and show validate.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

public interface BotoneraActaListener {

    void mostrarSiguiente();

    void mostrarAnterior();

    void mostrarValidar();

}
