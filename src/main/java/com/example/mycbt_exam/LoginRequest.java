/*
 * Request body for code-based sign-in, whose Gson annotations map the two fields to snake_case
 * JSON keys.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("application_code")
    public String applicationCode;

    @SerializedName("device_fingerprint")
    public String deviceFingerprint;

    public LoginRequest(String applicationCode, String deviceFingerprint) {
        this.applicationCode = applicationCode;
        this.deviceFingerprint = deviceFingerprint;
    }

    /**
     * Leaves deviceFingerprint null, which Gson's default settings leave out of the JSON.
     */
    public LoginRequest(String applicationCode) {
        this.applicationCode = applicationCode;
    }
}
