package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WearerFunctionSubtype;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSCompliancyComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ExceptionHandler;

/**
 * Combo box of the subtypes of a wearer function, shown as code and description.
 */
public class WearerFunctionSubtypeComboBox extends JABSCompliancyComboBox {

	private static final long serialVersionUID = 1L;

	private WearerFunctionSubtypeComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new ABSPOTableModel());
	}

	public static WearerFunctionSubtypeComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new WearerFunctionSubtypeComboBox(dialogInfo);
	}

	@Override
	protected String getDisplayText(Object value) {
		// Code A with description Left shows as "A - Left". Other values, such as the empty entry,
		// use the default text.
		return value instanceof WearerFunctionSubtype s ? s.getCode() + " - " + s.getDescription() : super.getDisplayText(value);
	}

	/** Only the subtypes of the function: one of them must be chosen. */
	public void refreshAll(long wearerFunctionID) {
		load(wearerFunctionID, false);
	}

	/** The subtypes of the function after an empty entry, which stands for no subtype. */
	public void refreshNoSubtypeAll(long wearerFunctionID) {
		load(wearerFunctionID, true);
	}

	private void load(long wearerFunctionID, boolean withNoSubtype) {
		// Switched on every load, so the same box can move between the two modes.
		tableModel.setNullValueShown(withNoSubtype);
		try {
			tableModel.setDataArray(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).loadAllForCombo(wearerFunctionID));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	public void setAllowsEnabled(boolean allowsEnabled) {
		super.setAllowsEnabled(allowsEnabled);
		// Re-applies the current state; disallowing disables the box at once.
		setEnabled(isEnabled());
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled && isAllowsEnabled());
	}
}
