/*
 * Static setter that writes the view model factory directly into a DataDownloadDialog's field.
 */
package app.dialog;

import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


public final class DataDownloadDialog_MembersInjector {
  public static void injectViewModelFactory(DataDownloadDialog instance, ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
