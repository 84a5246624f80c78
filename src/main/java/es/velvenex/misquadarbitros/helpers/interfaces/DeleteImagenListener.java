/*
 * Asks the implementer to delete the image at the given item index.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

public interface DeleteImagenListener {

    void deleteImagen(int item);
}
