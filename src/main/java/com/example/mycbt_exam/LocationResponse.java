/*
 * Gson fills status and the list of Location items from JSON keys "status" and "data".
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("data")
    public List<Location> data;
}
