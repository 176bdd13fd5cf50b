/*
 * Runs the available/selected chooser for the sorting devices of a sorting method, working on the
 * grid of JSortingMethod.SortingDeviceTable. Its model is an inner class of that table. The
 * available side lists every sorting device from the PWB manager that is not yet among the
 * selected rows, each wrapped in a new method-device row.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.LTXSortingDevice;
import obvatia.bl.pwb.LTXSortingMethodDevice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the sorting devices that a sorting method uses.
 */
public class AvailableSortingDevice extends JABSAvailableOptions {

	public AvailableSortingDevice(DTODialogInfo dialogInfo, int accessLevel, JSortingMethod.SortingDeviceTable tablePanel) {
		super(dialogInfo, accessLevel, tablePanel);
		ABSResourceBundle res = ABSResourceBundle.getBundle("SortingMethod_Res");
		setTitleForm(res.getString("titleSortingDevices"));
		setTitleAvailable(res.getString("titleAvailable"));
		setTitleSelected(res.getString("titleSelected"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		// SortingDeviceTableModel is an inner class, so it is created through the parent table
		// instance that this chooser was built with.
		return ((JSortingMethod.SortingDeviceTable) parentTablePanel).new SortingDeviceTableModel();
	}

	/** The sorting devices that the method does not use yet, as rows of the method. */
	@Override
	public List getInitialCollectionAvailable() {
		List<Long> chosen = new ArrayList<>();
		// Collects the device IDs of the rows already selected, so those devices are not offered a
		// second time.
		for (Object selected : getCollectionSelected()) {
			chosen.add(((LTXSortingMethodDevice) selected).getLtxSortingDevice().getID());
		}
		List<LTXSortingMethodDevice> available = new ArrayList<>();
		try {
			for (LTXSortingDevice device : ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(null, LTXSortingDevice.class)) {
				// A device is offered only if its ID is not chosen yet. For example, with devices
				// 1, 2 and 3 and device 2 selected, rows for 1 and 3 are offered.
				if (!chosen.contains(device.getID())) {
					LTXSortingMethodDevice row = new LTXSortingMethodDevice();
					row.setLtxSortingDevice(device);
					available.add(row);
				}
			}
		} catch (Exception ex) {
			// If loading fails, the exception goes to the handler and the rows built so far are
			// still returned.
			ExceptionHandler.handle(ex);
		}
		return available;
	}
}
