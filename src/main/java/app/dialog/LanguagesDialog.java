/*
 * Shows a dialog that lists the languages the app can use. When the user confirms a choice, it
 * asks the shared language view model to load that language's translation, and closes once the
 * download finishes. Both view models come from the activity scope in onCreate, built with the
 * injected factory, so the factory must be set first. Each resume subscribes to the language list
 * and to the download state, then starts loading languages. List results fill the adapter built in
 * onViewCreated, while state changes swap between the list content and a download layout, or end
 * the dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.LanguageAdapter;

import app.core.Resource;
import app.databinding.ProgressButtonBinding;
import app.ui.DividerDecoration;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Language;
import com.obvira.smartsketcher.viewmodel.LanguageViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Select language dialog lets user change application language, downloading its translation
 * when needed.
 */
public class LanguagesDialog extends BaseDialogFragment {

    public static final String TAG = "h0";

    /**
     * Built empty in onViewCreated and refilled by setLanguages; its current selection is what
     * onDoneClicked sends for download.
     */
    private LanguageAdapter languageAdapter;
    /**
     * Shared with the activity, so it outlives this dialog; onDestroy cancels any translation
     * download it is still running.
     */
    private LanguageViewModel languageViewModel;
    private SoundEffectViewModel soundEffectsViewModel;

    /**
     * Set from outside by LanguagesDialogMembersInjector; it must be assigned before onCreate
     * passes it to ViewModelProvider.
     */
    ViewModelProviderFactory viewModelFactory;

    // UI references
    private ProgressButtonBinding binding;

    // VIEW MODEL OBSERVERS

    private void onLanguagesResult(Resource<List<Language>> result) throws Exception {
        // Any status other than SUCCESS falls back to a one-item list holding the default
        // language, so the list still shows an entry. Progress is hidden in both cases.
        if (result.getStatus() == Resource.Status2.SUCCESS) {
            setLanguages(result.getValue());
        } else {
            List<Language> current = new ArrayList<>();
            current.add(languageViewModel.getDefaultLanguage());
            setLanguages(current);
        }
        showProgress(false);
    }

    /**
     * Runs on the main thread because observeDownloadState adds observeOn; any state other than
     * the three handled leaves the views unchanged.
     */
    private void onDownloadStateChanged(LanguageViewModel.LoadState state) throws Exception {
        switch (state) {
            case DOWNLOADING:
                binding.rootLayout.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.INVISIBLE);
                break;
            case DOWNLOAD_FINISHED:
                // The state is reset on the activity-scoped view model, which keeps living after
                // this dialog is dismissed.
                languageViewModel.resetState();
                dismiss();
                break;
            case WAITING:
                binding.rootLayout.setVisibility(View.INVISIBLE);
                binding.contentLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public static LanguagesDialog newInstance() {
        return new LanguagesDialog();
    }

    // Observe the list of available languages
    private void observeLanguages() {
        // Progress is shown before subscribing and stays up until onLanguagesResult handles a
        // result.
        showProgress(true);
        disposables.add(languageViewModel.languageListSubject
                .subscribe(this::onLanguagesResult));
    }

    // Observe completability for downloading specific language translation
    private void observeDownloadState() {
        disposables.add(languageViewModel.stateSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloadStateChanged));
    }

    private void setLanguages(List<Language> all) {
        languageAdapter.setItems(all);
    }

    /**
     * While loading, the Done button is disabled and the list is swapped for the progress view;
     * passing false reverses all three.
     */
    private void showProgress(boolean show) {
        binding.progressButton.setDisabled(show);
        binding.listView.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // ACTIONS

    public void onDoneClicked(View view) {
        soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
        // Logs the chosen language's name, then hands the same selection to the view model; the
        // outcome comes back through stateSubject into onDownloadStateChanged.
        SmartSketcherApp.logMessage("Language was selected by user: " + languageAdapter.getSelected().getLanguageName());
        languageViewModel.loadTranslation(languageAdapter.getSelected());
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        // Button, prompt and title texts are looked up by fixed keys in the translations
        // repository.
        binding.progressButton.setText(translations.getString2("done"));
        binding.messageView.setText(translations.getString2("wel_select_language"));
        binding.titleView.setText(translations.getString2("wel_loading_languages"));
    }

    // LIFECYCLE

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoping to requireActivity means other screens of the same activity receive these same
        // instances.
        languageViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(LanguageViewModel.class);
        soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(SoundEffectViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        SmartSketcherApp.logMessage("Create view " + getClass().getName());
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_languages, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        SmartSketcherApp.logMessage("Destroy view " + getClass().getName());
        languageViewModel.cancelTranslationDownload();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // binding stays null if the view was never inflated, so unbind is guarded.
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        SmartSketcherApp.logMessage("Resume view " + getClass().getName());
        // Both observers are subscribed before loadLanguages, so a result emitted during loading
        // already has a listener.
        observeLanguages();
        observeDownloadState();
        languageViewModel.loadLanguages();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with an empty list; real items arrive later through setLanguages.
        languageAdapter = new LanguageAdapter(new ArrayList<>());
        binding.listView.setAdapter(languageAdapter);
        // Divider color and thickness come from resources, with the thickness already converted to
        // pixels.
        binding.listView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(requireContext(), R.color.bg_divider),
                getResources().getDimensionPixelSize(R.dimen.divider_size)));
        binding.listView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        binding.progressButton.setOnClickListener(this::onDoneClicked);
    }
}
