/*
 * Gson model of one career FAQ entry, with each field filled from the JSON key named in its
 * annotation.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class CareerFaq {
    @SerializedName("id")          public int    id;
    @SerializedName("category")    public String category;
    @SerializedName("question")    public String question;
    @SerializedName("answer")      public String answer;
    /**
     * Read from display_order; stays 0 when the key is absent.
     */
    @SerializedName("display_order") public int  displayOrder;
}
