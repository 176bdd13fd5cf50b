/*
 * Shows DTOContractPurchaseOrderUsage rows in eight columns, with headers from Contract_Res. Each
 * cell is read straight from the DTO returned by getObjectAt, except that the user id is resolved
 * to a name and the invoice status id is narrowed to an int. The status column's class depends on
 * whether settlement is active on the application server.
 */
package obvatia.models.customer;

import obvatia.dto.contract.DTOContractPurchaseOrderUsage;
import obvatia.models.billing.InvoiceHeaderTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

@SuppressWarnings("serial")
public class ContractPurchaseOrderUsageTableModel extends ABSPOTableModel {
	
	/**
	 * Marked transient so it is left out when the model is serialized.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");
	
	@Override
	public int getColumnCount() {
		return 8;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("colInvoiceNumber");
		case 1:
			return res.getString("colCustomerNumber");
		case 2:
			return res.getString("colCustomerName");
		case 3:
			return res.getString("lblValue");
		case 4:
			return res.getString("colInvoiceDate");
		case 5:
			return res.getString("colSystemUser");
		case 6:
			return res.getString("colTimestamp");
		case 7:
			return res.getString("colInvoiceStatus");
		default:
			return "";
		}
	}

	@Override
	public Class<?> getColumnClass(int col) {
		// Queried from the application server on every call, even for columns other than 7. With
		// settlement active, column 7 uses InvoiceStatusRBBtnGroup; otherwise it uses the EU
		// variant.
		boolean isSettlementActive = ProxyAppServer.getInstance().isSettlementActive();
		switch (col) {
		case 0:
			return Long.class;
		case 1:
			return Long.class;
		case 2:
			return String.class;
		case 4:
			return Date.class;
		case 6:
			return Timestamp.class;
		case 3:
			return Double.class;
		case 7:
			return isSettlementActive ? InvoiceHeaderTableModel.InvoiceStatusRBBtnGroup.class : InvoiceHeaderTableModel.InvoiceStatusRBBtnGroupForEU.class;
		default:
			return String.class;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		DTOContractPurchaseOrderUsage dto = (DTOContractPurchaseOrderUsage) getObjectAt(rowIndex);

		switch (columnIndex) {
		case 0:
			return dto.getInvoiceNumber();
		case 1:
			return dto.getCustomerNumber();
		case 2:
			return dto.getCustomerName();
		case 3:
			return dto.getValue();
		case 4:
			return dto.getInvoiceDate();
		case 5:
			return ProxyAppServer.getInstance().getSysUserName(dto.getSystemUserID());
		case 6:
			return dto.getTimestamp();
		case 7:
			// Narrows the status id to int through Long.intValue, so an id beyond the int range
			// would wrap.
			return Long.valueOf(dto.getInvoiceStatusId()).intValue();
		default:
			// Column indexes outside 0 to 7 read as null.
			return null;
		}
	}
}
