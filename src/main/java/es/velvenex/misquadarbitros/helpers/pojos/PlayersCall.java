/*
 * Declares an empty class with no fields or methods.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

public class PlayersCall {
}
