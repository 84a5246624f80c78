/*
 * Wraps a Login payload on a RESTBaseObject, exposing the public response field as getLoginData
 * and setLoginData.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

import es.velvenex.misquadarbitros.helpers.rest.RESTBaseObject;

public class LoginResponse extends RESTBaseObject {

    public Login response;

    public Login getLoginData() {
        return response;
    }

    public void setLoginData(Login response) {
        this.response = response;
    }

    /**
     * Passes only when the base check passes and a Login payload is present, so a null response
     * fails.
     */
    @Override
    public boolean isOK() {
        return super.isOK() &&
                response != null;
    }
}
