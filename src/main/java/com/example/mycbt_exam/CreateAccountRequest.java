/*
 * Request body pairing an application code with an NIN, sent under those field names.
 */
package com.example.mycbt_exam;

public class CreateAccountRequest {
    public String application_code;
    public String nin;

    public CreateAccountRequest(String application_code, String nin) {
        this.application_code = application_code;
        this.nin = nin;
    }
}
