/*
 * Collects the AI tutor settings (language, purpose and speech) and hands them to
 * TeachYourselfActivity as intent extras. Each purpose card acts as a tap target that checks its
 * radio button. Start Chat reads both groups, maps the checked ids to strings with defaults,
 * launches the chat and closes this screen.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.materialswitch.MaterialSwitch;

public class AiSetupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_setup);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        RadioGroup rgLanguage = findViewById(R.id.rgLanguage);
        RadioGroup rgPurpose = findViewById(R.id.rgPurpose);
        MaterialSwitch swSpeech = findViewById(R.id.swSpeech);

        // Tapping a card checks its radio button through the group, which unchecks the others, so
        // the whole card works as the choice.
        findViewById(R.id.cardPurposeLearning).setOnClickListener(v -> rgPurpose.check(R.id.rbLearning));
        findViewById(R.id.cardPurposeCareer).setOnClickListener(v -> rgPurpose.check(R.id.rbCareer));
        findViewById(R.id.cardPurposeStudy).setOnClickListener(v -> rgPurpose.check(R.id.rbStudy));
        findViewById(R.id.cardPurposeExam).setOnClickListener(v -> rgPurpose.check(R.id.rbExam));

        findViewById(R.id.btnStartChat).setOnClickListener(v -> {
            int langId = rgLanguage.getCheckedRadioButtonId();
            // English is used when nothing is checked (the group returns -1) or when the checked
            // id is not one listed below.
            String language = "English";
            if (langId == R.id.rbPidgin) language = "Nigerian Pidgin";
            else if (langId == R.id.rbYoruba) language = "Yoruba";
            else if (langId == R.id.rbHausa) language = "Hausa";
            else if (langId == R.id.rbIgbo) language = "Igbo";
            else if (langId == R.id.rbFrench) language = "French";
            else if (langId == R.id.rbSpanish) language = "Spanish";
            else if (langId == R.id.rbArabic) language = "Arabic";
            else if (langId == R.id.rbPortuguese) language = "Portuguese";
            else if (langId == R.id.rbGerman) language = "German";
            else if (langId == R.id.rbChinese) language = "Chinese";
            else if (langId == R.id.rbHindi) language = "Hindi";
            else if (langId == R.id.rbSwahili) language = "Swahili";
            else if (langId == R.id.rbZulu) language = "Zulu";

            int purpId = rgPurpose.getCheckedRadioButtonId();
            // Purpose follows the same defaulting: "learning" unless career, study or exam is
            // checked.
            String purpose = "learning";
            if (purpId == R.id.rbCareer) purpose = "career";
            else if (purpId == R.id.rbStudy) purpose = "study";
            else if (purpId == R.id.rbExam) purpose = "exam";

            boolean speechEnabled = swSpeech.isChecked();

            Intent intent = new Intent(this, TeachYourselfActivity.class);
            intent.putExtra("language", language);
            intent.putExtra("purpose", purpose);
            // Speech is sent as an int, 1 or 0, not as a boolean, so the receiver must read it
            // with getIntExtra.
            intent.putExtra("speech_enabled", speechEnabled ? 1 : 0);
            startActivity(intent);
            // finish() removes the setup screen, so leaving the chat does not return here.
            finish();
        });
    }
}
