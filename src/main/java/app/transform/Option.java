/*
 * Describes one named option for a Glide load: a string key, a default value and an Updater that
 * writes the option into a disk-cache digest. Equality and hashing use only the key, so two
 * options with the same key are interchangeable as map keys in Options. The key's bytes are
 * computed lazily on the first update and cached in a volatile field. Options made with ofKey or
 * ofKeyValue get a no-op updater, so they never change the cache key.
 */
package app.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class Option<T> {

    /**
     * One shared no-op instance serves every type through the unchecked cast in emptyUpdater.
     */
    private static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
            // Do nothing.
        }
    };
    private final T value;
    private final String key;
    private final Updater<T> updater;
    private volatile byte[] keyBytes;

    private Option(String key, T value, Updater<T> updater) {
        // Glide's Preconditions reject a null or empty key and a null updater at construction.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = Preconditions.checkNotNull(updater);
    }

    public static <T> Option<T> of(String key, T value, Updater<T> updater) {
        return new Option<>(key, value, updater);
    }

    private static <T> Updater<T> emptyUpdater() {
        return (Updater<T>) EMPTY_UPDATER;
    }

    private byte[] getKeyBytes() {
        // If two threads race here, both compute the same bytes, and the volatile write makes the
        // cached array visible to others.
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }

        return keyBytes;
    }

    public static <T> Option<T> ofKey(String key) {
        // The value is null, so Options.get returns null for this option unless a value was put.
        return new Option<>(key, null /*value*/, Option.<T>emptyUpdater());
    }

    public static <T> Option<T> ofKeyValue(String key, T value) {
        return new Option<>(key, value, Option.<T>emptyUpdater());
    }

    @Nullable
    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            // The value and the updater are ignored, so two options with the same key but
            // different defaults are equal.
            return key.equals(other.key);
        }
        return false;
    }

    public void update(T value, @NonNull MessageDigest messageDigest) {
        // Passes the cached key bytes and the value being stored to the updater; with the empty
        // updater the digest is left unchanged.
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }


    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }

    public interface Updater<T> {
        /**
         * @param keyBytes      Bytes representing the key for the option.
         * @param value         The current value for the option or {@code null} if no value was provided.
         * @param messageDigest The message digest.
         */
        void update(@NonNull byte[] keyBytes, @SuppressWarnings("NullableProblems") T value, @NonNull MessageDigest messageDigest);
    }
}
