/*
 * Same reply shape as the other history models, with entries that pair an identifier with a
 * profile code instead of a PIN or registration number.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JambProfileCodeHistoryResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<HistoryItem> data;

    public static class HistoryItem {
        @SerializedName("id")
        public int id;

        @SerializedName("date")
        public String date;

        @SerializedName("status")
        public String status;

        @SerializedName("full_name")
        public String fullName;

        /**
         * Kept as a plain string; no format check is made on it here.
         */
        @SerializedName("identifier")
        public String identifier;

        @SerializedName("profile_code")
        public String profileCode;

    }
}
