/*
 * Creates and edits an enhanced cleanroom batch held as a DTOCreateCleanroomBatch, starting from
 * an empty one. mapObjectToScreen and mapScreenToObject copy the customer, reason, label count and
 * three card options between the DTO and the fields. validateObject checks the customer and the
 * reason. create and store then send the DTO, with the selected customer and reason IDs, to the
 * enhanced cleanroom manager. load does not call the server: it takes the row with the given ID
 * from the parent dialog's grid.
 */
package obvatia.forms.enhancedcleanroom;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.ReasonCode;
import obvatia.dto.enhancedcleanroom.DTOCreateCleanroomBatch;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * A cleanroom batch of the enhanced cleanroom: the customer, the reason, how many labels to print
 * and which parts (office instructions, profile detail, item log) the batch card shows. After a
 * save the table prints the batch card and the labels.
 */
public class JCreateCleanroomBatch extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Upper limit of the label spinner. The lower limit is 0, so a batch may be saved with no
	 * labels.
	 */
	private static final int MAX_LABELS = 999;

	private transient ABSResourceBundle res;
	private JABSCustomerSearchField srfCustomer;
	private ReasonCodeComboBox cmbReasonCode;
	private JABSSpinField spLabels;
	private JABSCheckBox cbOfficeInstructions;
	private JABSCheckBox cbProfileDetail;
	private JABSCheckBox cbItemLog;

	public JCreateCleanroomBatch(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new DTOCreateCleanroomBatch());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("CleanroomBatch_Res");
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfCustomer.setNotNull(true);
		cmbReasonCode = ReasonCodeComboBox.createComboBox(getDialogInfo(), false, "CreateCleanroomBatch");
		cmbReasonCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbReasonCode.setNotNull(true);
		spLabels = new JABSSpinField();
		spLabels.setMinMaxValues(0, MAX_LABELS);
		spLabels.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		cbOfficeInstructions = new JABSCheckBox(res.getString("lblOfficeInstructions"));
		cbProfileDetail = new JABSCheckBox(res.getString("lblProfileDetail"));
		cbItemLog = new JABSCheckBox(res.getString("lblItemLog"));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblCustomer"), srfCustomer);
		addRow(panel, 2, res.getString("colReasonCode"), cmbReasonCode);
		addRow(panel, 3, res.getString("btnPrintLabels"), spLabels);
		panel.addComponent(cbOfficeInstructions, 4, 2);
		panel.addComponent(cbProfileDetail, 5, 2);
		panel.addComponent(cbItemLog, 6, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		DTOCreateCleanroomBatch batch = (DTOCreateCleanroomBatch) object;
		// the batch's customer looked up by its number, so that the field shows it
		srfCustomer.setPersistentObject(batch.getCustomerNumber() > 0 ? srfCustomer.getPersistentObjectForCode(String.valueOf(batch.getCustomerNumber())) : null);
		cmbReasonCode.setSelectedNullItem();
		// The DTO holds the reason as description text rather than an ID, so the combo is searched
		// for a reason whose description matches, and the first match is chosen. A null
		// description leaves the combo on its empty item.
		for (int i = 0; batch.getReasonCodeDescription() != null && i < cmbReasonCode.getItemCount(); i++) {
			if (cmbReasonCode.getObjectAt(i) instanceof ReasonCode reason && batch.getReasonCodeDescription().equals(description(reason))) {
				cmbReasonCode.setSelectedItem(reason);
				break;
			}
		}
		spLabels.setIntValue(batch.getLabelsNo());
		cbOfficeInstructions.setSelected(batch.isOfficeInstructionsChecked());
		cbProfileDetail.setSelected(batch.isProfileDetailChecked());
		cbItemLog.setSelected(batch.isItemLogChecked());
		// the customer of a batch is fixed once it exists
		srfCustomer.setEnabled(canEnable() && batch.getCleanroomBatchID() <= 0);
	}

	private static String description(ReasonCode reason) {
		DescriptionObject d = reason.getDescription(ABSSettings.getCurrentLanguage());
		// Falls back to the reason's code when it has no description in the current language.
		// mapScreenToObject saves text produced by this same rule, so the reason is found again by
		// the loop in mapObjectToScreen.
		return d == null ? reason.getCode() : d.getDescription();
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		DTOCreateCleanroomBatch batch = (DTOCreateCleanroomBatch) object;
		Customer customer = srfCustomer.getSelectedCustomer();
		// With no customer selected, the DTO keeps its existing customer number and name.
		// Likewise, with no reason chosen the stored reason description is not touched.
		if (customer != null) {
			batch.setCustomerNumber(customer.getNumber());
			batch.setCustomerName(customer.getName());
		}
		if (cmbReasonCode.getObjectSelected() instanceof ReasonCode reason) {
			batch.setReasonCodeDescription(description(reason));
		}
		batch.setLabelsNo(spLabels.getIntValue());
		batch.setOfficeInstructionsChecked(cbOfficeInstructions.isSelected());
		batch.setProfileDetailChecked(cbProfileDetail.isSelected());
		batch.setItemLogChecked(cbItemLog.isSelected());
	}

	@Override
	protected boolean validateObject() {
		DTOCreateCleanroomBatch batch = (DTOCreateCleanroomBatch) currentObject;
		// A customer is required only for a new batch, one whose ID is 0 or below. An existing
		// batch keeps its own customer, and its field is disabled.
		if (batch.getCleanroomBatchID() <= 0 && srfCustomer.getSelectedCustomer() == null) {
			JOptionPane.showMessageDialog(this, res.getString("lblCustomer"), res.getString("titleCleanroomBatch"), JOptionPane.WARNING_MESSAGE);
			srfCustomer.requestFocusInWindow();
			return false;
		}
		if (!(cmbReasonCode.getObjectSelected() instanceof ReasonCode)) {
			JOptionPane.showMessageDialog(this, res.getString("colReasonCode"), res.getString("titleCleanroomBatch"), JOptionPane.WARNING_MESSAGE);
			cmbReasonCode.requestFocusInWindow();
			return false;
		}
		return true;
	}

	private long customerID() {
		Customer customer = srfCustomer.getSelectedCustomer();
		// Returns 0 when no customer is selected. The store documentation says 0 keeps the batch's
		// customer.
		return customer == null ? 0 : customer.getID();
	}

	private long reasonCodeID() {
		// Returns 0 when the combo holds no reason. validateObject normally prevents that before a
		// save.
		return cmbReasonCode.getObjectSelected() instanceof ReasonCode reason ? reason.getID() : 0;
	}

	/** Creates the batch; the batch's ID is kept on the row for printing its card and labels. */
	@Override
	public void create() throws Exception {
		DTOCreateCleanroomBatch batch = (DTOCreateCleanroomBatch) currentObject;
		long batchID = ProxyAppServer.getInstance().getEnhancedCleanroomMgr(getDialogInfo()).createCleanroomBatch(batch, customerID(), reasonCodeID());
		// The new ID is stored as both the batch ID and the object ID. mapObjectToScreen checks
		// the batch ID to lock the customer field.
		batch.setCleanroomBatchID(batchID);
		batch.setID(batchID);
	}

	/** customerID 0 keeps the batch's customer. */
	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getEnhancedCleanroomMgr(getDialogInfo()).updateCleanroomBatch((DTOCreateCleanroomBatch) currentObject, customerID(),
				reasonCodeID());
	}

	/** The open batches are read as a whole by the grid: the grid's row with the ID is shown. */
	@Override
	public PersistentObject load(long id) throws Exception {
		// Returns null when the parent is not a JDataEntryDialog with a table panel, or when no
		// row has this ID.
		if (getParentDataEntryForm() instanceof JDataEntryDialog<?> dialog && dialog.getTablePanel() != null) {
			IABSTableModel model = dialog.getTablePanel().getTableModel();
			int row = model.getIndexOf(id);
			if (row >= 0) {
				return (PersistentObject) model.getObjectAt(row);
			}
		}
		return null;
	}
}
