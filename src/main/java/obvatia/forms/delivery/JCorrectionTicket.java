/*
 * Edits correction tickets, which are packing notes of origin 3. The header has a customer, a
 * department and a distribution point, chained so that each choice refreshes the list below it
 * and, outside mode 3, is written to the current note at once. A PackingNoteContainerTable flagged
 * for correction holds the weighings, and productsTableChanged totals their net weight. While the
 * ticket is being shown, the mapping flag keeps these listeners from acting. Saving creates the
 * ticket through addCorrectionPackingNote, then reloads it to show the number the server assigned.
 */
package obvatia.forms.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteContainer;
import obvatia.bl.delivery.Status;
import obvatia.forms.customer.DepartmentComboBox;
import obvatia.forms.customer.DistributionPointComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * Correction ticket (a delivery note of origin 3): corrects the weighings of an earlier delivery
 * note of the customer. The correction wizard of the weighings grid copies the corrected note's
 * weighings as reversals.
 */
public class JCorrectionTicket extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** Origin of a correction ticket. */
	static final int ORIGIN_CORRECTION = 3;

	private transient ABSResourceBundle res;
	JABSPackingNoteSearchField srfNumber;
	JABSCustomerSearchField srfCustomer;
	private DepartmentComboBox cmbDepartment;
	DistributionPointComboBox cmbDistributionPoint;
	JABSDateField txtCorrectionDate;
	private JABSPackingNoteSearchField srfCorrectedNote;
	private JABSStringTextField txtRemark;
	private JABSRedisplayField txtStatus;
	private JABSRedisplayField txtTotalWeight;
	private PackingNoteContainerTable weightsTable;
	/** ID the server gave the ticket when it was created. */
	long createdObjectID;
	/** The ticket is being shown: the header's selection listeners leave it alone. */
	private boolean mapping;

	public JCorrectionTicket(DTODialogInfo dialogInfo) {
		super(dialogInfo, 3);
		// Starts with an empty note so that the header listeners have an object to write to before
		// anything is loaded.
		setCurrentObject(new PackingNote());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("CorrectionTicket_Res");
		srfNumber = new JABSPackingNoteSearchField(getDialogInfo());
		srfNumber.setFilterForOrigins(ORIGIN_CORRECTION);
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfCustomer.setNotNull(true);
		// Selection cascades: the customer refreshes departments, and the department refreshes
		// distribution points.
		srfCustomer.addActionListener(e -> actionCustomerSelected());
		cmbDepartment = DepartmentComboBox.createComboBox(getDialogInfo());
		cmbDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbDepartment.setNotNull(true);
		cmbDepartment.addActionListener(e -> actionDepartmentSelected());
		cmbDistributionPoint = DistributionPointComboBox.createComboBox(getDialogInfo());
		cmbDistributionPoint.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbDistributionPoint.setNotNull(true);
		cmbDistributionPoint.addActionListener(e -> actionDistributionPointSelected());
		txtCorrectionDate = new JABSDateField();
		txtCorrectionDate.setNotNull(true);
		srfCorrectedNote = new JABSPackingNoteSearchField(getDialogInfo());
		// Only printed notes can be chosen as the note being corrected.
		srfCorrectedNote.setFilterForStatusCodes(Status.PRINTED);
		txtRemark = new JABSStringTextField(100);
		txtRemark.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtStatus = new JABSRedisplayField();
		txtTotalWeight = new JABSRedisplayField();

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, 1, "lblNumber", srfNumber);
		addRow(panel, 2, 1, "lblCustomer", srfCustomer);
		addRow(panel, 3, 1, "Department", cmbDepartment);
		addRow(panel, 4, 1, "lblDistributionPoint_Text", cmbDistributionPoint);
		addRow(panel, 5, 1, "lblCorrectionDate", txtCorrectionDate);
		addRow(panel, 6, 1, "lblCorrectedDeliveryNote", srfCorrectedNote);
		addRow(panel, 7, 1, "lblRemark", txtRemark);
		addRow(panel, 1, 3, "lblStatus", txtStatus);
		addRow(panel, 2, 3, "Net_Weight", txtTotalWeight);
		// Container recording is on only when all three hold: the KNT module, the
		// CONTAINERRECORDINGACTIVE setting and a workstation allowed to scan containers.
		boolean containerRecording = ProxyAppServer.getInstance().hasModule(ABSModules.KNT)
				&& ProxyAppServer.getInstance().getBooleanSettingValue("CONTAINERRECORDINGACTIVE")
				&& ABSSettings.getWorkstationSettings().isAllowScanContainers();
		weightsTable = new PackingNoteContainerTable(this, containerRecording, true) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isUsedForCorrection() {
				return true;
			}
		};
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(weightsTable, BorderLayout.CENTER);
	}

	private void addRow(ABSGridBagPanel panel, int row, int col, String key, Component field) {
		JLabel label = new JLabel(res.getString(key));
		label.setLabelFor(field);
		panel.addComponent(label, row, col);
		panel.addComponent(field, row, col + 1);
	}

	private void actionCustomerSelected() {
		// Returns while a ticket is being shown, so loading one does not rewrite its own header.
		if (mapping) {
			return;
		}
		Customer customer = srfCustomer.getSelectedCustomer();
		// An ID of 0 is passed when no customer is chosen.
		cmbDepartment.refresh(customer == null ? 0 : customer.getID(), true);
		// Limits the corrected-note search to the chosen customer's notes.
		srfCorrectedNote.setFilterForCustomer(customer == null ? 0 : customer.getID());
		PackingNote pn = (PackingNote) getCurrentObject();
		// In mode 3, which setMode treats as read-only, the note is not changed.
		if (pn != null && getMode() != 3) {
			pn.setCustomer(customer);
		}
		// Called directly so that the distribution points follow the department list that was just
		// refreshed.
		actionDepartmentSelected();
	}

	private void actionDepartmentSelected() {
		if (mapping) {
			return;
		}
		Department department = (Department) cmbDepartment.getSelectedItem();
		cmbDistributionPoint.refresh(department == null ? 0 : department.getID(), true);
		PackingNote pn = (PackingNote) getCurrentObject();
		if (pn != null && getMode() != 3) {
			pn.setDepartment(department);
		}
	}

	/** The weighings need the note's distribution point before they can be recorded. */
	private void actionDistributionPointSelected() {
		if (mapping) {
			return;
		}
		PackingNote pn = (PackingNote) getCurrentObject();
		if (pn != null && getMode() != 3) {
			pn.setDistributionPoint((DistributionPoint) cmbDistributionPoint.getSelectedItem());
		}
		// Enables the grid buttons outside mode 3, once the distribution point is set on the note.
		weightsTable.enableDisableButton(getMode() != 3);
		weightsTable.refreshToolbar();
	}

	/** The ID of the corrected delivery note; 0 while none is chosen. */
	public long getCorrectedNoteNumberID() {
		PackingNote corrected = srfCorrectedNote.getSelectedNote();
		// Returns 0 when no note is chosen.
		return corrected == null ? 0 : corrected.getID();
	}

	/** The weighings changed (for example by the correction wizard): the total is shown again. */
	public void productsTableChanged() {
		double total = 0;
		for (Object row : weightsTable.getTableModel().getDataArray()) {
			PackingNoteContainer pnc = (PackingNoteContainer) row;
			// Rows flagged 'D' are left out of the total. Rows of 100/20 and 50/10, with the
			// second flagged 'D', give 80.
			if (pnc.getDbFlag() != 'D') {
				total += pnc.getGrossWeight() - pnc.getTareWeight();
			}
		}
		// String.valueOf on a double, so the total above shows as "80.0".
		txtTotalWeight.setText(String.valueOf(total));
		weightsTable.refreshToolbar();
	}

	@Override
	public void setMode(int mode) {
		super.setMode(mode);
		if (srfCustomer != null) {
			boolean edit = mode != 3;
			// In mode 1 the customer is always editable; in other editing modes it is editable
			// only while there are no weighings. In mode 2 with three rows, the customer is
			// locked.
			srfCustomer.setEnabled(edit && (mode == 1 || weightsTable.getTableModel().getRowCount() == 0));
			cmbDepartment.setEnabled(edit);
			cmbDistributionPoint.setEnabled(edit);
			txtCorrectionDate.setEnabled(edit);
			srfCorrectedNote.setEnabled(edit);
			txtRemark.setEnabled(edit);
			// the weighings are edited with the ticket; the grid enables its buttons once a distribution point is chosen
			weightsTable.setMode(mode);
			weightsTable.enableDisableButton(edit);
			weightsTable.refreshToolbar();
		}
	}

	@Override
	public void fillDefaultValues() {
		PackingNote pn = (PackingNote) getCurrentObject();
		if (pn == null) {
			return;
		}
		// A new ticket gets origin 3, today's date, the session's business unit, an empty weighing
		// list and the packing-note status.
		pn.setOrigin(ORIGIN_CORRECTION);
		pn.setDeliveryDate(new Date(System.currentTimeMillis()));
		pn.setProcessBU(ABSSettings.getCurrentBusinessUnit());
		pn.setAllPNContainers(new ArrayList<>());
		try {
			pn.setStatus((Status) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStatus("PN", Status.PACKING_NOTE));
		} catch (Exception ex) {
			// If the status cannot be fetched, the error is reported and the other defaults still
			// apply.
			ExceptionHandler.handle(ex);
		}
		// Sets the filled note again so that the defaults appear on screen.
		setCurrentObject(pn);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		// The finally block clears the flag even if showing fails; otherwise the header listeners
		// would stay muted.
		mapping = true;
		try {
			showTicket((PackingNote) po);
		} finally {
			mapping = false;
		}
	}

	private void showTicket(PackingNote pn) {
		// Only a saved ticket (ID above 0) shows a number.
		srfNumber.setPersistentObject(pn.getID() > 0 ? pn : null);
		srfCustomer.setPersistentObject(pn.getCustomer());
		// Each list is refreshed for its parent before its item is selected, so the stored item is
		// in the list.
		cmbDepartment.refresh(pn.getCustomer() == null ? 0 : pn.getCustomer().getID(), true);
		cmbDepartment.setSelectedItem(pn.getDepartment());
		cmbDistributionPoint.refresh(pn.getDepartment() == null ? 0 : pn.getDepartment().getID(), true);
		cmbDistributionPoint.setSelectedItem(pn.getDistributionPoint());
		txtCorrectionDate.setDate(pn.getDeliveryDate());
		// Clears any chosen note; a stored reference number is then shown only as text.
		srfCorrectedNote.setPersistentObject(null);
		if (pn.getReferenceNumber() != null) {
			srfCorrectedNote.setDisplayedCode(pn.getReferenceNumber());
		}
		txtRemark.setText(pn.getPnRemark());
		txtStatus.setText(pn.getStatus() == null ? "" : pn.getStatus().getCode(), pn.getStatus() == null
				|| pn.getStatus().getDescription(ABSSettings.getCurrentLanguage()) == null ? ""
						: pn.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
		weightsTable.setParentObject(pn);
		List<PackingNoteContainer> weighings = pn.getAllPNContainers();
		// A saved ticket's weighings are reloaded from the server and kept on the note; if that
		// fails, the list already on the note is shown.
		if (pn.getID() > 0) {
			try {
				weighings = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoadAll(pn.getID(),
						PackingNoteContainer.class);
				pn.setAllPNContainers(weighings);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		weightsTable.getTableModel().populate(weighings);
		// Recomputes the net weight for the weighings just listed.
		productsTableChanged();
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		PackingNote pn = (PackingNote) po;
		pn.setCustomer(srfCustomer.getSelectedCustomer());
		pn.setDepartment((Department) cmbDepartment.getSelectedItem());
		pn.setDistributionPoint((DistributionPoint) cmbDistributionPoint.getSelectedItem());
		pn.setDeliveryDate(txtCorrectionDate.getSQLDate());
		PackingNote corrected = srfCorrectedNote.getSelectedNote();
		// With no corrected note chosen, the reference number and the invoice business unit keep
		// their previous values.
		if (corrected != null) {
			// the ticket refers to the note it corrects by that note's number
			pn.setReferenceNumber(String.valueOf(corrected.getNoteNumber()));
			pn.setInvoiceBU(corrected.getInvoiceBU());
		}
		pn.setPnRemark(txtRemark.getText());
		// Copies the grid rows into a new list for the note.
		pn.setAllPNContainers(new ArrayList<>(weightsTable.getTableModel().getDataArray()));
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(id, true, false, false);
	}

	@Override
	public void create() throws Exception {
		// The true argument goes with every creation from this form.
		createdObjectID = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addCorrectionPackingNote(
				(PackingNote) currentObject, true);
		currentObject.setID(createdObjectID);
		// the server numbers the new ticket: its number is shown to find it again
		((PackingNote) currentObject).setNoteNumber(((PackingNote) load(createdObjectID)).getNoteNumber());
		// Puts the saved ticket into the number field so that it is shown as the selected ticket.
		srfNumber.setPersistentObject(currentObject);
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updatePackingNote(currentObject, false);
	}

	@Override
	public void remove() throws Exception {
		// Removing a ticket goes to cancelCorrectionTicket.
		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).cancelCorrectionTicket((PackingNote) currentObject);
	}
}
