/*
 * Combo box of budget units that can only be built through the factory method and is filled by
 * refresh, which asks the garment manager for every BudgetUnit matching the given criteria.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.BudgetUnit;
import obvatia.models.garment.BudgetUnitComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of budget units.
 */
public class BudgetUnitComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private BudgetUnitComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new BudgetUnitComboModel());
	}

	public static BudgetUnitComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new BudgetUnitComboBox(dialogInfo);
	}

	public void refresh(SelectionCriteria sc) {
		try {
			// If the server call throws, setDataArray is never reached, so the handler reports the
			// error and the model keeps the units it already held.
			tableModel.setDataArray(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, BudgetUnit.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
