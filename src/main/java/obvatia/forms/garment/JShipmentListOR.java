/*
 * Edits a shipment list of OR packs between two business units. jbInit lays out the read-only
 * number and status, the required ship-by and ship-to combo boxes and the lines table, and
 * mapObjectToScreen and mapScreenToObject move values between these fields and a ShipmentListOR.
 * Callers can preset either business unit of a new list with setShipByBU and setShipToBU; both
 * combos can be edited only in add mode. create draws the next list number for the plant of the
 * current business unit before asking the server to store the list. load, store and remove go
 * through the garment manager.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ShipmentListOR;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

/**
 * A shipment list of OR packs: the business units that ship it and receive it, and its lines
 * (products) per transport unit.
 */
public class JShipmentListOR extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private JABSRedisplayField txtNumber;
	private JABSRedisplayField txtStatus;
	private BusinessUnitComboBox cmbShipByBusinessUnit;
	private BusinessUnitComboBox cmbShipToBusinessUnit;
	private ShipmentListLineORTable linesTable;

	public JShipmentListOR(DTODialogInfo dialogInfo, JDataEntryDialog parentForm) {
		super(dialogInfo, parentForm);
		setCurrentObject(new ShipmentListOR());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
		txtNumber = new JABSRedisplayField();
		txtStatus = new JABSRedisplayField();
		// Both business unit combos are filled the same way, and both must be chosen before
		// saving.
		cmbShipByBusinessUnit = BusinessUnitComboBox.createComboBox(getDialogInfo());
		cmbShipByBusinessUnit.refresh();
		cmbShipByBusinessUnit.setNotNull(true);
		cmbShipToBusinessUnit = BusinessUnitComboBox.createComboBox(getDialogInfo());
		cmbShipToBusinessUnit.refresh();
		cmbShipToBusinessUnit.setNotNull(true);
		linesTable = new ShipmentListLineORTable(this);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblShipmentListNumber")), 1, 1);
		panel.addComponent(txtNumber, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblStatus")), 1, 3);
		panel.addComponent(txtStatus, 1, 4);
		panel.addComponent(new JLabel(res.getString("lblShipByBusinessUnit")), 2, 1);
		panel.addComponent(cmbShipByBusinessUnit, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblShipToBusinessUnit")), 2, 3);
		panel.addComponent(cmbShipToBusinessUnit, 2, 4);
		panel.addFilledComponent(linesTable, 3, 1, 4, 1, GridBagConstraints.BOTH);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	/** The business unit that a new shipment list ships to. */
	public void setShipToBU(BusinessUnit businessUnit) {
		// Uses the same call as mapObjectToScreen, so a preset unit is selected just as a loaded
		// one is.
		cmbShipToBusinessUnit.refreshExtraObjectAndSelect(businessUnit);
	}

	/** The business unit that a new shipment list ships from. */
	public void setShipByBU(BusinessUnit businessUnit) {
		cmbShipByBusinessUnit.refreshExtraObjectAndSelect(businessUnit);
	}

	/** The lines may be changed only with full access. */
	public void refreshTablePermissions() {
		linesTable.adjustToolbarButtons(getAccessLevel() == 1);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ShipmentListOR sl = (ShipmentListOR) po;
		// A number of 0 or less shows as blank, and so does a missing status.
		txtNumber.setText(sl.getShipmentListNumber() > 0 ? String.valueOf(sl.getShipmentListNumber()) : "");
		txtStatus.setText(sl.getStatus() != null ? sl.getStatus().getCode() : "");
		cmbShipByBusinessUnit.refreshExtraObjectAndSelect(sl.getShipByBusinessUnit());
		cmbShipToBusinessUnit.refreshExtraObjectAndSelect(sl.getShipToBusinessUnit());
		// Once a list exists, its ship-by and ship-to units stay fixed on screen.
		cmbShipByBusinessUnit.setEnabled(isAddMode());
		cmbShipToBusinessUnit.setEnabled(isAddMode());
		// A stored list gets its lines from the server; an unstored one clears the table, so the
		// lines of the list shown before do not stay on screen.
		if (sl.getID() > 0) {
			linesTable.populate(sl.getID(), -1);
		} else {
			linesTable.clearTable();
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		ShipmentListOR sl = (ShipmentListOR) po;
		// Only the two business units are written; number and status are set elsewhere.
		sl.setShipByBusinessUnit((BusinessUnit) cmbShipByBusinessUnit.getObjectSelected());
		sl.setShipToBusinessUnit((BusinessUnit) cmbShipToBusinessUnit.getObjectSelected());
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(id, ShipmentListOR.class);
	}

	/** A new list gets the next shipment list number of the plant. */
	@Override
	public void create() throws Exception {
		ShipmentListOR sl = (ShipmentListOR) currentObject;
		// The plant comes from the current business unit of the session, not from the units picked
		// on the form.
		long plantID = ABSSettings.getCurrentBusinessUnit().getPlant().getID();
		// The number is set before genericCreate, so the stored record carries it.
		sl.setShipmentListNumber(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getShipmentListNumberOR(plantID));
		// The list is not reloaded after creating; the form keeps its own object, now holding the
		// new ID and number.
		sl.setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericCreate(sl));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(currentObject);
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericDelete(currentObject.getID(), ShipmentListOR.class);
	}
}
