/*
 * Subclasses Glide's AppGlideModule with an empty body, so every inherited default stays in
 * effect.
 */
package es.velvenex.misquadarbitros;

import com.bumptech.glide.module.AppGlideModule;

public class GlideAppModule extends AppGlideModule {}
