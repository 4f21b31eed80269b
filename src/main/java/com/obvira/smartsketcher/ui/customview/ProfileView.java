/*
 * A header that shows a kid's name and avatar and fades in once after it is first laid out. It
 * starts fully transparent, and a one-shot global layout listener then animates alpha from 0 to 1
 * over 500 ms. setProfile fills in the content and can be called at any time after construction.
 */
package com.obvira.smartsketcher.ui.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Kid;

import app.databinding.AvatarHeaderBinding;

import app.repository.AvatarRepository;

public class ProfileView extends ConstraintLayout {

    private AvatarHeaderBinding binding;

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(
                li,
                R.layout.view_profile,
                this,
                true);
        setAlpha(0f);

        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout, so later layouts do not restart
                // the fade.
                if (binding.getRoot().getViewTreeObserver().isAlive()) {
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ProfileView.this, "alpha", 0f, 1f);
                objectAnimator.setDuration(500);
                objectAnimator.start();
            }
        });
    }

    public void setProfile(Kid kid) {
        binding.tvName.setText(kid.name);
        // Looks up the avatar by the kid's avatarId and passes its resource id to the avatar view;
        // a new repository is made on each call.
        AvatarRepository avatarRepository = new AvatarRepository();
        binding.avAvatar.setAvatarResId(avatarRepository.getAvatar(kid.avatarId).getAvatarResId());
    }
}
