/*
 * Lets the user move delivery notes that are on no route control yet into a selected list and
 * assign them to one route control. setRouteControl stores the route control and reloads the
 * header and both lists. getInitialCollectionAvailable fetches the unassigned notes from the
 * server, and saveSelectedItems sends the chosen ones back. The header shows the route control's
 * driving date and route.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.delivery.PackingNote;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Chooses the delivery notes, not yet on a route control, that are assigned to the route control
 * of the delivery notes grid. Saving assigns the chosen notes on the server.
 */
public class AvailableDeliveryNotes extends JABSAvailableOptions {

	private static final long serialVersionUID = 1L;

	/**
	 * It has no initializer on purpose: createHeaderPanel sets it during the super constructor,
	 * and an initializer would run afterwards and overwrite it with null. dfDate and txtRoute rely
	 * on the same rule.
	 */
	private transient ABSResourceBundle res;
	private JABSRedisplayDate dfDate;
	private JABSRedisplayField txtRoute;
	/**
	 * Null until setRouteControl is called; until then the header stays empty and the available
	 * list is empty.
	 */
	private transient RouteControl routeControl;
	/**
	 * The tabNr of this table decides whether sales notes or delivery notes are offered.
	 */
	private final PackingDeliveryNotesTable notesTable;

	/**
	 * res is already set here because createHeaderPanel ran inside the super constructor.
	 */
	public AvailableDeliveryNotes(DTODialogInfo dialogInfo, int accessLevel, PackingDeliveryNotesTable table) {
		super(dialogInfo, accessLevel, table, false, true);
		this.notesTable = table;
		setTitleForm(res.getString("btnAssignToRouteControl"));
		setTitleAvailable(res.getString("colNotAssignedToRouteControl"));
		setTitleSelected(res.getString("lblSelected"));
	}

	@Override
	protected void createHeaderPanel() {
		// runs inside the super constructor, before the fields of this class are set
		res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		JLabel lblDate = new JLabel(res.getString("colDeliveryDate"));
		dfDate = new JABSRedisplayDate(JABSRedisplayDate.DATE);
		JLabel lblRoute = new JLabel(res.getString("lblRoute"));
		txtRoute = new JABSRedisplayField();
		txtRoute.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		panel.addComponent(lblDate, 1, 1);
		panel.addComponent(dfDate, 1, 2);
		panel.addComponent(lblRoute, 2, 1);
		panel.addComponent(txtRoute, 2, 2);
		// headerPanel is a field of the superclass; the grid of labels sits at its west edge, so
		// it keeps its preferred width.
		headerPanel = new JPanel(new BorderLayout());
		headerPanel.add(panel, BorderLayout.WEST);
	}

	/**
	 * With no route control, or one without a route, the fields keep whatever they showed before.
	 * The route field gets the route number as its code and the description beside it, for example
	 * "7" and the route's description.
	 */
	@Override
	public void fillHeaderPanelControls() {
		if (routeControl == null || routeControl.getRoute() == null) {
			return;
		}
		dfDate.setDate(routeControl.getDrivingDate());
		txtRoute.setText(String.valueOf(routeControl.getRoute().getRouteNumber()), routeControl.getRoute().getDescription());
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new NotesTableModel();
	}

	/**
	 * Each entry is a model column index and a width in pixels: note number 100, delivery date 90,
	 * customer number 100, customer name 180.
	 */
	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 90));
		tcm.addColumn(new TableColumn(2, 100));
		tcm.addColumn(new TableColumn(3, 180));
		return tcm;
	}

	/** The notes of the route control's date that are on no route control yet. */
	@Override
	public List getInitialCollectionAvailable() {
		// Without a route control there is nothing to match, so the list is empty and no server
		// call is made.
		if (routeControl == null) {
			return new ArrayList<>();
		}
		try {
			// the sales notes tab assigns sales notes (order type 2), the others delivery notes (1)
			int orderType = notesTable != null && notesTable.tabNr == 3 ? 2 : 1;
			return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getNotAssignedDelNotes(routeControl, orderType);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return new ArrayList<>();
		}
	}

	/** Nothing is chosen when the dialog opens. */
	@Override
	public List getCollectionSelected() {
		return new ArrayList<>();
	}

	@Override
	protected boolean saveSelectedItems() {
		try {
			// When model1 is empty, the server is not called and the save still counts as done.
			// Otherwise its rows are copied into a new list and assigned to the route control; a
			// failure shows an error dialog and returns false.
			if (!model1.getDataArray().isEmpty()) {
				ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).assignPackingNotesToRC(routeControl,
						new ArrayList<>(model1.getDataArray()));
			}
			return true;
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, "");
			return false;
		}
	}

	/** The route control the chosen notes are assigned to; reloads both grids. */
	public void setRouteControl(RouteControl routeControl) {
		// The route control must be stored first, because the header and the list loads that
		// follow all read it.
		this.routeControl = routeControl;
		initialSettings();
		fillHeaderPanelControls();
		populateSelected();
		populateAvailable();
	}

	/**
	 * An inner class, so it can read the outer res for the column names. Columns 0 to 3 show note
	 * number, delivery date, customer number and customer name.
	 */
	private class NotesTableModel extends ABSPOTableModel {

		private static final long serialVersionUID = 1L;

		@Override
		public int getColumnCount() {
			return 4;
		}

		@Override
		public String getColumnName(int col) {
			switch (col) {
			case 0:
				return res.getString("colNoteNumber");
			case 1:
				return res.getString("colDeliveryDate");
			case 2:
				return res.getString("colCustomerNumber");
			default:
				return res.getString("colCustomerName");
			}
		}

		@Override
		public Class getColumnClass(int col) {
			switch (col) {
			case 1:
				return Date.class;
			case 3:
				return String.class;
			default:
				return Long.class;
			}
		}

		@Override
		public Object getValueAt(int row, int col) {
			PackingNote pn = (PackingNote) getObjectAt(row);
			switch (col) {
			case 0:
				return pn.getNoteNumber();
			case 1:
				return pn.getDeliveryDate();
			case 2:
				// A note without a customer shows empty customer number and name cells instead of
				// failing.
				return pn.getCustomer() == null ? null : pn.getCustomer().getNumber();
			default:
				return pn.getCustomer() == null ? null : pn.getCustomer().getName();
			}
		}
	}
}
