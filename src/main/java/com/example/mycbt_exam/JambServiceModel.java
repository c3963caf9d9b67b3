/*
 * Gson model for the list of JAMB services. It holds a status plus entries giving each service's
 * id, code, display name, price and endpoint string; the code and price decide which screen opens
 * and what fee it shows.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JambServiceModel {
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public List<ServiceData> data;

    public static class ServiceData {
        @SerializedName("id")
        public int id;

        @SerializedName("service_code")
        public String serviceCode;

        @SerializedName("service_name")
        public String serviceName;

        @SerializedName("price")
        public double price;

        @SerializedName("api_endpoint")
        public String apiEndpoint;
    }
}
