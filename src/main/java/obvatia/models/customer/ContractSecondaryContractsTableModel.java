/*
 * Presents contract DTOs as six columns: code, description, start date, end date, system user name
 * and timestamp, with labels from Contract_Res. The base class passes each row to
 * getValueAtColumn, which casts it to ContractDTO and reads one getter per column.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractDTO;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class ContractSecondaryContractsTableModel extends ABSPOChildTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");

	@Override
	public int getColumnCount() {
		return 6;
	}

	@Override
	public String getColumnName(int col) {
		String name;
		switch (col) {
			case 0:
				name = res.getString("colCode");
				break;
			case 1:
				name = res.getString("colDescription");
				break;
			case 2:
				name = res.getString("colStartDate");
				break;
			case 3:
				name = res.getString("colEndDate");
				break;
			case 4:
				name = res.getString("colSystemUser");
				break;
			case 5:
				name = res.getString("colTimestamp");
				break;

			default:
				name = "";
				break;
		}
		return name;
		
	}
	/**
	 * Only the two date columns and the timestamp column get their own types; every other index,
	 * including out-of-range ones, is reported as String.
	 */
	@Override
	public Class<?> getColumnClass(int col) {
		Class columnClass;
		switch (col) {
			case 2:
				columnClass = java.sql.Date.class;
				break;
			case 3:
				columnClass = java.sql.Date.class;
				break;
			case 5:
				columnClass = java.sql.Timestamp.class;
				break;
			default:
				columnClass = String.class;
				break;
		}
		return columnClass;
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		// Rows must be ContractDTO instances; the cast fails for any other IPOChild.
		ContractDTO cc = (ContractDTO) poChild;
		Object value;
		switch (col) {
			case 0:
				value = cc.getCode();
				break;
			case 1:
				value = cc.getDescription();
				break;
			case 2:
				value = cc.getStartDate();
				break;
			case 3:
				value = cc.getEndDate();
				break;
			case 4:
				// The stored user ID is turned into a display name by the application server proxy
				// each time the cell is read.
				value = ProxyAppServer.getInstance().getSysUserName(cc.getSystemUserID());
				break;
			case 5:
				value = cc.getTimestamp();
				break;

			default:
				value = null;
				break;
		}
		return value;
		
	}

}
