/*
 * Request body for the forgot-password call, serialized as one "email" field.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequest {
    @SerializedName("email")
    public String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;
    }
}
