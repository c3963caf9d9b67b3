/*
 * start opens a 16 kHz mono 16-bit recorder and spawns a daemon thread that reads a block,
 * computes its RMS and reports it, looping until running goes false or a read returns nothing.
 * stop clears the flag and releases the recorder. The volatile running flag is the state shared
 * between the caller's thread and the worker.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Reads the microphone on a background thread and reports the RMS level of each ~100 ms block,
 * normalised to 0..1. The callback runs on that thread.
 */
public class NoiseAnalyzer {

    public interface OnNoiseLevelListener { void onNoiseLevel(float rms); }

    private static final String TAG = "NoiseAnalyzer";
    private static final int SAMPLE_RATE = 16000;

    private final OnNoiseLevelListener listener;
    private AudioRecord recorder;
    private Thread worker;
    private volatile boolean running = false;

    /** The context is the caller's; the microphone permission is checked by the caller. */
    public NoiseAnalyzer(Context ctx, OnNoiseLevelListener listener) {
        this.listener = listener;
    }

    /** Sensitivity 10..100 (higher = stricter) to an RMS threshold: 100 gives 0.08, 10 gives 0.26. */
    public static float sensitivityToThreshold(int sensitivity) {
        int s = Math.max(10, Math.min(100, sensitivity));
        // Linear map after clamping, e.g. sensitivity 50 gives 0.08 + 50 × 0.002 = 0.18, and an
        // input of 5 acts as 10.
        return 0.08f + (100 - s) * 0.002f;
    }

    /** Returns false when the microphone cannot be opened. */
    public boolean start() {
        // A second start while already running does nothing and reports success.
        if (running) return true;
        try {
            int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            if (min <= 0) return false;
            // min is in bytes and each 16-bit sample takes two, hence min / 2; SAMPLE_RATE / 10 =
            // 1600 samples is 100 ms, and the larger of the two wins. The recorder buffer is
            // samples * 2 bytes to match.
            int samples = Math.max(min / 2, SAMPLE_RATE / 10);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, samples * 2);
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                stop();
                return false;
            }
            recorder.startRecording();
            running = true;
            // The worker reads through this local copy because stop sets the recorder field to
            // null.
            final AudioRecord rec = recorder;
            worker = new Thread(() -> {
                short[] buf = new short[samples];
                while (running) {
                    int n = rec.read(buf, 0, buf.length);
                    // A zero or negative count, which read returns on error, ends the loop.
                    if (n <= 0) break;
                    double sum = 0;
                    for (int i = 0; i < n; i++) sum += (double) buf[i] * buf[i];
                    // Root of the mean squared sample divided by full scale, e.g. a steady
                    // amplitude of 3277 gives about 0.1; min keeps the result at most 1.0.
                    float rms = (float) Math.min(1.0, Math.sqrt(sum / n) / 32768.0);
                    // Checked again so that a block finishing after stop cleared the flag is not
                    // reported.
                    if (running) listener.onNoiseLevel(rms);
                }
            }, TAG);
            worker.setDaemon(true);
            worker.start();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Microphone unavailable", e);
            stop();
            return false;
        }
    }

    public void stop() {
        running = false;
        if (recorder != null) {
            try { recorder.stop(); } catch (Exception ignored) {}
            recorder.release();
            recorder = null;
        }
        worker = null;
    }
}
