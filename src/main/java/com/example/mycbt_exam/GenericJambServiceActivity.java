/*
 * Form screen shared by several services: intent extras supply the title, code and price, and the
 * user fills in full name, JAMB registration and year. Submitting only checks that all three are
 * non-empty and then shows a "Coming Soon" dialog; nothing is sent anywhere.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import java.util.Locale;

public class GenericJambServiceActivity extends AppCompatActivity {

    private EditText etFullName, etJambReg, etYear;
    private TextView tvTitle, tvServiceFee;
    private String serviceName, serviceCode;
    private double servicePrice;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_jamb_service);

        session = new SessionManager(this);
        serviceName = getIntent().getStringExtra("service_name");
        serviceCode = getIntent().getStringExtra("service_code");
        // A missing price extra falls back to 0.0, which is displayed as "₦0.00".
        servicePrice = getIntent().getDoubleExtra("service_price", 0.0);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        tvTitle = findViewById(R.id.tvGenericTitle);
        tvServiceFee = findViewById(R.id.tvGenericFee);

        etFullName = findViewById(R.id.etGenFullName);
        etJambReg = findViewById(R.id.etGenJambReg);
        etYear = findViewById(R.id.etGenYear);
        MaterialButton btnSubmit = findViewById(R.id.btnGenSubmit);

        tvTitle.setText(serviceName);
        // Locale.US fixes the grouping and decimal separators regardless of device locale, so
        // 2500.5 shows as "₦2,500.50".
        tvServiceFee.setText(String.format(Locale.US, "₦%,.2f", servicePrice));

        // The stored session name is prefilled only when present and stays editable.
        if (session.getFullName() != null) {
            etFullName.setText(session.getFullName());
        }

        btnSubmit.setOnClickListener(v -> {
            String fName = etFullName.getText().toString().trim();
            String reg = etJambReg.getText().toString().trim();
            String year = etYear.getText().toString().trim();

            // Fields are trimmed first, so a field holding only spaces counts as empty.
            if (fName.isEmpty() || reg.isEmpty() || year.isEmpty()) {
                Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show();
                return;
            }

            // No submission yet; only a placeholder notice is shown.
            new android.app.AlertDialog.Builder(this)
                    .setTitle("Coming Soon")
                    .setMessage("You requested " + serviceName + ". The API for this service is currently being integrated.")
                    .setPositiveButton("OK", null)
                    .show();
        });
    }
}
