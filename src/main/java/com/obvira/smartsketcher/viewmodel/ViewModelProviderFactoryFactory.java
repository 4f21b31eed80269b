package com.obvira.smartsketcher.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import v8.d_2;

import w9.a_2;

/**
 * Each get() reads the creators map from its provider and wraps it in a new
 * ViewModelProviderFactory.
 */
public final class ViewModelProviderFactoryFactory implements d_2<ViewModelProviderFactory> {
  private final a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorsProvider;

  public ViewModelProviderFactoryFactory(
      a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelProviderFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static ViewModelProviderFactoryFactory create(
      a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorsProvider) {
    return new ViewModelProviderFactoryFactory(creatorsProvider);
  }

  /**
   * The map is passed through as given.
   */
  public static ViewModelProviderFactory newInstance(
      Map<Class<? extends ViewModel>, a_2<ViewModel>> creators) {
    return new ViewModelProviderFactory(creators);
  }
}
