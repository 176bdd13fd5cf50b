package obvatia.models.garment;

import obvatia.bl.garment.WearerInvoiceCategory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Read-only table model of wearer invoice categories with six columns; getColumnCount,
 * getColumnName, getColumnClass and getValueAt must use the same column order.
 */
public class WearerInvoiceCategoryTableModel extends ABSPOTableModel {

	private ABSResourceBundle res;

	@Override
	public Object getValueAt(int row, int column) {

		WearerInvoiceCategory wearerinvoicecategory = (WearerInvoiceCategory) getObjectAt(row);
		Object object;
		switch (column) {
		case 0:
			object = wearerinvoicecategory.getCode();
			break;
		case 1:
			object = wearerinvoicecategory.getDescription();
			break;
		case 2:
			// The primitive percentage is boxed so the table receives an object.
			object = Double.valueOf(wearerinvoicecategory.getEmployeePercentage());
			break;
		case 3:
			object = wearerinvoicecategory.getMaxEmployerAmount();
			break;
		case 4:
			object = ProxyAppServer.getInstance().getSysUserName(wearerinvoicecategory.getSystemUserID());
			break;
		case 5:
			object = wearerinvoicecategory.getTimestamp();
			break;
		default:
			object = null;
			break;
		}

		return object;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 6;
	}

	@Override
	public String getColumnName(int column) {
		// The bundle is loaded on first use, the first time a header name is asked for.
		if (res == null) {
			res = ABSResourceBundle.getBundle("WearerInvoiceCategory_Res");
		}

		String s;
		switch (column) {
		case 0:
			s = res.getString("colCode");
			break;
		case 1:
			s = res.getString("colDescription");
			break;
		case 2:
			s = res.getString("colEmployerPercentage");
			break;
		case 3:
			s = res.getString("colMaxEmployerAmount");
			break;
		case 4:
			s = res.getString("colSystemUser");
			break;
		case 5:
			s = res.getString("colTimestamp");
			break;
		default:
			s = "";
			break;
		}
		return s;

	}

	@Override
	public Class getColumnClass(int column) {
		Class class1;
		switch (column) {
		case 0:
			class1 = String.class;
			break;
		case 1:
			class1 = String.class;
			break;
		case 2:
			class1 = Integer.class;
			break;
		case 3:
			class1 = Integer.class;
			break;
		case 4:
			class1 = String.class;
			break;
		case 5:
			class1 = Timestamp.class;
			break;
		default:
			class1 = String.class;
			break;
		}
		return class1;
	}
}
