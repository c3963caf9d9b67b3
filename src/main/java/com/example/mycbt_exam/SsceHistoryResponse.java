/*
 * Gson model of a history reply: a status and message plus a list of HistoryItem records, each
 * field bound to the JSON key in its annotation.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SsceHistoryResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<HistoryItem> data;

    public static class HistoryItem {
        @SerializedName("id")
        public int id;

        @SerializedName("nin")
        public String nin;

        @SerializedName("jamb_reg_no")
        public String jambRegNo;

        @SerializedName("date")
        public String date;

        @SerializedName("status")
        public String status;

        @SerializedName("admin_note")
        public String adminNote;

        @SerializedName("result_url")
        public String resultUrl;

        @SerializedName("payment_ref")
        public String paymentRef;

        /**
         * Primitive int fields such as this one stay 0 when the key is absent, unlike the String
         * fields, which stay null.
         */
        @SerializedName("num_sittings")
        public int numSittings;
    }
}
