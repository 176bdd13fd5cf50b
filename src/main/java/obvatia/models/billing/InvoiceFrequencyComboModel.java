/*
 * A two-column table model, despite its name, that lists invoice frequencies by number and by
 * description in the current language. It is built over a caller-supplied list that is passed
 * straight to ABSPOTableModel.
 */
package obvatia.models.billing;

import obvatia.bl.billing.InvoiceFrequency;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

public final class InvoiceFrequencyComboModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceFrequency_Res");

    public InvoiceFrequencyComboModel(List<InvoiceFrequency> data) {
        super(data);
    }

    public Object getValueAt(int row, int col) {
        switch (col) {
            case 0 : return ((InvoiceFrequency)getObjectAt(row)).getInvoiceFrequencyNumber();
            // If there is no description for the current language, the chained call throws a
            // NullPointerException, and the cell shows an empty string; the correction type model
            // shows null in the same case.
            case 1 : try {
                     return ((InvoiceFrequency)getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                     }catch(NullPointerException e) {return "";}
            default: return null;
        }
    }

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int col) {
        switch(col) {
            case 0: return res.getString("Number");
            case 1: return res.getString("Description");
            default: return "";
        }
    }

    public Class getColumnClass(int col) {
        switch(col) {
            // Integer matches the frequency number returned for column 0, so a JTable renders it
            // as a number.
            case 0: return Integer.class;
            case 1: return String.class;
            default: return String.class;
        }
    }
}
