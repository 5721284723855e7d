/*
 * Drives a request and reply exchange with a flue gas analyzer through an injected
 * ITestoCommandWriter, and turns the replies into a list of MeasureItem entries. Each Get method
 * writes one command and records in mState which reply it awaits. HandleResponse routes the next
 * reply to the matching Handle method and sends the following request, so only one request is ever
 * outstanding. InitOnlineReader clears the list and runs the full chain, from device type through
 * fuel data, user values and view idents to flue gas values, while UpdateOnlineReader refreshes
 * only the flue gas values. Unnamed items are then named one at a time from device text, and
 * mIsDirty flags list changes until GetMeasureItems is called.
 */
package be.jaltetec.testotradecom;

import android.util.Log;

import be.jaltetec.testotradecom.data.MeasureItem;
import be.jaltetec.testotradecom.interfaces.ITestoCommandWriter;
import be.jaltetec.testotradecom.interfaces.ITestoInstrument;

import java.util.ArrayList;

/**
 * Replies arrive as int arrays whose first four entries are treated as a header. Every handler
 * reads its payload from index 4 onward, and multi-byte numbers are stored low byte first.
 */
public class Testo330_2004 implements ITestoInstrument {
    private static final boolean D = true;
    private static final String TAG = "Testo";

    // datatypes
    private static final int TestoDeviceType = 0x85;
    private static final int TestoSerialNumber = 0x7f;
    private static final int TestoFirmwareVersion = 64;
    private static final int TestoGetFuelID = 0xb8;
    private static final int TestoGetFuelIDS = 0xb0;
    private static final int TestoGetUnicodeText = 0xb1;
    private static final int TestoGetFuelCoeff = 0xb9;
    private static final int TestoGetUserVals = 0xa2;
    private static final int TestoGetCountryVals = 0xc2;
    private static final int TestoGetSmokePumpNr = 0xb7;
    private static final int TestoMeasConfig = 2;
    private static final int TestoGetAllVisibleViewIdents = 0xa7;
    private static final int TestoMeasState = 0x53;
    private static final int TestoGetFluegasVals = 0x9c;

    /**
     * Sent as the second step of a pump change, after the reply to the TestoMeasConfig command
     * arrives.
     */
    private static final int TestoSetPublish = 0x30;

    // states
    private static final int StateDeviceType = 1;
    /**
     * States 1 to 9 and 20 to 23 follow the order of the online reading chain in HandleResponse,
     * while 100 to 102 belong to the pump commands.
     */
    private static final int StateSerialNumber = 2;
    private static final int StateFirmwareVersion = 3;
    private static final int StateGetFuel = 4;
    private static final int StateGetFuelIDS = 5;
    private static final int StateGetFuelText = 6;
    private static final int StateGetFuelCoeff = 7;
    private static final int StateSmokePumpNr = 8;
    private static final int StateUserVals = 9;
    private static final int StateViewIdents = 20;
    private static final int StateMeasState = 21;
    private static final int StateGetFlueGasVals = 22;
    private static final int StateGetIdentString = 23;

    private static final int StateStartPump = 100;
    private static final int StateStopPump = 101;
    /**
     * No case in HandleResponse handles this state. Replies received after a pump command finishes
     * are therefore ignored until a new read or pump call sets mState again.
     */
    private static final int StatePumpChanged = 102;

    /**
     * Which reply the next HandleResponse call is expected to carry; each request method sets it
     * just before writing its command.
     */
    private int mState;
    /**
     * Fuel identifier from the fuel ID reply. Its low byte is sent with the fuel text-ID and
     * coefficient requests.
     */
    private int mFuelID;
    /**
     * Text identifier for the fuel name, sent low byte then high byte with the unicode text
     * request.
     */
    private int mFuelIDS;
    private boolean mIsTesto340;

    private ArrayList<MeasureItem> mMeasureItems;
    private ITestoCommandWriter mCommandWriter;

    /**
     * True whenever mMeasureItems changed since GetMeasureItems last returned it.
     */
    private boolean mIsDirty;
    /**
     * Set when the second pump command is written, not when its reply arrives.
     */
    private boolean mIsPumpRunning;
    private String mDeviceType;
    private String mSerialNumber;
    private String mFuel;
    private LocalizeTesto330FL mLocalizer;
    /**
     * False while a read chain runs; set only when no item still waiting for its name remains.
     */
    private boolean mIsOnlineReadingComplete;
    /**
     * Taken from bit 0 of entry 68 of the fuel coefficient reply. It gates the smoke and oil items
     * in HandleGetUserVals, so the coefficient step must come before the user values step.
     */
    private boolean mIsOil;

    /**
     * Last measuring state read from the device. It starts at 0 and keeps its value between reads,
     * so UpdateOnlineReader chooses its command from the state seen in the last full read.
     */
    private int mMeasState;
    private int mNumberOfViewIdents;
    /**
     * Raw view ident reply, kept whole. Records of 12 entries start at index 4 and are searched by
     * GetIdentString.
     */
    private int[] mViewIdents;

    /**
     * Index in mMeasureItems of the item whose name request is pending.
     */
    private int mItemIdent;
    private CommunicationError mErrorState;

    /**
     * The device type text set here is a default until the device type reply replaces it. The
     * language code is matched case-insensitively, with several languages accepting two spellings;
     * for example "fre" gives 2 and "dut" gives 5.
     */
    public Testo330_2004(ITestoCommandWriter commandWriter, String languageCode, boolean isTesto340) {
        mCommandWriter = commandWriter;
        mMeasureItems = new ArrayList<>();
        mIsDirty = false;
        mIsOnlineReadingComplete = false;
        mIsOil = false;
        mIsPumpRunning = false;
        mDeviceType = "testo 330 (2004)";
        mSerialNumber = "";
        mFuel = "";
        mIsTesto340 = isTesto340;
        mErrorState = CommunicationError.NoError;

        Log.i(TAG, "LanguageCode " + languageCode);

        int lang = 0;
        if (languageCode.equalsIgnoreCase("DEU") || languageCode.equalsIgnoreCase("GER")) {
            lang = 0;
        } else if (languageCode.equalsIgnoreCase("FRA") || languageCode.equalsIgnoreCase("FRE")) {
            lang = 2;
        } else if (languageCode.equalsIgnoreCase("ENG")) {
            lang = 1;
        } else if (languageCode.equalsIgnoreCase("SPA")) {
            lang = 3;
        } else if (languageCode.equalsIgnoreCase("ITA")) {
            lang = 4;
        } else if (languageCode.equalsIgnoreCase("NLD") || languageCode.equalsIgnoreCase("DUT")) {
            lang = 5;
        } else if (languageCode.equalsIgnoreCase("DAN")) {
            lang = 9;
        } else if (languageCode.equalsIgnoreCase("SWE")) {
            lang = 6;
        } else if (languageCode.equalsIgnoreCase("CZE") || languageCode.equalsIgnoreCase("CES")) {
            lang = 7;
        } else if (languageCode.equalsIgnoreCase("HUN")) {
            lang = 8;
        } else {
            // Codes not listed above get the same index as "ENG".
            lang = 1;
        }
        mLocalizer = new LocalizeTesto330FL(lang);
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
     * Reading the list clears the dirty flag. The returned list is the live field that later
     * replies keep changing.
     */
    @Override
    public ArrayList<MeasureItem> GetMeasureItems() {
        mIsDirty = false;
        return mMeasureItems;
    }

    @Override
    public String getDeviceName() {
        return mDeviceType + " " + mSerialNumber;
    }

    @Override
    public String getFuel() {
        return mFuel;
    }

    @Override
    public void StartPump() {
        mState = StateStartPump;

        int[] commandarray = {TestoMeasConfig, 4, 0, 0, 0};
        mCommandWriter.write(commandarray);

    }

    /**
     * Sends the publish command with 2 as its fourth entry and moves to StatePumpChanged, whose
     * replies are ignored.
     */
    private void HandleStartPump() {
        mState = StatePumpChanged;

        int[] commandarray = {TestoSetPublish, 2, 4, 2, 0, 0};
        mCommandWriter.write(commandarray);
        mIsPumpRunning = true;
    }

    @Override
    public void StopPump() {
        mState = StateStopPump;

        int[] commandarray = {TestoMeasConfig, 4, 0, 0, 0};
        mCommandWriter.write(commandarray);
    }

    /**
     * Works like HandleStartPump but uses 3 as the fourth entry and clears the running flag.
     */
    private void HandleStopPump() {
        mState = StatePumpChanged;

        int[] commandarray = {TestoSetPublish, 2, 4, 3, 0, 0};
        mCommandWriter.write(commandarray);
        mIsPumpRunning = false;
    }

    @Override
    public boolean IsPumpRunning() {

        return mIsPumpRunning;
    }

    private void GetDeviceType()
    {
        mState = StateDeviceType;

        int[] commandarray = {TestoDeviceType};
        mCommandWriter.write(commandarray);
    }

    /**
     * Accepts only a reply of exactly 5 entries. Any other length adds no item, though
     * HandleResponse still moves on to the serial number. Code 1 names a 340 or a 330-1 depending
     * on the constructor flag, and any code outside 1 to 6 gives the generic 330 name.
     */
    private void HandleGetDeviceType(int[] data)
    {
        if (data.length != 5) {
            return;
        }
        MeasureItem NewValue = new MeasureItem();

        switch (data[4]) {
            case 1:
                if (mIsTesto340) {
                    NewValue.ValueAsString = "testo 340";
                } else {
                    NewValue.ValueAsString = "testo 330-1";
                }
                break;
            case 2:
                NewValue.ValueAsString = "testo 330-2";
                break;
            case 3:
                NewValue.ValueAsString = "testo 330-3";
                break;
            case 4:
                NewValue.ValueAsString = "testo 335";
                break;
            case 5:
                NewValue.ValueAsString = "testo 330-1 LL";
                break;
            case 6:
                NewValue.ValueAsString = "testo 330-2 LL";
                break;
            default:
                NewValue.ValueAsString = "testo 330";
                break;
        }
        NewValue.UnitNumber = 0;
        NewValue.UnitString = "";
        NewValue.Ident = "";
        NewValue.IdentName = mLocalizer.GetLocalizedString("DeviceType");
        NewValue.ZIV_ID = "9000";

        mMeasureItems.add(NewValue);
        mIsDirty = true;

        // Kept so that getDeviceName reports the detected model instead of the default.
        mDeviceType = NewValue.ValueAsString;
    }

    private void GetSerialNumber() {
        mState = StateSerialNumber;

        int[] commandarray = {TestoSerialNumber};
        mCommandWriter.write(commandarray);
    }

    /**
     * Needs exactly 8 entries. Entries 4 to 7 form a little-endian number shown in decimal and
     * left-padded with zeros to at least eight digits. For example 57, 48, 0, 0 gives 57 + 48 ×
     * 256 = 12345, shown as "00012345".
     */
    private void HandleGetSerialNumber(int[] data)
    {
        if (data.length != 8) {
            return;
        }
        String strSerial = Integer.toString(data[4] + data[5] * 256 + data[6] * 65536 + data[7] * 16777216);
        while (strSerial.length() < 8) {
            strSerial = "0" + strSerial;
        }
        MeasureItem NewValue = new MeasureItem();
        NewValue.ValueAsString = strSerial;
        NewValue.UnitNumber = 0;
        NewValue.UnitString = "";
        NewValue.Ident = "";
        NewValue.IdentName = mLocalizer.GetLocalizedString("SerialNumber");
        NewValue.ZIV_ID = "9200";

        mMeasureItems.add(NewValue);
        mIsDirty = true;

        mSerialNumber = strSerial;
    }

    private void GetFirmwareVersion() {
        mState = StateFirmwareVersion;

        int[] commandarray = {TestoFirmwareVersion};
        mCommandWriter.write(commandarray);
    }

    /**
     * Needs at least 8 entries. Entry 7 becomes the major part and entry 6 the minor part, both
     * written in hex, with the minor part padded to two digits. For example 1 and 5 give "1.05",
     * while 1 and 0x12 give "1.12".
     */
    private void HandleGetFirmwareVersion(int[] data) {
        if (data.length < 8) {
            return;
        }
        String strVersion = Integer.toHexString(data[7]) + ".";
        if (data[6] < 16) {
            strVersion = strVersion + "0" + Integer.toHexString(data[6]);
        } else {
            strVersion = strVersion + Integer.toHexString(data[6]);
        }
        Log.i(TAG, "Firmware version " + strVersion);

        MeasureItem NewValue = new MeasureItem();
        NewValue.ValueAsString = strVersion;
        NewValue.UnitNumber = 0;
        NewValue.UnitString = "";
        NewValue.Ident = "";
        NewValue.IdentName = mLocalizer.GetLocalizedString("FirmwareVersion");
        NewValue.ZIV_ID = "9100";

        mMeasureItems.add(NewValue);
        mIsDirty = true;
    }

    private void GetFuel() {
        mState = StateGetFuel;

        int[] commandarray = {TestoGetFuelID};
        mCommandWriter.write(commandarray);
    }

    /**
     * A reply shorter than 5 entries keeps the previous fuel ID, which the next two requests then
     * use.
     */
    private void HandleGetFuel(int[] data) {
        if (data.length < 5) {
            return;
        }

        mFuelID = data[4];
    }

    private void GetFuelIDS() {
        mState = StateGetFuelIDS;

        int[] commandarray = {TestoGetFuelIDS, mFuelID & 0xff};

        mCommandWriter.write(commandarray);
    }

    /**
     * Combines entries 4 and 5 low byte first. For example 0x10 and 0x02 give 0x0210, which
     * GetFuelText splits back into the same two bytes.
     */
    private void HandleGetFuelIDS(int[] data) {
        if (data.length < 6) {
            return;
        }

        mFuelIDS = data[4] + data[5] * 256;
    }

    private void GetFuelText() {
        mState = StateGetFuelText;

        int[] commandarray = {TestoGetUnicodeText, mFuelIDS & 0xff,
                (mFuelIDS >> 8) & 0xff};
        mCommandWriter.write(commandarray);
    }

    /**
     * Decodes the payload as 16-bit characters, low byte first, from index 4: entries 0x41 and
     * 0x00 give "A". A reply with only the four header entries gives an empty fuel name, which is
     * still added as an item.
     */
    private void HandleGetFuelText(int[] data) {
        mFuel = "";
        String strtemp2 = "";
        int i4;
        for (i4 = 4; i4 < data.length; i4 = i4 + 2) {
            char c2 = (char) (data[i4 + 1] * 256 + data[i4]);
            strtemp2 += c2;
        }
        mFuel = strtemp2;

        MeasureItem NewValue = new MeasureItem();
        NewValue.ValueAsString = mFuel;
        NewValue.UnitNumber = 0;
        NewValue.UnitString = "";
        NewValue.Ident = "";
        NewValue.IdentName = mLocalizer.GetLocalizedString("Fuel");
        NewValue.ZIV_ID = "6420";

        mMeasureItems.add(NewValue);
        mIsDirty = true;
    }

    private void GetFuelCoeff() {
        mState = StateGetFuelCoeff;

        int[] commandarray = {TestoGetFuelCoeff, mFuelID & 0xff};
        mCommandWriter.write(commandarray);
    }

    /**
     * Needs at least 69 entries. Entries 4 to 7 and 8 to 11 are each assembled low byte first and
     * reinterpreted as IEEE 754 floats, giving the CO2 max and O2 reference items. A short reply
     * leaves mIsOil as it was, which is false unless an earlier read set it.
     */
    private void HandleGetFuelCoeff(int[] data) {
        if (data.length < 69) {
            return;
        }
        float fCO2Max = java.lang.Float.intBitsToFloat((data[7] << 24) | (data[6] << 16) | (data[5] << 8) | (data[4]));
        // 255 is passed as the decimal count here, whereas the user and flue gas values pass the
        // count taken from the reply.
        String strCO2Max = ValueHelper.ConvertFloatToString(fCO2Max, 255);

        MeasureItem NewValue1 = new MeasureItem();
        NewValue1.ValueAsString = strCO2Max;
        NewValue1.UnitNumber = 130;
        NewValue1.UnitString = mLocalizer.GetUnitString(NewValue1.UnitNumber);
        NewValue1.Ident = "";
        NewValue1.IdentName = mLocalizer.GetLocalizedString("CO2max");
        NewValue1.ZIV_ID = "3903";   //CO2 max Wert;

        mMeasureItems.add(NewValue1);

        float fO2Ref = java.lang.Float.intBitsToFloat((data[11] << 24) | (data[10] << 16) | (data[9] << 8) | (data[8]));
        String strO2Ref = ValueHelper.ConvertFloatToString(fO2Ref, 255);

        MeasureItem NewValue2 = new MeasureItem();
        NewValue2.ValueAsString = strO2Ref;
        NewValue2.UnitNumber = 130;
        NewValue2.UnitString = mLocalizer.GetUnitString(NewValue2.UnitNumber);
        NewValue2.Ident = "";
        NewValue2.IdentName = mLocalizer.GetLocalizedString("O2Ref");
        NewValue2.ZIV_ID = "2803";

        mMeasureItems.add(NewValue2);
        mIsOil = ((data[68] & 0x1) == 0x1);

        mIsDirty = true;
    }

    private void GetSmokePumpNr() {
        Log.i(TAG, "GetSmokePumNr");

        mState = StateSmokePumpNr;

        int[] commandarray = {TestoGetSmokePumpNr};
        mCommandWriter.write(commandarray);
    }

    /**
     * Decodes 16-bit little-endian characters from index 4, as the fuel text handler does, and
     * trims surrounding whitespace before storing.
     */
    private void HandleGetSmokePumpNr(int[] data) {
        String strtemp = "";
        int i3;
        for (i3 = 4; i3 < data.length; i3 = i3 + 2) {
            char c = (char) (data[i3 + 1] * 256 + data[i3]);
            strtemp += c;
        }

        MeasureItem NewValue = new MeasureItem();
        NewValue.ValueAsString = strtemp.trim();
        NewValue.UnitNumber = 0;
        NewValue.UnitString = "";
        NewValue.Ident = "";
        NewValue.IdentName = mLocalizer.GetLocalizedString("SmokePump");
        NewValue.ZIV_ID = "9300";

        mMeasureItems.add(NewValue);
        mIsDirty = true;
    }

    private void GetUserVals() {
        mState = StateUserVals;

        int[] commandarray = {TestoGetUserVals};
        mCommandWriter.write(commandarray);
    }

    /**
     * The payload after the header is split into 15-entry records, and leftover entries are
     * ignored: a 34-entry reply gives (34 − 4) / 15 = 2 records. Within each record, relative to
     * position = i × 15, offsets 4 and 5 hold the ident, 8 to 11 the float bits, 12 and 13 the
     * unit, and 14 the decimal count.
     */
    private void HandleGetUserVals(int[] data) {
        int nrValueItems = (data.length - 4) / 15;
        for (int i = 0; i < nrValueItems; i++) {
            int position = i * 15;
            int iFloatValue = (data[position + 11] << 24) | (data[position + 10] << 16) | (data[position + 9] << 8) | data[position + 8];
            float fValue = java.lang.Float.intBitsToFloat(iFloatValue);
            int iUnit = data[position + 12] + data[position + 13] * 256;
            int iIdent = (data[position + 4]) + (data[position + 5] * 256);
            int iDec = data[position + 14];
            String strValue;

            // All bits set (-1) and the raw bit patterns 128 to 133 are shown as "-" instead of
            // being converted. Other values are shown only when strictly between -10000 and 10000.
            if (iFloatValue == -1) {
                strValue = "-";
            } else {
                switch (iFloatValue) {
                    case 128:
                    case 129:
                    case 130:
                    case 131:
                    case 132:
                    case 133:
                        strValue = "-";
                        break;
                    default:
                        if (fValue > -10000 && fValue < 10000) {
                            strValue = ValueHelper.ConvertFloatToString(fValue, iDec);
                        } else {
                            strValue = "-";
                        }
                        break;
                }
            }

            MeasureItem NewValue = new MeasureItem();
            NewValue.ValueAsString = strValue;
            NewValue.UnitNumber = iUnit;
            NewValue.UnitString = "";
            if (iUnit > 0) {
                NewValue.UnitString = mLocalizer.GetUnitString(iUnit);
            }
            NewValue.Ident = Integer.toString(iIdent);
            NewValue.IdentName = "";

            // Only idents 0xff01 to 0xff06 become items. The HCT item is always added, with a
            // ZIV_ID only when the unit is 1 or 2; the other five are added only for oil fuel. Any
            // other ident is just logged.
            switch (iIdent) {
                case 0xff01:
                    NewValue.IdentName = mLocalizer.GetLocalizedString("HCT");
                    if (iUnit == 1) {
                        NewValue.ZIV_ID = "1401";
                    }
                    if (iUnit == 2) {
                        NewValue.ZIV_ID = "1402";
                    }
                    mMeasureItems.add(NewValue);
                    break;
                case 0xff02:
                    if (mIsOil) {
                        NewValue.IdentName = mLocalizer.GetLocalizedString("SmokeNo1");
                        NewValue.ZIV_ID = "6020";

                        mMeasureItems.add(NewValue);
                    }
                    break;
                case 0xff03:
                    if (mIsOil) {
                        NewValue.IdentName = mLocalizer.GetLocalizedString("SmokeNo2");
                        NewValue.ZIV_ID = "6120";

                        mMeasureItems.add(NewValue);
                    }
                    break;
                case 0xff04:
                    if (mIsOil) {
                        NewValue.IdentName = mLocalizer.GetLocalizedString("SmokeNo3");
                        NewValue.ZIV_ID = "6220";

                        mMeasureItems.add(NewValue);
                    }
                    break;
                case 0xff05:
                    if (mIsOil) {
                        NewValue.IdentName = mLocalizer.GetLocalizedString("SmokeMean");
                        NewValue.ZIV_ID = "6520";

                        mMeasureItems.add(NewValue);
                    }
                    break;
                // The value text is mapped by its first character: "0" gives the localized "no"
                // with ZIVValue 1, and "1" gives "yes" with 2. Anything else, including "-", gives
                // "-" with 0.
                case 0xff06:
                    if (mIsOil) {
                        NewValue.ZIVValue = "0";
                        NewValue.ZIV_ID = "6320";
                        if (strValue.startsWith("0")) {
                            NewValue.ValueAsString = mLocalizer.GetLocalizedString("no");
                            NewValue.ZIVValue = "1";
                        } else if (strValue.startsWith("1")) {
                            NewValue.ValueAsString = mLocalizer.GetLocalizedString("yes");
                            NewValue.ZIVValue = "2";
                        } else {
                            NewValue.ValueAsString = "-";
                        }

                        NewValue.IdentName = mLocalizer.GetLocalizedString("OilDer");

                        mMeasureItems.add(NewValue);
                    }
                    break;
            }
            Log.i(TAG, "UserIdents " + Integer.toString(i) + " ident " + Integer.toHexString(iIdent) + " value " + strValue);
        }
        mIsDirty = true;
    }

    /**
     * The request carries four parameter entries after the command code. The reply is only stored,
     * not turned into items.
     */
    private void GetViewIdents() {
        Log.i(TAG, "GetViewIdents");

        mState = StateViewIdents;

        int[] commandarray = {TestoGetAllVisibleViewIdents, 2, 0, 0, 0};
        mCommandWriter.write(commandarray);
    }

    /**
     * The count is (length − 4) / 12 records, so a 40-entry reply gives 3. Anything under 16
     * entries gives 0, which makes GetIdentString request text ID 0.
     */
    private void HandleGetViewIdents(int[] data) {
        Log.i(TAG, "HandleGetViewIdents");

        mViewIdents = data;
        mNumberOfViewIdents = (data.length - 4) / 12;
    }

    private void GetMeasState() {
        mState = StateMeasState;

        int[] commandarray = {TestoMeasState};
        mCommandWriter.write(commandarray);
    }

    /**
     * Accepts only a reply of exactly 8 entries; otherwise mMeasState keeps its earlier value.
     */
    private void HandleGetMeasState(int[] data) {
        Log.i(TAG, "HandleGetMeasState");
        if ((data.length != 8)) {
            return;
        }
        mMeasState = data[4];
    }

    /**
     * A measuring state of 4 selects the flue gas value command, and any other state selects the
     * country value command. Both replies go through HandleGetAllFluegasVals.
     */
    private void GetAllFlueGasVals() {
        Log.i(TAG, "GetAllFlueGasVals");

        mState = StateGetFlueGasVals;

        int[] commandarray = new int[1];
        if (mMeasState == 4) {
            commandarray[0] = TestoGetFluegasVals;
        } else {
            commandarray[0] = TestoGetCountryVals;
        }
        mCommandWriter.write(commandarray);
    }

    /**
     * Uses the same 15-entry record layout as HandleGetUserVals, but keeps every record, with no
     * ±10000 range check and no ident filter.
     */
    private void HandleGetAllFluegasVals(int[] data) {
        Log.i(TAG, "HandleGetAllFlueGasVals");

        int nrValueItems = (data.length - 4) / 15;
        int newMeasureItemsIndex = 0;
        for (int i = 0; i < nrValueItems; i++) {
            Log.i(TAG, "FlueGasVals " + Integer.toString(i));
            int position = i * 15;
            int iFloatValue = (data[position + 11] << 24) | (data[position + 10] << 16) | (data[position + 9] << 8) | data[position + 8];
            float fValue = java.lang.Float.intBitsToFloat(iFloatValue);
            int iUnit = data[position + 12] + data[position + 13] * 256;
            int iIdent = (data[position + 4]) + (data[position + 5] * 256);
            int iDec = data[position + 14];

            MeasureItem NewValue = new MeasureItem();
            if (iFloatValue == -1) {
                NewValue.ValueAsString = "-";
            } else {
                switch (iFloatValue) {
                    case 128:
                    case 129:
                    case 130:
                    case 131:
                    case 132:
                    case 133:
                        NewValue.ValueAsString = "-";
                        break;
                    default:
                        NewValue.ValueAsString = ValueHelper.ConvertFloatToString(fValue, iDec);
                        break;
                }
            }
            NewValue.UnitNumber = iUnit;
            NewValue.UnitString = mLocalizer.GetUnitString(iUnit);
            NewValue.Ident = Integer.toString(iIdent);
            // The "???" name marks the item for GetIdentString, which replaces it with the
            // device's text.
            NewValue.IdentName = "???";
            NewValue.ZIV_ID = ValueHelper.GetZIV_ID(iIdent, iUnit);

            // update an existing item with the same ident and unit, otherwise insert the new one in front
            boolean found = false;
            // Matching compares the decimal ident text and the unit number. A record that shares
            // both with an earlier item, such as a user value, only refreshes that item's value
            // and keeps its name and ZIV data.
            for (int j = 0; j < mMeasureItems.size(); j++) {
                if (mMeasureItems.get(j).Ident.equalsIgnoreCase(NewValue.Ident) && mMeasureItems.get(j).UnitNumber == NewValue.UnitNumber) {
                    mMeasureItems.get(j).ValueAsString = NewValue.ValueAsString;
                    found = true;
                    break;
                }
            }
            // New items are inserted at increasing indices from 0, so they come before the info
            // items, in reply order: three new records on a first read land at indices 0, 1 and 2.
            // On an update the items already exist, so only values change and no names are
            // requested again.
            if (!found) {
                mMeasureItems.add(newMeasureItemsIndex, NewValue);
                newMeasureItemsIndex++;
            }
        }
        mIsDirty = true;
    }

    /**
     * Finds the first item still named "???" and looks up its ident in the view ident records,
     * reading the ident at offsets 4 and 5 and the text ID at offsets 12 and 13. It then requests
     * that text; if no record matches, text ID 0 is requested. Returns false when every item has a
     * name, which HandleResponse takes as the end of the read.
     */
    private boolean GetIdentString() {
        for (int i = 0; i < mMeasureItems.size(); i++) {
            if ((mMeasureItems.get(i).IdentName.equalsIgnoreCase("???"))) {
                Log.i(TAG, "GetUnicodeText");

                int iIdent = Integer.parseInt(mMeasureItems.get(i).Ident);
                int unicodeID = 0;
                for (int j = 0; j < mNumberOfViewIdents; j++) {
                    int position = j * 12;
                    if (iIdent == (mViewIdents[position + 4]) + (mViewIdents[position + 5] * 256)) {
                        unicodeID = mViewIdents[position + 12] + mViewIdents[position + 13] * 256;
                        break;
                    }
                }
                // Remembered so the reply handler knows which item to rename; only one name is
                // fetched per round trip.
                mItemIdent = i;
                mState = StateGetIdentString;

                int[] commandarray = {TestoGetUnicodeText, unicodeID & 0xff,
                        (unicodeID >> 8) & 0xff};
                mCommandWriter.write(commandarray);
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes 16-bit little-endian characters from index 4 and stores them as the remembered
     * item's name. This removes its "???" marker, so the next search moves on to the following
     * item.
     */
    private void HandleGetIdentString(int[] data) {
        Log.i(TAG, "GetIdentString");

        String strtemp2 = "";
        int i4 = 0;
        for (i4 = 4; i4 < data.length; i4 = i4 + 2) {
            char c2 = (char) (data[i4 + 1] * 256 + data[i4]);
            strtemp2 += c2;
        }
        mMeasureItems.get(mItemIdent).IdentName = strtemp2;
        mIsDirty = true;
    }

    @Override
    public void InitOnlineReader() {

        mIsOnlineReadingComplete = false;
        mMeasureItems.clear();
        GetDeviceType();
    }

    @Override
    public void UpdateOnlineReader() {

        mIsOnlineReadingComplete = false;
        GetAllFlueGasVals();
    }

    @Override
    public void HandleResponse(int[] data)
    {
        Log.i(TAG, "handleResponse " + Integer.toString(data.length));
        switch (mState) {
            case StateStartPump:
                HandleStartPump();
                break;
            case StateStopPump:
                HandleStopPump();
                break;
            case StateDeviceType:
                HandleGetDeviceType(data);
                GetSerialNumber();
                break;
            case StateSerialNumber:
                HandleGetSerialNumber(data);
                GetFirmwareVersion();
                break;
            case StateFirmwareVersion:
                HandleGetFirmwareVersion(data);
                GetFuel();
                break;
            case StateGetFuel:
                HandleGetFuel(data);
                GetFuelIDS();
                break;
            case StateGetFuelIDS:
                HandleGetFuelIDS(data);
                GetFuelText();
                break;
            case StateGetFuelText:
                HandleGetFuelText(data);
                GetFuelCoeff();
                break;
            case StateGetFuelCoeff:
                HandleGetFuelCoeff(data);
                GetSmokePumpNr();
                break;
            case StateSmokePumpNr:
                HandleGetSmokePumpNr(data);
                GetUserVals();
                break;
            case StateUserVals:
                HandleGetUserVals(data);
                GetViewIdents();
                break;
            case StateViewIdents:
                HandleGetViewIdents(data);
                GetMeasState();
                break;
            case StateMeasState:
                HandleGetMeasState(data);
                GetAllFlueGasVals();
                break;
            case StateGetFlueGasVals:
                HandleGetAllFluegasVals(data);
                // Names are requested while any item is still unnamed; the completion flag is set
                // only once GetIdentString finds none.
                if (GetIdentString()) {
                    break;
                }
                mIsOnlineReadingComplete = true;
                break;
            case StateGetIdentString:
                HandleGetIdentString(data);
                if (GetIdentString()) {
                    break;
                }
                mIsOnlineReadingComplete = true;
                break;
        }
    }
}
