package be.jaltetec.testotradecom;

import java.util.HashMap;

/**
 * Names and unit texts for the values the Testo instruments report. Labels follow the language
 * number the instrument classes derive from the device language (1 English, 2 French, 5 Dutch; the
 * other numbers get English). Unit texts and ident names
 * are language-neutral. The ident and unit codes are the ones ValueHelper.GetZIV_ID maps to the
 * codes of AnalyzerDataCodes.
 */
public class LocalizeTesto330FL {

    private static final String[] KEYS = {
            "yes", "no", "DeviceType", "SerialNumber", "FirmwareVersion", "Fuel", "CO2max", "O2Ref",
            "HCT", "SmokeNo1", "SmokeNo2", "SmokeNo3", "SmokeMean", "SmokePump", "OilDer"};
    private static final String[] ENG = {
            "yes", "no", "Device type", "Serial number", "Firmware version", "Fuel", "CO2max", "O2 ref.",
            "Boiler temp.", "Smoke no. 1", "Smoke no. 2", "Smoke no. 3", "Smoke mean", "Smoke pump", "Oil derivative"};
    private static final String[] NLD = {
            "ja", "nee", "Toesteltype", "Serienummer", "Firmwareversie", "Brandstof", "CO2max", "O2 ref.",
            "Keteltemp.", "Roetgetal 1", "Roetgetal 2", "Roetgetal 3", "Roetgetal gemiddeld", "Roetpomp", "Olieafzetting"};
    private static final String[] FRA = {
            "oui", "non", "Type d'appareil", "Numéro de série", "Version firmware", "Combustible", "CO2max", "O2 réf.",
            "Temp. chaudière", "Indice de suie 1", "Indice de suie 2", "Indice de suie 3", "Indice de suie moyen", "Pompe à suie", "Dérivés d'huile"};

    private static final HashMap<Integer, String> UNITS = new HashMap<Integer, String>();
    private static final HashMap<Integer, String> IDENTS = new HashMap<Integer, String>();

    static {
        UNITS.put(0x01, "°C");
        UNITS.put(0x02, "°F");
        UNITS.put(0x17, "hPa");
        UNITS.put(0x18, "mbar");
        UNITS.put(0x19, "psi");
        UNITS.put(0x53, "mmWS");
        UNITS.put(0x82, "%");
        UNITS.put(0x83, "ppm");
        UNITS.put(0x85, "bar");
        UNITS.put(0x88, "mg/kWh");
        UNITS.put(0x89, "Pa");

        IDENTS.put(0x0101, "FT");
        IDENTS.put(0x0102, "AT");
        IDENTS.put(0x0103, "Instr. T");
        IDENTS.put(0x0107, "Battery T");
        IDENTS.put(0x0113, "FT mean");
        IDENTS.put(0x0114, "AT mean");
        IDENTS.put(0x0301, "Draught");
        IDENTS.put(0x0302, "Diff. pressure");
        IDENTS.put(0x0901, "O2");
        IDENTS.put(0x0902, "CO");
        IDENTS.put(0x0906, "NO");
        IDENTS.put(0x0909, "CO2");
        IDENTS.put(0x090C, "\u03BB");
        IDENTS.put(0x021282, "\u03BB");
        IDENTS.put(0x090D, "COundil");
        IDENTS.put(0x0916, "Poison index");
        IDENTS.put(0x0919, "CO2 amb.");
        IDENTS.put(0x0B01, "qA");
        IDENTS.put(0x020B02, "qA");
        IDENTS.put(0x0B02, "qA 25");
        IDENTS.put(0x020B05, "qA 25");
        IDENTS.put(0x0B03, "qR");
        IDENTS.put(0x020B06, "qR");
        IDENTS.put(0x0B07, "\u03B7");
        IDENTS.put(0x020B03, "\u03B7");
        IDENTS.put(0x0B08, "qA mean");
        IDENTS.put(0x020B08, "qA mean");
        IDENTS.put(0xFF01, "HCT");
        IDENTS.put(0xFF02, "Smoke no. 1");
        IDENTS.put(0xFF03, "Smoke no. 2");
        IDENTS.put(0xFF04, "Smoke no. 3");
        IDENTS.put(0xFF05, "Smoke mean");
        IDENTS.put(0xFF06, "Oil derivative");
        IDENTS.put(0x020920, "\u03B7 Hs");
        IDENTS.put(0x01020B03, "\u03B7 Hs");
        IDENTS.put(0x020B01, "qA+");
        IDENTS.put(0x020B04, "\u03B7+");
        IDENTS.put(0x01020B04, "\u03B7 Hs+");
        IDENTS.put(0x03000302, "P burner");
        IDENTS.put(0x04000302, "P static");
        IDENTS.put(0x05000302, "P dynamic");
    }

    private final String[] mLabels;

    public LocalizeTesto330FL(int language) {
        if (language == 5) mLabels = NLD;
        else if (language == 2) mLabels = FRA;
        else mLabels = ENG;
    }

    /**
     * The label for one of the keys above; an unknown key comes back unchanged.
     */
    public String GetLocalizedString(String key) {
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].equals(key)) return mLabels[i];
        }
        return key;
    }

    /**
     * The unit text for a Testo unit number, or "" for an unknown unit.
     */
    public String GetUnitString(int unit) {
        String s = UNITS.get(unit);
        return s == null ? "" : s;
    }

    /**
     * The ident as a number: the hex digits of an ident string such as "00000101", with an
     * optional leading "I". A string that is no hex number gives 0.
     */
    public int GetIdent2004(String ident) {
        if (ident == null) return 0;
        String s = ident.startsWith("I") || ident.startsWith("i") ? ident.substring(1) : ident;
        try {
            return (int) Long.parseLong(s, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The name of an ident string; an unknown ident is shown as the string itself.
     */
    public String GetIdentString(String ident) {
        String s = IDENTS.get(GetIdent2004(ident));
        return s == null ? ident : s;
    }

    /**
     * A fixed fuel of the instrument (ids from 90 on) by its number.
     */
    public String GetFuelString(int fuelId) {
        return GetLocalizedString("Fuel") + " " + fuelId;
    }
}
