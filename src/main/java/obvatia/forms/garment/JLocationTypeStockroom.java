/*
 * Edits one location type entry of the stock room that is the parent object. The entry is never
 * sent on its own. create appends it to a copy of the stock room's list and stores the stock room,
 * and store stores the stock room again. The server is called only when the stock room already has
 * an ID, so entries of an unsaved stock room stay in memory until that stock room is saved. load
 * also falls back to the object in hand when there is no saved stock room.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.LocationType;
import obvatia.bl.garment.LocationTypePerStockroom;
import obvatia.bl.garment.StockRoom;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSpinField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * A type of location of a stock room: its priority, whether it is the default location, a
 * picking location and used to calculate purchase requisitions. The location types are saved
 * with the stock room.
 */
public class JLocationTypeStockroom extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private LocationTypeComboBox cmbLocationType;
	private JABSSpinField sfPriority;
	private JABSCheckBox cbDefaultLocation;
	private JABSCheckBox cbPickingLocation;
	private JABSCheckBox cbUseForPurchaseRequisitions;

	public JLocationTypeStockroom(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new LocationTypePerStockroom());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("StockRoom_Res");
		cmbLocationType = LocationTypeComboBox.createComboBox(getDialogInfo());
		sfPriority = new JABSSpinField();
		// Priority is held to 0..999.
		sfPriority.setMinMaxValues(0, 999);
		cbDefaultLocation = new JABSCheckBox(res.getString("cbDefaultLocation"));
		cbPickingLocation = new JABSCheckBox(res.getString("cbPickingLocation"));
		cbUseForPurchaseRequisitions = new JABSCheckBox(res.getString("cbUseForPurchReqCalculation"));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblLocationType")), 1, 1);
		panel.addComponent(cmbLocationType, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblPriority")), 2, 1);
		panel.addComponent(sfPriority, 2, 2);
		panel.addComponent(cbDefaultLocation, 3, 2);
		panel.addComponent(cbPickingLocation, 4, 2);
		panel.addComponent(cbUseForPurchaseRequisitions, 5, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	private StockRoom getStockRoom() {
		// Null when there is no parent or the parent is not a StockRoom; every caller checks for
		// that.
		return getParentObject() instanceof StockRoom stockRoom ? stockRoom : null;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		LocationTypePerStockroom lts = (LocationTypePerStockroom) po;
		StockRoom stockRoom = getStockRoom();
		// Fills the list with the location types for this stock room, passing -1 when there is no
		// stock room.
		cmbLocationType.refreshLocationTypes(stockRoom == null ? -1L : stockRoom.getID());
		if (lts.getLocationType() != null) {
			// Only done when the entry has a type; a new entry keeps the list as it was just
			// refreshed.
			cmbLocationType.refreshExtraObjectAndSelect(lts.getLocationType());
		}
		// The type can only be chosen in modes 1 and 4; in other modes it stays fixed.
		cmbLocationType.setEnabled(getMode() == 1 || getMode() == 4);
		sfPriority.setIntValue(lts.getPriority());
		cbDefaultLocation.setSelected(lts.isDefaultLocation());
		cbPickingLocation.setSelected(lts.isPickingLocation());
		// Stored as an int where only 1 means ticked. mapScreenToObject writes back 1 or 0.
		cbUseForPurchaseRequisitions.setSelected(lts.isUseForPurchReqCalculation() == 1);
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		LocationTypePerStockroom lts = (LocationTypePerStockroom) po;
		lts.setLocationType((LocationType) cmbLocationType.getSelectedItem());
		lts.setPriority(sfPriority.getIntValue());
		lts.setDefaultLocation(cbDefaultLocation.isSelected());
		lts.setPickingLocation(cbPickingLocation.isSelected());
		lts.setUseForPurchReqCalculation(cbUseForPurchaseRequisitions.isSelected() ? 1 : 0);
	}

	@Override
	protected boolean validateObject() {
		// A location type is required, and the message shows only the field's label.
		if (cmbLocationType.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(this, res.getString("lblLocationType"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		StockRoom stockRoom = getStockRoom();
		// With no stock room, or one not yet saved (ID 0 or below), there is nothing to read from
		// the server, so the current object is returned.
		if (stockRoom == null || stockRoom.getID() <= 0) {
			return getCurrentObject();
		}
		return ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getLocationTypeStockroom(stockRoom.getID(), id);
	}

	/** A new location type is added to the stock room; a saved stock room is stored at once. */
	@Override
	public void create() throws Exception {
		StockRoom stockRoom = getStockRoom();
		if (stockRoom == null) {
			return;
		}
		// Copies the list, or starts an empty one when the stock room has none, so the stock
		// room's own list is not changed in place. The grown copy is then set on the stock room.
		List<LocationTypePerStockroom> types = stockRoom.getAllLocationTypes() == null ? new ArrayList<>()
				: new ArrayList<>(stockRoom.getAllLocationTypes());
		types.add((LocationTypePerStockroom) getCurrentObject());
		stockRoom.setAllLocationTypes(types);
		storeStockRoom(stockRoom);
	}

	@Override
	public void store() throws Exception {
		// Stores the stock room, not the entry alone; without a stock room nothing happens.
		StockRoom stockRoom = getStockRoom();
		if (stockRoom != null) {
			storeStockRoom(stockRoom);
		}
	}

	private void storeStockRoom(StockRoom stockRoom) throws Exception {
		// ID 0 or below means the stock room is not saved yet. In that case nothing is sent, and
		// the change exists only in the stock room object.
		if (stockRoom.getID() > 0) {
			ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).genericUpdate(stockRoom);
		}
	}
}
