/*
 * Gson target for the notification endpoints' JSON reply. Each call fills its own subset of
 * fields; an absent number stays 0, and an absent string or list stays null.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Shared reply of the notification list, count and mark-read calls. */
public class NotificationsResponse {
    @SerializedName("status")        public String status;
    @SerializedName("message")       public String message;
    @SerializedName("unread_count")  public int unreadCount;
    @SerializedName("count")         public int count;
    @SerializedName("notifications") public List<Item> notifications;

    /**
     * One notification as the server sends it. createdAt is kept as the raw string.
     */
    public static class Item {
        @SerializedName("id")         public int id;
        @SerializedName("title")      public String title;
        @SerializedName("message")    public String message;
        @SerializedName("type")       public String type;
        @SerializedName("created_at") public String createdAt;
        /** 0 or 1. */
        @SerializedName("is_read")    public int isRead;
    }
}
