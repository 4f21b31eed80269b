/*
 * Connects the kid, avatar, interest-tag and user repositories to a kid-setup screen. Load calls
 * subscribe to repository streams and push each result or failure as a Resource onto public
 * subjects, so screens learn outcomes by observing rather than from return values. Deleting a kid
 * runs a server call, then a local removal, then a reload of the kid list. Progress and outcome
 * are reported through deleting, deleted and errorMessage. Load subscriptions live in one
 * CompositeDisposable that onCleared clears.
 */
package com.obvira.smartsketcher.viewmodel;

import androidx.lifecycle.ViewModel;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Avatar;
import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.domain.model.Tag;
import com.obvira.smartsketcher.domain.model.User;

import java.util.List;

import app.core.Resource;

import network.NetworkUtils;

import com.squareup.moshi.Moshi;

import app.repository.AvatarRepository;
import app.repository.InterestRepository;
import app.repository.KidRepository;
import app.repository.UserStore;

import app.api.response.BooleanResponse;
import app.api.response.ErrorResponse;

import retrofit2.HttpException;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import io.reactivex.CompletableEmitter;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;

/**
 * Exposes kid, tag and delete state as streams. Subscriptions are collected in disposables and
 * released in onCleared.
 */
public class KidSetupViewModel extends ViewModel {

    private final KidRepository kidRepository;
    private final AvatarRepository avatarRepository;
    private final InterestRepository tagRepository;
    private final UserStore userRepository;

    /**
     * errorMessage and the three Resource subjects below are PublishSubjects, so a screen must
     * subscribe before it triggers a load or delete; values emitted earlier are not replayed.
     */
    public final PublishSubject<String> errorMessage = PublishSubject.create();
    /**
     * deleted and deleting are BehaviorSubjects and replay their latest value to each new
     * subscriber.
     */
    public final BehaviorSubject<Boolean> deleted = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> deleting = BehaviorSubject.create();
    public final PublishSubject<Resource<List<Tag>>> tags = PublishSubject.create();
    public final PublishSubject<Resource<Kid>> kid = PublishSubject.create();
    public final PublishSubject<Resource<List<Kid>>> kids = PublishSubject.create();

    private final CompositeDisposable disposables = new CompositeDisposable();

    KidSetupViewModel(KidRepository kidRepository,
                      AvatarRepository avatarRepository,
                      InterestRepository tagRepository,
                      UserStore userRepository) {

        this.avatarRepository = avatarRepository;
        this.tagRepository = tagRepository;
        this.kidRepository = kidRepository;
        this.userRepository = userRepository;
    }

    public void loadCurrentKid(){
        // Success and failure both arrive as onNext values wrapped in Resource, so the kid subject
        // never terminates and can carry the results of later loads.
        disposables.add(kidRepository.getCurrentKid()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::emitKid, this::emitKidError));
    }

    private void emitKid(Kid kid) throws Exception {
        this.kid.onNext( new Resource<>(kid) );
    }

    private void emitKidError( Throwable throwable) throws Exception {
        this.kid.onNext( new Resource<>(throwable) );
    }

    public void loadKids(){
        disposables.add(kidRepository.getAllKids()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::emitKids, this::emitKidsError));
    }

    private void emitKids(List<Kid> kids) throws Exception {
        this.kids.onNext(new Resource<>(kids));
    }

    private void emitKidsError(Throwable throwable) {
        this.kids.onNext(new Resource<>(throwable));
    }

    public void loadTags(){

        // Unlike the other loads there is no observeOn here, so tags are emitted on whatever
        // thread getTags delivers on.
        disposables.add(tagRepository.getTags()
                .subscribe(this::emitTags, this::emitTagsError)
        );
    }

    private void emitTags(List<Tag> tags) {
        this.tags.onNext(new Resource<>(tags));
    }

    private void emitTagsError(Throwable throwable) {
        this.tags.onNext(new Resource<>(throwable));
    }

    public void selectKid(Kid k){
        // Any value selectKidAsync returns is ignored here.
        kidRepository.selectKidAsync(k);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The Completable returned by deleteKid is not added to this set; whoever subscribes to it
        // owns that subscription.
        disposables.clear();
    }

    /**
     * When offline, emits deleted=false plus the error key and never calls submitDelete. The key is
     * emitted as is, not resolved to text.
     */
    public Completable deleteKid(Kid kid){
        // Connectivity is checked when deleteKid is called, not when the returned Completable is
        // later subscribed.
        if (!NetworkUtils.isConnected(SmartSketcherApp.getAppContext())) {
            this.deleted.onNext(false);
            this.errorMessage.onNext("err_net_not_connected");
            return Completable.complete();
        }
        // The work starts only when the caller subscribes. The server request runs on the io
        // scheduler, and completion is delivered on the main thread.
        return Completable.create(e -> submitDelete(kid, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void submitDelete(Kid kid, CompletableEmitter c) throws Exception {
        // setDisposable ties the server subscription to the emitter, so disposing the returned
        // Completable disposes the request. Both branches end with onComplete rather than onError,
        // so callers read the outcome from deleted and errorMessage, not from the Completable.
        c.setDisposable(kidRepository.deleteKidOnServer(kid)
                .doOnSubscribe(this::onDeleteStarted)
                .doFinally(this::onDeleteFinished)
                .subscribe(
                        (response) -> onServerDeleteResult(kid, response, c),
                        (throwable) -> { handleDeleteError(throwable); c.onComplete(); }
                ));
    }

    /**
     * Delete flow: deleting becomes true on subscribe and false when the request finishes. Each
     * outcome below also sets deleting false itself.
     */
    private void onDeleteStarted(Disposable d) throws Exception {
        this.deleting.onNext(true);
    }

    private void onDeleteFinished() throws Exception {
        this.deleting.onNext(false);
    }

    /**
     * Reads the HTTP error body as an ErrorResponse. Any failure, including a throwable that is
     * not an HttpException, falls back to the generic key. The finally block makes deleted=false in
     * every case.
     */
    private void handleDeleteError(Throwable throwable) throws Exception {
        try {
            ErrorResponse err = new Moshi.Builder()
                    .build()
                    .adapter(ErrorResponse.class)
                    .fromJson(((HttpException) throwable).response().errorBody().string());

            this.deleting.onNext(false);
            this.errorMessage.onNext(err.getMessage());
        } catch (Exception e) {
            this.deleting.onNext(false);
            this.errorMessage.onNext("err_generic_fail");
        } finally {
            this.deleted.onNext(false);
        }
    }

    private void onDeleteSucceeded() throws Exception {
        this.deleting.onNext(false);
        this.deleted.onNext(true);
        // The list is reloaded after the local removal, so the kids subject reflects the deletion.
        loadKids();
    }

    /**
     * A false result ends the delete with deleted=false and emits no error message. A true result
     * emits deleted=true and completes the delete only after removeKidAsync completes.
     */
    private void onServerDeleteResult(Kid kid, BooleanResponse response, CompletableEmitter c) throws Exception {
        if (!response.getData()) {
            this.deleting.onNext(false);
            this.deleted.onNext(false);
            c.onComplete();
        } else {
            // This subscription goes into disposables, so clearing the view model also disposes a
            // pending local removal.
            disposables.add(kidRepository.removeKidAsync(kid)
                    .subscribe(() -> { onDeleteSucceeded(); c.onComplete(); },
                            (throwable) -> { handleDeleteError(throwable); c.onComplete(); }));
        }
    }

    public List<Avatar> getAvatars() {
        return avatarRepository.getAvatars();
    }

    public User getUser(){
        return userRepository.getUser();
    }

    public Maybe<Integer> countKids() {
        // Only the delivery thread is set here; the caller subscribes and owns the result.
        return kidRepository.countKidsAsync().observeOn(AndroidSchedulers.mainThread());
    }
}
