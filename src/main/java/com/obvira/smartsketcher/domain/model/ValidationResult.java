/*
 * A two-valued outcome of a validation.
 */
package com.obvira.smartsketcher.domain.model;

public enum ValidationResult {
    VALID,
    INVALID
}
