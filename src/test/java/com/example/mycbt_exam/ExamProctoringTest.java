package com.example.mycbt_exam;

import static com.example.mycbt_exam.ExamJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;

/** Exam job 4's voice commands. */
@RunWith(RobolectricTestRunner.class)
public class ExamProctoringTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        freshState();
        loginAndDownload(buyCode("proctor" + System.nanoTime() + "@example.com"));
    }

    @Test
    public void job4_voiceCommandsMoveAndAnswer() throws Exception {
        new AppSettings(app).setVoiceCommandsEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        ri.serviceInfo.packageName = "speech.engine";
        ri.serviceInfo.name = "speech.engine.Recognizer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), ri);

        Intent i = startFromInstructions(Robolectric.buildActivity(InstructionsActivity.class, instructionsFor(1)).setup().get());
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, i).setup().get();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle(1000);                                        // the first question is read aloud
        tts.getUtteranceProgressListener().onDone("exam_options");
        idle(1000);                                        // then the app listens
        ShadowSpeechRecognizer rec = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals("en-GB", rec.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        say(rec, "Next.");
        assertEquals("Question 2 of 6", text(exam, R.id.tvQNumber));
        say(rec, "option b");
        assertEquals("1", text(exam, R.id.tvStatAnswered));
        say(rec, "go back");
        assertEquals("Question 1 of 6", text(exam, R.id.tvQNumber));
    }

    static void say(ShadowSpeechRecognizer rec, String words) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        rec.triggerOnResults(b);
        idle(600);
    }
}
