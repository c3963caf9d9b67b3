/*
 * Gson body for the reset call: the constructor fills all three fields, which go out under the
 * email, otp_code and new_password keys.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

/** Sets a new password with the reset code emailed by forgot_password. */
public class ResetPasswordRequest {
    @SerializedName("email")        public String email;
    @SerializedName("otp_code")     public String otpCode;
    @SerializedName("new_password") public String newPassword;

    public ResetPasswordRequest(String email, String otpCode, String newPassword) {
        this.email       = email;
        this.otpCode     = otpCode;
        this.newPassword = newPassword;
    }
}
