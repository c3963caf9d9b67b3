/*
 * Gson target for one entry of the banner messages array.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

/** One of Home's rotating banner messages. */
public class NotifyMessage {
    @SerializedName("message") public String message;
}
