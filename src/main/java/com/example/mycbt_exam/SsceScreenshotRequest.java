/*
 * Holds the application code, name, registration number and PIN that SsceScreenshotActivity sends
 * with a screenshot request; the constructor only stores its arguments.
 */
package com.example.mycbt_exam;

public class SsceScreenshotRequest {
    public String application_code;
    public String full_name;
    public String jamb_reg_no;
    public String pin;

    public SsceScreenshotRequest(String application_code, String full_name, String jamb_reg_no, String pin) {
        this.application_code = application_code;
        this.full_name = full_name;
        this.jamb_reg_no = jamb_reg_no;
        this.pin = pin;
    }
}
