/*
 * Shows a notification message in a dialog with an optional title, body, image and link button,
 * plus a cancel button. newInstance puts the message into the arguments through Parceler, onCreate
 * unwraps it and asserts it is there, and initStrings shows or hides each view by whether its
 * field is empty. An image loads with Glide behind a progress bar, and a failed load shrinks the
 * window to wrap its content. The image and the second button both open the link; every click
 * handler plays a sound and dismisses the dialog.
 */
package app.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.core.UiUtils;
import app.databinding.ProgressButtonBaseBinding;
import app.styleable.GlideApp;

import com.bumptech.glide.load.engine.GlideException;
import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.util.notifications.NotificationMessage;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import transformation.RoundedCornersTransform;

import util.HelpLauncher;

import org.junit.Assert;
import org.parceler.Parcels;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class NotificationDialog extends BaseDialogFragment {
	public static final String TAG = "m0";

	ViewModelProviderFactory viewModelFactory;

	private ProgressButtonBaseBinding binding;
	private SoundEffectViewModel soundEffectsViewModel;
	/**
	 * Unwrapped in onCreate; initStrings, onResume and the link handlers read its title, body,
	 * image and link.
	 */
	private NotificationMessage message;

	/**
	 * The message travels in the arguments as a Parceler wrapper, so a recreated fragment unwraps
	 * it again in onCreate.
	 */
	public static NotificationDialog newInstance(NotificationMessage message) {
		Bundle args = new Bundle();

		NotificationDialog fragment = new NotificationDialog();
		args.putParcelable("KEY_NOTIFICATION_MESSAGE", Parcels.wrap(message));
		fragment.setArguments(args);
		return fragment;
	}

	public void onCancelClick(View view) {
		soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
		dismiss();
	}

	/**
	 * A tap on the image opens the same link as the second button.
	 */
	public void onMoreClick(View view) {
		soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
		HelpLauncher.open(requireContext(), message.link);
		dismiss();
	}

	public void onLinkClick(View view) {
		soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
		HelpLauncher.open(requireContext(), message.link);
		dismiss();
	}

	@Override
	protected void initStrings() {
		super.initStrings();

		// TextUtils.isEmpty treats null and "" alike, so a missing field hides its view; the title
		// goes into messageText and the body into titleText.
		if (!TextUtils.isEmpty(message.title)) {
			binding.messageText.setVisibility(View.VISIBLE);
			binding.messageText.setText(message.title);
		} else binding.messageText.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(message.body)) {
			binding.titleText.setVisibility(View.VISIBLE);
			binding.titleText.setText(message.body);
		} else binding.titleText.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(message.image)) {
			binding.iconImage.setVisibility(View.VISIBLE);

			binding.progressBar.setVisibility(View.VISIBLE);
			// The image skips the disk cache, is fitted inside the view without cropping, gets
			// rounded corners from exercise_step_radius_list and cross-fades in; the progress bar
			// stays until one of the listener callbacks hides it.
			GlideApp.with(this)
					.load(message.image)
					.listener(new RequestListener<Drawable>() {
						// Returning false lets Glide continue its usual failure handling; the
						// window is set to wrap content, replacing the 90% height onResume applied
						// because an image was given.
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							binding.progressBar.setVisibility(View.GONE);
							setWrapContentSize();
							return false;
						}

						// Returning false lets Glide put the drawable into the view with the
						// cross-fade.
						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							binding.progressBar.setVisibility(View.GONE);
							return false;
						}
					})
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.transform(new com.bumptech.glide.load.resource.bitmap.CenterInside(),
							new RoundedCornersTransform(getResources().getDimensionPixelSize(R.dimen.exercise_step_radius_list), 0))
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(binding.iconImage);
		} else binding.iconImage.setVisibility(View.GONE);

		// The second button exists only when there is a link to open.
		if (!TextUtils.isEmpty(message.link)) {
			binding.secondButton.setVisibility(View.VISIBLE);
			binding.secondButton.setText(translations.getString2("more"));
		} else binding.secondButton.setVisibility(View.GONE);

		binding.firstButton.setText(translations.getString2("cancel"));
	}

	// *********************************************************************
	// Lifecycle methods
	// *********************************************************************

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// JUnit's assertNotNull throws AssertionError, so a dialog built without newInstance fails
		// here; the assignment inside the second call sets message before it is checked.
		Assert.assertNotNull(bundle);
		Assert.assertNotNull(message = Parcels.unwrap(bundle.getParcelable("KEY_NOTIFICATION_MESSAGE")));

		soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_notification_content, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		if (binding != null) {
			binding.unbind();
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		DisplayMetrics metrics = UiUtils.getDisplayMetrics2();
		// The content is at least 60% of the screen width, rounded: 1080 px gives 648 px.
		binding.containerLayout.setMinimumWidth(Math.round(metrics.widthPixels * 0.6f));
		// With an image, the window gets wrap-content width and 90% of the screen height from
		// setDialogWidth(false).
		if (!TextUtils.isEmpty(message.image)) setDialogWidth(false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.secondButton.setOnClickListener(this::onLinkClick);
		binding.iconImage.setOnClickListener(this::onMoreClick);
		binding.firstButton.setOnClickListener(this::onCancelClick);
	}

	// *********************************************************************
	// Private methods
	// *********************************************************************

	private void setDialogWidth(boolean imageExists) {
		// true makes the width 90% of the screen, truncated by the int cast (1080 px gives 972);
		// false leaves the width to the content. Height is 90% of screen height either way,
		// centred vertically.
		Window window = requireDialog().getWindow();
		if (window == null) {
			return;
		}
		DisplayMetrics metrics = UiUtils.getDisplayMetrics2();
		WindowManager.LayoutParams params = window.getAttributes();
		if (imageExists) {
			params.width = (int) (metrics.widthPixels * 0.9);
		} else {
			params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		}

		params.height = (int) (metrics.heightPixels * 0.9);
		params.gravity = Gravity.CENTER_VERTICAL;
		window.setAttributes(params);
	}

	private void setWrapContentSize() {
		// Called when the image fails to load; both sizes wrap the content, so the window shrinks
		// around the text and buttons.
		Window window = requireDialog().getWindow();
		if (window == null) {
			return;
		}
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER_VERTICAL;

		window.setAttributes(params);
	}
}
