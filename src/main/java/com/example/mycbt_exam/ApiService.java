/*
 * Declares the app's server calls as Retrofit methods, each returning a Call that the caller runs
 * with execute or enqueue. Most paths name a PHP script and fix an action query in the path
 * string, and the @Query parameters are appended after it. The multipart methods send form fields
 * as RequestBody parts next to file parts. Several calls share a request or response type, so
 * changing one such model changes every call that uses it.
 */
package com.example.mycbt_exam;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Retrofit definitions for all server endpoints used by the app.
 */
public interface ApiService {

    // ── Actions routed through api.php ──────────────────────────────
    @GET("api.php?action=sync")
    Call<SyncResponse> sync(@Query("subject_id") int subjectId);

    /**
     * Same action as sync, with three extra filters. Retrofit leaves out a query parameter whose
     * value is null, so passing null for topic, exam_type or year sends only the filters that are
     * set.
     */
    @GET("api.php?action=sync")
    Call<SyncResponse> syncWithFilters(
            @Query("subject_id")  int    subjectId,
            @Query("topic")       String topic,
            @Query("exam_type")   String examType,
            @Query("year")        String year);

    /**
     * Takes the same subject, topic and exam type filters as syncWithFilters, but no year, and
     * parses into ExamFilterResponse rather than SyncResponse.
     */
    @GET("api.php?action=get_exam_filters")
    Call<ExamFilterResponse> getExamFilters(
            @Query("subject_id") int    subjectId,
            @Query("topic")      String topic,
            @Query("exam_type")  String examType);

    /**
     * SubmitRequest is sent as the POST body through the converter the Retrofit instance is built
     * with; the action stays in the query string.
     */
    @POST("api.php?action=submit")
    Call<SubmitResponse> submit(@Body SubmitRequest body);

    /**
     * History keyed by application code; historyByEmail returns the same HistoryResponse type
     * keyed by email instead.
     */
    @GET("api.php?action=history")
    Call<HistoryResponse> history(@Query("application_code") String applicationCode);

    /**
     * Shares HistoryResponse with history, so callers can handle both lookups the same way.
     */
    @GET("api.php?action=history_by_email")
    Call<HistoryResponse> historyByEmail(@Query("email") String email);

    /**
     * AnalysisRepository calls this and flattens each application's results. It falls back to
     * local rows when the response is not successful or the call fails.
     */
    @GET("api.php?action=analysis_by_email")
    Call<AnalysisResponse> analysisByEmail(@Query("email") String email);

    /** Details of a single attempt for the review screen. */
    @GET("api.php?action=attempt_details")
    Call<AttemptDetailResponse> attemptDetails(
            @Query("application_code") String applicationCode,
            @Query("attempt")          int    attemptNumber);

    /**
     * Code-based login; LoginRequest is also the body of verifyPastCode, so changing its fields
     * changes both requests.
     */
    @POST("api.php?action=login")
    Call<LoginResponse> login(@Body LoginRequest body);

    /**
     * Email-and-password login; it answers with the same LoginResponse as login,
     * verifyRegistration and status.
     */
    @POST("api.php?action=login_email")
    Call<LoginResponse> loginEmail(@Body PasswordLoginRequest body);

    /**
     * Returns only a SimpleResponse; a LoginResponse comes from verifyRegistration, not from this
     * call.
     */
    @POST("api.php?action=register")
    Call<SimpleResponse> register(@Body RegisterRequest body);

    /**
     * Answers with LoginResponse, the same type as both login calls.
     */
    @POST("api.php?action=verify_registration")
    Call<LoginResponse> verifyRegistration(@Body VerifyRegistrationRequest body);

    /**
     * Uses ForgotPasswordRequest as its body, the same type forgotPassword sends.
     */
    @POST("api.php?action=resend_registration_otp")
    Call<SimpleResponse> resendRegistrationOtp(@Body ForgotPasswordRequest body);

    /**
     * Shares its request type with resendRegistrationOtp.
     */
    @POST("api.php?action=forgot_password")
    Call<SimpleResponse> forgotPassword(@Body ForgotPasswordRequest body);

    /**
     * ResetPasswordRequest body; the result is the generic SimpleResponse.
     */
    @POST("api.php?action=reset_password")
    Call<SimpleResponse> resetPassword(@Body ResetPasswordRequest body);

    /**
     * POST with a RetrieveRequest body, answered with RetrieveResponse.
     */
    @POST("api.php?action=retrieve_codes")
    Call<RetrieveResponse> retrieveCodes(@Body RetrieveRequest body);

    /**
     * A GET keyed by application code that answers with LoginResponse, the type the login calls
     * use.
     */
    @GET("api.php?action=status")
    Call<LoginResponse> status(@Query("application_code") String code);

    /**
     * No parameters; lists subjects from the past_subjects action.
     */
    @GET("api.php?action=past_subjects")
    Call<PastSubjectsResponse> pastSubjects();

    /**
     * subject_code and year are strings and can be left out by passing null. limit is a primitive
     * int, so it is always sent.
     */
    @GET("api.php?action=past_questions")
    Call<PastQuestionsResponse> pastQuestions(
            @Query("subject_code") String subjectCode,
            @Query("year")         String year,
            @Query("limit")        int    limit);

    // Sync several subjects in one call
    @GET("api.php?action=sync_batch")
    Call<SyncBatchResponse> syncBatch(@Query("subject_ids") String subjectIds);

    // Register a device FCM token so the student receives push notifications
    @POST("api_fcm.php?action=register")
    Call<SimpleResponse> registerDeviceToken(@Body DeviceTokenRequest body);

    /** Verify a past-question portal code. */
    @POST("api.php?action=verify_past_code")
    Call<PastCodeVerifyResponse> verifyPastCode(@Body LoginRequest body);

    /** Career path data (Alternatives, Pathways, Educationists, etc.). */
    @GET("api_career.php?action=alternatives")
    Call<CareerResponse> getAlternatives(@Query("course") String course);

    /**
     * No parameters. Every api_career.php call here parses into CareerResponse, so that one type
     * carries each kind of career data.
     */
    @GET("api_career.php?action=career_paths")
    Call<CareerResponse> getCareerPaths();

    /**
     * Single career path by id; an int, so it is always present in the query.
     */
    @GET("api_career.php?action=career_path")
    Call<CareerResponse> getCareerPath(@Query("id") int id);

    /**
     * Both ids are primitive ints, so both are always sent and neither filter can be left out.
     */
    @GET("api_career.php?action=cbt_operators")
    Call<CareerResponse> getCbtOperators(
            @Query("state_id") int stateId, @Query("lga_id") int lgaId);

    /**
     * No parameters; parses into CareerResponse like the other career actions.
     */
    @GET("api_career.php?action=educationists")
    Call<CareerResponse> getEducationists();

    /**
     * type and ownership are strings, so either can be null to drop that filter from the request.
     */
    @GET("api_career.php?action=institutions")
    Call<CareerResponse> getInstitutions(
            @Query("type") String type, @Query("ownership") String ownership);

    /**
     * A null category leaves the parameter out.
     */
    @GET("api_career.php?action=study_resources")
    Call<CareerResponse> getStudyResources(@Query("category") String category);

    /**
     * category follows the same null rule as getStudyResources.
     */
    @GET("api_career.php?action=faqs")
    Call<CareerResponse> getFaqs(@Query("category") String category);

    /** CBT centers. */
    @GET("api_centers.php")
    Call<CenterResponse> getCbtCenters(@Query("lga") String lga);

    /** Locations (states and LGAs). */
    @GET("api_locations.php?action=states")
    Call<LocationResponse> getStates();

    /**
     * LGAs of one state; state_id is an int and always sent, and the result shares
     * LocationResponse with getStates.
     */
    @GET("api_locations.php?action=lgas")
    Call<LocationResponse> getLgas(@Query("state_id") int stateId);

    /** Apply to become a CBT operator (multipart: fields + two files). */
    @Multipart
    @POST("api_submissions.php?action=apply_cbt_operator")
    Call<CbtApplyResponse> applyCbtOperator(
            @Part("user_id")      RequestBody userId,
            @Part("full_name")    RequestBody fullName,
            @Part("email")        RequestBody email,
            @Part("phone")        RequestBody phone,
            @Part("whatsapp")     RequestBody whatsapp,
            @Part("address")      RequestBody address,
            @Part("cbt_address")  RequestBody cbtAddress,
            @Part("state_id")     RequestBody stateId,
            @Part("lga_id")       RequestBody lgaId,
            @Part("nin")          RequestBody nin,
            @Part("bvn")          RequestBody bvn,
            @Part MultipartBody.Part cbtImage,
            @Part MultipartBody.Part cacDocument);

    /** Submit a mentor application (multipart: fields + one file). */
    @Multipart
    @POST("api_submissions.php?action=apply_mentor")
    Call<SimpleResponse> applyMentor(
            @Part("user_id")    RequestBody userId,
            @Part("full_name")  RequestBody fullName,
            @Part("email")      RequestBody email,
            @Part("phone")      RequestBody phone,
            @Part("whatsapp")   RequestBody whatsapp,
            @Part("specialization") RequestBody specialization,
            @Part("bio")        RequestBody bio,
            @Part MultipartBody.Part nationalId);

    /** Referral program — get referrals for a student. */
    @GET("api_referral.php")
    Call<ReferralResponse> getReferrals(@Query("application_code") String applicationCode);

    /**
     * Notifications are looked up by email and code together; null for either drops that
     * parameter.
     */
    @GET("api_notifications.php?action=list")
    Call<NotificationsResponse> getNotifications(
            @Query("email") String email, @Query("code") String code);

    /**
     * Same parameters and response type as the list action; only the action differs.
     */
    @GET("api_notifications.php?action=count")
    Call<NotificationsResponse> getUnreadCount(
            @Query("email") String email, @Query("code") String code);

    /**
     * A different script from api_notifications.php, and it takes no user parameters.
     */
    @GET("api_notify.php?action=list")
    Call<NotifyResponse> getNotifyMessages();

    /**
     * The Java parameter is named code but is sent as application_code.
     */
    @GET("api_profile_stats.php")
    Call<ProfileStatsResponse> getProfileStats(
            @Query("email") String email, @Query("application_code") String code);

    /** Mark all notifications as read for a user. */
    @GET("api_notifications.php?action=mark_all_read")
    Call<NotificationsResponse> markAllNotificationsRead(
            @Query("email") String email, @Query("code") String code);

    /** Mark a single notification as read by id. */
    @GET("api_notifications.php?action=mark_read")
    Call<NotificationsResponse> markNotificationRead(@Query("id") int id);

    /** Submit a withdrawal-optimization request. */
    @POST("api_withdraw.php?action=submit")
    Call<WithdrawResponse> submitWithdrawal(@Body WithdrawRequest body);

    /** Syllabus — subject list (search) + syllabus for one subject. */
    @GET("api_syllabus.php?action=subjects")
    Call<SyllabusResponse> getSyllabusSubjects(@Query("search") String search);

    /**
     * One syllabus by int id; shares SyllabusResponse with the subject search.
     */
    @GET("api_syllabus.php?action=subject")
    Call<SyllabusResponse> getSyllabusSubject(@Query("id") int id);

    /** Teach Yourself — start an AI tutor session. */
    @POST("api/api_teach_yourself.php?action=start_session")
    Call<AiSessionResponse> startAiSession(@Body AiStartRequest body);

    /** Teach Yourself — send a chat turn, get the assistant reply. */
    @POST("api/api_teach_yourself.php?action=send_message")
    Call<AiSessionResponse> sendAiMessage(@Body AiChatRequest body);

    /** All JAMB service definitions. */
    @GET("api/api_get_jamb_services.php")
    Call<JambServiceModel> getJambServices();

    /** Result Checker — data for the purchase screen. */
    @GET("api/api_jamb_result_checker.php?action=get_data")
    Call<ResultCheckerDataResponse> getResultCheckerData();

    /** Profile — fetch the user's profile. */
    @GET("api_profile.php?action=get_profile")
    Call<ProfileResponse> getProfile(@Query("application_code") String applicationCode);

    /** Profile — submit a profile update. */
    @POST("api_profile.php?action=update_profile")
    Call<ProfileResponse> updateProfile(@Body UpdateProfileRequest body);

    /** Profile photo — upload the profile picture (multipart). */
    @Multipart
    @POST("api_profile.php?action=upload_avatar")
    Call<AvatarResponse> uploadAvatar(
            @Part("application_code") RequestBody applicationCode,
            @Part MultipartBody.Part file);

    /** Profile photo — remove the current profile picture. */
    @POST("api_profile.php?action=delete_avatar")
    Call<SimpleResponse> deleteAvatar(@Body ProfileActionRequest body);

    /** Profile — create a funding virtual account. */
    @POST("api_profile.php?action=create_virtual_account")
    Call<ProfileResponse> createVirtualAccount(@Body CreateAccountRequest body);

    /** Result Checker — submit a purchase request. */
    @POST("api/api_jamb_result_checker.php?action=submit_request")
    Call<ResultCheckerPurchaseResponse> submitResultCheckerPurchase(@Body ResultCheckerRequest body);

    /** Result Checker — this student's history. */
    @GET("api/api_jamb_result_checker.php?action=get_history")
    Call<ResultCheckerHistoryResponse> getResultCheckerHistory(@Query("application_code") String applicationCode);
    /** CBT Review — list reviews for a given CBT operator. */
    @GET("api_reviews.php?action=list")
    Call<ReviewResponse> getCbtReviews(@Query("cbt_operator_id") int cbtOperatorId);

    /** CBT Review — submit a new review for a CBT operator. */
    @POST("api_reviews.php?action=submit")
    Call<SimpleResponse> submitCbtReview(@Body CbtReviewRequest body);
    /** Submit a suggested edit. */
    @POST("api_submissions.php?action=suggest_edit")
    Call<SimpleResponse> submitSuggestion(@Body SuggestEditRequest body);
    // ── Novels ──────────────────────────────────────────────────────────────
    /** Fetch all novels. */
    @GET("api_novels.php")
    Call<NovelsResponse> getNovels();

    /** Search novels by text. */
    @GET("api_novels.php")
    Call<NovelsResponse> searchNovels(@Query("search") String search);

    /**
     * Same path as getNovels and searchNovels. The novel calls differ only in their query
     * parameter and in the response type parsed, here NovelDetailResponse.
     */
    @GET("api_novels.php")
    Call<NovelDetailResponse> getNovelDetail(@Query("id") int id);

    /**
     * year is an int here, so it is always sent; the result parses into NovelsResponse like the
     * list and search calls.
     */
    @GET("api_novels.php")
    Call<NovelsResponse> getNovelsByYear(@Query("year") int year);

    /**
     * Checks a purchase by its reference string through a GET.
     */
    @GET("api_buy_code.php?action=verify_purchase")
    Call<PurchaseVerifyResponse> verifyPurchase(@Query("reference") String reference);

    /**
     * Starts a purchase; BuyRequest is the POST body and BuyResponse the parsed result.
     */
    @POST("api_buy_code.php?action=init_purchase")
    Call<BuyResponse> initPurchase(@Body BuyRequest body);

    // ── Brochure Library ────────────────────────────────────────────────────
    @GET("api_brochure.php?action=institutions")
    Call<BrochureResponse> getBrochureInstitutions(@Query("institution") String name);

    /**
     * Either filter can be null to leave it out; the search text is sent as q.
     */
    @GET("api_brochure.php?action=courses")
    Call<BrochureResponse> getBrochureCourses(@Query("faculty") String faculty,
                                              @Query("q")       String query);

    /**
     * One course by int id, always sent.
     */
    @GET("api_brochure.php?action=course")
    Call<BrochureResponse> getBrochureCourse(@Query("id") int id);

    /**
     * No parameters; every api_brochure.php action parses into BrochureResponse.
     */
    @GET("api_brochure.php?action=cutoffs")
    Call<BrochureResponse> getBrochureCutoffs();

    /**
     * No parameters; parses into BrochureResponse.
     */
    @GET("api_brochure.php?action=policies")
    Call<BrochureResponse> getBrochurePolicies();

    /**
     * type picks the general content; null drops the parameter.
     */
    @GET("api_brochure.php?action=general")
    Call<BrochureResponse> getBrochureGeneral(@Query("type") String type);

    /**
     * No parameters; parses into BrochureResponse like the other brochure calls.
     */
    @GET("api_brochure.php?action=categories")
    Call<BrochureResponse> getBrochureCategories();

    // ── JAMB submissions (api/api_jamb_*.php?action=submit_request) ─────
    /** Import / Reprint of Original Result. */
    @POST("api/api_jamb_original_result.php?action=submit_request")
    Call<JambResultResponse> submitJambResultRequest(@Body JambResultRequest body);

    /** Original Result — status of a request. */
    @GET("api/api_jamb_original_result.php?action=check_status")
    Call<JambResultResponse> checkJambResultStatus(@Query("application_code") String applicationCode);

    /** Score Check. */
    @POST("api/api_jamb_score_check.php?action=submit_request")
    Call<JambResultResponse> submitScoreCheckRequest(@Body ScoreCheckRequest body);

    /** Reprint of Original Result. */
    @POST("api/api_jamb_result_reprint.php?action=submit_request")
    Call<JambResultResponse> submitResultReprintRequest(@Body JambResultRequest body);

    /** SSCE Screenshot. */
    @POST("api/api_jamb_ssce_screenshot.php?action=submit_request")
    Call<JambResultResponse> submitSsceScreenshotRequest(@Body SsceScreenshotRequest body);

    /** SSCE Upload — multipart (fields as RequestBody parts + files). */
    @Multipart
    @POST("api/api_jamb_ssce_upload.php?action=submit_request")
    Call<JambResultResponse> submitSsceUpload(
            @PartMap Map<String, RequestBody> fields,
            @Part List<MultipartBody.Part> files);

    /** Admission Status. */
    @POST("api/api_jamb_admission_status.php?action=submit_request")
    Call<JambResultResponse> submitAdmissionStatusRequest(@Body AdmissionStatusRequest body);

    /** Admission Letter. */
    @POST("api/api_jamb_admission_letter.php?action=submit_request")
    Call<JambResultResponse> submitAdmissionLetterRequest(@Body AdmissionLetterRequest body);

    /** Profile Code. */
    @POST("api/api_jamb_profile_code.php?action=submit_request")
    Call<JambResultResponse> submitProfileCodeRequest(@Body ProfileCodeRequest body);

    // ── JAMB submission history (api/api_jamb_*.php?action=get_history) ──
    /** Import/Reprint of Original Result history. */
    @GET("api/api_jamb_original_result.php?action=get_history")
    Call<JambHistoryResponse> getJambResultHistory(@Query("application_code") String applicationCode);

    /** Score Check history. */
    @GET("api/api_jamb_score_check.php?action=get_history")
    Call<JambScoreHistoryResponse> getScoreCheckHistory(@Query("application_code") String applicationCode);

    /** Reprint of Original Result history. */
    @GET("api/api_jamb_result_reprint.php?action=get_history")
    Call<JambHistoryResponse> getResultReprintHistory(@Query("application_code") String applicationCode);

    /** SSCE Screenshot history. */
    @GET("api/api_jamb_ssce_screenshot.php?action=get_history")
    Call<JambHistoryResponse> getSsceScreenshotHistory(@Query("application_code") String applicationCode);

    /** SSCE Upload history. */
    @GET("api/api_jamb_ssce_upload.php?action=get_history")
    Call<SsceHistoryResponse> getSsceHistory(@Query("application_code") String applicationCode);

    /** Admission Status history. */
    @GET("api/api_jamb_admission_status.php?action=get_history")
    Call<JambHistoryResponse> getAdmissionStatusHistory(@Query("application_code") String applicationCode);

    /** Admission Letter history. */
    @GET("api/api_jamb_admission_letter.php?action=get_history")
    Call<JambHistoryResponse> getAdmissionLetterHistory(@Query("application_code") String applicationCode);

    /** Profile Code history. */
    @GET("api/api_jamb_profile_code.php?action=get_history")
    Call<JambProfileCodeHistoryResponse> getProfileCodeHistory(@Query("application_code") String applicationCode);

    /** Buy E-Pin prices. */
    @GET("api/api_jamb_buy_epin.php?action=get_prices")
    Call<EpinPricesResponse> getEpinPrices();

    /** Submit a Buy E-Pin order. */
    @POST("api/api_jamb_buy_epin.php?action=submit_request")
    Call<JambResultResponse> submitBuyEpinRequest(@Body BuyEpinRequest body);

    /** Buy E-Pin order history. */
    @GET("api/api_jamb_buy_epin.php?action=get_history")
    Call<JambEpinHistoryResponse> getBuyEpinHistory(@Query("application_code") String applicationCode);

    /** Change password. */
    @POST("api_profile.php?action=change_password")
    Call<SimpleResponse> changePassword(@Body ChangePasswordRequest body);
}
