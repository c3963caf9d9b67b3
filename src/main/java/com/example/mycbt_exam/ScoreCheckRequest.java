/*
 * Carries the four values of a score-check request; the constructor copies its arguments unchanged
 * into public snake_case fields.
 */
package com.example.mycbt_exam;

public class ScoreCheckRequest {
    public String application_code;
    public String full_name;
    public String identifier;
    public String pin;

    public ScoreCheckRequest(String app_id, String name, String id, String pin) {
        this.application_code = app_id;
        this.full_name = name;
        this.identifier = id;
        this.pin = pin;
    }
}
