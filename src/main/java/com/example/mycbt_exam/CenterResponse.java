/*
 * Gson model of a centers response: status, count and a data list whose CenterData entries give
 * each center's id, name, address, LGA and state.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CenterResponse {
    @SerializedName("status") public String status;
    @SerializedName("count")  public int count;
    @SerializedName("data")   public List<CenterData> data;

    public static class CenterData {
        @SerializedName("id")          public int    id;
        @SerializedName("center_name") public String centerName;
        @SerializedName("address")     public String address;
        @SerializedName("lga")         public String lga;
        @SerializedName("state")       public String state;
    }
}
