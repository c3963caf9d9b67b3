/*
 * Wraps the androidx biometric library: isAvailable reports whether a weak-class biometric is
 * enrolled and usable, and authenticate shows the system prompt and turns its outcomes into calls
 * on Callback. authenticate does not call isAvailable itself.
 */
package com.example.mycbt_exam;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

public class FingerprintHelper {

    public interface Callback {
        void onSuccess();
        void onFailed(String reason);
    }

    /** Returns true if the device can authenticate with an enrolled biometric. */
    public static boolean isAvailable(Context ctx) {
        BiometricManager bm = BiometricManager.from(ctx);
        // BIOMETRIC_WEAK matches the authenticator set given to the prompt, so the check and the
        // dialog accept the same sensors; any other status, such as no hardware or nothing
        // enrolled, yields false.
        int result = bm.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_WEAK);
        return result == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** The reason onFailed gets for a single unmatched attempt; the dialog stays open. */
    public static final String NOT_RECOGNIZED = "Fingerprint not recognized";

    /** Shows the system biometric dialog and returns the result. */
    public static void authenticate(FragmentActivity activity, Callback cb) {
        // The main-thread executor makes every callback below run on the UI thread, so Callback
        // implementations can touch views directly.
        Executor executor = ContextCompat.getMainExecutor(activity);
        BiometricPrompt prompt = new BiometricPrompt(activity, executor,
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(
                            @NonNull BiometricPrompt.AuthenticationResult result) {
                        cb.onSuccess();
                    }
                    @Override
                    public void onAuthenticationError(int code,
                            @NonNull CharSequence errString) {
                        // Errors include the user pressing the "Use password" negative button or
                        // cancelling; the dialog is closed in these cases and the system's error
                        // text is passed through.
                        cb.onFailed(errString.toString());
                    }
                    @Override
                    public void onAuthenticationFailed() {
                        // onFailed can be called several times for one prompt, once per unmatched
                        // attempt and possibly again with an error, so callers compare the reason
                        // with NOT_RECOGNIZED to tell these apart.
                        cb.onFailed(NOT_RECOGNIZED);
                    }
                });

        // A negative button text is required here because device credentials are not among the
        // allowed authenticators; build throws without it.
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Sign in to MyCBT Exam")
                .setSubtitle("Place your finger on the sensor")
                .setNegativeButtonText("Use password")
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                .build();

        prompt.authenticate(info);
    }
}
