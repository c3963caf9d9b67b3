/*
 * Gson fills the withdrawal reply into public fields: status and message at the top level, amounts
 * under data.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a referral-wallet withdrawal. */
public class WithdrawResponse {
    @SerializedName("status")  public String status;
    @SerializedName("message") public String message;
    @SerializedName("data")    public Data data;

    /** Amounts are doubles: they are formatted with "%,.2f". */
    public static class Data {
        /**
         * The alternate key lets a reply that spells the key "newBalance" fill the same field.
         */
        @SerializedName(value = "new_balance", alternate = "newBalance") public double newBalance;
        @SerializedName("amount")      public double amount;
    }
}
