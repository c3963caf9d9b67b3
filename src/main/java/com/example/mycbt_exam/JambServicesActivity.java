/*
 * Fetches the JAMB service list from the server and shows one tappable row per service name. A tap
 * opens a screen chosen by the service's normalized code. Each paid screen receives its price as
 * an extra, with a fixed fallback when the server price is not positive. A login check runs before
 * any routing, and the isLoaded flag stops onResume from fetching again once one load has
 * succeeded.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JambServicesActivity extends AppCompatActivity {

    private LinearLayout llServicesContainer;
    private ProgressBar progressBar;
    private SessionManager session;

    // Smart Cache Flag
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jamb_services);

        AppChromeHelper.attachFooter(this);

        session = new SessionManager(this);

        // Setup Header using Helper
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnMenuTop).setOnClickListener(v -> AppChromeHelper.showDrawer(this));

        llServicesContainer = findViewById(R.id.llServicesContainer);
        progressBar = findViewById(R.id.progressBar);
    }

    /**
     * onResume also runs after onCreate, so this covers the first load. isLoaded is set only on a
     * success reply, so failed loads are retried whenever the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isLoaded) {
            loadServices();
        }
    }

    private void loadServices() {
        // The list is hidden while loading. Both callbacks hide the spinner, but only onResponse
        // shows the list again.
        progressBar.setVisibility(View.VISIBLE);
        llServicesContainer.setVisibility(View.GONE);

        ApiClient.getApi().getJambServices().enqueue(new Callback<JambServiceModel>() {
            @Override
            public void onResponse(Call<JambServiceModel> call, Response<JambServiceModel> response) {
                progressBar.setVisibility(View.GONE);
                llServicesContainer.setVisibility(View.VISIBLE);

                // Status is compared from the literal, so a missing status counts as a failure.
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().status)) {
                    isLoaded = true;
                    List<JambServiceModel.ServiceData> services = response.body().data;
                    populateList(services);
                } else {
                    // The container is visible here but keeps whatever rows it had before, which
                    // is none on the first attempt.
                    Toast.makeText(JambServicesActivity.this, "Failed to load services", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JambServiceModel> call, Throwable t) {
                // The container stays hidden after a transport failure, leaving an empty screen
                // until a later onResume retries.
                progressBar.setVisibility(View.GONE);
                NetworkUtils.handleError(JambServicesActivity.this, t);
            }
        });
    }

    private void populateList(List<JambServiceModel.ServiceData> services) {
        // Removing old rows first keeps a repeated populate from duplicating entries.
        llServicesContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);

        for (JambServiceModel.ServiceData service : services) {
            View row = inflater.inflate(R.layout.item_jamb_service, llServicesContainer, false);
            TextView tvName = row.findViewById(R.id.tvServiceName);
            tvName.setText(service.serviceName);

            // Each lambda captures its own service object, so a tapped row routes with that row's
            // code and price.
            row.setOnClickListener(v -> openService(service));
            llServicesContainer.addView(row);
        }
    }

    /**
     * Strict Routing Logic: Prevents unauthenticated access to service pages.
     * Matches service_code cleanly and passes the dynamic price parameter.
     */
    private void openService(JambServiceModel.ServiceData service) {
        // 🔒 1. STRICT AUTHENTICATION CHECK
        if (!session.isLoggedIn()) {
            // When not logged in, nothing is routed and the login screen opens instead.
            Toast.makeText(this, "Please log in to access JAMB Services.", Toast.LENGTH_LONG).show();
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivity(loginIntent);
            return; // Kills the execution here so no further routing occurs
        }

        // 2. ROUTING LOGIC (Only runs if logged in)
        Intent intent;
        // Trimming and lowercasing lets a code like " Score_Check " match score_check. A null code
        // becomes empty and falls to the default branch.
        String code = service.serviceCode != null ? service.serviceCode.trim().toLowerCase() : "";

        switch (code) {
            case "admission_status":
                intent = new Intent(this, AdmissionStatusActivity.class);
                // A price of 0 or less is replaced by COMMON_CHECK_PRICE, so a price of 0 sends
                // 500.0. The other paid cases follow the same pattern with their own fallback.
                intent.putExtra("service_price", service.price > 0 ? service.price : COMMON_CHECK_PRICE);
                break;

            case "original_result":
                intent = new Intent(this, OriginalJambResultActivity.class);
                // This service falls back to 2100.00 rather than the common price.
                intent.putExtra("service_price", service.price > 0 ? service.price : 2100.00);
                break;

            case "result_reprint":
                intent = new Intent(this, ResultReprintActivity.class);
                intent.putExtra("service_price", service.price > 0 ? service.price : COMMON_CHECK_PRICE);
                break;

            case "score_check":
                intent = new Intent(this, JambScoreCheckActivity.class);
                intent.putExtra("service_price", service.price > 0 ? service.price : COMMON_CHECK_PRICE);
                break;

            case "admission_letter":
                intent = new Intent(this, AdmissionLetterActivity.class);
                // This service falls back to 1600.00 rather than the common price.
                intent.putExtra("service_price", service.price > 0 ? service.price : 1600.00);
                break;

            case "profile_code":
                intent = new Intent(this, ProfileCodeActivity.class);
                intent.putExtra("service_price", service.price > 0 ? service.price : COMMON_CHECK_PRICE);
                break;

            // Both codes open the e-PIN purchase screen preset to UTME, with no price extra.
            case "buy_epin":
            case "buy_epin_utme":
                intent = new Intent(this, BuyEpinActivity.class);
                intent.putExtra("default_type", "UTME");
                break;

            case "buy_epin_de":
                intent = new Intent(this, BuyEpinActivity.class);
                intent.putExtra("default_type", "DE");
                break;

            // This screen opens with no extras at all.
            case "ssce_upload":
                intent = new Intent(this, SsceUploadActivity.class);
                break;

            case "ssce_screenshot":
                intent = new Intent(this, SsceScreenshotActivity.class);
                intent.putExtra("service_price", service.price > 0 ? service.price : COMMON_CHECK_PRICE);
                break;

            // Any unlisted code, including the empty one produced from a null code, opens the
            // generic screen.
            default:
                // Generic Fallback for unlisted API endpoints
                intent = new Intent(this, GenericJambServiceActivity.class);
                intent.putExtra("service_name", service.serviceName);
                intent.putExtra("service_code", code); // Clean code passed
                // Unlike the named cases, the raw price is passed with no fallback, so 0 or a
                // negative value reaches the generic screen as it is.
                intent.putExtra("service_price", service.price);
                break;
        }

        // Execute the routed Activity
        startActivity(intent);
    }

    /**
     * Shared fallback fee for several routed services. It equals the 500.0 default that
     * JambScoreCheckActivity applies on its own.
     */
    private static final double COMMON_CHECK_PRICE = 500.00;
}
