/*
 * Presents ContractPurchaseOrderLine children as a 15-column table. Headers come from
 * Contract_Res, getColumnClass gives the column types, and the ABSPOChildTableModel base calls
 * getValueAtColumn with each child to read a cell. Product, size and finishing-method descriptions
 * prefer the text in the current language and fall back to the default description.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractPurchaseOrderLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

@SuppressWarnings("serial")
public class ContractPurchaseOrderLinesTableModel extends ABSPOChildTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");

	@Override
	public int getColumnCount() {
		return 15;
	}

	@Override
	public String getColumnName(int col){
		switch (col) {
		case 0: 	return res.getString("colLineNumber");
		case 1: 	return res.getString("colCustomerNumber");
		case 2: 	return res.getString("colCustomerName");
		case 3: 	return res.getString("colProductCode");
		case 4: 	return res.getString("colProductDesc");
		case 5: 	return res.getString("colSizeDefCode");
		case 6: 	return res.getString("colFinishingMethodCode");
		case 7: 	return res.getString("colWearerNumber");
		case 8: 	return res.getString("colWearerName");
		case 9: 	return res.getString("colQuantity");
		case 10:	return res.getString("colPrice");
		case 11:	return res.getString("colSizeDefDesc");
		case 12:	return res.getString("colFinishingMethodDesc");
		case 13: 	return res.getString("colSystemUser");
		case 14: 	return res.getString("colTimestamp");
		default: 	return "";
		}
	}

	@Override
	public String getColumnProperty(int col) {
		// No column is tied to a property name; null is returned for every index.
		return null;
	}

	@Override
	public Class<?> getColumnClass(int column) {
		// Line number and quantity are Integer, customer and wearer numbers are Long, price is
		// Double, column 14 is a Timestamp, and everything else is String.
		switch (column) {
		case 0:		return Integer.class;
		case 1: 	return Long.class;
		case 13:	return String.class;
		case 14: 	return Timestamp.class;
		case 7:		return Long.class;
		case 9: 	return Integer.class;
		case 10: 	return Double.class;
		default:	return String.class;
		}
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int column) {
		// Remains null for a column index outside 0 to 14.
		Object ret = null;

		// Each child passed in is expected to be a ContractPurchaseOrderLine.
		ContractPurchaseOrderLine cpol = (ContractPurchaseOrderLine) poChild;

		switch (column) {
		case 0: 	ret = cpol.getLineNumber(); break;
		// Customer, product and size definition are read without null checks, so these columns
		// need them set. The finishing method and wearer may be absent and then give null.
		case 1: 	ret = cpol.getCustomer().getNumber(); break;
		case 2: 	ret = cpol.getCustomer().getName(); break;
		case 3: 	ret = cpol.getProduct().getCode(); break;
		// If getDescription with the current language returns an object, its text is used;
		// otherwise the plain getDescription() value is shown. The language lookup runs twice when
		// it succeeds.
		case 4:		ret = cpol.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null ? cpol.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : cpol.getProduct().getDescription(); break;
		case 5:		ret = cpol.getSizeDefinition().getCode(); break;
		case 6:		ret = cpol.getFinishingMethod() != null ? cpol.getFinishingMethod().getCode() : null; break;
		case 7:		ret = cpol.getWearer() != null ? cpol.getWearer().getWearerNumber() : null; break;
		case 8:		ret = cpol.getWearer() != null ? cpol.getWearer().getFullName() : null; break;
		case 9: 	ret = cpol.getQuantity(); break;
		case 10:	ret = cpol.getPrice(); break;
		case 11:	ret = cpol.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null ? cpol.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : cpol.getSizeDefinition().getDescription(); break;
		// Returns null when there is no finishing method. Otherwise it applies the same
		// language-first fallback as the product and size descriptions.
		case 12:	ret = cpol.getFinishingMethod() == null ? null : cpol.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) != null ? cpol.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : cpol.getFinishingMethod().getDescription(); break;
		// Resolves the stored user id to a display name through the application server on every
		// read.
		case 13: 	ret = ProxyAppServer.getInstance().getSysUserName(cpol.getSystemUserID());  break;
		case 14: 	ret = cpol.getTimestamp();  break;
		}

		return ret;
	}
}
