/*
 * Withdrawal request body that Gson serializes with the application code, the amount and the
 * destination bank account details. The amount is a double, so it is written as a JSON number,
 * unlike the wallet balance that User reads as a string.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class WithdrawRequest {
    @SerializedName("application_code")
    public String applicationCode;
    
    @SerializedName("amount")
    public double amount;
    
    @SerializedName("account_number")
    public String accountNumber;
    
    @SerializedName("account_name")
    public String accountName;
    
    @SerializedName("bank_name")
    public String bankName;

    public WithdrawRequest(String applicationCode, double amount, String accountNumber, String accountName, String bankName) {
        this.applicationCode = applicationCode;
        this.amount = amount;
        this.accountNumber = accountNumber;
        this.accountName = accountName;
        this.bankName = bankName;
    }
}
