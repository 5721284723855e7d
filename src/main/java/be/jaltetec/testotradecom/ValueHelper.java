/*
 * Helpers for displaying instrument values: one formats a float with two decimals and the default
 * locale's decimal separator, the other maps an ident code plus a ziv code to a four-digit string,
 * or to the empty string when no pair matches.
 */
package be.jaltetec.testotradecom;

import java.text.DecimalFormatSymbols;

public class ValueHelper {
    /*
         * converts float value to string
         * */
    public static String ConvertFloatToString(float value, int numDigits) {
        int temp;
        String tempFormat;

        // get the used decimal separator
        DecimalFormatSymbols s = new DecimalFormatSymbols();
        char decSep = s.getDecimalSeparator();

        // build the string
        if (value < 0) {
            // Works on the absolute value so rounding is symmetric; -0.004 rounds to 0 and prints
            // as -0.00.
            temp = (int) (-value * 100.0F + 0.5);
            tempFormat = Integer.toString(temp % 100);
            // Pads the hundredths to two digits, so 0.05 gives 5 and prints as 0.05 rather than
            // 0.5.
            while (tempFormat.length() < 2) {
                tempFormat = "0" + tempFormat;
            }
            return "-" + Integer.toString(temp / 100) + decSep + tempFormat;
        }
        else {
            temp = (int) (value * 100 + 0.5);
            tempFormat = Integer.toString(temp % 100);
            while (tempFormat.length() < 2) {
                tempFormat = "0" + tempFormat;
            }
            return Integer.toString(temp / 100) + decSep + tempFormat;
        }
    }

    /*
             * convert identcode to the ziv
             * */
    public static String GetZIV_ID(int identcode, int ziv) {
        //combine testo ident code with sensor ziv
        String strZIV = "";
        // Some labels exceed 16 bits, such as 0x021282 or 0x01020B03, and share a branch with a
        // shorter code, giving the same result.
        switch (identcode) {
            // Here and in the next five cases only ziv 0x01 and 0x02 produce a value.
            case 0x0101:
                if (ziv == 0x01) strZIV = "1101";
                else if (ziv == 0x02) strZIV = "1102";
                break;
            case 0x0102:
                if (ziv == 0x01) strZIV = "1001";
                else if (ziv == 0x02) strZIV = "1002";
                break;
            case 0x0103:
                if (ziv == 0x01) strZIV = "1201";
                else if (ziv == 0x02) strZIV = "1202";
                break;
            case 0x0107:
                if (ziv == 0x01) strZIV = "1301";
                else if (ziv == 0x02) strZIV = "1302";
                break;
            case 0x0113:
                if (ziv == 0x01) strZIV = "1601";
                else if (ziv == 0x02) strZIV = "1602";
                break;
            case 0x0114:
                if (ziv == 0x01) strZIV = "1501";
                else if (ziv == 0x02) strZIV = "1502";
                break;
            // Ziv 0x17 and 0x18 give the same string; any unlisted ziv leaves the result empty.
            case 0x0301:
                if (ziv == 0x17) strZIV = "4010";
                else if (ziv == 0x18) strZIV = "4010";
                else if (ziv == 0x19) strZIV = "4012";
                else if (ziv == 0x53) strZIV = "4013";
                else if (ziv == 0x89) strZIV = "4011";
                else if (ziv == 0x85) strZIV = "4014";
                break;
            case 0x0302:
                if (ziv == 0x17) strZIV = "4310";
                else if (ziv == 0x18) strZIV = "4310";
                else if (ziv == 0x19) strZIV = "4312";
                else if (ziv == 0x53) strZIV = "4313";
                else if (ziv == 0x89) strZIV = "4311";
                else if (ziv == 0x85) strZIV = "4314";
                break;
            // Through 0x091F, ziv 0x82, 0x83 or 0x88 select the result where listed, while 0x090C
            // and 0x0916 return a fixed string for any ziv.
            case 0x0901:
                if (ziv == 0x82) strZIV = "2003";
                break;
            case 0x0902:
                if (ziv == 0x82) strZIV = "2203";
                else if (ziv == 0x83) strZIV = "2204";
                else if (ziv == 0x88) strZIV = "2217";
                break;
            case 0x0903:
                if (ziv == 0x82) strZIV = "2703";
                else if (ziv == 0x83) strZIV = "2704";
                break;
            case 0x0906:
                if (ziv == 0x82) strZIV = "2103";
                else if (ziv == 0x83) strZIV = "2104";
                break;
            case 0x0907:
                if (ziv == 0x82) strZIV = "2403";
                else if (ziv == 0x83) strZIV = "2404";
                break;
            case 0x0909:
                if (ziv == 0x82) strZIV = "2603";
                else if (ziv == 0x83) strZIV = "2604";
                break;
            case 0x090C:
            case 0x021282:
                return "5121";
            case 0x090D:
                if (ziv == 0x82) strZIV = "3303";
                else if (ziv == 0x83) strZIV = "3304";
                break;
            case 0x090E:
                if (ziv == 0x82) strZIV = "2503";
                else if (ziv == 0x83) strZIV = "2504";
                else if (ziv == 0x88) strZIV = "2517";
                break;
            case 0x0916:
                return "5020";
            case 0x0919:
                if (ziv == 0x82) strZIV = "3803";
                else if (ziv == 0x83) strZIV = "3804";
                break;
            case 0x091A:
                if (ziv == 0x82) strZIV = "3503";
                break;
            case 0x091F:
                if (ziv == 0x82) strZIV = "2903";
                break;
            case 0x0B01:
            case 0x020B02:
                return "5321";
            case 0x0B02:
            case 0x020B05:
                return "5521";
            case 0x0B03:
            case 0x020B06:
                return "5421";
            case 0x0B07:
            case 0x020B03:
                return "5221";
            case 0x0B08:
            case 0x020B08:
                return "5621";
            case 0xFF01:
                if (ziv == 0x01) strZIV = "1401";
                else if (ziv == 0x02) strZIV = "1402";
                break;
            // Ignores ziv, as do the remaining cases except 0x020920 and 0x01020B03, which need
            // ziv 0x82.
            case 0xFF02:
                strZIV = "6020";
                break;
            case 0xFF03:
                strZIV = "6120";
                break;
            case 0xFF04:
            case 0xFF05:
                strZIV = "6520";
                break;
            case 0xFF06:
                strZIV = "6320";
                break;
            case 0x020920:
            case 0x01020B03:
                if (ziv == 0x82) strZIV = "5222";
                break;
            case 0x020B01:
                strZIV = "5821";
                break;
            case 0x020B04:
                strZIV = "5721";
                break;
            case 0x01020B04:
                strZIV = "5722";
                break;
            case 0x03000302:
                strZIV = "4017";
                break;
            case 0x04000302:
                strZIV = "4015";
                break;
            case 0x05000302:
                strZIV = "4016";
                break;
        }

        // Empty when identcode is unknown or its ziv is not listed.
        return strZIV;
    }
}
