/*
 * Request body holding one application code, which Gson serializes under the key application_code.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class ProfileActionRequest {
    @SerializedName("application_code")
    public String applicationCode;
    public ProfileActionRequest(String code) { this.applicationCode = code; }
}
