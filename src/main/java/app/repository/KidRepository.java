package app.repository;

import android.annotation.SuppressLint;

import api.ApiService;

import com.obvira.smartsketcher.db.AppDatabase;
import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.exception.ZeroKidsException;

import java.util.List;

import pb.d0_2;

import request.KidRequest;

import app.api.response.BooleanResponse;

import w8.h_2;
import w8.o_2;
import w8.u_2;

public class KidRepository {

    private final ApiService api;
    private final UserStore session;

    AppDatabase database;

    public KidRepository(d0_2 remoteDataSource,
                         UserStore session) {
        api = remoteDataSource.b(ApiService.class);
        this.session = session;
    }

    private void deleteKidRecord(Kid kid) throws Exception {
        database.getKidDao().deleteById(kid.kidId);
    }

    private void removeKid(Kid kid) {
        if (database.getKidDao().count() > 1) {
            boolean isCurrent = kid.isCurrent;
            database.getKidDao().delete(kid);

            if (isCurrent) {
                database.getKidDao().observeAll().c(nextKid -> {
                    deleteKidRecord(nextKid);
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

    private void deleteKidQuietly(Kid kid) {
        database.getKidDao().deleteById(kid.kidId);
    }

    private void updateKid(Kid kid) {
        database.getKidDao().update(kid);
    }

    public h_2<List<Kid>> getAllKids() {
        return database.getKidDao().getAll().f(data->{
            return assignUserIds(data);
        }).q(u9.a_2.c());
    }

    public w8.b_2 saveKid(Kid kid) {
        w8.b_2 saveObservable=w8.b_2.l(()->insertKid(kid));
        return saveObservable.u(u9.a_2.c());
    }

    public w8.b_2 saveKids(final List<Kid> kidList) {
        w8.b_2 saveObservable=w8.b_2.l(()->insertKids(kidList));
        return saveObservable.u(u9.a_2.c());
    }
    public void deleteKidAsync(Kid kid) {
        w8.b_2.l(()->deleteKidQuietly(kid)).u(u9.a_2.c()).q();
    }

    public w8.b_2 updateKidAsync(Kid kid) {
        w8.b_2 updateObservable=w8.b_2.l(()->updateKid(kid));
        return updateObservable.u(u9.a_2.c());
    }

    public o_2<BooleanResponse> fetchKidDetails(final Kid kid) {
        if (database.getKidDao().count() > 1) {
            o_2<BooleanResponse> kidObservable = api.getKidDetails(new KidRequest(kid.userId, kid.kidId));
            return kidObservable.R(u9.a_2.c());
        } else {
            throw new ZeroKidsException();
        }
    }

    @SuppressLint("CheckResult")
    public w8.b_2 removeKidAsync(Kid kid) {
        w8.b_2 kidObservable=w8.b_2.l(()->removeKid(kid));
        return kidObservable.u(u9.a_2.c());
    }

    public w8.b_2 clearKidsAsync() {
        w8.b_2 clearKidsObservable=w8.b_2.l(()->clearKids());
        return clearKidsObservable.u(u9.a_2.c());
    }

    public h_2<Integer> countKidsAsync() {
        h_2<Integer> countObservable= h_2.e(()->countKids());
        return countObservable.q(u9.a_2.c());
    }

    public u_2<Kid> getKidById(String id){
        return database.getKidDao().findById(id).u(u9.a_2.c());
    }

    public h_2<Kid> getCurrentKid() {
       h_2<Kid> currentKidObservable= database.getKidDao().getCurrent().f(data->assignUserId(data));
        return currentKidObservable;
    }
}
