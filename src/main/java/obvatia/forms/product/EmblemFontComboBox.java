/*
 * Builds a combo box of the EmblemFont objects that the product manager returns for the criterion
 * active = Y, loaded once in the factory method, and shows each font by its description.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.EmblemFont;
import obvatia.models.product.EmblemFontTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of the active emblem fonts.
 */
public class EmblemFontComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private EmblemFontComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new EmblemFontTableModel());
	}

	public static EmblemFontComboBox createComboBox(DTODialogInfo dialogInfo) {
		EmblemFontComboBox cb = new EmblemFontComboBox(dialogInfo);
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		try {
			// If the load fails, ExceptionHandler reports it and the combo box is still returned,
			// without the loaded rows.
			cb.tableModel.setDataArray(ProxyAppServer.getInstance().getProductMgr(dialogInfo).genericGetAll(sc, EmblemFont.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return cb;
	}

	@Override
	protected String getDisplayText(Object value) {
		// A value that is not an EmblemFont falls back to the parent's display text.
		return value instanceof EmblemFont font ? font.getDescription() : super.getDisplayText(value);
	}
}
