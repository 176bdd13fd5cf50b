/*
 * Shows import records for contract purchase-order invoice line types in seven columns: status,
 * message, processing time, PO number, invoice line type, system user and timestamp. No cell can
 * be edited, and setValueAt does not change the row. getColumnProperty gives property names for
 * the first five columns only.
 */
package obvatia.models.customer;

import obvatia.bl.customer.ImpContractPOInvLineType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

@SuppressWarnings("serial")
public class Imp_ContractPOInvLineTypeTableModel extends ABSPOTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("Imp_ContractPOInvLineType_Res");

	@Override
	public Object getValueAt(int row, int col) {
		ImpContractPOInvLineType imp_contractpoinvlinetype = (ImpContractPOInvLineType) getObjectAt(row);
		switch (col) {
		case 0:
			// Status 0 reads as new, 1 as imported, and any other value as error, with texts from
			// the Imp_ContractPOInvLineType_Res bundle.
			if (imp_contractpoinvlinetype.getStatus() == 0) {
				return res.getString("txtNew");
			} else if(imp_contractpoinvlinetype.getStatus() == 1) {
				return res.getString("txtImported");
			}
			return res.getString("txtError");
		case 1:
			return imp_contractpoinvlinetype.getMessage();
		case 2:
			return imp_contractpoinvlinetype.getProcessingTimestmap() != null ? (imp_contractpoinvlinetype
					.getProcessingTimestmap()) : null;
		case 3:
			return imp_contractpoinvlinetype.getPoNumber();
		case 4:
			// The description is given in the current language, or an empty string when the record
			// has no line type.
			return imp_contractpoinvlinetype.getInvLineType() != null ? imp_contractpoinvlinetype.getInvLineType()
					.getDescription(ABSSettings.getCurrentLanguage()) : "";
		case 5:
			// Resolves the user id to a name on the app server each time the cell is read.
			return ProxyAppServer.getInstance().getSysUserName(imp_contractpoinvlinetype.getSystemUserID());
		case 6:
			return imp_contractpoinvlinetype.getTimestamp();
		default:
			return null;
		}
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		ImpContractPOInvLineType imp_contractpoinvlinetype = (ImpContractPOInvLineType) getObjectAt(row);
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public int getColumnCount() {
		return 7;
	}

	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("colStatus");
		case 1:
			return res.getString("colMessage");
		case 2:
			return res.getString("colProcessingTimestamp");
		case 3:
			return res.getString("colPONumber");
		case 4:
			return res.getString("colInvoiceLineType");
		case 5:
			return res.getString("colSystemUser");
		case 6:
			return res.getString("colTimestamp");
		default:
			// An unknown column gets an empty header rather than null.
			return "";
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
			return Timestamp.class;
		case 3:
			return String.class;
		case 4:
			return String.class;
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
		switch (col) {
		case 0:
			return "STATUS";
		case 1:
			return "MESSAGE";
		case 2:
			return "PROCESSINGTIMESTMAP";
		case 3:
			return "PONUMBER";
		case 4:
			return "INVOICELINETYPENUMBER";
		default:
			return null;
		}
	}
}
