/*
 * A stateless Dagger factory for SoundEffectViewModel. getInstance hands out one shared factory,
 * and each get() builds a new view model with no dependencies.
 */
package com.obvira.smartsketcher.viewmodel;

import dagger.internal.Factory;

public final class SoundEffectViewModelFactory implements Factory<SoundEffectViewModel> {
  @Override
  public SoundEffectViewModel get() {
    return newInstance();
  }

  public static SoundEffectViewModelFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SoundEffectViewModel newInstance() {
    return new SoundEffectViewModel();
  }

  /**
   * The holder class is initialised by the JVM only when getInstance is first called, so INSTANCE
   * is created once and lazily.
   */
  private static final class InstanceHolder {
    private static final SoundEffectViewModelFactory INSTANCE = new SoundEffectViewModelFactory();
  }
}
