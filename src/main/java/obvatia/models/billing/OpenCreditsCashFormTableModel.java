/*
 * Presents accounts-receivable transactions as a read-only grid of twelve columns. Each row is the
 * ARTransaction object that the base model holds at that row index. getValueAt picks one attribute
 * per column, getColumnName reads the header from the CashApplication_Res bundle, and
 * getColumnClass declares each column's type. The three switches share one column numbering, so
 * adding or moving a column means changing all three and getColumnCount together.
 */
package obvatia.models.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class OpenCreditsCashFormTableModel extends ABSPOTableModel  {

	/**
	 * Marked transient, so the bundle is left out when the model is serialized; every
	 * getColumnName call reads headers from it.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CashApplication_Res");
	
	/**
	 * Casts the row object to ARTransaction, so every object placed in the model must be one;
	 * column indexes outside 0 to 11 give null.
	 */
	public Object getValueAt(int row, int col) {
		ARTransaction at = (ARTransaction) getObjectAt(row);
		
		switch(col) {
			case 0 : {
				return at.getArtransactionDate();
			}
			case 1 : {
				// If the transaction type has no description in the current language, this chain
				// throws NullPointerException and the cell falls back to the type's code.
				try {
					return at.getARTransactionType().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				}
				catch (NullPointerException e){
					return at.getARTransactionType().getCode();
				}
			}
			case 2 : {
				return at.getRemitIdentification();
			}
			case 3 : {
				return at.getPaymenttype();
			}
			case 4 : {
					return at.getAmount();
			}
			case 5: {
				return at.getRemark();
			}
			case 6: {
				// Turns the stored user ID into a name through the application server proxy each
				// time the cell is read.
				return ProxyAppServer.getInstance().getSysUserName(at.getSystemUserID());
			}
			case 7: {
				return at.getTimestamp();
			}
			case 8: {
				return at.getBusinessUnitCode();
			}
			case 9: {
				return at.getBusinessUnitDescription();
			}
			case 10 : {
				return at.getTotalAppliedAmount();
			}
			case 11 : {
				// The unapplied rest is worked out on each read; for example, an amount of 250.0
				// with 100.0 applied shows 150.0.
				return at.getAmount() - at.getTotalAppliedAmount();
			}
			default : {
				return null;
			}
		}
	}

	/**
	 * Returns false for every cell, so nothing in this grid can be edited.
	 */
	public boolean isCellEditable(int arg0, int arg1) {
		return false;
	}

	public int getColumnCount() {
		return 12;
	}

	public String getColumnName(int col) {
		String string;
		switch (col) {
			case 0 : {
				string = res.getString("Date");
				break;
			}
			case 1 : {
				string = res.getString("Transaction_Type");
				break;
			}
			case 2 : {
				string = res.getString("Reference_");
				break;
			}
			case 3 : {
				string = res.getString("Payment_Type");
				break;
			}
			case 4 : {
				string = res.getString("Amount");
				break;
			}
			case 5: {
				string = res.getString("Remark");
				break;
			}
			case 6: {
				string = res.getString("System_User");
				break;
			}
			case 7: {
				string = res.getString("Timestamp");
				break;
			}
			case 8: {
				string = res.getString("BU_Code");
				break;
			}
			case 9: {
				string = res.getString("BU_Description");
				break;
			}
			case 10: {
				string = res.getString("Applied_Amount");
				break;
			}
			case 11: {
				string = res.getString("Unapplied_Amount");
				break;
			}
	
			default : {
				string = "";
				break;
			}
		}
		return string;
	}
	
	@Override
	public Class getColumnClass(int col) {
		Class c;
		switch (col) {
			case 0 : {
				c = java.sql.Date.class;
				break;
			}
			case 1 : {
				c = String.class;
				break;
			}
			case 2 : {
				c = String.class;
				break;
			}
			case 3 : {
				// The cell holds the raw payment-type value, but the column declares
				// ARTransactionPaymentTypeOptions as its class rather than the value's own type.
				c = ARTransactionPaymentTypeOptions.class;
				break;
			}
			case 4 : {
				c = Double.class;
				break;
			}
			case 5 : {
				c = String.class;
				break;
			}
			case 6: {
				c = String.class;
			}
			break;
			case 7: {
				c = java.sql.Timestamp.class;
			}
			break;
			case 8: {
				c = String.class;	
			} break;
			case 9: {
				c = String.class;
			} break;
			case 10 : {
				c = Double.class;
				break;
			}
			case 11 : {
				c = Double.class;
				break;
			}
			default : {
				c = String.class;
				break;
			}
		}
		return c;
	}
	/* Not needed. Grid only shows data.
	 * (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#getColumnProperty(int)
	 */
	public String getColumnProperty(int col) {
		// Not needed. Grid only shows data.
		return null;
	}
}
