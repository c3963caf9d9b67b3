package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Batch sync bundle covering subjects and their questions in one response.
 */
public class SyncBatchResponse {

    @SerializedName("status")
    public String status;

    /**
     * Zero when the key is absent.
     */
    @SerializedName("synced_at")
    public long syncedAt;

    /**
     * Counts by name. A missing key yields a null map, not zeros.
     */
    @SerializedName("totals")
    public Map<String, Integer> totals;

    @SerializedName("subjects")
    public List<Subject> subjects;

    /** Questions keyed by subject id. */
    @SerializedName("packages")
    public Map<Integer, List<Question>> packages;
}
