/*
 * Provides the language list and translation bundles, downloading them through ApiService and
 * caching them in the AppDatabase language DAO, while the current language code is kept in
 * PreferenceStore. The database field is assigned after construction by
 * LanguageRepositoryMembersInjector, so it must be set before any method that reaches the DAO
 * runs. Lookups of the current language resolve the stored code against the cached list and fall
 * back to an English default on error. Most work is moved to Schedulers.io() with subscribeOn.
 */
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

import retrofit2.Retrofit;

import app.api.response.TranslationData;
import app.api.response.TranslationResponse;

import retrofit2.HttpException;

import storage.PreferenceStore;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LanguageRepository {

	private final ApiService api;
	/**
	 * Package-visible so it can be set after construction; null until then.
	 */
	AppDatabase database;

	private final PreferenceStore preferences;

	LanguageRepository(PreferenceStore preferences, Retrofit retrofit) {
		this.api = retrofit.create(ApiService.class);
		this.preferences = preferences;
	}

	/**
	 * "en" is returned when no code has been stored.
	 */
	public String getCurrentLanguageCode() {
		return preferences.getValue("KEY_CURRENT_LANG", String.class, "en");
	}

	/**
	 * Reads the stored code once, at call time; observeCurrentLanguage follows later changes.
	 */
	public Single<Language> getCurrentLanguage() {
		return Single.just(getCurrentLanguageCode())
				.flatMap(this::fetchLanguageObservable);
	}

	public void setCurrentLanguage(Language language) {
		preferences.setValue("KEY_CURRENT_LANG", language.getLanguageCode());
	}

	private SingleSource fetchLanguageObservable(String languageCode) throws Exception {
		SmartSketcherApp.logMessage("Language single: " + languageCode);
		// When the cached list lacks the code, the mapper in getLanguageForCode2 returns null,
		// which RxJava 2 turns into an error, so this fallback covers an unknown code as well as a
		// failed database read.
		return getLanguageForCode2(languageCode)
				.onErrorResumeNext(Single.just(getDefaultLanguage()));
	}

	/**
	 * Same lookup and fallback as fetchLanguageObservable, converted with toObservable() for use in
	 * observeCurrentLanguage.
	 */
	private ObservableSource fetchLanguageForCode(String languageCode) throws Exception {
		return getLanguageForCode2(languageCode)
				.onErrorResumeNext(Single.just(getDefaultLanguage()))
				.toObservable();
	}

	private static void logLanguageObserved(String languageCode) throws Exception {
		SmartSketcherApp.logMessage("Language observed: " + languageCode);
	}

	/**
	 * Emits the language for the stored language code each time it changes,
	 * falling back to the default language.
	 */
	public Observable<Language> observeCurrentLanguage() {
		return preferences.observeValue("KEY_CURRENT_LANG", String.class, "en")
				.subscribeOn(Schedulers.io())
				.doOnNext(LanguageRepository::logLanguageObserved)
				.flatMap(this::fetchLanguageForCode);
	}

	public Completable saveDefaultLanguagesAsync() {
		return Completable.fromAction(this::saveDefaultLanguages).subscribeOn(Schedulers.io());
	}

	/**
	 * Stores a list with version 0 holding only the default English entry; 0 is also the value
	 * observeLanguageVersion falls back to.
	 */
	private void saveDefaultLanguages() {
		LanguageResponse languages = new LanguageResponse();
		languages.version = 0;
		languages.languageList = new ArrayList<>();
		languages.languageList.add(getDefaultLanguage());
		database.getLanguageDao().insertLanguageList(languages);
	}

	public Language getDefaultLanguage() {
		return new Language("English", "en", "eng", false, true);
	}

	/**
	 * Downloads the language list, stores it and then emits the stored list.
	 */
	public Single<LanguageResponse> downloadLanguageList() {
		SmartSketcherApp.logMessage("Download language list");
		// Steps run in order: read the cached version, pass it to api.fetchLanguages, convert the
		// API response to the database model, insert it, and only after the insert completes read
		// the list back from the DAO. If the fetch emits nothing, no insert happens but the stored
		// list is still read.
		return observeLanguageVersion()
				.subscribeOn(Schedulers.io())
				.flatMapObservable(api::fetchLanguages)
				.map(LanguageRepository::toLanguageList)
				.flatMapCompletable(this::persistLanguageList)
				.andThen(observeLanguageList());
	}

	private Single<Integer> observeLanguageVersion() {
		// A failed version read becomes 0 instead of an error, so the download still goes ahead.
		return database.getLanguageDao().getLanguageListVersion().onErrorResumeNext(Single.just(0)).subscribeOn(Schedulers.io());
	}

	public Single<LanguageResponse> observeLanguageList() {
		SmartSketcherApp.logMessage("Call getLanguages");
		return database.getLanguageDao().getLanguageList().subscribeOn(Schedulers.io());
	}

	/**
	 * The API response type shares its simple name with the database model, hence the fully
	 * qualified parameter type.
	 */
	private static LanguageResponse toLanguageList(app.api.response.LanguageResponse response) throws Exception {
		return new LanguageResponse(response.getLanguageData());
	}

	private Completable persistLanguageList(LanguageResponse response) {
		SmartSketcherApp.logMessage("Call saveLanguageList with " + response.version);
		return Completable.fromAction(() -> this.saveLanguageList(response))
				.subscribeOn(Schedulers.io());
	}

	private void saveLanguageList(LanguageResponse languageList) {
		database.getLanguageDao().insertLanguageList(languageList);
	}

	/**
	 * Scans the cached list in order and returns the first entry whose code equals languageCode
	 * exactly, case-sensitive; a null list or no match yields null.
	 */
	private Single<Language> getLanguageForCode2(final String languageCode) {
		SmartSketcherApp.logMessage("Call getLanguageForCode(" + languageCode + ")");
		return database.getLanguageDao().getLanguageList()
				.subscribeOn(Schedulers.io())
				.map(response -> {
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

	/**
	 * Always requests version 0, whatever version is cached, and stores the result as a new
	 * bundle.
	 */
	public Completable downloadTranslationBundle(final String languageCode) {
		return api.getTranslation(languageCode, 0)
				.map(response -> buildLanguageBundle(languageCode, response))
				.flatMapCompletable(this::persistTranslationBundle);
	}

	/**
	 * Keeps the requested languageCode; version and strings come from the response's
	 * TranslationData.
	 */
	private static LanguageTranslation buildLanguageBundle(String languageCode, TranslationResponse response) throws Exception {
		TranslationData translationData = response.getTranslationData();
		LanguageTranslation bundle = new LanguageTranslation(
				languageCode,
				translationData.getVersion(),
				translationData.getTranslations());
		return bundle;
	}

	private void saveTranslationBundle(LanguageTranslation translationBundle) {
		database.getLanguageDao().insertTranslation(translationBundle);
	}

	private Completable persistTranslationBundle(LanguageTranslation bundle) {
		return Completable.fromAction(() -> this.saveTranslationBundle(bundle))
				.subscribeOn(Schedulers.io());
	}

	public Completable fetchTranslationBundle(String languageCode) {
		SmartSketcherApp.logTaggedMessage("Sketcher_getTranslationCrash", "LanguageRepository.getTranslationAnd..");
		// Starts from the cached bundle for this code; if that database read fails, the error
		// handler below catches it too.
		return getTranslationBundle(languageCode)
				.subscribeOn(Schedulers.io())
				.flatMapObservable(new Function<LanguageTranslation, ObservableSource<? extends TranslationResponse>>() {
					@Override
					public ObservableSource<? extends TranslationResponse> apply(LanguageTranslation translation) throws Exception {
						int version = translation.version;
						int nullCount = 0;
						LocalizedStrings localizedStrings = translation.translation;
						// Checks every declared field of LocalizedStrings by reflection, skipping
						// one named "$change"; a single null field is enough to force a full
						// download.
						Field[] allFields = LocalizedStrings.class.getDeclaredFields();
						for(Field localizedStringsField : allFields) {
							if(!localizedStringsField.getName().equals("$change")) {
								if(localizedStringsField.get(localizedStrings) == null) {
									Log.d("Translation key ", localizedStringsField.getName() + " is null - remove from Translation.java or download from backend again!");
									nullCount += 1;
								}
							}
						}
						// Example: a cached bundle at version 12 with every field set requests
						// version 12; the same bundle with one null field requests version 0.
						if(nullCount > 0)
							return api.getTranslation(languageCode, 0);
						else
							return api.getTranslation(languageCode, version);
					}
				})
				.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends TranslationResponse>>() {
					@Override
					public ObservableSource<? extends TranslationResponse> apply(Throwable throwable) throws Exception {
						// An HTTP error ends the stream empty, so nothing is persisted and the
						// Completable completes normally; any other error, including a failed
						// cache read, requests version 0 instead.
						if(throwable instanceof HttpException){
							return Observable.empty();
						}
						Log.d("Translation" ,"should not get here!");
						return api.getTranslation(languageCode, 0);
					}
				})
				.map(trans -> buildTranslationBundle(languageCode, trans))
				.flatMapCompletable(trans -> persistTranslationBundle(trans));
	}

	public Single<LanguageTranslation> getTranslationBundle(final String languageCode) {
		return database.getLanguageDao().getTranslation(languageCode).subscribeOn(Schedulers.io());
	}

	/**
	 * Keeps the requested languageCode rather than taking one from the response; version and
	 * strings come from the response's TranslationData.
	 */
	private static LanguageTranslation buildTranslationBundle(String languageCode, TranslationResponse response) throws Exception {
		TranslationData translationData = response.getTranslationData();
		LanguageTranslation bundle = new LanguageTranslation(
				languageCode,
				translationData.getVersion(),
				translationData.getTranslations());
		return bundle;
	}

	/**
	 * Any nonzero count means present; a failed query is reported as false rather than as an
	 * error.
	 */
	public Single<Boolean> observeHasTranslation(String languageCode) {
		return database.getLanguageDao().getTranslationCount(languageCode)
				.subscribeOn(Schedulers.io())
				.map(result -> result != 0)
				.onErrorResumeNext(Single.just(false));
	}

	/**
	 * Same count-to-boolean mapping and error handling as observeHasTranslation, applied to the
	 * stored language lists.
	 */
	public Single<Boolean> observeHasLanguages() {
		return database.getLanguageDao().getLanguageListCount()
				.subscribeOn(Schedulers.io())
				.map(result -> result != 0)
				.onErrorResumeNext(Single.just(false));
	}
}
