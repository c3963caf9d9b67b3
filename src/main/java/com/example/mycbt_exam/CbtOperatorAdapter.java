/*
 * Renders a list of CBT operators as cards. Each card shows the name, location and address, a
 * five-star rating with review count, and an avatar loaded from a URL over a tinted placeholder.
 * WhatsApp, call and email buttons appear only when the matching field has text. Tapping a card
 * opens the detail screen with the operator passed as JSON. Every external action goes through
 * start(), which turns a missing handler app into a toast.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

public class CbtOperatorAdapter extends RecyclerView.Adapter<CbtOperatorAdapter.VH> {

    /**
     * The list is fixed at construction, and the adapter has no method to swap it.
     */
    private final List<CbtOperator> items;

    public CbtOperatorAdapter(List<CbtOperator> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cbt_operator, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int pos) {
        CbtOperator op  = items.get(pos);
        Context     ctx = h.itemView.getContext();

        h.tvName.setText(op.name != null ? op.name : "—");

        String addressText;
        if (op.address != null)    addressText = op.address;
        else                       addressText = "No address";
        // The location line is added only when both names are present. Example: lgaName "Ikeja",
        // stateName "Lagos" and a null address give "Ikeja, Lagos" over "No address".
        if (op.stateName != null && op.lgaName != null) {
            addressText = op.lgaName + ", " + op.stateName + "\n" + addressText;
        }
        h.tvAddress.setText(addressText);

        // Rating
        h.tvStars.setText(buildStars(op.averageRating));
        // Example: rating 4.26 with 3 reviews gives "4.3  ·  3 reviews", and exactly 1 review
        // drops the "s". Locale.US keeps the decimal point a dot.
        if (op.reviewCount > 0) {
            h.tvRatingSummary.setText(String.format(Locale.US,
                    "%.1f  ·  %d review%s",
                    op.averageRating,
                    op.reviewCount,
                    op.reviewCount == 1 ? "" : "s"));
        } else {
            h.tvRatingSummary.setText("No reviews yet");
        }

        // Photo placeholder colour while loading.
        ColorStateList orangeTint =
                ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.brand_orange));
        // The tint and placeholder are reset on every bind, because a recycled holder may still
        // show the previous operator's photo.
        h.ivImage.setImageTintList(orangeTint);
        h.ivImage.setImageResource(R.drawable.ic_person_white);

        String imgUrl = (op.avatarUrl != null && !op.avatarUrl.isEmpty())
                ? op.avatarUrl : op.avatarUrlFallback;

        if (imgUrl != null && !imgUrl.isEmpty()) {
            // On success the tint is cleared so the photo shows in its own colours; on error the
            // tinted placeholder is restored. With no URL at all, the placeholder simply stays.
            ImageLoaderUtil.loadInto(h.ivImage, imgUrl,
                    bmp -> h.ivImage.setImageTintList(null),
                    err -> {
                        h.ivImage.setImageTintList(orangeTint);
                        h.ivImage.setImageResource(R.drawable.ic_person_white);
                    });
        }

        // Tap card → detail page
        h.itemView.setOnClickListener(v -> {
            Intent it = new Intent(ctx, CbtOperatorDetailActivity.class);
            // The detail screen receives the whole operator as JSON under the "cbt_json" extra.
            it.putExtra("cbt_json", new Gson().toJson(op));
            ctx.startActivity(it);
        });

        // Visibility is set in both branches, because a recycled holder keeps whatever the last
        // bind left.
        if (isPresent(op.whatsapp)) {
            h.btnWhatsApp.setVisibility(View.VISIBLE);
            h.btnWhatsApp.setOnClickListener(v -> {
                // Strips non-digits and replaces a leading 0 with 234. Example: "0801 234 5678"
                // becomes "08012345678", then "2348012345678", giving wa.me/2348012345678.
                String cleanPhone = op.whatsapp.replaceAll("[^0-9]", "");
                if (cleanPhone.startsWith("0"))
                    cleanPhone = "234" + cleanPhone.substring(1);
                openUrl(ctx, "https://wa.me/" + cleanPhone);
            });
        } else {
            h.btnWhatsApp.setVisibility(View.GONE);
        }

        if (isPresent(op.phone)) {
            h.btnCall.setVisibility(View.VISIBLE);
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
            // the raw phone string is used unstripped.
            h.btnCall.setOnClickListener(v -> start(ctx,
                    new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + op.phone)),
                    "No app to place this call"));
        } else {
            h.btnCall.setVisibility(View.GONE);
        }

        if (isPresent(op.email)) {
            h.btnEmail.setVisibility(View.VISIBLE);
            // ACTION_SENDTO with a mailto URI limits the chooser to email apps.
            h.btnEmail.setOnClickListener(v -> start(ctx,
                    new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + op.email)),
                    "No email app found"));
        } else {
            h.btnEmail.setVisibility(View.GONE);
        }
    }

    /**
     * Rounds to the nearest whole star and clamps to 0..5. Example: 3.5 rounds to 4 and gives
     * "★★★★☆"; a negative rating gives five empty stars.
     */
    private String buildStars(double rating) {
        int full = (int) Math.round(rating);
        if (full < 0) full = 0;
        if (full > 5) full = 5;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++) sb.append(i < full ? "★" : "☆");
        return sb.toString();
    }

    /**
     * Blank or whitespace-only strings count as absent.
     */
    private boolean isPresent(String val) {
        return val != null && !val.trim().isEmpty();
    }

    private void openUrl(Context ctx, String url) {
        start(ctx, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "No app to open this link");
    }

    /**
     * When no app can handle the intent, the noApp toast is shown instead of letting
     * ActivityNotFoundException escape.
     */
    private void start(Context ctx, Intent intent, String noApp) {
        // ActivityNotFoundException is the only failure caught; the noApp text is shown as a short
        // toast.
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ctx, noApp, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        ImageView     ivImage;
        TextView      tvName, tvAddress, tvStars, tvRatingSummary, tvRatingCta;
        ImageButton   btnWhatsApp, btnCall, btnEmail;

        VH(@NonNull View v) {
            super(v);
            ivImage          = v.findViewById(R.id.ivCbtImage);
            tvName           = v.findViewById(R.id.tvCbtName);
            tvAddress        = v.findViewById(R.id.tvCbtAddress);
            tvStars          = v.findViewById(R.id.tvCbtStars);
            tvRatingSummary  = v.findViewById(R.id.tvCbtRatingSummary);
            tvRatingCta      = v.findViewById(R.id.tvCbtRatingCta);
            btnWhatsApp      = v.findViewById(R.id.btnCbtWhatsApp);
            btnCall          = v.findViewById(R.id.btnCbtCall);
            btnEmail         = v.findViewById(R.id.btnCbtEmail);
        }
    }
}
