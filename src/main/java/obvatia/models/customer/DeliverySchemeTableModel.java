/*
 * Shows DeliveryScheme rows in a read-only seven-column table: code, description in the current
 * language, default flag, frequency, offset week, the last system user's name and the timestamp.
 * Headers come from the DeliveryScheme_Res bundle, and getColumnName, getValueAt and
 * getColumnClass share the column indices 0–6.
 */
package obvatia.models.customer;

import obvatia.bl.customer.DeliveryScheme;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;

public class DeliverySchemeTableModel extends ABSPOTableModel {
	ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryScheme_Res");

	@Override
	public boolean isCellEditable(int row, int col) {
		// Every cell is read-only, so a JTable never passes edits to the empty setValueAt below.
		return false;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
	}

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
			case 0:
				return res.getString("lblCode");
			case 1:
				return res.getString("lblDescription");
			case 2:
				return res.getString("lblDefault");
			case 3:
				return res.getString("lblFrequency1");
			case 4:
				return res.getString("lblOffset1");
			case 5:
				return res.getString("lblSystem_User");
			case 6:
				return res.getString("lblTimestamp");
		}
		return "";
	}

	@Override
	public Object getValueAt(int row, int col) {
		DeliveryScheme deliveryscheme = (DeliveryScheme) getObjectAt(row);

		switch (col) {
			case 0:
				return new StringAsNumber(deliveryscheme.getCode());
			case 1:
				// The language is taken from ABSSettings on each read, so this column follows the
				// current setting rather than a value cached in the model.
				return deliveryscheme.getDescription(ABSSettings.getCurrentLanguage());
			case 2:
				return deliveryscheme.isDefault();
			case 3:
				return deliveryscheme.getFrequency();
			case 4:
				return deliveryscheme.getOffsetWeek();
			case 5:
				// The stored user ID is resolved to a display name through the proxy every time
				// this cell is read.
				return ProxyAppServer.getInstance().getSysUserName(deliveryscheme.getSystemUserID());
			case 6:
				return deliveryscheme.getTimestamp();
		}
		return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Class getColumnClass(int col) {
		switch (col) {
			case 0:
				// Declared as StringAsNumber to match the wrapper that getValueAt returns for
				// column 0.
				return StringAsNumber.class;
			case 1:
				return String.class;
			case 2:
				return Boolean.class;
			case 3:
				return Integer.class;
			case 4:
				return Integer.class;
			case 5:
				return String.class;
			case 6:
				return Timestamp.class;

			default:
				return String.class;
		}
	}

	@Override
	public String getColumnProperty(int col) {

        return null;
	}

}
