package obvatia.forms.mobile;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Combo box of the mobile application types; its entries are the type names, in the row order of
 * MobileApplicationTypeComboModel (RASA, LASA, MUA).
 */
public class MobileApplicationTypeComboBox extends JABSComboBox {

	private MobileApplicationTypeComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new MobileApplicationTypeComboModel());
	}

	public static MobileApplicationTypeComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new MobileApplicationTypeComboBox(dialogInfo);
	}

	public void populateMAATypeCombo() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("MobileApplicationAccess_Res");
		List<String> types = new ArrayList<>();
		// Added in the row order of MobileApplicationTypeComboModel; the order of these three
		// lines must stay in step with it.
		types.add(res.getString("RASA"));
		types.add(res.getString("LASA"));
		types.add(res.getString("MUA"));
		tableModel.setDataArray(types);
	}

	public boolean isOnlyOneEntry() {
		// After populateMAATypeCombo there are three entries, so this is false.
		return tableModel.getRowCount() == 1;
	}
}
