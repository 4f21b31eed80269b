/*
 * A text input paired with the rules it must pass and the first rule it failed, if any. validate
 * clears the result, runs each rule's check through InputValidator and stops at the first failure.
 * isValid and getErrorStringKey read that stored result. Mismatch types and NICKNAME_NOT_TAKEN
 * have no case in validate, so they reach the result only through setFailedValidation or parcel
 * reading. The fields are package-private and marked for Parceler, which reads and writes them
 * directly.
 */
package com.obvira.smartsketcher.domain.model;

import java.util.Arrays;
import java.util.EnumSet;

import org.parceler.Parcel;

import validation.InputValidator;

@Parcel
public class ValidableString {
    EnumSet<ValidationType> validations;
    ValidationType lastFailedValidation;
    String inputString;

    public ValidableString() {
    }

    public ValidableString(String inputString, ValidationType... validations) {
        this.inputString = inputString;
        // EnumSet.copyOf throws IllegalArgumentException on an empty collection, so at least one
        // rule must be given. Duplicate rules collapse into one.
        this.validations = EnumSet.copyOf(Arrays.asList(validations));
    }

    /**
     * Emptiness is checked before length, so "" fails as PASS_NOT_EMPTY and "abcd" fails as
     * PASS_AT_LEAST_FIVE.
     */
    private void checkAtLeast5() {
        if (InputValidator.isEmpty(inputString))
            lastFailedValidation = ValidationType.PASS_NOT_EMPTY;
        else if (!InputValidator.hasMinLength(inputString, 5))
            lastFailedValidation = ValidationType.PASS_AT_LEAST_FIVE;
        else
            lastFailedValidation = null;
    }

    private void checkEmail() {
        if (!InputValidator.isEmail(inputString))
            lastFailedValidation = ValidationType.IS_EMAIL;
        else
            lastFailedValidation = null;
    }

    private void checkEmpty(ValidationType pValidationType) {
        if (InputValidator.isEmpty(inputString))
            lastFailedValidation = pValidationType;
        else
            lastFailedValidation = null;
    }

    private void checkInt(ValidationType pValidationType) {
        if (!InputValidator.isInt(inputString))
            lastFailedValidation = pValidationType;
        else
            lastFailedValidation = null;
    }

    private void checkMax12(ValidationType pValidationType) {
        if (!InputValidator.hasMaxLength(inputString, 12))
            lastFailedValidation = pValidationType;
        else
            lastFailedValidation = null;
    }

    /**
     * Throws NullPointerException when the string is valid, because there is no failure to read.
     * Check isValid first.
     */
    public String getErrorStringKey() {
        return lastFailedValidation.errorStringKey;
    }

    public String getInputString() {
        return inputString;
    }

    public boolean isValid() {
        return lastFailedValidation == null;
    }

    void setFailedValidation(ValidationType validationType) {
        lastFailedValidation = validationType;
    }

    void validate() {
        lastFailedValidation = null;
        // EnumSet walks the rules in declaration order, not the order given to the constructor. If
        // NOT_EMPTY and IS_EMAIL are passed in that order, the email check still runs first.
        for (ValidationType validationType : validations) {
            switch (validationType) {
                case IS_EMAIL:
                    checkEmail();
                    break;
                case SUBJECT_NOT_EMPTY:
                case MESSAGE_NOT_EMPTY:
                case NOT_EMPTY:
                case FNAME_NOT_EMPTY:
                case LNAME_NOT_EMPTY:
                case NICKNAME_NOT_EMPTY:
                    checkEmpty(validationType);
                    break;
                case PASS_AT_LEAST_FIVE:
                    checkAtLeast5();
                    break;
                // The birth year rule passes only if the input parses as an integer, and the rule
                // itself is reported as the failure.
                case BIRTH_YEAR_NOT_EMPTY:
                    checkInt(validationType);
                    break;
                case NICKNAME_MAX_12:
                    checkMax12(validationType);
                    break;
            }
            // break execution on first error
            if (lastFailedValidation != null)
                break;
        }
    }

    public enum ValidationType {
        PASS_AT_LEAST_FIVE("acc_input_pass_short_error"),
        PASS_NOT_EMPTY("acc_input_pass_empty_error"),
        IS_EMAIL("acc_input_email_error"),
        FNAME_NOT_EMPTY("acc_input_fname_error"),
        LNAME_NOT_EMPTY("acc_input_lname_error"),
        NICKNAME_NOT_EMPTY("prf_nickname_error"),
        NICKNAME_NOT_TAKEN("prf_nickname_exists_error"),
        NICKNAME_MAX_12("prf_nickname_length_error"),
        BIRTH_YEAR_NOT_EMPTY("prf_birth_year_error"),
        SUBJECT_NOT_EMPTY("set_sf_err_subject_invalid"),
        MESSAGE_NOT_EMPTY("set_sf_err_message_invalid"),
        NOT_EMPTY("acc_input_empty_error"),
        SAME_PASSWORD("acc_input_password_mismatch_error"),
        EMAILS_MISMATCH("acc_email_mismatch"),
        PASSWORDS_MISMATCH("acc_pass_mismatch");


        String errorStringKey;

        ValidationType(String errorStringKey) {
            this.errorStringKey = errorStringKey;
        }
    }
}
