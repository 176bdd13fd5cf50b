package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.webservice.WebServiceProcess;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.List;

/**
 * Combo box of the web service processes, for selecting their log messages.
 */
public class WebServiceComboBox extends JABSComboBox {

	private WebServiceComboBox(DTODialogInfo dialogInfo, WebServiceComboModel model) {
		super(dialogInfo, model);
	}

	public static WebServiceComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new WebServiceComboBox(dialogInfo, new WebServiceComboModel());
	}

	public void refreshForProcessLog() {
		// A load error hands null to setDataArray.
		tableModel.setDataArray(loadWebServiceProcesses());
	}

	/** Whether any web service process exists (and so has log messages to show). */
	public boolean webServiceProcessActive() {
		// Each call asks the server again; a load error counts as no process.
		List<WebServiceProcess> processes = loadWebServiceProcesses();
		return processes != null && !processes.isEmpty();
	}

	private List<WebServiceProcess> loadWebServiceProcesses() {
		try {
			return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getWebServiceProcessForComboBox();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// Null tells callers loading failed; the error has already been reported.
			return null;
		}
	}
}
