/*
 * Shows a container record and saves changes to it through the delivery manager: load, create,
 * store and remove each go to that manager. Most fields are read-only. Only the tare weight and
 * the active and inactive dates are written back, in mapScreenToObject. A "+" button beside the
 * secondary ID opens AddSecondaryIDCode with this form as its listener and with the container ID
 * configurations of the current business unit. processStarted and processFinished switch the wait
 * cursor. refreshAfterAddingSecondaryID reloads the container so that the new code appears.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.delivery.Container;
import obvatia.forms.scan.AddSecondaryIDCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A registered container: its ID codes, type, tare weight, owner, current stay and scan history.
 * The tare weight and the active dates can be changed; a secondary ID code is added through the
 * add secondary ID dialog, which tells this form when it is done.
 */
public class JContainerReg extends JABSPresentationObject implements ABSProcessListener {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	/**
	 * Fixed per instance; refreshAddButton checks it as well as hiding the button, so a hidden
	 * button also stays disabled.
	 */
	private final boolean allowAddSecondaryID;
	private JABSRedisplayField txtPrimaryID;
	private JABSRedisplayField txtSecondaryID;
	private JABSButton btnAddSecondaryID;
	private JABSRedisplayField txtContainerType;
	private JABSRealTextField txtTareWeight;
	private JABSRedisplayField txtOwner;
	private JABSRedisplayField txtBusinessUnit;
	private JABSDateField dfDateActive;
	private JABSDateField dfDateInactive;
	private JABSRedisplayField txtStay;
	private JABSRedisplayDate dfStayChange;
	private JABSRedisplayField txtPrevStay;
	private JABSRedisplayField txtDistributionPoint;
	private JABSRedisplayDate dfLastInScan;
	private JABSRedisplayDate dfLastOutScan;
	private JABSRedisplayDate dfLastDisinfection;
	private JABSRedisplayField txtLastNoteNumber;
	private JABSRedisplayField txtShipments;
	private JABSRedisplayField txtDisinfections;
	private JABSRedisplayField txtDaysAtCustomer;
	private JABSCheckBox cbExchangeCart;
	private JABSCheckBox cbUsedByOtherBU;

	/** allowAddSecondaryID: the form offers the button that adds a secondary ID code. */
	public JContainerReg(DTODialogInfo dialogInfo, boolean allowAddSecondaryID) {
		super(dialogInfo);
		this.allowAddSecondaryID = allowAddSecondaryID;
		// Hides the "+" button for forms built without permission to add a secondary ID.
		btnAddSecondaryID.setVisible(allowAddSecondaryID);
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("Container_Res");
		txtPrimaryID = redisplay();
		txtSecondaryID = redisplay();
		btnAddSecondaryID = new JABSButton(false);
		btnAddSecondaryID.setText("+");
		btnAddSecondaryID.setToolTipText(res.getString("lblSecondaryID"));
		btnAddSecondaryID.addActionListener(e -> actionAddSecondaryID());
		txtContainerType = redisplay();
		txtTareWeight = new JABSRealTextField(8, 2);
		txtOwner = redisplay();
		txtBusinessUnit = redisplay();
		dfDateActive = new JABSDateField();
		dfDateInactive = new JABSDateField();
		txtStay = redisplay();
		dfStayChange = new JABSRedisplayDate(JABSRedisplayDate.DATE);
		txtPrevStay = redisplay();
		txtDistributionPoint = redisplay();
		dfLastInScan = new JABSRedisplayDate(JABSRedisplayDate.DATE);
		dfLastOutScan = new JABSRedisplayDate(JABSRedisplayDate.DATE);
		dfLastDisinfection = new JABSRedisplayDate(JABSRedisplayDate.DATE);
		txtLastNoteNumber = new JABSRedisplayField();
		txtShipments = new JABSRedisplayField();
		txtDisinfections = new JABSRedisplayField();
		txtDaysAtCustomer = new JABSRedisplayField();
		// Both check boxes are disabled, and mapScreenToObject never reads them, so they only
		// display the container's flags.
		cbExchangeCart = new JABSCheckBox(res.getString("lblExchangeCart"));
		cbExchangeCart.setEnabled(false);
		cbUsedByOtherBU = new JABSCheckBox(res.getString("lblUsedByAnotherBU"));
		cbUsedByOtherBU.setEnabled(false);
		// Puts the secondary ID field and its "+" button side by side in one grid cell.
		JPanel secondary = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		secondary.add(txtSecondaryID);
		secondary.add(btnAddSecondaryID);

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Two label and field columns: the container's own data uses columns 1 and 2, and its stay
		// and scan history uses columns 3 and 4.
		addRow(panel, 1, 1, "lblPrimaryID", txtPrimaryID);
		addRow(panel, 2, 1, "lblSecondaryID", secondary);
		addRow(panel, 3, 1, "lblContainerType", txtContainerType);
		addRow(panel, 4, 1, "lblTareWeight", txtTareWeight);
		addRow(panel, 5, 1, "lblOwnedBY", txtOwner);
		addRow(panel, 6, 1, "lblBusinessUnit", txtBusinessUnit);
		addRow(panel, 7, 1, "lblDateActive", dfDateActive);
		addRow(panel, 8, 1, "lblDateInactive", dfDateInactive);
		// These check boxes carry their own text, so they sit in the field column with no separate
		// label.
		panel.addComponent(cbExchangeCart, 9, 2);
		panel.addComponent(cbUsedByOtherBU, 10, 2);
		addRow(panel, 1, 3, "lblStay", txtStay);
		addRow(panel, 2, 3, "lblStayChangeDate", dfStayChange);
		addRow(panel, 3, 3, "lblPrevStay", txtPrevStay);
		addRow(panel, 4, 3, "lblCustomer", txtDistributionPoint);
		addRow(panel, 5, 3, "lblLastInScanDate", dfLastInScan);
		addRow(panel, 6, 3, "lblOutScanDate", dfLastOutScan);
		addRow(panel, 7, 3, "lblDesinfectionDate", dfLastDisinfection);
		addRow(panel, 8, 3, "lblLastNoteNumber", txtLastNoteNumber);
		addRow(panel, 9, 3, "lblNumberOfShipments", txtShipments);
		addRow(panel, 10, 3, "lblNumberOfDesinfections", txtDisinfections);
		addRow(panel, 11, 3, "lblNumberOfDaysAtCustPrev", txtDaysAtCustomer);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	private static JABSRedisplayField redisplay() {
		JABSRedisplayField field = new JABSRedisplayField();
		field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		return field;
	}

	private void addRow(ABSGridBagPanel panel, int row, int col, String key, Component field) {
		JLabel label = new JLabel(res.getString(key));
		label.setLabelFor(field);
		panel.addComponent(label, row, col);
		panel.addComponent(field, row, col + 1);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		Container c = (Container) po;
		// Each code-and-text pair below is shown blank when its related object is null.
		txtPrimaryID.setText(c.getPrimaryID());
		txtSecondaryID.setText(c.getSecondaryID());
		txtContainerType.setText(c.getContainerType() == null ? "" : c.getContainerType().getCode(),
				c.getContainerType() == null ? "" : c.getContainerType().getDescription());
		txtTareWeight.setValue(c.getTareWeight());
		txtOwner.setText(c.getOwnerCustomer() == null ? "" : String.valueOf(c.getOwnerCustomer().getNumber()),
				c.getOwnerCustomer() == null ? "" : c.getOwnerCustomer().getName());
		txtBusinessUnit.setText(c.getBusinessUnit() == null ? "" : c.getBusinessUnit().getCode(),
				c.getBusinessUnit() == null ? "" : c.getBusinessUnit().getDescription());
		dfDateActive.setDate(c.getDateActive());
		dfDateInactive.setDate(c.getDateInactive());
		txtStay.setText(c.getStay() == null ? "" : c.getStay().getCode(), c.getStay() == null ? "" : c.getStay().getFactoryDescription());
		dfStayChange.setDate(c.getStayChangeDate());
		txtPrevStay.setText(c.getPrevStay() == null ? "" : c.getPrevStay().getCode(),
				c.getPrevStay() == null ? "" : c.getPrevStay().getFactoryDescription());
		txtDistributionPoint.setText(c.getDistributionPoint() == null ? "" : String.valueOf(c.getDistributionPoint().getNumber()),
				c.getDistributionPoint() == null ? "" : c.getDistributionPoint().getDescription());
		dfLastInScan.setDate(c.getLastInScanDate());
		dfLastOutScan.setDate(c.getLastOutScanDate());
		dfLastDisinfection.setDate(c.getLastDisinfectionDate());
		// A last note number of zero or less is shown blank rather than as "0".
		txtLastNoteNumber.setText(c.getLastNoteNumber() > 0 ? String.valueOf(c.getLastNoteNumber()) : "");
		txtShipments.setText(String.valueOf(c.getNumberOfShipments()));
		txtDisinfections.setText(String.valueOf(c.getNumberOfDesinfections()));
		txtDaysAtCustomer.setText(String.valueOf(c.getNumberOfDaysAtCustPrev()));
		cbExchangeCart.setSelected(c.isExchangeCart());
		cbUsedByOtherBU.setSelected(c.isUsedByOtherBU());
		// Runs after the fields are set, so the button follows the container now shown.
		refreshAddButton();
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		Container c = (Container) po;
		// Only these three values go back to the container; every other shown value is left as
		// loaded.
		c.setTareWeight(txtTareWeight.getValue());
		c.setDateActive(dfDateActive.getSQLDate());
		c.setDateInactive(dfDateInactive.getSQLDate());
	}

	@Override
	public void setMode(int mode) {
		// The access mode affects whether the "+" button is enabled, so the button is re-evaluated
		// after every mode change.
		super.setMode(mode);
		refreshAddButton();
	}

	/** A secondary ID is added to a shown container that has none yet. */
	private void refreshAddButton() {
		// Does nothing while the button has not been created.
		if (btnAddSecondaryID == null) {
			return;
		}
		Container c = (Container) getCurrentObject();
		// Needs a saved container (ID above 0) with a null or empty secondary ID. A container
		// whose secondary ID is "" can get one; a container that already has one cannot.
		btnAddSecondaryID.setEnabled(allowAddSecondaryID && c != null && c.getID() > 0 && hasFullAccess()
				&& (c.getSecondaryID() == null || c.getSecondaryID().isEmpty()));
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoad(id, Container.class);
	}

	@Override
	public void create() throws Exception {
		// The server returns the new container's ID, which is set on the current object so that
		// later store and remove calls refer to it.
		currentObject.setID(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addContainer((Container) currentObject));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updateContainer((Container) currentObject);
	}

	@Override
	public void remove() throws Exception {
		// Remove passes the container to inactivateContainer.
		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).inactivateContainer(currentObject);
	}

	private void actionAddSecondaryID() {
		Container c = (Container) getCurrentObject();
		if (c == null) {
			return;
		}
		try {
			// The dialog receives this form as its process listener and the container to give a
			// code to.
			new AddSecondaryIDCode(getDialogInfo(), getParentFrame(), this, getContainerIdConfigurations(), c);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The ID code configurations of containers (package type 3) of the current business unit. */
	private List<UniqueIdConfiguration> getContainerIdConfigurations() {
		SelectionCriteria sc = new SelectionCriteria();
		// Restricts the configurations to the container package type and to the business unit
		// active in this session.
		sc.addCondition("packageType", SelectionCriteria.EQUAL, Integer.valueOf(UniqueIdConfiguration.PACK_CONTAINER), SelectionCriteria.AND);
		sc.addCondition("businessUnit", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()),
				SelectionCriteria.AND);
		try {
			return ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// On failure the error is reported and an empty list is returned, so the dialog still
			// opens, with no configurations.
			return Collections.emptyList();
		}
	}

	/** Shows the container again with the secondary ID code just added. */
	public void refreshAfterAddingSecondaryID() {
		Container c = (Container) getCurrentObject();
		if (c == null) {
			return;
		}
		try {
			// Reloads by ID so the screen shows the secondary ID the server stored, and the "+"
			// button is disabled again once the code is present.
			setCurrentObject(load(c.getID()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	public void processStarted() {
		// Called by the add secondary ID dialog when its work starts; processFinished below
		// restores the cursor.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	@Override
	public void processFinished() {
		setCursor(Cursor.getDefaultCursor());
	}

}
