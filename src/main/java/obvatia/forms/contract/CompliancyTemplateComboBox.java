package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.CompliancyTemplate;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;

/**
 * A combo box, connected to a table model, that shows all contract compliancy
 * templates in the database.
 */
public class CompliancyTemplateComboBox extends JABSComboBox {
	private CompliancyTemplateComboModel model;

	private CompliancyTemplateComboBox(DTODialogInfo dialogInfo, CompliancyTemplateComboModel model) {
		super(dialogInfo, model);
		this.model = model;
	}

	/**
	 * Create a populated combo box
	 *
	 * @param dialogInfo
	 */
	public static CompliancyTemplateComboBox createComboBox(DTODialogInfo dialogInfo) {
		// By default the box is filled straight away, which calls the server.
		return createComboBox(dialogInfo, true);
	}

	/**
	 * Create and optionally populate a combo box
	 *
	 * @param dialogInfo
	 * @param populate
	 *            if true, reads compliancy templates from database
	 */
	public static CompliancyTemplateComboBox createComboBox(DTODialogInfo dialogInfo, boolean populate) {
		CompliancyTemplateComboModel tableModel = new CompliancyTemplateComboModel();
		CompliancyTemplateComboBox cmb = new CompliancyTemplateComboBox(dialogInfo, tableModel);
		if (populate) {
			// Passing false skips the server call. Data can then be supplied through setModelData.
			cmb.refresh();
		}
		return cmb;
	}

	public void refresh() {
		try {
			// Passing null asks for all templates without selection criteria. On any failure, the
			// error is reported and the box is emptied, so it never shows old rows.
			model.setDataArray(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(null,
					CompliancyTemplate.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			model.removeAllRows();
		}
	}

	public void setModelData(ArrayList data) {
		model.setDataArray(data);
	}

	public static final class CompliancyTemplateComboModel extends ABSCodeDescriptionTableModel {
		@SuppressWarnings("synthetic-access")
		@Override
		public Object getValueAt(int row, int col) {
			String code;
			// Column 0 is the code and column 1 is the description. Any other column gives null.
			switch (col) {
			case 0:
				code = ((CompliancyTemplate) getObjectAt(row)).getCode();
				break;
			case 1:
				code = ((CompliancyTemplate) getObjectAt(row)).getDescription();
				break;
			default:
				code = null;
				break;
			}
			return code;
		}
	}
}
