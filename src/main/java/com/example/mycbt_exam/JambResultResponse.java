/*
 * Gson model of the reply to a result request: status and message, plus a data object with a PDF
 * link, creation time and its own status.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class JambResultResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public ResultData data;

    /**
     * data is a single object here, not a list as in the history replies.
     */
    public static class ResultData {
        @SerializedName("pdf_url")
        public String pdfUrl;

        @SerializedName("created_at")
        public String createdAt;

        @SerializedName("status")
        public String status;
    }
}
