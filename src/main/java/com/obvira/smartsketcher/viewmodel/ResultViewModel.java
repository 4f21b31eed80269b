package com.obvira.smartsketcher.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import permission.PermissionGroup;
import permission.PermissionResult;

import v9.b_2;

/**
 * Relays PermissionResult input and PermissionGroup results through two streams; the class keeps
 * no other state.
 */
public class ResultViewModel extends ViewModel {

    public final b_2<PermissionGroup> resultSubject = b_2.U();
    public final b_2<PermissionResult> inputSubject = b_2.U();

    @Override
    protected void onCleared() {
        Log.d(ResultViewModel.class.getSimpleName(), "onCleared");
        super.onCleared();
    }

    public void postInput(PermissionResult input) {
        inputSubject.onNext(input);
    }

    public void postResult(PermissionGroup result) {
        resultSubject.onNext(result);
    }
}
