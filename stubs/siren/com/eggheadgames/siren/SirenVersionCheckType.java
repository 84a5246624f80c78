// Stand-in for the Siren update-check library, which no registry here serves: only the members this app calls.
package com.eggheadgames.siren;

/**
 * When the version document is read.
 */
public enum SirenVersionCheckType {
    /** On every checkVersion call. */
    IMMEDIATELY
}
