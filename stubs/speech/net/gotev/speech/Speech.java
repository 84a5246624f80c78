// Stand-in for the speech library, which no registry here serves: only the members this app calls.
package net.gotev.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import net.gotev.speech.ui.SpeechProgressView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Runs the platform SpeechRecognizer (free-form, default locale, partial results on) and passes
 * what it hears to a SpeechDelegate and a SpeechProgressView. Call from the main thread.
 */
public class Speech {

    private static final String TAG = "Speech";

    private static Speech instance;

    private final Context context;
    private final String callingPackage;
    private SpeechRecognizer recognizer;
    private SpeechDelegate delegate;
    private SpeechProgressView progressView;
    private List<String> lastPartial = Collections.emptyList();
    private boolean listening;

    private Speech(Context context, String callingPackage) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.callingPackage = callingPackage;
    }

    /**
     * Makes the shared instance. A listening instance is kept, with its session, so calling this
     * on every resume is safe; an idle one is replaced when the application context changed.
     */
    public static synchronized Speech init(Context context, String callingPackage) {
        Speech fresh = new Speech(context, callingPackage);
        if (instance == null || (!instance.listening && instance.context != fresh.context)) {
            if (instance != null) {
                instance.releaseRecognizer();
            }
            instance = fresh;
        }
        return instance;
    }

    /** The shared instance; init must have been called (again, after shutdown). */
    public static synchronized Speech getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Speech.init must be called before Speech.getInstance");
        }
        return instance;
    }

    public boolean isListening() {
        return listening;
    }

    /**
     * This stand-in never speaks (the app asks for no text-to-speech), so there is nothing to
     * stop; kept because the app calls it before listening.
     */
    public void stopTextToSpeech() {
    }

    /**
     * Starts a recognition session. Any session in progress is cancelled first.
     *
     * @throws SpeechRecognitionNotAvailable      when no recognition service is installed
     * @throws GoogleVoiceTypingDisabledException when the service is there but cannot be started
     */
    public void startListening(SpeechProgressView progressView, SpeechDelegate delegate)
            throws SpeechRecognitionNotAvailable, GoogleVoiceTypingDisabledException {
        releaseRecognizer();
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            throw new SpeechRecognitionNotAvailable();
        }
        this.delegate = delegate;
        this.progressView = progressView;
        this.lastPartial = Collections.emptyList();

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, callingPackage);
        try {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(new Listener());
            recognizer.startListening(intent);
        } catch (RuntimeException e) {
            releaseRecognizer();
            throw new GoogleVoiceTypingDisabledException(e);
        }
        listening = true;
        if (progressView != null) {
            progressView.onReadyForSpeech();
        }
    }

    /** Cancels any session, frees the recognizer and clears the shared instance. */
    public void shutdown() {
        releaseRecognizer();
        synchronized (Speech.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void releaseRecognizer() {
        if (recognizer != null) {
            try {
                recognizer.cancel();
                recognizer.destroy();
            } catch (RuntimeException e) {
                Log.w(TAG, "Could not release the recognizer", e);
            }
            recognizer = null;
        }
        listening = false;
        if (progressView != null) {
            progressView.reset();
        }
    }

    private void finish(String text) {
        SpeechDelegate target = delegate;
        releaseRecognizer();
        delegate = null;
        if (target != null) {
            target.onSpeechResult(text);
        }
    }

    private static List<String> words(Bundle results) {
        ArrayList<String> alternatives = results == null ? null
                : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (alternatives == null || alternatives.isEmpty() || alternatives.get(0).trim().isEmpty()) {
            return Collections.emptyList();
        }
        return Arrays.asList(alternatives.get(0).trim().split("\\s+"));
    }

    private class Listener implements RecognitionListener {

        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
            if (delegate != null) {
                delegate.onStartOfSpeech();
            }
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            if (progressView != null) {
                progressView.onRmsChanged(rmsdB);
            }
            if (delegate != null) {
                delegate.onSpeechRmsChanged(rmsdB);
            }
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            if (progressView != null) {
                progressView.onEndOfSpeech();
            }
        }

        @Override
        public void onError(int error) {
            Log.w(TAG, "Speech recognition error " + error);
            finish(String.join(" ", lastPartial));
        }

        @Override
        public void onResults(Bundle results) {
            finish(String.join(" ", words(results)));
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            List<String> partial = words(partialResults);
            if (partial.isEmpty()) {
                return;
            }
            lastPartial = partial;
            if (delegate != null) {
                delegate.onSpeechPartialResults(partial);
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
