/*
 * Creates a combo box of treatment types that starts empty and fills only through
 * refreshAllSterilizationProcesses, which asks the product manager for active sterilization types.
 * Selecting a type through setSelectedItemWithBGCOlor also sets the box background to the type's
 * color.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.TreatmentType;
import obvatia.models.product.TreatmentTypeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;

/**
 * Combo box of treatment types (sterilization processes); the selected type shows in its color.
 */
public class TreatmentTypeComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private TreatmentTypeComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new TreatmentTypeComboModel());
	}

	public static TreatmentTypeComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new TreatmentTypeComboBox(dialogInfo);
	}

	/** The active sterilization treatment types. */
	public void refreshAllSterilizationProcesses() {
		SelectionCriteria sc = new SelectionCriteria();
		// Both conditions are AND-joined, so only types with sterilization Y and active Y are
		// listed.
		sc.addCondition("sterilization", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		try {
			// If loading fails, the exception goes to the handler and the previous list is kept.
			tableModel.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllTreatmentTypesForCombo(sc));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Selects the type and shows it in its color (white without one). */
	public void setSelectedItemWithBGCOlor(TreatmentType treatmentType) {
		setSelectedItem(treatmentType);
		// The type's color is held as a hex string and turned into a Color; a null type or a null
		// color gives no color here.
		Color color = treatmentType == null || treatmentType.getColor() == null ? null
				: ABSStringUtils.getColorFromHexaValue(treatmentType.getColor());
		// White is used whenever no color could be derived, including when the hex conversion
		// returns null.
		setSelectedItemWithBGCOlor(color != null ? color : Color.white);
	}

	public void setSelectedItemWithBGCOlor(Color color) {
		setBgColor(color);
	}
}
