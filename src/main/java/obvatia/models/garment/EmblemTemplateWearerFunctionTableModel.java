/*
 * Child table listing the wearer functions linked to an emblem template, with columns for function
 * code, function description, user name and timestamp. getValueAtColumn takes one child object,
 * casts it to EmblemTemplateFunction and reads through its wearer function or its own audit
 * fields.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.EmblemTemplateFunction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class EmblemTemplateWearerFunctionTableModel extends
		ABSPOChildTableModel {

	/**
	 * Column indexes used by getColumnName and getValueAtColumn; getColumnCount returns 4 to match
	 * them.
	 */
	private static final int COLUMN_CODE = 0;
	private static final int COLUMN_DESCRIPTION = 1;
	private static final int COLUMN_SYSTEMUSER = 2;
	private static final int COLUMN_TIMESTAMP = 3;

	private transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("ABSPOChildCodeDescriptionTM_Res");

	@Override
	public int getColumnCount() {
		return 4;
	}

	public String getColumnName(int col) {
		String name;
		switch (col) {
		case COLUMN_CODE:
			name = res.getString("lblCode_Text");
			break;
		case COLUMN_DESCRIPTION:
			name = res.getString("lblDescription_Text");
			break;
		case COLUMN_SYSTEMUSER:
			name = res.getString("System_user");
			break;
		case COLUMN_TIMESTAMP:
			name = res.getString("Timestamp");
			break;
		default:
			name = null;
			break;
		}
		return name;
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {
		Object value;
		EmblemTemplateFunction etf = (EmblemTemplateFunction) poChild;

		switch (col) {
		case COLUMN_CODE:
			// The wearer function code is returned wrapped in a StringAsNumber rather than as a
			// plain string.
			value = new StringAsNumber(etf
					.getWearerFunction().getCode());

			break;
		case COLUMN_DESCRIPTION:
			value = etf.getWearerFunction()
					.getDescription();
			break;
		case COLUMN_SYSTEMUSER:
			// The user name is resolved through the application server proxy each time the cell is
			// read.
			value = ProxyAppServer.getInstance().getSysUserName(
					etf.getSystemUserID());
			break;
		case COLUMN_TIMESTAMP:
			value = etf.getTimestamp();
			break;

		default:
			// Unknown columns get an empty string here, but getColumnName gives them a null
			// header.
			value = "";
			break;
		}
		return value;
	}
}
