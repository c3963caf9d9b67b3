/*
 * Gson model of the result checker data reply: a status string plus each exam type's unit price
 * and available stock.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultCheckerDataResponse {
    @SerializedName("status") public String status;
    @SerializedName("data") public List<ExamData> data;

    public static class ExamData {
        @SerializedName("exam_type") public String examType;
        @SerializedName("price") public double price;
        @SerializedName("available") public int available;
    }
}
