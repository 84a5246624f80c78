package es.velvenex.misquadarbitros.helpers.Ispot;

/**
 * One directly served ad of the getappdirectpubli response.
 */
public class DirectAd {
}
