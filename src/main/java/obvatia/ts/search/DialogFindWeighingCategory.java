/*
 * Lists the weighing categories a customer may use, either for soiled or for clean weighing as
 * fixed by the soil flag at construction. Both load paths get the customer's category links from
 * the contract manager and keep only active categories whose link is active today. The detailed
 * populate also picks the invoice business unit from an activity and can filter soiled links by
 * transfer-to-clean invoice method. getDataArrayForSelection uses the stored customer, so one of
 * the setters must run before it.
 */
package obvatia.ts.search;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.bl.product.Activity;
import obvatia.bl.product.WeighingCategory;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Cursor;
import java.awt.Frame;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class DialogFindWeighingCategory extends DialogFindPOCodeMLDescription{
   
	private ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
	private Customer customer;
	/**
	 * Fixed at construction: true lists soiled-weighing categories, false lists clean-weighing
	 * ones.
	 */
	private boolean soil;
	
	public DialogFindWeighingCategory(DTODialogInfo dialogInfo, Frame parent, boolean soil) {
		super(dialogInfo, parent);
		this.soil = soil;
		setTitleDialog(res.getString("Find_Weighing"));
	}
	
   
	/**
	 * Stores the customer before the reload, since getDataArrayForSelection reads
	 * customer.getID().
	 */
	public void setCustomer(Customer customer){
    	this.customer = customer;
    	populate(null);
    }
	
	/**
	 * customer must not be null; it is stored for later reloads and its ID drives both server
	 * calls.
	 */
	public void populate(Customer customer, long processBUID, Activity activity, boolean checkSoilTransferToClean, boolean transferToClean, long internalBUID, boolean checkForInternalBUCurrentBU){
		this.customer = customer;
		List data = null;
		try {
			long invoiceBUID = -1;
			// Without an activity, invoiceBUID stays -1 and the lookup below runs without an
			// invoice business unit.
			if(activity != null)
				invoiceBUID = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getInvoiceBUForActivity(customer.getID(), activity.getID());
			
	          setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	          List<WeighingCategory> dataArray = new ArrayList<WeighingCategory>();
	           
	          // The found invoice business unit and a final true are passed only when an activity
	          // gave one; otherwise -1 and false are passed.
	          if(invoiceBUID == -1)
	        	  data = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllWeighingCategoryPerCustomersByBU(customer.getID(), processBUID, -1, internalBUID, true, checkForInternalBUCurrentBU, false);
	          else
	        	  data = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllWeighingCategoryPerCustomersByBU(customer.getID(), processBUID, invoiceBUID, internalBUID, true, checkForInternalBUCurrentBU, true);
	          if(data != null && !data.isEmpty()){
	            Date today = new Date(System.currentTimeMillis());	
	            for(int i = 0; i < data.size(); i ++){
	           	 // A link is kept only when its category exists and is active and the link itself
	           	 // is active today.
	           	 WeighingCategoryPerCustomer wc  = (WeighingCategoryPerCustomer)data.get(i);
	           	 //only weight category that are currently active should be displayed on the list
	           	 if(wc.getWeighingCategory() != null && wc.getWeighingCategory().isActive() && wc.isActive(today)){
	           		 // With checkSoilTransferToClean, transferToClean true keeps only invoice
	           		 // method 4 and false keeps every other method; for example, method 4 with
	           		 // transferToClean false is skipped.
	           		 if(wc.isWeightSoiled() && soil){
	           			 if(checkSoilTransferToClean){
	           				 if(transferToClean && wc.getInvoiceMethod() == 4)
	           					 dataArray.add(wc.getWeighingCategory());
	           				 if(!transferToClean && wc.getInvoiceMethod() != 4)
	           					 dataArray.add(wc.getWeighingCategory());
	           			 }else{
	           				 dataArray.add(wc.getWeighingCategory());
	           			 }
	           		 }
	           		 // In clean mode every active link marked for clean weighing is listed.
	           		 if(wc.isWeightClean() && !soil)
	           			 dataArray.add(wc.getWeighingCategory());
	           	 }
	           }
	          }
	          // The filtered categories replace the model's rows directly, and the first row is
	          // selected when any exist.
	          tableModel.setDataArray(dataArray);
	           if (tableModel.getRowCount() > 0){
	               //auto-select the first row
	               table.setRowSelectionInterval(0, 0);
	           }


		} catch(ServerArchipelException sae) {
            ExceptionHandler.handleWithDialog(sae, "");
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, ex.getMessage());
        } finally {
            setCursor(Cursor.getDefaultCursor());
        }
	}
	
	
	@Override
	protected List getDataArrayForSelection(SelectionCriteria sc) throws Exception {
		if(sc == null){
			sc = new SelectionCriteria();
		}
		
		Date today = new Date(System.currentTimeMillis());
		// customer must already be set by setCustomer or populate, or this line throws.
		sc.addCondition("customer_id", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
		if(soil){
			sc.addCondition("weightsoil", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
		}else{
			sc.addCondition("weightclean", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
		}
		
		// Fetches the customer's links for the current business unit, then keeps only active
		// categories with a link active today.
		List<WeighingCategoryPerCustomer> wCategPerCust = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllWeighingCategoryPerCustomersByBU(customer.getID(), ABSSettings.getCurrentBusinessUnit().getID(), true, false);
		List<WeighingCategory> wCateg = new ArrayList<WeighingCategory>();
		if(wCategPerCust != null && !wCategPerCust.isEmpty()){
			for(WeighingCategoryPerCustomer wcpc : wCategPerCust){
				// Unlike populate, there is no check for a missing category or on the invoice
				// method, only the soil or clean flag.
				if(wcpc.getWeighingCategory().isActive() && wcpc.isActive(today)){
					if(wcpc.isWeightSoiled() && soil){
						wCateg.add(wcpc.getWeighingCategory());
					}
					if(wcpc.isWeightClean() && !soil){
						wCateg.add(wcpc.getWeighingCategory());
					}
				}
			}
		}
		
		return wCateg;
	}


}
