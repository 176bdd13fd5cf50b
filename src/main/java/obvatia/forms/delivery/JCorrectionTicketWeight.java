/*
 * Swing form for a weighing ticket of origin weight correction, with its header fields and its
 * grid of weight lines. Choosing a customer, a corrected ticket or a corrected delivery note
 * writes the customer or business units straight into the current ticket. fillDefaultValues
 * prepares a new ticket, mapObjectToScreen and mapScreenToObject move it between the fields and
 * the object, and validateObject asks the delivery manager whether the corrected ticket may be
 * corrected for the customer. create, store and remove call the delivery manager, and mode 3 is
 * the mode in which setMode disables the editable fields.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.Status;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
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

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Weight correction ticket: a weighing ticket of origin "weight correction" for a customer, that
 * corrects an earlier weighing ticket or delivery note by its lines of weights.
 */
public class JCorrectionTicketWeight extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	JABSWeighingTicketSearchField srfNumber;
	JABSCustomerSearchField srfCustomer;
	JABSDateField txtCorrectionDate;
	JABSWeighingTicketSearchField srfCorrectionNumber;
	JABSPackingNoteSearchField srfCorrectionDeliveryNote;
	CorrectionWeighingTicketLineTable weightsTable;
	private JABSCheckBox cbSoilTicket;
	private JABSStringTextField txtRemark;
	private JABSRedisplayField txtProcessBU;
	private JABSRedisplayField txtInternalBU;
	private JABSRedisplayField txtInvoiceBU;
	private JABSRedisplayField txtStatus;
	/** The corrected ticket was a clean weighing ticket: the correction is a clean ticket as well. */
	private boolean correctionForCleanWeighingTicket;
	/** Print was pressed: the save that precedes printing checks the corrected ticket once more. */
	private boolean printPressed;

	public JCorrectionTicketWeight(DTODialogInfo dialogInfo) {
		super(dialogInfo, 3);
		// actionCustomerSelected casts and uses the current object without a null check, so a
		// ticket object is set from the start.
		setCurrentObject(new WeighingTicket());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("CorrectionTicket_Res");
		srfNumber = new JABSWeighingTicketSearchField(getDialogInfo());
		// The number field only finds tickets of correction origin, the origin fillDefaultValues
		// gives new tickets.
		srfNumber.setFilterForOriginStandard(false);
		srfNumber.setFilterForOriginCleanReturn(false);
		srfNumber.setFilterForOriginCorrection(true);
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfCustomer.setNotNull(true);
		srfCustomer.addActionListener(e -> actionCustomerSelected());
		txtCorrectionDate = new JABSDateField();
		txtCorrectionDate.setNotNull(true);
		srfCorrectionNumber = new JABSWeighingTicketSearchField(getDialogInfo());
		srfCorrectionNumber.addActionListener(e -> actionCorrectedTicketSelected());
		srfCorrectionDeliveryNote = new JABSPackingNoteSearchField(getDialogInfo());
		srfCorrectionDeliveryNote.addActionListener(e -> actionCorrectedNoteSelected());
		cbSoilTicket = new JABSCheckBox(res.getString("lblSoilTicket"));
		txtRemark = new JABSStringTextField(100);
		txtRemark.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtProcessBU = new JABSRedisplayField();
		txtInternalBU = new JABSRedisplayField();
		txtInvoiceBU = new JABSRedisplayField();
		txtStatus = new JABSRedisplayField();

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Column 1 holds labels with their fields in column 2, and column 3 holds labels with
		// their fields in column 4; the soil checkbox carries its own text, so it sits in column 2
		// without a label.
		addRow(panel, 1, 1, "lblNumber", srfNumber);
		addRow(panel, 2, 1, "lblCustomer", srfCustomer);
		addRow(panel, 3, 1, "lblCorrectionDate", txtCorrectionDate);
		addRow(panel, 4, 1, "lblCorrectedTicket", srfCorrectionNumber);
		addRow(panel, 5, 1, "lblCorrectedDeliveryNote", srfCorrectionDeliveryNote);
		panel.addComponent(cbSoilTicket, 6, 2);
		addRow(panel, 7, 1, "lblRemark", txtRemark);
		addRow(panel, 1, 3, "lblStatus", txtStatus);
		addRow(panel, 2, 3, "ProcessingBU", txtProcessBU);
		addRow(panel, 3, 3, "InternalBU", txtInternalBU);
		addRow(panel, 4, 3, "lblInvoiceBU", txtInvoiceBU);
		weightsTable = new CorrectionWeighingTicketLineTable(this);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(weightsTable, BorderLayout.CENTER);
	}

	private void addRow(ABSGridBagPanel panel, int row, int col, String key, Component field) {
		// setLabelFor ties the label to its field; for example, row 2 with col 3 puts the label at
		// column 3 and the field at column 4.
		JLabel label = new JLabel(res.getString(key));
		label.setLabelFor(field);
		panel.addComponent(label, row, col);
		panel.addComponent(field, row, col + 1);
	}

	/** The corrected ticket and delivery note are searched among the chosen customer's. */
	private void actionCustomerSelected() {
		Customer customer = srfCustomer.getSelectedCustomer();
		((WeighingTicket) getCurrentObject()).setCustomer(customer);
		srfCorrectionNumber.setDefaultCustomer(customer);
		// With no customer, 0 is passed as the delivery note filter.
		srfCorrectionDeliveryNote.setFilterForCustomer(customer == null ? 0 : customer.getID());
		weightsTable.refreshToolbar();
	}

	/** A corrected ticket gives the correction its business units and its soil or clean type. */
	private void actionCorrectedTicketSelected() {
		WeighingTicket corrected = srfCorrectionNumber.getSelectedNote();
		// Nothing is taken over when the selection is cleared or in mode 3, so a ticket being
		// shown keeps its stored business units and soil flag.
		if (corrected == null || getMode() == 3) {
			return;
		}
		// The soil flag is copied from the corrected ticket; the user may still change it unless
		// the checkbox is disabled.
		cbSoilTicket.setSelected(corrected.isSoilTicket());
		setBusinessUnits(corrected.getProcessBU(), corrected.getInternalProcessingBu(), corrected.getInvoiceBU());
	}

	/** A corrected delivery note gives the correction its business units. */
	private void actionCorrectedNoteSelected() {
		PackingNote corrected = srfCorrectionDeliveryNote.getSelectedNote();
		if (corrected == null || getMode() == 3) {
			return;
		}
		// A delivery note has no internal processing business unit, so null clears the one the
		// ticket had.
		setBusinessUnits(corrected.getProcessBU(), null, corrected.getInvoiceBU());
	}

	/** Shows the business units of the ticket and gives them to it. */
	public void setBusinessUnits(BusinessUnit processBU, BusinessUnit internalProcessingBU, BusinessUnit invoiceBU) {
		// A missing business unit is shown as an empty code and description.
		txtProcessBU.setText(processBU == null ? "" : processBU.getCode(), processBU == null ? "" : processBU.getDescription());
		txtInternalBU.setText(internalProcessingBU == null ? "" : internalProcessingBU.getCode(),
				internalProcessingBU == null ? "" : internalProcessingBU.getDescription());
		txtInvoiceBU.setText(invoiceBU == null ? "" : invoiceBU.getCode(), invoiceBU == null ? "" : invoiceBU.getDescription());
		// The ticket gets the same units as the screen, so they are saved even if no later mapping
		// copies them.
		WeighingTicket wt = (WeighingTicket) getCurrentObject();
		if (wt != null) {
			wt.setProcessBU(processBU);
			wt.setInternalProcessingBu(internalProcessingBU);
			wt.setInvoiceBU(invoiceBU);
		}
	}

	public void setCorrectionForCleanWeighingTicket(boolean correctionForCleanWeighingTicket) {
		this.correctionForCleanWeighingTicket = correctionForCleanWeighingTicket;
		// A correction of a clean ticket can never be a soil ticket, so the flag is cleared before
		// the checkbox is disabled.
		if (correctionForCleanWeighingTicket) {
			cbSoilTicket.setSelected(false);
		}
		// The same enabling rule as in setMode.
		cbSoilTicket.setEnabled(!correctionForCleanWeighingTicket && getMode() != 3);
	}

	public void setPrintPressed() {
		// validateObject reads this flag once and clears it, so it affects only the next
		// validation.
		printPressed = true;
	}

	@Override
	public void setMode(int mode) {
		super.setMode(mode);
		// The fields exist only after jbInit has run, so nothing is enabled before that.
		if (cbSoilTicket != null) {
			cbSoilTicket.setEnabled(mode != 3 && !correctionForCleanWeighingTicket);
			srfCustomer.setEnabled(mode != 3);
			txtCorrectionDate.setEnabled(mode != 3);
			srfCorrectionNumber.setEnabled(mode != 3);
			srfCorrectionDeliveryNote.setEnabled(mode != 3);
			txtRemark.setEnabled(mode != 3);
			weightsTable.setMode(mode);
			weightsTable.refreshToolbar();
		}
	}

	@Override
	public void fillDefaultValues() {
		WeighingTicket wt = (WeighingTicket) getCurrentObject();
		if (wt == null) {
			return;
		}
		wt.fillDefaultValues();
		// The origin matches the filter of the number field.
		wt.setOrigin(WeighingTicket.ORIGIN_WEIGHT_CORRECTION);
		// the ticket is processed in the current business unit, where the searches look for it
		wt.setProcessBU(ABSSettings.getCurrentBusinessUnit());
		wt.setWeighingDate(new Date(System.currentTimeMillis()));
		// An empty line list, so mapObjectToScreen fills the grid with no lines for a new ticket.
		wt.setWeighingTicketLines(new ArrayList<>());
		try {
			// If the status cannot be fetched, the error is reported and the ticket keeps the
			// status it had.
			wt.setStatus((Status) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStatus("WN", "20"));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// A new ticket starts as not correcting a clean ticket.
		correctionForCleanWeighingTicket = false;
		setCurrentObject(wt);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		WeighingTicket wt = (WeighingTicket) po;
		// Only a stored ticket (ID above 0) is shown as the selected number.
		srfNumber.setPersistentObject(wt.getID() > 0 ? wt : null);
		srfCustomer.setPersistentObject(wt.getCustomer());
		txtCorrectionDate.setDate(wt.getWeighingDate());
		// The corrected ticket and delivery note are shown only as text, so their search fields
		// then hold no selected object.
		srfCorrectionNumber.setPersistentObject(null);
		if (wt.getCorrectedNoteNumber() > 0) {
			srfCorrectionNumber.setDisplayedCode(String.valueOf(wt.getCorrectedNoteNumber()));
		}
		srfCorrectionDeliveryNote.setPersistentObject(null);
		if (wt.getDeliveryNoteNumber() != null) {
			srfCorrectionDeliveryNote.setDisplayedCode(wt.getDeliveryNoteNumber());
		}
		cbSoilTicket.setSelected(wt.isSoilTicket());
		txtRemark.setText(wt.getRemark());
		// Status code and its description in the current language, empty when either is missing.
		txtStatus.setText(wt.getStatus() == null ? "" : wt.getStatus().getCode(), wt.getStatus() == null
				|| wt.getStatus().getDescription(ABSSettings.getCurrentLanguage()) == null ? ""
						: wt.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
		setBusinessUnits(wt.getProcessBU(), wt.getInternalProcessingBu(), wt.getInvoiceBU());
		weightsTable.setParentObject(wt);
		// A stored ticket reloads its lines from the server by ID and the ticket takes a copy of
		// them; a new ticket shows its own list.
		if (wt.getID() > 0) {
			weightsTable.populate(wt.getID());
			wt.setWeighingTicketLines(new ArrayList<>(weightsTable.getTableModel().getDataArray()));
		} else {
			weightsTable.getTableModel().populate(wt.getWeighingTicketLines());
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		WeighingTicket wt = (WeighingTicket) po;
		wt.setCustomer(srfCustomer.getSelectedCustomer());
		// The correction date is used as both weighing date and delivery date.
		wt.setWeighingDate(txtCorrectionDate.getSQLDate());
		wt.setDeliveryDate(txtCorrectionDate.getSQLDate());
		// Only a newly selected ticket or note overwrites the stored numbers; one that is only
		// shown as text leaves them unchanged.
		WeighingTicket corrected = srfCorrectionNumber.getSelectedNote();
		if (corrected != null) {
			wt.setCorrectedNoteNumber(corrected.getTicketNumber());
		}
		PackingNote note = srfCorrectionDeliveryNote.getSelectedNote();
		if (note != null) {
			// The note number is stored as text, for example 1234 becomes "1234".
			wt.setDeliveryNoteNumber(String.valueOf(note.getNoteNumber()));
		}
		wt.setSoilTicket(cbSoilTicket.isSelected());
		wt.setRemark(txtRemark.getText());
		// The ticket gets a new list holding the grid's rows.
		wt.setWeighingTicketLines(new ArrayList<>(weightsTable.getTableModel().getDataArray()));
	}

	/** Besides the required fields, the corrected ticket must be one the customer may correct. */
	@Override
	protected boolean validateObject() {
		// The base checks run first; a failure there returns before printPressed is cleared.
		if (!super.validateObject()) {
			return false;
		}
		WeighingTicket corrected = srfCorrectionNumber.getSelectedNote();
		Customer customer = srfCustomer.getSelectedCustomer();
		// onSave is false only for the validation right after print was pressed; clearing the flag
		// first means the next plain save checks with onSave true.
		boolean onSave = !printPressed;
		printPressed = false;
		// Without both a corrected ticket and a customer the server is not asked.
		if (corrected == null || customer == null) {
			return true;
		}
		try {
			int result = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).verifyCorrectedTicket(corrected.getID(),
					customer.getID(), onSave);
			// Any result other than 0 rejects the corrected ticket.
			if (result != 0) {
				JOptionPane.showMessageDialog(this, res.getString("msgWeighingh_ticket_not"), res.getString("msgError"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
		} catch (Exception ex) {
			// A failed server call blocks the save as well.
			ExceptionHandler.handle(ex);
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoad(id, WeighingTicket.class);
	}

	@Override
	public void create() throws Exception {
		// The server returns the new ticket's ID, which the next line needs for reloading.
		currentObject.setID(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addWeighingTicket((WeighingTicket) currentObject));
		// the server numbers the new ticket: its number is shown to find it again
		((WeighingTicket) currentObject).setTicketNumber(((WeighingTicket) load(currentObject.getID())).getTicketNumber());
		// The number field then shows the new ticket with its number.
		srfNumber.setPersistentObject(currentObject);
	}

	@Override
	public void store() throws Exception {
		// The whole ticket, lines included as set by mapScreenToObject, is sent in one generic
		// update.
		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericUpdate(currentObject);
	}

	@Override
	public void remove() throws Exception {
		// Removing cancels the ticket through the cancel call, given as a one-element array of
		// IDs.
		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).cancelWeighingTickets(new long[] {currentObject.getID()});
	}
}
