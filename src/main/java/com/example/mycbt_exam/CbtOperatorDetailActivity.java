/*
 * Shows one CBT operator, passed in as JSON under EXTRA_CBT_JSON, together with its reviews loaded
 * from the API, and lets a logged-in user who does not own the center submit a star rating with a
 * comment. onCreate decodes the operator, fills the header, picks the owner notice or the review
 * form, and starts loadReviews. submitReview repeats the login and ownership checks, sends the
 * review, and on success clears the form and reloads the list through loadReviews.
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The operator decoded in onCreate is the only source of the id and owner id used by both the
 * review load and the review submit.
 */
public class CbtOperatorDetailActivity extends AppCompatActivity {

    /**
     * Callers put the operator's Gson JSON under this key; without it the activity finishes at
     * once.
     */
    public static final String EXTRA_CBT_JSON = "cbt_json";

    private CbtOperator operator;
    private RecyclerView rvReviews;
    private ProgressBar progressBar;
    private TextView tvEmpty;
    private RatingBar ratingBarInput;
    private EditText etComment;
    private Button btnSubmitReview;
    private View llReviewForm, llOwnerNotice;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbt_operator_detail);
        AppChromeHelper.attachFooter(this);

        session = new SessionManager(this);

        String json = getIntent().getStringExtra(EXTRA_CBT_JSON);
        // The return matters because finish() alone would let the code below run with a null
        // operator.
        if (json == null) { finish(); return; }
        operator = new Gson().fromJson(json, CbtOperator.class);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvCbtDetailName)).setText(operator.name);
        ((TextView) findViewById(R.id.tvCbtDetailAddress)).setText(
                operator.lgaName + ", " + operator.stateName + "\n" + operator.address);
        ((TextView) findViewById(R.id.tvCbtDetailRating))
                .setText(operator.averageRating + " ★ (" + operator.reviewCount + " reviews)");

        rvReviews      = findViewById(R.id.rvReviews);
        progressBar    = findViewById(R.id.reviewsProgress);
        tvEmpty        = findViewById(R.id.tvReviewsEmpty);
        ratingBarInput = findViewById(R.id.ratingBarInput);
        etComment      = findViewById(R.id.etReviewComment);
        btnSubmitReview = findViewById(R.id.btnSubmitReview);
        llReviewForm   = findViewById(R.id.llReviewForm);
        llOwnerNotice  = findViewById(R.id.llOwnerNotice);

        rvReviews.setLayoutManager(new LinearLayoutManager(this));

        // ── Hide review form & show notice if current student owns this CBT ──
        int currentUserId = session.getUserId();
        // The check needs a positive id, so a session id of 0 never matches an operator whose
        // userId is 0; user 7 viewing an operator with userId 7 sees the notice and no form.
        boolean isOwner = currentUserId > 0 && currentUserId == operator.userId;
        if (isOwner) {
            llOwnerNotice.setVisibility(View.VISIBLE);
            llReviewForm.setVisibility(View.GONE);
        } else {
            llOwnerNotice.setVisibility(View.GONE);
            llReviewForm.setVisibility(View.VISIBLE);
            // The submit listener is only attached when the form is visible, so owners have no way
            // to reach submitReview.
            btnSubmitReview.setOnClickListener(v -> submitReview());
        }

        loadReviews();
    }

    private void loadReviews() {
        progressBar.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        ApiClient.getApi().getCbtReviews(operator.id).enqueue(new Callback<ReviewResponse>() {
            @Override public void onResponse(Call<ReviewResponse> call, Response<ReviewResponse> response) {
                progressBar.setVisibility(View.GONE);
                // A missing reviews list counts as a load error, not as an empty list, so it shows
                // "Could not load reviews."
                if (!response.isSuccessful() || response.body() == null || response.body().reviews == null) {
                    tvEmpty.setText("Could not load reviews.");
                    tvEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                List<CbtReview> list = response.body().reviews;
                // An empty list clears the adapter and shows tvEmpty with whatever text the layout
                // gives it.
                if (list.isEmpty()) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    rvReviews.setAdapter(null);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                    rvReviews.setAdapter(new CbtReviewAdapter(list));
                }
            }
            @Override public void onFailure(Call<ReviewResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                tvEmpty.setText("Network error: " + t.getMessage());
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    private void submitReview() {
        if (!session.isLoggedIn() || session.getUserId() == 0) {
            Toast.makeText(this, "Please log in to leave a review.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Ownership is checked again here since the session may have changed after onCreate
        // decided which views to show.
        if (session.getUserId() == operator.userId) {
            Toast.makeText(this, "You cannot rate or review your own CBT center.", Toast.LENGTH_LONG).show();
            return;
        }
        // The rating is cut down to a whole number, so 3.5 stars sends 3 and 0.5 stars counts as
        // no rating.
        int rating = (int) ratingBarInput.getRating();
        String comment = etComment.getText().toString().trim();
        if (rating == 0) {
            Toast.makeText(this, "Please select a star rating.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled until either callback answers, which blocks duplicate
        // submissions.
        btnSubmitReview.setEnabled(false);
        CbtReviewRequest req = new CbtReviewRequest(
                operator.id, session.getUserId(), session.getFullName(), rating, comment);
        ApiClient.getApi().submitCbtReview(req).enqueue(new Callback<SimpleResponse>() {
            @Override public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                btnSubmitReview.setEnabled(true);
                SimpleResponse body = response.body();
                // Unlike the status check when applying, this one is case-sensitive: only
                // "success" counts.
                if (response.isSuccessful() && body != null && "success".equals(body.status)) {
                    Toast.makeText(CbtOperatorDetailActivity.this, "Review submitted! Thank you.", Toast.LENGTH_SHORT).show();
                    etComment.setText("");
                    ratingBarInput.setRating(0);
                    // The old adapter is dropped before loadReviews so stale reviews do not show
                    // while the new list loads.
                    rvReviews.setAdapter(null);
                    tvEmpty.setVisibility(View.GONE);
                    loadReviews();
                } else {
                    String msg = body != null && body.message != null ? body.message : "Could not submit review. Try again.";
                    Toast.makeText(CbtOperatorDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }
            @Override public void onFailure(Call<SimpleResponse> call, Throwable t) {
                btnSubmitReview.setEnabled(true);
                Toast.makeText(CbtOperatorDetailActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
