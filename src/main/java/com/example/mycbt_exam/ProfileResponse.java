/*
 * Gson-mapped reply holding a status string, a message and a User object read from the matching
 * JSON keys.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class ProfileResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("user")
    public User user;
}
