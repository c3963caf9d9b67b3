/*
 * Gson maps the history endpoint's JSON onto these fields by their serialized names; results feeds
 * HistoryRepository, and absent keys stay null.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryResponse {
    @SerializedName("status") public String status;
    @SerializedName("application_code") public String applicationCode;
    @SerializedName("full_name") public String fullName;
    @SerializedName("results") public List<HistoryItem> results;
    @SerializedName("message") public String message;
}
