/*
 * Request body that Gson serializes to JSON under the keys application_code, full_name and phone,
 * filled in one step by the constructor.
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

public class UpdateProfileRequest {
    @SerializedName("application_code")
    public String applicationCode;
    
    @SerializedName("full_name")
    public String fullName;
    
    @SerializedName("phone")
    public String phone;

    public UpdateProfileRequest(String applicationCode, String fullName, String phone) {
        this.applicationCode = applicationCode;
        this.fullName = fullName;
        this.phone = phone;
    }
}
