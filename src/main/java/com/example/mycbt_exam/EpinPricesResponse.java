/*
 * Gson model for a price response: a status, a message, and a map from string keys to double
 * values.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class EpinPricesResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public Map<String, Double> data;

    @SerializedName("message")
    public String message;
}
