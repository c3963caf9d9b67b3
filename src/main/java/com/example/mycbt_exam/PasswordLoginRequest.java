/*
 * Gson request body for password login, holding an email, a password and a device fingerprint sent
 * under the key device_fingerprint; the constructor only assigns the three fields.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class PasswordLoginRequest {
    @SerializedName("email")
    public String email;
    @SerializedName("password")
    public String password;
    @SerializedName("device_fingerprint")
    public String deviceFingerprint;

    public PasswordLoginRequest(String email, String password, String fingerprint) {
        this.email             = email;
        this.password          = password;
        this.deviceFingerprint = fingerprint;
    }
}
