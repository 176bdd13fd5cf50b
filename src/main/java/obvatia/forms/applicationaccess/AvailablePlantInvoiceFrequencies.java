/*
 * Fills the available side of a chooser with the current plant's invoice frequencies, each wrapped
 * as a row of the parent web menu dialog. Frequencies whose invoice frequency is already among the
 * selected rows are left out. The plant comes from the current business unit at the moment the
 * list is built.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.WebMenuDialogInvFrequency;
import obvatia.bl.billing.PlantInvoiceFrequency;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the invoice frequencies of the current plant that a web menu dialog offers.
 */
public class AvailablePlantInvoiceFrequencies extends JABSAvailableOptions {

	public AvailablePlantInvoiceFrequencies(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
		super(dialogInfo, accessLevel, tablePanel);
		ABSResourceBundle res = ABSResourceBundle.getBundle("WebMenuDialogDlg_Res");
		setTitleForm(res.getString("innerTitleBIInvoiceFrequencies"));
		setTitleAvailable(res.getString("titleAvailable"));
		setTitleSelected(res.getString("titleSelected"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new WebMenuDialogInvFrequencyTableModel();
	}

	/** The plant's invoice frequencies that the dialog does not offer yet, as rows of the dialog. */
	@Override
	public List getInitialCollectionAvailable() {
		List<Long> chosen = new ArrayList<>();
		for (Object selected : getCollectionSelected()) {
			// Rows are compared by invoice frequency ID. Boxed Long values compare by equals, so
			// equal IDs match even when they are different objects.
			chosen.add(((WebMenuDialogInvFrequency) selected).getInvoiceFrequency().getID());
		}
		List<WebMenuDialogInvFrequency> available = new ArrayList<>();
		SelectionCriteria sc = new SelectionCriteria();
		// Only the plant frequencies whose PLANT_ID equals the current business unit's plant are
		// fetched.
		sc.addCondition("PLANT_ID", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
		try {
			for (PlantInvoiceFrequency pif : ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getAllPlantInvoiceFrequencys(sc)) {
				// A plant frequency without an invoice frequency is skipped. For example, with
				// selected IDs {3} and fetched frequencies 3, 5 and one without a frequency, only
				// 5 is offered.
				if (pif.getInvoiceFrequency() != null && !chosen.contains(pif.getInvoiceFrequency().getID())) {
					// The new row carries the parent object's ID, so it belongs to that web menu
					// dialog.
					WebMenuDialogInvFrequency row = new WebMenuDialogInvFrequency(getParentObject().getID());
					row.setInvoiceFrequency(pif.getInvoiceFrequency());
					available.add(row);
				}
			}
		} catch (Exception ex) {
			// A failure reports the error and returns the rows built before it.
			ExceptionHandler.handle(ex);
		}
		return available;
	}
}
