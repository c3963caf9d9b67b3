package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class NotifyMessage {
    @SerializedName("message") public String message;
}
