/*
 * Edits one packing note weighing, a PackingNoteContainer whose parent object is the PackingNote.
 * jbInit decides whether containers are scanned, builds the fields and opens the workstation
 * scale. Scale weights arrive through receiveWeight and are written into the gross weight on the
 * Swing thread. A scan passes through containerScanned, determineContainer and, with exchange
 * carts, validateExchangeCart before the container and its tare are taken over. The record goes to
 * the server only once its note has an ID; otherwise the note stores it. actionDestroy releases
 * the scale and the scanner. The static helpers take all their input as arguments, so other forms
 * can call them.
 */
package obvatia.forms.delivery;

import obvatia.ABSClientUtils;
import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Container;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteContainer;
import obvatia.bl.product.WeighingCategory;
import obvatia.comm.WeighingScale;
import obvatia.comm.WeighingScaleEvent;
import obvatia.comm.WeighingScaleListener;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.product.WeighingCategoryComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * One weighing of a delivery note: the container (scanned when containers are recorded), the
 * weighing category and the gross and tare weights, read from the attached scale when there is
 * one. A correction ticket may record negative weights.
 */
public class JPackingNoteContainer extends JABSPresentationObject implements WeighingScaleListener {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	/** Containers are scanned: the container module is on and the workstation may scan them. */
	boolean containerRecording;
	JIDCodeFieldNew txtContainer;
	private JABSRedisplayField txtContainerInfo;
	private WeighingCategoryComboBox cmbWeighingCategory;
	private JABSRealTextField txtGrossWeight;
	private JABSRealTextField txtTareWeight;
	private JABSRedisplayField txtNetWeight;
	/**
	 * Stays null when the workstation records no weights or no scale is returned;
	 * closeWeighingScale sets it back to null.
	 */
	private transient WeighingScale weighingScale;

	public JPackingNoteContainer(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// the record it adds: the grid's dialog makes a new one of this class
		setCurrentObject(new PackingNoteContainer());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("DeliveryNote_Res");
		// All three must hold; otherwise the container field stays hidden and its two rows are
		// left out of the panel.
		containerRecording = ProxyAppServer.getInstance().hasModule(ABSModules.KNT)
				&& ProxyAppServer.getInstance().getBooleanSettingValue("CONTAINERRECORDINGACTIVE")
				&& ABSSettings.getWorkstationSettings().isAllowScanContainers();
		// The same number of decimals applies to both gross and tare input.
		int decimals = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");
		txtContainer = new JIDCodeFieldNew(getDialogInfo(), false);
		txtContainer.setShouldValidateOnlyContainers();
		txtContainer.setScanConsumer(this::containerScanned);
		// The field is created even when hidden, so actionDestroy can stop and shut it down
		// without checking containerRecording.
		txtContainer.setVisible(containerRecording);
		txtContainerInfo = new JABSRedisplayField();
		txtContainerInfo.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbWeighingCategory = WeighingCategoryComboBox.createEmptyComboBox(getDialogInfo());
		cmbWeighingCategory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbWeighingCategory.setNotNull(true);
		txtGrossWeight = new JABSRealTextField(8, decimals);
		txtGrossWeight.setNotNull(true);
		// The net weight is refreshed when either weight field fires an action, and again after
		// every scale weight or scan.
		txtGrossWeight.addActionListener(e -> refreshNetWeight());
		txtTareWeight = new JABSRealTextField(8, decimals);
		txtTareWeight.addActionListener(e -> refreshNetWeight());
		txtNetWeight = new JABSRedisplayField();
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Rows are numbered as they are added: with container recording the weighing category
		// lands on row 3, otherwise on row 1.
		int row = 1;
		if (containerRecording) {
			addRow(panel, row++, "Container_ID", txtContainer);
			addRow(panel, row++, "Container_Type", txtContainerInfo);
		}
		addRow(panel, row++, "Weight_Category", cmbWeighingCategory);
		addRow(panel, row++, "Gross", txtGrossWeight);
		addRow(panel, row++, "lblTare", txtTareWeight);
		addRow(panel, row, "Net", txtNetWeight);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		// The scale opens last because incoming weights write into txtGrossWeight, which must
		// already exist.
		openWeighingScale();
	}

	private void addRow(ABSGridBagPanel panel, int row, String key, Component field) {
		JLabel label = new JLabel(res.getString(key));
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2);
	}

	/** The scale of the workstation, when one is attached, gives the gross weight. */
	private void openWeighingScale() {
		// A workstation not set to record delivery note weights gets no scale, and the weights are
		// typed in.
		if (!ABSSettings.getWorkstationSettings().isDelNoteRecordWeight()) {
			return;
		}
		try {
			// A null result means no scale is attached; no listener is added and the weights are
			// typed in.
			weighingScale = ABSClientUtils.openWeighingScale(getDialogInfo());
			if (weighingScale != null) {
				weighingScale.addWeighingScaleListener(this);
				weighingScale.startSendingEvents();
			}
		} catch (Exception ex) {
			// Opening errors are handled here and not rethrown, so jbInit still finishes and the
			// form can be used with typed weights.
			ExceptionHandler.handle(ex, res.getString("msgCannot_open_comports_"));
		}
	}

	/** Lets go of the scale (the dialog is closed or replaced). */
	public void closeWeighingScale() {
		if (weighingScale != null) {
			// The listener is removed before closing so no further weights reach this form;
			// clearing the field makes a second call do nothing.
			weighingScale.removeWeighingScaleListener(this);
			weighingScale.close();
			weighingScale = null;
		}
	}

	@Override
	public void receiveWeight(WeighingScaleEvent e) {
		try {
			// The weight is read on the scale's thread, and only the copied value goes into the
			// invokeLater task, which changes the fields on the Swing thread.
			double weight = e.getWeight();
			SwingUtilities.invokeLater(() -> {
				txtGrossWeight.setValue(weight);
				refreshNetWeight();
				// Marks the record as changed, the same as a typed weight.
				setSomethingChanged(true);
			});
		} catch (Exception ex) {
			// A failing event is only logged and is not passed back to the scale.
			ExceptionHandler.handleWithLogOnly(ex, "weighing scale");
		}
	}

	@Override
	public void receiveMessage(WeighingScaleEvent e) {
		// only a weight changes the fields; the raw text of the scale is not shown
	}

	/** A correction ticket may record negative weights (it reverses an earlier weighing). */
	public void setUsedFromCorrection(boolean usedFromCorrection) {
		// A correction ticket turns off the positive-only setting of both weights; any other use
		// turns it back on.
		txtGrossWeight.setPositive(!usedFromCorrection);
		txtTareWeight.setPositive(!usedFromCorrection);
	}

	private void refreshNetWeight() {
		// Example: gross 120.5 and tare 20 show a net weight of 100.5; an empty tare counts as
		// whatever getValue returns for it.
		txtNetWeight.setText(String.valueOf(txtGrossWeight.getValue() - txtTareWeight.getValue()));
	}

	private PackingNote getNote() {
		return (PackingNote) getParentObject();
	}

	/** A scanned container: its type and tare weight are taken over. */
	private void containerScanned(ScanEvent se) {
		// A failed scan only shows the scanner's error; the record and the fields stay as they
		// were.
		if (!se.isScanOk()) {
			JOptionPane.showMessageDialog(this, se.getErrorMessage(), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		PackingNote pn = getNote();
		JFrame frame = getParentFrame();
		// No secondary code and no known container are passed, so only the scanned code is looked
		// up; without a note there is no owner check.
		Container container = determineContainer(getDialogInfo(), frame, se.getIDCode(), "", null, pn == null ? null : pn.getCustomer());
		// Exchange carts are checked only with the module on and a note present; a rejected cart
		// is then treated as not found.
		if (container != null && pn != null && ProxyAppServer.getInstance().hasModule(ABSModules.EXCHANGECARTS)
				&& !validateExchangeCart(getDialogInfo(), frame, container, pn)) {
			container = null;
		}
		PackingNoteContainer pnc = (PackingNoteContainer) getCurrentObject();
		if (container == null || pnc == null) {
			// Clearing the field keeps a rejected code from looking accepted.
			txtContainer.setText("");
			return;
		}
		pnc.setContainer(container);
		pnc.setContainerType(container.getContainerType());
		// The tare comes from the container when it is positive, else from its type's default,
		// else 0. Example: container tare 0 and type default 35 give 35.
		txtTareWeight.setValue(container.getTareWeight() > 0 ? container.getTareWeight()
				: container.getContainerType() == null ? 0 : container.getContainerType().getDefaultTareWeight());
		showContainer(pnc);
		refreshNetWeight();
		setSomethingChanged(true);
	}

	private void showContainer(PackingNoteContainer pnc) {
		txtContainer.setText(pnc.getContainer() == null ? "" : pnc.getContainer().getPrimaryID());
		txtContainerInfo.setText(pnc.getContainerType() == null ? "" : pnc.getContainerType().getCode(),
				pnc.getContainerType() == null ? "" : pnc.getContainerType().getDescription());
	}

	@Override
	public void fillDefaultValues() {
		PackingNoteContainer pnc = (PackingNoteContainer) getCurrentObject();
		PackingNote pn = getNote();
		if (pnc == null) {
			return;
		}
		// 'I' marks a new record, and mapScreenToObject keeps that flag.
		pnc.setDbFlag('I');
		pnc.setPackingNoteID(pn == null ? 0 : pn.getID());
		// The new weighing follows the note's highest sequence number: existing 1, 2 and 5 give 6,
		// and a note without weighings gives 1.
		short max = 0;
		if (pn != null && pn.getAllPNContainers() != null) {
			for (PackingNoteContainer other : pn.getAllPNContainers()) {
				max = (short) Math.max(max, other.getSequenceNumber());
			}
		}
		pnc.setSequenceNumber((short) (max + 1));
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		PackingNoteContainer pnc = (PackingNoteContainer) po;
		PackingNote pn = getNote();
		// The categories are reloaded for the note's customer (0 without one) before the record's
		// category is selected from them.
		cmbWeighingCategory.refresh(pn == null || pn.getCustomer() == null ? 0 : pn.getCustomer().getID(), true, true);
		cmbWeighingCategory.setSelectedItem(pnc.getWeighingCategory());
		txtGrossWeight.setValue(pnc.getGrossWeight());
		txtTareWeight.setValue(pnc.getTareWeight());
		showContainer(pnc);
		refreshNetWeight();
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		PackingNoteContainer pnc = (PackingNoteContainer) po;
		pnc.setWeighingCategory((WeighingCategory) cmbWeighingCategory.getSelectedItem());
		pnc.setGrossWeight(txtGrossWeight.getValue());
		pnc.setTareWeight(txtTareWeight.getValue());
		// A stored record that is not new becomes 'U', including one set to 'X' after an earlier
		// save.
		if (pnc.getID() > 0 && pnc.getDbFlag() != 'I') {
			pnc.setDbFlag('U');
		}
	}

	/** A weighing of a stored note is stored at once; a new note stores its weighings itself. */
	@Override
	public void create() throws Exception {
		PackingNoteContainer pnc = (PackingNoteContainer) currentObject;
		PackingNote pn = getNote();
		// With an unsaved note nothing is sent; the record keeps flag 'I' and waits in the note.
		if (pn != null && pn.getID() > 0) {
			pnc.setPackingNoteID(pn.getID());
			// The server returns the new record's ID, and the flag becomes 'X' once it is saved.
			pnc.setID(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addPackingNoteContainer(pnc));
			pnc.setDbFlag('X');
		}
	}

	@Override
	public void store() throws Exception {
		PackingNoteContainer pnc = (PackingNoteContainer) currentObject;
		PackingNote pn = getNote();
		// Only a stored weighing of a stored note is updated; a record without a container sends
		// container ID 0.
		if (pnc.getID() > 0 && pn != null && pn.getID() > 0) {
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updatePackingNoteContainer(pnc, pn.getID(),
					pnc.getContainer() == null ? 0 : pnc.getContainer().getID());
			pnc.setDbFlag('X');
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNoteContainer(id);
	}

	@Override
	public void actionDestroy() {
		// The scale and the scanner are released before the base class destroys the form.
		closeWeighingScale();
		txtContainer.stopReading();
		txtContainer.shutdown();
		super.actionDestroy();
	}

	/**
	 * The container of a scanned ID code (primary or secondary), or null after telling the user why
	 * it cannot be used: unknown, inactive, or owned by another customer than the note's.
	 */
	public static Container determineContainer(DTODialogInfo dialogInfo, JFrame frame, String idCode, String secondaryIdCode,
			Container container, Customer customer) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNote_Res");
		// A container passed in is used without a lookup; otherwise the primary code is tried
		// first, then the secondary code.
		Container found = container;
		try {
			if (found == null && idCode != null && !idCode.isEmpty()) {
				found = (Container) ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).getContainer(idCode);
			}
			if (found == null && secondaryIdCode != null && !secondaryIdCode.isEmpty()) {
				found = (Container) ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).getContainer(secondaryIdCode);
			}
		} catch (ServerArchipelException ex) {
			// A server error is only logged, and the user then sees the not-found message.
			ExceptionHandler.handleWithLogOnly(ex, idCode);
			found = null;
		}
		if (found == null) {
			JOptionPane.showMessageDialog(frame, res.getString("msgContainerNotFound") + " " + idCode, res.getString("Error1"),
					JOptionPane.ERROR_MESSAGE);
			return null;
		}
		// A container counts as inactive from its inactive date on; a date in the future still
		// allows it.
		if (found.getDateInactive() != null && found.getDateInactive().getTime() <= System.currentTimeMillis()) {
			JOptionPane.showMessageDialog(frame, res.getString("msgContainerInactive") + " " + found.getPrimaryID(),
					res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
			return null;
		}
		// No owner check is made without a customer or when the container has no owner.
		if (customer != null && found.getOwnerCustomer() != null && found.getOwnerCustomer().getID() != customer.getID()) {
			JOptionPane.showMessageDialog(frame, res.getString("msgContainerOtherCustomer") + " " + found.getPrimaryID(),
					res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
			return null;
		}
		return found;
	}

	/**
	 * Whether the container stays in the expedition or buffer zone, where delivered containers
	 * wait; for a container elsewhere the user decides whether it is used anyway.
	 */
	public static boolean isContainerInDeliveryZone(Container container, JFrame frame, DTODialogInfo dialogInfo,
			long stayExpeditionZoneId, long stayBufferZoneId) {
		// A container without a stay, or one in either given zone, passes without a question.
		if (container.getStay() == null || container.getStay().getID() == stayExpeditionZoneId
				|| container.getStay().getID() == stayBufferZoneId) {
			return true;
		}
		ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNote_Res");
		// Only a Yes answer returns true; No or closing the dialog rejects the container.
		return JOptionPane.showConfirmDialog(frame, res.getString("msgContainerNotInDeliveryZone") + " " + container.getPrimaryID()
				+ " (" + container.getStay().getFactoryDescription() + ")", res.getString("msgWarning"),
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
	}

	/** An exchange cart may only go to the customer it belongs to; the server checks it. */
	public static boolean validateExchangeCart(DTODialogInfo dialogInfo, JFrame frame, Container container, PackingNote pn) {
		// Containers that are not exchange carts, and notes without a customer, pass without
		// asking the server.
		if (!container.isExchangeCart() || pn == null || pn.getCustomer() == null) {
			return true;
		}
		try {
			PersistentObject cart = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).getExchangeCartOrReplacement(container.getID());
			// The ID checked is the returned cart's when the server gives an ExchangeCart,
			// otherwise the container's own ID.
			long cartID = cart instanceof ExchangeCart ? cart.getID() : container.getID();
			ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).validateExchangeCart(cartID, pn.getCustomer().getID(),
					container.getPrimaryID());
			return true;
		} catch (Exception ex) {
			ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNote_Res");
			JOptionPane.showMessageDialog(frame, ex.getMessage(), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
}
