package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.BankInstitution;
import obvatia.models.billing.BankInstitutionComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

/** Combo box of the bank institutions. */
public class BankInstitutionComboBox extends JABSComboBox {

	private final BankInstitutionComboModel cmbModel;

	private BankInstitutionComboBox(DTODialogInfo dialogInfo, BankInstitutionComboModel cmbModel) {
		super(dialogInfo, cmbModel);
		this.cmbModel = cmbModel;
	}

	/** An empty combo box; refresh loads the institutions. */
	public static BankInstitutionComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new BankInstitutionComboBox(dialogInfo, new BankInstitutionComboModel());
	}

	public void refresh() {
		refresh(false);
	}

	/** Loads every institution; withEmptyEntry lets the user choose none. */
	public void refresh(boolean withEmptyEntry) {
		try {
			// Null criteria loads every institution.
			cmbModel.setDataArray(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(null, BankInstitution.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// The empty entry setting is applied even when loading failed.
		cmbModel.setNullValueShown(withEmptyEntry);
	}
}
