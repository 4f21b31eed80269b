/*
 * Root injector that fills the app object's fields, built once its Builder has received that app.
 */
package app.injection;

import com.obvira.smartsketcher.SmartSketcherApp;

public interface AppInjector {
    void inject(SmartSketcherApp application);

    interface Builder {
        Builder application(SmartSketcherApp application);

        AppInjector build();
    }
}
