/*
 * Shows a washing process by its code, with its description in the current language and its colour
 * as the background of the description field. The list to choose from lives in a
 * DialogFindWashProcess, built by the first refreshDataForProduct or the first find, and this
 * field listens for its selections. Callers load a product's processes with refreshDataForProduct.
 * Pressing find before any load fills the list with -1.
 */
package obvatia.ts.fields;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.WashingProcess;
import obvatia.swing.ABSSettings;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.search.DialogFindWashProcess;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.ActionEvent;

/**
 * Field for choosing the washing process of a product from the processes the product allows.
 */
public class WashProcessTS extends EntityFileldTS {

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
	private final Dialog parentDlg;
	private DialogFindWashProcess dlgFindWashProcess;
	/**
	 * Captured at construction so it can be restored when no process or no usable colour is set.
	 */
	private final Color defaultBackground;

	public WashProcessTS(DTODialogInfo dialogInfo, Dialog parentDlg) {
		super(dialogInfo, 1, true, true);
		this.parentDlg = parentDlg;
		setType(3);
		setName(res.getString("SelectWashProcess"));
		defaultBackground = txtRedisplayInfo[0].getBackground();
	}

	/** Lists the processes of the product (all of them for 0 or less). */
	public void refreshDataForProduct(long productID) throws Exception {
		// The dialog is built once and reused for every product.
		if (dlgFindWashProcess == null) {
			dlgFindWashProcess = new DialogFindWashProcess(getDialogInfo(), parentDlg);
			dlgFindWashProcess.addSelectedItemListener(this);
		}
		// Each call reloads the list of the same dialog for the given product.
		dlgFindWashProcess.refreshDataForProduct(productID);
	}

	@Override
	public void setDataObject(Object dataObject) {
		WashingProcess process = (WashingProcess) dataObject;
		if (process == null) {
			txtEntity.setText("");
			txtRedisplayInfo[0].setText("");
			// Restoring the background keeps the previous process's colour from lingering on an
			// empty field.
			txtRedisplayInfo[0].setBackground(defaultBackground);
		} else {
			txtEntity.setText(process.getCode());
			DescriptionObject description = process.getDescription(ABSSettings.getCurrentLanguage());
			// The text ??? marks a process that has no description in the current language.
			txtRedisplayInfo[0].setText(description == null ? "???" : description.getDescription());
			Color color = ABSStringUtils.getColorFromHexaValue(process.getColor());
			// A colour value the helper cannot convert yields null, and the default background is
			// used.
			txtRedisplayInfo[0].setBackground(color == null ? defaultBackground : color);
		}
		super.setDataObject(process);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() != btnFind) {
			return;
		}
		try {
			if (dlgFindWashProcess == null) {
				// Used only when no list was loaded yet; by the refreshDataForProduct doc, a value
				// of 0 or less lists every process.
				refreshDataForProduct(-1);
			}
			dlgFindWashProcess.setVisible(true);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}
}
