/*
 * Plain holder for the five values of a result request, set once through the constructor.
 */
package com.example.mycbt_exam;

public class JambResultRequest {
    public String application_code;
    public String full_name;
    public String jamb_reg_no;
    public String exam_year;
    public String pin;

    /**
     * Stores the arguments unchanged; the snake_case field names match the key style of the
     * response models.
     */
    public JambResultRequest(String application_code, String full_name, String jamb_reg_no, String exam_year, String pin) {
        this.application_code = application_code;
        this.full_name = full_name;
        this.jamb_reg_no = jamb_reg_no;
        this.exam_year = exam_year;
        this.pin = pin;
    }
}
