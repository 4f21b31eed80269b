/*
 * Lists content packages as rounded preview images and reports which one was tapped. setPreviews
 * copies a new list into the adapter's own list and redraws every row. Each holder writes its
 * position to the shared clicks subject, and getPreviewSelections maps every position other than
 * NO_POSITION back to the package at that index.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.ContentPackage;
import com.obvira.smartsketcher.ui.customview.ExerciseItemListView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {
	private final PublishSubject<Integer>	  clicks   = PublishSubject.create();
	private final List<ContentPackage> previews  = new ArrayList<>();

	public PreviewAdapter(Fragment fragment) {

	}

	public List<ContentPackage> getPreviews() {
		// Returns the backing list itself, so edits made through it are not followed by any change
		// notification.
		return previews;
	}

	public int getPreviewIndex(ContentPackage preview) {
		// indexOf compares with equals and gives -1 when the package is not in the list.
		return previews.indexOf(preview);
	}

	public Observable<ContentPackage> getPreviewSelections() {
		return clicks.filter(integer -> integer != RecyclerView.NO_POSITION).map(previews::get);
	}

	@Override
	public void onBindViewHolder(PreviewViewHolder holder, int position) {
		ContentPackage preview = previews.get(position);
		holder.image.setImageUrl(preview.previewImageURL);
		// The star is shown for packages that are not yet downloaded.
		holder.image.setStar(!preview.isDownloaded());
	}

	@Override
	public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.item_rounded_image, parent, false);
		return new PreviewViewHolder(view, clicks);
	}

	public void setPreviews(List<ContentPackage> previews) {
		this.previews.clear();
		this.previews.addAll(previews);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return previews.size();
	}

	static class PreviewViewHolder extends RecyclerView.ViewHolder {
		private final ExerciseItemListView image;

		PreviewViewHolder(View view, PublishSubject<Integer> clicks) {
			super(view);
			image = view.findViewById(R.id.v_image);
			view.setSoundEffectsEnabled(false);
			// The whole row takes the tap, not just the image.
			view.setOnClickListener(v -> onItemClicked(clicks, v));
		}

		private void onItemClicked(PublishSubject<Integer> clicks, View v) {
			clicks.onNext(getAdapterPosition());
		}
	}
}
