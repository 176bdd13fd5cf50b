/*
 * Shows the detail lines of a payment transaction in a read-only grid of six columns, reading each
 * value from a PaymentTransactionDetail child through getValueAtColumn. The headers and the
 * message labels come from the PaymentTransactions_Res bundle. The bundle sits in a static field
 * so that the static nested option class can reach it too. Column 3 declares
 * RBPaymentTransactionDetailMessage as its class and holds the numeric message code that the
 * nested class pairs with a label.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.PaymentTransactionDetail;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class PaymentTransactionDetailTableModel extends ABSPOChildTableModel {

	/**
	 * Static, so it is loaded once for the class and can be read from the static nested class's
	 * constructor.
	 */
	private static ABSResourceBundle res = ABSResourceBundle.getBundle("PaymentTransactions_Res");
	
	public int getColumnCount() {
		return 6;
	}
	public Class getColumnClass(int col) {
		Class c;
		switch (col) {
			case 0 : {
				c = String.class;
				break;
			}
			case 1 : {
				c = Double.class;
				break;
			}
			case 2 : {
				c = Double.class;
				break;
			}
			case 3 : {
				c = PaymentTransactionDetailTableModel.RBPaymentTransactionDetailMessage.class;
				break;
			}
			case 4 : {
				c = String.class;
				break;
			}
			case 5 : {
				c = java.sql.Timestamp.class;
				break;
			}
			default : {
				c = String.class;
				break;
			}
		}
		return c;
	}
	/**
	 * Indexes outside 0 to 5 give null as the header, where the other models here give an empty
	 * string.
	 */
	public String getColumnName(int col) {
		String string;
		switch (col) {
			case 0 : {
				string = res.getString("colDetailReference");
				break;
			}
			case 1 : {
				string = res.getString("colGrossAmount");
				break;
			}
			case 2 : {
				string = res.getString("colDiscountAmount");
				break;
			}
			case 3 : {
				string = res.getString("colMessage");
				break;
			}
			case 4 : {
				string = res.getString("colSystemUser");
				break;
			}
			case 5 : {
				string = res.getString("colTimestamp");
				break;
			}
			default : {
				string = null;
				break;
			}
		}
		return string;
	}
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		Object o;
		PaymentTransactionDetail ptd = (PaymentTransactionDetail) poChild;
		// Any NullPointerException inside the switch, such as one from a null child or a null
		// field, makes the cell null instead of reaching the caller. The cast above does not throw
		// on null.
		try {
			switch (col) {
				case 0 : {
					o = ptd.getDetailReference();
				}
				break;
				case 1 : {
					o = ptd.getGrossAmount();
				}
				break;
				case 2 : {
					o = ptd.getDiscountAmount();
				}
				break;
				case 3 : {
					o = ptd.getMessageNumber();
				}
				break;
				case 4 : {
					o = ProxyAppServer.getInstance().getSysUserName(ptd.getSystemUserID());
				}
				break;
				case 5 : {
					o = ptd.getTimestamp();
				}
				break;
				default : {
					o = null;
				}
				break;
			}
			return o;
		}
		catch (NullPointerException e){
			return null;
		}  
	}
	
	/**
	 * Two parallel arrays: optionValues[i] is a stored message code and optionText[i] is its
	 * label, so code 11 pairs with the already-paid text at index 3. The codes jump from 1 to 10,
	 * so from index 2 on, array position and code differ.
	 */
	public static class RBPaymentTransactionDetailMessage extends ABSRBBtnGroupModel {
		public RBPaymentTransactionDetailMessage() {
			optionValues = new int[6];
			optionText = new String[6];
			optionValues[0] = 0;
			optionText[0] = res.getString("rbDetailMessageNumberOk");
			optionValues[1] = 1;
			optionText[1] = res.getString("rbDetailMessageNumberError");
			optionValues[2] = 10;
			optionText[2] = res.getString("rbDetailMessageNumberInvoice");
			optionValues[3] = 11;
			optionText[3] = res.getString("rbDetailMessageNumberAlreadyPaid");
			optionValues[4] = 12;
			optionText[4] = res.getString("rbDetailMessageNumberGrossAmount");
			optionValues[5] = 13;
			optionText[5] = res.getString("rbDetailMessageNumberDiscountAmount");
		}
	}
}
