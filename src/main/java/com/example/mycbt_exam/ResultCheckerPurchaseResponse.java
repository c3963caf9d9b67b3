/*
 * Gson target for a result-checker purchase reply: status and message, then PurchaseData holding
 * exam type, quantity, amount paid and a list of CardData serial and pin pairs. Absent keys leave
 * fields null or 0.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultCheckerPurchaseResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public PurchaseData data;

    public static class PurchaseData {
        @SerializedName("exam_type")
        public String examType;

        @SerializedName("quantity")
        public int quantity;

        @SerializedName("total_paid")
        public double totalPaid;

        @SerializedName("cards")
        public List<CardData> cards;
    }

    public static class CardData {
        @SerializedName("serial_number")
        public String serialNumber;

        @SerializedName("pin")
        public String pin;
    }
}
