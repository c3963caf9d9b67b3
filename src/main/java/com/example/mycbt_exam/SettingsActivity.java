/*
 * Settings screen that loads each stored option from AppSettings into its widget and then attaches
 * a listener that writes changes back, so there is no separate save step. Each widget is set
 * before its listener is attached, which keeps the initial load from firing toasts or writes.
 * Noise detection and voice commands are kept exclusive: enabling one clears the other in both the
 * switch and storage. The noise slider maps progress to sensitivity with an offset of 10, and the
 * warnings stepper keeps the count between 1 and 10.
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

public class SettingsActivity extends AppCompatActivity {

    private AppSettings settings;

    // Theme
    private RadioButton rbLight, rbDark, rbSystem;

    // Toggles
    private SwitchCompat swFaceDetection, swNoiseDetection, swVoiceCommands, swTtsEnabled,
            swFullScreen, swDnd;

    // Warnings stepper
    private ImageView btnWarnMinus, btnWarnPlus, btnBack;
    private CardView cardNoiseSensitivity, cardWarnings;
    private TextView tvWarnCount, tvNoiseSensitivityValue;
    private SeekBar seekNoiseSensitivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AppChromeHelper.attachFooter(this);
        settings = new AppSettings(this);

        btnBack = findViewById(R.id.btnBack);
        rbLight = findViewById(R.id.rbThemeLight);
        rbDark = findViewById(R.id.rbThemeDark);
        rbSystem = findViewById(R.id.rbThemeSystem);

        swFaceDetection = findViewById(R.id.swFaceDetection);
        swNoiseDetection = findViewById(R.id.swNoiseDetection);
        swVoiceCommands = findViewById(R.id.swVoiceCommands);
        swTtsEnabled = findViewById(R.id.swTtsEnabled);
        swFullScreen = findViewById(R.id.swFullScreen);
        swDnd = findViewById(R.id.swDnd);
        cardWarnings = findViewById(R.id.cardWarnings);
        cardNoiseSensitivity = findViewById(R.id.cardNoiseSensitivity);

        tvWarnCount = findViewById(R.id.tvWarnCount);
        tvNoiseSensitivityValue = findViewById(R.id.tvNoiseSensitivityValue);
        seekNoiseSensitivity = findViewById(R.id.seekNoiseSensitivity);
        btnWarnMinus = findViewById(R.id.btnWarnMinus);
        btnWarnPlus = findViewById(R.id.btnWarnPlus);

        btnBack.setOnClickListener(v -> finish());

        // ---- Theme (0 = light, 1 = dark, 2 = system) ----
        int theme = settings.getTheme();
        // Any stored value other than light or dark, including unexpected ones, falls through to
        // the system option.
        if (theme == AppSettings.THEME_LIGHT) rbLight.setChecked(true);
        else if (theme == AppSettings.THEME_DARK) rbDark.setChecked(true);
        else rbSystem.setChecked(true);

        // Click listeners rather than a group change listener, so re-selecting the already checked
        // option still re-saves and re-applies that theme.
        rbLight.setOnClickListener(v -> applyTheme(AppSettings.THEME_LIGHT));
        rbDark.setOnClickListener(v -> applyTheme(AppSettings.THEME_DARK));
        rbSystem.setOnClickListener(v -> applyTheme(AppSettings.THEME_SYSTEM));

        // ---- Face detect ----
        swFaceDetection.setChecked(settings.isFaceDetectionEnabled());
        swFaceDetection.setOnCheckedChangeListener((btn, checked) -> {
            settings.setFaceDetectionEnabled(checked);
            Toast.makeText(this, checked ? "Face detection enabled" : "Face detection disabled", Toast.LENGTH_SHORT).show();
        });

        // ---- Noise detect (mutually exclusive with voice commands) ----
        swNoiseDetection.setChecked(settings.isNoiseDetectionEnabled());
        // Hides the sensitivity card at start when noise detection is off, since the slider only
        // matters while it is on.
        updateNoiseSensitivityVisibility(settings.isNoiseDetectionEnabled());
        swNoiseDetection.setOnCheckedChangeListener((btn, checked) -> {
            settings.setNoiseDetectionEnabled(checked);
            // Unchecking the voice switch here re-enters its own listener with checked false,
            // which stores false and shows its disabled toast before this toast; the following
            // store call repeats that write.
            if (checked && settings.isVoiceCommandsEnabled()) {
                swVoiceCommands.setChecked(false);
                settings.setVoiceCommandsEnabled(false);
                Toast.makeText(this, "Noise Detection ON: Voice Commands turned OFF.", Toast.LENGTH_LONG).show();
            }
            updateNoiseSensitivityVisibility(checked);
        });

        // ---- Voice commands (mutually exclusive with noise detection) ----
        swVoiceCommands.setChecked(settings.isVoiceCommandsEnabled());
        swVoiceCommands.setOnCheckedChangeListener((btn, checked) -> {
            settings.setVoiceCommandsEnabled(checked);
            if (checked && settings.isNoiseDetectionEnabled()) {
                // This re-enters the noise listener with checked false, which stores false and
                // hides the card as well; the calls below repeat those steps.
                swNoiseDetection.setChecked(false);
                settings.setNoiseDetectionEnabled(false);
                updateNoiseSensitivityVisibility(false);
                Toast.makeText(this, "Voice Commands ON: Noise Detection turned OFF.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, checked ? "Voice Commands enabled" : "Voice Commands disabled", Toast.LENGTH_SHORT).show();
            }
        });

        // ---- TTS ----
        swTtsEnabled.setChecked(settings.isTtsEnabled());
        swTtsEnabled.setOnCheckedChangeListener((btn, checked) -> {
            settings.setTtsEnabled(checked);
            Toast.makeText(this, checked ? "Read Aloud enabled" : "Read Aloud disabled", Toast.LENGTH_SHORT).show();
        });

        // ---- Noise sensitivity ----
        int sens = settings.getNoiseSensitivity();
        // Example: a stored sensitivity of 35 gives progress 25. The listener is not attached yet,
        // so the label is set by hand on the next line.
        seekNoiseSensitivity.setProgress(sens - 10); // progress 0 = sensitivity 10
        tvNoiseSensitivityValue.setText("Sensitivity: " + sens);
        seekNoiseSensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                // Updates only the label while dragging; storage is written once on release below.
                int value = progress + 10;
                tvNoiseSensitivityValue.setText("Sensitivity: " + value);
            }
            @Override public void onStartTrackingTouch(SeekBar sb) {}
            @Override public void onStopTrackingTouch(SeekBar sb) {
                // Stores on release so a drag writes one value, not one per step; e.g. progress 0
                // stores 10.
                settings.setNoiseSensitivity(sb.getProgress() + 10);
            }
        });

        // ---- Warnings stepper ----
        tvWarnCount.setText(String.valueOf(settings.getWarningsAllowed()));
        // Reads the stored count rather than the label each time; at 1 the click does nothing, so
        // the count never drops below 1.
        btnWarnMinus.setOnClickListener(v -> {
            int cur = settings.getWarningsAllowed();
            if (cur > 1) {
                settings.setWarningsAllowed(cur - 1);
                tvWarnCount.setText(String.valueOf(cur - 1));
            }
        });
        btnWarnPlus.setOnClickListener(v -> {
            int cur = settings.getWarningsAllowed();
            // Upper bound: at 10 the click is ignored, e.g. 9 becomes 10 and further clicks leave
            // it at 10.
            if (cur < 10) {
                settings.setWarningsAllowed(cur + 1);
                tvWarnCount.setText(String.valueOf(cur + 1));
            }
        });

        // ---- Lockdown ----
        swFullScreen.setChecked(settings.isFullScreenLockdownEnabled());
        swFullScreen.setOnCheckedChangeListener((btn, checked) ->
                settings.setFullScreenLockdownEnabled(checked));

        swDnd.setChecked(settings.isDndEnabled());
        swDnd.setOnCheckedChangeListener((btn, checked) -> {
            settings.setDndEnabled(checked);
            // The preference is saved even when access is missing; the user is then sent to grant
            // it. Turning the switch off never asks for access.
            if (checked && !ExamLockManager.isDndAccessGranted(this)) {
                Toast.makeText(this, "Grant Do-Not-Disturb access in system settings.", Toast.LENGTH_LONG).show();
                ExamLockManager.requestDndAccess(this);
            }
        });
    }

    private void applyTheme(int themeCode) {
        // Persists first, then asks ThemeManager to apply the same code to the running app.
        settings.setTheme(themeCode);
        ThemeManager.applyTheme(themeCode);
    }

    private void updateNoiseSensitivityVisibility(boolean enabled) {
        // GONE rather than INVISIBLE, so the hidden card takes no space in the layout.
        cardNoiseSensitivity.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
