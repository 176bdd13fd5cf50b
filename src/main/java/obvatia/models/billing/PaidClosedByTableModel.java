/*
 * Shows cash applications as a grid of nineteen columns. Each row joins the credit ARTransaction
 * behind an application with the application's own amount, its apply and unapply dates and users,
 * and its origin. The constructor registers the columns with the AppliedPaidTableModel base. A row
 * can be stored either as a list built by mapObjectToRow or as a raw CashApplication, and
 * getValueAt serves both, using getAttributeByColumn for the raw form. Both mapping methods give
 * the same values in the same order, so a column change must be made in them and in the
 * constructor alike.
 */
package obvatia.models.billing;

import obvatia.bl.billing.ARTransactionType;
import obvatia.bl.billing.CashApplication;
import obvatia.bl.customer.CustomerLink;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

public class PaidClosedByTableModel extends AppliedPaidTableModel {
	
	/**
	 * The header bundle, marked transient so it is left out when the model is serialized.
	 */
	private transient ABSResourceBundle res =  
		ABSResourceBundle.getBundle("CustomerFinDetails_Res");
	
	/**
	 * The order of these calls fixes the column indexes that mapObjectToRow and
	 * getAttributeByColumn rely on. Only the ID column passes false as the fourth argument; all
	 * the others pass true.
	 */
	public PaidClosedByTableModel() {
		super();
		addColumn("Column_0", "ID", Long.class, false, null);
		addColumn("Column_1", res.getString("Date"), Date.class, true, null);
		addColumn("Column_2", res.getString("Type"), String.class, true, null);
		addColumn("Column_3",  res.getString("Reference_"), String.class, true, null);
		addColumn("Column_4", res.getString("Method"), String.class, true, null);
		addColumn("Column_5", res.getString("Amount"), Double.class, true, null);
		addColumn("Column_6", res.getString("Applied_to_this_Inv."), Double.class, true, null);
		addColumn("Column_7", res.getString("Customer_Number"), Long.class, true, null);
		addColumn("Column_8", res.getString("Customer_Name"), String.class, true, null);
		addColumn("Column_9", res.getString("System_user"), String.class, true, null);
		addColumn("Column_10", res.getString("Timestamp"), Timestamp.class, true, null);
		addColumn("Column_11", res.getString("ApplyDate"), Date.class, true, null);
		addColumn("Column_12", res.getString("ApplyTimeStamp"), Timestamp.class, true, null);
		addColumn("Column_13", res.getString("Unapplied"), Boolean.class, true, null);
		addColumn("Column_14", res.getString("ApplySystem_user"), String.class, true, null);
		addColumn("Column_15", res.getString("UnApplyDate"),  Date.class, true, null);
		addColumn("Column_16", res.getString("UnApplySystem_user"), String.class, true, null);
		addColumn("Column_17", res.getString("UnApplyTimeStamp"),  Timestamp.class, true, null);
		addColumn("Column_18", res.getString("Origin"), Long.class, true, null);
	}	
	
	/**
	 * Builds the row list in the constructor's column order, one entry per column and 19 in all.
	 * User IDs are turned into names through the application server proxy when the list is built,
	 * not when a cell is read.
	 */
	protected ArrayList mapObjectToRow(Object obj) {
		CashApplication ca = (CashApplication) obj;
		ArrayList row  = new ArrayList();
		row.add(ca.getCreditARTransaction().getID());
		row.add(ca.getCreditARTransaction().getArtransactionDate());
		row.add(getTransactionTypeDescription(ca));
		row.add(ca.getCreditARTransaction().getRemitIdentification());
		row.add(getPaymentTypeString(ca));
		row.add(ca.getCreditARTransaction().getAmount());
		// The application's own amount can differ from the full credit amount on the line above;
		// for example, a 500.0 credit of which 200.0 went here shows 500.0 and then 200.0.
		row.add(ca.getAmount()); 
		row.add(ca.getCreditARTransaction().getBillToCustomerLinK().getCustomerNumber());
		row.add(ca.getCreditARTransaction().getBillToCustomerLinK().getName());
		row.add(ProxyAppServer.getInstance().getSysUserName(ca.getCreditARTransaction().getSystemUserID()));
		row.add(ca.getCreditARTransaction().getTimestamp());
		row.add(ca.getApplyDate());
		row.add(ca.getApplyTimestamp());
		row.add(ca.isUnapplied_YN());
		row.add(ProxyAppServer.getInstance().getSysUserName(ca.getApplySystemUserID()));
		row.add(ca.getUnapplyDate());
		row.add(ProxyAppServer.getInstance().getSysUserName(ca.getUnapplySystemUserID()));
		row.add(ca.getUnapplyTimestamp());
		row.add(ca.getStringForOrigin());	
		return row;
	}
	
	
	/**
	 * A row stored as an ArrayList is answered by the base class; any other row object must be a
	 * CashApplication. visibleColumns turns the visible column index into the model index: if it
	 * holds 0, 3, 5, visible column 2 reads model column 5.
	 */
	public Object getValueAt(int row, int column) {
		if (dataArray.get(row) instanceof ArrayList) {
			return super.getValueAt(row, column);
		}
		int colIndex = visibleColumns.get(column).intValue();
		return getAttributeByColumn((CashApplication)dataArray.get(row),colIndex);
	}
	
	
	/**
	 * Gives the same mapping as mapObjectToRow, one cell at a time; indexes outside 0 to 18 give
	 * null. It is static, so its result depends only on the application passed in.
	 */
	private static Object getAttributeByColumn(CashApplication ca, int column) {
		Object o;
		switch (column) {
			case 0 : {
				o = ca.getCreditARTransaction().getID();
			}
			break;
			case 1 : {
				o = ca.getCreditARTransaction().getArtransactionDate();
			}
			break;
			case 2 : {
				o = getTransactionTypeDescription(ca);
			}
			break;
			case 3 : {
				o = ca.getCreditARTransaction().getRemitIdentification();
			}
			break;
			case 4 : {
				o = getPaymentTypeString(ca);
			}
			break;
			case 5 : {
				o = ca.getCreditARTransaction().getAmount();
			}
			break;
			case 6 : {
				o = ca.getAmount();
			}
			break;
			case 7: {
				o = ca.getCreditARTransaction().getBillToCustomerLinK().getCustomerNumber();
			}
			break;
			case 8: {
				o = ca.getCreditARTransaction().getBillToCustomerLinK().getName();
			}
			break;
			case 9: {
				o = ProxyAppServer.getInstance().getSysUserName(ca.getCreditARTransaction().getSystemUserID());
			}
			break;
			case 10: {
				o = ca.getCreditARTransaction().getTimestamp();
			}
			break;
			case 11: {
				o = ca.getApplyDate();
			} break;
			case 12: {
				o = ca.getApplyTimestamp();
			} break;
			case 13: {
				o = ca.isUnapplied_YN();
			} break;
			case 14: {
				o = ProxyAppServer.getInstance().getSysUserName(ca.getApplySystemUserID());
			} break;
			case 15: {
				o = ca.getUnapplyDate();
			} break;
			case 16: {
				o = ProxyAppServer.getInstance().getSysUserName(ca.getUnapplySystemUserID());
			} break;
			case 17: {
				o = ca.getUnapplyTimestamp();
			} break;
			case 18: {
				o = ca.getStringForOrigin();
			} break;
			
			default : {
				o = null;
			}
			break;
		}
		return o;
	}
	
	/**
	 * Returns "COD" only for payment type 0 and "Charge" for every other value, including any code
	 * that is neither.
	 */
	private static Object getPaymentTypeString(CashApplication ca) {
		// payment type 0 is COD
		if (ca.getCreditARTransaction().getPaymenttype()==0) {
			return "COD";
		}
		return "Charge";
	}
	/**
	 * Uses the transaction type's description in the current language when there is one, else the
	 * type's factory description. The description is fetched twice, once to test it and once to
	 * read it.
	 */
	private static Object getTransactionTypeDescription(CashApplication ca) {
		ARTransactionType arTransactionType = ca.getCreditARTransaction().getARTransactionType();
		if (arTransactionType.getDescription(ABSSettings.getCurrentLanguage())!=null) {
			return arTransactionType.getDescription(ABSSettings.getCurrentLanguage()).getDescription();			
		}
		else {
			return arTransactionType.getFactoryDescription();
		}
	}
	

	
	
}
