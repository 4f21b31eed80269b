/*
 * Stores children's profiles in the local database and deletes a kid on the server, exposing each
 * operation as an RxJava type scheduled on the io scheduler. The database field is injected after
 * construction, so it must be set before any method runs. Reads overwrite each kid's userId with
 * the current session user's id. The Completable methods do nothing until subscribed, except
 * selectKidAsync, which subscribes to itself.
 */
package app.repository;

import android.annotation.SuppressLint;

import api.ApiService;

import com.obvira.smartsketcher.db.AppDatabase;
import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.exception.ZeroKidsException;

import java.util.List;

import retrofit2.Retrofit;

import request.KidRequest;

import app.api.response.BooleanResponse;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class KidRepository {

    private final ApiService api;
    private final UserStore session;

    /**
     * Package-private so that KidRepositoryMembersInjector can assign it after the constructor has
     * run. It stays null until then.
     */
    AppDatabase database;

    public KidRepository(Retrofit remoteDataSource,
                         UserStore session) {
        api = remoteDataSource.create(ApiService.class);
        this.session = session;
    }

    private void makeNextKidCurrent(Kid kid) throws Exception {
        database.getKidDao().makeCurrent(kid.kidId);
    }

    /**
     * Refuses to delete the last remaining kid. If the deleted kid was current, the first kid the
     * DAO returns becomes current. For example, with A (current) and B, deleting A makes B
     * current. Inside removeKidAsync, the ZeroKidsException arrives as the Completable's error.
     */
    private void removeKid(Kid kid) {
        if (database.getKidDao().count() > 1) {
            boolean isCurrent = kid.isCurrent;
            database.getKidDao().delete(kid);

            if (isCurrent) {
                database.getKidDao().getFirst().subscribe(nextKid -> {
                    makeNextKidCurrent(nextKid);
                });
            }
        } else {
            throw new ZeroKidsException();
        }
    }

    private void clearKids() {
        database.getKidDao().deleteAll();
    }

    private Integer countKids() throws Exception {
        return database.getKidDao().count();
    }

    private Kid assignUserId(Kid kid) throws Exception {
        kid.userId=session.getUser().getUserId();
        return kid;
    }

    /**
     * Stamps every kid with the same session user id, so the stored userId values are ignored on
     * read.
     */
    private List<Kid> assignUserIds(List<Kid> kidList) throws Exception {
        for(Kid kid:kidList){
            kid.userId=session.getUser().getUserId();
        }
        return kidList;
    }

    private void insertKid(Kid kid) {
        database.getKidDao().insert(kid);
    }

    private void insertKids(List<Kid> kidList) {
        for(Kid kid: kidList) {
            database.getKidDao().insert(kid);
        }
    }

    private void makeKidCurrent(Kid kid) {
        database.getKidDao().makeCurrent(kid.kidId);
    }

    private void updateKid(Kid kid) {
        database.getKidDao().update(kid);
    }

    public Maybe<List<Kid>> getAllKids() {
        return database.getKidDao().getAll().map(data->{
            return assignUserIds(data);
        }).subscribeOn(Schedulers.io());
    }

    public Completable saveKid(Kid kid) {
        return Completable.fromAction(()->insertKid(kid)).subscribeOn(Schedulers.io());
    }

    public Completable saveKids(final List<Kid> kidList) {
        return Completable.fromAction(()->insertKids(kidList)).subscribeOn(Schedulers.io());
    }
    /**
     * Subscribes immediately and returns nothing, so callers cannot wait for the current kid to
     * change.
     */
    public void selectKidAsync(Kid kid) {
        Completable.fromAction(()->makeKidCurrent(kid)).subscribeOn(Schedulers.io()).subscribe();
    }

    public Completable updateKidAsync(Kid kid) {
        return Completable.fromAction(()->updateKid(kid)).subscribeOn(Schedulers.io());
    }

    /**
     * The count check runs on the calling thread at call time. With one kid or none,
     * ZeroKidsException is thrown directly rather than emitted, and only the server request is
     * moved to io.
     */
    public Observable<BooleanResponse> deleteKidOnServer(final Kid kid) {
        if (database.getKidDao().count() > 1) {
            return api.deleteKid(new KidRequest(kid.userId, kid.kidId)).subscribeOn(Schedulers.io());
        } else {
            throw new ZeroKidsException();
        }
    }

    @SuppressLint("CheckResult")
    public Completable removeKidAsync(Kid kid) {
        return Completable.fromAction(()->removeKid(kid)).subscribeOn(Schedulers.io());
    }

    public Completable clearKidsAsync() {
        return Completable.fromAction(()->clearKids()).subscribeOn(Schedulers.io());
    }

    public Maybe<Integer> countKidsAsync() {
        return Maybe.fromCallable(()->countKids()).subscribeOn(Schedulers.io());
    }

    /**
     * The string is handed to findById unchanged. This method does no name lookup of its own.
     */
    public Single<Kid> findKidByIdOrName(String id){
        return database.getKidDao().findById(id).subscribeOn(Schedulers.io());
    }

    public Maybe<Kid> getCurrentKid() {
        return database.getKidDao().getCurrent().map(data->assignUserId(data)).subscribeOn(Schedulers.io());
    }
}
