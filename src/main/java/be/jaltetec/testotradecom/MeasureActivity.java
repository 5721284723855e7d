/*
 * Connects over Bluetooth to a measuring instrument, works out its model from an identification
 * reply and shows its live readings in a list. onStart gets the Bluetooth permissions or asks for
 * Bluetooth to be switched on. setupBluetooth then creates the helper, starts a timer that calls
 * run() on each tick, and connects to the stored device address. The helper reports back through
 * mHandler; after a connect, run() sends the ident request, and the next reply picks the
 * instrument class. After that, readings go to the instrument, and run() polls it to refresh the
 * list, store the channel names and fill the clipboard.
 */
package be.jaltetec.testotradecom;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import be.jaltetec.testotradecom.data.MeasureItem;
import be.jaltetec.testotradecom.interfaces.ITestoInstrument;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The handler and run() share the connection state held in mCheckIdent, mResolveIdent,
 * mTestoInstrument and mTimeoutTicks, so each change to one of these must keep the other's use of
 * it in mind.
 */
public class MeasureActivity extends Activity implements View.OnClickListener, Runnable
{
	// Message types sent from the BluetoothHelper Handler (also used as global
	// states)
	public static final int MESSAGE_STATE_CHANGE = 1;
	/**
	 * For this message, msg.obj carries the received reply as an int[].
	 */
	public static final int MESSAGE_READ = 2;
	/**
	 * The handler treats this message as "a request went out" and starts the reply timeout.
	 */
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;

	/**
	 * -1 means no reply is awaited. MESSAGE_WRITE or an unrecognised ident reply restarts it at 0,
	 * any other read puts it back to -1, and run() counts it up only while no instrument is resolved.
	 */
	private int mTimeoutTicks = -1;

	/**
	 * Set on connect and after a reply timeout; the next run() tick clears it by calling GetIdent.
	 */
	private boolean mCheckIdent;
	/**
	 * True from the moment the ident request is sent until the next read, which is then parsed as
	 * an ident reply instead of being passed to the instrument.
	 */
	private boolean mResolveIdent;
	/**
	 * Stays null until an ident reply is recognised; it is reset to null on disconnect and on
	 * timeout.
	 */
	private ITestoInstrument mTestoInstrument;
	private BluetoothAdapter mBluetoothAdapter = null;
	private BluetoothHelper mBluetoothHelper = null;
	/**
	 * Created only once, then started again on each setupBluetooth call.
	 */
	private LightWeightTimer mTimer = null;

	/**
	 * Guards the disconnect cleanup so that it runs once per connection, not on every STATE_NONE
	 * or STATE_LISTEN.
	 */
	private boolean mConnected;

	private TextView mTitle;

	/**
	 * -1 means idle; otherwise it counts ticks down to the next UpdateOnlineReader call.
	 */
	private int mOnlineCounter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			// Init online reading
			mTestoInstrument = null;
			mCheckIdent = false;
			mResolveIdent = false;
			mOnlineCounter = -1;
			mTimeoutTicks = -1;

			mConnected = false;

			// Created before any data arrives, so the handler's clear() and run()'s size check
			// never see null.
			mFillMaps = new ArrayList<HashMap<String, String>>();

			// Inflate the layout
			setContentView(R.layout.activity_measure);

			mTitle = (TextView)findViewById(R.id.textDeviceName);

			Button btnStart = (Button)findViewById(R.id.button1);
			btnStart.setOnClickListener(this);

			Button btnGetData = (Button)findViewById(R.id.button2);
			btnGetData.setOnClickListener(this);

			Button btnReInit = (Button)findViewById(R.id.button3);
			btnReInit.setOnClickListener(this);

			// Get local Bluetooth adapter
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

			// If the adapter is null, then Bluetooth is not supported
			if (mBluetoothAdapter == null) {
				Toast.makeText(this, "Bluetooth is not supported on your device.", Toast.LENGTH_LONG).show();
				finish();
				return;
			}

			try {
				// The version name only decorates the title; a lookup failure is just logged.
				setTitle("MeasureApp " + this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionName );
			}
			catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		catch (Exception e)
		{
			Toast.makeText(this, Log.getStackTraceString(e), Toast.LENGTH_LONG).show();
			Log.e("TESTO", Log.getStackTraceString(e));
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		try
		{
			mConnected = false;

			// From Android 12 on, CONNECT is requested first and SCAN only after it; below that
			// level the user is asked to switch Bluetooth on instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				//Request BLUETOOTH_CONNECT permission
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
					// onRequestPermissionsResult does not check these request codes, so both
					// requests end up on the same path.
					ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.BLUETOOTH_CONNECT }, 88);
				}
				else
				//Request BLUETOOTH_SCAN permission
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED) {
					ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.BLUETOOTH_SCAN }, 666);
				}
				else
				if (mBluetoothHelper == null) setupBluetooth();
			}
			else {
				// If BT is not on, request that it be enabled.
				if (!mBluetoothAdapter.isEnabled()) {
					Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
					startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
				}
				else
				if (mBluetoothHelper == null) setupBluetooth();
			}
		}
		catch (Exception e)
		{
			Toast.makeText(this, Log.getStackTraceString(e), Toast.LENGTH_LONG).show();
			Log.e("TESTOS", Log.getStackTraceString(e));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array (request cancelled) or a denial leaves Bluetooth unset; onStart
		// asks again the next time it runs.
		if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
		// This chains the two requests: once CONNECT is granted, SCAN is requested; once SCAN is
		// also granted, this check passes and setup runs.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED)
			ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.BLUETOOTH_SCAN }, 666);
		else if (mBluetoothHelper == null) setupBluetooth();
	}

	/**
	 * Called from onStart, from a permission grant, after Bluetooth is switched on, and on
	 * STATE_FAILED; each call replaces mBluetoothHelper with a new helper wired to mHandler.
	 */
	private void setupBluetooth()
	{
		mBluetoothHelper = new BluetoothHelper();
		mBluetoothHelper.setHandler(mHandler);

		// The same timer object is reused, so the tick rate set here holds for the whole activity.
		if (mTimer == null) mTimer = new LightWeightTimer(10, this);
		mTimer.start();

		// Check if a Bluetooth instrument is selected
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// The empty default means no device is stored, and STATE_FAILED writes "" for the same
		// effect, which sends the user to the device list.
		String btInstrument = settings.getString(PREFS_BT_MAC_INSTRUMENT, "");

		// If not, launch bluetooth list dialog
		if (btInstrument.length() > 0)
		{
			BluetoothDevice btInstrumentDevice = mBluetoothAdapter.getRemoteDevice(btInstrument);
			mBluetoothHelper.connect(btInstrumentDevice);
		}
		else
		{
			Intent serverIntent = new Intent(this, DeviceListActivity.class);
			startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
		}
	}

	// Activity types (used also as result codes)
	private static final int REQUEST_CONNECT_DEVICE = 1;
	/**
	 * Request code for the system prompt that switches Bluetooth on.
	 */
	private static final int REQUEST_ENABLE_BT = 2;

	// Bluetooth instrument specific
	public static final String PREFS_NAME = "PrefsTestoDroid";
	/**
	 * Key for the MAC address of the last chosen device; setupBluetooth reconnects to it directly.
	 */
	public static final String PREFS_BT_MAC_INSTRUMENT = "BluetoothMACInstrument";
	/**
	 * Key for the channel names, each written as "unit ident" and ended by ';'.
	 */
	public static final String PREFS_CHANNELS = "MeasureChannelNames";

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A cancelled device list leaves the helper created but not connected, until the user
		// reinitialises.
		switch (requestCode)
		{
		case REQUEST_CONNECT_DEVICE:
			// When DeviceListActivity returns with a device to connect
			if (resultCode == Activity.RESULT_OK)
			{

				SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();

				// The address is stored before connecting, so a later setupBluetooth reconnects
				// without showing the list.
				String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
				editor.putString(PREFS_BT_MAC_INSTRUMENT, address);
				editor.commit();

				BluetoothDevice btInstrumentDevice = mBluetoothAdapter.getRemoteDevice(address);
				mBluetoothHelper.connect(btInstrumentDevice);

			}
			break;
		case REQUEST_ENABLE_BT:
			// When the request to enable Bluetooth returns
			if (resultCode == RESULT_OK)
			{
				// This call is not guarded by a null check, so it always builds a new helper.
				setupBluetooth();
			}
			else
			{
				// User did not enable Bluetooth or an error occured
				Toast.makeText(this, "Bluetooth not enabled - Leaving!", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Item id 1 is the id that onOptionsItemSelected matches; choosing it reinitialises the
		// connection.
		MenuItem settingsItem = menu.add(1, 1, 1, R.string.menu_settings);
		settingsItem.setIcon(android.R.drawable.ic_menu_preferences);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case 1:
			reInitialiseBluetoothConnectivity();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Unlike setupBluetooth, this always opens the device list, even when an address is stored. It
	 * reuses the running timer rather than starting a new one.
	 */
	public void reInitialiseBluetoothConnectivity()
	{
		if (mBluetoothAdapter != null)
		{
			mBluetoothAdapter.cancelDiscovery();
			mBluetoothAdapter = null;
		}

		 // Get local Bluetooth adapter
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // If the adapter is null, then Bluetooth is not supported
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "Bluetooth is not supported on your device.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // The old helper is stopped before it is replaced, because it posts to the same mHandler
        // and would otherwise keep feeding replies into this activity.
        if (mBluetoothHelper != null) mBluetoothHelper.stop();
		mBluetoothHelper = null;

		mBluetoothHelper = new BluetoothHelper();
		mBluetoothHelper.setHandler(mHandler);

		// Check if a Bluetooth instrument is selected
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		String btInstrument = settings.getString(PREFS_BT_MAC_INSTRUMENT, "");

		Intent serverIntent = new Intent(this, DeviceListActivity.class);
		startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
	}

	// The Handler that gets information back from the BluetoothHelper
	private final Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case MESSAGE_STATE_CHANGE:
				switch (msg.arg1)
				{
				case BluetoothHelper.STATE_CONNECTED:
					mTitle.setText("connected to");
					// Only flags the ident request; the request itself goes out on the next run()
					// tick.
					mCheckIdent = true;
					mConnected = true;
					break;

				case BluetoothHelper.STATE_CONNECTING:
					mTitle.setText("connecting");
					break;

				// Clears the stored address so setupBluetooth opens the device list instead of
				// reconnecting. Each call also creates a new helper and restarts the timer.
				case BluetoothHelper.STATE_FAILED:
				{
					// Forget the stored instrument and set up the connection again
					SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
					editor.putString(PREFS_BT_MAC_INSTRUMENT, "");
					editor.commit();
					setupBluetooth();
					break;
				}

				// LISTEN falls through to NONE, so both are treated as a disconnect.
				case BluetoothHelper.STATE_LISTEN:

				case BluetoothHelper.STATE_NONE:
					// The reset runs only if a connection was actually up, so repeated state
					// messages do nothing.
					if (mConnected)
					{
						mTestoInstrument = null;
						mFillMaps.clear();
						if (mAdapter != null) mAdapter.notifyDataSetChanged();
						mTitle.setText("not connected");
						mConnected = false;
					}
					break;
				}
				break;

			case MESSAGE_WRITE:
				// Start the response timeout
				mTimeoutTicks = 0;
				break;

			case MESSAGE_READ:
				int[] readBuf = (int[])msg.obj;

				// Any reply stops the timeout, whether or not it is an ident reply.
				mTimeoutTicks = -1;

				if (mResolveIdent)
				{
					mTestoInstrument = null;

					mResolveIdent = false;
					// A reply of any other length leaves mTestoInstrument null, and the timeout
					// then restarts below.
					if (readBuf.length == 6)
					{
						// A little-endian 16-bit type code: readBuf[4]=75 and readBuf[5]=1 give
						// 256+75 = 331.
						int nType = readBuf[5] * 256 + readBuf[4];
						if (readBuf[0] == 0 && readBuf[1] == 0 && readBuf[2] == 0 && readBuf[3] == 0 && nType == 331)
						{
							TextView titleView = (TextView)findViewById(R.id.textDeviceName);
							titleView.setText("testo 330 FL");

							String language = getApplicationContext().getResources().getConfiguration().locale.getISO3Language();
							mTestoInstrument = new Testo330Facelift(mBluetoothHelper, language, 330);
							mTestoInstrument.InitOnlineReader();
						}
						else if (readBuf[0] == 0 && readBuf[1] == 0 && readBuf[2] == 0 && readBuf[3] == 0 && nType == 320)
						{
							TextView titleView = (TextView)findViewById(R.id.textDeviceName);
							titleView.setText("testo 320");

							String language = getApplicationContext().getResources().getConfiguration().locale.getISO3Language();
							mTestoInstrument = new Testo320(mBluetoothHelper, language, 320);
							mTestoInstrument.InitOnlineReader();
						}
						else if (readBuf[0] == 0 && readBuf[1] == 0 && readBuf[2] == 0 && readBuf[3] == 0 && nType == 327)
						{
							TextView titleView = (TextView)findViewById(R.id.textDeviceName);
							titleView.setText("testo 327");

							String language = getApplicationContext().getResources().getConfiguration().locale.getISO3Language();
							mTestoInstrument = new Testo327(mBluetoothHelper, language);
							mTestoInstrument.InitOnlineReader();
						}
						else if (readBuf[0] == 0 && readBuf[1] == 0 && readBuf[2] == 0 && readBuf[3] == 0 && nType == 350)
						{
							TextView titleView = (TextView)findViewById(R.id.textDeviceName);
							titleView.setText("testo 350 (2011)");

							String language = getApplicationContext().getResources().getConfiguration().locale.getISO3Language();
							// Type 350 reuses the same class as type 331 and only passes a
							// different model number.
							mTestoInstrument = new Testo330Facelift(mBluetoothHelper, language, 350);
							mTestoInstrument.InitOnlineReader();
						}
					}
					else if ((readBuf.length == 9) && (readBuf[4] == 0x54) && (readBuf[5] == 0x33) && (readBuf[6] == 0x33) && (readBuf[7] == 0x30) && (readBuf[8] == 0))
					{
						TextView titleView = (TextView)findViewById(R.id.textDeviceName);
						titleView.setText("testo 330 2004");

						String language = getApplicationContext().getResources().getConfiguration().locale.getISO3Language();
						mTestoInstrument = new Testo330_2004(mBluetoothHelper, language, false);
						mTestoInstrument.InitOnlineReader();
					}
					else if ((readBuf.length == 9) && (readBuf[4] == 0x54) && (readBuf[5] == 0x33) && (readBuf[6] == 0x34) && (readBuf[7] == 0x30) && (readBuf[8] == 0))
					{
						TextView titleView = (TextView)findViewById(R.id.textDeviceName);
						titleView.setText("testo 340");

						String language = getApplicationContext().getResources().getConfiguration().locale.getISO3Language();
						mTestoInstrument = new Testo330_2004(mBluetoothHelper, language, true);
						mTestoInstrument.InitOnlineReader();
					}
					// An unrecognised reply restarts the timeout so the ident is sent again.
					if (mTestoInstrument == null) mTimeoutTicks = 0;
				}
				else if (mTestoInstrument != null) mTestoInstrument.HandleResponse(readBuf);

				break;

			case MESSAGE_DEVICE_NAME:
				break;
			}
		}
	};

	/**
	 * Null until the first list is built; until then every notifyDataSetChanged call is skipped.
	 */
	private SimpleAdapter mAdapter;
	/**
	 * Each map holds the keys col_1 (value), col_2 (unit) and col_3 (ident) of one list row.
	 */
	private ArrayList<HashMap<String, String>> mFillMaps;

	public void run()
	{
		// Runs before the instrument check, so the ident request still goes out while
		// mTestoInstrument is null.
		if (mCheckIdent) GetIdent();

		if (mTestoInstrument != null)
		{

			Button btnStart = (Button)findViewById(R.id.button1);

			if (mTestoInstrument.IsPumpRunning()) btnStart.setText("Stop");
			else btnStart.setText("Start");

			TextView titleView = (TextView)findViewById(R.id.textDeviceName);

			// Rewritten on every tick, so this title replaces the texts the handler sets once an
			// instrument exists.
			switch (mTestoInstrument.getErrorState())
			{
			case NoError:
				titleView.setText(mTestoInstrument.getDeviceName());
				break;

			case Timeout:
				titleView.setText("Timeout!");
				break;

			case InvalidResponse:
				titleView.setText("Invalid responce!");
				break;

			default:
				titleView.setText("Unknown!");
				break;
			}

			// The list, preferences and clipboard are touched only when the instrument reports new
			// data.
			if (mTestoInstrument.IsDirty())
			{
				ArrayList<MeasureItem> measureItems = mTestoInstrument.GetMeasureItems();

				// Check if changes can be made to the existing element
				if (mFillMaps.size() == measureItems.size())
				{
					// The row count is unchanged, so only the value and ident columns are
					// rewritten in place; the unit column keeps what was set when the list was
					// built.
					for (int j = 0; j < mFillMaps.size(); j++)
					{
						HashMap<String, String> hm = mFillMaps.get(j);

						hm.put("col_1", measureItems.get(j).ValueAsString + " ");
						hm.put("col_3", measureItems.get(j).IdentName);
					}

					if (mAdapter != null) mAdapter.notifyDataSetChanged();
				}
				else
				{

					// A change in row count, such as 0 rows right after connecting against N
					// items, rebuilds all maps and sets a new adapter.
					ListView instListView = (ListView)findViewById(R.id.listView1);

					String[] from = { "col_1", "col_2", "col_3" };
					int[] to = { R.id.itemValue, R.id.itemUnit, R.id.itemIdent };

					mFillMaps = new ArrayList<HashMap<String, String>>();
					for (int i = 0; i < measureItems.size(); i++)
					{
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("col_1", measureItems.get(i).ValueAsString + " ");
						map.put("col_2", measureItems.get(i).UnitString);
						map.put("col_3", measureItems.get(i).IdentName);
						mFillMaps.add(map);
					}

					mAdapter = new SimpleAdapter(this, mFillMaps, R.layout.listview_item, from, to);

					instListView.setAdapter(mAdapter);
				}

				// Store measure channel names
				String strChannels = "";
				// Example: unit "" and ident "CO2" give " CO2", trimmed to "CO2;".
				for (int i = 0; i < measureItems.size(); i++)
					strChannels += ((measureItems.get(i).UnitString + " " + measureItems.get(i).IdentName).trim()) + ";";

				SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();

				editor.putString(PREFS_CHANNELS, strChannels);
				editor.commit();

				ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

				// Copy the ZIV id/value pairs to the clipboard
				String strPayload = "";
				// Both branches above leave mFillMaps the same size as measureItems, so this bound
				// indexes measureItems safely.
				for (int i = 0; i < mFillMaps.size(); i++)
				{
					if (measureItems.get(i).ZIV_ID.length() > 0)
					{
						// The separator goes before every written pair except the first.
						// ZIVValue is used when present, otherwise ValueAsString.
						if (strPayload.length() > 0) strPayload += ";";

						// Example: IDs "A", "", "B" with values v1, v2, v3 give "A=v1;B=v3", and
						// each value comes from ZIVValue when that is non-empty.
						if (measureItems.get(i).ZIVValue.length() > 0)
							strPayload += measureItems.get(i).ZIV_ID + "=" + measureItems.get(i).ZIVValue;
						else
							strPayload += measureItems.get(i).ZIV_ID + "=" + measureItems.get(i).ValueAsString;
					}

				}

				// Replaced on every dirty tick; the text is empty when no item has a ZIV_ID.
				clipboard.setText(strPayload);

			}

			// When online reading is finished (and the ListView is built) and the counter is < 0
			if (mOnlineCounter < 0 && mTestoInstrument.IsOnlineReadingComplete())
			{
				// Trace: starting from 200, the counter reaches 0 after 200 ticks and calls
				// UpdateOnlineReader; the next tick takes it to -1, and it can then be set to 200
				// again.
				mOnlineCounter = 200;
			}

			// A period of online reading is finished, so reinitialise it ASAP
			if (mOnlineCounter >= 0)
			{
				mOnlineCounter--;

				if (mOnlineCounter == 0)
				{
					mTestoInstrument.UpdateOnlineReader();
				}
			}
		}
		else {
			// Just running
			if ( mTimeoutTicks >= 0) {
				//Timer is running
				mTimeoutTicks++;
				// Counting only runs while no instrument is resolved; after more than 500 ticks
				// without a reply, the state is reset and mCheckIdent makes the next tick send the
				// ident again.
				if ( mTimeoutTicks > 500) {
					TextView titleView = (TextView)findViewById(R.id.textDeviceName);
					titleView.setText("Timeout Error!");
					mTestoInstrument = null;
					mCheckIdent = true;

					mFillMaps.clear();
					mTimeoutTicks = -1;
				}
			}
		}
	}

	public void onClick(View v)
	{
		// The buttons are matched by comparing view instances. Button 1 switches the pump on or
		// off, and does nothing if no instrument is known.
		if (v == findViewById(R.id.button1)) // Start / pump on
		{
			if (mTestoInstrument != null)
			{
				if (mTestoInstrument.IsPumpRunning()) mTestoInstrument.StopPump();
				else mTestoInstrument.StartPump();
			}
		}

		if (v == findViewById(R.id.button2)) // Return the measurements
		{

			if (mTestoInstrument == null)
			{
				Toast.makeText(this, "No instrument connected", Toast.LENGTH_SHORT).show();
				return;
			}

			ArrayList<MeasureItem> measureItems = mTestoInstrument.GetMeasureItems();
			StringBuilder builder = new StringBuilder();
			// Builds semicolon-separated text with a header line and CRLF line endings.
			builder.append("id;unit;ident;value\r\n");

			// Bounded by the shown rows, so before the list is first built only the header line is
			// returned.
			for (int i = 0; i < mFillMaps.size(); i++)
			{
				// The Greek eta in ident names becomes the ASCII word "eta".
				builder.append(measureItems.get(i).ZIV_ID + ";" + measureItems.get(i).UnitString + ";" + measureItems.get(i).IdentName.replace("\u03B7", "eta")
						+ ";" + measureItems.get(i).ValueAsString + "\r\n");
			}

			Intent data = new Intent();
			// The CSV text goes back to the calling activity under the key "MEASUREMENTS", and
			// then this activity closes.
			data.putExtra("MEASUREMENTS", builder.toString());
			setResult(RESULT_OK, data);
			finish();
		}

		if (v == findViewById(R.id.button3)) // Reinitialise Bluetooth
		{
			reInitialiseBluetoothConnectivity();
		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the helper and the timer so they do not outlive the activity.
		if ( mBluetoothHelper!= null) mBluetoothHelper.stop();
		if (mTimer != null) mTimer.stop();
	}

	/**
	 * mCheckIdent is cleared first, so each trigger sends exactly one request; mResolveIdent then
	 * marks the next read as the ident reply.
	 */
	private void GetIdent()
	{
		mCheckIdent = false;
		int[] buffer = new int[1];
		buffer[0] = 0x42;
		mBluetoothHelper.write(buffer);
		mResolveIdent = true;
	}

	/**
	 * Writes the same CSV as button 2 to a SaveMeasurements folder on external storage. It uses
	 * ISO-8859-1, which the eta replacement keeps the ident names within.
	 */
	@SuppressWarnings("unused")
	private void saveToFile(String fileName)
	{
		File mmFile = null;

		String sdState = android.os.Environment.getExternalStorageState();
		if (!sdState.equals(android.os.Environment.MEDIA_MOUNTED))
		{
			if (sdState.equals(android.os.Environment.MEDIA_MOUNTED_READ_ONLY)) Toast.makeText(this, "SD Readonly!", Toast.LENGTH_LONG).show();
			else Toast.makeText(this, "SD Failure!", Toast.LENGTH_LONG).show();
		}

		String root_sd = Environment.getExternalStorageDirectory().toString();
		String strPath = root_sd + "/SaveMeasurements";

		File storagePath = new File(strPath);
		if (!storagePath.exists()) storagePath.mkdirs();
		mmFile = new File(strPath + "/" + fileName);

		try
		{
			ArrayList<MeasureItem> measureItems = mTestoInstrument.GetMeasureItems();
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mmFile), "ISO-8859-1"));

			out.write("id;unit;ident;value\r\n");
			for (int i = 0; i < mFillMaps.size(); i++)
			{
				out.write(measureItems.get(i).ZIV_ID + ";" + measureItems.get(i).UnitString + ";" + measureItems.get(i).IdentName.replace("\u03B7", "eta") + ";"
						+ measureItems.get(i).ValueAsString + "\r\n");
			}

			// Close the output stream
			out.flush();
			out.close();
		}
		catch (IOException e)
		{
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Deletes the cache directory recursively; any exception only shows a toast.
	 */
	public static void trimCache(Context context)
	{
		try
		{
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) deleteDir(dir);
		}
		catch (Exception e)
		{
			Toast.makeText(context, "Could not clear cache for MeasureApp!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Depth-first: the children are deleted before the directory itself, and the first failure
	 * returns false at once. A plain file goes straight to delete().
	 */
	public static boolean deleteDir(File dir)
	{
		if (dir != null && dir.isDirectory())
		{
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++)
			{
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success)
				{
					return false;
				}
			}
		}

		// The directory is now empty so delete it
		return dir.delete();
	}

	/**
	 * Deletes each entry in the parent of the cache directory and ignores each deleteDir result.
	 */
	public static void clearApplicationData(Context context)
	{
		File cacheDirectory = context.getCacheDir();
		File applicationDirectory = new File(cacheDirectory.getParent());
		if (applicationDirectory.exists())
		{
			String[] fileNames = applicationDirectory.list();
			for (String fileName : fileNames)
			{
				deleteDir(new File(applicationDirectory, fileName));
			}
		}
	}

	/**
	 * The body is empty, so calling this has no effect.
	 */
	public static void ClearAppDataAndCache(Context context)
	{
	}

}
