package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.models.billing.RouteStatusControlTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSFolders;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Route status control: the route controls of the current plant on a driving date with their
 * packing, soil count, invoice and settlement status. Routes are added for the date through
 * AvailableRoutesStatusControl; a route control opens in JRouteControl. The put-up documents of the
 * selected route controls are printed through PrintPutUpDocForm.
 */
public class RouteStatusControlTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * res is set only in createHeaderPanel. The title in the constructor reads it, so the header
	 * panel must be built before that.
	 */
	private transient ABSResourceBundle res;
	private JABSDateField dfDrivingDate;
	private transient DataEntryFormIC routeControlDialog;

	public RouteStatusControlTable(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, true, ADD | MODIFY | DELETE | SHOW_COLUMNS | PRINT);
		setTitle(res.getString("titleRouteStatusControl"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new RouteStatusControlTableModel(this);
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Each pair is {model column, width}. The view order differs from model order: for
		// example, model column 11 comes fifth, 150 pixels wide.
		int[][] columns = {{0, 80}, {1, 60}, {2, 60}, {3, 80}, {11, 150}, {4, 90}, {7, 90}, {8, 90}, {6, 90}, {12, 70}, {13, 80}, {14, 70}};
		for (int[] column : columns) {
			tcm.addColumn(new TableColumn(column[0], column[1]));
		}
		return tcm;
	}

	@Override
	protected void configureTable() {
		// the status columns, by their classes (the renderer reads each cell as a status)
		RSCMyColorCellRenderer renderer = new RSCMyColorCellRenderer(this);
		// Renderers are registered per column class, not per column. Every column sharing a class
		// with one of these gets the status renderer.
		for (int column : new int[] {4, 6, 7, 36, 48, 53, 90, 95, 112}) {
			table.setDefaultRenderer(tableModel.getColumnClass(column), renderer);
		}
	}

	@Override
	protected void createHeaderPanel() {
		res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
		dfDrivingDate = new JABSDateField(ABSCalendar.getInstance());
		// Every date change reloads the grid.
		dfDrivingDate.addDateChangeListener(e -> populate());
		JLabel lblDrivingDate = new JLabel(res.getString("lblDrivingDate_Text1"));
		lblDrivingDate.setLabelFor(dfDrivingDate);
		headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		headerPanel.add(lblDrivingDate);
		headerPanel.add(dfDrivingDate);
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Without a date the grid is empty, and the server is not asked.
		if (dfDrivingDate.getSQLDate() == null) {
			return new ArrayList<>();
		}
		// the grid's selection is used again: the date of an earlier populate gives way to the shown one
		sc.removeCondition(sc.getConditionForField("drivingDate"));
		sc.addCondition("drivingDate", SelectionCriteria.EQUAL, dfDrivingDate.getSQLDate(), SelectionCriteria.AND);
		// Only route controls of the current plant are listed.
		sc.addCondition("plant", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, RouteControl.class);
	}

	/** After routes were added: the driving date that the add dialog stored as its last selection, with its route controls. */
	@Override
	public void populateLastSelectionCriteria() {
		// The add dialog stores its last criteria in the user config folder, in a file named after
		// AvailableRoutesStatusControl's class. If the file is missing or unreadable, this is only
		// logged and the shown date is kept.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(ABSFolders.getInstance().getUserConfigFolder()
				+ File.separatorChar + AvailableRoutesStatusControl.class.getName() + ".SelCriteria"))) {
			// The add dialog stores the date under the field name dfDrivingDate.
			SelectionCriteria.ConditionObject date = ((SelectionCriteria) in.readObject()).getConditionForField("dfDrivingDate");
			if (date != null) {
				dfDrivingDate.setDate(date.getValue());
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "");
		}
		// The grid is reloaded whether or not a date was read.
		populate();
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		JABSButton btnPrintPutUpDocuments = new JABSButton(true);
		btnPrintPutUpDocuments.setText(ABSResourceBundle.getBundle("GeneratePackingNote_Res").getString("titlePrint_Put_Up_Documents"));
		btnPrintPutUpDocuments.addActionListener(e -> actionPrintPutUpDocuments());
		buttons.add(btnPrintPutUpDocuments);
		return buttons;
	}

	/** The put-up documents of the selected route controls. */
	private void actionPrintPutUpDocuments() {
		List<RouteControl> routes = new ArrayList<>();
		for (int row : table.getSelectedRows()) {
			// View rows are converted to model rows, so a sorted grid still yields the selected
			// records.
			routes.add((RouteControl) tableModel.getObjectAt(table.convertViewRowToModelRow(row)));
		}
		// With nothing selected, nothing opens.
		if (!routes.isEmpty()) {
			new PrintPutUpDocForm(getDialogInfo(), getParentFrame(), routes, -1);
		}
	}

	/** Adding takes routes of the date (AvailableRoutesStatusControl); others open the route control. */
	@Override
	protected void openDialog(int mode) throws Exception {
		// Mode 1 (adding) builds a new AvailableRoutesStatusControl each time. The route-control
		// dialog is built once and reused.
		if (mode == 1) {
			dataEntryDialog = new AvailableRoutesStatusControl(getDialogInfo(), getAccessLevel(), this);
		} else {
			if (routeControlDialog == null) {
				routeControlDialog = new JDataEntryDialog<RouteControl>(getDialogInfo(), getAccessLevel(), tableModel) {
					private static final long serialVersionUID = 1L;

					@Override
					protected JABSPresentationObject createPresentationObject() {
						return new JRouteControl(getDialogInfo());
					}
				};
			}
			dataEntryDialog = routeControlDialog;
		}
		super.openDialog(mode);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// The record is deleted on the server by its ID.
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericDelete(id, RouteControl.class);
	}

	/** A route control may be deleted only before invoices were generated for it. */
	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		if (btnDelete != null && getSelectedObject() instanceof RouteControl rc) {
			// Delete is enabled only if the base toolbar allows it and both the invoice and
			// settlement status are 0.
			btnDelete.setEnabled(btnDelete.isEnabled() && rc.getInvoicesGenStatus() == 0 && rc.getSettlementstatus() == 0);
		}
	}
}
