/*
 * Creates the native bridges: a JniBridge built from a Context, then a SketchBridge wrapping that
 * JniBridge.
 */
package app.injection;

import android.content.Context;

import app.core.SketchBridge;
import com.obvira.smartsketcher.util.JniBridge;

public class NativeModule {
    JniBridge provideJniBridge(Context context) { return new JniBridge(context); }

    SketchBridge provideNativeProcessor(JniBridge jniBridge) {
        return new SketchBridge(jniBridge);
    }
}
