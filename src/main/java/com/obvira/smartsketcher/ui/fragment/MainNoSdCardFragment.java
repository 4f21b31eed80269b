/*
 * Tells the user that no memory card or cartridge was found, using a looping frame animation and
 * two localized lines of text. The isNewProjector flag chooses both the image set and the text
 * keys. The animation is built once in onViewCreated from that flag. The text is set by
 * initStrings after each translation refresh, and by setProjectorType when asked to refresh.
 */
package com.obvira.smartsketcher.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.obvira.smartsketcher.R;

import app.databinding.ImageTextBaseBinding;

/**
 * This Fragment handle information when memory card is not detected in projector
 */
public class MainNoSdCardFragment extends BaseFragment {
    public static final String TAG = MainNoSdCardFragment.class.getSimpleName();
    private ImageTextBaseBinding binder;
    /**
     * Defaults to false, which selects the old image set and the SD card wording.
     */
    private boolean isNewProjector;


    public static MainNoSdCardFragment newInstance() {
        return new MainNoSdCardFragment();
    }

    /**
     * Show Animations for no SD card
     */
    public void animateSdCardView() {
        // Reuses step THREE's frame count and the assembly timing: 2000 / (15 * 2 + 8 + 6) = 45
        // ms per frame.
        AssembleFragment.Step step = AssembleFragment.Step.THREE;
        AnimationDrawable assembleAnimation = new AnimationDrawable();
        int frameDuration = AssembleFragment.ASSEMBLE_ANIMATION_DURATION
                / (step.assembleFramesCount * 2 + AssembleFragment.ASSEMBLE_COUNT_LAST_REPEAT
                + AssembleFragment.ASSEMBLE_COUNT_FIRST_REPEAT);

        int stepNumber = step.ordinal() + 1;
        // For new projectors this is empty, so frame 5 of step 3 resolves to
        // anim_key_assembly_3_5. For old ones it resolves to anim_key_assembly_old_3_5.
        String isCartridge = isNewProjector ? "" : "_old";
        for (int number = 1; number <= step.assembleFramesCount; number++) {
            assembleAnimation.addFrame(
                    ContextCompat.getDrawable(
                            requireContext(), getResources().getIdentifier(String.format("anim_key_assembly%1$s_%2$s_%3$s", isCartridge, stepNumber, number), "drawable", requireContext().getApplicationInfo().packageName)
                    ), frameDuration
            );
        }
        // Add repeated last Frame
        for (int index = 0; index < AssembleFragment.ASSEMBLE_COUNT_LAST_REPEAT; index++) {
            assembleAnimation.addFrame(assembleAnimation.getFrame(step.assembleFramesCount - 1), frameDuration);
        }
        // Build Drawable in the order of descending order
        for (int number = step.assembleFramesCount; number >= 1; number--) {
            // Uses the same index layout as AssembleFragment: reading indices 15 down to 1 adds
            // the last image twice more, then images 14 to 2.
            assembleAnimation.addFrame(assembleAnimation.getFrame(number), frameDuration);
        }
        // Add repeated first Frame
        for (int index = 0; index < AssembleFragment.ASSEMBLE_COUNT_FIRST_REPEAT; index++) {
            assembleAnimation.addFrame(assembleAnimation.getFrame(0), frameDuration);
        }
        binder.iconView.setImageDrawable(assembleAnimation);
        assembleAnimation.setOneShot(false);
        assembleAnimation.start();
    }

    @Override
    protected void initStrings() {
        super.initStrings();

        // New projectors get the cartridge wording and old ones get the SD card wording.
        if (isNewProjector) {
            binder.subtitleText.setText(stringRepository.getString("mn_where_cartridge"));
            binder.titleText.setText(stringRepository.getString("mn_insert_cartridge"));
        } else {
            binder.subtitleText.setText(stringRepository.getString("mn_where_sd_card"));
            binder.titleText.setText(stringRepository.getString("mn_insert_sd_card"));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binder = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_no_sdcard, container, false);
        return binder.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (binder != null) {
            binder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads isNewProjector at this point, so a later setProjectorType changes the text but not
        // the images already chosen.
        animateSdCardView();
    }

    /**
     * With refreshStrings true, this writes to the binding immediately, so the view must already
     * exist. With false, only the flag changes and the text follows on the next initStrings.
     */
    public void setProjectorType(boolean isNewProjector, boolean refreshStrings) {
        this.isNewProjector = isNewProjector;
        if (!refreshStrings) return;

        if (isNewProjector) {
            binder.subtitleText.setText(stringRepository.getString("mn_where_cartridge"));
            binder.titleText.setText(stringRepository.getString("mn_insert_cartridge"));
        } else {
            binder.subtitleText.setText(stringRepository.getString("mn_where_sd_card"));
            binder.titleText.setText(stringRepository.getString("mn_insert_sd_card"));
        }
    }
}
