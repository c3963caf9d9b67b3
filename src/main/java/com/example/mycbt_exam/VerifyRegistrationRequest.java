/*
 * Request body pairing an email with its one-time code and the device fingerprint, serialized by
 * Gson under email, otp_code and device_fingerprint.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class VerifyRegistrationRequest {
    @SerializedName("email") public String email;
    @SerializedName("otp_code") public String otpCode;
    @SerializedName("device_fingerprint") public String deviceFingerprint;
    
    public VerifyRegistrationRequest(String email, String otpCode, String fingerprint) {
        this.email = email;
        this.otpCode = otpCode;
        this.deviceFingerprint = fingerprint;
    }
}
