/*
 * Shows the CBT operator list loaded through CareerRepository and narrows it by state and LGA
 * spinners whose options come from the API. onCreateView binds views and starts the state request.
 * onResume and a default-network callback both call loadOperators, which refills allOperators and
 * hands off to applyFilter. The callback is registered in onViewCreated and removed in
 * onDestroyView. The spinner listeners only change currentStateId and currentLgaId and re-run
 * applyFilter on the cached list, so changing a filter never refetches operators.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CbtOperatorsFragment extends Fragment {

    private static final String TAG = "CbtOpsFragment";

    private RecyclerView rvCbt;
    private ProgressBar  progress;
    private TextView     tvEmpty;
    private Button       btnRegister;
    private Spinner      spFilterState, spFilterLga;

    /**
     * Unfiltered result of the last successful load; final, so it is cleared and refilled in
     * place, and onError checks it to decide whether earlier data stays on screen.
     */
    private final List<CbtOperator> allOperators = new ArrayList<>();

    // Filter state — populated after spinners are set up
    private List<Location> filterStatesList = new ArrayList<>();
    /**
     * Indexes line up with LGA spinner positions, with index 0 holding the id-0 "All LGAs" entry;
     * it stays empty until a state is picked.
     */
    private List<Location> filterLgasList   = new ArrayList<>();
    /**
     * Both spinner listeners return early while this is false; loadFilterStates sets it on success
     * and on failure alike.
     */
    private boolean filtersReady  = false;
    /**
     * Zero means no filter on that level, because applyFilter only compares ids greater than zero.
     */
    private int currentStateId = 0;
    private int currentLgaId   = 0;

    // ── Real-time network listener ───────────────────────────────────────
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Kept so unregisterNetworkCallback reaches the same manager the callback was registered with.
     */
    private ConnectivityManager cm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cbt_operators, parent, false);

        rvCbt        = v.findViewById(R.id.rvCbtOperators);
        progress     = v.findViewById(R.id.cbtOpsProgress);
        tvEmpty      = v.findViewById(R.id.tvCbtOpsEmpty);
        btnRegister  = v.findViewById(R.id.btnApplyCbt);
        spFilterState= v.findViewById(R.id.spFilterState);
        spFilterLga  = v.findViewById(R.id.spFilterLga);

        rvCbt.setLayoutManager(new LinearLayoutManager(getContext()));

        // Requires both a logged-in session and a non-zero user id, so a session with user id 0 is
        // sent to login.
        btnRegister.setOnClickListener(view -> {
            SessionManager session = new SessionManager(requireContext());
            if (session.isLoggedIn() && session.getUserId() != 0) {
                startActivity(new Intent(getContext(), CbtOperatorApplicationActivity.class));
            } else {
                Toast.makeText(getContext(), "Please log in to register a CBT center.", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });

        setupFilterSpinners();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Register live network callback so the list reloads the moment internet returns
        registerNetworkCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every return to the foreground, not only on first display.
        loadOperators();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated so the callback stops touching this
        // fragment's views once they are gone.
        unregisterNetworkCallback();
    }

    // ─────────────────────────────────────────────────────────────────────
    // NETWORK CALLBACK — appears/reloads list the instant internet returns
    // ─────────────────────────────────────────────────────────────────────

    private void registerNetworkCallback() {
        if (getContext() == null) return;
        cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;

        // onAvailable runs on a ConnectivityManager thread, hence the hop to the UI thread before
        // loadOperators touches views; when a default network already exists at registration it
        // fires at once, so startup can load twice alongside onResume.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Network returned — silently refresh the list
                if (!isAdded()) return;
                // requireActivity throws if the fragment is detached, which is why isAdded is
                // checked first.
                requireActivity().runOnUiThread(() -> {
                    Log.d(TAG, "Network restored — refreshing CBT list silently");
                    loadOperators();
                });
            }
        };

        try {
            // Any failure to register is swallowed, leaving onResume as the only refresh trigger.
            cm.registerDefaultNetworkCallback(networkCallback);
        } catch (Exception ignored) {}
    }

    private void unregisterNetworkCallback() {
        if (cm != null && networkCallback != null) {
            try {
                // Errors from unregistering are ignored; nulling both fields below makes a second
                // call a no-op.
                cm.unregisterNetworkCallback(networkCallback);
            } catch (Exception ignored) {}
        }
        networkCallback = null;
        cm = null;
    }

    // ─────────────────────────────────────────────────────────────────────
    // FILTER SPINNERS
    // ─────────────────────────────────────────────────────────────────────

    private void setupFilterSpinners() {
        spFilterState.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int pos, long id) {
                if (!filtersReady) return;
                // Guards against a position outside the list, for example when the states request
                // failed and the list is still the initial empty one.
                if (pos < 0 || pos >= filterStatesList.size()) return;
                int sid = filterStatesList.get(pos).id;
                currentStateId = sid;
                // The old LGA belongs to the previous state, so it is cleared; applyFilter then
                // runs at once with the state filter alone while the new LGAs load.
                currentLgaId   = 0;
                loadFilterLgas(sid);
                applyFilter();
            }
            @Override public void onNothingSelected(android.widget.AdapterView<?> parent) {}
        });

        spFilterLga.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int pos, long id) {
                if (!filtersReady) return;
                if (pos < 0 || pos >= filterLgasList.size()) return;
                // Positions map straight into filterLgasList because the spinner names were built
                // from it in the same order.
                currentLgaId = filterLgasList.get(pos).id;
                applyFilter();
            }
            @Override public void onNothingSelected(android.widget.AdapterView<?> parent) {}
        });

        // Listeners are attached before the states request, so they exist once its adapter is set.
        loadFilterStates();
    }

    private void loadFilterStates() {
        com.example.mycbt_exam.ApiClient.getApi().getStates().enqueue(new retrofit2.Callback<LocationResponse>() {
            @Override
            public void onResponse(retrofit2.Call<LocationResponse> call, retrofit2.Response<LocationResponse> resp) {
                if (!isAdded()) return;
                if (resp.body() != null && resp.body().data != null) {
                    // The response list is used directly and "All States" (id 0) is put at index
                    // 0, shifting API states down one: spinner position 1 is the first state
                    // returned.
                    filterStatesList = resp.body().data;
                    filterStatesList.add(0, new Location(0, "All States"));
                    List<String> names = new ArrayList<>();
                    for (Location l : filterStatesList) names.add(l.name);
                    ArrayAdapter<String> ad = new ArrayAdapter<>(getContext(),
                            android.R.layout.simple_spinner_item, names);
                    ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spFilterState.setAdapter(ad);
                }
                // Set even when the body or its data is null, so the listeners are unblocked
                // either way.
                filtersReady = true;
            }
            @Override
            public void onFailure(retrofit2.Call<LocationResponse> call, Throwable t) {
                Log.w(TAG, "loadFilterStates failed (offline?)", t);
                filtersReady = true; // mark ready so spinner listener doesn't stay blocked
            }
        });
    }

    private void loadFilterLgas(int stateId) {
        // For "All States" no request is made; the LGA spinner gets a single "All LGAs" entry
        // matching id 0 in filterLgasList.
        if (stateId == 0) {
            filterLgasList.clear();
            filterLgasList.add(new Location(0, "All LGAs"));
            ArrayAdapter<String> ad = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_item, new String[]{"All LGAs"});
            ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFilterLga.setAdapter(ad);
            return;
        }
        com.example.mycbt_exam.ApiClient.getApi().getLgas(stateId).enqueue(new retrofit2.Callback<LocationResponse>() {
            @Override
            public void onResponse(retrofit2.Call<LocationResponse> call, retrofit2.Response<LocationResponse> resp) {
                if (!isAdded()) return;
                if (resp.body() != null && resp.body().data != null) {
                    filterLgasList = resp.body().data;
                    // Same layout as the state list: id 0 at position 0 clears the LGA filter.
                    filterLgasList.add(0, new Location(0, "All LGAs"));
                    List<String> names = new ArrayList<>();
                    for (Location l : filterLgasList) names.add(l.name);
                    ArrayAdapter<String> ad = new ArrayAdapter<>(getContext(),
                            android.R.layout.simple_spinner_item, names);
                    ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spFilterLga.setAdapter(ad);
                }
            }
            @Override
            public void onFailure(retrofit2.Call<LocationResponse> call, Throwable t) {
                // The LGA list and adapter from before are left in place.
                Log.w(TAG, "loadFilterLgas failed (offline?)", t);
            }
        });
    }

    // ─────────────────────────────────────────────────────────────────────
    // LOAD OPERATORS
    // ─────────────────────────────────────────────────────────────────────

    private void loadOperators() {
        if (getContext() == null) return;

        // Progress shows and the empty message hides for the whole request; both callbacks hide
        // progress again.
        progress.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);

        CareerRepository.loadCbtOperators(requireContext(), new CareerRepository.Callback() {
            @Override
            public void onSuccess(CareerResponse data) {
                // The callback can arrive after the view is destroyed, so views are only touched
                // while the fragment is added.
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                // A null response or null operator list counts as an empty list, which applyFilter
                // reports as nothing cached yet.
                List<CbtOperator> list = (data != null && data.cbtOperators != null)
                        ? data.cbtOperators : new ArrayList<>();
                allOperators.clear();
                allOperators.addAll(list);
                applyFilter();
            }

            @Override
            public void onError(String message) {
                if (!isAdded()) return;
                // When operators were loaded before, an error leaves the previous list and filter
                // on screen.
                progress.setVisibility(View.GONE);
                // Only show empty state if nothing has been loaded yet
                if (allOperators.isEmpty()) {
                    tvEmpty.setText("No CBT centers cached yet.\n\n" +
                            "Connect to the internet once to load the list, then it will be available offline.");
                    tvEmpty.setVisibility(View.VISIBLE);
                    rvCbt.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Keeps an operator only if it matches each non-zero id; with state 25 and LGA 0, every
     * operator whose stateId is 25 passes whatever its lgaId.
     */
    private void applyFilter() {
        List<CbtOperator> filtered = new ArrayList<>();
        for (CbtOperator op : allOperators) {
            if (currentStateId > 0 && op.stateId != currentStateId) continue;
            if (currentLgaId   > 0 && op.lgaId   != currentLgaId)   continue;
            filtered.add(op);
        }
        // A fresh adapter is set on every call rather than updating the previous one.
        rvCbt.setAdapter(new CbtOperatorAdapter(filtered));
        if (filtered.isEmpty()) {
            // An empty allOperators means nothing was loaded; otherwise the filter excluded every
            // operator.
            if (allOperators.isEmpty()) {
                tvEmpty.setText("No CBT centers cached yet.\n\nConnect once to load the list.");
            } else {
                tvEmpty.setText("No verified CBT centers found for this location.");
            }
            tvEmpty.setVisibility(View.VISIBLE);
            rvCbt.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvCbt.setVisibility(View.VISIBLE);
        }
    }
}
