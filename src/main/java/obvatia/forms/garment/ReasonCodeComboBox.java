/*
 * Combo box whose model holds ReasonCode objects loaded through the garment manager's generic
 * query. The factories other than the plain createComboBox build an empty combo and then call
 * refresh with criteria: the dialog-name filter plus a pack or garment flag, or a crediting or
 * prep-charge flag with optional garment and linen flags. Each flag condition is ANDed on, so more
 * flags give a narrower list. The two enabled overrides tie the enabled state to allowsEnabled.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ReasonCode;
import obvatia.models.garment.ReasonCodeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCompliancyComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Combo box of reason codes; the create methods load the codes of one use (garment, crediting,
 * prep charges, a dialog).
 */
public class ReasonCodeComboBox extends JABSCompliancyComboBox {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept alongside the superclass so refresh and getDataArray work on the ReasonCodeComboModel
	 * directly.
	 */
	private final ReasonCodeComboModel model;

	/** A reason code as the value of a grid cell: shown as code and description. */
	public static class ReasonCodeForCombo implements Serializable {
		private static final long serialVersionUID = 1L;
		private final ReasonCode reason;

		public ReasonCodeForCombo(ReasonCode reason) {
			this.reason = reason;
		}

		public ReasonCode getReasonObject() {
			return reason;
		}

		@Override
		public boolean equals(Object obj) {
			// Two wrappers are equal when their reason codes share an ID, even as different
			// objects; hashCode uses the same ID so equal wrappers hash alike.
			return obj instanceof ReasonCodeForCombo other && other.reason.getID() == reason.getID();
		}

		@Override
		public int hashCode() {
			return Long.hashCode(reason.getID());
		}

		@Override
		public String toString() {
			// The code is trimmed, e.g. code "AB  " gives "AB - " followed by the description in
			// the current language.
			return reason.getCode().trim() + " - " + reason.getDescription(ABSSettings.getCurrentLanguage());
		}
	}

	private ReasonCodeComboBox(DTODialogInfo dialogInfo, ReasonCodeComboModel model) {
		super(dialogInfo, model);
		this.model = model;
	}

	public static ReasonCodeComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new ReasonCodeComboBox(dialogInfo, new ReasonCodeComboModel());
	}

	/** The pack (or other) reason codes that the dialog may use. */
	public static ReasonCodeComboBox createComboBox(DTODialogInfo dialogInfo, boolean packReasons, String dialogName) {
		SelectionCriteria sc = forDialog(dialogName);
		if (packReasons) {
			// When packReasons is false no pack condition is added, so the dialog filter alone
			// decides.
			sc.addCondition("packReason", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		return created(dialogInfo, sc);
	}

	public static ReasonCodeComboBox createComboBoxGarmentReason(DTODialogInfo dialogInfo, String dialogName) {
		// Gives the same result as createComboBoxForGarment.
		return createComboBoxForGarment(dialogInfo, dialogName);
	}

	public static ReasonCodeComboBox createComboBoxForGarment(DTODialogInfo dialogInfo, String dialogName) {
		SelectionCriteria sc = forDialog(dialogName);
		sc.addCondition("garmentReason", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		return created(dialogInfo, sc);
	}

	public static ReasonCodeComboBox createComboboxForCreditInvoice(DTODialogInfo dialogInfo) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("reasonForCrediting", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		return created(dialogInfo, sc);
	}

	/** Reason codes that allow prep charges, optionally only the garment or linen ones. */
	public static ReasonCodeComboBox createComboBoxForGeneralPrepCharge(DTODialogInfo dialogInfo, boolean garmentReasons,
			boolean linenReasons) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("allowPrepCharges", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		// Both flags may be set: the conditions are ANDed, so only codes that are both garment and
		// linen reasons remain.
		if (garmentReasons) {
			sc.addCondition("garmentReason", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		if (linenReasons) {
			sc.addCondition("linenReason", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		return created(dialogInfo, sc);
	}

	private static SelectionCriteria forDialog(String dialogName) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("filterForDialog", SelectionCriteria.EQUAL, dialogName, SelectionCriteria.AND);
		return sc;
	}

	private static ReasonCodeComboBox created(DTODialogInfo dialogInfo, SelectionCriteria sc) {
		ReasonCodeComboBox cb = createComboBox(dialogInfo);
		cb.refresh(sc);
		return cb;
	}

	public void refresh(SelectionCriteria sc) {
		try {
			// On failure the handler is called and the previous list stays in the model.
			model.setDataArray(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, ReasonCode.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Offers only the given reason code (none when it is null). */
	public void refresh(ReasonCode reasonCode) {
		List<ReasonCode> list = new ArrayList<>();
		if (reasonCode != null) {
			list.add(reasonCode);
		}
		// Unlike refresh(SelectionCriteria), this makes no server call.
		model.setDataArray(list);
	}

	public List<ReasonCode> getDataArray() {
		return model.getDataArray();
	}

	@Override
	public void setAllowsEnabled(boolean allowsEnabled) {
		super.setAllowsEnabled(allowsEnabled);
		// Reapplies the current state so the setEnabled override turns the box off once
		// allowsEnabled is false.
		setEnabled(isEnabled());
	}

	@Override
	public void setEnabled(boolean enabled) {
		// A request to enable only takes effect while allowsEnabled is set; disabling always
		// passes through.
		super.setEnabled(enabled && isAllowsEnabled());
	}
}
