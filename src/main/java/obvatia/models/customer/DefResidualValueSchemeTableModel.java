/*
 * Read-only table model for default residual value schemes. Each row links a product group to a
 * residual value scheme and has a use-as-default flag. Seven columns show the codes and
 * current-language descriptions of both sides, the flag, the name of the system user and the
 * timestamp. Headers come from the MarketSegment_Res bundle, which is loaded on first use.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.DefResidualValueScheme;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class DefResidualValueSchemeTableModel extends ABSPOChildTableModel {

	ABSResourceBundle res;

	public DefResidualValueSchemeTableModel() {

	}

	@Override
	public int getColumnCount() {

		return 7;
	}

	@Override
	public String getColumnName(int col) {
		// The constructor does nothing, so the bundle is loaded here the first time a header is
		// asked for.
		if (res == null)
			res = ABSResourceBundle.getBundle("MarketSegment_Res");

		switch (col) {
		case 0:
			return res.getString("lblProductGroup");
		case 1:
			return res.getString("lblProductGroupDescr");
		case 2:
			return res.getString("lblRes_Value_Scheme");
		case 3:
			return res.getString("lblRes_Value_SchemeDescr");
		case 4:
			return res.getString("lblUse_as_Default");
		case 5:
			return res.getString("lblSystem_User");
		case 6:
			return res.getString("lblTimestamp");
			
		default:
			return null;
		}

	}

	@Override
	public Class getColumnClass(int col) {
		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return String.class;
		case 4:
			// Boolean makes the use-as-default column render as a check box.
			return Boolean.class;
		case 5:
			return String.class;
		case 6:
			return Timestamp.class;
			
		default:
			return String.class;
		}

	}

	@Override
	protected Object getValueAtColumn(IPOChild pochild, int col) {
		DefResidualValueScheme po = (DefResidualValueScheme) pochild;
		// A missing product group, scheme or description for the current language raises a
		// NullPointerException. It is caught below and the cell shows as empty.
		try {
			switch (col) {
			case 0:
				return po.getProductGroup().getCode();
			case 1:
				return po.getProductGroup().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			case 2:
				return po.getResidualValueScheme().getCode();
			case 3:
				return po.getResidualValueScheme().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			case 4:
				return po.isUseAsDefault();
			case 5:
				return ProxyAppServer.getInstance().getSysUserName(po.getSystemUserID());
			case 6:
				return po.getTimestamp();

			default:
				return null;
			}
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public void setValueAt(Object value, int row, int col) {

	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		
		return false;

	}

}
