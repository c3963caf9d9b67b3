package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

// <summary>
///     Request body for registering/updating a device's FCM token against
///     an account: {email, application_code, fcm_token}.
public class DeviceTokenRequest {
    @SerializedName("email")
    public String email;

    @SerializedName("application_code")
    public String applicationCode;

    @SerializedName("fcm_token")
    public String fcmToken;

    /**
     * Arguments go in the order email, application code, token, matching the JSON keys above.
     */
    public DeviceTokenRequest(String email, String code, String token) {
        this.email           = email;
        this.applicationCode = code;
        this.fcmToken        = token;
    }
}
