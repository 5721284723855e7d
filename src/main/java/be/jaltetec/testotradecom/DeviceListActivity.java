/*
 * Builds a plain ListView of the bonded devices, with no discovery, and finishes with the address
 * of the tapped row. An absent adapter or a missing permission simply leaves the list empty.
 */
package be.jaltetec.testotradecom;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Set;

/**
 * Lists the paired Bluetooth devices. Picking one returns its MAC address under
 * EXTRA_DEVICE_ADDRESS with RESULT_OK; leaving without a pick returns RESULT_CANCELED.
 */
public class DeviceListActivity extends Activity {

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so leaving by back or any early finish reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        setTitle("Select a device");

        // addresses and names are filled in the same order, so a row position indexes both lists.
        final ArrayList<String> addresses = new ArrayList<String>();
        ArrayList<String> names = new ArrayList<String>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            try {
                Set<BluetoothDevice> bonded = adapter.getBondedDevices();
                if (bonded != null) {
                    for (BluetoothDevice device : bonded) {
                        addresses.add(device.getAddress());
                        // Each row shows the name over the address; a null name is shown as the
                        // text null.
                        names.add(device.getName() + "\n" + device.getAddress());
                    }
                }
            } catch (SecurityException e) {
                // Without the Bluetooth permission the list stays empty.
            }
        }

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // position comes from the adapter built on names, which lines up with addresses.
            intent.putExtra(EXTRA_DEVICE_ADDRESS, addresses.get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        setContentView(list);
    }
}
