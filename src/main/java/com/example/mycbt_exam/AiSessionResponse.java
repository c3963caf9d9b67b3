/*
 * Gson model of an AI session reply, where each field reads the snake_case key named in its
 * annotation. Absent keys leave the numbers at 0 and the strings and the list null. ChatMessage
 * pairs a sender with its text.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiSessionResponse {
    @SerializedName("session_id") public int sessionId;
    @SerializedName("time_limit") public int timeLimit;
    @SerializedName("status") public String status;
    @SerializedName("message") public String message;
    @SerializedName("ai_message") public String aiMessage;
    @SerializedName("suggestions") public List<String> suggestions;

    public static class ChatMessage {
        @SerializedName("sender") public String sender;
        @SerializedName("message") public String message;
    }
}
