package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.RagReason;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeMLDescriptionTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

/**
 * Combo box of the rag reasons that a dialog offers, by code and description.
 */
public class RagReasonComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;
	private final ABSCodeMLDescriptionTableModel model;

	/**
	 * Built only through createComboBox.
	 */
	private RagReasonComboBox(DTODialogInfo dialogInfo, ABSCodeMLDescriptionTableModel model) {
		super(dialogInfo, model);
		this.model = model;
	}

	/** The rag reasons (only the active ones when asked) that the dialog of that name offers. */
	public static RagReasonComboBox createComboBox(DTODialogInfo dialogInfo, boolean activeOnly, String dialogName) {
		ABSCodeMLDescriptionTableModel model = new ABSCodeMLDescriptionTableModel();
		try {
			SelectionCriteria sc = new SelectionCriteria();
			if (activeOnly) {
				// Active rag reasons are stored as "Y".
				sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
			}
			sc.addCondition("dialog", SelectionCriteria.EQUAL, dialogName, SelectionCriteria.AND);
			model.setDataArray(ProxyAppServer.getInstance().getScanMgr(dialogInfo).genericGetAll(sc, RagReason.class));
		} catch (Exception ex) {
			// After a failure the box is still created, with an empty model.
			ExceptionHandler.handle(ex);
		}
		return new RagReasonComboBox(dialogInfo, model);
	}

	@SuppressWarnings("unchecked")
	public List<RagReason> getDataArray() {
		return model.getDataArray();
	}
}
