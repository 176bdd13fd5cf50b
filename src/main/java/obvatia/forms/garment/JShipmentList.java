/*
 * Edits a shipment list of work orders. jbInit lays out the read-only number and status, the two
 * required combo boxes and the table of lines, and mapObjectToScreen and mapScreenToObject move
 * values between these fields and a ShipmentList. The stock room and business unit can be picked
 * only in add mode; after that they are shown but fixed. create either stores a list the server
 * has already made or makes a new one, then reloads it so the screen shows what the server
 * assigned. load, store and remove go through the garment manager.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ShipmentList;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

/**
 * A shipment list of work orders: the stock room that supplies it, the business unit it ships to
 * and its lines per transport unit.
 */
public class JShipmentList extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private JABSRedisplayField txtNumber;
	private JABSRedisplayField txtStatus;
	private StockRoomComboBox cmbSupplyingStockroom;
	private BusinessUnitComboBox cmbShipToBusinessUnit;
	private ShipmentListLineWOTable linesTable;

	public JShipmentList(DTODialogInfo dialogInfo, JDataEntryDialog parentForm) {
		super(dialogInfo, parentForm);
		setCurrentObject(new ShipmentList());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
		txtNumber = new JABSRedisplayField();
		txtStatus = new JABSRedisplayField();
		// The stock room combo is filled by refreshCurrentBU and the business unit combo by
		// refresh; both must be chosen before saving.
		cmbSupplyingStockroom = StockRoomComboBox.createComboBox(getDialogInfo());
		cmbSupplyingStockroom.refreshCurrentBU();
		cmbSupplyingStockroom.setNotNull(true);
		cmbShipToBusinessUnit = BusinessUnitComboBox.createComboBox(getDialogInfo());
		cmbShipToBusinessUnit.refresh();
		cmbShipToBusinessUnit.setNotNull(true);
		linesTable = new ShipmentListLineWOTable(this);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblShipmentListNumber")), 1, 1);
		panel.addComponent(txtNumber, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblStatus")), 1, 3);
		panel.addComponent(txtStatus, 1, 4);
		panel.addComponent(new JLabel(res.getString("lblSupplyingStockroom")), 2, 1);
		panel.addComponent(cmbSupplyingStockroom, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblShipToBusinessUnit")), 2, 3);
		panel.addComponent(cmbShipToBusinessUnit, 2, 4);
		// The lines table spans the four columns below the header fields and grows in both
		// directions.
		panel.addFilledComponent(linesTable, 3, 1, 4, 1, GridBagConstraints.BOTH);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	/** The stock room that a new shipment list ships from. */
	public void setSupplyingStockRoom(StockRoom stockRoom) {
		// Uses the same call as mapObjectToScreen, so a preset stock room is selected just as a
		// loaded one is.
		cmbSupplyingStockroom.refreshExtraObjectAndSelect(stockRoom);
	}

	/** The lines may be changed only with full access. */
	public void refreshTablePermissions() {
		linesTable.adjustToolbarButtons(getAccessLevel() == 1);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ShipmentList sl = (ShipmentList) po;
		// A number of 0 or less, as on a list not yet stored, shows as blank, and so does a
		// missing status.
		txtNumber.setText(sl.getShipmentListNumber() > 0 ? String.valueOf(sl.getShipmentListNumber()) : "");
		txtStatus.setText(sl.getStatus() != null ? sl.getStatus().getCode() : "");
		cmbSupplyingStockroom.refreshExtraObjectAndSelect(sl.getSupplyingStockroom());
		cmbShipToBusinessUnit.refreshExtraObjectAndSelect(sl.getShipToBusinessUnit());
		cmbSupplyingStockroom.setEnabled(isAddMode());
		cmbShipToBusinessUnit.setEnabled(isAddMode());
		// A stored list (ID above 0) gets its lines from the server; an unstored one clears the
		// table, so the lines of the list shown before do not stay on screen.
		if (sl.getID() > 0) {
			linesTable.populate(sl.getID(), -1);
		} else {
			linesTable.clearTable();
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		ShipmentList sl = (ShipmentList) po;
		// Only the two header choices are written; number and status are left as the object holds
		// them.
		sl.setSupplyingStockroom((StockRoom) cmbSupplyingStockroom.getObjectSelected());
		sl.setShipToBusinessUnit((BusinessUnit) cmbShipToBusinessUnit.getObjectSelected());
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(id, ShipmentList.class);
	}

	/**
	 * A new list is shown as stored, with the number and status that the server gave it. A list that the server made when its
	 * first work order was scanned (JShipmentListLine) is not made again: it is stored as the server made it, with the screen's values.
	 */
	@Override
	public void create() throws Exception {
		ShipmentList sl = (ShipmentList) currentObject;
		if (sl.getID() > 0) {
			// The list is reloaded and only the screen's two choices are laid on it, so what the
			// server already put on that list is kept instead of being overwritten by the form's
			// copy.
			ShipmentList made = (ShipmentList) load(sl.getID());
			mapScreenToObject(made);
			ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(made);
		} else {
			// Otherwise the server makes the list, and its new ID is set on the form's object.
			sl.setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericCreate(sl));
		}
		// Reloading by ID replaces the form's object with the stored list, which is how the number
		// and status given by the server reach the screen.
		setCurrentObject(load(sl.getID()));
	}

	@Override
	public void store() throws Exception {
		// The form's object is written as it is, without reloading it afterwards.
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(currentObject);
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericDelete(currentObject.getID(), ShipmentList.class);
	}
}
