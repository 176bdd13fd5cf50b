/*
 * Shows cost center groups in a nine-column table: code, description, the street, city and zip
 * code of the invoice address, the contact person's number and name, the system user's name and
 * the timestamp. getValueAt casts each row object to CostCenterGroup and returns straight from
 * each case.
 */
package obvatia.models.customer;

import obvatia.bl.customer.CostCenterGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class CostCenterGroupTableModel extends ABSPOTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("CostCenter_Res");

	@Override
	public int getColumnCount() {
		return 9;
	}

	@Override
	public String getColumnName(int col) {
		String label;
		switch (col) {
		case 0:
			label = res.getString("lblCode");
			break;
		case 1:
			label = res.getString("lblDescription");
			break;
		case 2:
			label = res.getString("Street");
			break;
		case 3:
			label = res.getString("City");
			break;
		case 4:
			label = res.getString("Zipcode");
			break;
		case 5:
			label = res.getString("colContactPersonNumber");
			break;
		case 6:
			label = res.getString("colName");
			break;
		case 7:
			label = res.getString("colSystemUser");
			break;
		case 8:
			label = res.getString("colTimestamp");
			break;
		default:
			// An unknown column gets an empty header rather than null.
			label = "";
		}
		return label;
	}

	@Override
	public Object getValueAt(int row, int col) {
		CostCenterGroup cc = (CostCenterGroup) getObjectAt(row);
		try {
			switch (col) {
			case 0:
				return cc.getCode();
			case 1:
				return cc.getDescription();
			case 2:
				// A group without an invoice address, or in the cases below without a contact
				// person, shows an empty string in those columns.
				if (cc.getInvoiceAddress() != null) {
					return cc.getInvoiceAddress().getStreet();
				}
				return "";
			case 3:
				if (cc.getInvoiceAddress() != null) {
					return cc.getInvoiceAddress().getCity();
				}
				return "";
			case 4:
				if (cc.getInvoiceAddress() != null) {
					return cc.getInvoiceAddress().getZipCode();
				}
				return "";
			case 5:
				if (cc.getContactPerson() != null)
					return cc.getContactPerson().getContactPersonNumber();
				return "";
			case 6:
				if (cc.getContactPerson() != null) {
					return cc.getContactPerson().getName();
				}
				return "";
			case 7:
				return ProxyAppServer.getInstance().getSysUserName(
						cc.getSystemUserID());
			case 8:
				return cc.getTimestamp();
			default:
				return null;
			}
		} catch (NullPointerException e) {
			return null;
		}
	}
}
