/*
 * Keeps its own copy of the photo URIs and turns row taps into URIs. Every holder pushes its
 * tapped position into one shared subject; photoClicks drops NO_POSITION and looks the URI up in
 * the current list.
 */
package adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ExerciseItemListView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The album grid: one rounded image per photo URI. A tap emits the photo's URI on photoClicks.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
	private final PublishSubject<Integer> clicks = PublishSubject.create();
	private final List<Uri>				  images = new ArrayList<>();

	public Observable<Uri> photoClicks() {
		// The lookup runs when the tap is emitted, so it uses whatever list setImages last stored;
		// each call builds a new chain over the same subject.
		return clicks.filter(integer -> integer != RecyclerView.NO_POSITION).map(images::get);
	}

	/**
	 * The entries are copied, so later changes to the caller's list do not reach the grid until
	 * setImages is called again.
	 */
	public void setImages(List<Uri> images) {
		this.images.clear();
		this.images.addAll(images);
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(ImageViewHolder holder, int position) {
		holder.image.setImageUri(images.get(position));
	}

	@Override
	public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.item_rounded_image, parent, false);
		return new ImageViewHolder(view, clicks);
	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	/**
	 * Being static, the holder cannot reach the adapter's field, so the subject is passed in.
	 */
	static class ImageViewHolder extends RecyclerView.ViewHolder {
		private final ExerciseItemListView image;

		ImageViewHolder(View view, PublishSubject<Integer> clicks) {
			super(view);
			image = view.findViewById(R.id.v_image);
			// Turns off the system click sound for taps on these cells.
			view.setSoundEffectsEnabled(false);
			view.setOnClickListener(v -> clicks.onNext(getAdapterPosition()));
		}
	}
}
