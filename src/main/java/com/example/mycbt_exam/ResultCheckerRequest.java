/*
 * Plain holder for a result-checker request, set once by the constructor; its field names are
 * snake_case, unlike the annotated response classes.
 */
package com.example.mycbt_exam;

public class ResultCheckerRequest {
    public String application_code;
    public String exam_type;
    public int quantity;
    public String pin;

    public ResultCheckerRequest(String application_code, String exam_type, int quantity, String pin) {
        this.application_code = application_code;
        this.exam_type = exam_type;
        this.quantity = quantity;
        this.pin = pin;
    }
}
