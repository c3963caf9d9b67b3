/*
 * Gson target for the banner call. loadNotify accepts it only when status reads "success".
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Banner texts for Home. */
public class NotifyResponse {
    @SerializedName("status")   public String status;
    @SerializedName("messages") public List<NotifyMessage> messages;
}
