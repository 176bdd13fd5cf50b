/*
 * Cancels a batch of OR packs chosen in a grid. Before each showing, the grid calls setIDsToCancel
 * and setProductInfoToCancel, which fill the read-only fields and enable OK only when there are
 * packs. actionOk requires a reason, takes an optional employee, sends every pack ID to
 * cancelORPacks on the ORS manager, then has the grid read its last criteria again. Both setters
 * and actionOk use fields created in initializeMainPanel, so that must run first.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.Employee;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Cancels the OR packs selected in a grid (pack status control or deposit): the user gives the
 * reason and the employee; the grid is read again afterwards. The dialog is reused: the grid sets
 * the packs and their product before each showing.
 */
public class ORPackStatusControlCancelPacksDlg extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private JABSRedisplayField txtProduct;
	private JABSRedisplayField txtPacks;
	private ReasonCodeComboBox cmbReasonCode;
	private JABSEmployeeSearchField srfEmployee;
	private transient JABSTablePanel packsTable;
	/** Per pack: its ID and its charge number as text. */
	private transient List<List<Object>> idsToCancel;

	/**
	 * The public constructors accept only these two grid types; both hand the grid to the private
	 * constructor as a plain table panel.
	 */
	public ORPackStatusControlCancelPacksDlg(DTODialogInfo dialogInfo, JFrame frame, String title, boolean modal, ORPackStatusControlPacksTable table) {
		this(dialogInfo, frame, title, modal, (JABSTablePanel) table);
	}

	public ORPackStatusControlCancelPacksDlg(DTODialogInfo dialogInfo, JFrame frame, String title, boolean modal, DepositORPackDetailsTable table) {
		this(dialogInfo, frame, title, modal, (JABSTablePanel) table);
	}

	private ORPackStatusControlCancelPacksDlg(DTODialogInfo dialogInfo, JFrame frame, String title, boolean modal, JABSTablePanel table) {
		super(dialogInfo, frame, false, modal, title);
		this.packsTable = table;
	}

	/** The reasons a pack may be cancelled with; a grid may offer its own. */
	public ReasonCodeComboBox initCmbReasonCode() {
		return ReasonCodeComboBox.createComboBox(getDialogInfo(), true, "ORPackStatusControl");
	}

	@Override
	public void initializeMainPanel() throws Exception {
		res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		txtProduct = new JABSRedisplayField();
		txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtPacks = new JABSRedisplayField();
		txtPacks.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbReasonCode = initCmbReasonCode();
		cmbReasonCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbReasonCode.setNotNull(true);
		// Without dialog info, the employee field gets an empty dialog code.
		srfEmployee = new JABSEmployeeSearchField(getDialogInfo(), getDialogInfo() == null ? "" : getDialogInfo().getDialogCode());
		srfEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblProductCode"), txtProduct);
		addRow(panel, 2, res.getString("lblChargeNumber"), txtPacks);
		addRow(panel, 3, res.getString("lblCancelReasonCode"), cmbReasonCode);
		addRow(panel, 4, res.getString("lblEmployee"), srfEmployee);
		// The panel becomes mainPanel, the panel the superclass shows.
		mainPanel = panel;
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	/** The packs to cancel: per pack its ID and its charge number as text. */
	public void setIDsToCancel(List<List<Object>> idsToCancel) {
		// A null list becomes an empty one, which shows a count of 0 and disables OK.
		this.idsToCancel = idsToCancel == null ? new ArrayList<>() : idsToCancel;
		List<String> charges = new ArrayList<>();
		for (List<Object> pack : this.idsToCancel) {
			// Charge numbers are collected once each, skipping missing, null and "null" entries.
			// For example, [[11, "500"], [12, "500"], [13, null]] shows a count of 3 with "500".
			if (pack.size() > 1 && pack.get(1) != null && !"null".equals(pack.get(1)) && !charges.contains(pack.get(1).toString())) {
				charges.add(pack.get(1).toString());
			}
		}
		txtPacks.setText(String.valueOf(this.idsToCancel.size()), String.join(", ", charges));
		btnOk.setEnabled(!this.idsToCancel.isEmpty());
	}

	/** The product of the packs (or "multiple" with no description). */
	public void setProductInfoToCancel(String code, String description) {
		txtProduct.setText(code == null ? "" : code, description == null ? "" : description);
	}

	@Override
	public boolean actionOk() {
		// Required even though the combo is marked not-null: with no ReasonCode selected, the user
		// is warned and nothing is cancelled.
		if (!(cmbReasonCode.getObjectSelected() instanceof ReasonCode reason)) {
			JOptionPane.showMessageDialog(this, res.getString("msgSelectReasonCode"), getTitle(), JOptionPane.WARNING_MESSAGE);
			cmbReasonCode.requestFocusInWindow();
			return false;
		}
		// The employee is optional; 0 is sent when none is chosen.
		Employee employee = srfEmployee.getSelectedEmployee();
		List<Long> packIDs = new ArrayList<>();
		for (List<Object> pack : idsToCancel) {
			// The first element of each entry must be a Number holding the pack ID.
			packIDs.add(((Number) pack.get(0)).longValue());
		}
		try {
			ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).cancelORPacks(packIDs, reason.getID(), employee == null ? 0 : employee.getID());
		} catch (Exception ex) {
			// On a server error the message is shown and false is returned, the same result as a
			// missing reason.
			ExceptionHandler.handleWithDialog(ex, getTitle());
			return false;
		}
		if (packsTable != null) {
			// The grid reads its last selection criteria again so it reflects the cancellation.
			packsTable.populateLastSelectionCriteria();
		}
		return true;
	}
}
