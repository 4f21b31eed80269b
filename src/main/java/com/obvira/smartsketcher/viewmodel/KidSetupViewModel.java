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

import q8.q_2;

import app.repository.AvatarRepository;
import app.repository.InterestRepository;
import app.repository.KidRepository;
import app.repository.UserStore;

import app.api.response.BooleanResponse;
import app.api.response.ErrorResponse;

import retrofit2.HttpException;

import v9.a_2;
import v9.b_2;

import w8.c_2;
import w8.h_2;

/**
 * Exposes kid, tag and save state as streams. Subscriptions are collected in disposables and
 * released in onCleared.
 */
public class KidSetupViewModel extends ViewModel {

    private final KidRepository kidRepository;
    private final AvatarRepository avatarRepository;
    private final InterestRepository tagRepository;
    private final UserStore userRepository;

    public final b_2<String> errorMessage = b_2.U();
    public final a_2<Boolean> saved = a_2.U();
    public final a_2<Boolean> saving = a_2.U();
    public final b_2<Resource<List<Tag>>> tags = b_2.U();
    public final b_2<Resource<Kid>> kid = b_2.U();
    public final b_2<Resource<List<Kid>>> kids = b_2.U();

    private final a9.b_2 disposables = new a9.b_2();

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
        disposables.a(kidRepository.getCurrentKid()
                .g(z8.a_2.a())
                .m(this::emitKid, this::emitKidError));
    }

    /**
     * Success and error are sent on the same stream, wrapped in Resource, so observers receive one
     * event type for both outcomes.
     */
    private void emitKid(Kid kid) throws Exception {
        this.kid.onNext( new Resource<>(kid) );
    }

    private void emitKidError( Throwable throwable) throws Exception {
        this.kid.onNext( new Resource<>(throwable) );
    }

    public void loadKids(){
        disposables.a(kidRepository.getAllKids()
                .g(z8.a_2.a())
                .m(this::emitKids, this::emitKidsError));
    }

    private void emitKids(List<Kid> kids) throws Exception {
        this.kids.onNext(new Resource<>(kids));
    }

    private void emitKidsError(Throwable throwable) {
        this.kids.onNext(new Resource<>(throwable));
    }

    public void loadTags(){

        disposables.a(tagRepository.getTags()
                .N(this::emitTags, this::emitTagsError)
        );
    }

    private void emitTags(List<Tag> tags) {
        this.tags.onNext(new Resource<>(tags));
    }

    private void emitTagsError(Throwable throwable) {
        this.tags.onNext(new Resource<>(throwable));
    }

    public void deleteKid(Kid k){
        kidRepository.deleteKidAsync(k);
    }

    /**
     * Releases subscriptions started by the load methods. Nothing emits to the streams after this
     * point.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.d();
    }

    /**
     * When offline, emits saved=false plus the error key and never calls submitKid. The key is
     * emitted as is, not resolved to text.
     */
    public w8.b_2 saveKid(Kid kid){
        if (!NetworkUtils.isConnected(SmartSketcherApp.getAppContext())) {
            this.saved.onNext(false);
            this.errorMessage.onNext("err_net_not_connected");
            return w8.b_2.d();
        }
        return w8.b_2.f(e -> submitKid(kid, e))
                .u(u9.a_2.c())
                .n(z8.a_2.a());
    }

    private void submitKid(Kid kid, c_2 c) throws Exception {
        kidRepository.fetchKidDetails(kid)
                .p(this::onSaveStarted)
                .k(this::onSaveFinished)
                .N(
                        (response) -> onValidationResult(kid, response),
                        (throwable) -> handleSaveError(throwable)
                );
    }

    /**
     * Save flow: saving becomes true on subscribe and false when the request finishes. Each
     * outcome below also sets saving false itself.
     */
    private void onSaveStarted(a9.c_2 d) throws Exception {
        this.saving.onNext(true);
    }

    private void onSaveFinished() throws Exception {
        this.saving.onNext(false);
    }

    /**
     * Reads the HTTP error body as an ErrorResponse. Any failure, including a throwable that is
     * not an HttpException, falls back to the generic key. The finally block makes saved=false in
     * every case.
     */
    private void handleSaveError(Throwable throwable) throws Exception {
        try {
            ErrorResponse err = (ErrorResponse) new q_2.a_2()
                    .a()
                    .c(ErrorResponse.class)
                    .b(((HttpException) throwable).b().d().G());

            this.saving.onNext(false);
            this.errorMessage.onNext(err.getMessage());
        } catch (Exception e) {
            this.saving.onNext(false);
            this.errorMessage.onNext("err_generic_fail");
        } finally {
            this.saved.onNext(false);
        }
    }

    private void onSaveSucceeded() throws Exception {
        this.saving.onNext(false);
        this.saved.onNext(true);
    }

    /**
     * A false result ends the save with saved=false and emits no error message. A true result
     * emits saved=true only after removeKidAsync completes.
     */
    private void onValidationResult(Kid kid, BooleanResponse response) throws Exception {
        if (!response.getData()) {
            this.saving.onNext(false);
            this.saved.onNext(false);
        } else {
            kidRepository.removeKidAsync(kid)
                    .r(this::onSaveSucceeded);
        }
    }

    public List<Avatar> getAvatars() {
        return avatarRepository.getAvatars();
    }

    public User getUser(){
        return userRepository.getUser();
    }

    /**
     * Returns the stream without subscribing; the caller owns the subscription.
     */
    public h_2<Integer> observeKidCount() {
        return kidRepository.countKidsAsync().g(z8.a_2.a());
    }
}
