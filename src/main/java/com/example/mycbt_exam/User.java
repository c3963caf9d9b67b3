/*
 * Account record that Gson fills from JSON, mapping each snake_case key to a field. It covers
 * profile details, the latest exam results, the wallet and virtual bank account, and the linked
 * code's type, expiry, attempts and status.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("id") public int id;
    @SerializedName("full_name") public String fullName;
    @SerializedName("email") public String email;
    @SerializedName("phone") public String phone;
    @SerializedName("application_code") public String applicationCode;
    @SerializedName("nin") public String nin;
    @SerializedName("score") public int score;
    @SerializedName("correct_answers") public int correctAnswers;
    @SerializedName("wrong_answers") public int wrongAnswers;
    @SerializedName("time_taken") public int timeTaken;
    /**
     * Kept as a String, so any arithmetic on the balance needs parsing first.
     */
    @SerializedName("wallet_balance") public String walletBalance;
    @SerializedName("total_questions") public int totalQuestions;
    @SerializedName("virtual_account_number") public String virtualAccountNumber;
    @SerializedName("account_name") public String accountName;
    @SerializedName("bank_name") public String bankName;
    @SerializedName("exam_status") public String examStatus;
    @SerializedName("avatar_url") public String avatarUrl;
    @SerializedName("code_type") public String codeType;
    @SerializedName("expiry_date") public String expiryDate;
    /**
     * Gson leaves int fields at 0 when their key is absent, so a zero here can also mean the value
     * was not sent.
     */
    @SerializedName("attempts_allowed") public int attemptsAllowed;
    @SerializedName("attempts_used") public int attemptsUsed;
    @SerializedName("status") public String status;
}
