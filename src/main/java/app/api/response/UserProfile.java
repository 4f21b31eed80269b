package app.api.response;

import com.obvira.smartsketcher.domain.model.Kid;

import java.util.List;

import serialization.SerializedName;

/**
 * activationStatus is primitive and reads false when absent. optIndicator is boxed and stays null
 * when absent, so the two cannot be treated alike. Lists and strings are null when missing.
 */
public class UserProfile {

    @SerializedName(name = "userId")
    private String userId;
    @SerializedName(name = "language")
    private String language;
    @SerializedName(name = "activationStatus")
    private boolean activationStatus;
    @SerializedName(name = "lastName")
    private String lastName;
    @SerializedName(name = "email")
    private String email;
    @SerializedName(name = "optIndicator")
    private Boolean optIndicator;
    @SerializedName(name = "kids")
    private List<Kid> kids;

    @SerializedName(name = "firstName")
    private String firstName;

    public boolean isActivationStatus() {
        return activationStatus;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public List<Kid> getKids() {
        return kids;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    public Boolean getOptIndicator() {
        return optIndicator;
    }
    public String getUserId() {
        return userId;
    }
}
