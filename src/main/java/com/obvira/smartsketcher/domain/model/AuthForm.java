/*
 * Holds the validable fields of one authentication step and checks only the fields its form type
 * needs. AuthFormBuilder fixes the type and collects the fields. validateForm must run before
 * isFormValid, because isFormValid only reads each field's last validation result. For a password
 * reset, the two password fields are also compared with each other after their own checks.
 */
package com.obvira.smartsketcher.domain.model;

public class AuthForm {
    private final FormType formType;
    private final ValidableString email;
    private final ValidableString code;
    private final ValidableString password;
    private final ValidableString passwordCheck;

    public AuthForm(AuthFormBuilder authFormBuilder) {
        email = authFormBuilder.email;
        code = authFormBuilder.code;
        password = authFormBuilder.password;
        passwordCheck = authFormBuilder.passwordCheck;
        formType = authFormBuilder.formType;
    }

    public ValidableString getPassword() {
        return password;
    }

    public ValidableString getPasswordCheck() {
        return passwordCheck;
    }

    public ValidableString getEmail() {
        return email;
    }

    /**
     * Reads stored results without validating again. A field that has never been validated still
     * has a null failure, so it counts as valid.
     */
    public boolean isFormValid() {
        switch (formType) {
            case CODE_REQUEST:
                return email.isValid();
            case CODE_VALIDATION:
                return code.isValid();
            case PASSWORD_RESET:
                return password.isValid() && passwordCheck.isValid();
            default:
                return false;
        }
    }

    public void validateForm() {
        switch (formType) {
            case CODE_REQUEST:
                email.validate();
                break;
            case CODE_VALIDATION:
                code.validate();
                break;
            case PASSWORD_RESET:
                password.validate();
                passwordCheck.validate();
                // Runs after both fields are validated, so a mismatch replaces any earlier failure
                // on passwordCheck with SAME_PASSWORD. Matching inputs keep passwordCheck's own
                // result. The password's input string must not be null here.
                if (!password.getInputString().equals(passwordCheck.getInputString())) {
                    passwordCheck.setFailedValidation(ValidableString.ValidationType.SAME_PASSWORD);
                } else if (passwordCheck.lastFailedValidation == null) {
                    passwordCheck.setFailedValidation(null);
                }
                break;
        }
    }

    public enum FormType {
        CODE_REQUEST,
        CODE_VALIDATION,
        PASSWORD_RESET
    }

    /**
     * Fields that are never set stay null. Each field the chosen form type checks must be set
     * before build.
     */
    public static class AuthFormBuilder {
        private final FormType formType;
        private ValidableString email;
        private ValidableString code;
        private ValidableString password;
        private ValidableString passwordCheck;

        public AuthFormBuilder(FormType pFormType) {
            this.formType = pFormType;
        }

        public AuthForm build() {
            return new AuthForm(this);
        }

        public AuthFormBuilder setEmail(ValidableString email) {
            this.email = email;
            return this;
        }

        public AuthFormBuilder setPassword(ValidableString password) {
            this.password = password;
            return this;
        }

        public AuthFormBuilder setPasswordCheck(ValidableString passwordCheck) {
            this.passwordCheck = passwordCheck;
            return this;
        }
    }
}
