/*
 * Holds the data entered for a kid profile (nickname, birth year, gender, avatar and interest
 * tags) together with a ValidationResult. That result records whether the last validation pass ran
 * without a NullPointerException. The form is filled either field by field through the setters or
 * all at once from a Kid, then checked with isValid or validateForm, which delegate the per-field
 * rules to ValidableString. The fields are package-private and a no-argument constructor exists,
 * so KidDataForm$$Parcelable in the same package can create and fill the object directly.
 */
package com.obvira.smartsketcher.domain.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class KidDataForm {

    private static final String TAG = KidDataForm.class.getSimpleName();
    int avatarId;
    ValidableString name;
    ValidableString birthYear;
    String gender;
    /**
     * Starts as an empty list, but copying from a Kid, or reading a parcel that stored null, can
     * replace it with null.
     */
    List<TagId> interests = new ArrayList<>();
    boolean isCurrent;
    ValidationResult formState = ValidationResult.VALID;
    String userId;
    String kidId;

    public KidDataForm() {

    }

    public int getAvatarId() {
        return avatarId;
    }

    public ValidableString getBirthYear() {
        return birthYear;
    }

    public String getGender() {
        return gender;
    }

    public List<TagId> getInterests() {
        return interests;
    }

    public ValidationResult getInternalDataState() {
        return formState;
    }

    public String getKidId() {
        return kidId;
    }

    public ValidableString getName() {
        return name;
    }

    public boolean interestsValid() {
        // True once at least one tag is chosen.
        return interests.size() > 0;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public boolean isValid() {
        try {
            // formState is reset first, so it reports INVALID only when this call hit a
            // NullPointerException, such as from an unset name or birthYear. A name that fails its
            // rules still leaves formState VALID.
            formState = ValidationResult.VALID;
            return name.isValid() && birthYear.isValid();
        } catch (NullPointerException e) {
            Log.e(TAG, "Validation error: " + e.getMessage());
            e.printStackTrace();
            formState = ValidationResult.INVALID;
            return false;
        }
    }

    public void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    public void setBirthYear(ValidableString birthYear) {
        this.birthYear = birthYear;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInterests(ArrayList<TagId> intrestTagIds) {
        this.interests = intrestTagIds;
    }

    public void setName(ValidableString name) {
        this.name = name;
    }

    public void setValidableBirthYear(String birthYear) {
        this.birthYear = new ValidableString(birthYear, ValidableString.ValidationType.BIRTH_YEAR_NOT_EMPTY);
    }

    public void setValidableNickname(String nickname) {
        name = new ValidableString(nickname, ValidableString.ValidationType.NICKNAME_NOT_EMPTY, ValidableString.ValidationType.NICKNAME_MAX_12);
    }

    public void validateForm(boolean isKidNameTaken) {
        try {
            formState = ValidationResult.VALID;
            if (isKidNameTaken) {
                // A taken name is marked failed with NICKNAME_NOT_TAKEN instead of running its
                // usual checks. birthYear is validated either way, unless name is null, in which
                // case the exception skips that step.
                name.setFailedValidation(ValidableString.ValidationType.NICKNAME_NOT_TAKEN);
            } else {
                name.validate();
            }
            birthYear.validate();
        } catch (NullPointerException e) {
            Log.e(TAG, "Validation error: " + e.getMessage());
            e.printStackTrace();
            formState = ValidationResult.INVALID;
        }
    }

    public KidDataForm(Kid kid) {
        this.userId = kid.userId;
        this.kidId = kid.kidId;
        this.setValidableNickname(kid.name);
        // The numeric year becomes text before it is wrapped; for example, 2015 becomes "2015".
        this.setValidableBirthYear(String.valueOf(kid.yearOfBirth));
        this.gender = kid.gender;
        this.avatarId = kid.avatarId;
        // The kid's own tags list is assigned, not copied, so edits made through getInterests also
        // change kid.tags.
        this.interests = kid.tags;
        this.isCurrent = kid.isCurrent;
    }
}
