/*
 * Holds a REST reply's status and error; isOK matches "ok" ignoring case, failing on null.
 */
package es.velvenex.misquadarbitros.helpers.rest;

public class RESTBaseObject {
    public String status;
    public String error;

    public boolean isOK() {
        return status != null && status.toLowerCase().equals("ok");
    }

    public String getError() {
        return error;
    }
}
