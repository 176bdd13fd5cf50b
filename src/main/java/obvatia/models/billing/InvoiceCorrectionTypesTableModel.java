/*
 * A table model that shows invoice correction types in eight columns: sequence number, code,
 * localized description, factory description, debit flag, active flag, timestamp and the name of
 * the saving system user. It supplies cell values through the getValueAtColumn hook of
 * POSequenceTableModel, which receives the row object. Column headers come from its own resource
 * bundle.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.InvoiceCorrectionType;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class InvoiceCorrectionTypesTableModel extends POSequenceTableModel{

    ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceCorrectionTypes_Res");

    public int getColumnCount() {
        return 8;
    }

    /**
     * Every row object must be an InvoiceCorrectionType, or the cast fails; unknown columns give
     * null.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        InvoiceCorrectionType invCorrectionType = (InvoiceCorrectionType)poChild;
        switch(col) {
            case 0:  return invCorrectionType.getSequenceNumber();
            case 1:  return invCorrectionType.getCode();
            // Picks the description in the current UI language. If there is none, the chained
            // getDescription call throws, and the catch turns that, or a null anywhere else in the
            // chain, into a null cell.
            case 2: try {
                        return invCorrectionType.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                     }
                     catch(NullPointerException npe) {
                        return null;
                     }
            case 3:  return invCorrectionType.getFactoryDescription();
            // The Boolean column headed colDebitCredit is true for debit types.
            case 4:  return invCorrectionType.isDebit();
            case 5:  return invCorrectionType.isActive();
            case 6:  return invCorrectionType.getTimestamp();
            case 7:  return ProxyAppServer.getInstance().getSysUserName(invCorrectionType.getSystemUserID());

            default :return null;
        }
    }

    public String getColumnName(int col) {
        // Reloads the bundle if the field is null, so headers still resolve when res is unset;
        // getValueAtColumn needs no such guard because it never reads res.
        if(res == null) res = ABSResourceBundle.getBundle("InvoiceCorrectionTypes_Res");
        switch(col) {
            case 0: return res.getString("colSequencenumber");
            case 1: return res.getString("colCode");
            case 2: return res.getString("colDescription");
            case 3: return res.getString("colFactoryDescription");
            case 4: return res.getString("colDebitCredit");
            case 5: return res.getString("colActive");
            case 6: return res.getString("colTimestamp");
            case 7: return res.getString("colSystem_user");
            default: return null;
        }
    }

    /**
     * The classes match getValueAtColumn, where the sequence number and both flags are autoboxed,
     * so a JTable renders them as a number and as check boxes. Out-of-range indices return null
     * here, unlike the String fallback in the other models.
     */
    public Class getColumnClass(int col) {
        switch(col) {
            case 0: return Integer.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return Boolean.class;
            case 5: return Boolean.class;
            case 6: return Timestamp.class;
            case 7: return String.class;
            default: return null;
        }
    }
}
