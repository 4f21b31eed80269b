/*
 * Shows the items of one SD card as preview images and turns taps into Exercise objects. setSdCard
 * supplies the card and its item list. onBindViewHolder draws each row either from a bundled
 * drawable with a lock icon, for advert items, or from a preview file on external storage. Each
 * view holder pushes its adapter position into the shared clicks subject. getExerciseSelections
 * drops NO_POSITION taps and maps the rest to an ExerciseEntry for advert items, or to an Exercise
 * built from the card and the item id.
 */
package adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.AdvertSdCard;
import com.obvira.smartsketcher.domain.model.Exercise;
import com.obvira.smartsketcher.domain.model.ExerciseEntry;
import com.obvira.smartsketcher.domain.model.SdCard;
import com.obvira.smartsketcher.domain.model.SdCardItem;
import com.obvira.smartsketcher.ui.customview.ExerciseItemListView;

import app.core.ImageFiles;
import app.core.SdCardPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

public class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder> {
	/**
	 * Every holder made by onCreateViewHolder emits into this one subject, so all rows share a
	 * single click stream.
	 */
	private final PublishSubject<Integer>	 clicks		   = PublishSubject.create();
	private       List<SdCardItem>			 items		   = new ArrayList<>();
	private		  SdCard					 sdCard;

	// an id of -1 marks an entry that is not stored on the SD card
	private Exercise exerciseAt(Integer index) throws Exception {
		// The Exercise constructor may throw; inside the map in getExerciseSelections, that
		// exception ends the stream with onError for its subscriber.
		if (items.get(index).getId() == AdvertSdCard.ADVERT_ID)
			return new ExerciseEntry();
		else
			return new Exercise(sdCard, items.get(index).getId());
	}

	public Observable<Exercise> getExerciseSelections() {
		return clicks.filter(integer -> integer != RecyclerView.NO_POSITION).map(integer -> exerciseAt(integer));
	}

	@Override
	public void onBindViewHolder(ExerciseViewHolder holder, int position) {
		SdCardItem item = items.get(position);
		if (item.getId() == AdvertSdCard.ADVERT_ID) {
			// For advert items the preview image string holds a drawable resource id in decimal,
			// parsed here; a non-numeric string throws NumberFormatException.
			Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), Integer
					.parseInt(item.getPreviewImage()));
			holder.imageView.setImageDrawable(drawable);
			holder.lockIcon.setVisibility(View.VISIBLE);
		} else {
			holder.lockIcon.setVisibility(View.GONE);
			File file = new File(SdCardPaths.previewImagePath(ImageFiles.getExternalDir(holder.itemView
					.getContext()).getPath(), sdCard.getId(), item));
			// When the file is missing, the image view keeps what it had; since each position has
			// its own view type, a holder is only ever reused at the same position.
			if (file.exists()) {
				holder.imageView.setImage(file);
			}
		}
	}

	@Override
	public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.item_rounded_preview_image, parent, false);
		return new ExerciseViewHolder(view, clicks);
	}

	public void setSdCard(SdCard sdCard) {
		this.sdCard = sdCard;
		// The field refers to the card's own list, and getItemCount treats a null list as empty.
		this.items = sdCard.getItems();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Returning the position makes every row its own view type, so the recycled-view pool
		// never moves a holder from one position to another.
		return position;
	}

	static class ExerciseViewHolder extends RecyclerView.ViewHolder {
		private final AppCompatImageView   lockIcon;
		private final ExerciseItemListView imageView;

		ExerciseViewHolder(View view, PublishSubject<Integer> clicks) {
			super(view);
			lockIcon = view.findViewById(R.id.iv_rounded_preview_lock);
			// Starts hidden, and onBindViewHolder shows it only for advert rows.
			lockIcon.setVisibility(View.GONE);
			imageView = view.findViewById(R.id.iv_rounded_preview_image);
			imageView.setSoundEffectsEnabled(false);
			imageView.setOnClickListener(v -> onItemClicked(clicks, v));
		}

		private void onItemClicked(PublishSubject<Integer> clicks, View v) {
			// getAdapterPosition can be NO_POSITION while the holder is being removed;
			// getExerciseSelections filters that value out.
			clicks.onNext(getAdapterPosition());
		}
	}

}
