/*
 * Runs a timed chat lesson with a remote AI tutor and can read each AI reply aloud. onCreate reads
 * the language, purpose and speech flag from the launching intent, wires the views and then calls
 * startAiSession. When the start call succeeds, that method stores sessionId, shows the first AI
 * message and any suggestion chips, and starts a 30-minute countdown. sendMessage does nothing
 * until sessionId is set or while a reply is pending, and each reply is added to messageList and
 * passed to speakText. onDestroy cancels the timer and shuts down the speech engine.
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeachYourselfActivity extends AppCompatActivity {
    private RecyclerView rvChat;
    private EditText etMessage;
    private MaterialButton btnSend;
    private TextView tvTimer;
    private HorizontalScrollView hsvSuggestions;
    private LinearLayout llSuggestions;

    private ChatAdapter adapter;
    private List<AiSessionResponse.ChatMessage> messageList = new ArrayList<>();
    private CountDownTimer countDownTimer;
    private SessionManager session;

    /**
     * A value of -1 means no session exists yet; sendMessage returns early while it holds -1, so
     * nothing can be sent until startAiSession succeeds.
     */
    private int sessionId = -1;
    private TextToSpeech tts;
    /**
     * This is set only inside the TextToSpeech init listener after SUCCESS, so speakText stays
     * silent while the engine is still binding, even once tts is non-null.
     */
    private boolean isTtsReady = false;
    private String language = "English";
    private String purpose = "learning";
    private boolean isSpeechMuted = false;
    private ImageView btnToggleSpeech;

    private Locale ttsLocale = Locale.UK;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_yourself);

        session = new SessionManager(this);

        // 1. Get Voice Settings from Previous Screen
        language = getIntent().getStringExtra("language");
        // getStringExtra gives null when the extra is absent. Defaulting here also matters because
        // a switch on a null String, as in getLocaleForLanguage, throws NullPointerException.
        if (language == null) language = "English";


        purpose = getIntent().getStringExtra("purpose");
        if (purpose == null) purpose = "learning";

        // Retrieve Toggle State (1 = On/Unmuted, 0 = Off/Muted)
        int speechEnabled = getIntent().getIntExtra("speech_enabled", 1);
        // A missing extra defaults to 1, so speech is on unless the caller passes 0 exactly; any
        // other value counts as enabled.
        isSpeechMuted = (speechEnabled == 0);

        // This must run before initTts, because the init listener passes ttsLocale to setLanguage.
        ttsLocale = getLocaleForLanguage(language);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        rvChat = findViewById(R.id.rvChat);
        etMessage = findViewById(R.id.etMessage);
        btnSend = findViewById(R.id.btnSend);
        tvTimer = findViewById(R.id.tvTimer);
        hsvSuggestions = findViewById(R.id.hsvSuggestions);
        llSuggestions = findViewById(R.id.llSuggestions);
        btnToggleSpeech = findViewById(R.id.btnToggleSpeech);

        rvChat.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter(messageList);
        rvChat.setAdapter(adapter);

        // Init Text To Speech (Only if it's supposed to speak)
        if (!isSpeechMuted) initTts();

        // Setup the Mute Toggle
        updateSpeechIcon();
        // Muting stops current speech but keeps the engine and isTtsReady, so unmuting later does
        // not rebuild it. The engine is created here only if the activity started muted.
        btnToggleSpeech.setOnClickListener(v -> {
            isSpeechMuted = !isSpeechMuted;
            updateSpeechIcon();

            if (isSpeechMuted) {
                if (tts != null) tts.stop(); // Stop talking immediately if muted
                Toast.makeText(this, "Voice disabled", Toast.LENGTH_SHORT).show();
            } else {
                if (tts == null) initTts();  // Fire up the engine if it was off
                Toast.makeText(this, "Voice enabled", Toast.LENGTH_SHORT).show();
            }
        });

        // Suggestions are hidden before sending, so the chips disappear even when sendMessage
        // returns early on empty text or a pending reply.
        btnSend.setOnClickListener(v -> {
            hideSuggestions();
            sendMessage();
        });
        // This runs last because its callback uses the adapter, the suggestion views and the timer
        // view, which must all be set up first.
        startAiSession();
    }

    /**
     * Maps our internal language names to Java Locale objects for Text-To-Speech.
     */
    private Locale getLocaleForLanguage(String lang) {
        switch (lang) {
            case "Yoruba":          return new Locale("yo", "NG");
            case "Hausa":           return new Locale("ha", "NG");
            case "Igbo":            return new Locale("ig", "NG");
            case "French":          return Locale.FRENCH;
            case "Spanish":         return new Locale("es", "ES");
            case "Arabic":          return new Locale("ar", "SA");
            case "Portuguese":      return new Locale("pt", "PT");
            case "German":          return Locale.GERMAN;
            case "Chinese":         return Locale.CHINA;      // Mandarin/Simplified
            case "Hindi":           return new Locale("hi", "IN");
            case "Swahili":         return new Locale("sw", "KE");
            case "Zulu":            return new Locale("zu", "ZA");
            // Any name not listed, including "Nigerian Pidgin", falls through to the default and
            // gets Locale.UK.
            case "Nigerian Pidgin":
            case "English":
            default:                return Locale.UK;
        }
    }

    private void initTts() {
        tts = new TextToSpeech(this, status -> {
            // On any status other than SUCCESS, isTtsReady stays false and speakText never speaks.
            if (status == TextToSpeech.SUCCESS) {
                int result = tts.setLanguage(ttsLocale);

                // Fallback if the phone doesn't have this language pack
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.w("TTS", "Language " + ttsLocale + " not supported, falling back to English");
                    tts.setLanguage(Locale.UK);
                    Toast.makeText(this, "Your phone doesn't support " + language + " voice. Using English.", Toast.LENGTH_LONG).show();
                }

                // A rate of 1.0 is the normal speed, so 0.9 speaks slightly slower.
                tts.setSpeechRate(0.9f);
                isTtsReady = true;
            }
        });
    }

    // Helper method for the toggle icon
    private void updateSpeechIcon() {
        if (isSpeechMuted) {
            // Mute Mode
            btnToggleSpeech.setImageResource(android.R.drawable.ic_lock_silent_mode);
            btnToggleSpeech.setImageTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#DC2626")));
        } else {
            // Speaker On Mode
            btnToggleSpeech.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
            btnToggleSpeech.setImageTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#1B5E20")));
        }
    }

    private void startAiSession() {
        // A null or empty application code closes the screen. The return stops the start request
        // from being sent after finish().
        if (session.getApplicationCode() == null || session.getApplicationCode().isEmpty()) {
            Toast.makeText(this, "Please log in first.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Send whether speech was enabled (1) or muted (0) to the backend
        AiStartRequest req = new AiStartRequest(
                session.getApplicationCode(),
                session.getFullName(),
                language,
                isSpeechMuted ? 0 : 1,
                purpose,
                30 // Defaulting to 30m for messaging mode
        );

        ApiClient.getApi().startAiSession(req).enqueue(new Callback<AiSessionResponse>() {
            @Override
            public void onResponse(Call<AiSessionResponse> call, Response<AiSessionResponse> response) {
                // Three checks must all pass: HTTP success, a body, and status "success".
                // Otherwise nothing is shown, the timer does not start and sessionId stays -1, so
                // sending stays blocked.
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().status)) {
                    sessionId = response.body().sessionId;

                    AiSessionResponse.ChatMessage msg = new AiSessionResponse.ChatMessage();
                    msg.sender = "ai";
                    msg.message = response.body().aiMessage;
                    messageList.add(msg);
                    adapter.notifyDataSetChanged();

                    speakText(msg.message);

                    // Chips come only from this start response; replies handled in sendMessage
                    // never render new ones.
                    if (response.body().suggestions != null && !response.body().suggestions.isEmpty()) {
                        renderSuggestions(response.body().suggestions);
                    }

                    scrollToBottom();
                    // The lesson clock starts only once a session exists, and its 30 minutes match
                    // the duration sent in the request.
                    startTimer(30);
                }
            }

            @Override
            public void onFailure(Call<AiSessionResponse> call, Throwable t) {
                // On a transport failure sessionId stays -1 and the timer never starts.
                NetworkUtils.handleError(TeachYourselfActivity.this, t);
            }
        });
    }

    private void sendMessage() {
        String text = etMessage.getText().toString().trim();
        // The isTyping check blocks a second request while a reply is pending. It is set true
        // below and cleared in both callbacks.
        if (text.isEmpty() || sessionId == -1 || adapter.isTyping()) return;

        // 1. Add User Message
        AiSessionResponse.ChatMessage userMsg = new AiSessionResponse.ChatMessage();
        userMsg.sender = "user";
        userMsg.message = text;
        messageList.add(userMsg);

        // The field is cleared only after its text has been read. A suggestion chip fills the
        // field before calling this method.
        etMessage.setText("");
        adapter.setTyping(true); // Show Typing Indicator
        scrollToBottom();

        // 2. Fetch AI Response
        AiChatRequest req = new AiChatRequest(sessionId, text);
        ApiClient.getApi().sendAiMessage(req).enqueue(new Callback<AiSessionResponse>() {
            @Override
            public void onResponse(Call<AiSessionResponse> call, Response<AiSessionResponse> response) {
                // The indicator is cleared before the response is checked, so an unsuccessful HTTP
                // status also lets the user send again.
                adapter.setTyping(false); // Remove Typing Indicator

                // Unlike the start call, the status field is not checked here; any successful
                // response with a body is added as an AI message.
                if (response.isSuccessful() && response.body() != null) {
                    AiSessionResponse.ChatMessage aiMsg = new AiSessionResponse.ChatMessage();
                    aiMsg.sender = "ai";
                    aiMsg.message = response.body().aiMessage;
                    messageList.add(aiMsg);
                    adapter.notifyDataSetChanged();
                    speakText(aiMsg.message);
                }
                // Scrolling runs even when no AI message was added, so the user's own message
                // stays in view.
                scrollToBottom();
            }

            @Override
            public void onFailure(Call<AiSessionResponse> call, Throwable t) {
                adapter.setTyping(false);
                NetworkUtils.handleError(TeachYourselfActivity.this, t);
            }
        });
    }

    private void renderSuggestions(List<String> suggestions) {
        // Old chips are cleared first, so repeated calls do not stack duplicates.
        llSuggestions.removeAllViews();
        hsvSuggestions.setVisibility(View.VISIBLE);

        for (String suggestion : suggestions) {
            TextView chip = new TextView(this);
            chip.setText(suggestion);
            chip.setTextSize(14);
            chip.setTextColor(android.graphics.Color.parseColor("#1B5E20"));
            chip.setTypeface(null, android.graphics.Typeface.BOLD);
            // setPadding and setMargins take raw pixels, so the chip spacing varies with screen
            // density.
            chip.setPadding(32, 20, 32, 20);

            // Modern Prompt/Chat Chip Design
            android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
            bg.setColor(android.graphics.Color.parseColor("#E8F5E9")); // Light Green
            bg.setCornerRadius(100f); // Pill shape
            bg.setStroke(2, android.graphics.Color.parseColor("#A5D6A7")); // Soft border
            chip.setBackground(bg);

            // Add slight margin between chips
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(8, 0, 8, 8);
            chip.setLayoutParams(params);

            // setText must come before sendMessage, because sendMessage reads and trims etMessage
            // to get its text. Tapping any chip hides the whole row.
            chip.setOnClickListener(v -> {
                etMessage.setText(suggestion);
                hideSuggestions();
                sendMessage();
            });
            llSuggestions.addView(chip);
        }
    }

    private void hideSuggestions() {
        hsvSuggestions.setVisibility(View.GONE);
    }

    /**
     * Starts a Silent Messaging Timer.
     */
    private void startTimer(int minutes) {
        // Cancelling the earlier timer keeps more than one timer from writing to tvTimer.
        if (countDownTimer != null) countDownTimer.cancel();

        // The int minutes*60 is computed first and then widened by 1000L. For example, 30 gives
        // 1800 and then 1,800,000 ms.
        long millis = minutes * 60 * 1000L;
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millis) {
                // Whole seconds are split into minutes and seconds. For example, 1,799,000 ms is
                // 1799 s, which shows as 29:59.
                tvTimer.setText(String.format(Locale.US, "Lesson Time: %02d:%02d",
                        (millis / 1000) / 60, (millis / 1000) % 60));
            }

            @Override
            public void onFinish() {
                // After time runs out, input and sending are disabled and nothing in this class
                // enables them again.
                tvTimer.setText("Time Up!");
                etMessage.setEnabled(false);
                btnSend.setEnabled(false);
            }
        }.start();
    }

    private void speakText(String text) {
        if (!isSpeechMuted && isTtsReady && tts != null) {
            // QUEUE_FLUSH drops any reply still being spoken, so only the newest one is heard.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "ai_response");
        }
    }

    private void scrollToBottom() {
        // This avoids scrolling to position -1 when the list is empty.
        if (adapter.getItemCount() > 0) {
            rvChat.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onFinish from touching views after destroy, and shutdown
        // releases the speech engine.
        if (countDownTimer != null) countDownTimer.cancel();
        if (tts != null) { tts.stop(); tts.shutdown(); }
        super.onDestroy();
    }
}
