package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class BrochureCategory {
    @SerializedName("id")   public int id;
    @SerializedName("name") public String name;
}
