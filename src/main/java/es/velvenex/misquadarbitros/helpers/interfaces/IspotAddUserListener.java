/*
 * Reports the outcome of registering a device token with the ad service, as a message or an error
 * text.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

public interface IspotAddUserListener {


    void addUserOK(String msg);

    void addUserKO(String error);

}
