/*
 * Shows one checked-in product, size and grade with its checked-in, to-issue and to-put-away
 * quantities, and fills three tabbed grids from the stock room manager: check-in history lines,
 * linked work order lines and replenishment lines. The stock room always comes from the parent
 * dialog, so the form has to sit inside a CheckinMonitorTable.CheckinMonitorDialog. A location
 * picked on the shared row-location button is written into the selected replenishment line and
 * marks the form as changed. On store, the lines each grid marks for processing go to their own
 * server call, in this order: quantity corrections, work order preparation, put-away. A grid with
 * no marked lines skips its call.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.dto.garment.DTOCheckinMonitor;
import obvatia.dto.garment.DTOCheckinMonitorReplenishment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.table.AbstractTableModel;

/**
 * Put-away form of a product checked in at a stock room: it corrects checked-in quantities,
 * prepares waiting work order lines and puts the rest away, each in its own grid.
 */
public class JCheckinMonitorPutAway extends JABSPresentationObjectGeneric<DTOCheckinMonitor> {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private RowLocationButton btnRowLocation;
	private JABSRedisplayField txtProduct;
	private JABSRedisplayField txtSize;
	private JABSRedisplayField txtGrade;
	private JABSRedisplayField txtQtyCheckedIn;
	private JABSRedisplayField txtQtyToIssue;
	private JABSRedisplayField txtQtyToPutAway;
	private CheckinMonitorHistoryTable historyTable;
	private CheckinMonitorLinkedWOLinesTable linkedWOLinesTable;
	private CheckinMonitorReplenishmentTable replenishmentTable;

	public JCheckinMonitorPutAway(DTODialogInfo dialogInfo, RowLocationButton btnRowLocation) {
		super(dialogInfo);
		this.btnRowLocation = btnRowLocation;
		// Each change of the button's "selectedLocation" property is forwarded to locationChosen,
		// with the new value cast to StockRoomLocation.
		btnRowLocation.addPropertyChangeListener("selectedLocation", e -> locationChosen((StockRoomLocation) e.getNewValue()));
		add(btnRowLocation, BorderLayout.SOUTH);
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("CheckinMonitor_Res");
		txtProduct = new JABSRedisplayField();
		txtSize = new JABSRedisplayField();
		txtGrade = new JABSRedisplayField();
		txtQtyCheckedIn = new JABSRedisplayField();
		txtQtyToIssue = new JABSRedisplayField();
		txtQtyToPutAway = new JABSRedisplayField();
		historyTable = new CheckinMonitorHistoryTable(this);
		linkedWOLinesTable = new CheckinMonitorLinkedWOLinesTable(this);
		replenishmentTable = new CheckinMonitorReplenishmentTable(this);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// The labels and fields arrays are parallel, so index i pairs a resource key with its
		// field, and reordering one array needs the same change in the other.
		String[] labels = {"colProductCode", "colSizeCode", "colGradeCode", "colQuantityInCheckIn", "colQuantityToIssue", "colQuantityToPutAway"};
		JABSRedisplayField[] fields = {txtProduct, txtSize, txtGrade, txtQtyCheckedIn, txtQtyToIssue, txtQtyToPutAway};
		for (int i = 0; i < fields.length; i++) {
			// The first three fields (product, size, grade) get the long width and the three
			// quantities get the short width.
			fields[i].setPreferredSize(i < 3 ? ABSGridBagPanel.LONG_FIELD : ABSGridBagPanel.SHORT_FIELD);
			// Position is derived from i: row i/3+1 and label column (i%3)*2+1, with the field one
			// column to the right; for i=4 (quantity to issue) this gives row 2, label column 3
			// and field column 4, so six pairs fill two rows of three.
			panel.addComponent(new JLabel(res.getString(labels[i])), i / 3 + 1, (i % 3) * 2 + 1);
			panel.addComponent(fields[i], i / 3 + 1, (i % 3) * 2 + 2);
		}
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(res.getString("titleHistory"), historyTable);
		tabs.addTab(res.getString("titleLinkedWOLines"), linkedWOLinesTable);
		tabs.addTab(res.getString("titleReplenishment"), replenishmentTable);
		// The tabs start at row 3 and span the six columns used by the label/field pairs above.
		panel.addFilledComponent(tabs, 3, 1, 6, 1, GridBagConstraints.BOTH);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	public int getQtyCheckin() {
		// Gives 0 while no object is loaded, and store passes this value as the checked-in
		// quantity.
		return currentObject == null ? 0 : currentObject.getQuantityInCheckIn();
	}

	private StockRoom getStockroom() {
		// Throws ClassCastException if the parent form is not a CheckinMonitorDialog.
		return ((CheckinMonitorTable.CheckinMonitorDialog) getParentDataEntryForm()).getStockroom();
	}

	@Override
	protected void mapObjectToScreen(DTOCheckinMonitor dto) {
		txtProduct.setText(dto.getProduct().getCode(), dto.getProduct().getDescription());
		txtSize.setText(dto.getSize().getCode(), dto.getSize().getDescription());
		txtGrade.setText(dto.getGrade().getCode(), dto.getGrade().getDescription());
		txtQtyCheckedIn.setText(String.valueOf(dto.getQuantityInCheckIn()));
		txtQtyToIssue.setText(String.valueOf(dto.getQuantityToIssue()));
		txtQtyToPutAway.setText(String.valueOf(dto.getQuantityToPutAway()));
		StockRoom stockRoom = getStockroom();
		long productID = dto.getProduct().getID();
		// The size ID is narrowed to int for the history and work order queries, then widened back
		// to long for the replenishment condition.
		int sizeID = (int) dto.getSize().getID();
		try {
			historyTable.populate(ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
					.getCheckinHistoryLines(stockRoom.getID(), -1L, productID, sizeID));
			linkedWOLinesTable.populate(ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
					.getCheckinWOLines(-1L, ABSSettings.getCurrentBusinessUnit().getID(), productID, sizeID));
			// The replenishment lines are selected by stock room, product and size, all joined
			// with AND.
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("stockroom_id", SelectionCriteria.EQUAL, stockRoom.getID(), SelectionCriteria.AND);
			sc.addCondition("product_id", SelectionCriteria.EQUAL, productID, SelectionCriteria.AND);
			sc.addCondition("size_id", SelectionCriteria.EQUAL, (long) sizeID, SelectionCriteria.AND);
			replenishmentTable.populate(ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
					.genericGetAll(sc, DTOCheckinMonitorReplenishment.class));
		} catch (Exception ex) {
			// A failing query skips the grids after it: grids loaded before the failure show the
			// new data, and later ones keep their previous contents.
			ExceptionHandler.handle(ex);
		}
		// Runs after the try block, so the location button is disabled after every load, even when
		// a query failed.
		btnRowLocation.setEnabled(false);
	}

	/** The chosen location goes to the selected replenishment line. */
	private void locationChosen(StockRoomLocation location) {
		Object selected = replenishmentTable.getSelectedObject();
		// Nothing happens when the chosen location is null or when no replenishment line is
		// selected.
		if (location != null && selected instanceof DTOCheckinMonitorReplenishment line) {
			line.setArea(location.getAreaCode());
			line.setRow(location.getRowCode());
			line.setLocation(location.getLocationCode());
			line.setSelectedStockroomLocationID(location.getID());
			((AbstractTableModel) replenishmentTable.getTableModel()).fireTableDataChanged();
			// Marks the edited line as a pending change, which store later sends with the other
			// replenishment lines.
			setSomethingChanged(true);
		}
	}

	/** Corrects, prepares and puts away what the grids mark. */
	@Override
	public void store() throws Exception {
		StockRoom stockRoom = getStockroom();
		long plantID = ABSSettings.getCurrentBusinessUnit().getPlant().getID();
		long productID = currentObject.getProduct().getID();
		// Corrections are sent with a null second argument and the checked-in quantity of
		// getQtyCheckin.
		List corrections = historyTable.getLinesForProcessing();
		if (!corrections.isEmpty()) {
			ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).correctCheckedInQuantities(stockRoom, null,
					getQtyCheckin(), plantID, corrections);
		}
		List woLines = linkedWOLinesTable.getLinesForProcessing();
		if (!woLines.isEmpty()) {
			ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).prepareWOsBasedOnCheckedInQuantities(stockRoom, null,
					productID, currentObject.getSize().getID(), getQtyCheckin(), woLines);
		}
		List replenishments = replenishmentTable.getLinesForProcessing();
		if (!replenishments.isEmpty()) {
			// Put-away uses the location currently selected on the button together with the ID of
			// the signed-in user's profile.
			ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).putAwayItemsBasedOnCheckedInQuantities(stockRoom,
					btnRowLocation.getSelectedLocation(), productID, 0, ProxyAppServer.getInstance().getSysUserProfile().getID(),
					replenishments);
		}
	}
}
