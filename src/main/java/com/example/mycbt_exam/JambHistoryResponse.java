/*
 * Gson model of a reply with status, message and a data array, whose entries describe one record
 * each by registration number and exam year, keyed by the SerializedName strings.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JambHistoryResponse {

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
         * jamb_reg_no maps to the camelCase field jambRegNo.
         */
        @SerializedName("jamb_reg_no")
        public String jambRegNo;

        /**
         * The exam year is kept as the string received, not parsed to a number.
         */
        @SerializedName("exam_year")
        public String examYear;

        @SerializedName("pdf_url")
        public String pdfUrl;

    }
}
