// Stand-in for the speech library, which no registry here serves: only the members this app calls.
package net.gotev.speech;

import java.util.List;

/**
 * Told, on the main thread, what the recognizer hears.
 */
public interface SpeechDelegate {

    /** The user started speaking. */
    void onStartOfSpeech();

    /** Input level in dB. */
    void onSpeechRmsChanged(float value);

    /** Words recognized so far. */
    void onSpeechPartialResults(List<String> results);

    /**
     * Final text. After an error it is the last partial result joined by spaces, or empty, so
     * every listening session ends with exactly one call.
     */
    void onSpeechResult(String result);
}
