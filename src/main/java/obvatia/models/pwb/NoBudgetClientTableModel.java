/*
 * Turns each NoBudgetClient row into twelve display columns, most of them read through the
 * client's customer budget definition, plus the in-budget flag, the last editing user and a
 * timestamp. getColumnName, getColumnClass and getValueAt all use the same column index order, and
 * getColumnCount returns twelve, so a new column must be added to all four at the same index.
 * Column 2 is the only editable cell: isCellEditable allows only that column, and setValueAt
 * writes the checkbox value back into the row's client object.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.NoBudgetClient;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class NoBudgetClientTableModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("NoBudgetClient_Res");

	/**
	 * When the client has no customer budget definition, the String columns fall back to an empty
	 * string and the Boolean and Date columns to null, matching getColumnClass.
	 */
	public Object getValueAt(int row, int col) {
		NoBudgetClient nobudgetclient = (NoBudgetClient) getObjectAt(row);
		switch (col) {
			case 0 :
				return nobudgetclient.getCustomerBudgetDefinition() == null ? "" : nobudgetclient.getCustomerBudgetDefinition().getCode();
			case 1 :
				return nobudgetclient.getCustomerBudgetDefinition() == null ? "" : nobudgetclient.getCustomerBudgetDefinition().getDescription();
			case 2 :
				// The in-budget flag comes from the client itself, not from its definition, so it
				// has a value even when the definition is null; this is the column that setValueAt
				// changes.
				return nobudgetclient.isInBudget();
			case 3 :
				// The budget unit is checked separately from the definition, so a definition
				// without a unit yields an empty code instead of failing.
				return nobudgetclient.getCustomerBudgetDefinition() != null && nobudgetclient.getCustomerBudgetDefinition().getBudgetUnit() != null ? nobudgetclient.getCustomerBudgetDefinition().getBudgetUnit().getCode() : "";
			case 4 :
				// Unlike the other descriptions, the unit description is fetched for the language
				// returned by ABSSettings.getCurrentLanguage().
				return nobudgetclient.getCustomerBudgetDefinition() != null && nobudgetclient.getCustomerBudgetDefinition().getBudgetUnit() != null ? nobudgetclient.getCustomerBudgetDefinition().getBudgetUnit().getDescription(ABSSettings.getCurrentLanguage()) : "";
			case 5 :
				return nobudgetclient.getCustomerBudgetDefinition() != null ? nobudgetclient.getCustomerBudgetDefinition().getStartDate() : null;
			case 6 :
				return nobudgetclient.getCustomerBudgetDefinition() != null ? nobudgetclient.getCustomerBudgetDefinition().getEndDate() : null;
			// With no definition the condition is false, so a client without a definition is
			// labelled as fixed fee rather than left empty.
			case 7 :
				// budget type 0 is piece rate, anything else fixed fee
				return nobudgetclient.getCustomerBudgetDefinition() != null && Integer.valueOf(nobudgetclient.getCustomerBudgetDefinition().getBudgetType()).intValue() == 0 ? res.getString("lblPieceRate") : res.getString("lblFixedFee");
			case 8 :
				return nobudgetclient.getCustomerBudgetDefinition() != null ? nobudgetclient.getCustomerBudgetDefinition().isUsedForInvoicing() : null;
			case 9 :
				return nobudgetclient.getCustomerBudgetDefinition() != null ? nobudgetclient.getCustomerBudgetDefinition().isUsedForReporting() : null;
			case 10 :
				// The user name is resolved through the application server from the client's
				// stored user ID each time this cell value is read.
				return ProxyAppServer.getInstance().getSysUserName(nobudgetclient.getSystemUserID());
			case 11 :
				return nobudgetclient.getTimestamp();
			default :
				return "";
		}
	}

	public void setValueAt(Object value, int row, int col) {
		NoBudgetClient nobudgetclient = (NoBudgetClient) getObjectAt(row);
		switch (col) {
			case 2 :
				// The value is cast to Boolean without a check, which matches the Boolean class of
				// column 2; a write to any other column changes nothing.
				nobudgetclient.setInBudget(((Boolean) value).booleanValue());
				break;
		}
	}

	public boolean isCellEditable(int row, int col) {
		return col == 2;
	}

	public int getColumnCount() {
		return 12;
	}

	public String getColumnName(int col) {
		switch (col) {
			case 0 :
				return res.getString("lblCode");
			case 1 :
				return res.getString("lblDescription");
			case 2 :
				return res.getString("lblActive");
			case 3 :
				return res.getString("lblBudgetUnitCode");
			case 4 :
				return res.getString("lblBudgetUnitDesc");
			case 5 :
				return res.getString("lblStartDate");
			case 6 :
				return res.getString("lblEndDate");
			case 7 :
				return res.getString("lblBudgetType");
			case 8 :
				return res.getString("lblUsedForInvoicing");
			case 9 :
				return res.getString("lblUsedForReporting");
			case 10 :
				return res.getString("lblSystemUser");
			case 11 :
				return res.getString("lblTimestamp");
			default :
				return "";
		}
	}

	public Class getColumnClass(int col) {
		switch (col) {
			case 0 :
				return String.class;
			case 1 :
				return String.class;
			case 2 :
				return Boolean.class;
			case 3 :
				return String.class;
			case 4 :
				return String.class;
			case 5 :
				return java.sql.Date.class;
			case 6 :
				return java.sql.Date.class;
			case 7 :
				return String.class;
			case 8 :
				return Boolean.class;
			case 9 :
				return Boolean.class;
			case 10 :
				return String.class;
			case 11 :
				return java.sql.Timestamp.class;
			default :
				return String.class;
		}
	}

	@Override
	public String getColumnProperty(int col) {
		return null;
	}
}
