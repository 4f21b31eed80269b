/*
 * Shows a progress layout in a dialog whose cancelability the caller chooses through newInstance;
 * outside taps never close it.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obvira.smartsketcher.R;

import app.databinding.ViewBaseBinding;

public class ProgressDialog extends BaseDialogFragment {

    public static final String TAG = "v";

    private ViewBaseBinding binding;

    public static ProgressDialog newInstance(final boolean isCancelable) {
        ProgressDialog d = new ProgressDialog();

        Bundle bundle = new Bundle();
        // Read back in onCreateView under the same key.
        bundle.putBoolean("KEY_IS_CANCELABLE", isCancelable);

        d.setArguments(bundle);

        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Set regardless of the cancelable flag; a cancelable instance can still be closed with
        // the back press.
        requireDialog().setCanceledOnTouchOutside(false);

        final Bundle args = getArguments();
        // Without arguments setCancelable isn't called here; with arguments but no key, the
        // default true makes the dialog cancelable.
        if (args != null) {
            setCancelable(args.getBoolean("KEY_IS_CANCELABLE", true));
        }

        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_progress, container, false);
        return binding.getRoot();
    }
}
