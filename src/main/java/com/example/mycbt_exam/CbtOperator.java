/*
 * Gson model of a CBT centre operator with contact details, rating figures and state and LGA
 * location. Ints and the double read 0 when their keys are absent.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

/** CBT centre operator. */
public class CbtOperator {
    @SerializedName("id")        public int    id;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("name")      public String name;
    @SerializedName("address")   public String address;

    @SerializedName("phone")
    public String phone;

    @SerializedName("email")
    public String email;

    @SerializedName("whatsapp")
    public String whatsapp;

    /**
     * The rating, review and first avatar keys use camelCase JSON names, while the other fields
     * use snake_case.
     */
    @SerializedName("averageRating")
    public double averageRating;

    @SerializedName("reviewCount")
    public int reviewCount;

    @SerializedName("avatarUrl")
    public String avatarUrl;

    /**
     * A second avatar key is read as well. The adapter uses avatarUrl when it has text and
     * otherwise falls back to this one.
     */
    @SerializedName("avatar_url")
    public String avatarUrlFallback;

    @SerializedName("state_id")
    public int stateId;

    @SerializedName("state_name")
    public String stateName;

    @SerializedName("lga_id")
    public int lgaId;

    @SerializedName("lga_name")
    public String lgaName;
}
