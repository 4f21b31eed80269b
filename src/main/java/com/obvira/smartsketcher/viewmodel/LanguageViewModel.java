/*
 * Loads the list of available languages, marks the one currently chosen, and downloads or
 * refreshes a language's translation bundle before making that language current. Results go out on
 * subjects the UI subscribes to: list and current-language results wrapped in Resource objects, a
 * readiness event per language, and a load state. Subscriptions are held in two
 * CompositeDisposable containers. The translation download and the language-list load share one
 * container, so starting either one cancels whatever the other had in flight. onCleared disposes
 * both containers.
 */
package com.obvira.smartsketcher.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import io.reactivex.functions.Consumer;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Language;
import com.obvira.smartsketcher.domain.model.LanguageResponse;
import com.obvira.smartsketcher.domain.model.LanguageTranslation;

import app.core.Resource;

import java.util.List;

import app.repository.LanguageRepository;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.Completable;

public class LanguageViewModel extends ViewModel {

    public static final String TAG = "y0";
    /**
     * Emits each loaded list, or the error when both the download and the local fallback fail; as
     * a PublishSubject it reaches only subscribers present at emission time.
     */
    public final PublishSubject<Resource<List<Language>>> languageListSubject = PublishSubject.create();
    public final PublishSubject<Resource<Language>> currentLanguageSubject = PublishSubject.create();
    /**
     * Starts as WAITING and replays the latest state to each new subscriber, so a subscriber
     * arriving mid-download still sees DOWNLOADING.
     */
    public final BehaviorSubject<LoadState> stateSubject = BehaviorSubject.createDefault(LoadState.WAITING);
    /**
     * Emits a language once it has been made current: after its bundle was read back, or after a
     * failure if it is the default language.
     */
    public final PublishSubject<Language> translationReadySubject = PublishSubject.create();
    private final LanguageRepository repository;
    /**
     * Holds the current-language and has-translation subscriptions; cleared only in onCleared.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the in-flight download, its follow-up bundle read and the list load; cleared before
     * each new download or list load.
     */
    private final CompositeDisposable translationDisposables = new CompositeDisposable();

    LanguageViewModel(LanguageRepository repository) {
        this.repository = repository;
    }

    private void onLanguageListLoaded(LanguageResponse remoteResponse) throws Exception {
        languageListSubject.onNext(new Resource<>(remoteResponse.languageList));
        SmartSketcherApp.logMessage("Language list downloaded: " + remoteResponse.version);
    }

    private void onLanguageListError(Throwable throwable) throws Exception {
        languageListSubject.onNext(new Resource<>(throwable));
        SmartSketcherApp.logMessage("Language list download failed");
    }

    private void onTranslationLoaded(Language language) throws Exception {
        currentLanguageSubject.onNext(new Resource<>(language));
    }

    private void onTranslationError(Throwable throwable) throws Exception {
        currentLanguageSubject.onNext(new Resource<>(throwable));
    }

    /**
     * Sets the current flag only on the first entry whose code equals the stored code; if none
     * matches, the list passes through unchanged.
     */
    private LanguageResponse markCurrentLanguage(LanguageResponse response) {
        String currentCode = repository.getCurrentLanguageCode();

        for (Language language : response.languageList) {
            if (language.getLanguageCode().equals(currentCode)) {
                language.setCurrent(true);
                break;
            }
        }
        return response;
    }

    /**
     * Each current language, or error, the repository reports is wrapped in a Resource and emitted
     * on currentLanguageSubject on the main thread.
     */
    public void subscribeSelectedLanguage() {
        disposables.add(repository.observeCurrentLanguage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTranslationLoaded, this::onTranslationError));
    }

    /**
     * A stored translation leads to a refresh from the backend, and a missing one leads to a full
     * download. The subscription lives in disposables, so cancelTranslationDownload leaves it
     * running, and every boolean it emits starts a new download.
     */
    public void loadTranslation(Language language) {
        disposables.add(repository.observeHasTranslation(language.getLanguageCode())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean hasTranslation) throws Exception {
                        SmartSketcherApp.logMessage("Translation for language " + language.getLanguageName() + " exist in database: " + hasTranslation);

                        Completable translation;
                        if (hasTranslation) {
                            Log.d(TAG, "Local Translation found for language: " + language.getLanguageName() + ". Will check for new version from backend.");
                            translation = repository.fetchTranslationBundle(language.getLanguageCode());
                        } else {
                            Log.d(TAG, "No Translation found locally for language: " + language.getLanguageName() + ". Will try to get from backend.");
                            translation = repository.downloadTranslationBundle(language.getLanguageCode());
                        }

                        downloadTranslation(translation, language);
                    }
                })
        );
    }

    /**
     * Clearing first disposes the previous download, whose doOnDispose emits WAITING if it had not
     * finished, before the new one subscribes and emits DOWNLOADING. clear keeps the container
     * usable for the add that follows.
     */
    private void downloadTranslation(Completable translationCompletable, final Language language) {
        translationDisposables.clear();
        translationDisposables.add(translationCompletable
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnDispose(this::setWaiting)
                        .doOnSubscribe(this::setDownloading)
                        .onErrorComplete()
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                SmartSketcherApp.logTaggedMessage("Sketcher_getTranslationCrash", "LanguageViewModel.doThis..");
                                // Added to the same container, so a later clear also cancels this
                                // read; its outcome picks onTranslationDownloaded or
                                // onTranslationDownloadFailed.
                                translationDisposables.add(repository.getTranslationBundle(language.getLanguageCode())
                                        .subscribe(new Consumer<LanguageTranslation>() {
                                                       @Override
                                                       public void accept(LanguageTranslation languageTranslation) throws Exception {
                                                           onTranslationDownloaded(language, languageTranslation);
                                                       }
                                                   },
                                                new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        onTranslationDownloadFailed(language, throwable);
                                                    }
                                                }));
                            }
                        })
                        .subscribe());
    }

    private void setWaiting() throws Exception {
        stateSubject.onNext(LoadState.WAITING);
    }

    private void setDownloading(Disposable subscription) throws Exception {
        stateSubject.onNext(LoadState.DOWNLOADING);
    }

    public void resetState() {
        stateSubject.onNext(LoadState.WAITING);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        cancelTranslationDownload();
        super.onCleared();
    }

    /**
     * Also cancels a language-list load in progress, since it shares the container.
     */
    public void cancelTranslationDownload() {
        translationDisposables.clear();
    }

    public Completable seedDefaultLanguages() {
        return repository.saveDefaultLanguagesAsync();
    }

    /**
     * Delivers on RxJava's single shared worker thread, not the main thread; observeDataLoaded
     * does the same.
     */
    public Single<Language> getSelectedLanguage() {
        return repository.getCurrentLanguage().observeOn(Schedulers.single());
    }

    public String getCurrentLanguageCode() {
        return repository.getCurrentLanguageCode();
    }

    public Language getDefaultLanguage() {
        return repository.getDefaultLanguage();
    }

    public Single<Boolean> observeDataLoaded() {
        return repository.observeHasLanguages().observeOn(Schedulers.single());
    }

    /**
     * Stores the language as current before emitting it, so subscribers already find the new code
     * in the repository.
     */
    private void onTranslationDownloaded(Language language, LanguageTranslation languageTranslation) throws Exception {
        repository.setCurrentLanguage(language);
        translationReadySubject.onNext(language);

        Log.d(TAG, "Translation ready for: " + language.getLanguageName());
        SmartSketcherApp.logMessage("Translation ready for: " + language.getLanguageName());
        stateSubject.onNext(LoadState.DOWNLOAD_FINISHED);
    }

    /**
     * Only the default language becomes current without a bundle; any other language is left
     * unselected. The state still moves to DOWNLOAD_FINISHED in both cases.
     */
    private void onTranslationDownloadFailed(Language language, Throwable throwable) throws Exception {
        Log.e(TAG, "Translation not found in local storage: " + language.getLanguageName());
        if (language.equals(repository.getDefaultLanguage())) {
            Log.e(TAG, "Will use default strings");
            SmartSketcherApp.logMessage("Will use default strings");
            repository.setCurrentLanguage(language);
            translationReadySubject.onNext(language);
        }
        stateSubject.onNext(LoadState.DOWNLOAD_FINISHED);
    }

    /**
     * If the download fails, the stored list is used instead, and onLanguageListError runs only
     * when that also fails. Clearing first cancels any translation download in progress.
     */
    public void loadLanguages() {
        translationDisposables.clear();
        translationDisposables.add(repository.downloadLanguageList()
                .onErrorResumeNext(repository.observeLanguageList())
                .map(this::markCurrentLanguage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLanguageListLoaded, this::onLanguageListError));
    }

    public enum LoadState {
        DOWNLOADING, DOWNLOAD_FINISHED, WAITING
    }
}
