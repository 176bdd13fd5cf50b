/*
 * Combo box holding every Competitor from the contract manager. The competitors are loaded once in
 * createComboBox and each is shown as its code, a dash and its description.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Competitor;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ExceptionHandler;

/**
 * Combo box of the competitors, shown as code and description.
 */
public class CompetitorComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private CompetitorComboBox(DTODialogInfo dialogInfo, ABSPOTableModel model) {
		super(dialogInfo, model);
	}

	public static CompetitorComboBox createComboBox(DTODialogInfo dialogInfo) {
		ABSPOTableModel model = new ABSPOTableModel();
		try {
			// Null criteria fetch all competitors. A failure is reported, and the model is left
			// without data set.
			model.setDataArray(ProxyAppServer.getInstance().getContractMgr(dialogInfo).genericGetAll(null, Competitor.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return new CompetitorComboBox(dialogInfo, model);
	}

	@Override
	protected String getDisplayText(Object value) {
		// Other values use the default text. For example, code C1 with description North shows as
		// C1 - North.
		return value instanceof Competitor competitor ? competitor.getCode() + " - " + competitor.getDescription() : super.getDisplayText(value);
	}
}
