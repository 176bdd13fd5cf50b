/*
 * Creates a combo box of size grouping codes that starts empty. refresh loads the codes from the
 * product manager using optional criteria, and each entry shows as its code and description.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.SizeGroupingCode;
import obvatia.models.product.SizeGroupingCodeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of size grouping codes.
 */
public class SizeGroupingCodeComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private SizeGroupingCodeComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new SizeGroupingCodeTableModel());
	}

	public static SizeGroupingCodeComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new SizeGroupingCodeComboBox(dialogInfo);
	}

	@Override
	protected String getDisplayText(Object value) {
		// Entries that are not SizeGroupingCode objects get the base display text; a code shows as
		// code, " - ", description.
		return value instanceof SizeGroupingCode g ? g.getCode() + " - " + g.getDescription() : super.getDisplayText(value);
	}

	/** The codes that meet the criteria (null: all of them). */
	public void refresh(SelectionCriteria sc) {
		try {
			// If the load throws, the model keeps its earlier list and the exception goes to the
			// handler.
			tableModel.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, SizeGroupingCode.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
