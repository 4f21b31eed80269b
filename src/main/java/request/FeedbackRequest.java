/*
 * Moshi body for a feedback message, set in full by the constructor.
 */
package request;

import com.squareup.moshi.Json;

/**
 * Feedback / support message from the settings screen.
 */
public class FeedbackRequest {
    /**
     * The Java name differs from the JSON key: fullName goes out as "name".
     */
    @Json(name = "name")
    public String fullName;
    @Json(name = "email")
    public String email;
    @Json(name = "subject")
    public String subject;
    @Json(name = "message")
    public String message;
    /**
     * Boxed, so a null flag stays null rather than becoming false.
     */
    @Json(name = "isNew")
    public Boolean isNew;

    public FeedbackRequest(String fullName, String email, String subject, String message, Boolean isNew) {
        this.fullName = fullName;
        this.email = email;
        this.subject = subject;
        this.message = message;
        this.isNew = isNew;
    }
}
