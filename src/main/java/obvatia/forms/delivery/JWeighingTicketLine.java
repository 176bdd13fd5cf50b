/*
 * Edits one weighing ticket line inside a parent ticket: jbInit builds six labelled rows,
 * mapObjectToScreen fills them from the line, and mapScreenToObject writes them back. The
 * department and weighing category lists are scoped to the ticket's customer, and the distribution
 * point list follows the selected department. fillDefaultValues attaches a new line to the ticket
 * and numbers it after the ticket's other lines. create and store reach the delivery manager only
 * when the ticket already has an ID; otherwise the line waits in the ticket with its flag.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.bl.delivery.WeighingTicketLine;
import obvatia.bl.product.WeighingCategory;
import obvatia.forms.customer.DepartmentComboBox;
import obvatia.forms.customer.DistributionPointComboBox;
import obvatia.forms.product.WeighingCategoryComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;

/**
 * One line of a weighing (correction) ticket: department, consumption point, weighing category and
 * weights. A line of a stored ticket is saved at once; a line of a new ticket is kept in the ticket
 * and saved with it.
 */
public class JWeighingTicketLine extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is not serialized; it is set in jbInit, and addRow depends on it being set
	 * first.
	 */
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtSequence;
	private DepartmentComboBox cmbDepartment;
	private DistributionPointComboBox cmbDistributionPoint;
	private WeighingCategoryComboBox cmbWeighingCategory;
	private JABSRealTextField txtNetWeight;
	private JABSRealTextField txtTareWeight;

	public JWeighingTicketLine(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Starts with an empty line so fillDefaultValues and the mapping methods have an object
		// before any load.
		setCurrentObject(new WeighingTicketLine());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("CorrectionTicket_Res");
		// This setting gives the decimals of both weight fields, so manual weights are entered at
		// the same precision.
		int decimals = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");
		txtSequence = new JABSRedisplayField();
		txtSequence.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		cmbDepartment = DepartmentComboBox.createComboBox(getDialogInfo());
		cmbDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbDepartment.setNotNull(true);
		// Choosing a department reloads the distribution points for that department.
		cmbDepartment.addActionListener(e -> actionDepartmentSelected());
		cmbDistributionPoint = DistributionPointComboBox.createComboBox(getDialogInfo());
		cmbDistributionPoint.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Created empty; refreshLists fills it once the ticket's customer is known.
		cmbWeighingCategory = WeighingCategoryComboBox.createEmptyComboBox(getDialogInfo());
		cmbWeighingCategory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbWeighingCategory.setNotNull(true);
		txtNetWeight = new JABSRealTextField(8, decimals);
		txtNetWeight.setNotNull(true);
		txtTareWeight = new JABSRealTextField(8, decimals);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Each row puts its label in column 1 and its field in column 2; the keys are looked up in
		// CorrectionTicket_Res.
		addRow(panel, 1, "Sequence_Number", txtSequence);
		addRow(panel, 2, "Department", cmbDepartment);
		addRow(panel, 3, "lblDistributionPoint_Text", cmbDistributionPoint);
		addRow(panel, 4, "Weighing_Category", cmbWeighingCategory);
		addRow(panel, 5, "Net_Weight", txtNetWeight);
		addRow(panel, 6, "Tare_Weight", txtTareWeight);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	private void addRow(ABSGridBagPanel panel, int row, String key, Component field) {
		JLabel label = new JLabel(res.getString(key));
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2);
	}

	private WeighingTicket getTicket() {
		return (WeighingTicket) getParentObject();
	}

	private void actionDepartmentSelected() {
		Department department = (Department) cmbDepartment.getSelectedItem();
		// With no department selected, ID 0 is passed to the distribution point list.
		cmbDistributionPoint.refresh(department == null ? 0 : department.getID(), true);
	}

	/** The lists of the ticket's customer. */
	private void refreshLists() {
		WeighingTicket ticket = getTicket();
		// With no ticket or no customer, 0 is passed as the customer ID to both lists.
		long customerID = ticket == null || ticket.getCustomer() == null ? 0 : ticket.getCustomer().getID();
		cmbDepartment.refresh(customerID, true);
		cmbWeighingCategory.refresh(customerID, true, true);
	}

	@Override
	public void fillDefaultValues() {
		WeighingTicketLine line = (WeighingTicketLine) getCurrentObject();
		WeighingTicket ticket = getTicket();
		// A line can only be numbered and linked when both the line and its ticket exist.
		if (line == null || ticket == null) {
			return;
		}
		line.setWeighingTicket(ticket);
		line.setDbFlag('I');
		// Example: the ticket's lines have sequences 1, 2 and 3, and the line with 3 is flagged
		// 'D'; max ends at 2 and the new line gets 3.
		short max = 0;
		List<?> lines = ticket.getWeighingTicketLines();
		if (lines != null) {
			for (Object o : lines) {
				WeighingTicketLine other = (WeighingTicketLine) o;
				if (other.getDbFlag() != 'D' && other.getSequenceNumber() > max) {
					max = other.getSequenceNumber();
				}
			}
		}
		// max + 1 is an int, so it is cast back to short to fit the sequence number.
		line.setSequenceNumber((short) (max + 1));
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		WeighingTicketLine line = (WeighingTicketLine) po;
		// The lists are loaded before anything is selected, so the line's department and category
		// can be found in them.
		refreshLists();
		txtSequence.setText(String.valueOf(line.getSequenceNumber()));
		cmbDepartment.setSelectedItem(line.getDepartment());
		// Called directly to load the distribution points of the line's department, so the next
		// line can select the line's point.
		actionDepartmentSelected();
		cmbDistributionPoint.setSelectedItem(line.getDistributionPoint());
		cmbWeighingCategory.setSelectedItem(line.getWeighingCategory());
		// Example: gross 120 and soil portion 5 show a net weight of 115; mapScreenToObject adds
		// the 5 back.
		txtNetWeight.setValue(line.getGrossWeight() - line.getSoilPortion());
		txtTareWeight.setValue(line.getTareWeight());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		WeighingTicketLine line = (WeighingTicketLine) po;
		line.setDepartment((Department) cmbDepartment.getSelectedItem());
		line.setDistributionPoint((DistributionPoint) cmbDistributionPoint.getSelectedItem());
		line.setWeighingCategory((WeighingCategory) cmbWeighingCategory.getSelectedItem());
		// the net weight shown excludes the soil portion, which the gross weight includes
		line.setGrossWeight(txtNetWeight.getValue() + line.getSoilPortion());
		line.setTareWeight(txtTareWeight.getValue());
		// Only a stored line (ID above 0) not flagged 'I' becomes 'U'; a new line keeps its 'I'.
		if (line.getID() > 0 && line.getDbFlag() != 'I') {
			line.setDbFlag('U');
		}
	}

	/** A line of a stored ticket is added at once; a new ticket saves its lines itself. */
	@Override
	public void create() throws Exception {
		WeighingTicketLine line = (WeighingTicketLine) currentObject;
		WeighingTicket ticket = getTicket();
		// For a ticket without an ID nothing is sent, and the line is saved with the ticket.
		if (ticket != null && ticket.getID() > 0) {
			WeighingTicketLine saved = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addWeighingTicketLineRetObj(line,
					ticket.getRemark());
			// ID, timestamp and user are copied from the returned object, so the form keeps
			// editing its own line instance.
			line.setID(saved.getID());
			line.setTimestamp(saved.getTimestamp());
			line.setSystemUserID(saved.getSystemUserID());
			line.setDbFlag('X');
		}
	}

	@Override
	public void store() throws Exception {
		WeighingTicketLine line = (WeighingTicketLine) currentObject;
		WeighingTicket ticket = getTicket();
		// Both the line and the ticket must have IDs; otherwise the flag set in mapScreenToObject
		// stays for the ticket's own save.
		if (line.getID() > 0 && ticket != null && ticket.getID() > 0) {
			// The server returns the line's new timestamp, which is stored on the line for the
			// next update.
			line.setTimestamp(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updateWeighingTicketLineRetTimestamp(line,
					ticket.getRemark()));
			line.setDbFlag('X');
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoad(id, WeighingTicketLine.class);
	}
}
