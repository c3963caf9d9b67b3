/*
 * Request body for a password change that identifies the account by application code and carries
 * the current and new passwords under snake_case keys.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {
    @SerializedName("application_code")
    public String applicationCode;

    @SerializedName("current_password")
    public String currentPassword;

    @SerializedName("new_password")
    public String newPassword;

    public ChangePasswordRequest(String applicationCode, String currentPassword, String newPassword) {
        this.applicationCode = applicationCode;
        this.currentPassword  = currentPassword;
        this.newPassword      = newPassword;
    }
}
