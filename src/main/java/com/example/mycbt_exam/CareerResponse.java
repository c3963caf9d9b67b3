/*
 * Shared Gson envelope for the career endpoints: status and message, plus one field per kind of
 * payload. A given response fills only the keys its JSON contains, and absent lists stay null. The
 * repository accepts a body only when status equals "success".
 */
package com.example.mycbt_exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CareerResponse {
    @SerializedName("status")   public String status;
    @SerializedName("message")  public String message;

    @SerializedName("career_paths")
    public List<CareerPath> careerPaths;

    @SerializedName("career_path")
    public CareerPath careerPath;

    @SerializedName("alternatives")
    public List<AlternativePathway> alternatives;

    @SerializedName("institutions")
    public List<Institution> institutions;

    @SerializedName("faqs")
    public List<CareerFaq> faqs;

    @SerializedName("educationists")
    public List<Educationist> educationists;

    @SerializedName("study_resources")
    public List<StudyResource> studyResources;

    @SerializedName("cbt_operators")
    public List<CbtOperator> cbtOperators;
}
