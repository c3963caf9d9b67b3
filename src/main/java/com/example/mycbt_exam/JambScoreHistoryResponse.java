/*
 * Gson model of the score-check history reply. It holds a status string that the screen compares
 * with success, an error message, and a list of entries, each carrying the id, name, identifier,
 * score text, status and date sent by the server.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JambScoreHistoryResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<HistoryItem> data;

    public static class HistoryItem {
        @SerializedName("id")
        public int id;

        @SerializedName("full_name")
        public String fullName;

        @SerializedName("identifier")
        public String identifier;

        @SerializedName("score")
        public String score;

        @SerializedName("status")
        public String status;

        @SerializedName("date")
        public String date;
    }
}
