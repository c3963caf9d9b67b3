/*
 * Shows a form for suggesting an edit to app content and sends it to the server. onCreateView
 * inflates the layout, fills the category spinner and wires the button to submit. submit checks
 * the session and required inputs, then packs field, current and proposed values into a map inside
 * a SuggestEditRequest. The request is sent with Retrofit's asynchronous enqueue, and the button
 * stays disabled until either callback runs.
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestEditFragment extends Fragment {

    private Spinner spEntityType;
    private TextInputEditText etField, etCurrent, etProposed;
    private Button btnSubmit;

    /**
     * Spinner labels; the selected one is lowercased into the request's entity type, so "Study
     * Tips" is sent as "study tips".
     */
    private final String[] categories = {"Courses", "Alternatives", "Institutions", "FAQs", "Study Tips"};

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_suggest_edit, container, false);

        spEntityType = v.findViewById(R.id.spEditCategory);
        etField      = v.findViewById(R.id.etEditField);
        etCurrent    = v.findViewById(R.id.etEditCurrent);
        etProposed   = v.findViewById(R.id.etEditProposed);
        btnSubmit    = v.findViewById(R.id.btnSubmitEdit);

        ArrayAdapter<String> ad = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item, categories);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spEntityType.setAdapter(ad);

        btnSubmit.setOnClickListener(view -> submit());
        return v;
    }

    private void submit() {
        SessionManager session = new SessionManager(requireContext());
        // A user id of 0 counts as not logged in even when the session flag is set, so no request
        // is ever built with user 0.
        if (!session.isLoggedIn() || session.getUserId() == 0) {
            Toast.makeText(getContext(),
                    "Please log in to suggest edits.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The array is never empty, so the spinner always has a selected item and getSelectedItem
        // does not return null here.
        String category = spEntityType.getSelectedItem().toString().toLowerCase();
        // getText can return null, so each input falls back to an empty string before trimming.
        String field    = etField.getText()    == null ? "" : etField.getText().toString().trim();
        String current  = etCurrent.getText()   == null ? "" : etCurrent.getText().toString().trim();
        String proposed = etProposed.getText()  == null ? "" : etProposed.getText().toString().trim();

        // Only field and proposed are required; an empty current value is still sent as "".
        if (field.isEmpty() || proposed.isEmpty()) {
            Toast.makeText(getContext(), "Field and Proposed Value are required", Toast.LENGTH_SHORT).show();
            return;
        }

        // These three keys become the free-form proposed_data object in the JSON body.
        Map<String, Object> data = new HashMap<>();
        data.put("field",    field);
        data.put("current",  current);
        data.put("proposed", proposed);

        SuggestEditRequest req = new SuggestEditRequest(
                session.getUserId(), category, 1, data);

        // Disabling the button blocks duplicate submissions while the call is in flight; both
        // callbacks turn it back on.
        btnSubmit.setEnabled(false);
        ApiClient.getApi().submitSuggestion(req).enqueue(new Callback<SimpleResponse>() {
            @Override public void onResponse(@NonNull Call<SimpleResponse> call,
                                             @NonNull Response<SimpleResponse> resp) {
                // The response can arrive after the fragment has been detached, when getContext
                // returns null; returning early skips the Toast and view updates.
                if (!isAdded()) return;
                btnSubmit.setEnabled(true);
                SimpleResponse body = resp.body();
                // A non-2xx reply gives a null body in Retrofit, so HTTP errors fall to the
                // failure branch, as does any status other than "success" (case ignored).
                if (body != null && "success".equalsIgnoreCase(body.status)) {
                    Toast.makeText(getContext(),
                            "Suggestion submitted for review!", Toast.LENGTH_LONG).show();
                    // Inputs are cleared only on success, so after a failure the user can resubmit
                    // without retyping.
                    etField.setText("");
                    etCurrent.setText("");
                    etProposed.setText("");
                } else {
                    Toast.makeText(getContext(), "Submission failed.", Toast.LENGTH_SHORT).show();
                }
            }
            @Override public void onFailure(@NonNull Call<SimpleResponse> call,
                                            @NonNull Throwable t) {
                if (!isAdded()) return;
                btnSubmit.setEnabled(true);
                Toast.makeText(getContext(), "Network error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
