package app.injection;

import app.dialog.YearPickerDialog;
import dagger.android.AndroidInjector;

/**
 * Injects YearPickerDialog; the Builder is its AndroidInjector.Factory, adding no members.
 */
public interface YearPickerSubcomponent extends AndroidInjector<YearPickerDialog> {
    interface Builder extends AndroidInjector.Factory<YearPickerDialog> {
    }
}
