package app.repository;

import android.util.Log;

import api.ApiService;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.db.AppDatabase;
import com.obvira.smartsketcher.domain.model.Language;
import com.obvira.smartsketcher.domain.model.LanguageResponse;
import com.obvira.smartsketcher.domain.model.LanguageTranslation;
import com.obvira.smartsketcher.domain.model.LocalizedStrings;

import java.lang.reflect.Field;
import java.util.ArrayList;

import pb.d0_2;

import response.LanguageListResponse;
import app.api.response.TranslationData;
import app.api.response.TranslationResponse;

import retrofit2.HttpException;

import storage.ImageLoader;

import w8.b_2;
import w8.o_2;
import w8.r_2;
import w8.u_2;
import w8.y_2;

/**
 * Keeps the current language code in preferences, and the language list and translation bundles in
 * the database.
 */
public class LanguageRepository {

	private final ApiService api;
	/**
	 * The constructor does not set this. LanguageRepositoryFactory injects it right after
	 * construction, and every database-backed method here needs it.
	 */
	AppDatabase database;

	private final ImageLoader preferences;

	LanguageRepository(ImageLoader preferences, d0_2 retrofit) {
		this.api = retrofit.b(ApiService.class);
		this.preferences = preferences;
	}

	public String getCurrentLanguageCode() {
		// "en" matches the code of getDefaultLanguage, so an unset preference resolves to the
		// default language.
		return preferences.getValue("KEY_CURRENT_LANG", String.class, "en");
	}

	public u_2<Language> getCurrentLanguage() {
		return u_2.m(getCurrentLanguageCode())
				.i(this::fetchLanguageObservable);
	}

	public void setCurrentLanguage(Language language) {
		preferences.setValue("KEY_CURRENT_LANG", language.getLanguageCode());
	}

	private y_2 fetchLanguageObservable(String languageCode) throws Exception {
		SmartSketcherApp.logMessage("Language single: " + languageCode);
		return getLanguageForCode2(languageCode)
				.q(u_2.m(getDefaultLanguage()));
	}

	/**
	 * Same lookup and fallback as fetchLanguageObservable, converted with v() for use in
	 * observeCurrentLanguage.
	 */
	private r_2 fetchLanguageForCode(String languageCode) throws Exception {
		return getLanguageForCode2(languageCode)
				.q(u_2.m(getDefaultLanguage()))
				.v();
	}

	private static void logLanguageObserved(String languageCode) throws Exception {
		SmartSketcherApp.logMessage("Language observed: " + languageCode);
	}

	/**
	 * Emits the language for the stored language code each time it changes,
	 * falling back to the default language.
	 */
	public o_2<Language> observeCurrentLanguage() {
		return preferences.observeValue("KEY_CURRENT_LANG", String.class, "en")
				.R(u9.a_2.c())
				.o(LanguageRepository::logLanguageObserved)
				.s(this::fetchLanguageForCode);
	}

	public b_2 saveDefaultLanguagesAsync() {
		return b_2.l(this::saveDefaultLanguages).u(u9.a_2.c());
	}

	/**
	 * Seeds the database with a version 0 list holding only English, so lookups have an entry
	 * before any download.
	 */
	private void saveDefaultLanguages() {
		LanguageResponse languages = new LanguageResponse();
		languages.version = 0;
		languages.languageList = new ArrayList<>();
		languages.languageList.add(getDefaultLanguage());
		database.getKidDao().insertLanguageList(languages);
	}

	public Language getDefaultLanguage() {
		// Returns a new instance on each call.
		return new Language("English", "en", "eng", false, true);
	}

	/**
	 * Downloads the language list, stores it and then emits the stored list.
	 */
	public u_2<LanguageResponse> downloadLanguageList() {
		SmartSketcherApp.logMessage("Download language list");
		// The stored list version, or 0 when none is stored, is what fetchLanguages receives.
		return observeLanguageVersion()
				.u(u9.a_2.c())
				.k(api::fetchLanguages)
				.E(LanguageRepository::toLanguageList)
				.w(this::persistLanguageList)
				.c(observeLanguageList());
	}

	private u_2<Integer> observeLanguageVersion() {
		return database.getKidDao().getLanguageListVersion().q(u_2.m(0)).u(u9.a_2.c());
	}

	public u_2<LanguageResponse> observeLanguageList() {
		SmartSketcherApp.logMessage("Call getLanguages");
		return database.getKidDao().getLanguageList().u(u9.a_2.c());
	}

	private static LanguageResponse toLanguageList(LanguageListResponse response) throws Exception {
		return new LanguageResponse(response.getLanguageData());
	}

	private b_2 persistLanguageList(LanguageResponse response) {
		SmartSketcherApp.logMessage("Call saveLanguageList with " + response.version);
		return b_2.l(() -> this.saveLanguageList(response))
				.u(u9.a_2.c());
	}

	private void saveLanguageList(LanguageResponse languageList) {
		database.getKidDao().insertLanguageList(languageList);
	}

	/**
	 * Exact, case-sensitive match on the language code. The first match wins, and a null list or
	 * no match maps to null.
	 */
	private u_2<Language> getLanguageForCode2(final String languageCode) {
		SmartSketcherApp.logMessage("Call getLanguageForCode(" + languageCode + ")");
		return database.getKidDao().getLanguageList()
				.u(u9.a_2.c())
				.n(response -> {
					Language result = null;
					if (response != null) {
						for (Language language : response.languageList) {
							if (language.getLanguageCode().equals(languageCode)) {
								result = language;
								break;
							}
						}
					}
					return result;
				});
	}

	public b_2 downloadTranslationBundle(final String languageCode) {
		// Always requests version 0, unlike fetchTranslationBundle, which can pass the stored
		// version.
		return api.getTranslation(languageCode, 0)
				.E(response -> buildLanguageBundle(languageCode, response))
				.w(this::persistTranslationBundle);
	}

	private static LanguageTranslation buildLanguageBundle(String languageCode, TranslationResponse response) throws Exception {
		TranslationData translationData = response.getTranslationData();
		LanguageTranslation bundle = new LanguageTranslation(
				languageCode,
				translationData.getVersion(),
				translationData.getTranslations());
		return bundle;
	}

	private void saveTranslationBundle(LanguageTranslation translationBundle) {
		database.getKidDao().insertTranslation(translationBundle);
	}

	private b_2 persistTranslationBundle(LanguageTranslation bundle) {
		return b_2.l(() -> this.saveTranslationBundle(bundle))
				.u(u9.a_2.c());
	}

	/**
	 * Requests the translation for languageCode again and stores the result. The version sent
	 * depends on the stored bundle.
	 */
	public b_2 fetchTranslationBundle(String languageCode) {
		SmartSketcherApp.logTaggedMessage("Sketcher_getTranslationCrash", "LanguageRepository.getTranslationAnd..");
		return getTranslationBundle(languageCode)
				.u(u9.a_2.c())
				.k(new c9.e_2<LanguageTranslation, r_2<? extends TranslationResponse>>() {
					@Override
					public r_2<? extends TranslationResponse> apply(LanguageTranslation translation) throws Exception {
						int version = translation.version;
						int nullCount = 0;
						LocalizedStrings localizedStrings = translation.translation;
						// Every declared field of LocalizedStrings except "$change" is treated as
						// a translation key.
						Field[] allFields = LocalizedStrings.class.getDeclaredFields();
						for(Field localizedStringsField : allFields) {
							if(!localizedStringsField.getName().equals("$change")) {
								if(localizedStringsField.get(localizedStrings) == null) {
									Log.d("Translation key ", localizedStringsField.getName() + " is null - remove from Translation.java or download from backend again!");
									nullCount += 1;
								}
							}
						}
						// Any null key forces version 0 so the missing strings come back. With
						// none missing, the stored version is sent.
						if(nullCount > 0)
							return api.getTranslation(languageCode, 0);
						else
							return api.getTranslation(languageCode, version);
					}
				})
				.J(new c9.e_2<Throwable, r_2<? extends TranslationResponse>>() {
					@Override
					public r_2<? extends TranslationResponse> apply(Throwable throwable) throws Exception {
						if(throwable instanceof HttpException){
							return null;
						}
						Log.d("Translation" ,"should not get here!");
						return api.getTranslation(languageCode, 0);
					}
				})
				.E(trans -> buildTranslationBundle(languageCode, trans))
				.w(trans -> persistTranslationBundle(trans));
	}

	public u_2<LanguageTranslation> getTranslationBundle(final String languageCode) {
		return database.getKidDao().getTranslation(languageCode).u(u9.a_2.c());
	}

	private static LanguageTranslation buildTranslationBundle(String languageCode, TranslationResponse response) throws Exception {
		TranslationData translationData = response.getTranslationData();
		LanguageTranslation bundle = new LanguageTranslation(
				languageCode,
				translationData.getVersion(),
				translationData.getTranslations());
		return bundle;
	}

	/**
	 * True when at least one stored translation exists for languageCode.
	 */
	public u_2<Boolean> observeHasTranslation(String languageCode) {
		return database.getKidDao().getTranslationCount(languageCode)
				.u(u9.a_2.c())
				.n(result -> result != 0)
				.q(u_2.m(false));
	}

	public u_2<Boolean> observeHasLanguages() {
		return database.getKidDao().getLanguageListCount()
				.u(u9.a_2.c())
				.n(result -> result != 0)
				.q(u_2.m(false));
	}
}
