/*
 * Shows a list of Educationist records as mentor cards in a RecyclerView, filling text, an avatar,
 * and contact buttons. onBindViewHolder shows each contact button only when its value is non-blank
 * and wires it to an intent. Dial, email and link actions all go through start, which shows a
 * toast instead of failing when no app can handle the intent. The constructor keeps the list it is
 * given without copying it, so changes to it show only after the adapter is notified.
 */
package com.example.mycbt_exam;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MentorAdapter extends RecyclerView.Adapter<MentorAdapter.VH> {
    /**
     * The caller's list, kept as is; getItemCount and onBindViewHolder read it directly.
     */
    private final List<Educationist> items;
    public MentorAdapter(List<Educationist> items) { this.items = items; }

    @NonNull @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mentor, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int pos) {
        Educationist e = items.get(pos);
        Context ctx = h.itemView.getContext();

        // Every field is set on each bind, with null becoming empty text or a dash for the name,
        // so a reused row never keeps the previous mentor's text.
        h.tvName.setText(e.name != null ? e.name : "—");
        h.tvTitle.setText(e.title != null ? e.title : "");
        h.tvInst.setText(e.institution != null ? e.institution : "");
        h.tvSpec.setText(e.specialization != null ? e.specialization : "");
        h.tvBio.setText(e.bio != null ? e.bio : "");
        // The escaped prefix character is added only when an address exists.
        h.tvAddress.setText(e.address != null ? "\uD83D\uDCCD " + e.address : "");
        h.tvVerified.setVisibility(e.isVerified() ? View.VISIBLE : View.GONE);

        // Portrait
        ColorStateList orangeTint =
                ColorStateList.valueOf(
                        ContextCompat.getColor(ctx, R.color.brand_orange));
        // Tint and placeholder are reset on every bind because holders are reused. A loaded photo
        // clears the tint so it shows its own colours, and a failed load puts the tinted
        // placeholder back.
        h.ivAvatar.setImageTintList(orangeTint);
        h.ivAvatar.setImageResource(R.drawable.ic_person_white);
        if (e.avatarUrl != null && !e.avatarUrl.isEmpty()) {
            ImageLoaderUtil.loadInto(h.ivAvatar, e.avatarUrl,
                    bmp -> h.ivAvatar.setImageTintList(null),
                    reason -> {
                        h.ivAvatar.setImageTintList(orangeTint);
                        h.ivAvatar.setImageResource(R.drawable.ic_person_white);
                    });
        }

        // WhatsApp
        if (isPresent(e.whatsapp)) {
            h.btnWhatsApp.setVisibility(View.VISIBLE);
            h.btnWhatsApp.setOnClickListener(v -> {
                // Strips every non-digit and then swaps a leading 0 for 234, so "(0801) 234-5678"
                // becomes "08012345678" and then "2348012345678".
                String phone = e.whatsapp.replaceAll("[^0-9]", "");
                if (phone.startsWith("0")) phone = "234" + phone.substring(1);
                openUrl(ctx, "https://wa.me/" + phone);
            });
        } else h.btnWhatsApp.setVisibility(View.GONE);

        // Call
        if (isPresent(e.phone)) {
            h.btnCall.setVisibility(View.VISIBLE);
            h.btnCall.setOnClickListener(v -> {
                // The raw phone value is used unchanged here, unlike the WhatsApp link;
                // ACTION_DIAL only opens the dialer and does not place the call.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + e.phone));
                start(ctx, i, "No app to place this call");
            });
        } else h.btnCall.setVisibility(View.GONE);

        // Email
        if (isPresent(e.email)) {
            h.btnEmail.setVisibility(View.VISIBLE);
            h.btnEmail.setOnClickListener(v -> {
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + e.email));
                start(ctx, i, "No app to send this email");
            });
        } else h.btnEmail.setVisibility(View.GONE);

        // Social links
        h.btnFacebook.setVisibility(isPresent(e.facebook) ? View.VISIBLE : View.GONE);
        h.btnInstagram.setVisibility(isPresent(e.instagram) ? View.VISIBLE : View.GONE);
        h.btnTwitter.setVisibility(isPresent(e.twitter) ? View.VISIBLE : View.GONE);

        h.btnFacebook.setOnClickListener(v -> openUrl(ctx, ensure(e.facebook, "https://facebook.com/")));
        h.btnInstagram.setOnClickListener(v -> openUrl(ctx, ensure(e.instagram, "https://instagram.com/")));
        h.btnTwitter.setOnClickListener(v -> openUrl(ctx, ensure(e.twitter, "https://twitter.com/")));
    }

    private boolean isPresent(String s) { return s != null && !s.trim().isEmpty(); }
    private String ensure(String handle, String prefix) {
        if (handle == null) return "";
        if (handle.startsWith("http")) return handle;
        return prefix + handle.replace("@", "");
    }
    private void openUrl(Context ctx, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        start(ctx, i, "No app to open this link");
    }
    /** Shows noApp instead of crashing when no app can handle the intent. */
    private void start(Context ctx, Intent i, String noApp) {
        try {
            ctx.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ctx, noApp, Toast.LENGTH_SHORT).show();
        }
    }

    @Override public int getItemCount() { return items.size(); }

    /**
     * Looks up each card's views once when the holder is made, so binding does no findViewById
     * calls.
     */
    static class VH extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName, tvTitle, tvInst, tvSpec, tvBio, tvAddress, tvVerified;
        LinearLayout llSocialRow;
        ImageButton btnWhatsApp, btnCall, btnEmail, btnFacebook, btnInstagram, btnTwitter;
        VH(@NonNull View v) {
            super(v);
            ivAvatar    = v.findViewById(R.id.ivMentorAvatar);
            tvName      = v.findViewById(R.id.tvMentorName);
            tvTitle     = v.findViewById(R.id.tvMentorTitle);
            tvInst      = v.findViewById(R.id.tvMentorInstitution);
            tvSpec      = v.findViewById(R.id.tvMentorSpecialization);
            tvBio       = v.findViewById(R.id.tvMentorBio);
            tvAddress   = v.findViewById(R.id.tvMentorAddress);
            tvVerified  = v.findViewById(R.id.tvMentorVerified);
            llSocialRow = v.findViewById(R.id.llMentorSocial);
            btnWhatsApp = v.findViewById(R.id.btnMentorWhatsApp);
            btnCall     = v.findViewById(R.id.btnMentorCall);
            btnEmail    = v.findViewById(R.id.btnMentorEmail);
            btnFacebook = v.findViewById(R.id.btnMentorFacebook);
            btnInstagram= v.findViewById(R.id.btnMentorInstagram);
            btnTwitter  = v.findViewById(R.id.btnMentorTwitter);
        }
    }
}
