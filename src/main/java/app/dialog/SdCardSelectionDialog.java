package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import decoration.SpacingDecoration;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.SdCard;
import com.obvira.smartsketcher.viewmodel.AccountSettingsViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import java.util.List;

import javax.inject.Inject;

import app.databinding.RecyclerStateBinding;

import v9.b_2;

import w8.o_2;

import adapter.SdCardAdapter;

/**
 * Non-cancelable dialog that lists SD cards horizontally. The confirmed card is published through
 * getSelectionResult.
 */
public class SdCardSelectionDialog extends BaseDialogFragment {

    public static final String TAG = "x2";

    // input
    private final b_2<SdCard> cardsSubject = b_2.U();
    // output
    private final b_2<SdCard> selectionSubject = b_2.U();

    @Inject
    ViewModelProviderFactory viewModelFactory;

    private RecyclerStateBinding binding;
    private AccountSettingsViewModel sdCardViewModel;
    private SoundEffectViewModel trackingViewModel;
    private SdCard selectedCard;

    /**
     * Keeps only the most recently tapped card. It stays null until the adapter emits one.
     */
    private void setSelectedCard(SdCard card) throws Exception {
        this.selectedCard = card;
    }

    public static SdCardSelectionDialog newInstance() {
        SdCardSelectionDialog fragment = new SdCardSelectionDialog();
        return fragment;
    }

    private void observeCardSelection() {
        // Subscribed from onResume, so each resume adds one more subscription.
        disposables.add(cardsSubject.M(this::setSelectedCard));
    }

    private void showCards(List<SdCard> sdCardList) {
        // The adapter pushes tapped cards into cardsSubject, which is the input side of this
        // dialog.
        binding.listView.setAdapter(new SdCardAdapter(sdCardList, cardsSubject));
        binding.listView.setLayoutManager(new LinearLayoutManager(requireContext(),
                LinearLayoutManager.HORIZONTAL, false));
        binding.listView.h(new SpacingDecoration());
        binding.listView.setHasFixedSize(true);
    }

    /**
     * Callers subscribe here to receive the card chosen on confirm.
     */
    public o_2<SdCard> getSelectionResult() {
        return selectionSubject;
    }

    public void loadSdCards() {

        // Cards come from the activity-scoped AccountSettingsViewModel. showCards writes to
        // binding, so this must run after the view is created.
        disposables.add(sdCardViewModel.getSdCards().M(this::showCards));
    }

    public void onConfirmClick(View view) {

        trackingViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);

        // Emits whatever selectedCard holds when confirm is pressed, before h() is called.
        selectionSubject.onNext(selectedCard);
        h();
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.headerText.setText(stringResources.get("offline_select_sd_card_title"));
        binding.footerText.setText(stringResources.get("offline_select_sd_card_message"));
        binding.actionButton.setText(stringResources.get("select"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trackingViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(SoundEffectViewModel.class);

        sdCardViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(AccountSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Back press and outside taps cannot close this dialog, so the confirm button is the way
        // out.
        setCancelable(false);
        p().setCanceledOnTouchOutside(false);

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

        loadSdCards();
        observeCardSelection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.actionButton.setOnClickListener(this::onConfirmClick);
    }
}
