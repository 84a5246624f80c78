// Stand-in for the Siren update-check library, which no registry here serves: only the members this app calls.
package com.eggheadgames.siren;

/**
 * Told, on the main thread, what the version check found and what the user chose.
 */
public interface ISirenListener {

    /** The update dialog was shown. */
    void onShowUpdateDialog();

    /** The user chose to update; the store page is being opened. */
    void onLaunchGooglePlay();

    /** The user chose to skip this version; it will not be offered again. */
    void onSkipVersion();

    /** The user closed the dialog without choosing. */
    void onCancel();

    /** A newer version exists and its alert type is NONE, so no dialog is shown. */
    void onDetectNewVersionWithoutAlert(String message);

    /** The version document could not be read or did not describe this app. */
    void onError(Exception e);
}
