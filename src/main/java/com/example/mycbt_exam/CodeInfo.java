package com.example.mycbt_exam;

// Stores the app activation code info and cached exam results for one application code.
public class CodeInfo {

    /**
     * Defaults are an empty application code and the "trial" code type until they are set.
     */
    public String applicationCode = "";

    public String fullName;

    public String email;

    public String phone;

    public String codeType = "trial";

    public String status;

    public String examStatus;

    public int attemptsAllowed;

    /**
     * Attempts counted by the server and on this device are stored separately; nothing here
     * combines them.
     */
    public int attemptsUsedServer;

    public int attemptsUsedLocal;

    public int lastScore;

    public long lastSyncedAt;

    public boolean isVerified;

    public String deviceFingerprint;

    public String expiryDate;
}
