package app.about;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obvira.smartsketcher.viewmodel.SessionViewModel;

import dagger.android.support.AndroidSupportInjection;

/**
 * About screen entry of the injection graph: receives the account view model on creation.
 */
public class AboutFragment extends Fragment {
    SessionViewModel accountViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
}
