package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Color;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

/**
 * Combo box of colors (for example the background, text and border colors of an emblem).
 */
public class ColorComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private ColorComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new POCodeMLDescriptionTableModel(true));
	}

	public static ColorComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new ColorComboBox(dialogInfo);
	}

	public void refresh(SelectionCriteria sc) {
		try {
			// On error the exception is reported and the current colors are kept.
			tableModel.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllColorsForCombo(sc));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The colors that emblems may use. */
	public void refreshForEmblem() {
		SelectionCriteria sc = new SelectionCriteria();
		// Only colors flagged "Y" for emblem use.
		sc.addCondition("usedForEmblem", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		refresh(sc);
	}

	/**
	 * The emblem colors that the caller read once for its three combo boxes (type 0 background,
	 * 1 text, 2 border); the server's criteria already limit them to emblem colors.
	 */
	public void refreshBasedOnType(int type, List<Color> colors) {
		// No server call is made; the combo shows the caller's list as given.
		tableModel.setDataArray(colors);
	}
}
