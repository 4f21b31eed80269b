/*
 * Dagger factory that builds a LanguageDataProvider from a Context and two DataSource instances.
 * get() pulls a value from each of the three providers in order and passes them to newInstance,
 * which calls the constructor directly. create only wraps the providers in a new factory.
 */
package app.di;

import android.content.Context;

import datasource.DataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextProviderFactory implements Factory<LanguageDataProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<DataSource> firstProvider;

  private final Provider<DataSource> secondProvider;

  public ContextProviderFactory(
      Provider<Context> contextProvider,
      Provider<DataSource> firstProvider,
      Provider<DataSource> secondProvider) {
    this.contextProvider = contextProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public LanguageDataProvider get() {
    // Each call builds a new LanguageDataProvider; this factory caches no instance.
    return newInstance(contextProvider.get(), firstProvider.get(), secondProvider.get());
  }

  public static ContextProviderFactory create(
      Provider<Context> contextProvider,
      Provider<DataSource> firstProvider,
      Provider<DataSource> secondProvider) {
    return new ContextProviderFactory(contextProvider, firstProvider, secondProvider);
  }

  public static LanguageDataProvider newInstance(
      Context context, DataSource first, DataSource second) {
    // The sources reach the constructor in the same order they were given, so swapping
    // firstProvider and secondProvider swaps which source is which.
    return new LanguageDataProvider(context, first, second);
  }
}
