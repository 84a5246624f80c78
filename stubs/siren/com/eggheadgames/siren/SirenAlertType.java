// Stand-in for the Siren update-check library, which no registry here serves: only the members this app calls.
package com.eggheadgames.siren;

/**
 * How a newer version is announced.
 */
public enum SirenAlertType {
    /** A dialog offering to update now or to skip this version. */
    OPTION,
    /** No dialog: only ISirenListener.onDetectNewVersionWithoutAlert is called (the default). */
    NONE
}
