package app.injection;

import com.obvira.smartsketcher.util.JniBridge;

import app.core.SketchBridge;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the SketchBridge for Dagger: each get pulls a JniBridge from its provider and hands it to
 * NativeModule.provideNativeProcessor, which wraps it in a new SketchBridge.
 */
public final class NativeProcessorFactory implements Factory<SketchBridge> {
    private final NativeModule module;
    private final Provider<JniBridge> jniBridgeProvider;

    public NativeProcessorFactory(NativeModule module, Provider<JniBridge> jniBridgeProvider) {
        this.module = module;
        this.jniBridgeProvider = jniBridgeProvider;
    }

    public static NativeProcessorFactory create(NativeModule module, Provider<JniBridge> jniBridgeProvider) {
        return new NativeProcessorFactory(module, jniBridgeProvider);
    }

    public static SketchBridge provideNativeProcessor(NativeModule module, JniBridge jniBridge) {
        return Preconditions.checkNotNull(module.provideNativeProcessor(jniBridge));
    }

    @Override
    public SketchBridge get() {
        // The JniBridge is fetched from the provider first, so whether bridges are shared depends
        // on how that provider was bound.
        return provideNativeProcessor(module, jniBridgeProvider.get());
    }
}
