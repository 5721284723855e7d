/*
 * Reads one measuring instrument by a chain of requests and replies, sent through an
 * ITestoCommandWriter, and turns the replies into MeasureItem entries. InitOnlineReader resets the
 * shared state and sends the first read. Each request first records in mState what it asked for,
 * and HandleResponse uses that value to choose the parser for the reply, then sends the next
 * request. The chain goes through device type, serial number, firmware, measuring mode, pump
 * number, fuel, the value cache (skipped for device ID 350), view values and status, and ends in
 * SetOnlineReadingComplete. Pump toggles asked for during a reading are held back until that
 * point.
 */
package be.jaltetec.testotradecom;

import android.util.Log;

import be.jaltetec.testotradecom.data.MeasureItem;
import be.jaltetec.testotradecom.interfaces.ITestoCommandWriter;
import be.jaltetec.testotradecom.interfaces.ITestoInstrument;

import java.util.ArrayList;

public class Testo320 implements ITestoInstrument {

    /// addresses

    private static final int TestoDeviceType = 0x1000;
    /**
     * Register addresses; SendGetCommand and SendSetCommand split each one into a low byte and a
     * high byte in the frame header.
     */
    private static final int TestoSerialNumber = 0x2100;
    private static final int TestoFirmwareVersion = 0x2101;
    private static final int TestoFuelID = 0x2502;
    private static final int TestoFuelText = 0x2541;
    private static final int TestoFuelData = 0x250B;
    private static final int TestoSmokePumpNr = 0x258A;
    private static final int TestoMeasMode = 0x2521;
    private static final int TestoMeasCacheCounter = 0x258B;
    private static final int TestoMeasCacheValues = 0x258D;
    private static final int TestoMeasStatus = 0x251D;
    private static final int TestoNumViewValues = 0x251A;
    private static final int TestoViewValues = 0x251B;

    /// fields

    private static final String TAG = "Testo";
    /**
     * A compile-time true, so every guarded Log call runs.
     */
    private static final boolean D = true;

    /**
     * Receives every outgoing frame; the replies must be passed back through HandleResponse, one
     * per request.
     */
    private ITestoCommandWriter mCommandWriter;
    private LocalizeTesto330FL mLocalizer;
    private ArrayList<MeasureItem> mMeasureItems;
    /**
     * Set by the handlers that add or update items, and cleared only by GetMeasureItems, so a
     * caller can poll IsDirty to learn when to fetch again.
     */
    private boolean mIsDirty;
    /**
     * Starts as a generic name and is replaced by the model text that HandleGetDeviceType derives.
     */
    private String mDeviceName;
    private String mSerialNumber;
    private String mFuel;
    private CommunicationError mErrorState;
    private boolean mIsPumpRunning;
    /**
     * True when StartPump asked for a toggle while a reading was still running;
     * SetOnlineReadingComplete sends it later, and StopPump cancels it.
     */
    private boolean mIsPumpCommandPending;
    private boolean mIsOnlineReadingComplete;
    private int mDeviceID;

    /**
     * The values only need to be distinct; mState holds one of them so HandleResponse knows how to
     * parse the reply that comes next.
     */
    private static final int StateMeasMode = 4;
    private static final int StateDeviceType = 1;
    private static final int StateSerialNumber = 2;
    private static final int StateFirmwareVersion = 3;
    private static final int StateFuelID = 6;
    private static final int StateFuelData = 7;
    private static final int StateFuelUserName = 8;
    private static final int StateSmokePumpNr = 5;
    private static final int StateMeasCacheCounter = 10;
    private static final int StateMeasCacheValues = 11;
    private static final int StateGetNumViewValues = 20;
    private static final int StateGetViewValues = 21;
    private static final int StateGetMeasStatus = 30;

    private int mState;
    /**
     * Count read by HandleGetNumViewValues; HandleGetViewValues uses it to check the reply size
     * and to walk its records.
     */
    private int mNumViewValues;
    /**
     * Cache entry count from the device, and the index of the next entry to request;
     * InitOnlineReader resets only the index.
     */
    private int mNumMeasCacheValues;
    private int mActualMeasCacheValue;
    /**
     * Kept between the fuel ID reply and the follow-up requests, which send it back as two bytes.
     */
    private int mFuelID;

    /**
     * sLanguageCode must not be null, because equalsIgnoreCase is called on it. Both three-letter
     * forms are accepted where two exist (DEU/GER, FRA/FRE, NLD/DUT, CZE/CES), and any code not
     * listed falls back to 1, the same value as ENG.
     */
    public Testo320(ITestoCommandWriter commandWriter, String sLanguageCode, int deviceID) {

        mCommandWriter = commandWriter;
        mMeasureItems = new ArrayList<MeasureItem>();
        mDeviceID = deviceID;
        mIsDirty = false;
        mIsOnlineReadingComplete = false;
        mIsPumpRunning = false;
        mDeviceName = "testo 320";
        mSerialNumber = "";
        mFuel = "";
        mIsPumpCommandPending = false;
        mErrorState = CommunicationError.NoError;
        int iLanguageCode = 0;
        if (D) {
            Log.i(TAG, "LanguageCode " + sLanguageCode);
        }

        if (sLanguageCode.equalsIgnoreCase("DEU")
                || sLanguageCode.equalsIgnoreCase("GER"))
        {
            iLanguageCode = 0;
        } else if (sLanguageCode.equalsIgnoreCase("FRA")
                || sLanguageCode.equalsIgnoreCase("FRE"))
        {
            iLanguageCode = 2;
        } else if (sLanguageCode.equalsIgnoreCase("ENG")) {
            iLanguageCode = 1;
        } else if (sLanguageCode.equalsIgnoreCase("SPA")) {
            iLanguageCode = 3;
        } else if (sLanguageCode.equalsIgnoreCase("ITA")) {
            iLanguageCode = 4;
        } else if (sLanguageCode.equalsIgnoreCase("NLD")
                || sLanguageCode.equalsIgnoreCase("DUT"))
        {
            iLanguageCode = 5;
        } else if (sLanguageCode.equalsIgnoreCase("DAN")) {
            iLanguageCode = 9;
        } else if (sLanguageCode.equalsIgnoreCase("SWE")) {
            iLanguageCode = 6;
        }
        else if (sLanguageCode.equalsIgnoreCase("CZE")
                || sLanguageCode.equalsIgnoreCase("CES"))
        {
            iLanguageCode = 7;
        }
        else if (sLanguageCode.equalsIgnoreCase("HUN")) {
            iLanguageCode = 8;
        } else {
            iLanguageCode = 1;
        }

        mLocalizer = new LocalizeTesto330FL(iLanguageCode);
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

    /**
     * Returns the list the handlers keep writing to, not a copy, and clears the dirty flag so the
     * next IsDirty reports only later changes.
     */
    @Override
    public ArrayList<MeasureItem> GetMeasureItems() {
        mIsDirty = false;
        return mMeasureItems;
    }

    /**
     * A frame is a 9-byte header followed by the data. Byte 0 is fixed, and bytes 7 and 8 hold the
     * address low byte and high byte, with 0x80 added to the high byte; that addition is the only
     * header difference from SendGetCommand. Example: TestoMeasMode 0x2521 gives byte 7 = 0x21 and
     * byte 8 = 0x25 + 0x80 = 0xA5.
     */
    private void SendSetCommand(int address, int[] data) {
        int[] output = new int[data.length + 9];

        // Clear the array
        for (int i = 0; i < 9; i++) {
            output[i] = 0;
        }


        output[0] = 0x4f; // Default data-Lenght
        output[7] = (address) & 0xFF; // Write-Offset
        output[8] = ((address >> 8) & 0xFF) + 0x80; // Write-StartAddress

        for (int i = 0; i < data.length; i++) {
            output[9 + i] = data[i];
        }

        mCommandWriter.write(output);
    }

    /**
     * Same header as SendSetCommand but without the 0x80 on the high byte. Optional params are
     * appended after byte 8; for example, TestoFuelText 0x2541 with params {5, 0} gives an 11-int
     * frame with bytes 7 and 8 = 0x41 and 0x25.
     */
    private void SendGetCommand(int address, int[] params) {
        int[] output;
        if (params == null) {
            output = new int[9];
            for (int i = 0; i < 9; i++) {
                output[i] = 0;
            }
            output[0] = 0x4f; // Default data-Lenght
            output[7] = (address) & 0xFF;
            output[8] = ((address >> 8) & 0xFF);
            mCommandWriter.write(output);
        } else {
            output = new int[9+params.length];
            for (int i = 0; i < 9; i++) {
                output[i] = 0;
            }
            output[0] = 0x4f; // Default data-Lenght
            output[7] = (address) & 0xFF;
            output[8] = ((address >> 8) & 0xFF);
            for (int k = 0; k < params.length; k++) {
                output[9 + k] = params[k];
            }
            mCommandWriter.write(output);
        }
    }

    @Override
    public String getDeviceName() {
        // While the serial number is still empty, the result ends with a trailing space.
        return mDeviceName + " " + mSerialNumber;
    }

    @Override
    public String getFuel() {
        return mFuel;
    }

    /**
     * StartPump and StopPump call this only when the pump is not already in the requested state.
     * Calls made before the reading completes collapse into one pending toggle.
     */
    private void TogglePump() {
        // Any number of calls made while a reading runs collapse into the one pending flag.
        if (!mIsOnlineReadingComplete) {
            mIsPumpCommandPending = true;
            return;
        }

        // Only byte 8 of the 14 data bytes is set: 1 when the pump is believed running, 0
        // otherwise. The flag is flipped as soon as the frame is sent, without waiting for a
        // reply; HandleGetMeasStatus later overwrites it from the device.
        int[] data = new int[14];
        for (int i = 0; i < 14; i++) {
            data[i] = 0;
        }
        if (mIsPumpRunning) {
            data[8] = 1;
            mIsPumpRunning = false;
        } else {
            // start
            data[8] = 0;
            mIsPumpRunning = true;
        }
        SendSetCommand(TestoMeasStatus, data);
        mIsPumpCommandPending = false;
    }

    @Override
    public void StartPump() {
        if (!mIsPumpRunning)
            TogglePump();
    }

    @Override
    public void StopPump() {
        // Clearing the pending flag first cancels a StartPump that was held back during a reading,
        // even when no stop frame follows.
        mIsPumpCommandPending = false;
        if (mIsPumpRunning)
            TogglePump();
    }

    @Override
    public boolean IsPumpRunning() {
        return mIsPumpRunning;
    }

    // Get Devicetype
    private void GetDeviceType() {
        if (D) {
            Log.i(TAG, "Testo320 GetDeviceType");
        }
        mState = StateDeviceType;
        SendGetCommand(TestoDeviceType, null);
    }


    private void HandleGetDeviceType(int[] data) {

        MeasureItem mi;
        // Exactly one byte is expected; any other length records InvalidResponse and adds no item,
        // and HandleResponse then ends the chain.
        if (data.length != 1) {
            mErrorState = CommunicationError.InvalidResponse;
            return;
        } else {
            mi = new MeasureItem();
        }

        // mDeviceID picks the model family and the reply byte picks the variant; for 350 every
        // byte value gives the same name, and any ID other than 350 or 320 uses the 330 names.
        if (mDeviceID == 350) {
            switch (data[0]) {
                case 1:
                    mi.ValueAsString = "testo 350";
                    break;
                case 2:
                    mi.ValueAsString = "testo 350";
                    break;
                default:
                    mi.ValueAsString = "testo 350";
                    break;
            }
        } else if (mDeviceID == 320) {
            switch (data[0]) {
                case 1:
                    mi.ValueAsString = "testo 320-1 LL";
                    break;
                case 2:
                    mi.ValueAsString = "testo 320-2 LL";
                    break;
                default:
                    mi.ValueAsString = "testo 320";
                    break;
            }
        } else {
            switch (data[0]) {
                case 1:
                    mi.ValueAsString = "testo 330-1 LL";
                    break;
                case 2:
                    mi.ValueAsString = "testo 330-2 LL";
                    break;
                default:
                    mi.ValueAsString = "testo 330";
                    break;
            }
        }
        mi.UnitNumber = 0;
        mi.UnitString = "";
        mi.Ident  = "";
        mi.IdentName = this.mLocalizer.GetLocalizedString("DeviceType");
        mi.ZIV_ID = "9000";

        // getDeviceName reports this model text from now on instead of the constructor default.
        mDeviceName = mi.ValueAsString;
        mMeasureItems.add(mi);
        mIsDirty = true;
    }

    // Get Serial Number
    private void GetSerialNumber() {
        if (D) {
            Log.i(TAG, "Testo320Facelift GetSerialNumber");
        }
        mState = StateSerialNumber;
        SendGetCommand(TestoSerialNumber, null);
    }


    private void HandleGetSerialNumber(int[] data) {
        MeasureItem mi;
        if (data.length != 4) {
            mErrorState = CommunicationError.InvalidResponse;
            return;
        } else {
            // The four bytes are combined low byte first and the number is padded with zeros to
            // eight digits. Example: {0x40, 0x42, 0x0F, 0x00} gives 64 + 16896 + 983040 = 1000000,
            // shown as "01000000". A top byte of 128 or more overflows int, so the number comes
            // out negative.
            int iSerialNr = data[0] + data[1] * 256 + data[2] * 256 * 256
                    + data[3] * 256 * 256 * 256;
            String sSerialNumber = Integer.toString(iSerialNr);
            while (sSerialNumber.length() < 8) {
                sSerialNumber = "0" + sSerialNumber;
            }
            mi = new MeasureItem();
            mi.ValueAsString = sSerialNumber;

            mi.UnitNumber = 0;
            mi.UnitString = "";
            mi.Ident = "";
            mi.IdentName = mLocalizer.GetLocalizedString("SerialNumber");
            mi.ZIV_ID = "9200";
            mSerialNumber = sSerialNumber;
        }
        mMeasureItems.add(mi);
        mIsDirty = true;
    }

    // Get Firmware Version
    /*
     * Firmware version
     */
    private void GetFirmwareVersion() {
        if (D) {
            Log.i(TAG, "Testo320 FirmwareVersion");
        }
        mState = StateFirmwareVersion;
        SendGetCommand(TestoFirmwareVersion, null);
    }

    private void HandleGetFirmwareVersion(int[] data) {
        MeasureItem mi;
        String sFirmwareVersion;
        if (data.length != 2) {
            mErrorState = CommunicationError.InvalidResponse;
            return;
        } else {
            // The byte at index 1 goes before the dot and the byte at index 0 after it, both in
            // hex, and the second is padded to two digits. Example: {0x05, 0x01} gives "1.05".
            sFirmwareVersion = Integer.toHexString(data[1]) + ".";
            if (data[0] < 16) {
                sFirmwareVersion += "0" + Integer.toHexString(data[0]);
            } else {
                sFirmwareVersion += Integer.toHexString(data[0]);
            }
            if (D) {
                Log.i(TAG, "Firmware version " + sFirmwareVersion);
            }
        }

        mi = new MeasureItem();
        mi.ValueAsString = sFirmwareVersion;
        mi.UnitNumber = 0;
        mi.UnitString = "";
        mi.Ident = "";
        mi.IdentName = mLocalizer.GetLocalizedString("FirmwareVersion");
        mi.ZIV_ID = "9100";
        mMeasureItems.add(mi);
        mIsDirty = true;
    }

    // Get Smoke Hose and Pump Number
    /*
     * Smoke Hose and pump Number
     */
    private void GetSmokePumpNr() {
        if (D) {
            Log.i(TAG, "Testo320 SmokePumpNr");
        }
        mState = StateSmokePumpNr;
        SendGetCommand(TestoSmokePumpNr, null);
    }

    private void HandleGetSmokePumpNr(int[] data) {
        String sSmokePumpNumber = "";
        // data[0] is the character count, and the characters start at index 4 as two-byte
        // little-endian UTF-16 units. Example: {2, x, x, x, 0x41, 0, 0x42, 0} gives "AB". The loop
        // also stops at the end of the array, so a short or empty reply gives a shorter or empty
        // string and never sets an error.
        int numChars = data.length > 0 ? data[0] : 0;
        for (int i = 0; i < numChars && 4 + i * 2 + 1 < data.length; i++) {
            sSmokePumpNumber += (char) (data[4 + i * 2] + data[4 + i * 2 + 1] * 256);
        }
        MeasureItem mi = new MeasureItem();
        mi.ValueAsString = sSmokePumpNumber.trim();
        mi.UnitNumber = 0;
        mi.UnitString = "";
        mi.Ident = "";
        mi.IdentName = mLocalizer.GetLocalizedString("SmokePump");
        mi.ZIV_ID = "9300";
        mMeasureItems.add(mi);
        mIsDirty = true;
    }

    // Set Meas Mode
    /*
     * Set Measurement Mode
     */
    private void SetMeasMode() {
        if (D) {
            Log.i(TAG, "Testo320 SetMeasMode");
        }
        // Writes the single byte 0x01 to the measuring-mode register.
        mState = StateMeasMode;

        int[] params;
        params = new int[1];
        params[0] = 0x01;

        SendSetCommand(TestoMeasMode, params);
    }

    /**
     * The reply is ignored and mErrorState is left as it is, so the chain always goes on to the
     * pump number.
     */
    private void HandleSetMeasMode(int[] data) {
    }

    // Get Fuel ID
    /*
     * Get Fuel ID
     */
    private void GetFuelID() {
        if (D) {
            Log.i(TAG, "Testo320 GetGFuelID");
        }
        int[] params;
        params = new int[1];
        // The fuel ID request carries one zero parameter.
        params[0] = 0x00;  // Fuel ID
        mState = StateFuelID;
        SendGetCommand(TestoFuelID, params);
    }

    /**
     * Returns true to go straight to fuel data and false to fetch a user fuel name first. It also
     * returns true on error, but HandleResponse checks mErrorState before using the result. The ID
     * is little-endian: {0x5A, 0x00} gives 90, which is localized here as an item, while {0x05,
     * 0x00} gives 5, below 90, which leads to the name request. Zero or less is treated as
     * invalid.
     */
    private boolean HandleGetFuelID(int[] data) {
        if (data.length != 2) {
            mErrorState = CommunicationError.InvalidResponse;
            return true;
        }
        mFuelID = data[0] + data[1] * 256;
        if (mFuelID <= 0) {

            mErrorState = CommunicationError.InvalidResponse;
            return true;
        }
        if (mFuelID < 90){

            return false;
        }
        MeasureItem mi = new MeasureItem();
        mi.ValueAsString = mLocalizer.GetFuelString(mFuelID);
        mFuel = mi.ValueAsString;

        mi.UnitNumber = 0;
        mi.UnitString = "";
        mi.Ident = "";
        mi.IdentName = mLocalizer.GetLocalizedString("Fuel");
        mi.ZIV_ID = "6420";
        mMeasureItems.add(mi);
        mIsDirty = true;
        return true;
    }

    // Get user Fuel Name
    /*
     * Get User Fuel Name
     */
    private void GetUserFuelName() {
        if (D) {
            Log.i(TAG, "Testo320 GetFuelText");
        }
        int[] params;
        params = new int[2];
        // The stored fuel ID is sent back low byte first; for example, 5 becomes {5, 0}.
        params[0] = mFuelID & 0x00FF;  // Fuel ID
        params[1] = (mFuelID >> 8) & 0x00FF;  // Fuel ID

        mState = StateFuelUserName;
        SendGetCommand(TestoFuelText, params);
    }

    private void HandleGetUserFuelName(int[] data) {
        MeasureItem mi = new MeasureItem();
        String sFuel = "";
        // Uses the same count-then-UTF-16 layout as the pump number reply, starting at index 4;
        // the result also becomes the text returned by getFuel.
        int numChars = data.length > 0 ? data[0] : 0;
        for (int i = 0; i < numChars && 4 + i * 2 + 1 < data.length; i++) {
            sFuel += (char) (data[4 + i * 2] + data[4 + i * 2 + 1] * 256);
        }
        mi.ValueAsString = sFuel.trim();
        mFuel = mi.ValueAsString;

        mi.UnitNumber = 0;
        mi.UnitString = "";
        mi.Ident = "";
        mi.IdentName = mLocalizer.GetLocalizedString("Fuel");
        mi.ZIV_ID = "6420";
        mMeasureItems.add(mi);
        mIsDirty = true;
    }

    // Get Fuel Data
    /*
     * Get Fuel Data
     */
    private void GetFuelData() {
        if (D) {
            Log.i(TAG, "Testo320 GetFuelData");
        }
        int[] params;
        params = new int[2];
        params[0] = mFuelID & 0x00FF;  // Fuel ID
        params[1] = (mFuelID >> 8) & 0x00FF;  // Fuel ID
        mState = StateFuelData;
        SendGetCommand(TestoFuelData, params);
    }

    private void HandleGetFuelData(int[] data) {
        if (data.length < 20) {
        } else {
            // Two little-endian IEEE 754 floats are read from indices 11–14 and 15–18. Replies
            // shorter than 20 bytes add no items and set no error, so the chain still goes on.
            int Offset = 11;
            float fREWcO2Max;
            fREWcO2Max = Float.intBitsToFloat(((data[Offset + 3] << 24)
                    | (data[Offset + 2] << 16) | (data[Offset + 1] << 8) | data[Offset + 0]));
            MeasureItem mi = new MeasureItem();
            mi.ValueAsString = ValueHelper.ConvertFloatToString(fREWcO2Max, 255);
            mi.UnitNumber = 130;
            mi.UnitString = mLocalizer.GetUnitString(mi.UnitNumber);
            mi.Ident = "";
            mi.IdentName = mLocalizer.GetLocalizedString("CO2max");
            mi.ZIV_ID = "3704";
            mMeasureItems.add(mi);

            float fO2Ref;
            fO2Ref = Float.intBitsToFloat(((data[Offset + 7] << 24)
                    | (data[Offset + 6] << 16) | (data[Offset + 5] << 8) | data[Offset + 4]));
            mi = new MeasureItem();
            mi.ValueAsString = ValueHelper.ConvertFloatToString(fO2Ref, 255);
            mi.UnitNumber = 130;
            mi.UnitString =mLocalizer.GetUnitString(mi.UnitNumber);
            mi.Ident = "";
            mi.IdentName = mLocalizer.GetLocalizedString("O2Ref");
            mi.ZIV_ID = "2803";
            mMeasureItems.add(mi);

            mIsDirty = true;
        }
    }

    // Get Meas Cache Counter
    /*
     * Get Measurement Cache Counter
     */
    private void GetMeasCacheCounter() {
        if (D) {
            Log.i(TAG, "Testo320 GetMeasCacheCounter");
        }
        mState = StateMeasCacheCounter;
        SendGetCommand(TestoMeasCacheCounter, null);
    }

    private void HandleGetMeasCacheCounter(int[] data) {
        // Any length other than one byte keeps the previous count.
        if (data.length != 1) {
        } else {
            mNumMeasCacheValues = data[0];
        }
    }

    private boolean GetMeasCacheValues() {
        if (D) {
            Log.d(TAG, "GetMeasCacheValues " + mActualMeasCacheValue + " " + mNumMeasCacheValues);
        }
        // Each call requests the entry at the current index and then advances it, so a count of 3
        // requests entries 0, 1 and 2, and the fourth call returns false, which makes
        // HandleResponse move on to view values. The index is reset only by InitOnlineReader.
        if (mActualMeasCacheValue >= mNumMeasCacheValues)
            return false;

        mState = StateMeasCacheValues;
        int[] params = new int[1];
        params[0] = mActualMeasCacheValue;
        mActualMeasCacheValue++;
        SendGetCommand(TestoMeasCacheValues, params);
        return true;
    }

    private void HandleGetMeasCacheValues(int[] data) {
        int bytelen = data.length;
        if (D) {
            Log.d(TAG, "HandleGetMeasCacheValues length " + bytelen);
        }
        // After a 24-byte header come 16-byte records, and a trailing partial record is dropped by
        // the integer division. Example: 56 bytes gives (56 − 24) / 16 = 2 records. A reply under
        // 40 bytes gives no record.
        int numberOfMeasValues = (bytelen - 24) / 16;

        for (int i = 0; i < numberOfMeasValues; i++) {
            // 24 header bytes, then 16 bytes per value
            int offset = 24 + i * 16;
            // Record layout: bytes 1–2 hold the low ident part, bytes 3–4 the high ident part,
            // bytes 5–8 a little-endian float, bytes 9–10 the unit and byte 11 the decimal count.
            int Unit = data[offset + 9] + data[offset + 10] * 256;
            int Ident1 = data[offset + 1] + data[offset + 2] * 256;
            int Ident2 = data[offset + 3] + data[offset + 4] * 256;
            int Decimals = data[offset + 11];

            int val = (data[offset + 8] << 24) | (data[offset + 7] << 16)
                    | (data[offset + 6] << 8) | data[offset + 5];
            float fval = Float.intBitsToFloat(val);
            MeasureItem mi = new MeasureItem();
            // The all-ones pattern (-1) and the raw patterns 128–133 are shown as "-" instead of
            // being converted as a float.
            if (val != -1) {
                switch (val) {
                    case 128:
                    case 129:
                    case 130:
                    case 131:
                    case 132:
                    case 133:
                        mi.ValueAsString = "-";
                        break;

                    default:
                        mi.ValueAsString = ValueHelper.ConvertFloatToString(fval, Decimals);
                        break;
                }
            } else {
                mi.ValueAsString = "-";
            }

            // Each 16-bit ident part becomes four hex digits, with the high part first; for
            // example, Ident2 = 0x0001 and Ident1 = 0x0023 give "00010023".
            String sIdent1 = Integer.toHexString(Ident1);
            while (sIdent1.length() != 4)   // 0 -> 0000
                sIdent1 = "0" + sIdent1;

            String sIdent2 = Integer.toHexString(Ident2);
            while (sIdent2.length() != 4)   // 0 -> 0000
                sIdent2 = "0" + sIdent2;

            mi.Ident = sIdent2 + sIdent1;
            // Records whose ident is "80000000" add no item.
            if ((mi.Ident.equalsIgnoreCase("80000000")) || (mi.Ident.equalsIgnoreCase("I80000000"))) {
                continue;
            }
            mi.ZIV_ID = ValueHelper.GetZIV_ID(mLocalizer.GetIdent2004(mi.Ident), Unit);
            if (mi.ZIV_ID == "6320") {
                if (mi.ValueAsString.startsWith("1")) {
                    mi.ValueAsString = "-";
                } else if (mi.ValueAsString.startsWith("2")) {
                    mi.ValueAsString = mLocalizer.GetLocalizedString("yes");
                    mi.ZIVValue = "2";
                } else if (mi.ValueAsString.startsWith("3")) {
                    mi.ValueAsString = mLocalizer.GetLocalizedString("no");
                    mi.ZIVValue = "1";
                }

            }
            mi.UnitNumber = Unit;
            mi.UnitString = mLocalizer.GetUnitString(Unit);
            if ((mi.Ident.equalsIgnoreCase("80000000")) || (mi.Ident.equalsIgnoreCase("I80000000"))) {
                continue;
            }

            mi.IdentName = mLocalizer.GetIdentString(mi.Ident);
            mMeasureItems.add(mi);
        }
    }

    private void GetNumViewValues() {
        mState = StateGetNumViewValues;
        // The count request carries one zero parameter.
        SendGetCommand(TestoNumViewValues, new int[]{0});
    }

    private void HandleGetNumViewValues(int[] result) {
        // Any length other than two keeps the previous count and sets no error, so GetViewValues
        // is still sent.
        if (result.length != 2) {
            return;
        }
        mNumViewValues = result[0] + result[1]* 256;
    }

    private void GetViewValues() {
        mState = StateGetViewValues;
        SendGetCommand(TestoViewValues, new int[]{0});
    }

    private void HandleGetViewValues(int[] result) {
        // The reply must be exactly 4 + 16·n bytes, for example 52 for n = 3; any other size is
        // dropped whole with no error. The records use the same layout as cache records, but with
        // a 4-byte header.
        int expectedSize = 2 + 2 + mNumViewValues*16;
        if (result.length != expectedSize) {
            return;
        }
        // skip four first bytes
        int counter = 0;
        for (int i = 0; i < mNumViewValues; i++) {
            int offset = 4 + i * 16;
            int unit = result[offset + 9] + result[offset + 9+1]*256;
            int paramNr1 = result[offset + 1] + result[offset + 1+1]*256;
            int paramNr2 = result[offset + 3] + result[offset + 3+1]*256;
            int decimals = result[offset + 11];
            int val = (result[offset+8] << 24) | (result[offset+7] << 16) | (result[offset+6]<<8) | (result[offset+5]);
            float fval = Float.intBitsToFloat(val);
            MeasureItem mi = new MeasureItem();
            if (val != -1) {
                switch (val) {
                    case 128:
                    case 129:
                    case 130:
                    case 131:
                    case 132:
                    case 133:
                        mi.ValueAsString = "-";
                        break;

                    default:
                        mi.ValueAsString = ValueHelper.ConvertFloatToString(fval, decimals);
                        break;
                }
            } else {
                mi.ValueAsString = "-";
            }

            String sIdent1 = Integer.toHexString(paramNr1);
            while (sIdent1.length() != 4)   // 0 -> 0000
                sIdent1 = "0" + sIdent1;

            String sIdent2 = Integer.toHexString(paramNr2);
            while (sIdent2.length() != 4)   // 0 -> 0000
                sIdent2 = "0" + sIdent2;

            mi.UnitNumber = unit;
            mi.UnitString = mLocalizer.GetUnitString(mi.UnitNumber);
            mi.Ident = sIdent2 + sIdent1;
            mi.IdentName = mLocalizer.GetIdentString(mi.Ident);

            if ((mi.Ident.equalsIgnoreCase("80000000")) || (mi.Ident.equalsIgnoreCase("I80000000"))) {
                continue;
            }
            mi.ZIV_ID = ValueHelper.GetZIV_ID(mLocalizer.GetIdent2004(mi.Ident), unit);
            // does value exist
            boolean bStored = false;
            // An item that already has the same ident (ignoring case) and the same unit gets only
            // its value text replaced, in place. Other items are inserted at the front, in reply
            // order, so on the first reading the view values come before the device and fuel
            // items; on later updates they usually match and just refresh.
            for (int j = 0; j < mMeasureItems.size(); j++) {
                if (mMeasureItems.get(j).Ident.equalsIgnoreCase(mi.Ident) && (mMeasureItems.get(j).UnitNumber == mi.UnitNumber)) {
                    mMeasureItems.get(j).ValueAsString = mi.ValueAsString;
                    bStored = true;
                    break;
                }
            }
            if (!bStored) {
                // if not stored, insert after the view values added so far
                mMeasureItems.add(counter, mi);
                counter++;
            }
        }
        // Set even when no record was valid or changed.
        mIsDirty = true;
    }

    private void GetMeasStatus() {
        mState = StateGetMeasStatus;
        SendGetCommand(TestoMeasStatus, null);
    }

    private void HandleGetMeasStatus(int[] result) {
        if (result.length< 9) {
            return;
        }
        // The value 2 at index 8 marks the pump as running, and any other value clears the flag;
        // replies shorter than 9 bytes leave it as it is.
        if (result[8] == 2) {
            mIsPumpRunning = true;
        } else {
            mIsPumpRunning = false;
        }
    }

    @Override
    public void InitOnlineReader() {
        // Clears the items, the error and the cache index before the chain starts again with the
        // device type.
        mErrorState = CommunicationError.NoError;
        mIsOnlineReadingComplete = false;
        mMeasureItems.clear();
        mActualMeasCacheValue = 0;
        GetDeviceType();
    }

    @Override
    public void UpdateOnlineReader() {
        // After a clean reading, only the view values and status are read again, and the item list
        // is kept so HandleGetViewValues can update it in place; after an error, the whole reading
        // restarts.
        if (mErrorState == CommunicationError.NoError) {
            mIsOnlineReadingComplete = false;
            GetNumViewValues();
        } else {
           InitOnlineReader();
        }
    }

    private void SetOnlineReadingComplete() {
        // The flag must be set before TogglePump runs, because TogglePump only defers again while
        // a reading is incomplete.
        mIsOnlineReadingComplete = true;
        if (mIsPumpCommandPending) {
            TogglePump();
        }
    }

    @Override
    public void HandleResponse(int[] output) {
        if (D) {
            Log.i(TAG, Integer.toString(output.length));
        }
        // Each case parses the reply to the request recorded in mState, then either ends the
        // reading or sends exactly one next request, which sets mState again.
        switch (mState) {
            case StateDeviceType:
                HandleGetDeviceType(output);
                if (mErrorState != CommunicationError.NoError) {
                    SetOnlineReadingComplete();
                    break;
                }
                GetSerialNumber();
                break;
            case StateSerialNumber:
                HandleGetSerialNumber(output);
                if (mErrorState != CommunicationError.NoError) {
                    SetOnlineReadingComplete();
                    break;
                }
                GetFirmwareVersion();
                break;
            case StateFirmwareVersion:
                HandleGetFirmwareVersion(output);
                if (mErrorState != CommunicationError.NoError) {
                    SetOnlineReadingComplete();
                    break;
                }
                SetMeasMode();
                break;

            case StateMeasMode:
                HandleSetMeasMode(output);
                if (mErrorState != CommunicationError.NoError) {
                    SetOnlineReadingComplete();
                    break;
                }
                GetSmokePumpNr();
                break;

            case StateSmokePumpNr:
                HandleGetSmokePumpNr(output);
                if (mErrorState != CommunicationError.NoError) {
                    SetOnlineReadingComplete();
                    break;
                }
                GetFuelID();
                break;

            case StateFuelID:
                boolean Standardfuel = HandleGetFuelID(output);
                if (mErrorState != CommunicationError.NoError) {
                    SetOnlineReadingComplete();
                    break;
                }
                if (Standardfuel)
                    GetFuelData();
                else
                    GetUserFuelName();
                break;
            // No error check here, because HandleGetUserFuelName never sets an error.
            case StateFuelUserName:
                HandleGetUserFuelName(output);
                GetFuelData();
                break;

            case StateFuelData:
                HandleGetFuelData(output);
                // Device ID 350 skips the value cache and goes straight to view values.
                if (mDeviceID == 350) {
                    GetNumViewValues();
                } else {
                    GetMeasCacheCounter();
                }
                break;

            case StateMeasCacheCounter:
                HandleGetMeasCacheCounter(output);
                // When the cache count is zero, no cache request is sent and the view values
                // follow at once.
                if (!GetMeasCacheValues()) {
                    GetNumViewValues();
                }
                break;

            case StateMeasCacheValues:
                HandleGetMeasCacheValues(output);
                if (!GetMeasCacheValues()) {
                    GetNumViewValues();
                }
                break;
            case StateGetNumViewValues:
                HandleGetNumViewValues(output);
                if (mErrorState != CommunicationError.NoError) {
                    SetOnlineReadingComplete();
                } else {
                    GetViewValues();
                }
                break;
            case StateGetViewValues:
                HandleGetViewValues(output);
                if (mErrorState != CommunicationError.NoError) {
                    SetOnlineReadingComplete();
                } else {
                    GetMeasStatus();
                }
                break;
            // The last step of each full reading or update; completion may also send a deferred
            // pump toggle.
            case StateGetMeasStatus:
                HandleGetMeasStatus(output);
                SetOnlineReadingComplete();
                break;
        }
    }
}
