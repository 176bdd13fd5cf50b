/*
 * Read-only table model listing AR transactions for unapplying payments. Its columns are type,
 * invoice number, date, bill-to customer number and name, route, amount, applied amount and last
 * apply date. The GROUPELECTRONICPAYMENTS setting is read once per model instance and decides
 * whether the amount column shows the full amount or the applied amount.
 */
package obvatia.models.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.bl.customer.CustomerLink;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class UnapplyPaymentTableModel extends ABSPOTableModel{

    ABSResourceBundle res = ABSResourceBundle.getBundle("CashApplicationUnapply_Res");
    /**
     * Read from the application server while the instance is being initialised. The value must be
     * a non-null Integer, since the cast and unboxing happen here.
     */
    protected int ssGROUPELECTRONICPAYMENTS = (Integer)ProxyAppServer.getInstance().
    	getSettingValue("GROUPELECTRONICPAYMENTS");
    
    public UnapplyPaymentTableModel() {
    }

    public Object getValueAt(int row, int col) {
        ARTransaction arTrans = (ARTransaction)getObjectAt(row); 
        switch (col) {
            case 0:
                // Type description in the current language taken from ABSSettings.
                return arTrans.getARTransactionType().
                	getDescription(ABSSettings.getCurrentLanguage());
            case 1:
                return arTrans.getInvoiceNumber();
            case 2:
                return arTrans.getArtransactionDate();
            case 3:
                return arTrans.getBillToCustomerLinK().
                	getCustomerNumber();
            case 4:
                return arTrans.getBillToCustomerLinK().
            		getName();
            case 5:
                // A transaction with no route shows an empty cell.
                return arTrans.getDTORoute() != null ? 
                		arTrans.getDTORoute().getRouteNumber() : null;
            case 6:
            	// Only the value 1 switches to the applied amount, and then columns 6 and 7 show
            	// the same figure.
            	if(ssGROUPELECTRONICPAYMENTS == 1){
                	//If group is set, show applied amount instead of 
            		//total amount
                	return arTrans.getAppliedAmount();
	            }
	            else return arTrans.getAmount();		
            case 7:
                return arTrans.getAppliedAmount();
            case 8:
                return arTrans.getLastApplyDate();                
            default:
                return null;
        }
    }
    
    /**
     * Edits are ignored; every cell is read-only.
     */
    public void setValueAt(Object value, int row, int col) {
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    public int getColumnCount() {
        return 9;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0: return res.getString ("lblType");
            case 1: return res.getString ("lblInvoiceNumber");
            case 2: return res.getString ("lblDate");
            case 3: return res.getString ("lblCustomer");
            case 4: return res.getString ("lblName");
            case 5: return res.getString ("lblRoute");
            case 6: return res.getString ("lblAmount");
            case 7: return res.getString ("lblAppliedAmount");
            case 8: return res.getString ("lblApplyDate");
        }
        return null;
    }

    /**
     * Columns outside 0 to 8 get null here, as they do in getColumnName and getValueAt.
     */
    public Class getColumnClass(int col) {
		switch (col){
		case 0 : return String.class;
		case 1 : return Long.class;
		case 2 : return Date.class;
		case 3 : return Long.class;
		case 4 : return String.class;
		case 5 : return Long.class;
		case 6 : return Double.class;
		case 7 : return Double.class;
		case 8 : return Date.class;		  
		 }
        return null;
    }


    public String getColumnProperty (int col) {
        return null;
    }
}
