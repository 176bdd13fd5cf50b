/*
 * Offers all contact categories in a combo box, loaded from the application access manager into a
 * ContactCategoryComboModel. Instances are only made through the static factories, which can add a
 * variant that highlights inactive categories. After creation, refresh reloads every category and
 * refreshActiveOnly reloads only those marked active. Both replace the model's data in place. When
 * a server call fails, the error goes to ExceptionHandler and the model receives null data.
 * setDefaultContactCategory selects the first category flagged as default.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.ContactCategory;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.Iterator;
import java.util.List;

/********************************************************************************
 * @class ContactCategoryComboBox
 * @extends JABSComboBox
 * @description Provides a single model contact category combobox
 *******************************************************************************/
public class ContactCategoryComboBox extends JABSComboBox {

	/**
	 * Kept apart from the base class's model so the factories' data can be read and replaced with
	 * the ContactCategoryComboModel type.
	 */
	private ContactCategoryComboModel contactCategoryTableModel;

	/**
	 * Private, so every box is built by createComboBox with data already loaded.
	 */
	private ContactCategoryComboBox(DTODialogInfo dialogInfo, ContactCategoryComboModel contactCategoryTableModel) {
		super(dialogInfo, contactCategoryTableModel);
		this.contactCategoryTableModel = contactCategoryTableModel;
	}

	/**
	 * Creates and return a new instance of {@link ContactCategoryComboBox}
         * with all contact categories, including inactive ones.
	 */
	public static ContactCategoryComboBox createComboBox(DTODialogInfo dialogInfo) {
            // Passes false, so no category is highlighted.
            return createComboBox(dialogInfo, false);
	}

        /**
	 * Creates and returns instance of {@link ContactCategoryComboBox}
         * with all contact categories, optionally highlighting the inactive ones.
         */
	public static ContactCategoryComboBox createComboBox(DTODialogInfo dialogInfo, boolean highlightInactive) {
            List<ContactCategory> data = null;
            try {
                    // A null selection criteria asks for every ContactCategory row. If the call
                    // throws, data stays null and the model is built from null.
                    data = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericGetAll(null, ContactCategory.class);
            }
            catch (Exception ex) {
                    ExceptionHandler.handle(ex);
            }
            if (highlightInactive) {
                // Anonymous subclass whose highlight rule returns true only for a ContactCategory
                // that is not active. Any other object is never highlighted.
                return new ContactCategoryComboBox(dialogInfo, new ContactCategoryComboModel(data)){
                    @Override
                    protected boolean shouldAppearHightlighted(Object obj){
                        if (!(obj instanceof ContactCategory))
                            return false;
                        ContactCategory contactCategory = (ContactCategory)obj;
                        return !contactCategory.isActive();
                    }
                };
            }else {
                ContactCategoryComboModel contactCategoryTM = new ContactCategoryComboModel(data);
                return new ContactCategoryComboBox(dialogInfo, contactCategoryTM);
            }
	}

	/**
	 * Selects the contact category flagged as default in the combobox
	 */
	public void setDefaultContactCategory() {
		// Scans in model order and selects the first default category. If none is flagged, or the
		// list is null or empty, the selection is left unchanged.
		List data = contactCategoryTableModel.getDataArray();
		if (data != null && !data.isEmpty()) {
			Iterator it = data.iterator();
			while (it.hasNext()) {
				ContactCategory c = (ContactCategory) it.next();
				if (c.isDefaultContactCategory()) {
					this.setSelectedItem(c);
					return;
				}
			}
		}
        }
        
        public void refresh(){
            List<ContactCategory> data = null;
            try {
                    data = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                            .genericGetAll(null, ContactCategory.class);
            }
            catch (Exception ex) {
                    ExceptionHandler.handle(ex);
            }
            // On a failed load data is still null, so the model's list is replaced with null.
            contactCategoryTableModel.setDataArray(data);
        }

        /**
	 * Refresh the combobox data with the active from database
	 */
	public void refreshActiveOnly() {
            List<ContactCategory> data = null;
            try {
                SelectionCriteria sc = new SelectionCriteria();
                // Keeps only rows whose active field is "Y".
                sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
                data = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc,
                                ContactCategory.class);
            }
            catch (Exception ex) {
                    ExceptionHandler.handle(ex);
            }
            // As in refresh, a failed load hands null to the model.
            contactCategoryTableModel.setDataArray(data);
        }
}
