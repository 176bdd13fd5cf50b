/*
 * Combo box listing active genders from the delivery manager. It is built only through the factory
 * method, which loads the list at once. refresh replaces the model data, or empties the list when
 * loading fails. selectDefaultValue asks the customer manager for the gender with code "N" and
 * selects it.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Gender;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.customer.GenderComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

public class GenderComboBox extends JABSComboBox {

    private obvatia.models.customer.GenderComboModel model;

    /**
     * A constructor.
     * 
     * @param dialogInfo
     * @param model
     */
    private GenderComboBox(DTODialogInfo dialogInfo, GenderComboModel model){
        super(dialogInfo, model);
        this.model = model;
    }

    /**
     * Creates a new GenderComboBox.
     * @param dialogInfo
     *
     * @return
     */
    public static GenderComboBox createComboBox(DTODialogInfo dialogInfo) {
        GenderComboBox cmb = new GenderComboBox(dialogInfo, new GenderComboModel());
        cmb.refresh();
        return cmb;
    }

    /**
     * Refreshes the model data and the display.
     */
    public void refresh() {
        try {
            SelectionCriteria sc = new SelectionCriteria();
            // Only active genders are offered.
            sc.addCondition("active", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
            List<Gender> allGenders = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericGetAll(sc, Gender.class);
            model.setDataArray(allGenders);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            // Clears the list after a failure so no stale entries stay selectable.
            this.model.removeAllRows();
        }
    }

	public void selectDefaultValue() {
		List genderList = ((GenderComboModel)getModel()).getDataArray();
		// With nothing loaded, nothing is selected and no server call is made.
		if(genderList == null || genderList.isEmpty()){
			return;
		}
		Gender gender;
		try {
			// The lookup passes a null dialog info instead of this combo box's own.
			gender = ProxyAppServer.getInstance().getCustomerMgr(null).getGenderByCode("N");
			setSelectedItem(gender);
		} catch (ServerArchipelException e) {
			// On a lookup failure, the error is reported and the current selection is left
			// unchanged.
			ExceptionHandler.handle(e);
		}
		
		
	}

	/**
	 * @return the model data
	 */
	public List<Gender> getModelData() {
		return model.getDataArray();
	}

	/**
	 * @param data the model data to set
	 */
	public void setModelData(List<Gender> data) {
		model.setDataArray(data);
	}

}
