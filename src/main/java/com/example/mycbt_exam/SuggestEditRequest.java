/*
 * Carries an edit suggestion as JSON for Gson: user id, entity type, entity id and a free-form
 * data map, each under its snake_case key.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** Body of a content edit suggestion. */
public class SuggestEditRequest {

    @SerializedName("user_id")
    public int userId;

    @SerializedName("entity_type")
    public String entityType;

    @SerializedName("entity_id")
    public int entityId;

    /** Free-form proposal data. */
    @SerializedName("proposed_data")
    public Map<String, Object> proposedData;

    public SuggestEditRequest() {}

    /**
     * SuggestEditFragment passes the lowercased spinner label as entityType and its
     * field/current/proposed map as proposedData.
     */
    public SuggestEditRequest(int userId, String entityType, int entityId,
                              Map<String, Object> proposedData) {
        this.userId       = userId;
        this.entityType   = entityType;
        this.entityId     = entityId;
        this.proposedData = proposedData;
    }
}
