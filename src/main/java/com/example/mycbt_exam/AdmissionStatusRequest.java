/*
 * Request body for an admission status check; under Gson's default naming, its snake_case field
 * names become the JSON keys.
 */
package com.example.mycbt_exam;

public class AdmissionStatusRequest {
    public String application_code;
    public String full_name;
    public String jamb_reg_no;
    public String pin;

    public AdmissionStatusRequest(String app_code, String name, String reg_no, String pin) {
        this.application_code = app_code;
        this.full_name = name;
        this.jamb_reg_no = reg_no;
        this.pin = pin;
    }
}
