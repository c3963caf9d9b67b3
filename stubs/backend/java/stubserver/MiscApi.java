// Stand-in backend (stubs/backend): replaces the app's own PHP server, which can't be had.
// Notifications with per-user read state, banner messages, FCM token registration.
package stubserver;

import com.google.gson.JsonObject;

import java.util.*;

import static stubserver.Api.*;

/**
 * Notification routes find the inbox by email, or else by application code, and read or change
 * Store's per-user lists in place. FCM tokens are only stored, keyed by token, so a token that
 * registers again moves to its latest owner.
 */
final class MiscApi {
    private final Store st;
    final Map<String, String> fcm = new LinkedHashMap<>(); // token -> email or code

    MiscApi(Store st, Map<String, Route> r) {
        this.st = st;
        r.put("api_notifications.php:list", q -> withInbox(q, box -> {
            List<Map<String, Object>> out = new ArrayList<>(box);
            Collections.reverse(out);
            return ok("notifications", out, "count", out.size(), "unread_count", unread(box));
        }));
        r.put("api_notifications.php:count", q -> withInbox(q, box -> ok("unread_count", unread(box), "count", unread(box))));
        r.put("api_notifications.php:mark_all_read", q -> withInbox(q, box -> {
            for (Map<String, Object> n : box) n.put("is_read", 1);
            return ok("message", "All notifications marked as read", "unread_count", 0, "count", 0);
        }));
        r.put("api_notifications.php:mark_read", this::markRead);
        r.put("api_notify.php:list", this::notifyList);
        r.put("api_fcm.php:register", this::registerToken);
    }

    private interface BoxAction { Object run(List<Map<String, Object>> box); }

    private Object withInbox(Req r, BoxAction action) {
        String email = r.s("email");
        if (email == null) {
            Store.Code c = st.code(r.s("code"));
            if (c == null) return err("Log in to see your notifications");
            email = c.email;
        }
        return action.run(st.inbox(email));
    }

    private static int unread(List<Map<String, Object>> box) {
        int n = 0;
        for (Map<String, Object> x : box) if ((int) x.get("is_read") == 0) n++;
        return n;
    }

    private Object markRead(Req r) {
        for (List<Map<String, Object>> box : st.inboxes.values())
            for (Map<String, Object> n : box)
                if (n.get("id").equals(r.i("id"))) {
                    n.put("is_read", 1);
                    return ok("message", "Marked as read", "unread_count", unread(box), "count", unread(box));
                }
        return err("Notification not found");
    }

    private Object notifyList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject n : Store.list(st.jamb, "notify_messages")) out.add(m("message", Store.str(n, "message")));
        return ok("messages", out);
    }

    private Object registerToken(Req r) {
        String token = r.s("fcm_token"), email = r.s("email"), code = r.s("application_code");
        if (token == null) return err("fcm_token is required");
        if (email == null && st.code(code) != null) email = st.code(code).email;
        String owner = email != null ? email.toLowerCase() : code != null ? code.toUpperCase() : null;
        if (owner == null) return err("An email or application code is required");
        fcm.put(token, owner);
        return ok("message", "Device registered");
    }
}
