/*
 * Body that sends one chat message to the AI session with the given id.
 */
package com.example.mycbt_exam;

public class AiChatRequest {
    public int session_id;
    public String message;

    public AiChatRequest(int sid, String msg) {
        session_id = sid;
        message = msg;
    }
}
