/*
 * Request body for a code purchase with contact details, quantity, referral code and code type.
 * Each field carries a Gson @SerializedName, so renaming a Java field leaves its JSON key
 * unchanged.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class BuyRequest {
    @SerializedName("full_name")
    public String fullName;

    @SerializedName("email")
    public String email;

    @SerializedName("phone")
    public String phone;

    @SerializedName("quantity")
    public int quantity;

    @SerializedName("referral_code")
    public String referralCode;

    @SerializedName("code_type")
    public String codeType;

    public BuyRequest(String fullName, String email, String phone, int quantity, String referralCode, String codeType) {
        this.fullName = fullName;
        this.email = email;
        this.phone = phone;
        this.quantity = quantity;
        this.referralCode = referralCode;
        this.codeType = codeType;
    }
}
