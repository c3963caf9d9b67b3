/*
 * Request body for an E-PIN purchase. BuyEpinActivity.executeRequest builds it from the session's
 * application code, the form fields, the chosen type and the transaction PIN, using snake_case
 * fields with no serialization annotations.
 */
package com.example.mycbt_exam;

public class BuyEpinRequest {
    public String application_code;
    public String full_name;
    public String email;
    public String profile_code;
    public String epin_type;
    public String pin;

    public BuyEpinRequest(String application_code, String full_name, String email, String profile_code, String epin_type, String pin) {
        this.application_code = application_code;
        this.full_name = full_name;
        this.email = email;
        this.profile_code = profile_code;
        this.epin_type = epin_type;
        this.pin = pin;
    }
}
