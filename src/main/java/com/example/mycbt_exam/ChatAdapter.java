/*
 * Shows a chat as user and AI message bubbles, with an optional typing-indicator row after the
 * last message. setTyping toggles that row, and getItemCount, getItemViewType and onBindViewHolder
 * all treat position messages.size() as the indicator while isTyping is true. Binding the
 * indicator starts three looping bounce animations whose animators the adapter keeps in fields.
 * Recycling the indicator holder, or binding it again, cancels them.
 */
package com.example.mycbt_exam;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_USER   = 1;
    private static final int TYPE_AI     = 2;
    private static final int TYPE_TYPING = 3;  // Typing indicator

    /**
     * Stored as passed in, so messages the caller adds appear only once the adapter is notified.
     */
    private final List<AiSessionResponse.ChatMessage> messages;
    private boolean isTyping = false;

    // Animators for typing dots
    private ObjectAnimator dot1Anim, dot2Anim, dot3Anim;

    public ChatAdapter(List<AiSessionResponse.ChatMessage> messages) {
        this.messages = messages;
    }

    public void setTyping(boolean typing) {
        this.isTyping = typing;
        // A full refresh, which adds or removes the extra indicator row.
        notifyDataSetChanged();
    }

    public boolean isTyping() { return isTyping; }

    @Override
    public int getItemViewType(int position) {
        // The indicator check comes first because messages.get(messages.size()) would throw; any
        // sender other than exactly "user" is drawn as AI, and sender must not be null.
        if (position == messages.size() && isTyping) return TYPE_TYPING;
        return messages.get(position).sender.equals("user") ? TYPE_USER : TYPE_AI;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_USER) {
            return new UserViewHolder(inflater.inflate(R.layout.item_chat_user, parent, false));
        } else if (viewType == TYPE_AI) {
            return new AiViewHolder(inflater.inflate(R.layout.item_chat_ai, parent, false));
        } else {
            return new TypingViewHolder(inflater.inflate(R.layout.item_chat_typing, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides what to bind, so message rows read text by position while the
        // indicator row needs no data.
        if (holder instanceof UserViewHolder) {
            ((UserViewHolder) holder).tvMsg.setText(messages.get(position).message);
        } else if (holder instanceof AiViewHolder) {
            ((AiViewHolder) holder).tvMsg.setText(messages.get(position).message);
        } else if (holder instanceof TypingViewHolder) {
            startTypingAnimation(
                    ((TypingViewHolder) holder).dot1,
                    ((TypingViewHolder) holder).dot2,
                    ((TypingViewHolder) holder).dot3
            );
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof TypingViewHolder) {
            // Only the indicator holder owns the shared animators, so other rows leave them
            // running.
            stopAnimations();
        }
    }

    @Override
    public int getItemCount() {
        // Example: three messages while typing gives four rows, the last being the indicator.
        return messages.size() + (isTyping ? 1 : 0);
    }

    // ── Typing Animation (3 bouncing dots) ───────────────────────────────────

    private void startTypingAnimation(View dot1, View dot2, View dot3) {
        // Cancels any running set first, so only one set of dot animators exists at a time.
        stopAnimations();

        dot1Anim = createBounceAnimation(dot1, 0);
        // Delays of 0, 150 and 300 ms stagger the dots; the delay applies only to the first run,
        // so repeats keep the offset.
        dot2Anim = createBounceAnimation(dot2, 150);
        dot3Anim = createBounceAnimation(dot3, 300);

        dot1Anim.start();
        dot2Anim.start();
        dot3Anim.start();
    }

    private ObjectAnimator createBounceAnimation(View dot, long startDelay) {
        // Bounce up and down
        ObjectAnimator anim = ObjectAnimator.ofFloat(dot, "translationY", 0, -8, 0);
        anim.setDuration(600);
        anim.setStartDelay(startDelay);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.RESTART);
        return anim;
    }

    /**
     * Nulling each animator after cancelling makes repeated calls safe no-ops.
     */
    private void stopAnimations() {
        if (dot1Anim != null) { dot1Anim.cancel(); dot1Anim = null; }
        if (dot2Anim != null) { dot2Anim.cancel(); dot2Anim = null; }
        if (dot3Anim != null) { dot3Anim.cancel(); dot3Anim = null; }
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView tvMsg;
        UserViewHolder(View v) {
            super(v);
            tvMsg = v.findViewById(R.id.tvUserMsg);
        }
    }

    static class AiViewHolder extends RecyclerView.ViewHolder {
        TextView tvMsg;
        AiViewHolder(View v) {
            super(v);
            tvMsg = v.findViewById(R.id.tvAiMsg);
        }
    }

    // ViewHolder for typing indicator (3 dots)
    static class TypingViewHolder extends RecyclerView.ViewHolder {
        View dot1, dot2, dot3;
        TypingViewHolder(View v) {
            super(v);
            dot1 = v.findViewById(R.id.dot1);
            dot2 = v.findViewById(R.id.dot2);
            dot3 = v.findViewById(R.id.dot3);
        }
    }
}
