/*
 * Shows a frameless, non-cancelable message while the projector is being located, with title and
 * message filled from translations in initStrings. No code in this class dismisses it, so whoever
 * shows it must close it.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obvira.smartsketcher.R;

import app.databinding.ScanBubbleBinding;

public class ProjectorSearchingDialog extends BaseDialogFragment {

    public static final String TAG = "s1";

    private ScanBubbleBinding binding;

    public static ProjectorSearchingDialog newInstance() {
        return new ProjectorSearchingDialog();
    }

    @Override
    protected void initStrings() {

        super.initStrings();

        // Uses binding, so it works only after onCreateView has inflated the layout.
        binding.tvMessage.setText(translations.getString2("ble_make_sure_on"));
        binding.tvTitle.setText(translations.getString2("ble_locating"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Neither back press nor outside taps close the searching message.
        setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);

        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_projector_searching, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {

        if (this.binding != null) {
            this.binding.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
