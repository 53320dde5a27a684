/*
 * Plays one 150 ms tone per start request and stops that request at once; binding is not
 * supported. The Sound extra indexes a four-entry tone table, and higher values fall back to a
 * confirm tone.
 */
package com.Utility;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.IBinder;

/**
 * Plays a short sound for the "Sound" extra: 0 a like, 1 a post sent, 2 a refresh, 3 a
 * notification, 9 an award.
 */
public class SoundService extends Service {
    private static final int[] TONES = {ToneGenerator.TONE_PROP_BEEP, ToneGenerator.TONE_PROP_ACK,
            ToneGenerator.TONE_PROP_PROMPT, ToneGenerator.TONE_PROP_BEEP2};
    /**
     * Static, so one generator at volume 80 on the notification stream is made on first use and
     * reused by later starts.
     */
    private static ToneGenerator toneGenerator;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated as sound 0.
        int sound = intent == null ? 0 : intent.getIntExtra("Sound", 0);
        int tone = sound < TONES.length ? TONES[sound] : ToneGenerator.TONE_CDMA_CONFIRM;
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
        }
        toneGenerator.startTone(tone, 150);
        // startTone does not block, so the tone goes on playing while the request is stopped; the
        // service only stops if startId is the latest request.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
