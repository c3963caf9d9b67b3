/*
 * Purchase reply as Gson reads it: status, message, reference, amount, quantity, unit price and an
 * authorization_url. When a numeric key is absent, its field stays 0.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class BuyResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("reference")
    public String reference;

    @SerializedName("amount")
    public double amount;

    @SerializedName("quantity")
    public int quantity;

    @SerializedName("unit_price")
    public double unitPrice;

    @SerializedName("authorization_url")
    public String authorizationUrl;
}
