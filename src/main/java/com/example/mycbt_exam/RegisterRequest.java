/*
 * Gson body for registration: each public field is written under its SerializedName key, so
 * renaming a field leaves the JSON unchanged, while changing a key changes what the server
 * receives.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

/** Registration body; the caller sets fullName after construction. */
public class RegisterRequest {
    @SerializedName("full_name")          public String fullName;
    @SerializedName("email")              public String email;
    @SerializedName("phone")              public String phone;
    @SerializedName("password")           public String password;
    @SerializedName("device_fingerprint") public String deviceFingerprint;

    /**
     * fullName is not a parameter and stays null until the caller assigns it.
     */
    public RegisterRequest(String email, String phone, String password, String deviceFingerprint) {
        this.email             = email;
        this.phone             = phone;
        this.password          = password;
        this.deviceFingerprint = deviceFingerprint;
    }
}
