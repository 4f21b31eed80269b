/*
 * Gives Dagger a JniBridge by passing the provided Context to NativeModule.provideJniBridge, which
 * constructs a new bridge on each call.
 */
package app.injection;

import android.content.Context;

import com.obvira.smartsketcher.util.JniBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JniBridgeFactory implements Factory<JniBridge> {
    private final NativeModule module;
    private final Provider<Context> contextProvider;

    public JniBridgeFactory(NativeModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static JniBridgeFactory create(NativeModule module, Provider<Context> contextProvider) {
        return new JniBridgeFactory(module, contextProvider);
    }

    public static JniBridge provideJniBridge(NativeModule module, Context context) {
        // checkNotNull throws NullPointerException should the module ever return null, so
        // consumers of get never see a null bridge.
        return Preconditions.checkNotNull(module.provideJniBridge(context));
    }

    @Override
    public JniBridge get() {
        return provideJniBridge(module, contextProvider.get());
    }
}
