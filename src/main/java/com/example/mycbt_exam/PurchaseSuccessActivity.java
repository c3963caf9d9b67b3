/*
 * Shows the result of a completed code purchase, read from Intent extras: a summary of quantity,
 * amount and email, and one row per purchased code. Each row copies its own code, Copy All copies
 * every code at once, Use Now opens the login screen, and Done closes this screen. The codes list
 * is filled once in onCreate and then read by buildCodeList, copyAll and the Use Now handler.
 */
package com.example.mycbt_exam;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PurchaseSuccessActivity extends AppCompatActivity {

    private final List<String> codes = new ArrayList<>();
    private LinearLayout llCodes;
    private TextView tvSummary;
    private MaterialButton btnCopyAll, btnUseNow, btnDone;
    private String reference = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_success);

        llCodes = findViewById(R.id.llCodes);
        tvSummary = findViewById(R.id.tvSummary);
        btnCopyAll = findViewById(R.id.btnCopyAll);
        btnUseNow = findViewById(R.id.btnUseNow);
        btnDone = findViewById(R.id.btnDone);

        reference = getIntent().getStringExtra("reference");
        double amount = getIntent().getDoubleExtra("amount", 0);
        int quantity = getIntent().getIntExtra("quantity", 0);
        String email = getIntent().getStringExtra("email");
        ArrayList<String> incoming = getIntent().getStringArrayListExtra("codes");
        // Without a codes extra the list stays empty. No rows are built, Copy All does nothing and
        // Use Now skips its hint.
        if (incoming != null) codes.addAll(incoming);

        // The count comes from the quantity extra, not from the codes list. For example, quantity
        // 1, amount 2500.0 and no email give "1 code · ₦2,500.00" and an empty "Sent to:" line.
        tvSummary.setText(quantity + " code" + (quantity == 1 ? "" : "s") +
                " · ₦" + String.format(Locale.US, "%,.2f", amount) +
                "\nSent to: " + (email != null ? email : ""));

        buildCodeList();

        btnCopyAll.setOnClickListener(v -> copyAll());

        btnUseNow.setOnClickListener(v -> {
            if (!codes.isEmpty()) {
                Toast.makeText(this, "Enter " + codes.get(0) + " on the login screen.",
                        Toast.LENGTH_LONG).show();
            }
            Intent i = new Intent(this, LoginActivity.class);
            // CLEAR_TOP together with NEW_TASK removes activities stacked above an existing
            // LoginActivity in its task, and finish() also closes this screen.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        });

        btnDone.setOnClickListener(v -> finish());
    }

    private void buildCodeList() {
        llCodes.removeAllViews();
        LayoutInflater inf = LayoutInflater.from(this);
        for (int i = 0; i < codes.size(); i++) {
            // Each iteration captures its own code, so every row's copy button copies the code
            // shown in that row. The index label counts from 1.
            final String code = codes.get(i);
            View row = inf.inflate(R.layout.item_purchased_code, llCodes, false);
            TextView tvIndex = row.findViewById(R.id.tvIndex);
            TextView tvCode = row.findViewById(R.id.tvCode);
            ImageView btnCopy = row.findViewById(R.id.btnCopy);
            tvIndex.setText("Code #" + (i + 1));
            tvCode.setText(code);
            btnCopy.setOnClickListener(v -> copyOne(code));
            llCodes.addView(row);
        }
    }

    private void copyOne(String code) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Replaces whatever was on the clipboard with this single code.
        cm.setPrimaryClip(ClipData.newPlainText("CBT Code", code));
        Toast.makeText(this, "Copied " + code, Toast.LENGTH_SHORT).show();
    }

    private void copyAll() {
        if (codes.isEmpty()) return;
        StringBuilder sb = new StringBuilder();
        // Codes are joined one per line and the trailing newline is trimmed, so ["A1", "B2"]
        // becomes "A1\nB2".
        for (String c : codes) sb.append(c).append("\n");
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("CBT Codes", sb.toString().trim()));
        Toast.makeText(this, "All codes copied to clipboard", Toast.LENGTH_SHORT).show();
    }
}
