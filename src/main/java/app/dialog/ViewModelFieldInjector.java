package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import injector.MembersInjector;

public final class ViewModelFieldInjector implements MembersInjector<DataDownloadDialog> {
  /**
   * Writes the field directly, so viewModelFactory must stay visible within the package.
   */
  public static void injectViewModel(DataDownloadDialog instance, ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
