package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

/** Combo box of the transaction types that write off an open amount. */
public class WriteoffComboBox extends JABSComboBox {

	private final WriteoffComboModel cmbModel;

	public WriteoffComboBox(DTODialogInfo dialogInfo, WriteoffComboModel cmbModel) {
		super(dialogInfo, cmbModel);
		// Kept as its own type so refresh can call setDataArray without a cast.
		this.cmbModel = cmbModel;
	}

	/** Loads the write-off types; isAllowed is passed to the billing manager as is. */
	public void refresh(boolean isAllowed) {
		try {
			// When the call fails, the model keeps its previous items.
			cmbModel.setDataArray(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getARTransactionTypesForWriteOff(isAllowed));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
