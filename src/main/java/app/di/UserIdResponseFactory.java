/*
 * Dagger factory for UserIdProvider that combines a Context with a LanguageDataProvider, pulling
 * both from their providers on every get(). create wraps the two providers, and newInstance builds
 * the object directly.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserIdResponseFactory implements Factory<UserIdProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<LanguageDataProvider> languageDataProvider;

  public UserIdResponseFactory(
      Provider<Context> contextProvider, Provider<LanguageDataProvider> languageDataProvider) {
    this.contextProvider = contextProvider;
    this.languageDataProvider = languageDataProvider;
  }

  @Override
  public UserIdProvider get() {
    return newInstance(contextProvider.get(), languageDataProvider.get());
  }

  public static UserIdResponseFactory create(
      Provider<Context> contextProvider, Provider<LanguageDataProvider> languageDataProvider) {
    return new UserIdResponseFactory(contextProvider, languageDataProvider);
  }

  public static UserIdProvider newInstance(
      Context context, Object languageDataProvider) {
    // The argument arrives as Object and is cast here, so anything that is not a
    // LanguageDataProvider throws ClassCastException at this call.
    return new UserIdProvider(context, (LanguageDataProvider) languageDataProvider);
  }
}
