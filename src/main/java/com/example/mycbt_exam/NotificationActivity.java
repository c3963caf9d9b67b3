/*
 * Loads the notifications for the session's email and application code into a shared items list
 * that the inner Adapter reads directly. load, markRead and markAllRead each call the API and, on
 * success, change items and then call showList, which toggles the empty label and redraws every
 * row. Read state lives only in each item's isRead field: 0 shows the dot and makes the row
 * tappable.
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The user's notifications; tapping an unread one marks it read, "Mark all read" marks every one. */
public class NotificationActivity extends AppCompatActivity {

    /**
     * Owned by the activity and read by the adapter. It changes only in Retrofit callbacks, which
     * run on the main thread on Android, and each change is followed by showList.
     */
    private final List<NotificationsResponse.Item> items = new ArrayList<>();
    private RecyclerView rvNotifications;
    private ProgressBar notifProgress;
    private TextView tvNotifEmpty, tvNotifMarkAll;
    private String email, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        rvNotifications = findViewById(R.id.rvNotifications);
        notifProgress = findViewById(R.id.notifProgress);
        tvNotifEmpty = findViewById(R.id.tvNotifEmpty);
        tvNotifMarkAll = findViewById(R.id.tvNotifMarkAll);

        // Same identifiers as Home's badge: blank values are sent as null.
        SessionManager session = new SessionManager(this);
        // A non-blank value is passed exactly as stored, without trimming.
        email = session.getEmail().trim().isEmpty() ? null : session.getEmail();
        code = session.getApplicationCode().trim().isEmpty() ? null : session.getApplicationCode();

        rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must be in place before load, because showList calls getAdapter() without a
        // null check.
        rvNotifications.setAdapter(new Adapter());
        tvNotifMarkAll.setOnClickListener(v -> markAllRead());
        load();
    }

    /** Fetches the list; on a failure the list shows what it held (empty at first) and a toast says so. */
    private void load() {
        notifProgress.setVisibility(View.VISIBLE);
        // email and code may both be null; the request is sent either way.
        ApiClient.getApi().getNotifications(email, code).enqueue(new Callback<NotificationsResponse>() {
            @Override public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> resp) {
                notifProgress.setVisibility(View.GONE);
                NotificationsResponse body = resp.body();
                // Cleared on any reply, so an HTTP error or a non-success status empties the list,
                // whereas onFailure keeps what was there.
                items.clear();
                if (body != null && "success".equalsIgnoreCase(body.status) && body.notifications != null) {
                    items.addAll(body.notifications);
                }
                showList();
            }
            @Override public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                notifProgress.setVisibility(View.GONE);
                showList();
                // showList still runs so that a failed first load shows the empty label instead of
                // a blank screen.
                Toast.makeText(NotificationActivity.this, "Could not load notifications", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showList() {
        tvNotifEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // A full redraw each time, since mark-read and mark-all change only fields and no
        // positions are tracked.
        rvNotifications.getAdapter().notifyDataSetChanged();
    }

    /** Marks one notification read on the server; its dot goes only once the server agrees. */
    private void markRead(NotificationsResponse.Item item) {
        ApiClient.getApi().markNotificationRead(item.id).enqueue(new Callback<NotificationsResponse>() {
            @Override public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> resp) {
                // A refused or failed mark is silent and leaves the dot, so tapping the row again
                // retries it.
                if (resp.body() == null || !"success".equalsIgnoreCase(resp.body().status)) return;
                item.isRead = 1;
                showList();
            }
            @Override public void onFailure(Call<NotificationsResponse> call, Throwable t) {}
        });
    }

    /** Marks every notification of this email/code read on the server, then clears every dot. */
    private void markAllRead() {
        ApiClient.getApi().markAllNotificationsRead(email, code).enqueue(new Callback<NotificationsResponse>() {
            @Override public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> resp) {
                if (resp.body() == null || !"success".equalsIgnoreCase(resp.body().status)) {
                    Toast.makeText(NotificationActivity.this, "Failed.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Items are updated in place instead of reloaded, so no second request is made.
                for (NotificationsResponse.Item i : items) i.isRead = 1;
                showList();
                Toast.makeText(NotificationActivity.this, "All marked as read", Toast.LENGTH_SHORT).show();
            }
            // On failure the list is left alone and every dot stays.
            @Override public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                Toast.makeText(NotificationActivity.this, "Network error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** One row per notification: title, message, date, type and the unread dot. */
    private class Adapter extends RecyclerView.Adapter<Adapter.VH> {
        class VH extends RecyclerView.ViewHolder {
            final TextView tvTitle, tvBody, tvDate, tvType;
            final View dot;
            VH(View v) {
                super(v);
                tvTitle = v.findViewById(R.id.tvNotifTitle);
                tvBody = v.findViewById(R.id.tvNotifBody);
                tvDate = v.findViewById(R.id.tvNotifDate);
                tvType = v.findViewById(R.id.tvNotifType);
                dot = v.findViewById(R.id.ivNotifUnreadDot);
            }
        }

        @Override public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
        }

        @Override public void onBindViewHolder(VH h, int pos) {
            NotificationsResponse.Item n = items.get(pos);
            h.tvTitle.setText(n.title != null ? n.title : "");
            h.tvBody.setText(n.message != null ? n.message : "");
            h.tvDate.setText(n.createdAt != null ? n.createdAt : "");
            h.tvType.setText(n.type != null ? n.type : "");
            // Any isRead other than 0 counts as read.
            h.dot.setVisibility(n.isRead == 0 ? View.VISIBLE : View.GONE);
            // The click is bound on every bind; a read row gets a listener that does nothing, so a
            // recycled view never acts on a stale item.
            h.itemView.setOnClickListener(v -> { if (n.isRead == 0) markRead(n); });
        }

        @Override public int getItemCount() { return items.size(); }
    }
}
