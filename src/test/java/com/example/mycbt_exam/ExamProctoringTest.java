/*
 * Robolectric tests of the exam's face check and voice commands, reusing ExamJobsTest's reset,
 * login and navigation helpers through a static import. Before each test the state is reset and a
 * newly bought code is logged in with the bank downloaded. The face test registers a front camera
 * with Robolectric's camera shadows, hands one blank frame straight to the exam's FaceAnalyzer
 * (read by reflection) and waits for the missing-face warning. The voice tests install a
 * recognition service, drive the shadow text-to-speech and speech recogniser callbacks, and check
 * that spoken results move between questions and answer them.
 */
package com.example.mycbt_exam;

import static com.example.mycbt_exam.ExamJobsTest.*;
import static com.example.mycbt_exam.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.ImageReader;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

/** The timed exam's face proctoring and voice commands. */
@RunWith(RobolectricTestRunner.class)
public class ExamProctoringTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        freshState();
        // System.nanoTime makes the email differ for every test in the process.
        loginAndDownload(buyCode("proctor" + System.nanoTime() + "@example.com"));
    }

    /**
     * Reads a private field of the object's own class by reflection; getDeclaredField does not
     * find fields declared in a superclass.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void faceMissingFromTheFrontCameraGivesAProctoringWarning() throws Exception {
        new AppSettings(app).setFaceDetectionEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The characteristics give a front lens, a limited hardware level, sensor orientation 270
        // and 320 by 240 output sizes, registered as camera "1" so a front camera is there to
        // choose.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(front).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadowOf(front).set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadowOf(front).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.YUV_420_888, new Size(320, 240)).addOutputSize(0x22, new Size(320, 240)).build());
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);

        ExamActivity exam = startExam(1);
        click(ShadowDialog.getLatestDialog(), "I Agree & Continue");
        idle(1000);                                        // the camera binds
        assertEquals(View.VISIBLE, exam.findViewById(R.id.faceBubbleCard).getVisibility());
        // CameraX binds but sends no frames here: one frame goes to the analyzer the exam gave the camera.
        FaceAnalyzer analyzer = (FaceAnalyzer) field(exam, "faceAnalyzer");
        // A 320 by 240 RGBA reader; locking and posting an untouched canvas queues one blank frame
        // for acquireLatestImage.
        ImageReader reader = ImageReader.newInstance(320, 240, PixelFormat.RGBA_8888, 1);
        Surface s = reader.getSurface();
        Canvas c = s.lockCanvas(null);
        s.unlockCanvasAndPost(c);
        android.media.Image image = reader.acquireLatestImage();
        boolean[] closed = {false};
        // Dynamic proxies implement ImageInfo and ImageProxy: rotation is 0, getImage and
        // getImageInfo return the frame and the info, close records that it was called, and every
        // other method returns null.
        ImageInfo info = (ImageInfo) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ImageInfo.class},
                (p, m, a) -> m.getName().equals("getRotationDegrees") ? 0 : null);
        analyzer.analyze((ImageProxy) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ImageProxy.class},
                (p, m, a) -> m.getName().equals("getImage") ? image : m.getName().equals("getImageInfo") ? info
                        : m.getName().equals("close") ? closed[0] = true : null));
        // A blank frame has no face, so the status line reports it, and the analyzer must close
        // the frame it was given.
        idle(0);
        assertTrue(closed[0]);
        assertEquals("Face not centered — look at the screen", text(exam, R.id.tvFaceStatus));

        // Up to 80 tries, each of 100 ms real time and 400 ms of looper time, wait for the warning
        // dialog.
        for (int i = 0; i < 80 && !dialogShows("Proctoring Warning"); i++) {
            Thread.sleep(100);                             // the loop times the miss by the wall clock
            idle(400);
        }
        // The warning names the missing face and leaves two warnings.
        assertTrue(dialogShows("Face not detected"));
        assertEquals("Warnings left: 2", text(exam, R.id.tvWarningsLeft));
    }

    /** Voice commands on, the microphone granted and a recogniser installed; the exam started from Instructions. */
    ExamActivity voiceExam() throws Exception {
        new AppSettings(app).setVoiceCommandsEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A ResolveInfo for the recognition service interface lets the package manager resolve a
        // recogniser service.
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        ri.serviceInfo.packageName = "speech.engine";
        ri.serviceInfo.name = "speech.engine.Recognizer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), ri);

        Intent i = startFromInstructions(Robolectric.buildActivity(InstructionsActivity.class, instructionsFor(1)).setup().get());
        return Robolectric.buildActivity(ExamActivity.class, i).setup().get();
    }

    @Test
    public void voiceCommandsMoveAndAnswer() throws Exception {
        ExamActivity exam = voiceExam();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The test completes the engine's init; the exam then reads the first question, and onDone
        // with utterance id exam_options ends that reading.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle(1000);                                        // the first question is read aloud
        tts.getUtteranceProgressListener().onDone("exam_options");
        idle(1000);                                        // then the app listens
        ShadowSpeechRecognizer rec = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // The recogniser was started with UK English, the locale made available in freshState.
        assertEquals("en-GB", rec.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Throwable[] failed = {null};                       // the engine reports a start on its own thread
        // onStart is called from a separate thread, and any throwable is kept so the assertion can
        // fail it on the test thread.
        Thread engine = new Thread(() -> {
            try { tts.getUtteranceProgressListener().onStart("exam_question"); } catch (Throwable t) { failed[0] = t; }
        });
        engine.start();
        engine.join();
        assertNull(failed[0]);
        idle(0);

        say(rec, "Next.", "next", "text next");            // one word, three hypotheses
        assertEquals("Question 2 of 6", text(exam, R.id.tvQNumber));
        idle(1000);                                        // read aloud once
        // Question 2 is spoken exactly once, even though the move came from a voice result.
        assertEquals(1, tts.getSpokenTextList().stream().filter(t -> t.startsWith("Question 2.")).count());
        // "option b" answers question 2, and "go back" returns to question 1.
        say(rec, "option b");
        assertEquals("1", text(exam, R.id.tvStatAnswered));
        say(rec, "go back");
        assertEquals("Question 1 of 6", text(exam, R.id.tvQNumber));
    }

    @Test
    public void voiceCommandsListenWithReadAloudOff() throws Exception {
        // With read-aloud off, listening starts without any text-to-speech init or finished
        // utterance.
        new AppSettings(app).setTtsEnabled(false);
        ExamActivity exam = voiceExam();
        idle(1000);
        ShadowSpeechRecognizer rec = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        say(rec, "next");
        assertEquals("Question 2 of 6", text(exam, R.id.tvQNumber));
        // Opening the submit prompt and closing it with back leaves the recogniser working, since
        // the next command still moves to question 3.
        exam.findViewById(R.id.btnSubmit).performClick();
        ShadowDialog.getLatestDialog().cancel();           // the submit prompt closed with back
        idle(0);
        say(rec, "next");
        assertEquals("Question 3 of 6", text(exam, R.id.tvQNumber));
        // After the exit prompt is cancelled and a second passes, the private isListening flag,
        // read by reflection, is true again.
        exam.onBackPressed();
        ShadowDialog.getLatestDialog().cancel();           // so is the exit prompt, which pauses listening
        idle(1000);
        assertTrue((Boolean) field(exam, "isListening"));
    }

    /** Speech reaches the exam only through a recogniser it has started. */
    static void say(ShadowSpeechRecognizer rec, String... words) {
        // RESULTS_RECOGNITION carries the hypotheses in the order given, and idle(600) lets the
        // exam act on them.
        assertNotNull("the recogniser was never started", rec.getLastRecognizerIntent());
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        rec.triggerOnResults(b);
        idle(600);
    }
}
