/*
 * Gson target for a result-checker history reply: a status string plus a list of HistoryItem
 * records, each field mapped from the snake_case JSON key in its annotation. Absent keys leave a
 * field null, or 0 for numbers.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultCheckerHistoryResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public List<HistoryItem> data;

    public static class HistoryItem {
        @SerializedName("pins")
        public String pins;

        @SerializedName("serial_numbers")
        public String serialNumbers;

        @SerializedName("exam_type")
        public String examType;

        @SerializedName("quantity")
        public int quantity;

        @SerializedName("total_amount")
        public double totalAmount;

        @SerializedName("payment_ref")
        public String paymentRef;

        @SerializedName("date")
        public String date;
    }
}
