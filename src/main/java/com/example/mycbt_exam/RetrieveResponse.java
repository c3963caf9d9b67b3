/*
 * Reply to the code-retrieval call; count stays 0 when the JSON omits it.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class RetrieveResponse {
    @SerializedName("status")  public String status;
    @SerializedName("message") public String message;
    @SerializedName("count")   public int count;
}
