/*
 * Declares what profile-editing fragments must provide: form validation, edit-done and
 * profile-added streams, and their own tag.
 */
package com.obvira.smartsketcher.ui.fragment;

import app.core.Singleton;

import io.reactivex.Observable;

/**
 * Base Fragment to handle common elements for profile editing
 */
public abstract class BaseProfileFragment extends BaseFragment {
    protected static final String KEY_PROFILE_DATA = "KEY_PROFILE_DATA";

    public abstract void onFormValidation();

    public abstract Observable<Boolean> getDataEditDoneObservable();

    public abstract Observable<Singleton> getProfileAddObservable();

    public abstract String getFragmentTag();
}
