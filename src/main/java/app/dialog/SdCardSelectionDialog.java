/*
 * Lists SD cards in a horizontal list, remembers the last card the user tapped, and on confirm
 * emits that card to listeners and closes. The adapter and the dialog share cardsSubject: the
 * adapter pushes taps into it, and this dialog's subscription stores them in selectedCard.
 * loadSdCards fetches the list from the activity-scoped settings view model and rebuilds the
 * adapter on each emission. Confirm publishes through selectionSubject, which callers see as
 * getSelectionResult. The dialog cannot be cancelled by back press or an outside touch, so confirm
 * is the way it closes itself.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import decoration.SpacingItemDecoration;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.SdCard;
import com.obvira.smartsketcher.viewmodel.AccountSettingsViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import java.util.List;

import javax.inject.Inject;

import app.databinding.RecyclerStateBinding;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import adapter.SdCardAdapter;

public class SdCardSelectionDialog extends BaseDialogFragment {

    public static final String TAG = "x2";

    // input
    private final PublishSubject<SdCard> cardsSubject = PublishSubject.create();
    // output
    private final PublishSubject<SdCard> selectionSubject = PublishSubject.create();

    @Inject
    ViewModelProviderFactory viewModelFactory;

    private RecyclerStateBinding binding;
    private AccountSettingsViewModel settingsViewModel;
    private SoundEffectViewModel soundEffectsViewModel;
    /**
     * Null until the adapter reports a tap. While it is null, confirm does nothing.
     */
    private SdCard selectedCard;

    /**
     * Declared with throws Exception so it matches RxJava's Consumer signature when used as a
     * method reference.
     */
    private void setSelectedCard(SdCard card) throws Exception {
        this.selectedCard = card;
    }

    public static SdCardSelectionDialog newInstance() {
        return new SdCardSelectionDialog();
    }

    /**
     * Called from every onResume, so each resume adds another subscription to the same subject.
     */
    private void observeCardSelection() {
        disposables.add(cardsSubject.subscribe(this::setSelectedCard));
    }

    /**
     * Creates a fresh adapter for every list emission and hands it cardsSubject to report taps.
     * The decoration count check keeps reloads from stacking extra spacing.
     */
    private void showCards(List<SdCard> sdCardList) {
        binding.listView.setAdapter(new SdCardAdapter(sdCardList, cardsSubject));
        binding.listView.setLayoutManager(new LinearLayoutManager(requireContext(),
                LinearLayoutManager.HORIZONTAL, false));
        if (binding.listView.getItemDecorationCount() == 0) binding.listView.addItemDecoration(new SpacingItemDecoration());
        binding.listView.setHasFixedSize(true);
    }

    /**
     * Exposed as Observable so callers can subscribe but cannot push values themselves.
     */
    public Observable<SdCard> getSelectionResult() {
        return selectionSubject;
    }

    /**
     * Public so a caller can trigger a reload. No scheduler is applied, so showCards runs on
     * whichever thread getSdCards emits on.
     */
    public void loadSdCards() {

        disposables.add(settingsViewModel.getSdCards().subscribe(this::showCards));
    }

    /**
     * The click sound plays even when nothing is selected. In that case the early return keeps the
     * dialog open.
     */
    public void onConfirmClick(View view) {

        soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);

        // Emits whatever selectedCard holds when confirm is pressed, before dismissAllowingStateLoss() is called.
        if (selectedCard == null) return;
        selectionSubject.onNext(selectedCard);
        dismissAllowingStateLoss();
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.headerText.setText(translations.getString2("offline_select_sd_card_title"));
        binding.footerText.setText(translations.getString2("offline_select_sd_card_message"));
        binding.actionButton.setText(translations.getString2("select"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(SoundEffectViewModel.class);

        settingsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(AccountSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Back press and outside touches are both disabled, leaving a confirmed selection as the
        // dialog's own way to close.
        setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_sd_card_selection, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests the card list and then listens for taps. Both run on every resume.
        loadSdCards();
        observeCardSelection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.actionButton.setOnClickListener(this::onConfirmClick);
    }
}
