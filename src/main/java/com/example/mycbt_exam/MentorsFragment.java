/*
 * Builds the mentors tab. The view is inflated and wired first, and the "become a mentor" button
 * routes to the application form or to login. The educationist list is then requested from
 * CareerRepository with the spinner showing, and results that arrive after the fragment is
 * detached are dropped.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Lists mentors (educationists), cache first like the other career tabs. */
public class MentorsFragment extends Fragment {
    private RecyclerView rvMentors;
    private ProgressBar progress;
    private TextView tvEmpty;

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup parent, Bundle b) {
        View v = inf.inflate(R.layout.fragment_mentors, parent, false);
        rvMentors = v.findViewById(R.id.rvMentors);
        progress  = v.findViewById(R.id.mentorsProgress);
        tvEmpty   = v.findViewById(R.id.tvMentorsEmpty);
        rvMentors.setLayoutManager(new LinearLayoutManager(getContext()));
        v.findViewById(R.id.btnBecomeMentor).setOnClickListener(view -> {
            // Like the CBT-operator application: a signed-in user with an id applies, others log in first.
            SessionManager session = new SessionManager(requireContext());
            // A logged-in flag alone isn't enough; a user id of 0 also goes to login, because the
            // application form submits that id.
            if (session.isLoggedIn() && session.getUserId() != 0) {
                startActivity(new Intent(getContext(), MentorApplyActivity.class));
            } else {
                Toast.makeText(getContext(), "Please log in to become a mentor.", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        progress.setVisibility(View.VISIBLE);
        CareerRepository.loadEducationists(requireContext(), new CareerRepository.Callback() {
            @Override public void onSuccess(CareerResponse data) {
                // The callback may land after the fragment has left its activity, when its views
                // and context can no longer be used.
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                // A null list is treated as empty and shows the empty label instead of attaching
                // an adapter with nothing in it.
                List<Educationist> list = data.educationists != null ? data.educationists : new ArrayList<>();
                if (list.isEmpty()) { tvEmpty.setVisibility(View.VISIBLE); return; }
                tvEmpty.setVisibility(View.GONE);
                rvMentors.setAdapter(new MentorAdapter(list));
            }
            @Override public void onError(String m) {
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                // The error message overwrites the empty label's text, so one view serves both the
                // no-mentors case and the failure case.
                tvEmpty.setText(m);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
        return v;
    }
}
