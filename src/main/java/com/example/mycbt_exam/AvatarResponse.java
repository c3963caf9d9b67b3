/*
 * Gson maps a JSON reply carrying a status, an avatar URL, a size and a message onto these fields.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class AvatarResponse {
    @SerializedName("status") public String status;
    @SerializedName("avatar_url") public String avatarUrl;
    @SerializedName("size") public long size;
    @SerializedName("message") public String message;
}
