/*
 * Resolves UI strings by key, first from a cached LanguageTranslation whose LocalizedStrings
 * fields are read by reflection, then from Android string resources, and finally by returning the
 * key itself. refreshTranslation reloads the cached bundle from LanguageRepository for the current
 * language code, storing it on the main thread or clearing it on error.
 */
package app.repository;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.LanguageTranslation;
import com.obvira.smartsketcher.domain.model.LocalizedStrings;

import java.lang.reflect.Field;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class StringRepository {

    private static final String TAG = "v0";

    private Context context;

    private final LanguageRepository languageRepository;

    /**
     * Null until a refresh succeeds and set back to null by a failed one; while it is null, every
     * lookup goes to resources.
     */
    private LanguageTranslation translation;

    public StringRepository(Context context, LanguageRepository languageRepository) {
        this.context = context;
        this.languageRepository = languageRepository;
        refreshTranslation(false);
	}

    private LanguageTranslation storeTranslation(LanguageTranslation translation) throws Exception {
        this.translation = translation;
        return translation;
    }

    private void clearTranslation(Throwable throwable) throws Exception {
        this.translation = null;
    }

	public String getString(String key) {
		return getString2(key);
	}

	/**
	 * The key must match a public field name of LocalizedStrings exactly; a missing field, a
	 * non-String value or a null value all fall back to getResourceString.
	 */
	public String getString2(String key) {
		String result;
		if (translation != null) {
			try {
				LocalizedStrings localizedStrings = translation.translation;
				Field field = LocalizedStrings.class.getField(key);
				result = (String) field.get(localizedStrings);
				if (result == null) {
					result = getResourceString(key);
				}
			} catch (Exception e) {
				Log.e(TAG, "Error getting field: " + e.getMessage());
				result = getResourceString(key);
			}
		} else {
			result = getResourceString(key);
		}
		return result;
	}

	/**
	 * getIdentifier returns 0 for an unknown name and getString(0) throws
	 * Resources.NotFoundException, so an unknown key such as "foo" comes back as "foo".
	 */
	private String getResourceString(String key) {
		String result = key;
		try {
			int resourceId = context.getResources().getIdentifier(
					key, "string", context.getPackageName());
			result = context.getResources().getString(resourceId);
		} catch (Resources.NotFoundException e) {
			Log.e(TAG, "Error getting string: " + e.getMessage());
		}
		return result;
	}

    public LanguageTranslation getCurrentTranslation() {
        return translation;
    }

	public Completable refreshTranslation(boolean ignoreExisting) {
     	// Reloads when forced, when nothing is cached, or when the cached bundle's code differs
     	// from the stored current code; for example, cached "en" with current "de" reloads, while
     	// cached "de" with current "de" completes at once. The cached translation is replaced only
     	// when the returned Completable is subscribed.
     	if (ignoreExisting || translation == null || !translation.languageCode.equals(languageRepository.getCurrentLanguageCode())) {
            SmartSketcherApp.logTaggedMessage("Sketcher_getTranslationCrash", "StringRepository.updateTranslation..");
            return Completable.fromSingle(languageRepository.getTranslationBundle(languageRepository.getCurrentLanguageCode())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this::storeTranslation)
                    .doOnError(this::clearTranslation));
        } else {
            return Completable.complete();
        }
    }
}
