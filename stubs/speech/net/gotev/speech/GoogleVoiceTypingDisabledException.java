// Stand-in for the speech library, which no registry here serves: only the members this app calls.
package net.gotev.speech;

/**
 * A recognition service is installed but could not be used (typically voice typing is disabled).
 */
public class GoogleVoiceTypingDisabledException extends Exception {

    public GoogleVoiceTypingDisabledException(Throwable cause) {
        super("The speech recognition service could not be started", cause);
    }
}
