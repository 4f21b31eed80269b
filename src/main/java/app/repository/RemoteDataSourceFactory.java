/*
 * Dagger factory that creates a new RemoteDataSource from the Retrofit provider on every get()
 * call; create and newInstance are static routes to the same construction.
 */
package app.repository;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDataSourceFactory implements Factory<RemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public RemoteDataSourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteDataSource get() {
    // Resolves the provider on each call, so no instance is cached here.
    return newInstance(retrofitProvider.get());
  }

  public static RemoteDataSourceFactory create(Provider<Retrofit> retrofitProvider) {
    return new RemoteDataSourceFactory(retrofitProvider);
  }

  public static RemoteDataSource newInstance(Retrofit retrofit) {
    return new RemoteDataSource(retrofit);
  }
}
