/*
 * Combo box over a code-and-description model, filled from the server with ContainerRepairType
 * records whose active flag is "Y". Instances come from createComboBox, which performs the first
 * load; refresh reloads on demand.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ContainerRepairType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeMLDescriptionTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of the active container repair types, by code and description.
 */
public class ContainerRepairTypeComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;
	private final ABSCodeMLDescriptionTableModel model;

	/**
	 * The constructor is private so that each instance is created through createComboBox and
	 * loaded; the model reference is kept so refresh can replace its data.
	 */
	private ContainerRepairTypeComboBox(DTODialogInfo dialogInfo, ABSCodeMLDescriptionTableModel model) {
		super(dialogInfo, model);
		this.model = model;
	}

	public static ContainerRepairTypeComboBox createComboBox(DTODialogInfo dialogInfo) {
		ContainerRepairTypeComboBox combo = new ContainerRepairTypeComboBox(dialogInfo, new ABSCodeMLDescriptionTableModel());
		combo.refresh();
		return combo;
	}

	/** Loads the active container repair types again. */
	public void refresh() {
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
			// The whole data array is replaced; if the server call throws, the exception is
			// handled and the model keeps its previous data.
			model.setDataArray(ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(sc, ContainerRepairType.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
