/*
 * Request body for the code-retrieval call, holding a single email field.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class RetrieveRequest {
    @SerializedName("email")
    public String email;
    public RetrieveRequest(String email) { this.email = email; }
}
