/*
 * Gson-mapped purchase verification reply: status, message, reference, issued codes, quantity,
 * amount, email and expiry date. When the codes key is absent, the list keeps its empty default
 * rather than being null.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PurchaseVerifyResponse {
    @SerializedName("status")     public String status;
    @SerializedName("message")    public String message;
    @SerializedName("reference")  public String reference;
    @SerializedName("codes")      public List<String> codes = new ArrayList<>();
    @SerializedName("quantity")   public int quantity;
    @SerializedName("amount")     public double amount;
    @SerializedName("email")      public String email;
    @SerializedName("expiry_date") public String expiryDate;
}
