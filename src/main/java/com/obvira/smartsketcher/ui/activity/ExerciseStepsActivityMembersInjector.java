/*
 * Static setter that writes an injected view model factory into an ExerciseStepsActivity's
 * stepsModelFactory field, replacing any earlier value.
 */
package com.obvira.smartsketcher.ui.activity;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

public final class ExerciseStepsActivityMembersInjector {
  public static void injectViewModelFactory(ExerciseStepsActivity instance,
                                             ViewModelProviderFactory stepsModelFactory) {
    instance.stepsModelFactory = stepsModelFactory;
  }
}
