/*
 * Selection dialog that prints the sales notes of a set of route controls. The route controls are
 * the list given to the constructor or, when that is null, those found for the driving date in the
 * dialog. actionOk sends their IDs to the garment manager for the orders to print and hands those
 * IDs, with the routes, dialog code and serviced plant, to GeneratePutUpDocPrinting.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.forms.ABSSelectionDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;

/**
 * Put-up documents of the route controls of a driving date (or of the route controls given): the
 * sales notes of the routes are printed.
 */
public class GeneratePutUpDocumentsForm extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;
	private JABSDateField dfDrivingDate;
	private JABSCheckBox cbSalesNotes;
	private transient List<RouteControl> routes;
	private long servicedPlantID;

	public GeneratePutUpDocumentsForm(DTODialogInfo dialogInfo, Frame f) {
		this(dialogInfo, f, true, null, null, -1);
	}

	/** routes: the route controls to print for (null: those of the driving date chosen); servicedPlantID -1: the current plant. */
	public GeneratePutUpDocumentsForm(DTODialogInfo dialogInfo, Frame f, boolean showImmediately, List<RouteControl> routes, Date drivingDate,
			long servicedPlantID) {
		// The date is set only after super returns, and needs dfDrivingDate to exist by then; the
		// field has no initializer, so a value assigned while super runs is kept.
		super(dialogInfo, f, showImmediately, false, ABSResourceBundle.getBundle("GeneratePackingNote_Res").getString("titleGeneratePutUpDocuments"));
		this.routes = routes;
		this.servicedPlantID = servicedPlantID;
		// A null driving date leaves the field at the value it was built with.
		if (drivingDate != null) {
			dfDrivingDate.setDate(drivingDate);
		}
	}

	/** Name of the dialog that the documents are printed for (their print configuration). */
	public String getDialogName() {
		return getDialogInfo().getDialogCode();
	}

	@Override
	public void initializeMainPanel() throws Exception {
		super.initializeMainPanel();
		ABSResourceBundle res = ABSResourceBundle.getBundle("GeneratePackingNote_Res");
		dfDrivingDate = new JABSDateField(ABSCalendar.getInstance());
		cbSalesNotes = new JABSCheckBox();
		cbSalesNotes.setText(res.getString("cbPrintSalesNotes"));
		cbSalesNotes.setSelected(true);
		mainPanel.addComponent(new JLabel(res.getString("lblDrivingDate")), 1, 1);
		mainPanel.addComponent(dfDrivingDate, 1, 2);
		mainPanel.addComponent(cbSalesNotes, 2, 2);
	}

	@Override
	public boolean actionOk() {
		try {
			// Routes given to the constructor take precedence; the date field is read only when
			// routes is null.
			List<RouteControl> routeControls = routes != null ? routes : routeControlsOfDate();
			// When there are no route controls or the sales notes box is unticked, nothing is
			// printed and true is still returned.
			if (routeControls.isEmpty() || !cbSalesNotes.isSelected()) {
				return true;
			}
			List<Long> ids = new ArrayList<>();
			routeControls.forEach(rc -> ids.add(rc.getID()));
			// The orders are looked up by route control ID; a null or empty answer prints nothing
			// but still returns true.
			List<Long> salesNoteIds = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllOrdersToPrintForRouteStatusControls(ids, 6);
			if (salesNoteIds != null && !salesNoteIds.isEmpty()) {
				DTOGeneratePutUpDocParam dtoParam = new DTOGeneratePutUpDocParam();
				dtoParam.setRoutes(routeControls);
				dtoParam.setDialogName(getDialogName());
				dtoParam.setPrintSalesNotes(true);
				dtoParam.setServicedPlantID(servicedPlantID);
				new GeneratePutUpDocPrinting(getDialogInfo(), dtoParam).printSalesNotes(salesNoteIds);
			}
			return true;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// Any failure, including the driving date query, is reported and false is returned.
			return false;
		}
	}

	private List<RouteControl> routeControlsOfDate() throws Exception {
		SelectionCriteria sc = new SelectionCriteria();
		// Only the driving date filters here; servicedPlantID plays no part in choosing the route
		// controls.
		sc.addCondition("drivingDate", SelectionCriteria.EQUAL, dfDrivingDate.getSQLDate(), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, RouteControl.class);
	}
}
