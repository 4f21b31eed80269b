/*
 * Stores per-load option values keyed by Option and acts as a Glide Key: its disk cache key is
 * built from the entries in map order. A lookup falls back to the option's own default when no
 * value was put. Because Option equality is by key string, putting a value for a second Option
 * with the same key replaces the first entry.
 */
package app.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    private static <T> void updateValue(Option<T> option, Object value, MessageDigest messageDigest) {
        // Binds the option's type parameter so the stored value can be passed to it.
        option.update((T) value, messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Iterates by index over the array map, so entries contribute to the digest in the map's
        // internal order.
        for (int i = 0; i < values.size(); i++) {
            updateValue(values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    @Nullable
    public <T> T get(Option<T> option) {
        // The containsKey check lets a stored value take precedence over the default even when the
        // stored value is null.
        return values.containsKey(option) ? (T) values.get(option) : option.getValue();
    }

    public void putAll(Options other) {
        // Entries from the other Options overwrite this one's entries for equal keys.
        values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    public <T> Options put(Option<T> option, @NonNull T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            // Two Options are equal when their maps hold equal keys with equal values.
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{"
                + "values="
                + values
                + '}';
    }
}
