/*
 * Holds a user's account fields and list of kids, with JSON names fixed by @Json, and is parcelled
 * through User$$Parcelable. Instances come from the no-argument constructor when parcelled back,
 * from the other constructors directly, or from the two from factories. Those factories map an API
 * UserProfile or a MultiForm.
 */
package com.obvira.smartsketcher.domain.model;

import java.util.List;

import app.api.response.UserProfile;
import com.squareup.moshi.Json;
import org.parceler.Parcel;

@Parcel
public class User {

    @Json(name = "userId")
    String userId;

    @Json(name = "email")
    String email;

    @Json(name = "password")
    String password;

    @Json(name = "optIndicator")
    Boolean optIndicator;

    @Json(name = "language")
    String language;

    @Json(name = "kids")
    List<Kid> kids = null;

    @Json(name = "firstName")
    String firstName;

    @Json(name = "lastName")
    String lastName;

    @Json(name = "activationStatus")
    boolean activationStatus;

    /**
     * User$$Parcelable.read needs this constructor because it fills the fields after construction.
     */
    public User() {
    }

    public User(String userId, String email, String password, Boolean optIndicator, String language, List<Kid> kids, String firstName, String lastName, boolean activationStatus) {
        this.userId = userId;
        this.email = email;
        this.password = password;
        this.optIndicator = optIndicator;
        this.language = language;
        this.kids = kids;
        this.firstName = firstName;
        this.lastName = lastName;
        this.activationStatus = activationStatus;
    }

    /**
     * This constructor leaves password and kids null, since neither is a parameter.
     */
    public User(String userId, String email, Boolean optIndicator, String language, String firstName, String lastName, boolean activationStatus) {
        this.userId = userId;
        this.email = email;
        this.optIndicator = optIndicator;
        this.language = language;
        this.firstName = firstName;
        this.lastName = lastName;
        this.activationStatus = activationStatus;
    }

    public boolean getActivationStatus() {
        return activationStatus;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins the names with one space. A null part becomes the text null, so first name Ann with no
     * last name gives Ann null.
     */
    public String getFullName() {
        return firstName + " " + lastName;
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

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public void setActivationStatus(boolean activationStatus) {
        this.activationStatus = activationStatus;
    }

    public void setKids(List<Kid> kids) {
        this.kids = kids;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static User from(UserProfile up) {
        // The profile carries no password, so null is passed for it; every other field is copied
        // from the profile.
        return new User(
            up.getUserId(),
            up.getEmail(),
            null,
            up.getOptIndicator(),
            up.getLanguage(),
            up.getKids(),
            up.getFirstName(),
            up.getLastName(),
            up.isActivationStatus()
        );
    }

    public static User from(MultiForm form) {
        // A user built from a form has no id or kids yet and starts with activationStatus false.
        // optIndicator comes from isOffersEnroll, and the text fields come from each input's
        // getInputString.
        return new User(
            null,
            form.getEmail().getInputString(),
            form.getPassword().getInputString(),
            form.isOffersEnroll(),
            form.getLanguage(),
            null,
            form.getFirstName().getInputString(),
            form.getLastName().getInputString(),
            false
        );
    }
}
