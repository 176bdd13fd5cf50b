/*
 * Turns a Y or N flag into a localized replacement-charging message: Y gives an in-progress text
 * with the old maximum inventory filled in, and N gives a completion text.
 */
package obvatia.bl.garment;

import obvatia.util.ABSResourceBundle;

import java.text.MessageFormat;

public interface IReplacementCharger {

    default String getReplacementStillToBeCharged(ABSResourceBundle res,
                                                  String replStillToBeCharged,
                                                  long oldMaxInventory) {
        // Null must be caught here, since switching on a null String throws NullPointerException.
        // Any other value, including lowercase y, yields an empty string.
        if(replStillToBeCharged == null) {
            return "";
        }

        String str;
        switch (replStillToBeCharged) {
            case "Y":
                str = MessageFormat.format(res.getString("lblChargingReplacementInProgress"),oldMaxInventory);
                break;
            case "N":
                str = res.getString("lblChargingReplacementComplete");
                break;
            default:
                str = "";
        }
        return str;
    }
}
