package com.obvira.smartsketcher.ui.activity;

import app.core.RemoteSettings;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

public final class ProjectorPairActivityMembersInjector implements MembersInjector<ProjectorPairActivity> {
  /**
   * The RemoteSettings instance is stored in the field dialogClicks.
   */
  public static void injectProjectorRepository(ProjectorPairActivity instance,
      RemoteSettings projectorRepository) {
    instance.dialogClicks = projectorRepository;
  }

  /**
   * Sets the factory that ProjectorPairActivity needs in order to create its view models.
   */
  public static void injectViewModelFactory(ProjectorPairActivity instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
