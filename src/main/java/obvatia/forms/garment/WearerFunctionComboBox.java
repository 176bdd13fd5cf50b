/*
 * Loads a combo box either with the short wearer functions of a customer, fetched from the garment
 * manager, or with the wearer functions of a given list of emblem template functions. The box can
 * only be enabled while a second flag, allows-enabled, is set. setEnabled passes true to the super
 * class only while allows-enabled holds, and setAllowsEnabled re-applies the current state after
 * changing the flag.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.EmblemTemplateFunction;
import obvatia.bl.garment.WearerFunction;
import obvatia.models.garment.WearerFunctionComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSCompliancyComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Combo box of the wearer functions of a customer, or of an emblem template.
 */
public class WearerFunctionComboBox extends JABSCompliancyComboBox {

	private static final long serialVersionUID = 1L;

	private WearerFunctionComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new WearerFunctionComboModel());
	}

	public static WearerFunctionComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new WearerFunctionComboBox(dialogInfo);
	}

	public void refresh(long customerID) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("customer_id", SelectionCriteria.EQUAL, customerID, SelectionCriteria.AND);
		try {
			// A failed fetch is reported and the previous rows stay, because setDataArray is never
			// reached.
			tableModel.setDataArray(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllWearerFunctionsShort(sc));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The functions that an emblem template is made for. */
	public void refreshForEmblemTemplateFunctionList(List<EmblemTemplateFunction> functions) {
		List<WearerFunction> list = new ArrayList<>();
		if (functions != null) {
			// A null list gives an empty box, not an error; each entry adds its wearer function,
			// and duplicates are kept.
			functions.forEach(f -> list.add(f.getWearerFunction()));
		}
		tableModel.setDataArray(list);
	}

	@Override
	public void setAllowsEnabled(boolean allowsEnabled) {
		super.setAllowsEnabled(allowsEnabled);
		// Re-applies the state through the override below, so turning allows-enabled off disables
		// the box at once.
		setEnabled(isEnabled());
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled && isAllowsEnabled());
	}
}
