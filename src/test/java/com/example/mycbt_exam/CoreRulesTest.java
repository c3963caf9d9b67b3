/*
 * Checks the stored-session rules that sign-in relies on: when SessionManager counts as logged in,
 * what saveSession and saveFromLocalCode keep, and what logout leaves behind in
 * LocalCredentialManager. A further test requires DeviceUtils to give the same device fingerprint
 * on every call.
 */
package com.example.mycbt_exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session and device rules the sign-in jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void offlineCodeAndTokenSignIn() {
        SessionManager s = new SessionManager(ctx);
        // A fresh SessionManager on the test context starts logged out before any code or token is
        // set.
        assertFalse(s.isLoggedIn());
        s.setApplicationCode("ABCDEFGH1234");
        // A token plus an application code is enough to count as logged in; the test expects this
        // without any server call.
        s.setToken("OFFLINE_ABCDEFGH1234");
        assertTrue(s.isLoggedIn());
        assertTrue(s.hasActiveCode());
    }

    @Test
    public void serverSessionWithoutCodeKeepsContactDetails() {
        SessionManager s = new SessionManager(ctx);
        s.setEmail("ada@example.com");
        s.setPhone("08012345678");
        s.setAvatarUrl("http://127.0.0.1/a.jpg");
        User u = new User();
        u.id = 7;
        u.fullName = "Ada Obi";
        s.saveSession(u, "tok");
        assertTrue(s.isLoggedIn());
        // The user carries no application code, so the session has none and no active code, while
        // the email, phone and avatar set earlier are kept.
        assertEquals("", s.getApplicationCode());
        assertFalse(s.hasActiveCode());
        assertEquals("ada@example.com", s.getEmail());
        assertEquals("08012345678", s.getPhone());
        assertEquals("http://127.0.0.1/a.jpg", s.getAvatarUrl());
    }

    @Test
    public void localCodeSignInThenLogoutKeepsOfflineCredentials() {
        CodeInfo info = new CodeInfo();
        info.applicationCode = "ABCDEFGH1234";
        info.fullName = "Ada Obi";
        info.attemptsAllowed = 3;
        info.attemptsUsedLocal = 1;
        SessionManager s = new SessionManager(ctx);
        s.saveFromLocalCode(info);
        assertTrue(s.isLoggedIn());
        assertEquals("Ada Obi", s.getFullName());
        // Attempts used are taken from the code record's local count, here 1 of 3 allowed.
        assertEquals(1, s.getAttemptsUsed());

        User u = new User();
        u.email = "ada@example.com";
        u.applicationCode = "ABCDEFGH1234";
        LocalCredentialManager cred = new LocalCredentialManager(ctx);
        cred.saveCredentials(u, "secret1");
        s.logout();
        assertFalse(s.isLoggedIn());
        assertEquals("", s.getApplicationCode());
        // Logout clears the session's code, but the credentials saved beforehand still verify the
        // code and keep the email for a later offline sign-in.
        assertTrue(cred.verifyCode("ABCDEFGH1234"));
        assertEquals("ada@example.com", cred.getEmail());
    }

    @Test
    public void fingerprintIsStable() {
        String fp = DeviceUtils.getFingerprint(ctx);
        assertEquals(fp, DeviceUtils.getFingerprint(ctx));
        // The fingerprint must be non-empty and differ from "unknown_device", and two calls on the
        // same context must match.
        assertNotEquals("unknown_device", fp);
        assertFalse(fp.isEmpty());
    }
}
