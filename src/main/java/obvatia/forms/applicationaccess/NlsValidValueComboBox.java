/*
 * Combo box whose entries are the NLS value strings that the application access manager returns
 * for a parameter. The private constructor is reached through createComboBox, which fetches the
 * values and builds the model.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class NlsValidValueComboBox extends JABSComboBox {
	
	private NlsValidValueComboBox(DTODialogInfo dialogInfo, NlsValidValueComboModel cmbModel){
		super(dialogInfo, cmbModel);
	}

	public static NlsValidValueComboBox createComboBox(DTODialogInfo dialogInfo, String param){
		List<String> values = null;
		try {
			// If the fetch fails, the error is handled and values stays null.
			values = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).getNlsValue(param);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// The parameter is passed so the model can choose its column header.
		NlsValidValueComboModel model = new NlsValidValueComboModel(param);
		model.setDataArray(values);
		return new NlsValidValueComboBox(dialogInfo, model);
	}
}
