/*
 * Gson model for the referrals reply. It holds status and message at the top level, plus a Data
 * object with the referral code, wallet figures, referral count and the list of referred users.
 * ReferralActivity treats status "success" (any case) with non-null data as a valid load.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Wrapper for the referrals response. */
public class ReferralResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("referral_code")
        public String referralCode;

        @SerializedName("referral_link")
        public String referralLink;

        /**
         * The amount and count fields are primitives, so when the JSON omits them they stay 0
         * instead of null.
         */
        @SerializedName("wallet_balance")
        public double walletBalance;

        @SerializedName("total_earned")
        public double totalEarned;

        @SerializedName("total_withdrawn")
        public double totalWithdrawn;

        @SerializedName("pending_withdrawal")
        public double pendingWithdrawal;

        @SerializedName("total_referrals")
        public int totalReferrals;

        @SerializedName("referrals")
        public List<ReferredUser> referrals;
    }
}
