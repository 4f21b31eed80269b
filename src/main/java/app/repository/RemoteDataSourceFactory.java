package app.repository;

import pb.d0_2;

import v8.d_2;

import w9.a_2;

/**
 * Builds a new RemoteDataSource on every get call, using the current value from retrofitProvider.
 */
public final class RemoteDataSourceFactory implements d_2<RemoteDataSource> {
  private final a_2<d0_2> retrofitProvider;

  public RemoteDataSourceFactory(a_2<d0_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static RemoteDataSourceFactory create(a_2<d0_2> retrofitProvider) {
    return new RemoteDataSourceFactory(retrofitProvider);
  }

  public static RemoteDataSource newInstance(d0_2 retrofit) {
    return new RemoteDataSource(retrofit);
  }
}
