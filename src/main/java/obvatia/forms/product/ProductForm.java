/*
 * Product data-entry panel: it builds its JProduct presentation object, loads a product when a key
 * is confirmed in the product search field, and handles save, modify, cancel and duplicate. The
 * constructor asks the application server once for two restrictions. On a BNL database, Add,
 * Delete and Duplicate are disabled. Under the ERP integration module with setting
 * ERPPRODUCTINTEGRATION equal to 1, Add is hidden, and in mode 2 the search field and code are
 * locked. Each action that changes mode or record reapplies both restrictions after its own work,
 * through disableBNLAction and disableFieldsForERPModule.
 */
package obvatia.forms.product;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.product.Product;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProductForm extends JDataEntryPanel {

    private static final Logger logger = LogManager.getLogger();

    private transient ABSResourceBundle resP = ABSResourceBundle.getBundle("Product_Res");

    /**
     * Assigned only in createPresentationObject and read without a null check in the constructor,
     * so it must be set before the superclass constructor returns. It has no initializer, because
     * field initializers run after super() and would overwrite that value.
     */
    JProduct jProduct;
    private boolean isProduct;
    private boolean isCustomerBNL = false;
    private boolean hasErpProductInt;
    private int productIntegration;


    public ProductForm(DTODialogInfo dialogInfo, Frame f) {
        this(dialogInfo, 0, f);
    }

    public ProductForm(DTODialogInfo dialogInfo, int accessType, Frame f) {
        super(dialogInfo, accessType, f, "", 15);
        try {
            // A failure to read the database code is only logged, leaving isCustomerBNL false so
            // no BNL restriction applies.
            this.isCustomerBNL = CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }

        hasErpProductInt = ProxyAppServer.getInstance().hasModule(ABSModules.ERPINTEGRATION);
        productIntegration = ProxyAppServer.getInstance().getIntegerSettingValue("ERPPRODUCTINTEGRATION");

        if (isCustomerBNL) {
            btnAdd.setEnabled(false);
            btnDelete.setEnabled(false);
            btnDuplicate.setEnabled(false);
        }
        // Widens the frame by 100 pixels when JProduct reports ORS and the frame is narrower than
        // 900; for example an 850-wide frame becomes 950, with its height unchanged.
        if(jProduct.isHasORS() && f.getSize().getWidth() < 900 )
            f.setSize((int)f.getSize().getWidth() + 100, (int)f.getSize().getHeight());
        disableFieldsForERPModule();
    }

    public boolean isProduct() {
        return isProduct;
    }

    @Override
    public void firstModifiableFieldGetFocus() {

        jProduct.srfProduct.grabFocus();

    }

    @Override
    public PersistentObject getParentObject() {
        return null;
    }

    @Override
	public void firstKeyFieldGetFocus() {
        if (jProduct != null && jProduct.srfProduct != null)
            jProduct.srfProduct.grabFocus();
    }


    /**
     * Acts only when the ERP module is present. With setting 1, Add is disabled and hidden, and
     * nothing here shows it again. The search field and code are locked in mode 2 and unlocked in
     * every other mode. Null components are skipped, and a null jProduct stops the method after
     * the Add check.
     */
    public void disableFieldsForERPModule(){
        if(hasErpProductInt){
            if(productIntegration == 1){
                btnAdd.setEnabled(false);
                btnAdd.setVisible(false);
            }
            if(jProduct == null){
                return;
            }
            if(getMode() == 2){
                if(jProduct.srfProduct != null){
                    jProduct.srfProduct.setEditable(false);
                    jProduct.srfProduct.setEnabled(false);
                }
                if(jProduct.txtCode !=null)
                    jProduct.txtCode.setEditable(false);
            }else{
                if(jProduct.srfProduct != null){
                    jProduct.srfProduct.setEditable(true);
                    jProduct.srfProduct.setEnabled(true);
                }
                if(jProduct.txtCode !=null)
                    jProduct.txtCode.setEditable(true);
            }
        }
    }


    /**
     * In case of Customer is BNL then buttons Add, Delete and Duplicate are disabled
     */
    public void disableBNLAction() {
        if (isCustomerBNL) {
            btnAdd.setEnabled(false);
            btnDelete.setEnabled(false);
            btnDuplicate.setEnabled(false);
        }
    }

	@Override
	public boolean actionSave() {
        // Only a successful save resets the panel: the current object is cleared, fields are
        // emptied, childDialogClosed is notified and mode 3 is set before the restrictions are
        // reapplied. A failed save returns false and leaves the form untouched.
        if (super.saveCurrentRecord()) {
			absPresentationObject.setCurrentObject(null);
            absPresentationObject.clearAllFields();
			absPresentationObject.childDialogClosed();
			absPresentationObject.setMode(3);
            disableBNLAction();
            disableFieldsForERPModule();
			return true;
		}
		return false;
	}

    @Override
    public void actionModify() {
    	PersistentObject po = jProduct.srfProduct.getSelectedProduct();
        // With no selection or id -1, it returns before super.actionModify, and the restrictions
        // are not reapplied.
        if (po == null || po.getID() == -1)
                return;
        else {
            // Reloads the product by id so editing starts from the stored record; a load failure
            // is only logged, and super.actionModify still runs with the object that was current.
            try {
            	po = jProduct.load(po.getID());
            	jProduct.setCurrentObject(po);
            } catch(Exception ex) {
                logger.error("", ex);
            }
        }
        super.actionModify();
        disableBNLAction();
        disableFieldsForERPModule();
    }

    @Override
    protected void actionEnterPressed() {
        // Loading happens only in mode 3; in any other mode Enter just reapplies the BNL
        // restriction.
        if (jProduct.getMode() != 3) {
            disableBNLAction();
            return;
        }
        try {
            PersistentObject po = jProduct.srfProduct.getSelectedProduct();
            disableBNLAction();
            disableFieldsForERPModule();
            // No match or id -1 starts a new Product with default values and disables the
            // modifying buttons, leaving the form ready for a new record.
            if(po == null || po.getID() == -1){
                    jProduct.setCurrentObject(new Product());
                    jProduct.fillDefaultValues();
                    disableModifyingButtons();
            }
            else{
            	po = jProduct.load(po.getID());
            	// If load returns null, the old tax group is recorded as null and a null current
            	// object is set.
            	jProduct.setOldTaxGroup(po != null ? ((Product)po).getTaxGroup() : null);
            	jProduct.setCurrentObject(po);
            	actionAfterLoad();

                disableBNLAction();
                disableFieldsForERPModule();
            }

        } catch(Exception e) {
            // Any failure in lookup or load is handled and reported with the search field's
            // not-found message. The form then falls back to a fresh Product with defaults, the
            // same state as when nothing was selected.
            ExceptionHandler.handle(e);
            jProduct.srfProduct.requestFocus();
            JOptionPane.showMessageDialog(this, jProduct.srfProduct.getErrorMessageNotFound(), resP.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            jProduct.setCurrentObject(new Product());
            jProduct.fillDefaultValues();
            disableModifyingButtons();
            jProduct.srfProduct.requestFocus();
        }
    }

    @Override
    public void enableKeyFields() {
        jProduct.srfProduct.setEnabled(true);
    }

    @Override
    public void enableAllFields() {
        super.enableAllFields();
        jProduct.setEnabled(true);
    }

    @Override
    public void clearAllFields() {
        super.clearAllFields();
    }

    @Override
	protected JABSPresentationObject createPresentationObject() {
        isProduct = true;
        jProduct = new JProduct(getDialogInfo(), this);
        jProduct.setParentPresentationObject(this);
        // Enter, focus loss and returning to the field all run actionEnterPressed, so the product
        // key is resolved however the user leaves the search field; other commands are ignored.
        jProduct.srfProduct.addActionListener((ActionEvent ae ) -> {
            if("enterPressed".equals(ae.getActionCommand()) || "focusLost".equals(ae.getActionCommand()) || "returnToField".equals(ae.getActionCommand()))
                actionEnterPressed();
        });
        jProduct.setCurrentObject(new Product());
        jProduct.setInitializationReady(true);
        return jProduct;
    }

    @Override
    protected PersistentObject getPersistentObject() {
        return null;
    }

    @Override
	public void actionCancel() {
        // The base cancel runs first, then the restrictions are reapplied and JProduct's product
        // info and plant data-entry dialog are released.
        super.actionCancel();
        disableBNLAction();
        disableFieldsForERPModule();
        ((JProduct)getPresentationObject()).clearProductInfo();
        ((JProduct)getPresentationObject()).releaseDataEntryPlantDialog();

    }

    @Override
	public boolean actionDuplicate() {

        // Mode 4 is set on JProduct before the check, so it stays set even when duplication is
        // refused.
        Product po = (Product)absPresentationObject.getCurrentObject();
        ((JProduct)absPresentationObject).setDummyMode(4);
        // Pack type 3 requires the CLEANROOM option; without it an error dialog is shown and false
        // is returned without calling the base duplicate.
        if (po.getPackType() == 3 && jProduct.isHasCLEANROOM() == false) {
            JOptionPane.showMessageDialog(
                    this,
                    resP.getString("msgCannotDuplicateCleanroomProduct"),
                    resP.getString("msgError"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            return super.actionDuplicate();
        }
    }

}
