/*
 * Shows one step of an assembly guide: a looping frame animation chosen by the Step argument, a
 * localized title, and for some steps a bubble view and an info button. newInstance puts the
 * step's enum name in the arguments bundle, and onViewCreated restores it, builds the animation
 * and sets the extra views. initStrings runs after each translation refresh started by the base
 * class on resume. It reads the restored step to set the title, so it depends on onViewCreated
 * having run first.
 */
package com.obvira.smartsketcher.ui.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.obvira.smartsketcher.R;

import androidx.appcompat.content.res.AppCompatResources;

import app.dialog.BatteryInfoFragment;
import app.databinding.RippleBubbleBinding;

import org.junit.Assert;

/**
 * Displays animation steps from assembly process
 */
public class AssembleFragment extends BaseFragment {

    /**
     * Target length of one animation cycle in milliseconds. The two repeat counts below set how
     * many extra frames hold the last and the first image.
     */
    public static final int ASSEMBLE_ANIMATION_DURATION = 2_000;
    public static final int ASSEMBLE_COUNT_FIRST_REPEAT = 6;
    public static final int ASSEMBLE_COUNT_LAST_REPEAT = 8;
    private static final String KEY_STEP = "KEY_STEP";
    private static final String TAG_BATTERY_INFO_DIALOG = "TAG_BATTERY_INFO_DIALOG";
    private RippleBubbleBinding binder;
    private Step step;

    /**
     * Each step carries its frame count, the string key of its title and a drawable id for the
     * info button, where -1 means no button.
     */
    public enum Step {
        ONE("ass_step_1", 15, -1),
        TWO("ass_step_2", 15, -1),
        THREE("ass_step_3", 15, -1),
        /**
         * A single frame makes animateAssembleView show a still image instead of an animation.
         */
        FOUR("ass_step_4", 1, R.drawable.ic_assemble_battery_info),
        FIVE("ass_step_5", 15, -1);


        public final int assembleFramesCount;
        public final String assembleTitleStringKey;
        public final int infoView;

        Step(String assembleTitleString, int assembleFramesCount, int infoView) {
            this.assembleFramesCount = assembleFramesCount;
            this.assembleTitleStringKey = assembleTitleString;
            this.infoView = infoView;
        }
    }

    /**
     * Built AnimatedDrawable on view depending on the current step showing frames.
     *
     * @param step instance with details
     */
    private void animateAssembleView(Step step) {

        // Resource numbering starts at 1, so ONE maps to 1 and FIVE maps to 5.
        int stepIndex = step.ordinal() + 1;
        int stepCount = step.assembleFramesCount;

        //if drawable doesn't have frames just show it
        if (stepCount <= 1) {
            binder.iconImage.setImageDrawable(getDrawableForFrameNumber(stepIndex, 1));
            return;
        }


        // Show only 2 secs of animation regardless of frames count
        int frameDuration = ASSEMBLE_ANIMATION_DURATION / (stepCount * 2 + ASSEMBLE_COUNT_LAST_REPEAT + ASSEMBLE_COUNT_FIRST_REPEAT);
        // For 15 frames the divisor is 15 * 2 + 8 + 6 = 44, so 2000 / 44 = 45 ms per frame by
        // integer division. The loops below add 15 + 8 + 15 + 6 = 44 frames, so one cycle lasts 44
        // * 45 = 1980 ms.
        AnimationDrawable assembleAnimation = new AnimationDrawable();

        // Build Drawable in the order of ascending order
        for (int number = 1; number <= step.assembleFramesCount; number++) {
            assembleAnimation.addFrame(getDrawableForFrameNumber(stepIndex, number), frameDuration);
        }

        // Add repeated last Frame on the end before descending drawables
        for (int index = 0; index < ASSEMBLE_COUNT_LAST_REPEAT; index++) {
            // getFrame is zero based, so index assembleFramesCount - 1 is the last ascending
            // image. For 15 frames, index 14 is added eight more times, at indices 15 to 22.
            assembleAnimation.addFrame(assembleAnimation.getFrame(step.assembleFramesCount - 1), frameDuration);
        }

        // Build Drawable in the order of descending order
        for (int number = step.assembleFramesCount; number >= 1; number--) {
            // This pass reads indices 15 down to 1 of the list built so far. Index 15 is a copy of
            // the last image and indices 14 to 1 hold images 15 to 2, so the last image appears
            // twice more. Image 1 comes back only through the first-frame repeats below.
            assembleAnimation.addFrame(assembleAnimation.getFrame(number), frameDuration);
        }

        // Add repeated first Frame on the end
        for (int index = 0; index < ASSEMBLE_COUNT_FIRST_REPEAT; index++) {
            assembleAnimation.addFrame(assembleAnimation.getFrame(0), frameDuration);
        }

        binder.iconImage.setImageDrawable(assembleAnimation);
        // Not one-shot, so the cycle loops until the drawable is replaced.
        assembleAnimation.setOneShot(false);
        assembleAnimation.start();
    }

    private Drawable getDrawableForFrameNumber(int stepNumber, int frameNumber) {
        Context context = requireContext();
        // Looks the drawable up by name at runtime. For example, step 2, frame 3 resolves to
        // anim_key_assembly_2_3 in the app's package.
        return ContextCompat.getDrawable(context, getResources().getIdentifier(String.format("anim_key_assembly_%1$s_%2$s", stepNumber, frameNumber), "drawable", context.getApplicationInfo().packageName));
    }

    public static AssembleFragment newInstance(Step step) {

        Bundle bundle = new Bundle();
        // Stored by name and turned back into a Step with valueOf in onViewCreated.
        bundle.putString(KEY_STEP, step.name());

        AssembleFragment assembleFragment = new AssembleFragment();
        assembleFragment.setArguments(bundle);
        return assembleFragment;
    }

    private void showBatteryInfoDialog() {
        // The child fragment manager ties the dialog to this fragment rather than to the host
        // activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        BatteryInfoFragment infoFragment = BatteryInfoFragment.newInstance();
        infoFragment.show(fragmentManager, TAG_BATTERY_INFO_DIALOG);
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        // step is null until onViewCreated runs, so this must be called after it.
        binder.labelText.setText(stringRepository.getString(step.assembleTitleStringKey));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binder = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_assemble, container, false);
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

        Bundle arguments = getArguments();
        // Throws AssertionError if the fragment was created without arguments.
        Assert.assertNotNull(arguments);
        step = Step.valueOf(arguments.getString(KEY_STEP));
        animateAssembleView(step);

        // Only steps FOUR and FIVE show the bubble view.
        if (step == Step.FIVE || step == Step.FOUR) {
            binder.bubbleView.setVisibility(View.VISIBLE);
        } else {
            binder.bubbleView.setVisibility(View.GONE);
        }

        // A value of -1 fails this check, so only a step with a real drawable id gets the
        // clickable info button.
        if (step.infoView > 0) {
            Drawable drawableIcon = AppCompatResources.getDrawable(requireContext(), step.infoView);
            binder.closeButton.setImageDrawable(drawableIcon);
            binder.closeButton.setVisibility(View.VISIBLE);
            binder.closeButton.setOnClickListener(showInfoView -> showBatteryInfoDialog());
        } else {
            // INVISIBLE keeps the button's space in the layout. The listener is cleared so the
            // hidden button does nothing.
            binder.closeButton.setVisibility(View.INVISIBLE);
            binder.closeButton.setImageDrawable(null);
            binder.closeButton.setOnClickListener(null);
        }
    }
}
