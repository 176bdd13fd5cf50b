package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SerialDevice;
import obvatia.models.applicationaccess.SerialDeviceComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

/**
 * This implementation is set so that it is compliant with JABSComboBox however it was necessary to include method refresh, that requires a word to be sent as a parameter. The word is
 * used to determine the type of the SerialDevices to be loaded but should be one of the values below:
 * 
 * ABSResourceBundle.getBundle("Workstation_Res").getString("Datamatrix"); ABSResourceBundle.getBundle("Workstation_Res").getString("Barcode_Reader");
 * ABSResourceBundle.getBundle("Workstation_Res").getString("Chipcode_Reader"); ABSResourceBundle.getBundle("Workstation_Res").getString("Weighing_Scale");
 * ABSResourceBundle.getBundle("Workstation_Res").getString("Sorting_System"); ABSResourceBundle.getBundle("Workstation_Res").getString("Serial_Printer");
 * 
 * Note: if by mistake one of the above is not passed, then no Serial Device will be loaded
 * 
 */
public class SerialDeviceComboBox extends JABSComboBox {

	ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");

	private SerialDeviceComboModel sdTableModel;
	private String type = null;
	private boolean hasPWBSort;

	private SerialDeviceComboBox(DTODialogInfo dialogInfo, SerialDeviceComboModel sdTableModel) {
		super(dialogInfo, sdTableModel);
		this.sdTableModel = sdTableModel;

		hasPWBSort = ProxyAppServer.getInstance().hasModule(ABSModules.PWBSORT);

	}

	public static SerialDeviceComboBox createComboBox(DTODialogInfo dialogInfo) {

		SerialDeviceComboModel sdTableModel = new SerialDeviceComboModel();
		return new SerialDeviceComboBox(dialogInfo, sdTableModel);
	}

	/**
	 * Maps the localized device name to a device type code; an unknown name leaves the code empty
	 * and the query matches no devices.
	 */
	public void refresh(String brandtype) {

		List<SerialDevice> data = null;

		String newType = "";
		if (brandtype.equals(res.getString("Barcode_Reader"))) {
			newType = "BAR";
		}
		if (brandtype.equals(res.getString("Chipcode_Reader"))) {
			newType = "CHP";
		}
		if (brandtype.equals(res.getString("Weighing_Scale"))) {
			newType = "WEI";
		}
		if (brandtype.equals(res.getString("Datamatrix"))) {
			newType = "MAT";
		}
		if (brandtype.equals(res.getString("Sorting_System"))) {
			newType = "SRT";
		}
		if (brandtype.equals(res.getString("Serial_Printer"))) {
			newType = "PRN";
		}

		// Skips the server call when the type has not changed; type starts null, so the first call
		// always loads.
		if (newType.equals(type)) {
			return;
		}
		type = newType;

		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("devicetype", SelectionCriteria.EQUAL, type, SelectionCriteria.AND);
		if (!hasPWBSort) {
			// Without the PWBSORT module, the brand type condition is added to the query.
			sc.addCondition("brandtype", SelectionCriteria.NOEQUAL, "PNTechnico", SelectionCriteria.AND);
		}
		try {
			data = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllSerialDevices(sc);

		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		} finally {

			// Runs even after a failure, so a failed load sets a null data array on the model.
			sdTableModel.setDataArray(data);
		}

	}
}
