/*
 * Shows the kid profiles as avatar rows, plus one trailing row with only a faded prompt, and emits
 * the kid behind a tapped avatar. All drawing runs through the payload-aware onBindViewHolder. A
 * full bind sets the avatar, name, text style and edit state, while a payload bind from
 * toggleEditMode only updates the edit button and the avatar dimming. setKids diffs the old list
 * against the new one by kidId before swapping it in. Taps flow out through profileClicks, mapped
 * to kids by getKidSelections, and through the public addClicks subject.
 */
package adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Avatar;
import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.ui.customview.AvatarView;

import app.core.Singleton;

import app.repository.StringRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.subjects.PublishSubject;

import app.repository.AvatarRepository;

import io.reactivex.Observable;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder> {

	private static final String	TAG	= "k";
	public final PublishSubject<Singleton>	addClicks		   = PublishSubject.create();
	private final PublishSubject<Integer>	profileClicks	   = PublishSubject.create();
	/**
	 * When set, bindKid uses the smaller bold-italic style for names.
	 */
	private final boolean					compact;
	private final StringRepository			strings;
	private		  List<Kid>					kids;
	private		  boolean					editMode;
	private final AvatarRepository		  avatarRepository = new AvatarRepository();

	public ProfileAdapter(List<Kid> kids, StringRepository strings) {
		this(kids, false, strings);
	}

	public ProfileAdapter(List<Kid> kids, boolean compact, StringRepository strings) {
		this.kids = kids;
		this.compact = compact;
		this.strings = strings;
	}

	private void setTextStyle(TextView view, int style) {
		// Below API 23 only the deprecated overload that takes a Context exists; from M on, the
		// single-argument form is used.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			view.setTextAppearance(view.getContext(), style);
		} else {
			view.setTextAppearance(style);
		}
	}

	// negative positions fall back to the first kid
	private Kid getKidAt(Integer index) throws Exception {
		return (index >= 0) ? kids.get(index) : kids.get(0);
	}

	public Kid getKid(int index) {
		return kids.get(index);
	}

	public Observable<Kid> getKidSelections() {
		// The avatar in the trailing row is hidden, so taps reach this stream only from kid rows.
		return profileClicks.filter(integer -> integer != RecyclerView.NO_POSITION).map(integer -> getKidAt(integer));
	}

	public boolean isEditMode() {
		return editMode;
	}

	/**
	 * Rebinds every row, so a row left dimmed or moved by a cancelled drag is drawn as bound again.
	 */
	public void clearSelections() {
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(ProfileViewHolder holder, int position) {
		// RecyclerView calls the three-argument overload, which this class overrides without
		// calling super, so binding never reaches this method.
		Log.d(TAG, "BIND NO PAYLOAD");
	}

	@Override
	public void onBindViewHolder(ProfileViewHolder holder, int position, List<Object> payloads) {
		// An empty payload list means a full rebind, as after setKids or notifyDataSetChanged;
		// toggleEditMode sends a single Boolean payload.
		if (!payloads.isEmpty()) {
			bindPayload(holder, position);
		} else {
			bindKid(holder, position);
		}
	}

	private void bindKid(ProfileViewHolder holder, int position) {
		// Restores full opacity on every full bind, whatever alpha the recycled row view carried
		// before.
		holder.itemView.setAlpha(1f);

		// A position equal to kids.size() is the trailing row: with 3 kids, positions 0 to 2 get a
		// Kid and position 3 gets null.
		Kid kid = (position != kids.size()) ? kids.get(position) : null;
		if (kid == null) {
			holder.editButton.setVisibility(View.GONE);
			holder.addButton.setVisibility(View.GONE);
			holder.avatarView.setVisibility(View.GONE);

			holder.subText.setText(strings.getString2("prf_another"));
			setTextStyle(holder.subText, R.style.Text_Faded_Small_Italic);

		} else {
			// Each avatar is tilted 5 degrees per position, so row 0 stays upright and row 2 sits
			// at 10 degrees.
			holder.avatarView.setRotation(position * 5);
			holder.avatarView.setVisibility(View.VISIBLE);

			SmartSketcherApp.logMessage("profile.avatarId is null " + ProfileAdapter.class
					.getSimpleName() + "");

			Avatar avatar = avatarRepository.getAvatar(kid.avatarId);
			// An unknown avatar id leaves whatever image the recycled AvatarView already showed.
			if (avatar != null) {
				holder.avatarView.setAvatarResId(avatar.getAvatarResId());
			}

			holder.subText.setText(kid.name);

			if (compact) {
				setTextStyle(holder.subText, R.style.Text_Dark_Small_BoldItalic);
			} else {
				setTextStyle(holder.subText, R.style.Text_Dark_Normal_BoldItalic);
			}

			// Edit mode dims the avatar to 60% and shows the edit button; bindPayload repeats
			// these two lines, so both bind paths agree.
			holder.avatarView.setAlpha(editMode ? .6f : 1f);
			holder.editButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
			holder.avatarView.setIsChecked(kid.isCurrent);
			holder.addButton.setVisibility(View.GONE);
		}
	}

	// payload rebinds only refresh the edit-mode state
	private void bindPayload(ProfileViewHolder holder, int position) {
		Kid kid = (position != kids.size()) ? kids.get(position) : null;
		if (kid == null) {
			holder.editButton.setVisibility(View.GONE);
		} else {
			holder.avatarView.setAlpha(editMode ? .6f : 1f);
			holder.editButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.item_profile, parent, false);
		return new ProfileViewHolder(view, profileClicks, addClicks);
	}

	@Override
	public int getItemCount() {
		// one extra slot after the last kid
		return kids.size() + 1;
	}

	public void toggleEditMode() {
		editMode = !editMode;
		List<Object> payloads = new ArrayList<>();
		payloads.add(editMode);
		// Only kid rows 0 to kids.size()-1 are refreshed, and the trailing row keeps its state;
		// the non-empty payload sends them to bindPayload instead of a full rebind.
		notifyItemRangeChanged(0, kids.size(), payloads);
	}

	public void setKids(List<Kid> kids) {

		// The diff must be computed before the field is replaced so it compares the old list with
		// the new one. Rows match by kidId and count as unchanged when equals holds.
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new KidDiffCallback(this.kids, kids));
				this.kids = kids;
				diffResult.dispatchUpdatesTo(this);

	}

	@SuppressLint("ClickableViewAccessibility")
	public static class ProfileViewHolder extends RecyclerView.ViewHolder {
		/**
		 * These initializers read itemView, which super(view) has already set, because field
		 * initializers run after the superclass constructor.
		 */
		private final	  ImageView		  addButton  = itemView
				.findViewById(R.id.iv_profile_add);
		private final	  AvatarView	  avatarView = itemView
				.findViewById(R.id.iv_profile_avatar);
		public final	  TextView		  subText    = itemView.findViewById(R.id.tv_sub_text);
		public final	  ImageView   editButton = itemView.findViewById(R.id.iv_profile_edit);

		ProfileViewHolder(View view, PublishSubject<Integer> profileClicks, PublishSubject<Singleton> addClicks) {
			super(view);
			addButton.setSoundEffectsEnabled(false);
			avatarView.setSoundEffectsEnabled(false);
			addButton.setOnClickListener(v -> onAddClicked(addClicks, v));
			avatarView.setOnClickListener(v -> onAvatarClicked(profileClicks, v));
		}

		private static void onAddClicked(PublishSubject<Singleton> addClicks, View v) {
			// Carries no data; subscribers only learn that add was tapped.
			addClicks.onNext(Singleton.INSTANCE);
		}

		private void onAvatarClicked(PublishSubject<Integer> profileClicks, View v) {
			profileClicks.onNext(getAdapterPosition());
		}

	}

	private static class KidDiffCallback extends DiffUtil.Callback {
		private final List<Kid> oldList;
		private final List<Kid> newList;

		KidDiffCallback(List<Kid> oldList, List<Kid> newList) {
			this.oldList = oldList;
			this.newList = newList;
		}

		@Override
		public int getOldListSize(){
			return oldList.size();
		}

		@Override
		public int getNewListSize() {
			return newList.size();
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
			// Matching kids whose Kid objects differ by equals get a change notification; with no
			// change payload supplied, it arrives as a full bind.
			return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
		}

		@Override
		public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
			// Objects.equals lets two null kidIds count as the same item.
			return Objects.equals(oldList.get(oldItemPosition).kidId, newList.get(newItemPosition).kidId);
		}
	}

}
