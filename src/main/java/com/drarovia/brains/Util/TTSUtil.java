/*
 * Both entry points lead into speak, which creates a new TextToSpeech engine on the application
 * context for each call. startNormal uses pitch and rate 1.0, and startSlow passes the caller's
 * values.
 */
package com.drarovia.brains.Util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * Speaks through the system's text-to-speech engine: each text gets an engine that speaks it once
 * it is ready and shuts down when it is done.
 */
public class TTSUtil {

    public static void startSlow(Context context, String text, float pitch, float rate) {
        speak(context, text, pitch, rate);
    }

    public static void startNormal(Context context, String text) {
        speak(context, text, 1.0f, 1.0f);
    }

    private static void speak(Context context, final String text, final float pitch, final float rate) {
        // A one-element array lets the init and progress listeners reach the engine, which is not
        // yet assigned when the constructor's listener is created.
        final TextToSpeech[] tts = new TextToSpeech[1];
        tts[0] = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    tts[0].setPitch(pitch);
                    tts[0].setSpeechRate(rate);
                    // QUEUE_FLUSH drops anything queued on this engine. The utterance id from
                    // TimeUtils.createID is what makes the progress listener fire for this text.
                    tts[0].speak(text, TextToSpeech.QUEUE_FLUSH, null, TimeUtils.createID());
                }
            }
        });
        tts[0].setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                tts[0].shutdown();
            }

            @Override
            public void onError(String utteranceId) {
                tts[0].shutdown();
            }
        });
    }
}
