/*
 * Gson model for a postcode lookup reply that accepts fields either at the top level or nested
 * under data, since data has this same type. state, lga and district are kept as raw JSON and read
 * through getters that accept a plain value or an object with a name. Errors can arrive as an
 * error object or as top-level message and code fields.
 */
package com.example.mycbt_exam;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class PostcodeResponse {

    /**
     * Because data is this same class, callers can read getState and the other getters on data
     * when the reply nests its fields there.
     */
    @SerializedName("data")
    public PostcodeResponse data;

    /**
     * alternate also accepts the capitalised key "State"; the same applies to lga and district
     * below.
     */
    @SerializedName(value = "state", alternate = "State")
    public JsonElement stateElement;

    @SerializedName(value = "lga", alternate = "Lga")
    public JsonElement lgaElement;

    @SerializedName(value = "district", alternate = "District")
    public JsonElement districtElement;

    @SerializedName("error")
    public ErrorResponse error;

    @SerializedName("message")
    public String message;

    @SerializedName("code")
    public String code;

    /**
     * A primitive returns its text, so "state":"abc" and "state":{"name":"abc"} both give "abc".
     * An array, or an object without name, returns null; getLga and getDistrict follow the same
     * rules.
     */
    public String getState() {
        if (stateElement == null || stateElement.isJsonNull()) return null;
        if (stateElement.isJsonPrimitive()) return stateElement.getAsString();
        if (stateElement.isJsonObject() && stateElement.getAsJsonObject().has("name")) {
            return stateElement.getAsJsonObject().get("name").getAsString();
        }
        return null;
    }

    public String getLga() {
        if (lgaElement == null || lgaElement.isJsonNull()) return null;
        if (lgaElement.isJsonPrimitive()) return lgaElement.getAsString();
        if (lgaElement.isJsonObject() && lgaElement.getAsJsonObject().has("name")) {
            return lgaElement.getAsJsonObject().get("name").getAsString();
        }
        return null;
    }

    public String getDistrict() {
        if (districtElement == null || districtElement.isJsonNull()) return null;
        if (districtElement.isJsonPrimitive()) return districtElement.getAsString();
        if (districtElement.isJsonObject() && districtElement.getAsJsonObject().has("name")) {
            return districtElement.getAsJsonObject().get("name").getAsString();
        }
        return null;
    }

    public static class ErrorResponse {
        @SerializedName("message")
        public String message;

        @SerializedName("code")
        public String code;
    }
}
