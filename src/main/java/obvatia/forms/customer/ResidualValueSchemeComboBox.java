/*
 * Builds a combo box of every residual value scheme, read once from the customer manager by the
 * factory method, which is the only way to create one because the constructor is private. The pick
 * list model and the field's display text both render a scheme as code, a dash and description, so
 * the list and the field show a scheme the same way. A failed read goes to the exception handler,
 * and the box is still returned.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ResidualValueScheme;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ExceptionHandler;

/**
 * Combo box of the residual value schemes, shown as code and description.
 */
public class ResidualValueSchemeComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private ResidualValueSchemeComboBox(DTODialogInfo dialogInfo, ABSPOTableModel model) {
		super(dialogInfo, model);
	}

	public static ResidualValueSchemeComboBox createComboBox(DTODialogInfo dialogInfo) {
		// the pick list shows each scheme as the field does
		ABSPOTableModel model = new ABSPOTableModel() {
			@Override
			public Object getValueAt(int row, int col) {
				// A row holding anything but a scheme shows no text.
				return getObjectAt(row) instanceof ResidualValueScheme scheme ? scheme.getCode() + " - " + scheme.getDescription() : null;
			}
		};
		try {
			model.setDataArray(ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(null, ResidualValueScheme.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return new ResidualValueSchemeComboBox(dialogInfo, model);
	}

	@Override
	protected String getDisplayText(Object value) {
		return value instanceof ResidualValueScheme residualValueScheme ? residualValueScheme.getCode() + " - " + residualValueScheme.getDescription() : super.getDisplayText(value);
	}
}
