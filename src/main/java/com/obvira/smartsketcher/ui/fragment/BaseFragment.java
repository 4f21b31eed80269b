/*
 * Gives fragments an injected string repository and a shared disposable container that is cleared
 * on pause and disposed on destroy. Each resume starts a translation refresh that ends by calling
 * initStrings, where subclasses set their text.
 */
package com.obvira.smartsketcher.ui.fragment;

import io.reactivex.disposables.CompositeDisposable;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.repository.StringRepository;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Base Fragment to handle common elements
 */
public abstract class BaseFragment extends Fragment {
    StringRepository stringRepository;
    protected CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so stringRepository is set before the fragment
        // uses it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Unlike dispose, clear leaves the container usable, so subscriptions added again in
        // onResume still take effect.
        disposable.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTranslation();
    }

    protected void initStrings() {
        // Do nothing in parent class
    }

    protected void updateTranslation() {
        disposable.add(stringRepository.refreshTranslation(false)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::initStrings)
                .subscribe());
    }
}
