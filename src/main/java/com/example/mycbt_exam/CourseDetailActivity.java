/*
 * Displays one course's details. onCreate reads a Gson-serialized CareerPath from the intent,
 * decodes it, and fills the text views through render. It then calls refreshInstitutions, which
 * fetches the same course by id over the API. The institutions list is rebuilt only when the
 * response carries a non-empty list; otherwise llInstitutions keeps whatever the layout gave it. A
 * missing or unparsable extra closes the screen.
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// <summary>
///     Course detail screen — shows full info for one degree/diploma
///     course and fetches the current list of recommended institutions
///     from the API each time it opens.
///     The course's own fields (description, cutoffs, etc.) come from the
///     JSON passed in the intent.
public class CourseDetailActivity extends AppCompatActivity {

    /**
     * Intent extra key. Its value must be a CareerPath serialized with Gson, as CoursesFragment
     * sends it.
     */
    public static final String EXTRA_COURSE_JSON = "course_json";

    private TextView tvTitle, tvFaculty, tvDesc, tvJamb, tvOlevel, tvDirect,
            tvCutoff, tvDuration, tvProspects;
    private LinearLayout llInstitutions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate and setContentView; keep that order so the views are
        // inflated after the theme call.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        AppChromeHelper.attachFooter(this);

        tvTitle       = findViewById(R.id.tvCdTitle);
        tvFaculty     = findViewById(R.id.tvCdFaculty);
        tvDesc        = findViewById(R.id.tvCdDesc);
        tvJamb        = findViewById(R.id.tvCdJamb);
        tvOlevel      = findViewById(R.id.tvCdOlevel);
        tvDirect      = findViewById(R.id.tvCdDirect);
        tvCutoff      = findViewById(R.id.tvCdCutoff);
        tvDuration    = findViewById(R.id.tvCdDuration);
        tvProspects   = findViewById(R.id.tvCdProspects);
        llInstitutions = findViewById(R.id.llCdInstitutions);

        String json = getIntent().getStringExtra(EXTRA_COURSE_JSON);
        // With no extra there is nothing to show, so the activity closes instead of rendering
        // blank fields.
        if (json == null) { finish(); return; }

        CareerPath c;
        try {
            // Malformed JSON makes Gson throw; the catch closes the screen rather than letting
            // onCreate crash.
            c = new Gson().fromJson(json, CareerPath.class);
        } catch (Exception e) {
            finish(); return;
        }

        render(c);
        // The fetch starts after render, so the intent's data is visible while the institutions
        // load asynchronously.
        refreshInstitutions(c.id);
    }

    private void render(CareerPath c) {
        // Missing text fields show a dash, except faculty, which is left blank.
        tvTitle.setText(c.courseName != null ? c.courseName : "—");
        tvFaculty.setText(c.faculty != null ? c.faculty : "");
        tvDesc.setText(c.description != null ? c.description : "—");
        tvJamb.setText(c.jambSubjects != null ? c.jambSubjects : "—");
        tvOlevel.setText(c.olevelRequirements != null ? c.olevelRequirements : "—");
        tvDirect.setText(c.directEntryRequirements != null ? c.directEntryRequirements : "—");
        // Both cutoffs are printed with a trailing plus. For example, values 180 and 100 give
        // "UTME: 180+   ·   Poly: 100+".
        tvCutoff.setText("UTME: " + c.utmeCutoffMin + "+   ·   Poly: " + c.polyCutoffMin + "+");
        tvDuration.setText(c.durationYears != null ? c.durationYears : "—");
        tvProspects.setText(c.careerProspects != null ? c.careerProspects : "—");
    }

    private void refreshInstitutions(int courseId) {
        ApiClient.getApi().getCareerPath(courseId).enqueue(new Callback<CareerResponse>() {
            @Override public void onResponse(Call<CareerResponse> call, Response<CareerResponse> resp) {
                CareerResponse body = resp.body();
                // Retrofit gives a null body for a non-success status. That case, or a missing
                // careerPath, leaves the current list untouched.
                if (body == null || body.careerPath == null) return;
                List<Institution> list = body.careerPath.institutions;
                if (list == null || list.isEmpty()) return;

                // Clears earlier rows before adding one row per institution, so a repeated load
                // doesn't duplicate entries.
                llInstitutions.removeAllViews();
                for (Institution i : list) {
                    // Uses the platform two-line list item, inflated with attachToRoot false and
                    // added explicitly below.
                    View row = getLayoutInflater().inflate(
                            android.R.layout.simple_list_item_2, llInstitutions, false);
                    TextView t1 = row.findViewById(android.R.id.text1);
                    TextView t2 = row.findViewById(android.R.id.text2);
                    t1.setText(i.name);
                    t2.setText(i.type + " · " + i.ownership + " · " + i.state
                            + (i.jambCutoff > 0 ? " · JAMB " + i.jambCutoff + "+" : ""));
                    llInstitutions.addView(row);
                }
            }
            @Override public void onFailure(Call<CareerResponse> call, Throwable t) {
                // Leave placeholder on failure — course's own details still readable.
            }
        });
    }
}
