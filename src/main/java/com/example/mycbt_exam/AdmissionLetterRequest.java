/*
 * Holds one admission letter request: the application code, name, registration number, year and
 * PIN, set once through the constructor and passed to the submit call.
 */
package com.example.mycbt_exam;

public class AdmissionLetterRequest {
    public String application_code;
    public String full_name;
    public String jamb_reg_no;
    public String admission_year;
    public String pin;

    public AdmissionLetterRequest(String application_code, String full_name, String jamb_reg_no, String admission_year, String pin) {
        this.application_code = application_code;
        this.full_name = full_name;
        this.jamb_reg_no = jamb_reg_no;
        this.admission_year = admission_year;
        this.pin = pin;
    }
}
