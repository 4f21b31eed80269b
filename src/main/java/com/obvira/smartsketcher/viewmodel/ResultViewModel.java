/*
 * Relays permission events through two PublishSubjects: postPermissionResult pushes to
 * inputSubject and postResult pushes to resultSubject. Only subscribers present at posting time
 * receive an event; nothing is kept for later ones.
 */
package com.obvira.smartsketcher.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import permission.PermissionGroup;
import permission.PermissionResult;

import io.reactivex.subjects.PublishSubject;

public class ResultViewModel extends ViewModel {

    public final PublishSubject<PermissionGroup> resultSubject = PublishSubject.create();
    public final PublishSubject<PermissionResult> inputSubject = PublishSubject.create();

    @Override
    protected void onCleared() {
        Log.d(ResultViewModel.class.getSimpleName(), "onCleared");
        super.onCleared();
    }

    public void postPermissionResult(PermissionResult input) {
        inputSubject.onNext(input);
    }

    public void postResult(PermissionGroup result) {
        resultSubject.onNext(result);
    }
}
