/*
 * Lists SD cards with a preview icon and a name, highlights the selected card and reports each
 * selection. Taps and the initial selection both go through the private selections subject. Its
 * single subscriber updates selectedIndex, redraws all rows and forwards the card to the caller's
 * clicks subject. bind compares each holder's position with selectedIndex to pick the background.
 */
package adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.SdCard;

import app.core.ImageFiles;

import app.styleable.GlideApp;

import java.util.List;

import io.reactivex.subjects.PublishSubject;

public class SdCardAdapter extends RecyclerView.Adapter<SdCardAdapter.SdCardViewHolder> {

	private final PublishSubject<Integer> selections = PublishSubject.create();
	private final List<SdCard>			   cards;
	private		  int					   selectedIndex = 0;

	@SuppressLint("CheckResult")
	public SdCardAdapter(List<SdCard> cards, PublishSubject<SdCard> clicks) {
		this.cards = cards;
		// The subscription must exist before the first onNext, because PublishSubject does not
		// replay; the first card is then emitted during construction, so only observers already on
		// clicks receive it, and cards must hold at least one entry.
		selections.subscribe(integer -> onCardSelected(clicks, cards, integer));
		// select the first card right away
		selections.onNext(selectedIndex);
	}

	private void onCardSelected(PublishSubject<SdCard> clicks, List<SdCard> cards, Integer index) throws Exception {
		if (index == RecyclerView.NO_POSITION) {
			return;
		}
		// selectedIndex is updated before the redraw, so every row binds against the new
		// selection.
		selectedIndex = index;
		notifyDataSetChanged();
		clicks.onNext(cards.get(index));
	}

	@Override
	public void onBindViewHolder(SdCardViewHolder holder, int position) {
		holder.bind(cards.get(position), selectedIndex);
	}

	@Override
	public SdCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.item_sd_card_device, parent, false);
		return new SdCardViewHolder(view, selections);
	}

	@Override
	public int getItemCount() {
		return cards.size();
	}

	static class SdCardViewHolder extends RecyclerView.ViewHolder {
		private final TextView	title	   = itemView.findViewById(R.id.tv_smart_sketcher);
		private final ViewGroup container  = itemView.findViewById(R.id.cl_device_container);
		private final ImageView icon	   = itemView.findViewById(R.id.iv_ble_device);

		SdCardViewHolder(View view, PublishSubject<Integer> selections) {
			super(view);
			view.setOnClickListener(v -> onItemClicked(selections, v));
		}

		private void onItemClicked(PublishSubject<Integer> selections, View v) {
			selections.onNext(getAdapterPosition());
		}

		void bind(SdCard card, int selectedIndex) {
			// Exactly one row, the one at selectedIndex, gets the selected background; every other
			// row is set back to the empty one, which matters for recycled holders.
			if (getAdapterPosition() == selectedIndex) {
				container.setBackgroundResource(R.drawable.bg_ble_device_select_selected);
			} else {
				container.setBackgroundResource(R.drawable.bg_ble_device_select_empty);
			}
			// For a card with id 7 and preview name p.png, the path is the external directory
			// followed by /smART sketcher/SD/7/p.png.
			String path = ImageFiles.getExternalDir(itemView
					.getContext()) + "/smART sketcher/SD/" + card.getId() + "/" + card
					.getPreviewImageName();
			// Glide loads the file asynchronously and centre-crops it to fill the icon.
			GlideApp.with(itemView.getContext()).load(path).centerCrop().into(icon);
			title.setText(card.getName());
		}
	}
}
