/*
 * Backs a five-column table of web users assigned to a dialog, reading each DTOWebUserPerDialog
 * row into login, customer, active flag, system user and timestamp, with labels from
 * WebMenuDialogDlg_Res.
 */
package obvatia.models.applicationaccess;

import obvatia.dto.customer.DTOWebUserPerDialog;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class WebUserPerWebDialogTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res;

	public int getColumnCount() {
		return 5;
	}

	public String getColumnName(int col) {
		// The bundle is loaded on the first call and then kept in the transient field.
		if (res == null) res = ABSResourceBundle.getBundle("WebMenuDialogDlg_Res");
		switch (col) {
		case 0: return res.getString("colWebUser");
		case 1: return res.getString("colCustomer");
		case 2: return res.getString("colActive");
		case 3: return res.getString("colSystemUser");
		case 4: return res.getString("colTimestamp");
		default: return null;
		}
	}

	public Class getColumnClass(int col) {
		switch (col) {
		case 0: return String.class;
		case 1: return String.class;
		case 2: return Boolean.class;
		case 3: return String.class;
		case 4: return Timestamp.class;
		default: return null;
		}
	}

    public Object getValueAt(int row, int col) {
        DTOWebUserPerDialog dtoWebUserDlg = (DTOWebUserPerDialog) getObjectAt(row);

        try {
            switch (col) {
            case 0: return dtoWebUserDlg.getWebUserLoginName();
            case 1:
                // The customer name ABSMultipleCustomers is replaced by the localized Multiple
                // label, and any other name, including null, is returned as it is.
                if ("ABSMultipleCustomers".equals(dtoWebUserDlg.getCustomerName()))
                    return res.getString("Multiple");
                else return dtoWebUserDlg.getCustomerName();
            case 2: return Boolean.valueOf(dtoWebUserDlg.isActive());
            case 3: return dtoWebUserDlg.getSysUserName();
            case 4: return dtoWebUserDlg.getTimestamp();

            default:
                return null;
            }
        } catch (NullPointerException npe) {
            return null;
        }
    }
}
