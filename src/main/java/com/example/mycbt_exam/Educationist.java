/*
 * Gson model for an educationist profile. It holds identity, contact, institution and
 * social-handle strings keyed by their JSON names, plus a raw verification value that isVerified
 * turns into a boolean.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class Educationist {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("title")
    public String title;

    @SerializedName("bio")
    public String bio;

    @SerializedName("email")
    public String email;

    @SerializedName("phone")
    public String phone;

    @SerializedName("address")
    public String address;

    @SerializedName("specialization")
    public String specialization;

    @SerializedName("institution")
    public String institution;

    // is_verified may arrive as boolean or number. Convert manually.
    @SerializedName("is_verified")
    public Object isVerifiedRaw;

    @SerializedName("avatarUrl")
    public String avatarUrl;

    @SerializedName("whatsapp")
    public String whatsapp;

    @SerializedName("facebook")
    public String facebook;

    @SerializedName("instagram")
    public String instagram;

    @SerializedName("youtube")
    public String youtube;

    @SerializedName("twitter")
    public String twitter;

    @SerializedName("tiktok")
    public String tiktok;

    /**
     * Returns true for a JSON true or for any number whose int value is 1, so 1 and 1.0 count.
     * Null, strings, false and other numbers give false.
     */
    public boolean isVerified() {
        if (isVerifiedRaw instanceof Boolean) return (Boolean) isVerifiedRaw;
        if (isVerifiedRaw instanceof Number) return ((Number) isVerifiedRaw).intValue() == 1;
        return false;
    }
}
