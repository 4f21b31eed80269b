/*
 * Holds the suffixes loaded from the JSON key emails and checks whether an input is an acceptable
 * address.
 */
package com.obvira.smartsketcher.domain.model;

import android.util.Patterns;

import java.util.Set;

import org.parceler.Parcel;

@Parcel
public class BlockedEmailList {

    @com.squareup.moshi.Json(name = "emails")
    Set<String> domains;

    public BlockedEmailList() {
    }

    /**
     * A null set accepts any input, even a malformed one. Otherwise the input must match
     * Patterns.EMAIL_ADDRESS and must not end with any entry, with case ignored. With the set
     * {"x.org"}, an input ending in "X.ORG" is rejected.
     */
    public boolean isValid(String input) {
        if (domains == null) {
            return true;
        }
        if (input.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
            return false;
        }
        for (String domain : domains) {
            if (input.toLowerCase().endsWith(domain.toLowerCase())) {
                return false;
            }
        }
        return true;
    }
}
