/*
 * Shows the exercises of one SD card in a two-row horizontal grid. Data comes from an
 * activity-scoped SdCardViewModel. observeData subscribes to its busy stream and reloads the
 * current card on each emission, displayData switches to another card id, and any navigation event
 * reruns the whole observation. A tap plays a click sound and then either asks MainActivity to
 * show the premium screen or selects the exercise in the view model. The accumulated horizontal
 * scroll offset is published through scrollSubject.
 */
package com.obvira.smartsketcher.ui.fragment;

import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Exercise;
import com.obvira.smartsketcher.domain.model.ExerciseEntry;
import com.obvira.smartsketcher.domain.model.SdCard;
import com.obvira.smartsketcher.ui.activity.MainActivity;
import com.obvira.smartsketcher.viewmodel.SdCardViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.analytics.AnalyticsLogger;
import app.databinding.SdCardContentBinding;

import adapter.ExerciseAdapter;

import org.junit.Assert;

import io.reactivex.subjects.BehaviorSubject;

public class MainSdCardContentFragment extends BaseFragment {

    public static final String TAG = MainSdCardContentFragment.class.getSimpleName();
    private static final String KEY_SD_CARD_ID = "KEY_SD_CARD_ID";

    /**
     * Used in onCreate to build the view models, so it must be assigned before then.
     */
    ViewModelProviderFactory viewModelFactory;
    public AnalyticsLogger analyticsManager;

    /**
     * Emits the running sum of horizontal scroll deltas. For example, scrolls of 30 and then -10
     * px emit 30 and then 20.
     */
    public final BehaviorSubject<Integer> scrollSubject = BehaviorSubject.create();

    private ExerciseAdapter adapter;
    private SdCardContentBinding binder;
    private SdCardViewModel viewModel;
    private SoundEffectViewModel soundEffectsViewModel;
    /**
     * Kept outside the shared composite so that observeData and onPause can dispose the load and
     * busy subscriptions on their own.
     */
    private Disposable dataRequestDisposable;
    private Disposable subsActivationDisposable;
    private String currentSdCardId;
    private int scrolledAmount;

    public MainSdCardContentFragment() {
    }

    public static MainSdCardContentFragment newInstance(@NonNull String sdCardId) {
        MainSdCardContentFragment fragment = new MainSdCardContentFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_SD_CARD_ID, sdCardId);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void observeClickedItem() {
        // Added to the composite that BaseFragment clears in onPause, so each resume subscribes
        // once again without stacking listeners.
        disposable.add(adapter.getExerciseSelections()
                .subscribe(this::onItemClicked));
    }

    /**
     * Runs on each onResume, on displayData and on every navigation event. The previous data
     * request and busy subscription are disposed here.
     */
    private void observeData() {
        Log.d("xxyyxx", this.hashCode() + " FRAGMENT observeData");
        if (dataRequestDisposable != null && !dataRequestDisposable.isDisposed()) {
            dataRequestDisposable.dispose();
        }
        if (subsActivationDisposable != null && !subsActivationDisposable.isDisposed()) {
            subsActivationDisposable.dispose();
        }
        // Reload the card each time the busy state changes
        subsActivationDisposable = viewModel.busy.subscribe(isBusy -> {
                    // Each busy emission cancels the pending load, then starts a new one with
                    // !isBusy as the second argument. Errors from either stream go to showError as
                    // a toast.
                    if (dataRequestDisposable != null) {
                        dataRequestDisposable.dispose();
                    }
                    dataRequestDisposable = viewModel
                            .loadSdCard(currentSdCardId, !isBusy)
                            .subscribe(
                                    this::showData,
                                    this::showError);
                },
                this::showError);
    }

    private void observeDownloadRetry() {
        // The command value is ignored. Every event restarts the busy observation and reloads the
        // current card.
        disposable.add(viewModel.navigationEvent.subscribe(command -> observeData()));
    }

    private void onItemClicked(@NonNull Exercise exercise) {
        soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
        // An ExerciseEntry opens the premium screen instead of being selected. The cast requires
        // the host activity to be a MainActivity.
        if (exercise instanceof ExerciseEntry) {
            ((MainActivity) requireActivity()).postShowPremium(true);
        } else {
            viewModel.selectExercise(exercise);
        }
    }

    private void showData(SdCard sdCard) {
        Log.d(TAG, this.hashCode() + " FRAGMENT showData");
        adapter.setSdCard(sdCard);
        // Analytics are skipped when no card arrived or its id is 0. The adapter receives the card
        // either way.
        if (sdCard != null && sdCard.getId() != 0) {
            analyticsManager.logSdContent(sdCard.getId().toString(), sdCard.getTitle(), sdCard.getName(), sdCard.getNumOfImages(), null);
        }
    }

    private void showError(Throwable error) {
        Toast.makeText(requireContext(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    public void displayData(@NonNull String sdCardId) {
        // The id is updated before observing, so the new subscription loads the new card.
        currentSdCardId = sdCardId;
        observeData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Assert throws AssertionError when the arguments or the card id are missing, so the
        // fragment has to be built with newInstance.
        Assert.assertNotNull("Bundle can't be null", arguments);

        currentSdCardId = arguments.getString(KEY_SD_CARD_ID);
        Assert.assertNotNull("SD card id must be set", currentSdCardId);

        // Use this.requireActivity to get the same viewModel for the whole Activity
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SdCardViewModel.class);
        soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binder = (DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_sd_card_content, container, false));
        return binder.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (binder != null) {
            binder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Only these two subscriptions are disposed here. super.onPause then clears the composite
        // subscriptions.
        if (dataRequestDisposable != null && !dataRequestDisposable.isDisposed()) {
            dataRequestDisposable.dispose();
        }
        if (subsActivationDisposable != null && !subsActivationDisposable.isDisposed()) {
            subsActivationDisposable.dispose();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume has started the translation refresh. observeClickedItem needs
        // the adapter created in onViewCreated.
        observeData();
        observeClickedItem();
        observeDownloadRetry();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ExerciseAdapter();
        binder.recyclerView.setAdapter(adapter);
        // The grid has two rows laid out horizontally and scrolls along x, which is why only dx is
        // summed below.
        binder.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2, GridLayoutManager.HORIZONTAL, false));
        binder.recyclerView.setHasFixedSize(true);

        binder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledAmount += dx;
                scrollSubject.onNext(scrolledAmount);
            }
        });
    }
}
