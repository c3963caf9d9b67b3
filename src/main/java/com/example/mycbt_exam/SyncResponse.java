/*
 * Holds a sync reply as Gson reads it: status, question list, total count, subject list and sync
 * timestamp.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncResponse {
    @SerializedName("status") public String status;
    @SerializedName("questions") public List<Question> questions;
    @SerializedName("total") public int total;
    @SerializedName("subjects_list") public List<Subject> subjectsList;
    @SerializedName("synced_at") public long syncedAt;
}
