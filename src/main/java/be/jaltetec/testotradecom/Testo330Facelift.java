/*
 * Reads an instrument through a chain of request and reply steps, turning each reply into
 * MeasureItem entries for a shared list. InitOnlineReader clears the list and sends the first get
 * request. Each reply comes back through HandleResponse, which uses mState (set by the sending
 * method) to pick a parser and then sends the next request. A full pass covers device type, serial
 * number, firmware, measurement mode, smoke pump number, fuel, fuel data, cached measurements (not
 * for device ID 350), view values and pump status; UpdateOnlineReader repeats only the last two.
 * Pump toggles asked for during a pass wait until SetOnlineReadingComplete.
 */
package be.jaltetec.testotradecom;

import android.util.Log;

import be.jaltetec.testotradecom.data.MeasureItem;
import be.jaltetec.testotradecom.interfaces.ITestoCommandWriter;
import be.jaltetec.testotradecom.interfaces.ITestoInstrument;

import java.util.ArrayList;

public class Testo330Facelift implements ITestoInstrument {
	
	/**
	 * Readings gathered so far; cleared at the start of each full pass, while view-value replies
	 * update matching entries in place or insert new ones at the front.
	 */
	private ArrayList<MeasureItem> mMeasureItems;
	
	/**
	 * Set whenever a parser adds or changes items, cleared by GetMeasureItems, so callers can poll
	 * for changes.
	 */
	private boolean mIsDirty;
	private boolean mIsOnlineReadingComplete;
	/**
	 * Local view of the pump: TogglePump flips it before any reply arrives, and each
	 * measurement-status reply overwrites it.
	 */
	private boolean mIsPumpRunning;
	private int mDeviceID;
	private String mDeviceName;
	private String mSerialNumber;
	private String mFuel;
	private int mFuelID;
	/**
	 * Number of cached measurement records reported by the device; mActualMeasCacheValue is the
	 * index of the next record to request.
	 */
	private int mNumMeasCacheValues;
	private int mActualMeasCacheValue;
	/**
	 * Record count from the last view-count reply; it fixes the reply length HandleGetViewValues
	 * accepts.
	 */
	private int mNumViewValues;
	/**
	 * Tells HandleResponse which reply it is waiting for; each sender sets it just before writing,
	 * so a reply is parsed for the last request sent.
	 */
	private int mState;
	/**
	 * True when a pump toggle was requested before the pass finished; SetOnlineReadingComplete
	 * sends it later.
	 */
	private boolean mIsPumpCommandPending;
	
	private ITestoCommandWriter mCommandWriter;
	private LocalizeTesto330FL mLocalizer;
    private static final String TAG = "Testo";
    // Debugging
    private static final boolean D = true;
    /**
     * Any value other than NoError ends the current pass, and the next UpdateOnlineReader then
     * starts a full pass.
     */
    private CommunicationError mErrorState;

	/**
	 * Register addresses, sent low byte first in bytes 7 and 8 of each command.
	 */
	private static final int TestoDeviceType = 0x1000;
	private static final int TestoSerialNumber = 0x2100;
	private static final int TestoFirmwareVersion = 0x2101;
	private static final int TestoMeasStatus = 0x251D;
	private static final int TestoMeasMode = 0x2521;
	private static final int TestoFuelID = 0x2502;
	private static final int TestoFuelData = 0x250B;
	private static final int TestoFuelText = 0x2541;
	private static final int TestoMeasCacheCounter = 0x258B;
	private static final int TestoMeasCacheValues = 0x258D;
	private static final int TestoSmokePumpNr = 0x258A;
	private static final int TestoNumViewValues = 0x251A;
	private static final int TestoViewValues = 0x251B;
	
	/**
	 * Values of mState; each names the reply the matching Handle method parses.
	 */
	private static final int StateDeviceType = 1;
	private static final int StateSerialNumber = 2;
	private static final int StateFirmwareVersion = 3;
	private static final int StateMeasMode = 4;
	private static final int StateSmokePumpNr = 5;
	private static final int StateFuelID = 6;
	private static final int StateFuelData = 7;
	private static final int StateFuelUserName = 8;
	private static final int StateMeasCacheCounter = 10;
	private static final int StateMeasCacheValues = 11;
	private static final int StateGetNumViewValues = 20;
	private static final int StateGetViewValues = 21;
	private static final int StateGetMeasStatus = 30;
	
	/**
	 * languageCode must not be null, since equalsIgnoreCase is called on it; three-letter codes
	 * map to a localizer index, and any unknown code gets the same index as ENG.
	 */
	public Testo330Facelift(ITestoCommandWriter commandWriter, String languageCode, int deviceID) {		
		this.mCommandWriter = commandWriter;
		mMeasureItems = new ArrayList<MeasureItem>();
		mDeviceID = deviceID;
		mIsDirty = false;
		mIsOnlineReadingComplete = false;
		mIsPumpRunning = false;
		mDeviceName = "testo 330 (2010)";
		mSerialNumber = "";
		mFuel = "";
		mIsPumpCommandPending = false;
		mErrorState = CommunicationError.NoError;
		
		int Language = 0;
		
		Log.i(TAG, "LanguageCode " + languageCode);
		
		if(languageCode.equalsIgnoreCase("DEU") || languageCode.equalsIgnoreCase("GER")) {
			Language = 0;
		} else if(languageCode.equalsIgnoreCase("FRA") || languageCode.equalsIgnoreCase("FRE")) {
			Language = 2;
		} else if(languageCode.equalsIgnoreCase("ENG")) {
			Language = 1;
		} else if(languageCode.equalsIgnoreCase("SPA")) {
			Language = 3;
		} else if(languageCode.equalsIgnoreCase("ITA")) {
			Language = 4;
		} else if(languageCode.equalsIgnoreCase("NLD") || languageCode.equalsIgnoreCase("DUT")) {
			Language = 5;
		} else if(languageCode.equalsIgnoreCase("DAN")) {
			Language = 9;
		} else if(languageCode.equalsIgnoreCase("SWE")) {
			Language = 6;
		} else if(languageCode.equalsIgnoreCase("CZE") || languageCode.equalsIgnoreCase("CES")) {
			Language = 7;
		} else if(languageCode.equalsIgnoreCase("HUN")) {
			Language = 8;
		} else {
			Language = 1;
		}
		
		mLocalizer = new LocalizeTesto330FL(Language);
	}
	
	@Override
	public CommunicationError getErrorState() {
		return mErrorState;
	}
	
	@Override
	public boolean IsDirty() {
		return mIsDirty;
	}

	@Override
	public boolean IsOnlineReadingComplete() {
		return mIsOnlineReadingComplete;
	}
	
	@Override
	public ArrayList<MeasureItem> GetMeasureItems() {
		mIsDirty = false;
		return mMeasureItems;
	}
	
	/**
	 * Builds a 9-byte header plus the data. It differs from a get only in that 128 is added to the
	 * high address byte; for TestoMeasStatus 0x251D, bytes 7 and 8 become 0x1D and 0xA5. data must
	 * not be null.
	 */
	private void SendSetCommand(int address, int[] data ) {
		int[] command = new int[9 + data.length];
		for(int i = 0; i<9; i++) {
			command[i] = 0;
		}
		command[0] = 0x4F;
		command[7] = address & 0x00FF;
		command[8] = ((address >> 8) & 0x00FF) + 128;
		for(int i = 0; i<data.length; i++) {
			command[i+9] = data[i];
		}
		
		mCommandWriter.write(command);
	}
	
	/**
	 * With null data only the 9-byte header is sent; otherwise the data follows it. For
	 * TestoDeviceType 0x1000, bytes 7 and 8 are 0x00 and 0x10.
	 */
	private void SendGetCommand(int address, int[] data ) {
		int[] command;
		int i;
		if(data == null) {
			command = new int[9];
			for(i = 0; i<9; i++) {
				command[i] = 0;
			}
			command[0] = 0x4F;
			command[7] = address & 0x00FF;
			command[8] = (address >> 8) & 0x00FF;
		} else {
			command = new int[9 + data.length];
			for(i = 0; i<9; i++) {
				command[i] = 0;
			}
			command[0] = 0x4F;
			command[7] = address & 0x00FF;
			command[8] = (address >> 8) & 0x00FF;
			for(i = 0; i<data.length; i++) {
				command[i+9] = data[i];
			}
		}
		
		mCommandWriter.write(command);
	}

	@Override
	public String getDeviceName() {
		return mDeviceName + " " + mSerialNumber;
	}

	@Override
	public String getFuel() {
		return mFuel;
	}

	/**
	 * While a pass is running, only records the request, so no command goes out between a request
	 * and its reply. Otherwise it sends a 14-byte status block whose byte 8 is 1 when the pump was
	 * running and 0 when it was not, and flips mIsPumpRunning at once.
	 */
	private void TogglePump() {
		if(mIsOnlineReadingComplete == false) {
			mIsPumpCommandPending = true;
			return;
		}
		int[] data = new int[14];
		for(int i = 0; i<14; i++) {
			data[i] = 0;
		}
		
		if(mIsPumpRunning == true) {
			data[8] = 1;
			mIsPumpRunning = false;
		} else {
			data[8] = 0;
			mIsPumpRunning = true;
		}

		SendSetCommand(TestoMeasStatus, data);
		mIsPumpCommandPending = false;
	}

	@Override
	public void StartPump() {
		// StartPump and StopPump toggle only when the pump is not already in the requested state.
		if(mIsPumpRunning == false) {
			TogglePump();
		}
	}

	@Override
	public void StopPump() {
		// Clearing the pending flag first cancels a start requested during a pass: mIsPumpRunning
		// is still false then, so no toggle follows.
		mIsPumpCommandPending = false;
		if(mIsPumpRunning == true) {
			TogglePump();
		}
	}

	@Override
	public boolean IsPumpRunning() {
		return mIsPumpRunning;
	}
	
	private void GetDeviceType() {
		if(D) Log.i(TAG, "Testo330Facelift GetDeviceType");
		mState = StateDeviceType;
		SendGetCommand(TestoDeviceType, null);
	}
	
	/**
	 * Expects a one-byte reply. For device ID 350 every type code gives the same name; otherwise
	 * codes 1 and 2 give specific names and any other code a generic one. The name also becomes
	 * mDeviceName, used by getDeviceName.
	 */
	private void HandleGetDeviceType(int[] data) {
		if(data.length != 1) {
			mErrorState = CommunicationError.InvalidResponse;
			return;
		}
		
		MeasureItem item = new MeasureItem();
		
		if(mDeviceID == 350) {
			switch(data[0]) {
				case 1:
					item.ValueAsString = "testo 350";
					break;
					
				default:
					item.ValueAsString = "testo 350";
					break;
			}
		} else {
			switch(data[0]) {
				case 1:
					item.ValueAsString = "testo 330-1 LL";
					break;
					
				case 2:
					item.ValueAsString = "testo 330-2 LL";
					break;
					
				default:
					item.ValueAsString = "testo 330";
			}
		}
		
		item.UnitNumber = 0;
		item.UnitString = "";
		item.Ident = "";
		item.IdentName = mLocalizer.GetLocalizedString("DeviceType");
		item.ZIV_ID = "9000";
		
		mDeviceName = item.ValueAsString;
		
		mMeasureItems.add(item);
		mIsDirty = true;
	}

	private void GetSerialNumber() {
		if(D) Log.i(TAG, "Testo330Facelift GetSerialNumber");
		mState = StateSerialNumber;
		SendGetCommand(TestoSerialNumber, null);
	}
	
	private void HandleGetSerialNumber(int[] data) {
		if(data.length != 4) {
			mErrorState = CommunicationError.InvalidResponse;
			return;
		}
		
		// Four little-endian bytes, padded with zeros to eight digits; bytes 0x39, 0x30, 0, 0 give
		// 12345 and then "00012345".
		String serialnumber = Integer.toString(data[0 ] + data[1]*256 + data[2]*65536 + data[3]*16777216);
		while(serialnumber.length()<8) serialnumber = "0" + serialnumber;
		
		MeasureItem item = new MeasureItem();
		item.ValueAsString = serialnumber;
		item.UnitNumber = 0;
		item.UnitString = "";
		item.Ident = "";
		item.IdentName = mLocalizer.GetLocalizedString("SerialNumber");
		item.ZIV_ID = "9200";
		
		mSerialNumber = serialnumber;
		
		mMeasureItems.add(item);
		mIsDirty = true;
	}
	
	private void GetFirmwareVersion() {
		if(D) Log.i(TAG, "Testo330Facelift FirmwareVersion");
		mState = StateFirmwareVersion;
		SendGetCommand(TestoFirmwareVersion, null);
	}
	
	private void HandleGetFirmwareVersion(int[] data) {
		if(data.length != 2) {
			mErrorState = CommunicationError.InvalidResponse;
			return;
		}
		
		// Major part is data[1] in hex, minor part is data[0] as two hex digits: {0x05, 0x01}
		// gives "1.05" and {0x1A, 0x02} gives "2.1a".
		String firmwareversion = Integer.toHexString(data[1]) + ".";
		
		if(data[0] < 16) {
			firmwareversion = firmwareversion + "0" + Integer.toHexString(data[0]);
		} else {
			firmwareversion = firmwareversion + Integer.toHexString(data[0]);
		}
		
		Log.i(TAG, "Firmware version " + firmwareversion);
		
		MeasureItem item = new MeasureItem();
		item.ValueAsString = firmwareversion;
		item.UnitNumber = 0;
		item.UnitString = "";
		item.Ident = "";
		item.IdentName = mLocalizer.GetLocalizedString("FirmwareVersion");
		item.ZIV_ID = "9100";
		
		mMeasureItems.add(item);
		mIsDirty = true;
	}

	private void GetSmokePumpNr() {
		if(D) Log.i(TAG, "Testo330Facelift SmokePumpNr");
		mState = StateSmokePumpNr;
		SendGetCommand(TestoSmokePumpNr, null);
	}
	
	/**
	 * data[0] holds the character count; from byte 4 on, each character is two bytes, low byte
	 * first, so with a count of 2 the characters come from bytes 4-5 and 6-7.
	 */
	private void HandleGetSmokePumpNr(int[] data) {
		int numchars = data[0];
		String smokepumpnr = "";
		
		for(int i = 0; i<numchars; i++) {
			int nextchar = data[i*2 + 4] + data[i*2 + 5]*256;
			smokepumpnr = smokepumpnr + (char)nextchar;
		}
		
		MeasureItem item = new MeasureItem();
		item.ValueAsString = smokepumpnr.trim();
		item.UnitNumber = 0;
		item.UnitString = "";
		item.Ident = "";
		item.IdentName = mLocalizer.GetLocalizedString("SmokePump");
		item.ZIV_ID = "9300";
		
		mMeasureItems.add(item);
		mIsDirty = true;
	}

	/**
	 * Writes 1 to the measurement-mode register; HandleSetMeasMode does not read the reply.
	 */
	private void SetMeasMode() {
		if(D) Log.i(TAG, "Testo330Facelift SetMeasMode");
		mState = StateMeasMode;
		int[] data = new int[1];
		data[0] = 1;
		SendSetCommand(TestoMeasMode, data);
	}

	private void GetFuelID() {
		if(D) Log.i(TAG, "Testo330Facelift GetGFuelID");
		int[] data = new int[1];
		data[0] = 0;
		mState = StateFuelID;
		SendGetCommand(TestoFuelID, data);
	}

	/**
	 * Returns false only for fuel IDs 1 to 89, whose name must be fetched with GetUserFuelName.
	 * IDs of 90 or more are named through the localizer here. A wrong length or an ID of zero or
	 * less sets the error, which HandleResponse checks before using the result.
	 */
	private boolean HandleGetFuelID(int[] data) {
		if(data.length != 2) {
			mErrorState = CommunicationError.InvalidResponse;
			return true;
		}
		
		mFuelID = data[0] + data[1]*256;
		
		if(mFuelID <= 0) {
			mErrorState = CommunicationError.InvalidResponse;
			return true;
		}

		if(mFuelID >= 90) {
			MeasureItem item = new MeasureItem();
			item.ValueAsString = mLocalizer.GetFuelString(mFuelID);
			mFuel = item.ValueAsString;
			item.UnitNumber = 0;
			item.UnitString = "";
			item.Ident = "";
			item.IdentName = mLocalizer.GetLocalizedString("Fuel");		
			item.ZIV_ID = "6420";
			
			mMeasureItems.add(item);
			mIsDirty = true;
			return true;
		}
		return false;
	}

	private void GetUserFuelName() {
		if(D) Log.i(TAG, "Testo330Facelift GetFuelText");
		int[] data = new int[2];
		// Fuel ID sent as two bytes, low byte first, as for GetFuelData.
		data[0] = mFuelID & 0x00ff;
		data[1] = (mFuelID>>8) & 0x00ff;
		mState = StateFuelUserName;
		SendGetCommand(TestoFuelText, data);
	}

	/**
	 * Same string layout as the smoke pump reply: count in data[0], two-byte characters from byte
	 * 4.
	 */
	private void HandleGetUserFuelName(int[] data) {
		MeasureItem item = new MeasureItem();
		int numchars = data[0];
		String fuelname = "";
		
		for(int i = 0; i<numchars; i++) {
			int nextchar = data[i*2 + 4] + data[i*2 + 5]*256;
			fuelname = fuelname + (char)nextchar;
		}
		item.ValueAsString = fuelname.trim();
		mFuel = item.ValueAsString;
		item.UnitNumber = 0;
		item.UnitString = "";
		item.Ident = "";
		item.IdentName = mLocalizer.GetLocalizedString("Fuel");
		item.ZIV_ID = "6420";
		mMeasureItems.add(item);
		mIsDirty = true;
	}

	private void GetFuelData() {
		if(D) Log.i(TAG, "Testo330Facelift GetFuelData");
		int[] data = new int[2];
		data[0] = mFuelID & 0x00ff;
		data[1] = (mFuelID>>8) & 0x00ff;
		mState = StateFuelData;
		SendGetCommand(TestoFuelData, data);
	}

	/**
	 * Replies shorter than 20 bytes add nothing and do not set an error. Two little-endian 32-bit
	 * floats sit at bytes 11-14 and 15-18; the assignment passes 255 as the second argument to
	 * ConvertFloatToString.
	 */
	private void HandleGetFuelData(int[] data) {
		int errorValue;
		float realValue;
		MeasureItem item;
		int hexValue;

		if(data.length < 20) {
			return;
		}

		// Assumes each element is 0 to 255; a larger or negative value would spill into the other
		// bytes of the float.
		hexValue = (	data[14] << 24) |
						(data[13] << 16) |
						(data[12] << 8) |
						 data[11];

		realValue = Float.intBitsToFloat(hexValue);

		item = new MeasureItem();
		item.ValueAsString = ValueHelper.ConvertFloatToString(realValue, errorValue = 255);
		item.UnitNumber = 130;
		item.UnitString = mLocalizer.GetUnitString(130);
		item.Ident = "";
		item.IdentName = mLocalizer.GetLocalizedString("CO2max");		
		item.ZIV_ID = "3704";
		mMeasureItems.add(item);
		
		
		hexValue = (	data[18] << 24) |
						(data[17] << 16) |
						(data[16] << 8) |
						 data[15];

		realValue = Float.intBitsToFloat(hexValue);

		item = new MeasureItem();
		item.ValueAsString = ValueHelper.ConvertFloatToString(realValue, errorValue = 255);
		item.UnitNumber = 130;
		item.UnitString = mLocalizer.GetUnitString(130);
		item.Ident = "";
		item.IdentName = mLocalizer.GetLocalizedString("O2Ref");		
		item.ZIV_ID = "2803";
		mMeasureItems.add(item);
		
		mIsDirty = true;
	}
	
	private void GetMeasCacheCounter() {
		if(D) Log.i(TAG, "Testo330Facelift GetMeasCacheCounter");
		mState = StateMeasCacheCounter;
		SendGetCommand(TestoMeasCacheCounter, null);
	}
	
	/**
	 * A reply of any other length leaves the previous count in place.
	 */
	private void HandleGetMeasCacheCounter(int[] data) {
		if(data.length != 1) {
			return;
		}
		
		mNumMeasCacheValues = data[0];
	}
	
	/**
	 * Requests record mActualMeasCacheValue and moves the index on. It returns false once all
	 * records have been asked for: with a count of 3 it sends indexes 0, 1 and 2, and the fourth
	 * call returns false, so the caller moves on to view values.
	 */
	private boolean GetMeasCacheValues() {
		if(D)Log.d(TAG, "GetMeasCacheValues " + mActualMeasCacheValue + " " + mNumMeasCacheValues);
		if(mActualMeasCacheValue>=mNumMeasCacheValues) {
			return false;
		}
		mState = StateMeasCacheValues;
		int[] data = new int[1];
		data[0] = mActualMeasCacheValue;
		mActualMeasCacheValue++;
		SendGetCommand(TestoMeasCacheValues, data);
		return true;
	}

	/**
	 * After a 24-byte header come 16-byte records, so a 56-byte reply holds (56-24)/16 = 2. Each
	 * record has two ident words at offsets 25-28, a float at 29-32, a unit at 33-34 and a decimal
	 * count at 35.
	 */
	private void HandleGetMeasCacheValues(int[] data) {
		Log.d(TAG, "HandleGetMeasCacheValues length " + data.length);
		int numValues = (data.length - 24) / 16;
		for(int i = 0; i<numValues; i++) {
			int UnitNr = data[33 + i*16] + data[34 + i*16]*256;
			int identNr1 = data[25 + i*16] + data[26 + i*16]*256;
			int identNr2 = data[27 + i*16] + data[28 + i*16]*256;
			int decimalPlaces = data[35 + i*16];
		    int hexValue = (data[32 + i*16] << 24) |
	                    (data[31 + i*16] << 16) |
	                    (data[30 + i*16] << 8) |
	                     data[29 + i*16];
			float realValue = Float.intBitsToFloat(hexValue);
			MeasureItem item = new MeasureItem();
			// The bit pattern -1 and patterns 0x80 to 0x85 are shown as "-" instead of being
			// converted as floats.
			switch(hexValue){
			case -1:
				item.ValueAsString = "-";
				break;
				
			case 0x80:
				item.ValueAsString = "-";
				break;
				
			case 0x81:
				item.ValueAsString = "-";
				break;
				
			case 0x82:
				item.ValueAsString = "-";
				break;
				
			case 0x83:
				item.ValueAsString = "-";
				break;
				
			case 0x84:
				item.ValueAsString = "-";
				break;
				
			case 0x85:
				item.ValueAsString = "-";
				break;
				
			default:
				item.ValueAsString = ValueHelper.ConvertFloatToString(realValue, decimalPlaces);
			}
			// Each ident word becomes four hex digits, high word first: word1 0x0001 and word2
			// 0x0020 give "00200001". This padding loop ends only when each word is at most
			// 0xFFFF, which holds when the bytes are 0 to 255.
			String identString1 = Integer.toHexString(identNr1);
			while(identString1.length()!=4) identString1 = "0" + identString1;
			String identString2 = Integer.toHexString(identNr2);
			while(identString2.length()!=4) identString2 = "0" + identString2;
			String identString = identString2 + identString1;
			item.Ident = identString;
			item.ZIV_ID = ValueHelper.GetZIV_ID(mLocalizer.GetIdent2004(identString), UnitNr);

			// For this ZIV ID, display text starting with 1 becomes "-", text starting with 2
			// becomes localized yes with ZIVValue "2", and text starting with 3 becomes localized
			// no with ZIVValue "1".
			if(item.ZIV_ID == "6320") {
				if(item.ValueAsString.startsWith("1")) {
					item.ValueAsString = "-";
				} else if(item.ValueAsString.startsWith("2")) {
					item.ValueAsString = mLocalizer.GetLocalizedString("yes");
					item.ZIVValue = "2";
				} else if(item.ValueAsString.startsWith("3")) {
					item.ValueAsString = mLocalizer.GetLocalizedString("no");
					item.ZIVValue = "1";
				}
			}

			item.UnitNumber = UnitNr;
			item.UnitString = mLocalizer.GetUnitString(UnitNr);
			// Records with ident "80000000" are dropped; unlike HandleGetViewValues, this parser
			// does not set mIsDirty.
			if(item.Ident.equalsIgnoreCase("80000000") == false) {
				item.IdentName = mLocalizer.GetIdentString(identString);
				mMeasureItems.add(item);
			}
		}
	}
	
	private void GetNumViewValues() {
		mState = StateGetNumViewValues;
		int[] data = new int[1];
		data[0] = 0;
		SendGetCommand(TestoNumViewValues, data);
	}
	
	private void HandleGetNumViewValues(int[] data) {
		if(data.length != 2) {
			return;
		}
		
		// Record count as a 16-bit little-endian value; a reply with a length other than 2 keeps
		// the old count.
		mNumViewValues = data[0] + data[1]*256;
	}
	
	private void GetViewValues() {
		mState = StateGetViewValues;
		int[] data = new int[1];
		data[0] = 0;
		SendGetCommand(TestoViewValues, data);
	}
	
	private void HandleGetViewValues(int[] data) {
		// The reply must be exactly 4 + 16 × count bytes, for example 52 bytes for 3 records; any
		// other length is ignored, and mIsDirty is left unchanged.
		if(data.length != 16*mNumViewValues + 4) {
			return;
		}
		
		int numItems = 0;
		for(int i = 0; i<mNumViewValues; i++) {
			// Same record layout as the cache reply, shifted to follow a 4-byte header: idents at
			// 5-8, float at 9-12, unit at 13-14, decimals at 15.
			int UnitNr = data[13 + i*16] + data[14 + i*16]*256;
			int identNr1 = data[5 + i*16] + data[6 + i*16]*256;
			int identNr2 = data[7 + i*16] + data[8 + i*16]*256;
			int decimalPlaces = data[15 + i*16];
		    int hexValue = (data[12 + i*16] << 24) |
	                    (data[11 + i*16] << 16) |
	                    (data[10 + i*16] << 8) |
	                     data[9 + i*16];
			float realValue = Float.intBitsToFloat(hexValue);
			MeasureItem item = new MeasureItem();
			switch(hexValue){
			case -1:
				item.ValueAsString = "-";
				break;
				
			case 0x80:
				item.ValueAsString = "-";
				break;
				
			case 0x81:
				item.ValueAsString = "-";
				break;
				
			case 0x82:
				item.ValueAsString = "-";
				break;
				
			case 0x83:
				item.ValueAsString = "-";
				break;
				
			case 0x84:
				item.ValueAsString = "-";
				break;
				
			case 0x85:
				item.ValueAsString = "-";
				break;
				
			default:
				item.ValueAsString = ValueHelper.ConvertFloatToString(realValue, decimalPlaces);
			}
			String identString1 = Integer.toHexString(identNr1);
			while(identString1.length()!=4) identString1 = "0" + identString1;
			String identString2 = Integer.toHexString(identNr2);
			while(identString2.length()!=4) identString2 = "0" + identString2;
			String identString = identString2 + identString1;

			item.UnitNumber = UnitNr;
			item.UnitString = mLocalizer.GetUnitString(UnitNr);
			item.Ident = identString;
			if(item.Ident.equalsIgnoreCase("80000000") == false && item.Ident.equalsIgnoreCase("I80000000") == false) {
				item.IdentName = mLocalizer.GetIdentString(identString);
				item.ZIV_ID = ValueHelper.GetZIV_ID(mLocalizer.GetIdent2004(identString), UnitNr);

				boolean found = false;

				// An existing item with the same ident and unit gets only its value text updated;
				// its name, ZIV ID and ZIVValue are kept.
				for(int j = 0; j<mMeasureItems.size(); j++) {
					if(mMeasureItems.get(j).Ident.equalsIgnoreCase(item.Ident) && mMeasureItems.get(j).UnitNumber == item.UnitNumber) {
						found = true;
						mMeasureItems.get(j).ValueAsString = item.ValueAsString;
						break;
					}
				}

				// New items are inserted at the front in reply order, so two new ones go to
				// positions 0 and 1, ahead of the device, fuel and cache items.
				if(found == false) {
					mMeasureItems.add(numItems, item);
					numItems++;
				}
			}
		}
		
		mIsDirty = true;
	}
	
	private void GetMeasStatus() {
		mState = StateGetMeasStatus;
		SendGetCommand(TestoMeasStatus, null);
	}
	
	/**
	 * Byte 8 equal to 2 means running, and any other value means stopped; replies shorter than 9
	 * bytes leave the state as it is.
	 */
	private void HandleGetMeasStatus(int[] data) {
		if(data.length<9) {
			return;
		}
		
		if(data[8] == 2) {
			mIsPumpRunning = true;
		} else {
			mIsPumpRunning = false;
		}
	}
	
	@Override
	public void InitOnlineReader() {
		mErrorState = CommunicationError.NoError;
		mIsOnlineReadingComplete = false;
		mActualMeasCacheValue = 0;
		mMeasureItems.clear();
		GetDeviceType();
	}
	
	@Override
	public void UpdateOnlineReader() {
		if(mErrorState == CommunicationError.NoError) {
			mIsOnlineReadingComplete = false;
			GetNumViewValues();
		} else {
			InitOnlineReader();
		}
	}

	/**
	 * Sets the completion flag before toggling, because TogglePump only records the request again
	 * while the flag is false.
	 */
	private void SetOnlineReadingComplete() {
		mIsOnlineReadingComplete = true;
		if(mIsPumpCommandPending) {
			TogglePump();
		}
	}
	
	@Override
	public void HandleResponse(int[] data) {
		Log.i(TAG, Integer.toString(data.length));

		switch(mState) {
		case StateDeviceType:
			HandleGetDeviceType(data);
			if(mErrorState != CommunicationError.NoError) {
				SetOnlineReadingComplete();
				return;
			}
			GetSerialNumber();
			break;

		case StateSerialNumber:
			HandleGetSerialNumber(data);
			if(mErrorState != CommunicationError.NoError) {
				SetOnlineReadingComplete();
				return;
			}
			GetFirmwareVersion();
			break;
			
		case StateFirmwareVersion:
			HandleGetFirmwareVersion(data);
			if(mErrorState != CommunicationError.NoError) {
				SetOnlineReadingComplete();
				return;
			}
			SetMeasMode();
			break;

		case StateMeasMode:
			HandleSetMeasMode(data);
			if(mErrorState != CommunicationError.NoError) {
				SetOnlineReadingComplete();
				return;
			}
			GetSmokePumpNr();
			break;
			
		case StateSmokePumpNr:
			HandleGetSmokePumpNr(data);
			if(mErrorState != CommunicationError.NoError) {
				SetOnlineReadingComplete();
				return;
			}
			GetFuelID();
			break;
			
		case StateFuelID:
			boolean fuelInText = HandleGetFuelID(data);
			if(mErrorState != CommunicationError.NoError) {
				SetOnlineReadingComplete();
				return;
			}
			if(fuelInText == true) {
				GetFuelData();
			} else {
				GetUserFuelName();
			}
			
			break;
			
		case StateFuelData:
			HandleGetFuelData(data);
			// Device ID 350 skips the measurement cache and goes straight to view values.
			if(mDeviceID == 350) {
				GetNumViewValues();
			} else {
				GetMeasCacheCounter();
			}
			break;
			
		case StateFuelUserName:
			HandleGetUserFuelName(data);
			GetFuelData();
			break;
			
		case StateMeasCacheCounter:
			HandleGetMeasCacheCounter(data);
			// With a cache count of zero, no cache request is sent and view values come next.
			if(GetMeasCacheValues() == false) {
				GetNumViewValues();
			}
			break;
			
		case StateMeasCacheValues:
			HandleGetMeasCacheValues(data);
			if(GetMeasCacheValues() == false) {
				GetNumViewValues();
			}
			break;

		case StateGetNumViewValues:
			HandleGetNumViewValues(data);
			if(mErrorState != CommunicationError.NoError) {
				SetOnlineReadingComplete();
				return;
			}
			GetViewValues();
			break;
			
		case StateGetViewValues:
			HandleGetViewValues(data);
			if(mErrorState != CommunicationError.NoError) {
				SetOnlineReadingComplete();
				return;
			}
			GetMeasStatus();
			break;
			
		case StateGetMeasStatus:
			// Final step of both full and update passes, so completion and any deferred pump
			// toggle come only after the pump state is read.
			HandleGetMeasStatus(data);
			SetOnlineReadingComplete();
			break;
		}
	}
	
	private void HandleSetMeasMode(int[] data) {
		// The response to the measurement mode command is not evaluated
	}
}
