/*
 * Gathers a recall reason and an optional employee for a set of OR packs and sends the pack IDs to
 * the ORS manager's recall. populateFields shows the pack count and the distinct charge numbers
 * taken from the grid rows, and it enables OK only when at least one pack is present. actionOk
 * checks the reason, builds the ID list and, after a successful recall, repopulates the packs
 * table with the criteria given at construction. The recallFrom value travels to the server with
 * each recall.
 */
package obvatia.forms.ors;

import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.Employee;
import obvatia.dto.ors.DTOORPackStatusControlPacks;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Recalls the OR packs selected in the pack status control (for example after a failed
 * sterilization): the user gives the recall reason and the employee; the packs grid is read again
 * with its criteria afterwards. The dialog is reused: the grid sets the packs before each showing.
 */
public class ORPackStatusControlRecallPacksDlg extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;

	/** Recall started from the pack status control. */
	public static final short RECALL_FROM_PACK_STATUS_CONTROL = 1;

	private transient ABSResourceBundle res;
	private JABSRedisplayField txtPacks;
	private JABSRedisplayField txtCharges;
	private ReasonCodeComboBox cmbReasonCode;
	private JABSEmployeeSearchField srfEmployee;
	private transient ORPackStatusControlPacksTable packsTable;
	private transient SelectionCriteria searchCriteria;
	/**
	 * Starts empty and is replaced as a whole by each populateFields call, so packs from an
	 * earlier showing never carry over.
	 */
	private transient List<DTOORPackStatusControlPacks> packs = new ArrayList<>();
	/**
	 * Stays RECALL_FROM_PACK_STATUS_CONTROL unless setRecallFrom changes it.
	 */
	private short recallFrom = RECALL_FROM_PACK_STATUS_CONTROL;

	public ORPackStatusControlRecallPacksDlg(JFrame frame, String title, boolean modal, SelectionCriteria searchCriteria,
			ORPackStatusControlPacksTable packsTable) {
		super(packsTable.getDialogInfo(), frame, false, modal, title);
		this.packsTable = packsTable;
		this.searchCriteria = searchCriteria;
	}

	@Override
	public void initializeMainPanel() throws Exception {
		res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		txtPacks = new JABSRedisplayField();
		txtPacks.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtCharges = new JABSRedisplayField();
		txtCharges.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbReasonCode = ReasonCodeComboBox.createComboBox(getDialogInfo(), true, "ORPackRecall");
		cmbReasonCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbReasonCode.setNotNull(true);
		srfEmployee = new JABSEmployeeSearchField(getDialogInfo(), getDialogInfo() == null ? "" : getDialogInfo().getDialogCode());
		srfEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("titlePacks"), txtPacks);
		addRow(panel, 2, res.getString("lblChargeNumber"), txtCharges);
		addRow(panel, 3, res.getString("lblRecallReasonCode"), cmbReasonCode);
		addRow(panel, 4, res.getString("lblRecallEmployee"), srfEmployee);
		mainPanel = panel;
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	/** Where the recall was started (RECALL_FROM_PACK_STATUS_CONTROL). */
	public void setRecallFrom(short recallFrom) {
		this.recallFrom = recallFrom;
	}

	/** The packs to recall (rows of the packs grid). */
	public void populateFields(ArrayList packsToRecall) {
		// Rows that are not DTOORPackStatusControlPacks are skipped, so the count covers only pack
		// rows; the compiler does not check the element type of the raw list.
		packs = new ArrayList<>();
		List<String> charges = new ArrayList<>();
		for (Object o : packsToRecall) {
			if (o instanceof DTOORPackStatusControlPacks pack) {
				packs.add(pack);
				// Charge numbers are kept once each, in first-seen order, and nulls are left out;
				// packs with charges A, B, A and null show "A, B".
				if (pack.getChargeNumber() != null && !charges.contains(pack.getChargeNumber())) {
					charges.add(pack.getChargeNumber());
				}
			}
		}
		txtPacks.setText(String.valueOf(packs.size()));
		txtCharges.setText(String.join(", ", charges));
		// An empty selection, or one with no pack rows, disables OK.
		btnOk.setEnabled(!packs.isEmpty());
	}

	@Override
	public boolean actionOk() {
		// Only the reason is required; a missing employee is allowed and is sent as 0.
		if (!(cmbReasonCode.getObjectSelected() instanceof ReasonCode reason)) {
			JOptionPane.showMessageDialog(this, res.getString("msgSelectReasonCode"), getTitle(), JOptionPane.WARNING_MESSAGE);
			cmbReasonCode.requestFocusInWindow();
			return false;
		}
		Employee employee = srfEmployee.getSelectedEmployee();
		List<Long> packIDs = new ArrayList<>();
		for (DTOORPackStatusControlPacks pack : packs) {
			packIDs.add(pack.getID());
		}
		try {
			ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).recallORPacks(packIDs, reason.getID(), employee == null ? 0 : employee.getID(),
					recallFrom);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, getTitle());
			// Returning false keeps the dialog open with the same packs, so the user can try
			// again.
			return false;
		}
		// The table is repopulated only after a successful recall, using the criteria object
		// passed at construction.
		packsTable.populate(searchCriteria);
		return true;
	}
}
