/*
 * Data entry dialog for one free-of-charge adjustment, edited through a JFreeOfChargeAdjustment
 * presentation object. When the dialog is shown, database access is enabled only if the parent
 * product-list record reached through the table panel has been saved. After a successful save, it
 * reloads all adjustments for that parent into the table when the parent's free-quantity frequency
 * is 2.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.FreeOfChargeAdjustment;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FreeOfChargeAdjustmentDialog extends JDataEntryDialog {

	private static final Logger logger = LogManager.getLogger();

	protected JABSTablePanel myTablePanel;
	
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("JABSFreeOfChargeAdjQtyField_Res");

	/**
	 * A class dialog constructor.
	 *
	 * @param dialogInfo
	 * @param accessLevel
	 * @param myModel
	 * @throws Exception
	 */
	public FreeOfChargeAdjustmentDialog(DTODialogInfo dialogInfo, int accessLevel,
			IABSTableModel myModel) throws Exception {
		super(dialogInfo, accessLevel, myModel, true);
		setTitleForm(res.getString("titleFreeOfChargeAdjustment"));
	}

	/**
	 * Method that returns the presentation object to be initialized in the dialog.
	 * @return JABSPresentationObject presentation object
	 */
	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JFreeOfChargeAdjustment(getDialogInfo(), this);
	}

	@Override
	public void setVisible(boolean b) {
		// Database access stays off when the table panel, the parent presentation object or its
		// current object is missing, or when that object has ID -1; an unsaved parent therefore
		// disables it.
		super.setVisible(b);
		// Casts assume the dialog was opened from a FreeOfChargeAdjustmentTable whose parent is
		// JFreeOfChargeAdjustments.
		FreeOfChargeAdjustmentTable fcat = (FreeOfChargeAdjustmentTable)getTablePanel();
		JFreeOfChargeAdjustments jfca = null;
		if(fcat != null) {
			jfca = (JFreeOfChargeAdjustments)fcat.getParentPresentationObject();
		}
		setDbAccessEnabled(!(jfca == null || jfca.getCurrentObject() == null || jfca.getCurrentObject().getID() == -1L));
	}
	
	/**
	 * @param productListPerDistributionPoint
	 */
	public void refreshFrequency(ProductListPerDistributionPoint productListPerDistributionPoint) {
		// Forwards the call only once the presentation object exists; otherwise the call does
		// nothing.
		if(absPresentationObject != null){
			((JFreeOfChargeAdjustment)absPresentationObject).refreshFrequency(productListPerDistributionPoint);
		}
	}
	
	@Override
	public boolean actionSave() {
    	boolean ret = super.actionSave();
    	// The reload runs only after a successful save.
    	if(ret) {
    		FreeOfChargeAdjustmentTable fcat = (FreeOfChargeAdjustmentTable)getTablePanel();
    		JFreeOfChargeAdjustments jfca = (JFreeOfChargeAdjustments)fcat.getParentPresentationObject();
    		ProductListPerDistributionPoint plpdp = (ProductListPerDistributionPoint)jfca.getCurrentObject();
    		// Requires a saved parent (ID not -1) with frequency 2; the adjustments are fetched
    		// from the contract manager by parent ID and stored on the parent.
    		if(plpdp.getID() != -1L && plpdp.getFreeQtyFrequency() == 2) {
    	    	SelectionCriteria sc = new SelectionCriteria();
    	    	sc.addCondition("PRODUCTLISTPERDISTRIBUTIONPOINT", SelectionCriteria.EQUAL, plpdp.getID(), SelectionCriteria.AND);
    	    	try {
					plpdp.setAllFreeOfChargeAdjustments(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(sc, FreeOfChargeAdjustment.class));
				} catch (Exception e) {
					logger.error("", e);
					ExceptionHandler.handleWithLogOnly(e, "");
				}
				// If the fetch fails, the error is logged and the table is still refilled from the
				// parent's existing list.
				getTableModel().setDataArray(plpdp.getAllFreeOfChargeAdjustments());
    		}
    	}
    	return ret;
    }
}
