/*
 * Request body that opens an AI tutor session with the user's code, name, language, purpose and
 * time limit. speech_enabled is an int flag, not a boolean.
 */
package com.example.mycbt_exam;

public class AiStartRequest {
    public String application_code;
    public String full_name;
    public String language;
    public int speech_enabled;
    public String purpose;
    public int time_limit;

    public AiStartRequest(String code, String name, String lang, int speech, String purp, int time) {
        this.application_code = code;
        this.full_name = name;
        this.language = lang;
        this.speech_enabled = speech;
        this.purpose = purp;
        this.time_limit = time;
    }
}
