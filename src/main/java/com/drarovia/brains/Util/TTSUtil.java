package com.drarovia.brains.Util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Speaks through the system's text-to-speech engine, started on first use; what is asked before the
 * engine is ready is spoken once it is.
 */
public class TTSUtil {

    private static TextToSpeech tts;
    private static boolean ready;
    private static String pendingText;
    private static float pendingPitch, pendingRate;

    public static void startSlow(Context context, String text, float pitch, float rate) {
        speak(context, text, pitch, rate);
    }

    public static void startNormal(Context context, String text) {
        speak(context, text, 1.0f, 1.0f);
    }

    private static void speak(Context context, String text, float pitch, float rate) {
        if (ready) {
            tts.setPitch(pitch);
            tts.setSpeechRate(rate);
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, TimeUtils.createID());
            return;
        }
        pendingText = text;
        pendingPitch = pitch;
        pendingRate = rate;
        if (tts == null) {
            tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    ready = status == TextToSpeech.SUCCESS;
                    if (ready && pendingText != null) {
                        speak(null, pendingText, pendingPitch, pendingRate);
                    }
                }
            });
        }
    }
}
