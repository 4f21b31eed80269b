/*
 * Groups the validable fields for account creation, sign-in, password change, password entry and
 * feedback, and validates only the fields the chosen kind uses. MultiFormBuilder fixes the kind in
 * its constructor and collects fields through chained setters, and build passes the builder to the
 * private constructor. validateForm runs each used field's own checks first, then the cross-field
 * comparisons. isFormValid only reads the results left behind, so it gives fresh answers only
 * after validateForm. The language string and the enroll flag are carried along but never
 * validated.
 */
package com.obvira.smartsketcher.domain.model;

public class MultiForm {
    private final MultiFormKind formType;
    private final ValidableString firstName;
    private final ValidableString lastName;
    private final ValidableString email;
    private final ValidableString emailConfirm;
    private final ValidableString password;
    private final ValidableString passwordConfirm;
    private final boolean offersEnroll;
    private final ValidableString newPassword;
    private final ValidableString newPasswordCheck;
    private final String language;
    private final ValidableString message;
    private final ValidableString subject;

    public ValidableString getEmail() {
        return email;
    }

    public ValidableString getEmailConfirm() {
        return emailConfirm;
    }

    public ValidableString getFirstName() {
        return firstName;
    }

    public String getLanguage() {
        return language;
    }

    public ValidableString getLastName() {
        return lastName;
    }

    public ValidableString getMessage() {
        return message;
    }

    public ValidableString getNewPassword() {
        return newPassword;
    }

    public ValidableString getNewPasswordCheck() {
        return newPasswordCheck;
    }

    public ValidableString getPassword() {
        return password;
    }

    public ValidableString getPasswordConfirm() {
        return passwordConfirm;
    }

    public ValidableString getSubject() {
        return subject;
    }

    public boolean isOffersEnroll() {
        return offersEnroll;
    }

    /**
     * Each branch needs a null last failure on every field its kind validates. A field the builder
     * never set throws NullPointerException here. The default branch matches none of the five
     * current constants.
     */
    public boolean isFormValid() {
        switch (formType) {
            case ACC_CREATION:
                return firstName.isValid()
                        && lastName.isValid()
                        && email.isValid()
                        && emailConfirm.isValid()
                        && password.isValid()
                        && passwordConfirm.isValid();
            case SIGN_IN:
                return email.isValid() && password.isValid();
            case PASSWORD_CHANGE:
                return password.isValid()
                        && newPassword.isValid()
                        && newPasswordCheck.isValid();
            case PASSWORD_ENTER:
                return password.isValid();
            case SEND_FEEDBACK:
                return subject.isValid()
                        && message.isValid();
            default:
                return false;

        }
    }

    /**
     * The single-field checks run first, so a mismatch found afterwards overwrites whatever the
     * confirm field reported. Swapping the order would let a field check erase the mismatch.
     */
    public void validateForm() {
        switch (formType) {
            case ACC_CREATION:
                firstName.validate();
                lastName.validate();
                email.validate();
                emailConfirm.validate();
                password.validate();
                passwordConfirm.validate();
                if (!email.getInputString().equals(emailConfirm.getInputString())) {
                    emailConfirm.setFailedValidation(ValidableString.ValidationType.EMAILS_MISMATCH);
                } else if (emailConfirm.lastFailedValidation == null) {
                    emailConfirm.setFailedValidation(null);
                }
                // The passwords follow the same pattern, and a mismatch is reported as
                // PASSWORDS_MISMATCH.
                if (!password.getInputString().equals(passwordConfirm.getInputString())) {
                    passwordConfirm.setFailedValidation(ValidableString.ValidationType.PASSWORDS_MISMATCH);
                } else if (passwordConfirm.lastFailedValidation == null) {
                    passwordConfirm.setFailedValidation(null);
                }
                break;
            case SIGN_IN:
                email.validate();
                password.validate();
                break;
            case PASSWORD_CHANGE:
                password.validate();
                newPassword.validate();
                newPasswordCheck.validate();
                // Here a mismatch between the new password and its check is reported as
                // SAME_PASSWORD. The current password is never compared with the new one.
                if (!newPassword.getInputString().equals(newPasswordCheck.getInputString())) {
                    newPasswordCheck.setFailedValidation(ValidableString.ValidationType.SAME_PASSWORD);
                } else if (newPasswordCheck.lastFailedValidation == null) {
                    newPasswordCheck.setFailedValidation(null);
                }
                break;
            case PASSWORD_ENTER:
                password.validate();
                break;
            // Each field's own rule list decides what fails here.
            case SEND_FEEDBACK:
                subject.validate();
                message.validate();
                break;
        }
    }

    public enum MultiFormKind {
        ACC_CREATION,
        SIGN_IN,
        PASSWORD_CHANGE,
        PASSWORD_ENTER,
        SEND_FEEDBACK
    }

    /**
     * Copies every builder field as it is, so the form holds the same ValidableString objects the
     * caller passed in. Validation results are visible through those references.
     */
    private MultiForm(MultiFormBuilder multiFormBuilder) {
        formType = multiFormBuilder.formType;
        firstName = multiFormBuilder.firstName;
        lastName = multiFormBuilder.lastName;
        email = multiFormBuilder.email;
        emailConfirm = multiFormBuilder.emailConfirm;
        password = multiFormBuilder.password;
        passwordConfirm = multiFormBuilder.passwordConfirm;
        newPassword = multiFormBuilder.newPassword;
        newPasswordCheck = multiFormBuilder.newPasswordCheck;
        offersEnroll = multiFormBuilder.offersEnroll;
        language = multiFormBuilder.language;
        subject = multiFormBuilder.subject;
        message = multiFormBuilder.message;
    }

    /**
     * Fields that are never set stay null, and offersEnroll stays false. Each field the chosen
     * kind validates must be set before build.
     */
    public static class MultiFormBuilder {
        private final MultiFormKind formType;
        private ValidableString firstName;
        private ValidableString lastName;
        private ValidableString email;
        private ValidableString emailConfirm;
        private ValidableString password;
        private ValidableString passwordConfirm;
        private ValidableString newPassword;
        private ValidableString newPasswordCheck;
        private ValidableString message;
        private ValidableString subject;
        private boolean offersEnroll;
        private String language;

        public MultiFormBuilder(MultiFormKind pFormType) {
            this.formType = pFormType;
        }

        public MultiForm build() {
            return new MultiForm(this);
        }

        public MultiFormBuilder setEmail(ValidableString email) {
            this.email = email;
            return this;
        }

        public MultiFormBuilder setEmailConfirm(ValidableString emailConfirm) {
            this.emailConfirm = emailConfirm;
            return this;
        }

        public MultiFormBuilder setFirstName(ValidableString firstName) {
            this.firstName = firstName;
            return this;
        }

        public MultiFormBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public MultiFormBuilder setLastName(ValidableString lastName) {
            this.lastName = lastName;
            return this;
        }

        public MultiFormBuilder setMessage(ValidableString message) {
            this.message = message;
            return this;
        }

        public MultiFormBuilder setNewPassword(ValidableString newPassword) {
            this.newPassword = newPassword;
            return this;
        }

        public MultiFormBuilder setNewPasswordCheck(ValidableString newPasswordCheck) {
            this.newPasswordCheck = newPasswordCheck;
            return this;
        }

        public MultiFormBuilder setOffersEnroll(boolean offersEnroll) {
            this.offersEnroll = offersEnroll;
            return this;
        }

        public MultiFormBuilder setPassword(ValidableString password) {
            this.password = password;
            return this;
        }

        public MultiFormBuilder setPasswordConfirm(ValidableString passwordConfirm) {
            this.passwordConfirm = passwordConfirm;
            return this;
        }

        public MultiFormBuilder setSubject(ValidableString subject) {
            this.subject = subject;
            return this;
        }
    }


}
