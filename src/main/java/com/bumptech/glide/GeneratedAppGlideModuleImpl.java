/*
 * Delegates Glide's setup to the app's GlideAppModule: options and component registration pass
 * straight through, and manifest parsing follows the module's setting.
 */
package com.bumptech.glide;

import android.content.Context;

import com.company.android.library.imageloader.GlideAppModule;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's generated hook for the app's GlideAppModule. Glide loads it by name, and its request
 * manager factory makes GlideApp.with return GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideAppModule appGlideModule;

  /**
   * The context is not used; the module is built with its no-argument constructor.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new GlideAppModule();
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // No library modules are excluded.
    return Collections.emptySet();
  }

  @Override
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // Returns a new factory on every call.
    return new GeneratedRequestManagerFactory();
  }
}
