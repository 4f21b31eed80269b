package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import injector.MembersInjector;

public final class ExerciseStepsActivityMembersInjector implements MembersInjector<ExerciseStepsActivity> {
  /**
   * Assigns stepsModelFactory directly, so it must stay visible within this package.
   */
  public static void injectStepsModelFactory(ExerciseStepsActivity instance,
                                             ViewModelProviderFactory stepsModelFactory) {
    instance.stepsModelFactory = stepsModelFactory;
  }
}
