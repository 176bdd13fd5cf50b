package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.models.plant.BusinessUnitComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

/**
 * Combo box of business units; each refresh variant replaces the whole list.
 */
public class BusinessUnitComboBox extends JABSComboBox {

	private final BusinessUnitComboModel businessUnitCmbModel;

	public BusinessUnitComboBox(DTODialogInfo dialogInfo) {
		// The model is created here so that super and businessUnitCmbModel hold the same instance.
		this(dialogInfo, new BusinessUnitComboModel());
	}

	private BusinessUnitComboBox(DTODialogInfo dialogInfo, BusinessUnitComboModel model) {
		super(dialogInfo, model);
		this.businessUnitCmbModel = model;
		// a refresh shows the first unit when none is selected
		setAutoSelectFirstRow(true);
	}

	/** An empty combo; the caller fills it. */
	public static BusinessUnitComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new BusinessUnitComboBox(dialogInfo);
	}

	/** All business units. */
	public void refresh() {
		// Null criteria add no condition, so every business unit is listed.
		refresh((SelectionCriteria) null);
	}

	public void refresh(SelectionCriteria sc) {
		try {
			// On error the exception is reported and the current list is kept.
			setModelData(ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericGetAll(sc, BusinessUnit.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The business units of one plant. */
	public void refresh(long plantID) {
		SelectionCriteria sc = new SelectionCriteria();
		// Only the business units whose PLANT_ID equals plantID.
		sc.addCondition("PLANT_ID", SelectionCriteria.EQUAL, Long.valueOf(plantID), SelectionCriteria.AND);
		refresh(sc);
	}

	/** The business units of a user group; -1 for the group of the current user. */
	@SuppressWarnings("unchecked")
	public void refreshForCurrentUserGroup(long userGroupID) {
		try {
			// -1 is replaced by the ID of the current user's user group. Any other value is used
			// as the group ID.
			long groupID = userGroupID == -1L ? ProxyAppServer.getInstance().getSysUserProfile().getUserGroup().getID() : userGroupID;
			setModelData(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getAllBusinessUnitPerUserGroup(groupID));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The business units that rent to a residential customer, in the current plant. */
	public void refreshForRentBU(long customerID) {
		try {
			// The plant is taken from the current business unit in the settings.
			setModelData(ProxyAppServer.getInstance().getPlantMgr(getDialogInfo())
					.getBUsForResidentialRent(customerID, ABSSettings.getCurrentBusinessUnit().getPlant().getID()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The business units that the current system user may work for. */
	public void populateWithBusinessUnitsPerSystemUser() {
		try {
			setModelData(ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getBusinessUnitPerSystemUser());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@SuppressWarnings("unchecked")
	public List<BusinessUnit> getDataArray() {
		return businessUnitCmbModel.getDataArray();
	}

	public void setModelData(List<BusinessUnit> businessUnits) {
		businessUnitCmbModel.setDataArray(businessUnits);
	}

	/** Selects the first business unit whose value in a model column shows as the given text. */
	public void setSelectedItemByColumn(int column, String value) {
		// Rows are checked in model order and the first match wins. Null cells never match. If no
		// row matches, the selection is left unchanged.
		for (int row = 0; row < businessUnitCmbModel.getRowCount(); row++) {
			Object cell = businessUnitCmbModel.getValueAt(row, column);
			if (cell != null && cell.toString().equals(value)) {
				setSelectedItem(businessUnitCmbModel.getObjectAt(row));
				return;
			}
		}
	}
}
