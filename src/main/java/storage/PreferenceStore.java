/*
 * Reads and writes typed values through one SharedPreferences and turns a key into an Observable.
 * setValue picks the typed put from the value's runtime type. getValue returns a stored value only
 * when it has the requested type. observeValue re-reads through getValue whenever its key changes.
 */
package storage;

import android.content.SharedPreferences;

import io.reactivex.Observable;

/**
 * Typed key-value store over one SharedPreferences file. Values are String, Boolean, Integer,
 * Long or Float; observeValue emits the current value, then again on every change of the key.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Passing null removes the key. Any type other than Boolean, Integer, Long or Float is stored
     * as its toString(), so a Double 1.5 becomes the String "1.5" and a later read with
     * Double.class returns the default.
     */
    public void setValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, Class<T> type, T defaultValue) {
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        // A stored value of another type gives the default instead of throwing: an Integer read
        // with Long.class returns defaultValue.
        Object value = preferences.getAll().get(key);
        return type.isInstance(value) ? (T) value : defaultValue;
    }

    public void removeValue(String key) {
        preferences.edit().remove(key).apply();
    }

    public boolean hasValue(String key) {
        return preferences.contains(key);
    }

    public <T> Observable<T> observeValue(String key, Class<T> type, T defaultValue) {
        return Observable.create(emitter -> {
            SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, changedKey) -> {
                if (key.equals(changedKey)) {
                    emitter.onNext(getValue(key, type, defaultValue));
                }
            };
            // The listener is registered before the first emission, so a change made right after
            // subscribing is not lost. Disposing the subscription unregisters it.
            preferences.registerOnSharedPreferenceChangeListener(listener);
            emitter.setCancellable(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener));
            emitter.onNext(getValue(key, type, defaultValue));
        });
    }
}
