/*
 * Holds a copy of the languages and the index of the selected one, which decides which row shows
 * its mark and what getSelected returns. setItems resets the index to the first item flagged
 * current, or 0; a tap moves it and rebinds only the old and new rows.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Language;

import app.databinding.LanguageItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The languages list: one row per language with a mark on the selected one. The current language
 * is selected when the items are set (else the first); a tap selects a row.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
	private final List<Language> items = new ArrayList<>();
	private		  int			 selectedIndex = 0;

	public LanguageAdapter(List<Language> items) {
		setItems(items);
	}

	public void setItems(List<Language> items) {
		this.items.clear();
		this.items.addAll(items);
		// Reset before the search, so a list with no current item selects row 0; for example,
		// items en and fr with neither current give 0, and with fr current give 1.
		selectedIndex = 0;
		for (int i = 0; i < this.items.size(); i++) {
			if (this.items.get(i).isCurrent()) {
				selectedIndex = i;
				break;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Null while the list is empty.
	 */
	public Language getSelected() {
		return items.isEmpty() ? null : items.get(selectedIndex);
	}

	private void select(int position) {
		if (position == RecyclerView.NO_POSITION) return;
		// The old index is kept so its row can be rebound to hide its mark.
		int previous = selectedIndex;
		selectedIndex = position;
		// Rebinding just these two rows is enough because only they change mark visibility;
		// tapping the already selected row rebinds it twice.
		notifyItemChanged(previous);
		notifyItemChanged(position);
	}

	@Override
	public void onBindViewHolder(LanguageViewHolder holder, int position) {
		holder.binding.languageName.setText(items.get(position).getLanguageName());
		// INVISIBLE keeps the mark's space, so every row keeps the same layout whether selected or
		// not.
		holder.binding.selectedMark.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LanguageItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
				R.layout.item_language, parent, false);
		return new LanguageViewHolder(binding);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	class LanguageViewHolder extends RecyclerView.ViewHolder {
		private final LanguageItemBinding binding;

		LanguageViewHolder(LanguageItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			// The position is read at tap time, since a recycled holder moves between rows.
			itemView.setOnClickListener(v -> select(getAdapterPosition()));
		}
	}
}
