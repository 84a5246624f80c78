/*
 * Empty class with no members of its own.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

public class GaleryCall {
}
