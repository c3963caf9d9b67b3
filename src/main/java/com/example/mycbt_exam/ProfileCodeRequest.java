/*
 * Plain holder built by ProfileCodeActivity from the session application code, the trimmed name
 * and identifier, and the entered PIN, then passed to submitProfileCodeRequest.
 */
package com.example.mycbt_exam;

public class ProfileCodeRequest {
    public String application_code, full_name, identifier, pin;
    public ProfileCodeRequest(String application_code, String full_name, String identifier, String pin) {
        this.application_code = application_code; this.full_name = full_name; this.identifier = identifier; this.pin = pin;
    }
}
