/*
 * Dagger-Android injector for DataDownloadDialog; the nested Builder creates it from a dialog
 * instance.
 */
package app.injection;

import app.dialog.DataDownloadDialog;
import dagger.android.AndroidInjector;

public interface DataDownloadSubcomponent extends AndroidInjector<DataDownloadDialog> {
    interface Builder extends AndroidInjector.Factory<DataDownloadDialog> {
    }
}
