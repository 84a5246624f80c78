// Stand-in for the Firebase instance-id library, which no registry here serves: only the members this app calls.
package com.google.firebase.iid;

/**
 * Holds the push token last handed to FirebaseInstanceIdService (null until then).
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private volatile String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    void setToken(String token) {
        this.token = token;
    }
}
