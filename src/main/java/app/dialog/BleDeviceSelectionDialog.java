/*
 * Shows a horizontal list of Bluetooth devices passed in through newInstance and lets the user
 * pick one. onCreate unwraps the list from the arguments and preselects its first entry. The list
 * adapter is handed devicesSubject, and observeDevices stores each device emitted there in
 * selectedDevice. Pressing Select plays a click sound, pushes selectedDevice into selectionSubject
 * (exposed through getSelectedDeviceStream) and dismisses the dialog. Back presses and outside
 * taps are disabled, so the Select button is the way out in this class.
 */
package app.dialog;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import decoration.SpacingItemDecoration;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import java.util.List;

import org.junit.Assert;
import org.parceler.Parcels;

import app.databinding.BleSelectionBinding;

import adapter.BluetoothDeviceAdapter;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

public class BleDeviceSelectionDialog extends BaseDialogFragment {

    public static final String TAG = "v1";

    private BleSelectionBinding binding;

    private List<BluetoothDevice> devices;

    /**
     * Holds the first device of the list after onCreate, then the latest value from
     * devicesSubject; it stays null when the list is empty and nothing has been emitted.
     */
    private BluetoothDevice selectedDevice;

    private SoundEffectViewModel soundEffectsViewModel;

    ViewModelProviderFactory viewModelFactory;

    /**
     * Given to BluetoothDeviceAdapter; every value it carries replaces selectedDevice.
     */
    private final PublishSubject<BluetoothDevice> devicesSubject = PublishSubject.create();

    /**
     * A PublishSubject does not replay, so a caller must subscribe through getSelectedDeviceStream
     * before Select is pressed to receive the choice.
     */
    private final PublishSubject<BluetoothDevice> selectionSubject = PublishSubject.create();

    /**
     * Declared to throw Exception so the method reference fits RxJava's Consumer in
     * observeDevices.
     */
    private void setSelectedDevice(BluetoothDevice device) throws Exception {
        selectedDevice = device;
    }

    /**
     * The list goes through Parcels.wrap so it can sit in the Bundle as one Parcelable; onCreate
     * reads it back under the same key.
     */
    public static BleDeviceSelectionDialog newInstance(List<BluetoothDevice> devices) {

        BleDeviceSelectionDialog fragment = new BleDeviceSelectionDialog();

        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_BLE_DEVICES", Parcels.wrap(devices));

        fragment.setArguments(bundle);

        return fragment;
    }

    private void observeDevices() {

        // Runs from onResume, adding one subscription to disposables each time the dialog resumes.
        disposables.add(
                devicesSubject.subscribe(this::setSelectedDevice)
        );
    }

    public Observable<BluetoothDevice> getSelectedDeviceStream() {
        return selectionSubject;
    }

    /**
     * Emits whatever selectedDevice holds at the moment of the click, then closes the dialog.
     */
    public void onSelectClick(View v) {

        this.soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);

        selectionSubject.onNext(selectedDevice);
        dismiss();
    }

    @Override
    protected void initStrings() {

        super.initStrings();

        binding.tvSelectionBleSelectTitle.setText(translations.getString2("ble_select_device_title"));
        binding.tvSelectionBleSelectMessage.setText(translations.getString2("ble_select_device_message"));
        binding.btnSelectionBleSelect.setText(translations.getString2("select"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Fails with an AssertionError when the dialog was built without arguments, since there
        // would be no device list to read.
        Assert.assertNotNull(args);

        this.devices = Parcels.unwrap(args.getParcelable("KEY_BLE_DEVICES"));
        if (this.devices.size() > 0) {
            selectedDevice = this.devices.get(0);
        }

        // Scoped to the activity, so this sound view model is the same instance the activity's
        // other fragments get.
        this.soundEffectsViewModel = new ViewModelProvider(requireActivity(), this.viewModelFactory).get(SoundEffectViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);

        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_ble_device_selecttion, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {

        if (this.binding != null) {
            this.binding.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        observeDevices();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter and observeDevices share devicesSubject, which is how a device from the list
        // reaches selectedDevice.
        this.binding.rvSelectionBleDevicesList.setAdapter(new BluetoothDeviceAdapter(devices, devicesSubject));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        this.binding.rvSelectionBleDevicesList.setLayoutManager(layoutManager);

        SpacingItemDecoration decoration = new SpacingItemDecoration();
        this.binding.rvSelectionBleDevicesList.addItemDecoration(decoration);

        // Tells RecyclerView that adapter changes won't alter its own size, so it can skip
        // relayout of the list view itself.
        this.binding.rvSelectionBleDevicesList.setHasFixedSize(true);

        this.binding.btnSelectionBleSelect.setOnClickListener(this::onSelectClick);
    }
}
