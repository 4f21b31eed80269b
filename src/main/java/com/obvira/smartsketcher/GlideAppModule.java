/*
 * Glide app module that overrides nothing, so every setting keeps its AppGlideModule default.
 */
package com.obvira.smartsketcher;

import com.bumptech.glide.module.AppGlideModule;

public final class GlideAppModule extends AppGlideModule {
}
