/*
 * Lists the existing kid profiles in a horizontal row and lets the user pick one, add one, or
 * start. Adapter events are forwarded: add clicks are re-emitted on profileAddSubject, and kid
 * selections go to the setup view model's selectKid. Each SUCCESS emission of the kids list
 * refreshes the adapter and enables the start button only when some kid is marked current. Start
 * emits false on profileDataDoneSubject. The adapter created in onViewCreated has to exist before
 * onResume connects its streams.
 */
package com.obvira.smartsketcher.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.viewmodel.KidSetupViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.core.Resource;
import app.core.Singleton;

import adapter.ProfileAdapter;

import app.databinding.ProfilesBinding;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

public class ProfileSummaryFragment extends BaseProfileFragment {

    public static final String TAG = ProfileSummaryFragment.class.getSimpleName();

    private ProfileAdapter adapter;
    private ProfilesBinding binder;
    private KidSetupViewModel profileViewmodel;

    private final PublishSubject<Boolean> profileDataDoneSubject = PublishSubject.create();
    private final PublishSubject<Singleton> profileAddSubject = PublishSubject.create();

    ViewModelProviderFactory viewModelFactory;

    /**
     * A linear scan that returns false for an empty list, which leaves the start button disabled.
     */
    private boolean checkCurrentProfileSet(@NonNull List<Kid> kids) {

        for (Kid kid : kids) {
            if (kid.isCurrent) {
                return true;
            }
        }

        return false;
    }

    public static ProfileSummaryFragment newInstance() {
        return new ProfileSummaryFragment();
    }

    private void observeAddProfile(Observable<Singleton> addSource) {
        // Relays add clicks, so the host only needs getProfileAddObservable and not the adapter
        // itself.
        disposable.add(addSource.subscribe(profileAddSubject::onNext));
    }

    private void observeProfileSelection(Observable<Kid> selectionSource) {
        disposable.add(selectionSource.subscribe(kid -> profileViewmodel.selectKid(kid)));
    }

    private void observeProfiles() {

        disposable.add(profileViewmodel.kids.subscribe(listResource -> {

            if (listResource.getStatus() == Resource.Status2.SUCCESS) {
                adapter.setKids(listResource.getValue());
                // The button stays disabled unless at least one kid is current.
                updateStartButtonState(!checkCurrentProfileSet(listResource.getValue()));
            } else {
                Toast.makeText(requireContext(), "Couldn't retrieve profiles list", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void updateStartButtonState(boolean disable) {
        binder.startButton.setDisabled(disable);
    }

    @Override
    protected void initStrings() {
        super.initStrings();

        binder.titleText.setText(stringRepository.getString("prf_here_char"));
        binder.startButton.setText(stringRepository.getString("lets_start"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so the selectKid calls reach the same KidSetupViewModel that
        // anything else gets from that activity.
        profileViewmodel = new ViewModelProvider(requireActivity(), viewModelFactory).get(KidSetupViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binder = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_prfl_summary, container, false);
        return binder.getRoot();
    }

    @Override
    public Observable<Boolean> getDataEditDoneObservable() {
        return profileDataDoneSubject;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public Observable<Singleton> getProfileAddObservable() {
        return profileAddSubject;
    }

    @Override
    public void onDestroyView() {

        if (binder != null) {
            binder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onFormValidation() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The subscription comes before loadKids so the list it triggers reaches the adapter;
        // adapter is non-null here because onViewCreated runs before onResume.
        observeProfiles();
        profileViewmodel.loadKids();

        observeAddProfile(adapter.addClicks);
        observeProfileSelection(adapter.getKidSelections());
    }

    public void onStartClicked(View view) {

        if (binder.startButton.isDisabled()) {
            return;
        }

        // The disabled guard above ignores presses while no current kid is set. Sends false,
        // whereas ProfileInterestsFragment sends true on the same kind of stream.
        profileDataDoneSubject.onNext(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts empty; observeProfiles fills it through setKids.
        adapter = new ProfileAdapter(new ArrayList<>(), stringRepository);

        binder.profilesList.setAdapter(adapter);
        binder.profilesList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));

        binder.startButton.setOnClickListener(this::onStartClicked);
    }
}
