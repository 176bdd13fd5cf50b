/*
 * Builds a combo box of the season types, read once from the contract manager, and can drop the
 * inactive ones before they reach the model. The display text renders a type as code, a dash and
 * description.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.SeasonType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Combo box of the season types, shown as code and description.
 */
public class SeasonTypeComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private SeasonTypeComboBox(DTODialogInfo dialogInfo, ABSPOTableModel model) {
		super(dialogInfo, model);
	}

	/** The season types, the active ones only with activeOnly. */
	public static SeasonTypeComboBox createComboBox(DTODialogInfo dialogInfo, boolean activeOnly) {
		ABSPOTableModel model = new ABSPOTableModel();
		try {
			// The server's result is copied into a new list so that removeIf works on a list this
			// code owns.
			List<SeasonType> types = new ArrayList<>(ProxyAppServer.getInstance().getContractMgr(dialogInfo).genericGetAll(null, SeasonType.class));
			if (activeOnly) {
				// With activeOnly, every type whose isActive is false is dropped. If none are
				// active, the box has no rows.
				types.removeIf(type -> !type.isActive());
			}
			model.setDataArray(types);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return new SeasonTypeComboBox(dialogInfo, model);
	}

	@Override
	protected String getDisplayText(Object value) {
		return value instanceof SeasonType type ? type.getCode() + " - " + type.getDescription() : super.getDisplayText(value);
	}
}
