/*
 * Moshi model of a user profile with names, email, language, activation and opt-in flags and the
 * user's kids. activationStatus is a primitive boolean, so a missing key leaves it false, while
 * optIndicator is boxed and stays null when absent. Fields are read only through getters, and
 * nothing here validates their values.
 */
package app.api.response;

import com.obvira.smartsketcher.domain.model.Kid;

import java.util.List;

import com.squareup.moshi.Json;

public class UserProfile {

    @Json(name = "userId")
    private String userId;
    @Json(name = "language")
    private String language;
    @Json(name = "activationStatus")
    private boolean activationStatus;
    @Json(name = "lastName")
    private String lastName;
    @Json(name = "email")
    private String email;
    @Json(name = "optIndicator")
    private Boolean optIndicator;
    @Json(name = "kids")
    private List<Kid> kids;

    @Json(name = "firstName")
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
