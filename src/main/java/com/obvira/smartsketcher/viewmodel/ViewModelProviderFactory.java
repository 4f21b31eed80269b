/*
 * Maps a requested ViewModel class to the provider registered for it and returns a new instance
 * from that provider. It looks for an exact key first and then falls back to the first registered
 * subclass. A class with no match causes an exception.
 */
package com.obvira.smartsketcher.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;

import javax.inject.Provider;

public class ViewModelProviderFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    ViewModelProviderFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        Provider<ViewModel> viewModel = this.creators.get(modelClass);
        if (viewModel == null) {
            // The fallback takes the first key that is the requested class or a subtype of it; if
            // several keys match, the map's iteration order decides which one wins.
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey()))  {
                    viewModel = entry.getValue();
                    break;
                }
            }
        }

        if (viewModel == null) throw new IllegalArgumentException("unknown model class " + modelClass);

        try {
            //noinspection unchecked
            return (T) viewModel.get();
        } catch (Exception ex) {
            // Any checked or unchecked failure from the provider is rethrown as a RuntimeException
            // to the ViewModelProvider caller.
            throw new RuntimeException(ex);
        }
    }

}
