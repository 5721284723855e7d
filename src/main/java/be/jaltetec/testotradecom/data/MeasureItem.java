package be.jaltetec.testotradecom.data;

/**
 * Class to store the measured value of the Testo with a reference to the type.
 */
public class MeasureItem {

    /**
     * Strings start empty rather than null, and UnitNumber defaults to 0.
     */
    public String ValueAsString = "";
    public String ZIVValue = "";
    public String UnitString = "";
    public String Ident = "";
    public String IdentName = "";
    public String ZIV_ID = "";
    public int UnitNumber;
}
