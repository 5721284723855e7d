/*
 * Drives a fixed chain of binary requests to a measuring instrument and turns each reply into
 * MeasureItem entries for display. Each Get method stores the reply it expects in mState and
 * writes a command through the ITestoCommandWriter, and HandleResponse routes the next reply by
 * that state to a Handle method, then sends the following request, so one request is outstanding
 * at a time. The full chain reads device type, serial number, firmware, fuel id, fuel data, fuel
 * text and the HCT value. Oil fuels add oil-derivative and smoke-number requests. It then reads
 * the list of shown readings and finally the names of readings still labelled with a placeholder.
 * Reaching the end sets mIsOnlineReadingComplete, which also releases a pump toggle requested
 * during the chain.
 */
package be.jaltetec.testotradecom;

import android.util.Log;

import be.jaltetec.testotradecom.data.MeasureItem;
import be.jaltetec.testotradecom.interfaces.ITestoCommandWriter;
import be.jaltetec.testotradecom.interfaces.ITestoInstrument;

import java.util.ArrayList;

public class Testo327 implements ITestoInstrument {

    /**
     * Single request byte sent by GetSerialNumber; unlike the other requests it carries no framing
     * prefix.
     */
    private final static int TestoSerialNumber = 64;
    /**
     * State codes stored in mState by the request methods; HandleResponse switches on them to
     * decide how to parse the next reply, so they only need to be distinct.
     */
    private final static int StateDeviceType = 1;
    private final static int StateSerialNumber = 2;
    private final static int StateFirmwareVersion = 3;
    private final static int StateGetFuel = 4;
    private final static int StateGetFuelData = 5;
    private final static int StateGetFuelText = 6;
    private final static int StateGetHCT = 11;
    private final static int StateGetOilderivate = 12;
    private final static int StateGetSmokeNo1 = 13;
    private final static int StateGetSmokeNo2 = 14;
    private final static int StateGetSmokeNo3 = 15;
    private final static int StateGetSmokeNoAvg = 16;
    private final static int StateGetViewIdents = 21;
    private final static int StateGetIdentString = 22;

    /**
     * Readings collected so far, in display order: device and fuel items are appended, new
     * view-ident items are inserted at the front, and items already present are updated in place
     * on refresh.
     */
    private ArrayList<MeasureItem> mMeasureItems;

    private ITestoCommandWriter mCommandWriter;

    /**
     * Set true whenever a handler adds or changes an item; the constructor starts it false and
     * nothing in this class clears it.
     */
    private boolean mIsDirty;
    /**
     * False while a read chain runs; set by setOnlineReadingComplete once no placeholder names
     * remain. Pump commands wait for it.
     */
    private boolean mIsOnlineReadingComplete;

    /**
     * Fallback model text used by getDeviceName until HandleGetDeviceType replaces it.
     */
    private String mDeviceType;
    private String mSerialNumber;
    /**
     * Taken from the fuel data reply; decides whether HandleResponse runs the oil-derivative and
     * smoke-number requests.
     */
    private boolean mIsOil;
    private String mFuel;

    private final static String TAG = "Testo";
    /**
     * Gates the debug log calls; the language log in the constructor is written regardless.
     */
    private final static boolean D = true;

    /**
     * Chosen from the language code in the constructor; supplies all label and unit texts.
     */
    private LocalizeTesto330FL mLocalizer;
    /**
     * The reply expected next; each Get method sets it before writing, so the reply is parsed by
     * the matching handler. Starts at 0, which matches no case, so replies before InitOnlineReader
     * are ignored.
     */
    private int mState;

    /**
     * Fuel id from the GetFuel reply, sent as the parameter of GetFuelData; mFuelIDS is the id
     * from the fuel data reply, sent with GetFuelText.
     */
    private int mFuelID;
    private int mFuelIDS;
    /**
     * Filled from the fuel data reply and only formatted later in HandleGetFuelText, so that reply
     * must come first.
     */
    float fCO2max;
    float fO2Ref;

    /**
     * Index into mMeasureItems of the item whose name is being fetched; it is only meaningful
     * while the list is not changed between GetIdentString and its reply.
     */
    private int mItemIdent;

    /**
     * Local record of the pump state, flipped on each toggle command sent; it is not read back
     * from the instrument.
     */
    private boolean mIsPumpRunning;
    /**
     * Records a pump toggle asked for during a read chain, replayed by setOnlineReadingComplete.
     */
    private boolean mIsPumpCommandPending;

    private CommunicationError mErrorState;

    public CommunicationError getErrorState() { return mErrorState; }

    public boolean IsDirty() { return mIsDirty; }

    public boolean IsOnlineReadingComplete() { return mIsOnlineReadingComplete; }

    public ArrayList<MeasureItem> GetMeasureItems() { return mMeasureItems; }

    /**
     * Type and serial joined by a space; before any serial reply the serial part is empty.
     */
    public String getDeviceName() {
        return mDeviceType + " " + mSerialNumber;
    }
    public String getFuel() {
        return mFuel;
    }

    /**
     * Sends one command whose last byte asks for running (1) or stopped (0), the opposite of the
     * current state, and flips mIsPumpRunning to match. During a read chain nothing is written;
     * only the pending flag is set, so repeated calls before completion still lead to a single
     * toggle afterwards.
     */
    private void TogglePump() {
        if (mIsOnlineReadingComplete) {
            int[] bytes = new int[10];

            bytes[0] = 'O';
            bytes[1] = 'G';
            bytes[2] = 1;
            bytes[3] = 0;
            bytes[4] = 0;
            bytes[5] = 0;
            bytes[6] = 0;
            bytes[7] = 208; // 0xD0
            bytes[8] = 128; // 0x80

            if (mIsPumpRunning) {
                bytes[9] = 0;
                mIsPumpRunning = false;
            } else {
                bytes[9] = 1;
                mIsPumpRunning = true;
            }

            mCommandWriter.write(bytes);
        }
        else {
            // Sent once the online reading has completed
            mIsPumpCommandPending = true;
        }
    }

    /**
     * Delegates to TogglePump without checking mIsPumpRunning, so its effect depends on the
     * current state.
     */
    public void StartPump() { TogglePump(); }

    /**
     * Clears a deferred toggle first, so a start requested during the read chain is dropped; then
     * writes a toggle only if the pump is recorded as running.
     */
    public void StopPump() {
        mIsPumpCommandPending = false;
        if (mIsPumpRunning)
            TogglePump();
    }

    public boolean IsPumpRunning() { return mIsPumpRunning; }

    // -------------------------------------------------------
    private void GetDeviceType() {
        // Opens the full chain; the reply goes to HandleGetDeviceType, then GetSerialNumber
        // follows. Framed requests share the 'O','G',1 and four zero bytes prefix, and the two
        // bytes after it select the query.
        mState = StateDeviceType;
        int[] bytes = new int[9];
        bytes[0] = 'O';
        bytes[1] = 'G';
        bytes[2] = 1;
        bytes[3] = 0;
        bytes[4] = 0;
        bytes[5] = 0;
        bytes[6] = 0;
        bytes[7] = 67;
        bytes[8] = 192;

        mCommandWriter.write(bytes);
    }

    /**
     * Accepts only a 5-byte reply; the model code in bytes[4] picks the text, with 1, 2 and 3
     * giving the listed variants and any other code the generic name. Other lengths add nothing
     * and keep the fallback device type.
     */
    private void HandleGetDeviceType(int[] bytes) {
        if (bytes.length == 5) {
            MeasureItem m = new MeasureItem();
            switch (bytes[4]) {
                case 1:
                    m.ValueAsString = "testo 327-1";
                    break;
                case 2:
                    m.ValueAsString = "testo 327-2";
                    break;
                case 3:
                    m.ValueAsString = "testo 327-2 LL";
                    break;
                default:
                    m.ValueAsString = "testo 327";
                    break;
            }
            m.UnitNumber = 0;
            m.UnitString = "";
            m.Ident = "";
            m.IdentName = mLocalizer.GetLocalizedString("DeviceType");
            m.ZIV_ID = "9000";

            mMeasureItems.add(m);
            mIsDirty = true;

            // Kept for getDeviceName.
            mDeviceType = m.ValueAsString;
        }
    }

    private void GetSerialNumber() {
        mState = StateSerialNumber;
        int[] bytes = new int[1];
        bytes[0] = TestoSerialNumber;

        mCommandWriter.write(bytes);
    }


    /**
     * Accepts only an 8-byte reply; bytes 4..7 form a little-endian number that is padded with
     * leading zeros to at least 8 digits. Example: 0x39, 0x30, 0, 0 gives 57 + 48*256 = 12345,
     * shown as "00012345".
     */
    private void HandleGetSerialNumber(int [] bytes) {
        if (bytes.length == 8) {
            int serialNumber = bytes[4] + bytes[5] * 256 + bytes[6] * 65536 + bytes[7] * (256 * 256 * 256);
            String sSerialNumber = Integer.toString(serialNumber);
            while (sSerialNumber.length() < 8) {
                sSerialNumber = "0" + sSerialNumber;
            }

            MeasureItem m = new MeasureItem();
            m.ValueAsString = sSerialNumber;
            m.UnitNumber = 0;
            m.UnitString = "";
            m.Ident = "";
            m.IdentName = mLocalizer.GetLocalizedString("SerialNumber");
            m.ZIV_ID = "9200";

            mMeasureItems.add(m);
            mIsDirty = true;

            mSerialNumber = sSerialNumber;
        }
    }

    private void GetFirmwareVersion() {
        mState = StateFirmwareVersion;
        int[] bytes = new int[9];
        bytes[0] = 'O';
        bytes[1] = 'G';
        bytes[2] = 1;
        bytes[3] = 0;
        bytes[4] = 0;
        bytes[5] = 0;
        bytes[6] = 0;
        bytes[7] = 102;
        bytes[8] = 192;

        mCommandWriter.write(bytes);
    }

    /**
     * Needs at least 6 bytes; the major part comes from bytes[5] and the minor part from bytes[4],
     * both written in hex, with the minor part padded to two digits. Example: bytes[5]=1,
     * bytes[4]=5 gives "1.05"; bytes[4]=0x23 gives "1.23".
     */
    private void HandleGetFirmwareVersion(int[] bytes) {
        if (bytes.length >= 6) {
            String firmwareVersion = Integer.toHexString(bytes[5]) + ".";
            if (bytes[4] < 0x10)
                firmwareVersion += "0" + Integer.toHexString(bytes[4]);
            else
                firmwareVersion += Integer.toHexString(bytes[4]);
            
            if (D)
                Log.i(TAG, "Firmware version " + firmwareVersion);

            MeasureItem m = new MeasureItem();
            m.ValueAsString = firmwareVersion;
            m.UnitNumber = 0;
            m.UnitString = "";
            m.Ident = "";
            m.IdentName = mLocalizer.GetLocalizedString("FirmwareVersion");
            m.ZIV_ID = "9100";

            mMeasureItems.add(m);
            mIsDirty = true;
        }
    }

    private void GetFuel() {
        mState = StateGetFuel;
        int[] bytes = new int[9];
        bytes[0] = 'O';
        bytes[1] = 'G';
        bytes[2] = 0x01;
        bytes[3] = 0x00;
        bytes[4] = 0x00;
        bytes[5] = 0x00;
        bytes[6] = 0x00;
        bytes[7] = 105;
        bytes[8] = 64;

        mCommandWriter.write(bytes);
    }

    /**
     * Stores the first two bytes as a little-endian fuel id, e.g. 3 and 1 give 259. A shorter
     * reply leaves the previous id, and HandleResponse still moves on to GetFuelData.
     */
    private void HandleGetFuel(int[] bytes) {
        if (bytes.length < 2)
            return;

        mFuelID = bytes[0] + bytes[1] * 256;
    }

    private void GetFuelData() {
        mState = StateGetFuelData;
        int[] bytes = new int[11];
        bytes[0] = 'O';
        bytes[1] = 'G';
        bytes[2] = 0x01;
        bytes[3] = 0x00;
        bytes[4] = 0x00;
        bytes[5] = 0x00;
        bytes[6] = 0x00;
        bytes[7] = 106;
        bytes[8] = 64;
        // The fuel id is sent low byte first, the inverse of HandleGetFuel: 259 becomes 3, 1.
        bytes[9] = (mFuelID & 0xFF);
        bytes[10] = ((mFuelID >> 8) & 0xFF);

        mCommandWriter.write(bytes);
    }

    /**
     * Needs 13 bytes. Bit 0x40 of bytes[4] marks oil, and two little-endian IEEE 754 floats follow
     * at bytes 5..8 and 9..12. Example: 0, 0, 0x80, 0x3F decodes to 1.0f.
     */
    private void HandleGetFuelData(int[] bytes) {
        if (bytes.length < 13)
            return;

        mFuelIDS = bytes[0] + bytes[1] * 256;

        if ((bytes[4] & 0x40) != 0) {
            mIsOil = true;
        }
        else {
            mIsOil = false;
        }

        // The bytes are ORed without masking, so each element must be in 0..255 for the bit
        // pattern to be right.
        fCO2max = Float.intBitsToFloat(bytes[5] | bytes[6] << 8| bytes[7] << 16  | bytes[8] << 24);
        fO2Ref = Float.intBitsToFloat(bytes[9] | bytes[10] << 8 | bytes[11] << 16 | bytes[12] << 24);

    }

    private void GetFuelText() {
        mState = StateGetFuelText;
        int[] bytes = new int[11];
        bytes[0] = 'O';
        bytes[1] = 'G';
        bytes[2] = 0x01;
        bytes[3] = 0x00;
        bytes[4] = 0x00;
        bytes[5] = 0x00;
        bytes[6] = 0x00;
        bytes[7] = 100;
        bytes[8] = 192;
        bytes[9] = (mFuelIDS & 0xFF);
        bytes[10] = ((mFuelIDS >> 8) & 0xFF);

        mCommandWriter.write(bytes);
    }

    /**
     * Reads 16-bit little-endian characters from byte 4 on, dropping an odd trailing byte, e.g.
     * 'H',0,'i',0 gives "Hi"; a reply of 5 bytes or fewer gives an empty name. Then adds three
     * items: the fuel name and the two fuel data floats stored earlier.
     */
    private void HandleGetFuelText(int[] bytes) {
        mFuel = "";
        for (int i = 4; i + 1 < bytes.length; i += 2) {
            int value = bytes[i] + bytes[i+1] * 256;
            char c = (char)value;
            mFuel += c;
        }
        // trim removes leading and trailing characters up to U+0020, so NUL or space padding at
        // either end is cut off.
        mFuel = mFuel.trim();

        MeasureItem m = new MeasureItem();
        m.ValueAsString = mFuel;
        m.UnitNumber = 0;
        m.UnitString = "";
        m.Ident = "";
        m.IdentName = mLocalizer.GetLocalizedString("Fuel");
        m.ZIV_ID = "6420";

        mMeasureItems.add(m);
        mIsDirty = true;

        m = new MeasureItem();
        m.ValueAsString = ValueHelper.ConvertFloatToString(fCO2max, 0xFF);
        m.UnitNumber = 0x82;
        m.UnitString = mLocalizer.GetUnitString(0x82);
        m.Ident = "";
        m.IdentName = mLocalizer.GetLocalizedString("CO2max");
        m.ZIV_ID = "3903";

        mMeasureItems.add(m);

        m = new MeasureItem();
        m.ValueAsString = ValueHelper.ConvertFloatToString(fO2Ref, 0xFF);
        m.UnitNumber = 0x82;
        m.UnitString = mLocalizer.GetUnitString(0x82);
        m.Ident = "";
        m.IdentName = mLocalizer.GetLocalizedString("O2Ref");
        m.ZIV_ID = "2803";

        mMeasureItems.add(m);
        mIsDirty = true;
    }

    /**
     * The 13-byte reading requests carry a four-byte selector after the command bytes; HCT, oil
     * derivative and smoke requests differ only in it, and the four smoke requests only in its
     * last byte (0x80 to 0x83).
     */
    private void GetHCT() {
        mState = StateGetHCT;
        int [] bytes = new int[13];
        bytes[0] = 'O';
        bytes[1] = 'G';
        bytes[2] = 0x01;
        bytes[3] = 0x00;
        bytes[4] = 0x00;
        bytes[5] = 0x00;
        bytes[6] = 0x00;
        bytes[7] = 0xf1;
        bytes[8] = 0xc0;
        bytes[9] = 0x08;
        bytes[10] = 0x01;
        bytes[11] = 0x00;
        bytes[12] = 0x80;

        mCommandWriter.write(bytes);
    }

    /**
     * The reading is the little-endian float at bytes 9..12. Values from -100 up to but not
     * including 200 are shown with 0 decimal digits; anything else shows "-". NaN also shows "-"
     * because every comparison with it is false.
     */
    private void HandleGetHCT(int[] bytes) {
        if (bytes.length < 13)
            return;

        int value = bytes[9] | bytes[10] << 8 | bytes[11] << 16  | bytes[12] << 24;
        float fValue = Float.intBitsToFloat(value);

        MeasureItem m = new MeasureItem();

        if ((fValue >= -100) && (fValue < 200)) {
            m.ValueAsString = ValueHelper.ConvertFloatToString(fValue, 0);
        }
        else {
            m.ValueAsString = "-";
        }
        m.UnitNumber = 1;
        m.UnitString = mLocalizer.GetUnitString(1);
        m.Ident = "";
        m.IdentName = mLocalizer.GetLocalizedString("HCT");
        m.ZIV_ID = "1401";

        mMeasureItems.add(m);
    }

    private void GetOilderivate() {
        mState = StateGetOilderivate;
        int [] bytes = new int[13];
        bytes[0] = 'O';
        bytes[1] = 'G';
        bytes[2] = 0x01;
        bytes[3] = 0x00;
        bytes[4] = 0x00;
        bytes[5] = 0x00;
        bytes[6] = 0x00;
        bytes[7] = 0xf1;
        bytes[8] = 0xc0;
        bytes[9] = 0x02;
        bytes[10] = 0x1b;
        bytes[11] = 0x00;
        bytes[12] = 0x80;

        mCommandWriter.write(bytes);
    }

    /**
     * Exactly 0.0 maps to the localized "no" with ZIVValue "1", and exactly 1.0 maps to "yes" with
     * "2". Any other value shows "-" and leaves ZIVValue as MeasureItem sets it.
     */
    private void HandleGetOilderivate(int[] bytes) {
        if (bytes.length < 13)
            return;

        int value = bytes[9] | bytes[10] << 8 | bytes[11] << 16  | bytes[12] << 24;
        float fValue = Float.intBitsToFloat(value);

        MeasureItem m = new MeasureItem();

        if (fValue == 0.0f) {
            m.ValueAsString = mLocalizer.GetLocalizedString("no");
            m.ZIVValue = "1";
        }
        else if (fValue == 1.0f) {
            m.ValueAsString = mLocalizer.GetLocalizedString("yes");
            m.ZIVValue = "2";
        }
        else {
            m.ValueAsString = "-";
        }

        m.UnitNumber = 0x63;
        m.UnitString = "";
        m.Ident = "";
        m.IdentName = mLocalizer.GetLocalizedString("OilDer");
        m.ZIV_ID = "6320";

        mMeasureItems.add(m);
    }

    private void GetSmokeNo1() {
        mState = StateGetSmokeNo1;
        int [] bytes = new int[13];
        bytes[0] = 'O';
        bytes[1] = 'G';
        bytes[2] = 0x01;
        bytes[3] = 0x00;
        bytes[4] = 0x00;
        bytes[5] = 0x00;
        bytes[6] = 0x00;
        bytes[7] = 0xf1;
        bytes[8] = 0xc0;
        bytes[9] = 0x01;
        bytes[10] = 0x1b;
        bytes[11] = 0x00;
        bytes[12] = 0x80;

        mCommandWriter.write(bytes);
    }

    /**
     * Same float decoding as the HCT reply. Values from 0 up to but not including 10 are shown
     * with 0 decimals, while others and NaN show "-"; e.g. 2.4f is in range and 10.0f is not.
     */
    private void HandleGetSmokeNo1(int[] bytes) {
        if (bytes.length < 13)
            return;

        int value = bytes[9] | bytes[10] << 8 | bytes[11] << 16 | bytes[12] << 24;
        float fValue = Float.intBitsToFloat(value);

        MeasureItem m = new MeasureItem();

        if ((fValue >= 0) && (fValue < 10)) {
            m.ValueAsString = ValueHelper.ConvertFloatToString(fValue, 0);
        }
        else {
            m.ValueAsString = "-";
        }
        m.UnitNumber = 0x63;
        m.UnitString = "";
        m.Ident = "";
        m.IdentName = mLocalizer.GetLocalizedString("SmokeNo1");
        m.ZIV_ID = "6020";

        mMeasureItems.add(m);
    }

    private void GetSmokeNo2() {
        mState = StateGetSmokeNo2;
        int [] bytes = new int[13];
        bytes[0] = 'O';
        bytes[1] = 'G';
        bytes[2] = 0x01;
        bytes[3] = 0x00;
        bytes[4] = 0x00;
        bytes[5] = 0x00;
        bytes[6] = 0x00;
        bytes[7] = 0xf1;
        bytes[8] = 0xc0;
        bytes[9] = 0x01;
        bytes[10] = 0x1b;
        bytes[11] = 0x00;
        bytes[12] = 0x81;

        mCommandWriter.write(bytes);
    }

    /**
     * Same decoding and range as HandleGetSmokeNo1; only the label and ZIV_ID differ.
     */
    private void HandleGetSmokeNo2(int[] bytes) {
        if (bytes.length < 13)
            return;

        int value = bytes[9] | bytes[10] << 8 | bytes[11] << 16 | bytes[12] << 24;
        float fValue = Float.intBitsToFloat(value);

        MeasureItem m = new MeasureItem();

        if ((fValue >= 0) && (fValue < 10)) {
            m.ValueAsString = ValueHelper.ConvertFloatToString(fValue, 0);
        }
        else {
            m.ValueAsString = "-";
        }
        m.UnitNumber = 0x63;
        m.UnitString = "";
        m.Ident = "";
        m.IdentName = mLocalizer.GetLocalizedString("SmokeNo2");
        m.ZIV_ID = "6120";

        mMeasureItems.add(m);
    }

    private void GetSmokeNo3() {
        mState = StateGetSmokeNo3;
        int [] bytes = new int[13];
        bytes[0] = 'O';
        bytes[1] = 'G';
        bytes[2] = 0x01;
        bytes[3] = 0x00;
        bytes[4] = 0x00;
        bytes[5] = 0x00;
        bytes[6] = 0x00;
        bytes[7] = 0xf1;
        bytes[8] = 0xc0;
        bytes[9] = 0x01;
        bytes[10] = 0x1b;
        bytes[11] = 0x00;
        bytes[12] = 0x82;

        mCommandWriter.write(bytes);
    }

    /**
     * Same decoding and range as HandleGetSmokeNo1; only the label and ZIV_ID differ.
     */
    private void HandleGetSmokeNo3(int[] bytes) {
        if (bytes.length < 13)
            return;

        int value = bytes[9] | bytes[10] << 8 | bytes[11] << 16 | bytes[12] << 24;
        float fValue = Float.intBitsToFloat(value);

        MeasureItem m = new MeasureItem();

        if ((fValue >= 0) && (fValue < 10)) {
            m.ValueAsString = ValueHelper.ConvertFloatToString(fValue, 0);
        }
        else {
            m.ValueAsString = "-";
        }
        m.UnitNumber = 0x63;
        m.UnitString = "";
        m.Ident = "";
        m.IdentName = mLocalizer.GetLocalizedString("SmokeNo3");
        m.ZIV_ID = "6220";

        mMeasureItems.add(m);
    }

    private void GetSmokeNoAvg() {
        mState = StateGetSmokeNoAvg;
        int [] bytes = new int[13];
        bytes[0] = 'O';
        bytes[1] = 'G';
        bytes[2] = 0x01;
        bytes[3] = 0x00;
        bytes[4] = 0x00;
        bytes[5] = 0x00;
        bytes[6] = 0x00;
        bytes[7] = 0xf1;
        bytes[8] = 0xc0;
        bytes[9] = 0x01;
        bytes[10] = 0x1b;
        bytes[11] = 0x00;
        bytes[12] = 0x83;

        mCommandWriter.write(bytes);
    }

    /**
     * Same decoding and range as HandleGetSmokeNo1; only the label and ZIV_ID differ.
     */
    private void HandleGetSmokeNoAvg(int[] bytes) {
        if (bytes.length < 13)
            return;

        int value = bytes[9] | bytes[10] << 8 | bytes[11] << 16 | bytes[12] << 24;
        float fValue = Float.intBitsToFloat(value);

        MeasureItem m = new MeasureItem();

        if ((fValue >= 0) && (fValue < 10)) {
            m.ValueAsString = ValueHelper.ConvertFloatToString(fValue, 0);
        }
        else {
            m.ValueAsString = "-";
        }
        m.UnitNumber = 0x63;
        m.UnitString = "";
        m.Ident = "";
        m.IdentName = mLocalizer.GetLocalizedString("SmokeMean");
        m.ZIV_ID = "6520";

        mMeasureItems.add(m);
    }

    /**
     * Reached after the HCT or smoke-average step, or directly from UpdateOnlineReader.
     */
    private void GetViewIdents() {
        mState = StateGetViewIdents;
        int[] bytes = new int[9];
        bytes[0] = 'O';
        bytes[1] = 'G';
        bytes[2] = 0x01;
        bytes[3] = 0x00;
        bytes[4] = 0x00;
        bytes[5] = 0x00;
        bytes[6] = 0x00;
        bytes[7] = 7;
        bytes[8] = 0xc0;

        mCommandWriter.write(bytes);
    }


    /**
     * The reply is read as 30-byte records, and a record is used only when its byte 6 is 1. Within
     * a record at offset k, all fields are little-endian: ident at 7..10, value float at 11..14,
     * unit at 15..16, decimal digits at 17 and name index at 30..31.
     */
    private void HandleGetViewIdents(int [] bytes) {

        // The response holds records of 30 values each
        int i_count = (bytes.length + 15) / 30;

        int j = 0;
        for (int i = 0; i < i_count;) {
            int k = i * 30;
            // Keeps reads inside the array, since a record at offset k reads up to index k+31. For
            // 95 bytes, offset 60 needs index 91, which is present.
            if (k + 31 >= bytes.length)
                break;
            if (bytes[k+6] == 1) {
                int ident = bytes[k+7] + (bytes[k+8] << 8) + (bytes[k+9] << 16) + (bytes[k+10] << 24);
                int unit = bytes[k+15] + (bytes[k+16] << 8);
                int decdigits = bytes[k+17];
                int identname = bytes[k+30] + (bytes[k+31] << 8);
                int value = bytes[k+11] | (bytes[k+12] << 8) | (bytes[k+13] << 16) | (bytes[k+14] << 24);
                float fValue = Float.intBitsToFloat(value);

                MeasureItem m = new MeasureItem();

                // An all-ones value (int -1) and raw values 0x80 to 0x85 are compared as integers,
                // not floats, and shown as "-". Any other value is formatted with the record's
                // decimal count.
                if (value == 0xFFFFFFFF)
                    m.ValueAsString = "-";
                else {
                    switch (value) {
                        case 0x80 :
                        case 0x81 :
                        case 0x82 :
                        case 0x83 :
                        case 0x84 :
                        case 0x85 :
                            m.ValueAsString = "-";
                            break;
                        default:
                            m.ValueAsString = ValueHelper.ConvertFloatToString(fValue, decdigits);
                            break;
                    }
                }
                m.UnitNumber = unit;
                m.UnitString = mLocalizer.GetUnitString(unit);
                m.Ident = Integer.toString(ident);
                // Placeholder name that keeps the name index after the comma; GetIdentString finds
                // items by the "???" prefix and parses this index to fetch the real text.
                m.IdentName = "???," + Integer.toString(identname);
                m.ZIV_ID = ValueHelper.GetZIV_ID(ident, unit);

                // Records whose ident is 0x80000000, or whose decimal text equals either listed
                // string, are dropped.
                if (ident != 0x80000000 && !(m.Ident.equalsIgnoreCase("80000000") || m.Ident.equalsIgnoreCase("I80000000") )) {
                    // An item with the same Ident text and unit gets only its value replaced,
                    // keeping any name already fetched. Otherwise the new item is inserted at
                    // index j, so new items keep the reply's order ahead of items added earlier.
                    boolean b_update = false;
                    for (int l = 0; l < mMeasureItems.size(); l++) {
                        if (mMeasureItems.get(l).Ident.equalsIgnoreCase(m.Ident)
                                && (mMeasureItems.get(l).UnitNumber == m.UnitNumber)) {
                            b_update = true;
                            mMeasureItems.get(l).ValueAsString = m.ValueAsString;
                            break;
                        }
                    }
                    if (!b_update) {
                        mMeasureItems.add(j, m);
                        j++;
                    }
                }
            }
            i++;
        }
    }

    /**
     * Sends a name request for the first item still labelled with a placeholder and returns true.
     * It returns false when none is left, which HandleResponse takes as the end of the chain. Each
     * reply replaces one placeholder, so repeated calls work through them one at a time.
     */
    private boolean GetIdentString() {
        for (int i = 0; i < mMeasureItems.size(); i++) {
            if (mMeasureItems.get(i).IdentName.startsWith("???")) {

                mState = StateGetIdentString;
                int [] bytes = new int[11];
                bytes[0] = 'O';
                bytes[1] = 'G';
                bytes[2] = 0x01;
                bytes[3] = 0x00;
                bytes[4] = 0x00;
                bytes[5] = 0x00;
                bytes[6] = 0x00;
                bytes[7] = 100;
                bytes[8] = 192;
                // The index after the comma was written by HandleGetViewIdents; it is sent low
                // byte first.
                int identIndex = Integer.parseInt(mMeasureItems.get(i).IdentName.split(",")[1]);
                // Remembers which item the coming reply belongs to.
                mItemIdent = i;
                bytes[9] = identIndex & 0xFF;
                bytes[10] = (identIndex >> 8) & 0xFF;

                mCommandWriter.write(bytes);
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes the same 16-bit character layout as the fuel text, without trimming, and stores it
     * as the name of the item picked by GetIdentString.
     */
    private void HandleGetIdentString(int[] bytes) {
        if (D)
            Log.i(TAG, "GetIdentString");

        String sIdentName = "";
        for (int i = 4; i + 1 < bytes.length; i += 2) {
            int value = bytes[i] + bytes[i + 1] * 256;
            char c = (char)value;
            sIdentName += c;
        }
        mMeasureItems.get(mItemIdent).IdentName = sIdentName;
        mIsDirty = true;
    }

    // ----------------------------------------------------------------------
    public Testo327(ITestoCommandWriter commandWriter, String languageCode) {
        // Starts with an empty item list, no pump activity and no error. The three-letter language
        // code is compared without case and mapped to the localizer's index, and unknown codes
        // fall back to the same index as ENG.
        mIsOnlineReadingComplete = false;

        mCommandWriter = commandWriter;

        mMeasureItems = new ArrayList<MeasureItem>();
        mIsDirty = false;
        mIsOnlineReadingComplete = false;

        mDeviceType = "testo 327-2";
        mSerialNumber = "";
        mIsOil = false;
        mFuel = "";

        mItemIdent = 0;

        mIsPumpRunning = false;
        mIsPumpCommandPending = false;

        mErrorState = CommunicationError.NoError;

        Log.i(TAG, "LanguageCode " + languageCode);

        // Both ISO 639-2 forms are accepted where they differ, e.g. GER and DEU, DUT and NLD.
        int l = 0;
        if (languageCode.equalsIgnoreCase("DEU") || languageCode.equalsIgnoreCase("GER")) {
            l = 0;
        } else if (languageCode.equalsIgnoreCase("FRA") || languageCode.equalsIgnoreCase("FRE")) {
            l = 2;
        } else if (languageCode.equalsIgnoreCase("ENG")) {
            l = 1;
        } else if (languageCode.equalsIgnoreCase("SPA")) {
            l = 3;
        } else if (languageCode.equalsIgnoreCase("ITA")) {
            l = 4;
        } else if (languageCode.equalsIgnoreCase("NLD") || languageCode.equalsIgnoreCase("DUT")) {
            l = 5;
        } else if (languageCode.equalsIgnoreCase("DAN")) {
            l = 9;
        } else if (languageCode.equalsIgnoreCase("SWE")) {
            l = 6;
        } else if (languageCode.equalsIgnoreCase("CZE") || languageCode.equalsIgnoreCase("CES")) {
            l = 7;
        } else if (languageCode.equalsIgnoreCase("HUN")) {
            l = 8;
        } else {
            l = 1;  // Default English
        }
        mLocalizer = new LocalizeTesto330FL(l);
    }

    // -------------------------------------------------------
    public void InitOnlineReader() {
        // Clears all items, then starts the full chain at the device type request; the replies
        // drive the rest through HandleResponse.
        mIsOnlineReadingComplete = false;
        mMeasureItems.clear();
        GetDeviceType(); // start the whole process
    }

    public void UpdateOnlineReader() {
        // Starts at the readings list only; device and fuel items stay, and readings already
        // present are updated in place rather than duplicated.
        mIsOnlineReadingComplete = false;
        GetViewIdents(); // start the whole process
    }

    /**
     * Sends a pump toggle deferred during the chain, now that TogglePump will write it.
     */
    private void setOnlineReadingComplete() {
        mIsOnlineReadingComplete = true;
        if (mIsPumpCommandPending) {
            mIsPumpCommandPending = false;
            TogglePump();
        }
    }

    /**
     * Each reply is dispatched by mState, the state set by the last request written; the handler
     * parses it and the next request is written at once. Handlers that reject a short reply still
     * let the chain advance.
     */
    public void HandleResponse(int[] rec) {
        if (D)
            Log.i(TAG, "handleResponse " + Integer.toString(rec.length));
        switch (mState) {
            case StateDeviceType:
                HandleGetDeviceType(rec);
                GetSerialNumber();
                break;
            case StateSerialNumber:
                HandleGetSerialNumber(rec);
                GetFirmwareVersion();
                break;
            case StateFirmwareVersion:
                HandleGetFirmwareVersion(rec);
                GetFuel();
                break;
            case StateGetFuel:
                HandleGetFuel(rec);
                GetFuelData();
                break;
            case StateGetFuelData:
                HandleGetFuelData(rec);
                GetFuelText();
                break;
            case StateGetFuelText:
                HandleGetFuelText(rec);
                GetHCT();
                break;
            case StateGetHCT:
                HandleGetHCT(rec);
                // Oil fuels take the oil-derivative and four smoke requests before the readings
                // list; other fuels go straight to it.
                if (mIsOil)
                    GetOilderivate();
                else
                    GetViewIdents();
                break;
            case StateGetOilderivate:
                HandleGetOilderivate(rec);
                GetSmokeNo1();
                break;
            case StateGetSmokeNo1:
                HandleGetSmokeNo1(rec);
                GetSmokeNo2();
                break;
            case StateGetSmokeNo2:
                HandleGetSmokeNo2(rec);
                GetSmokeNo3();
                break;
            case StateGetSmokeNo3:
                HandleGetSmokeNo3(rec);
                GetSmokeNoAvg();
                break;
            case StateGetSmokeNoAvg:
                HandleGetSmokeNoAvg(rec);
                GetViewIdents();
                break;
            case StateGetViewIdents:
                HandleGetViewIdents(rec);
                // Either a name request is now outstanding or, with no placeholder left, the chain
                // is complete.
                if (!GetIdentString())
                    setOnlineReadingComplete();
                break;
            case StateGetIdentString:
                HandleGetIdentString(rec);
                if (!GetIdentString())
                    setOnlineReadingComplete();
                break;
        }
    }
}
