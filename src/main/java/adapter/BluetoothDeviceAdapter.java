/*
 * Shows the given devices as a selectable list and reports taps through the PublishSubject
 * supplied by the caller. selectedIndex links binding and taps: a tap stores the row, refreshes
 * every row so backgrounds follow the new index, then emits that row's device. The list is kept by
 * reference, so the caller owns its contents.
 */
package adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;

import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * The device choice list: one row per projector found. The first row starts selected; a tap
 * selects a row and emits its device on clicks.
 */
public class BluetoothDeviceAdapter extends RecyclerView.Adapter<BluetoothDeviceAdapter.DeviceViewHolder> {

	private final List<BluetoothDevice>			devices;
	private final PublishSubject<BluetoothDevice> clicks;
	/**
	 * Index of the highlighted row; 0 until the first tap, so row 0 starts highlighted.
	 */
	private		  int							selectedIndex = 0;

	public BluetoothDeviceAdapter(List<BluetoothDevice> devices, PublishSubject<BluetoothDevice> clicks) {
		this.devices = devices;
		this.clicks = clicks;
	}

	private void onItemClicked(int position) {
		// getAdapterPosition gives NO_POSITION for a row being removed or not yet laid out; such a
		// tap changes nothing and emits nothing.
		if (position == RecyclerView.NO_POSITION) return;
		selectedIndex = position;
		// A full refresh lets both the previously and the newly selected rows rebind their
		// backgrounds.
		notifyDataSetChanged();
		// Subscribers receive the device object itself, not its index, and only after
		// selectedIndex already points at it.
		clicks.onNext(devices.get(position));
	}

	@SuppressLint("MissingPermission")
	@Override
	public void onBindViewHolder(DeviceViewHolder holder, int position) {
		holder.container.setBackgroundResource(position == selectedIndex
				? R.drawable.bg_ble_device_select_selected : R.drawable.bg_ble_device_select_empty);
		// getName needs the connect permission on newer platforms, hence the lint suppression; it
		// may return null, which leaves the title empty.
		holder.title.setText(devices.get(position).getName());
	}

	@Override
	public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.item_ble_device, parent, false);
		return new DeviceViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return devices.size();
	}

	class DeviceViewHolder extends RecyclerView.ViewHolder {
		private final TextView	title	  = itemView.findViewById(R.id.tv_smart_sketcher);
		private final ViewGroup container = itemView.findViewById(R.id.cl_device_container);

		DeviceViewHolder(View view) {
			super(view);
			// The position is read at tap time rather than at creation, since a recycled holder
			// moves between rows.
			view.setOnClickListener(v -> onItemClicked(getAdapterPosition()));
		}
	}
}
