// Stand-in for the speech library, which no registry here serves: only the members this app calls.
package net.gotev.speech;

/**
 * The device has no speech recognition service.
 */
public class SpeechRecognitionNotAvailable extends Exception {

    public SpeechRecognitionNotAvailable() {
        super("Speech recognition is not available on this device");
    }
}
