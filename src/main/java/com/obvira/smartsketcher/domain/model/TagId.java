/*
 * Wraps an Integer id read from the JSON field id, and is parcelled by TagId$$Parcelable.
 */
package com.obvira.smartsketcher.domain.model;

import com.squareup.moshi.Json;
import org.parceler.Parcel;

@Parcel
public class TagId {

    @Json(name = "id")
    Integer id;

    public TagId() {
    }

    public TagId(Integer id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TagId tagId = (TagId) o;
        // Equality and hashCode both come from id, so two TagIds holding 4 match each other in
        // sets and maps.
        return id.equals(tagId.id);
    }

    public Integer getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
