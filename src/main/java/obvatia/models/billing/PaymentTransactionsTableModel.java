/*
 * Shows imported payment transactions in a read-only grid of nineteen columns, one
 * PaymentTransaction per row as returned by getObjectAt. getValueAt, getColumnName and
 * getColumnClass switch on the same column index, so they must change together with
 * getColumnCount. getColumnProperty gives property names for six of the columns. The nested
 * RBPaymentTransactionStatus and RBPaymentTransactionMessage classes supply the localized labels
 * for the status and message columns, whose column classes point at them. All text comes from the
 * static PaymentTransactions_Res bundle.
 */
package obvatia.models.billing;

import obvatia.bl.billing.PaymentTransaction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class PaymentTransactionsTableModel extends ABSPOTableModel {

	/**
	 * Static, so the nested option classes can read it in their constructors.
	 */
	private static ABSResourceBundle res = ABSResourceBundle.getBundle("PaymentTransactions_Res");
	
    /* (non-Javadoc)
     * @see obvatia.swing.table.ABSPOTableModel#getValueAt(int, int)
     */
    public Object getValueAt(int row, int col) {
        // The business unit, customer link and currency may be null, so each column that reads
        // them checks first and shows an empty cell instead of throwing. Columns 16 and 18 turn
        // user IDs into names through the application server proxy on every read.
        PaymentTransaction pt = (PaymentTransaction) getObjectAt(row);
        Object o;
    	switch (col) {
    		case 0 : {
    			o = pt.getBatchNumber();
    		}
    		break;
    		case 1 : {
    			o = pt.getPaymentDate();
    		}
    		break;
    		case 2 : {
    			o = (pt.getBusinessUnit() == null ? null : pt.getBusinessUnit().getCode());
    		}
    		break;
    		case 3 : {
    			// Wraps the customer number in a Long to match the Long class that getColumnClass
    			// declares for column 3.
    			o = (pt.getCustomerLink() == null ? null : Long.valueOf(pt.getCustomerLink().getCustomerNumber()));
    		}
    		break;
    		case 4 : {
    			o = (pt.getCustomerLink() == null ? null : pt.getCustomerLink().getName());
    		}
    		break;
    		case 5 : {
    			o = pt.getAmount();
    		}
    		break;
    		case 6 : {
    			o = pt.getStatus();
    		}
    		break;
    		case 7 : {
    			o = pt.getMessageNumber();
    		}
    		break;
    		case 8 : {
    			o = pt.getReference();
    		}
    		break;
    		case 9 : {
    			o = pt.getOrigin();
    		}
    		break;
    		case 10 : {
    			o = pt.getLockBoxNumber();
    		}
    		break;
    		case 11 : {
    			o = (pt.getCurrency() == null ? null : pt.getCurrency().getCode());
    		}
    		break;
    		case 12 : {
    			o = (pt.getCurrency() == null ? null : pt.getCurrency().getDescription());
    		}
    		break;
    		case 13 : {
    			o = (pt.getBusinessUnit() == null ? null : pt.getBusinessUnit().getDescription());
    		}
    		break;
    		case 14 : {
    			o = pt.getImportTimestamp();
    		}
    		break;
    		case 15 : {
    			o = pt.getProcessingTimestamp();
    		}
    		break;
    		case 16 : {
    			o = ProxyAppServer.getInstance().getSysUserName(pt.getProcessingUserID());
    		}
    		break;
    		case 17 : {
    			o = pt.getTimestamp();
    		}
    		break;
    		case 18 : {
    			o = ProxyAppServer.getInstance().getSysUserName(pt.getSystemUserID());
    		}
    		break;
    		default : {
    			o = null;
    		}
    		break;
    	}
        return o;
    }

    /**
     * Does nothing, and isCellEditable returns false for every cell, so the grid never changes a
     * transaction.
     */
    public void setValueAt(Object value, int row, int col) {
        // Not needed. Grid only shows data.
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int arg0, int arg1) {
        return false;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        // Covers indexes 0 to 18, the same range handled by the switches in getValueAt,
        // getColumnName and getColumnClass.
        return 19;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    public String getColumnName(int col) {
        // Columns 1 and 9 use keys with the lbl prefix and the rest use col; each key must match
        // its bundle entry exactly.
        String s;
    	switch (col) {
    		case 0 : {
    			s = res.getString("colBatchNumber");
    		}
    		break;
    		case 1 : {
    			s = res.getString("lblPaymentDate");
    		}
    		break;
    		case 2 : {
    			s = res.getString("colBusinessUnit");
    		}
    		break;
    		case 3 : {
    			s = res.getString("colCustomerNumber");
    		}
    		break;
    		case 4 : {
    			s = res.getString("colName");
    		}
    		break;
    		case 5 : {
    			s = res.getString("colAmount");
    		}
    		break;
    		case 6 : {
    			s = res.getString("colStatus");
    		}
    		break;
    		case 7 : {
    			s = res.getString("colMessage");
    		}
    		break;
    		case 8 : {
    			s = res.getString("colReference");
    		}
    		break;
    		case 9 : {
    			s = res.getString("lblOrigin");
    		}
    		break;
    		case 10 : {
    			s = res.getString("colLockBoxNumber");
    		}
    		break;
    		case 11 : {
    			s = res.getString("colCurrency_Code");
    		}
    		break;
    		case 12 : {
    			s = res.getString("colCurrency_Description");
    		}
    		break;
    		case 13 : {
    			s = res.getString("colBusinessUnit_Description");
    		}
    		break;
    		case 14 : {
    			s = res.getString("colImportTimestamp");
    		}
    		break;
    		case 15 : {
    			s = res.getString("colProcessingTimestamp");
    		}
    		break;
    		case 16 : {
    			s = res.getString("colProcessingUserName");
    		}
    		break;
    		case 17 : {
    			s = res.getString("colTimestamp");
    		}
    		break;
    		case 18 : {
    			s = res.getString("colSystemUser");
    		}
    		break;
    		default : {
    			s = "";
    		}
    		break;
    	}
        return s;
    }

    /* (non-Javadoc)
     * @see obvatia.swing.table.ABSPOTableModel#getColumnClass(int)
     */
    public Class getColumnClass(int col) {
        Class c;
    	switch (col) {
    		case 0 : {
    			c = Long.class;
    		}
    		break;
    		case 1 : {
    			c = java.sql.Date.class;
    		}
    		break;
    		case 2 : {
    			c = String.class;
    		}
    		break;
    		case 3 : {
    			c = Long.class;
    		}
    		break;
    		case 4 : {
    			c = String.class;
    		}
    		break;
    		case 5 : {
    			c = Double.class;
    		}
    		break;
    		case 6 : {
    			// The status and message columns declare the nested option classes as their class
    			// rather than the numeric type of the stored value.
    			c = PaymentTransactionsTableModel.RBPaymentTransactionStatus.class;
    		}
    		break;
    		case 7 : {
    			c = PaymentTransactionsTableModel.RBPaymentTransactionMessage.class;
    		}
    		break;
    		case 8 : {
    			c = String.class;
    		}
    		break;
    		case 9 : {
    			c = String.class;
    		}
    		break;
    		case 10 : {
    			c = Long.class;
    		}
    		break;
    		case 11 : {
    			c = String.class;
    		}
    		break;
    		case 12 : {
    			c = String.class;
    		}
    		break;
    		case 13 : {
    			c = String.class;
    		}
    		break;
    		case 14 : {
    			c = java.sql.Timestamp.class;
    		}
    		break;
    		case 15 : {
    			c = java.sql.Timestamp.class;
    		}
    		break;
    		case 16 : {
    			c = String.class;
    		}
    		break;
    		case 17 : {
    			c = java.sql.Timestamp.class;
    		}
    		break;
    		case 18 : {
    			c = String.class;
    		}
    		break;
    		default : {
    			c = String.class;
    		}
    		break;
    	}
    	return c;
    }
    /* (non-Javadoc)
     * @see obvatia.swing.table.ABSPOTableModel#getColumnProperty(int)
     */
    public String getColumnProperty(int col) {
    	// Only columns 1, 3, 6, 8, 14 and 15 have a property name; every other column gives null.
    	// Column 3 maps to customerNumber even though getValueAt reads it through the customer
    	// link.
    	String s;
    	switch (col) {
    		case 1 : {
    			s = "paymentDate";
    		}
    		break;
    		case 3 : {
    			s = "customerNumber";
    		}
    		break;
    		case 6 : {
    			s = "status";
    		}
    		break;
    		case 8 : {
    			s = "reference";
    		}
    		break;
    		case 14 : {
    			s = "importTimestamp";
    		}
    		break;
    		case 15 : {
    			s = "processingTimestamp";
    		}
    		break;
        default :
            s = null;
    	}
        return s;
    }
    
    /**
     * Passes five localized status labels in a fixed order, so reordering the array changes which
     * label sits at which position in the group. The false flag goes to configureABSRBBtnGroup
     * unchanged.
     */
    public static class RBPaymentTransactionStatus extends ABSRBBtnGroupModel {
        public RBPaymentTransactionStatus() {
        	configureABSRBBtnGroup(false, new String[]{res.getString("rbStatusNew"), 
						                            	res.getString("rbStatusCorrected"), 
						                            	res.getString("rbStatusError"), 
						                            	res.getString("rbStatusAutomatically"), 
						                            	res.getString("rbStatusManually")});
        }
    }
    /**
     * Follows the same pattern for the five message labels, from the ok message to the sum
     * message.
     */
    public static class RBPaymentTransactionMessage extends ABSRBBtnGroupModel {
        public RBPaymentTransactionMessage() {
        	configureABSRBBtnGroup(false, new String[]{res.getString("rbMessageNumberOk"), 
						                        		res.getString("rbMessageNumberNotFound"), 
						                        		res.getString("rbMessageNumberCust"), 
						                        		res.getString("rbMessageNumberDetails"), 
						                        		res.getString("rbMessageNumberSum")});
        }
    }
}
