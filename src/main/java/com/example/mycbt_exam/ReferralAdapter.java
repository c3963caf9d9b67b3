/*
 * Binds a list of referred users into RecyclerView rows. onCreateViewHolder inflates one item
 * binding per holder, and onBindViewHolder copies the user at that position into the name, email
 * and status views held by VH.
 */
package com.example.mycbt_exam;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mycbt_exam.databinding.ItemReferralBinding;

import java.util.List;

/** Rows of the referral history: name, email and status of each referred user. */
public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.VH> {

    private final List<ReferredUser> users;

    /**
     * Stores the caller's list reference itself, so later changes to that list show only after the
     * caller notifies the adapter.
     */
    public ReferralAdapter(List<ReferredUser> users) {
        this.users = users;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(ItemReferralBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(VH h, int position) {
        ReferredUser u = users.get(position);
        h.b.tvName.setText(u.fullName);
        h.b.tvEmail.setText(u.email);
        // The status is shown as the server sends it.
        h.b.tvStatus.setText(u.status);
    }

    /**
     * A null list reports zero rows, so onBindViewHolder is never called against it.
     */
    @Override public int getItemCount() { return users == null ? 0 : users.size(); }

    static class VH extends RecyclerView.ViewHolder {
        /**
         * The binding is inflated once per holder, so binding a row only sets text and never looks
         * views up.
         */
        final ItemReferralBinding b;

        VH(ItemReferralBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
