/*
 * Presents residual value history records as a read-only table of twelve columns, each row being
 * one ResidualValueHistory object cast from the base model's row list. Most cells come straight
 * from getters. The user column asks the application server for a name on every read, the weeks
 * column is derived, and two columns turn numeric codes into labels from the same resource bundle
 * that supplies the headers. getColumnName, getColumnClass and getColumnProperty must stay in step
 * with getValueAt column by column.
 */
package obvatia.models.scan;

import obvatia.bl.customer.ResidualValueHistory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CommercialValueHistoryTableModel extends ABSPOTableModel {

	/**
	 * Supplies the header texts and also the translated transaction type and calculation basis
	 * labels shown in cells.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainUnique_Res");

	@Override
	public Object getValueAt(int row, int col) {
		ResidualValueHistory residualValueHistory = (ResidualValueHistory) getObjectAt(row);
		switch (col) {
		case 0: return residualValueHistory.getYear();
		case 1: return residualValueHistory.getWeek();
		case 2: return residualValueHistory.getReplacementPrice();
		case 3: return residualValueHistory.getResidualValuePercentage();
		case 4: return residualValueHistory.getResidualValueAmount();
		// Looked up through the application server each time the cell is read, so no name is
		// cached here.
		case 5: return ProxyAppServer.getInstance().getSysUserName(residualValueHistory.getSystemUserID());
		case 6: return residualValueHistory.getTimestamp();
		case 7: return residualValueHistory.getWashes();
		// Divides the weeks-in-circulation value by 7 and adds one; for a whole-number value the
		// division truncates, so 13 gives 13 / 7 = 1, plus 1 = 2, and 0 gives 1.
		case 8: return (residualValueHistory.getWeeksInCirc() / 7) + 1;
		case 9: return getTransactionType(residualValueHistory);
		case 10: return getCalculationBasis(residualValueHistory);
		case 11: return residualValueHistory.getBaseCalculationWeeks();
    	}
		return null;
	}

	/**
	 * Maps calculation basis codes 1 to 3 to labels; any other code leaves the empty string.
	 */
	private String getCalculationBasis(ResidualValueHistory residualValueHistory) {
		String calculationBasis = "";
		switch (Integer.valueOf(residualValueHistory.getCalculationBasis())) {
		case 1:
			calculationBasis = res.getString("lblWeeksInCirc");
			break;
		case 2:
			calculationBasis = res.getString("lblNumberOfWashes");
			break;
		case 3:
			calculationBasis = res.getString("lblActualWeeksInUse");
		}
		return calculationBasis;
	}

	/**
	 * Maps transaction type codes 0 to 8 to labels; codes outside that range yield an empty string
	 * rather than an error.
	 */
	private String getTransactionType(ResidualValueHistory residualValueHistory) {
		String transactionType = "";
		switch (Integer.valueOf(residualValueHistory.getTransactionType())) {
		case 0:
			transactionType = res.getString("lblTransactionSQProcess");
			break;
		case 1:
			transactionType = res.getString("lblTransactionIssue");
			break;
		case 2:
			transactionType = res.getString("lblTransactionReturnToStock");
			break;
		case 3:
			transactionType = res.getString("lblTransactionRagFromCirculation");
			break;
		case 4:
			transactionType = res.getString("lblTransactionRagFromStock");
			break;
		case 5:
			transactionType = res.getString("lblTransactionCustomerOwned");
			break;
		case 6:
			transactionType = res.getString("lblTransactionLaundryOwned");
			break;
		case 7:
			transactionType = res.getString("lblTransactionUndoRagReturnStock");
			break;
		case 8:
			transactionType = res.getString("lblTransactionUndoRagInCirculation");
		}
		return transactionType;
	}

	/**
	 * Ignores every edit; together with isCellEditable returning false, the rows are never changed
	 * through the table.
	 */
	@Override
	public void setValueAt(Object value, int row, int col) {
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 12;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0: return res.getString("lblYear");
		case 1: return res.getString("lblWeek");
		case 2: return res.getString("lblReplacementPrice");
		case 3: return res.getString("lblPercentage");
		case 4: return res.getString("lblValue");
		case 5: return res.getString("System_User1");
		case 6: return res.getString("Timestamp");
		case 7: return res.getString("lblWashesTotal");
		case 8: return res.getString("lblCalculatedWeeks");
		case 9: return res.getString("lblTransactionType");
		case 10: return res.getString("lblCalculationBasis");
		case 11: return res.getString("lblBaseCalculationWeeks");
		}
		return "";
	}

	@Override
	public Class getColumnClass(int col) {
		switch (col) {
		case 0: return Integer.class;
		case 1: return Integer.class;
		case 2: return Double.class;
		case 3: return Double.class;
		case 4: return Double.class;
		case 5: return String.class;
		case 6: return Timestamp.class;
		case 7: return Integer.class;
		case 8: return Integer.class;
		case 9: return String.class;
		case 10: return String.class;
		case 11: return Integer.class;
		}
		return String.class;
	}

	/**
	 * Property names per column; the user name and timestamp columns have none and return null, as
	 * do indexes past 11.
	 */
	@Override
	public String getColumnProperty(int col) {
		switch (col) {
		case 0: return "YEAR";
		case 1: return "WEEK";
		case 2: return "REPLACEMENTPRICE";
		case 3: return "RESIDUALVALUEPERCENTAGE";
		case 4: return "RESIDUALVALUEAMOUNT";
		case 5: return null;
		case 6: return null;
		case 7: return "WASHES";
		case 8: return "CALCULATIONWEEKS";
		case 9: return "TRANSACTIONTYPE";
		case 10: return "CALCULATIONBASIS";
		case 11: return "BASECALCULATIONWEEKS";
		}
		return null;
	}
	
}
