// Stand-in backend (stubs/backend): replaces the app's own PHP server, which can't be had.
// Accounts, OTP mail, code login with device binding, code purchases (unpaid until a test pays) and profile.
package stubserver;

import java.util.*;
import java.util.regex.Pattern;

import static stubserver.Api.*;

final class AuthApi {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final long OTP_MS = 15 * 60_000L;
    private final Store st;

    AuthApi(Store st, Map<String, Route> r) {
        this.st = st;
        r.put("api.php:login", this::login);
        r.put("api.php:login_email", this::loginEmail);
        r.put("api.php:register", this::register);
        r.put("api.php:verify_registration", this::verifyRegistration);
        r.put("api.php:resend_registration_otp", this::resendOtp);
        r.put("api.php:forgot_password", this::forgotPassword);
        r.put("api.php:reset_password", this::resetPassword);
        r.put("api.php:retrieve_codes", this::retrieveCodes);
        r.put("api_buy_code.php:init_purchase", this::initPurchase);
        r.put("api_buy_code.php:verify_purchase", this::verifyPurchase);
        r.put("checkout:", this::checkout);
        r.put("purchase-success.php:", q -> page(q, true));
        r.put("purchase-failed.php:", q -> page(q, false));
        r.put("api_profile.php:get_profile", this::getProfile);
        r.put("api_profile.php:upload_avatar", this::uploadAvatar);
        r.put("api_profile.php:delete_avatar", this::deleteAvatar);
        r.put("api_profile.php:create_virtual_account", this::virtualAccount);
        r.put("api_profile.php:change_password", this::changePassword);
    }

    // ── code and password login ───────────────────────────────────────
    private Object login(Req r) {
        Store.Code c = st.code(r.s("application_code"));
        String fp = r.s("device_fingerprint");
        if (c == null) return fail(404, "Invalid application code");
        if (c.device != null && !c.device.equals(fp)) return fail(409, "Code already linked to another device");
        if (st.expired(c)) return fail(403, "This code expired on " + c.expiry);
        if (st.usedUp(c)) return fail(403, "This code has reached its attempt limit (" + c.allowed + ")");
        if (c.device == null && !blank(fp)) c.device = fp;
        Store.Account a = st.owner(c);
        return ok("message", "Login successful", "token", st.token(a), "user", st.user(a, c));
    }

    private Object loginEmail(Req r) {
        Store.Account a = st.find(r.s("email"));
        if (a == null || !st.checkPassword(a, r.f.get("password"))) return fail(401, "Invalid email or password");
        if (!a.verified) return fail(403, "Please verify your email before signing in");
        return ok("message", "Login successful", "token", st.token(a), "user", st.user(a, st.currentCode(a.email)));
    }

    // ── registration and OTPs ─────────────────────────────────────────
    private Object register(Req r) {
        String name = r.s("full_name", "fullName", "name"), email = r.s("email"), phone = r.s("phone");
        String pw = r.f.getOrDefault("password", "");
        if (blank(email)) return err("Email is required", "code", "email_empty");
        if (!EMAIL.matcher(email).matches()) return err("That email address is not valid", "code", "email_invalid");
        if (blank(phone)) return err("Phone number is required", "code", "phone_empty");
        int digits = phone.replaceAll("[^0-9]", "").length();
        if (digits < 10 || digits > 15) return err("Enter a valid phone number", "code", "phone_invalid");
        if (name == null || name.length() < 3) return err("Please enter your full name", "code", "name_invalid");
        if (pw.length() < 6) return err("Password must be at least 6 characters", "code", "password_weak");
        Store.Account a = st.find(email);
        if (a != null && a.verified) return err("An account with this email already exists", "code", "email_exists");
        for (Store.Account o : st.accounts.values())
            if (o != a && o.verified && phone.equals(o.phone))
                return err("This phone number is already registered", "code", "phone_exists");
        a = st.account(email, name, phone);
        a.fullName = name; a.phone = phone;
        st.setPassword(a, pw);
        sendOtp(a);
        return ok("message", "We sent a verification code to " + a.email, "next_step", "verify_otp", "email", a.email);
    }

    private void sendOtp(Store.Account a) {
        a.otp = Store.randomDigits(6);
        a.otpUntil = System.currentTimeMillis() + OTP_MS;
        st.mail(a.email, "otp", "Your verification code", "Your verification code is " + a.otp, "otp", a.otp);
    }

    private Object verifyRegistration(Req r) {
        Store.Account a = st.find(r.s("email"));
        if (a == null || a.password == null) return err("No registration found for this email");
        if (a.verified) return err("This account is already verified. Please sign in.");
        if (a.otp == null || System.currentTimeMillis() > a.otpUntil) return err("The verification code has expired. Request a new code.");
        if (!a.otp.equals(r.s("otp_code", "otp", "code"))) return err("Invalid verification code");
        a.verified = true;
        a.otp = null;
        return ok("message", "Account verified", "token", st.token(a), "user", st.user(a, st.currentCode(a.email)));
    }

    private Object resendOtp(Req r) {
        Store.Account a = st.find(r.s("email"));
        if (a == null || a.password == null) return err("No registration found for this email");
        if (a.verified) return err("This account is already verified");
        sendOtp(a);
        return ok("message", "A new code was sent to " + a.email);
    }

    private Object forgotPassword(Req r) {
        Store.Account a = st.find(r.s("email"));
        if (a == null || a.password == null || !a.verified) return err("No account found for this email");
        a.resetOtp = Store.randomDigits(6);
        a.resetUntil = System.currentTimeMillis() + OTP_MS;
        st.mail(a.email, "reset", "Password reset code", "Your password reset code is " + a.resetOtp, "reset_code", a.resetOtp);
        return ok("message", "A reset code was sent to " + a.email, "email", a.email);
    }

    private Object resetPassword(Req r) {
        Store.Account a = st.find(r.s("email"));
        String otp = r.s("otp_code", "otp", "code"), pw = r.s("new_password", "password");
        if (a == null || a.resetOtp == null) return err("No reset was requested for this email");
        if (System.currentTimeMillis() > a.resetUntil) return err("The reset code has expired");
        if (!a.resetOtp.equals(otp)) return err("Invalid reset code");
        if (pw == null || pw.length() < 6) return err("Password must be at least 6 characters", "code", "password_weak");
        st.setPassword(a, pw);
        a.resetOtp = null;
        return ok("message", "Password reset. You can now sign in.");
    }

    private Object retrieveCodes(Req r) {
        String email = r.s("email");
        List<Store.Code> list = email == null ? List.of() : st.codesOf(email);
        if (list.isEmpty()) return err("No codes found for this email", "count", 0);
        List<String> codes = new ArrayList<>();
        StringBuilder body = new StringBuilder("Your exam codes:\n");
        for (Store.Code c : list) {
            codes.add(c.code);
            body.append(c.code).append(" (").append(c.type).append(", ").append(st.status(c)).append(")\n");
        }
        st.mail(email, "codes", "Your exam codes", body.toString(), "codes", codes);
        return ok("message", "We sent " + codes.size() + " code(s) to " + email.toLowerCase(), "count", codes.size());
    }

    // ── buying codes: unpaid until a test's own call pays the reference ─
    private Object initPurchase(Req r) {
        String name = r.s("full_name"), email = r.s("email"), phone = r.s("phone"), type = r.s("code_type"), ref = r.s("referral_code");
        int qty = r.i("quantity");
        if (blank(name) || blank(phone)) return err("Name and phone are required");
        if (email == null || !EMAIL.matcher(email).matches()) return err("A valid email is required");
        if (!"trial".equals(type) && !"lifetime".equals(type)) return err("Unknown code type");
        if (qty < 1 || qty > 20) return err("Quantity must be between 1 and 20");
        if (!blank(ref)) {
            Store.Account owner = st.byReferral(ref);
            if (owner == null) return err("Invalid referral code");
            if (owner.email.equalsIgnoreCase(email)) return err("You cannot use your own referral code");
        }
        Store.Purchase p = new Store.Purchase();
        p.ref = "PAY-" + Store.randomHex(6).toUpperCase();
        p.kind = "codes"; p.email = email.toLowerCase(); p.name = name; p.phone = phone; p.type = type;
        p.referral = blank(ref) ? null : ref.toUpperCase(); p.qty = qty; p.createdAt = Store.now();
        p.unit = st.exam.getAsJsonObject("code_types").getAsJsonObject(type).get("price").getAsDouble();
        p.amount = p.unit * qty;
        st.purchases.put(p.ref, p);
        return ok("message", "Payment initialised", "reference", p.ref, "amount", p.amount, "quantity", qty,
                "unit_price", p.unit, "authorization_url", st.base + "checkout?reference=" + p.ref);
    }

    private Object verifyPurchase(Req r) {
        Store.Purchase p = st.purchases.get(r.s("reference"));
        if (p == null || !"codes".equals(p.kind)) return fail(404, "Unknown payment reference");
        if (!p.paid) return fail(402, "Payment not completed yet", "reference", p.ref);
        if (p.codes.isEmpty()) mintFor(p);
        Store.Code first = st.code(p.codes.get(0));
        return ok("message", "Payment verified", "reference", p.ref, "codes", p.codes, "quantity", p.qty,
                "amount", p.amount, "email", p.email, "expiry_date", first.expiry);
    }

    private void mintFor(Store.Purchase p) {
        Store.Account buyer = st.account(p.email, p.name, p.phone);
        for (int i = 0; i < p.qty; i++) p.codes.add(st.mint(p.email, p.type).code);
        st.mail(p.email, "purchase", "Your exam codes", "Your " + p.type + " code(s): " + String.join(", ", p.codes), "codes", p.codes);
        st.notify(p.email, "Purchase successful", p.qty + " " + p.type + " code(s) were added to your account", "purchase");
        Store.Account referrer = p.referral == null ? null : st.byReferral(p.referral);
        if (referrer != null) {
            double bonus = Math.round(p.amount * st.exam.get("referral_rate").getAsDouble() * 100) / 100.0;
            referrer.wallet += bonus;
            referrer.earned += bonus;
            if (buyer.referredBy == null) buyer.referredBy = referrer.referralCode;
            st.notify(referrer.email, "Referral bonus", "You earned " + bonus + " from " + p.name + "'s purchase", "referral");
        }
    }

    /** The payment page authorization_url points at: it offers the callback only once the reference is paid. */
    private Object checkout(Req r) {
        Store.Purchase p = st.purchases.get(r.s("reference"));
        if (p == null) return html("Checkout", "<p>Unknown payment reference.</p>");
        String back = "codes".equals(p.kind) ? st.base + "purchase-success.php?reference=" + p.ref
                : st.base + "api_submissions.php?action=verify_cbt_payment&reference=" + p.ref;
        if (p.paid)
            return html("Paid", "<meta http-equiv='refresh' content='0;url=" + esc(back) + "'><p>Paid. <a href='" + esc(back) + "'>Continue</a></p>");
        String cancel = "codes".equals(p.kind) ? "<p><a href='" + esc(st.base + "purchase-failed.php?reference=" + p.ref) + "'>Cancel</a></p>" : "";
        return html("Checkout", "<meta http-equiv='refresh' content='3'><h3>Pay &#8358;" + p.amount + "</h3>"
                + "<p>Reference " + esc(p.ref) + ": payment pending. This test server takes no payments.</p>" + cancel);
    }

    private Object page(Req r, boolean success) {
        Store.Purchase p = st.purchases.get(r.s("reference"));
        String state = p == null ? "unknown reference" : p.paid ? "paid" : "not paid";
        return html(success ? "Purchase" : "Payment failed", "<p>Payment " + esc(r.s("reference")) + ": " + state + ".</p>");
    }

    // ── profile ───────────────────────────────────────────────────────
    private Object getProfile(Req r) {
        Store.Code c = st.code(r.s("application_code"));
        if (c == null) return err("Invalid application code");
        return ok("user", st.user(st.owner(c), c));
    }

    private Object uploadAvatar(Req r) {
        Store.Code c = st.code(r.s("application_code"));
        if (c == null) return err("Invalid application code");
        byte[] img = r.files.get("avatar");
        if (img == null || img.length == 0) return err("No image received");
        Store.Account a = st.owner(c);
        dropAvatar(a);
        String name = "avatars/" + a.id + "-" + Store.randomHex(4) + ".jpg";
        st.files.put(name, img);
        a.avatarUrl = st.base + "files/" + name;
        return ok("message", "Photo updated", "avatar_url", a.avatarUrl, "size", img.length);
    }

    private Object deleteAvatar(Req r) {
        Store.Code c = st.code(r.s("application_code"));
        if (c == null) return err("Invalid application code");
        Store.Account a = st.owner(c);
        if (a.avatarUrl == null) return err("No photo to remove");
        dropAvatar(a);
        return ok("message", "Photo removed");
    }

    private void dropAvatar(Store.Account a) {
        if (a.avatarUrl != null) st.files.remove(a.avatarUrl.substring(a.avatarUrl.indexOf("files/") + 6));
        a.avatarUrl = null;
    }

    private Object virtualAccount(Req r) {
        Store.Code c = st.code(r.s("application_code"));
        if (c == null) return err("Invalid application code");
        String nin = r.s("nin");
        if (nin == null || !nin.matches("\\d{11}")) return err("NIN must be 11 digits");
        Store.Account a = st.owner(c);
        if (a.vAccount == null) {
            a.nin = nin;
            a.vAccount = "99" + String.format("%08d", a.id * 7919 % 100_000_000);
            a.vAccountName = "WALLET/" + (a.fullName == null ? a.email : a.fullName.toUpperCase());
            a.vBank = "Test Bank";
        }
        return ok("message", "Funding account ready", "user", st.user(a, c));
    }

    private Object changePassword(Req r) {
        Store.Code c = st.code(r.s("application_code"));
        if (c == null) return err("Invalid application code");
        Store.Account a = st.owner(c);
        if (a.password == null) return err("This account has no password yet. Register with this email first.");
        if (!st.checkPassword(a, r.f.get("current_password"))) return err("Current password is incorrect");
        String pw = r.f.getOrDefault("new_password", "");
        if (pw.length() < 6) return err("New password must be at least 6 characters");
        st.setPassword(a, pw);
        st.mail(a.email, "notice", "Password changed", "Your password was changed.");
        return ok("message", "Password changed successfully");
    }
}
