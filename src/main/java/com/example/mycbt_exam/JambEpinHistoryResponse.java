/*
 * Maps a JSON reply with status, message and a data array of e-PIN records onto fields through
 * Gson's SerializedName keys; the history entry type is nested so each reply class keeps its own.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JambEpinHistoryResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<HistoryItem> data;

    public static class HistoryItem {
        @SerializedName("id")
        public int id;

        @SerializedName("pin")
        public String pin;

        @SerializedName("date")
        public String date;

        @SerializedName("status")
        public String status;

        /**
         * JSON key epin_type fills the camelCase field epinType; profile_code, full_name and
         * pdf_url follow the same pattern.
         */
        @SerializedName("epin_type")
        public String epinType;

        @SerializedName("profile_code")
        public String profileCode;

        @SerializedName("full_name")
        public String fullName;

        @SerializedName("email")
        public String email;

        @SerializedName("pdf_url")
        public String pdfUrl;

    }
}
