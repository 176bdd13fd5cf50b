/*
 * Edits a delivery note remark that has a start and an end date. A new record gets today as its
 * start date and no end date. validateObject requires a start date no later than the end date
 * before the record is saved. create and store set a database flag for the server call and set it
 * back to X when the call succeeds.
 */
package obvatia.forms.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.CustomerClientDelNoteRemark;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * A remark printed on a customer's client delivery notes from a start date to an end date (empty:
 * open-ended).
 */
public class JCustomerClientDelNoteRemark extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private JABSDateField dfStartDate;
	private JABSDateField dfEndDate;
	private JABSStringTextField txtRemark;

	public JCustomerClientDelNoteRemark(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new CustomerClientDelNoteRemark());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("Customer_Res");
		dfStartDate = new JABSDateField();
		dfEndDate = new JABSDateField();
		dfEndDate.setEndDateField();
		txtRemark = new JABSStringTextField(255);
		txtRemark.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		// The remark text is required.
		txtRemark.setNotNull(true);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblStartDate"), dfStartDate);
		addRow(panel, 2, res.getString("lblEndDate"), dfEndDate);
		addRow(panel, 3, res.getString("lblRemark"), txtRemark);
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
	public void fillDefaultValues() {
		super.fillDefaultValues();
		// on the record too: the new record is shown (mapObjectToScreen) after its defaults are filled
		((CustomerClientDelNoteRemark) getCurrentObject()).setStartDate(ABSDateUtils.getTruncSysdate());
		// getTruncSysdate is today without its time of day.
		dfStartDate.setDate(ABSDateUtils.getTruncSysdate());
		// The cast selects the java.util.Date overload of setDate for the null literal.
		dfEndDate.setDate((java.util.Date) null);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		CustomerClientDelNoteRemark remark = (CustomerClientDelNoteRemark) object;
		dfStartDate.setDate(remark.getStartDate());
		dfEndDate.setDate(remark.getEndDate());
		txtRemark.setText(remark.getRemark());
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		CustomerClientDelNoteRemark remark = (CustomerClientDelNoteRemark) object;
		remark.setStartDate(dfStartDate.getSQLDate());
		remark.setEndDate(dfEndDate.getSQLDate());
		remark.setRemark(txtRemark.getText());
	}

	/** A start date is required and must not lie after the end date. */
	@Override
	protected boolean validateObject() {
		if (!super.validateObject()) {
			return false;
		}
		// Checked here with its own message, which puts the focus back on the start field.
		if (dfStartDate.getSQLDate() == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgStartDateRequired"), res.getString("titleCustomerClientDelNoteRemark"),
					JOptionPane.ERROR_MESSAGE);
			dfStartDate.requestFocusInWindow();
			return false;
		}
		// Example: a start on the 10th and an end on the 5th of the same month compare greater
		// than 0 and are refused; equal dates pass.
		if (ABSDateUtils.compareSQLDates(dfStartDate.getSQLDate(), dfEndDate.getSQLDate()) > 0) {
			JOptionPane.showMessageDialog(this, res.getString("msgStartDateAfterEndDate"), res.getString("titleCustomerClientDelNoteRemark"),
					JOptionPane.ERROR_MESSAGE);
			dfEndDate.requestFocusInWindow();
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(id, CustomerClientDelNoteRemark.class);
	}

	@Override
	public void create() throws Exception {
		CustomerClientDelNoteRemark remark = (CustomerClientDelNoteRemark) currentObject;
		remark.setDbFlag('I');
		// The server returns the new record's ID, which is kept on the object.
		remark.setID(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericCreate(remark));
		remark.setDbFlag('X');
	}

	@Override
	public void store() throws Exception {
		CustomerClientDelNoteRemark remark = (CustomerClientDelNoteRemark) currentObject;
		// Same flag pattern as create, with U; a failed update leaves the flag at U.
		remark.setDbFlag('U');
		ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericUpdate(remark);
		remark.setDbFlag('X');
	}
}
