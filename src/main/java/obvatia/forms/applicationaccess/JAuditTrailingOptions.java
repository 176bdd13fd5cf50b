/*
 * A Swing form that edits one audit-trail configuration record (ATableList) for a database table
 * and sends it to the server's application access manager. jbInit calls initialize to build every
 * widget, then lays them out row by row in a grid. mapObjectToScreen fills the widgets from the
 * current record and mapScreenToObject writes them back, with both branching on getMode(): mode 1
 * picks a table from a combo box and derives the audit table name, while mode 2 shows the stored
 * table name read-only and turns the enabled checkbox into a processed code. validateObject
 * rejects a record with no audit action, and create, store and load forward the record to
 * genericCreate, genericUpdate and genericLoad.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.ATableList;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class JAuditTrailingOptions extends JABSPresentationObject {

	/**
	 * Loaded in initialize; every label text, status text and message comes from this bundle, so
	 * initialize must run before mapObjectToScreen or validateObject use it.
	 */
	private ABSResourceBundle res;

	private JLabel lblTableName;
	/**
	 * Shares its grid cell with txtTableName; mapObjectToScreen shows exactly one of the two
	 * depending on mode.
	 */
	private AuditTrailTableComboBox cmbTableName;
	private JABSStringTextField txtTableName;

	private JLabel lblATableName;
	private JABSStringTextField txtATableName;

	private JLabel lblTableDesc;
	private JABSStringTextField txtTableDesc;

	private JLabel lblHistoryDays;
	private JABSNumberTextField txtHistoryDays;

	private JLabel lblViewTxt;
	private JABSTextArea txtViewTxt;

	private JLabel lblExclude;
	private JABSStringTextField txtExclude;

	private JLabel lblDaysToKeep;
	private JABSNumberTextField txtDaysToKeep;

	private JLabel lblEnabled;
	private JABSCheckBox cbEnabled;

	/**
	 * Shows a status text and background colour derived from the record's processed code in mode
	 * 2, or the default text in mode 1.
	 */
	private JABSStringTextField txtStatus;

	private JLabel lblAuditPurpose;
	private ABSRBBtnGroup auditPurposeBtnGroup;

	private JLabel lblStartDate;
	private JABSDateField startDate;
	private JLabel lblEndDate;
	private JABSDateField endDate;
	private JLabel lblRemark;
	private JABSTextArea txtRemark;

	/**
	 * In the shown code it is only asked whether the current user is a sysadmin, at the end of
	 * mapObjectToScreen.
	 */
	private AuditTraillingOptionsTable auditTrailMonitorTable;

	/**
	 * Made visible only when the server reports the selected or loaded table as dimensional.
	 */
	private JLabel lblDimensional;

	private JLabel lblInsert;
	private JABSCheckBox cbInsert;
	private JLabel lblUpdate;
	private JABSCheckBox cbUpdate;
	private JLabel lblDelete;
	private JABSCheckBox cbDelete;
	private JLabel lblAuditActions;

	public JAuditTrailingOptions(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ATableList());
	}

	protected void initialize() {

		auditTrailMonitorTable = new AuditTraillingOptionsTable(this);

		res = ABSResourceBundle.getBundle("AuditTrailMonitor_Res");

		lblTableName = new JLabel();
		lblTableName.setText(res.getString("lblTableName"));
		cmbTableName = AuditTrailTableComboBox.createComboBox(getDialogInfo());
		cmbTableName.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Each change of the combo selection recomputes the audit table name and the dimensional
		// label through actionTableNameSelected.
		cmbTableName.addItemListener(ev -> actionTableNameSelected());
		cmbTableName.populateTableName();
		lblTableName.setLabelFor(cmbTableName);

		lblDimensional = new JLabel();
		lblDimensional.setText(res.getString("lblDimensional"));

		txtTableName = new JABSStringTextField();
		txtTableName.setNoOfChars(30);
		txtTableName.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// A JLabel holds a single labelFor target, so this call replaces the combo box set above
		// with the plain text field.
		lblTableName.setLabelFor(txtTableName);

		lblATableName = new JLabel();
		lblATableName.setText(res.getString("lblA_TableName"));
		txtATableName = new JABSStringTextField();
		txtATableName.setNoOfChars(30);
		// The audit table name is forced to upper case, which suits names like "A_" plus a table
		// name.
		txtATableName.setUppercase(true);
		txtATableName.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblATableName.setLabelFor(txtATableName);

		lblAuditPurpose = new JLabel();
		lblAuditPurpose.setText(res.getString("lblAuditPurpose_Text"));
		auditPurposeBtnGroup = new AuditPurposeBtnGroup().createABSRBBtnGroup();

		lblTableDesc = new JLabel();
		lblTableDesc.setText(res.getString("lblTable_Desc"));
		txtTableDesc = new JABSStringTextField();
		txtTableDesc.setNoOfChars(30);
		txtTableDesc.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblTableDesc.setLabelFor(txtTableDesc);

		lblHistoryDays = new JLabel();
		lblHistoryDays.setText(res.getString("lblHistory_Days"));
		txtHistoryDays = new JABSNumberTextField();
		txtHistoryDays.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		// Both day counters accept only positive numbers; days to keep is also capped at 9999 when
		// mapped back to the record.
		txtHistoryDays.setPositive(true);
		lblHistoryDays.setLabelFor(txtHistoryDays);

		lblViewTxt = new JLabel();
		lblViewTxt.setText(res.getString("lblView_Txt"));
		txtViewTxt = new JABSTextArea(30, 30);
		// This preferred size applies to the area itself; jbInit wraps it in a scroll pane with
		// its own, smaller preferred size.
		txtViewTxt.setPreferredSize(new Dimension(400, 120));
		lblViewTxt.setLabelFor(txtViewTxt);

		lblExclude = new JLabel();
		lblExclude.setText(res.getString("lblExclude"));

		txtExclude = new JABSStringTextField();
		txtExclude.setNoOfChars(100);
		txtExclude.setPreferredSize(ABSGridBagPanel.LONG_10_FIELD);

		lblExclude.setLabelFor(txtExclude);

		lblDaysToKeep = new JLabel();
		lblDaysToKeep.setText(res.getString("lblDays"));
		txtDaysToKeep = new JABSNumberTextField();
		txtDaysToKeep.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtDaysToKeep.setPositive(true);
		lblDaysToKeep.setLabelFor(txtDaysToKeep);

		lblEnabled = new JLabel();
		lblEnabled.setText(res.getString("lblEnabled"));
		cbEnabled = new JABSCheckBox();
		lblEnabled.setLabelFor(cbEnabled);
		txtStatus = new JABSStringTextField();
		txtStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		lblRemark = new JLabel();
		lblRemark.setText(res.getString("lblRemark_Text"));
		txtRemark = new JABSTextArea();
		txtRemark.setNoOfChars(200);
		txtRemark.setPreferredSize(new Dimension(200, 80));
		lblRemark.setLabelFor(txtRemark);

		lblStartDate = new JLabel();
		lblStartDate.setText(res.getString("lblStartDate_Text"));
		startDate = new JABSDateField();
		lblStartDate.setLabelFor(startDate);

		lblEndDate = new JLabel();
		lblEndDate.setText(res.getString("lblEndDate_Text"));
		endDate = new JABSDateField();

		lblEndDate.setLabelFor(endDate);
		lblInsert = new JLabel();

		lblInsert.setText(res.getString("lblInsert_Text"));
		cbInsert = new JABSCheckBox();
		// Insert, update and delete start selected, which matches the defaults mode 1 sets again
		// in mapObjectToScreen and satisfies validateObject's at-least-one rule.
		cbInsert.setSelected(true);
		lblInsert.setLabelFor(cbInsert);

		lblUpdate = new JLabel();
		lblUpdate.setText(res.getString("lblUpdate_Text"));
		cbUpdate = new JABSCheckBox();
		cbUpdate.setSelected(true);
		lblUpdate.setLabelFor(cbUpdate);

		lblDelete = new JLabel();
		lblDelete.setText(res.getString("lblDelete_Text"));
		cbDelete = new JABSCheckBox();
		cbDelete.setSelected(true);
		lblDelete.setLabelFor(cbDelete);

		lblAuditActions = new JLabel();
		lblAuditActions.setText(res.getString("lblAuditActions"));

	}

	@Override
	protected void jbInit() {
		// Widgets must exist before they are placed, so initialize runs first; line is the grid
		// row and is advanced with line++ on the last component of each row.
		initialize();
		int line = 1;
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

		gridBagPanel.addComponent(lblTableName, line, 1);
		gridBagPanel.addFilledComponent(cmbTableName, line, 2);
		gridBagPanel.addComponent(lblDimensional, line, 4);
		// Combo box and text field occupy the same cell at column 2; only one is visible at a
		// time, with the dimensional marker at column 4.
		gridBagPanel.addFilledComponent(txtTableName, line++, 2);
		gridBagPanel.addComponent(lblATableName, line, 1);
		gridBagPanel.addFilledComponent(txtATableName, line++, 2);

		gridBagPanel.addComponent(lblAuditPurpose, line, 1);
		// A nested panel keeps the three radio buttons together in the single value cell; indexes
		// 1 to 3 follow the order of the labels in AuditPurposeBtnGroup.
		ABSGridBagPanel panel2 = new ABSGridBagPanel(getDialogInfo());
		panel2.addComponent(auditPurposeBtnGroup.getRBButton(1), line, 2, 1, 1);
		panel2.addComponent(auditPurposeBtnGroup.getRBButton(2), line, 3, 1, 1);
		panel2.addComponent(auditPurposeBtnGroup.getRBButton(3), line, 4, 1, 1);
		gridBagPanel.addAnchoredComponent(panel2, line++, 2, 1, 1, GridBagConstraints.NORTHWEST);
		
		gridBagPanel.addComponent(lblAuditActions, line, 1);
		// Same nesting for the action checkboxes, each checkbox followed by its label in the next
		// column.
		ABSGridBagPanel panel5 = new ABSGridBagPanel(getDialogInfo());
		panel5.addComponent(cbInsert, line, 2, 1, 1);
		panel5.addComponent(lblInsert, line, 3, 1, 1);
		panel5.addComponent(cbUpdate, line, 4, 1, 1);
		panel5.addComponent(lblUpdate, line, 5, 1, 1);
		panel5.addComponent(cbDelete, line, 6, 1, 1);
		panel5.addComponent(lblDelete, line, 7, 1, 1);
		
		
		
		gridBagPanel.addAnchoredComponent(panel5, line++, 2, 1, 1, GridBagConstraints.NORTHWEST);
	

		
		gridBagPanel.addComponent(lblHistoryDays, line, 1);
		gridBagPanel.addComponent(txtHistoryDays, line++, 2);
		

		// days to keep
		gridBagPanel.addComponent(lblDaysToKeep, line, 1);
		gridBagPanel.addComponent(txtDaysToKeep, line++, 2);

		
		
		
		// Remarks
		gridBagPanel.addAnchoredComponent(lblRemark, line, 1, GridBagConstraints.NORTHWEST);
		gridBagPanel.addFilledComponent(txtRemark, line++, 2, 3, 1, GridBagConstraints.HORIZONTAL);

		// Enable / Disable / Status
		gridBagPanel.addComponent(lblEnabled, line, 1);
		ABSGridBagPanel panel3 = new ABSGridBagPanel(getDialogInfo());
		panel3.addComponent(cbEnabled, line, 2);
		panel3.addComponent(txtStatus, line, 4);
		gridBagPanel.addAnchoredComponent(panel3, line++, 2, 1, 1, GridBagConstraints.NORTHWEST);

		
		// Date From / To date
		gridBagPanel.addComponent(lblStartDate, line, 1);
		ABSGridBagPanel panel4 = new ABSGridBagPanel(getDialogInfo());
		panel4.addComponent(startDate, line, 2);
		panel4.addComponent(lblEndDate, line, 4);
		panel4.addComponent(endDate, line, 5);
		gridBagPanel.addAnchoredComponent(panel4, line++, 2, 1, 1, GridBagConstraints.NORTHWEST);

		
		gridBagPanel.addComponent(lblTableDesc, line, 1);
		gridBagPanel.addFilledComponent(txtTableDesc, line++, 2, 1, 1, GridBagConstraints.HORIZONTAL);

		JABSFaddingLabel titleAdvancedOptions = new JABSFaddingLabel();
		titleAdvancedOptions.setText(res.getString("titleAdvancedOptions_Text"));
		// Full-width section heading spanning 7 columns; the rows below it hold the view text and
		// the exclusion list.
		gridBagPanel.addFilledComponent(titleAdvancedOptions, line++, 1, 7, 1, GridBagConstraints.HORIZONTAL);

		gridBagPanel.addComponent(lblViewTxt, line, 1, 1, 1);
		gridBagPanel.addAnchoredComponent(lblViewTxt, line, 1, GridBagConstraints.NORTHWEST);
		JScrollPane scrollPaneBody = new JScrollPane(txtViewTxt);
		scrollPaneBody.setPreferredSize(new Dimension(100, 100));
		gridBagPanel.addFilledComponent(scrollPaneBody, line++, 2, 4, 1, GridBagConstraints.HORIZONTAL);
		
		
		// Exclude client
		gridBagPanel.addComponent(lblExclude, line, 1);
		// Last row, so line is not advanced.
		gridBagPanel.addFilledComponent(txtExclude, line, 2, 4, 1, GridBagConstraints.HORIZONTAL);

		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.CENTER);

	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		ATableList tablelist = (ATableList) po;
		if (getMode() == 1) {
			// In mode 1 the table name comes from the combo selection and the processed code
			// starts at 0.
			String table = cmbTableName.getSelectedItem().toString();

			tablelist.setTablename(table);
			tablelist.setProcessed(0L);

		} else if (getMode() == 2) {
			tablelist.setA_tablename(txtTableName.getText());

			// In mode 2 the processed code is 1 when enabled and 2 when not.
			if (cbEnabled.isSelected()) {
				tablelist.setProcessed(1L);
			} else {
				tablelist.setProcessed(2L);
			}

			
			// Overrides the enabled code with 0 when any audit action checkbox differs from the
			// record, for example when update was stored as true and is now unchecked. It must run
			// before the setAuditInsert/Update/Delete calls below, because it compares against the
			// record's old flags.
			if (isAuditActionChanged(tablelist)) {
				tablelist.setProcessed(0L);
			}

		}

		tablelist.setA_tablename(txtATableName.getText());
		tablelist.setTable_Desc(txtTableDesc.getText());

		tablelist.setHistory_Days((int) txtHistoryDays.getValue());
		tablelist.setView_Txt(txtViewTxt.getText());
		tablelist.setEclude_a_client_id(txtExclude.getText());
		int daysToKeep = (int) txtDaysToKeep.getValue();
		// Example: 12000 entered is stored as 9999.
		if (daysToKeep > 9999)
			daysToKeep = 9999;
		tablelist.setDays_to_keep(daysToKeep);
		tablelist.setAuditPurpose(auditPurposeBtnGroup.getSelectedValue());
		tablelist.setRemark(txtRemark.getText());

		tablelist.setAuditStartdate(startDate.getSQLDate());
		// The end date is kept only when compareSQLDates(start, end) is negative; a zero or
		// positive result, such as equal dates, stores null.
		tablelist.setAuditEnddate(
				ABSDateUtils.compareSQLDates(startDate.getSQLDate(), endDate.getSQLDate()) >= 0 ? null : endDate.getSQLDate());

		tablelist.setAuditInsert(cbInsert.isSelected());
		tablelist.setAuditUpdate(cbUpdate.isSelected());
		tablelist.setAuditDelete(cbDelete.isSelected());

	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ATableList tablelist = (ATableList) po;
		// Mode 2 hides the combo box and clears its not-null flag so the hidden field is not
		// required, and it shows the stored table name disabled.
		if (getMode() == 2) {

			cmbTableName.setVisible(false);
			cmbTableName.setNotNull(false);
			txtTableName.setVisible(true);

			txtTableName.setText(tablelist.getTablename());
			txtTableName.setEnabled(false);
			txtATableName.setEnabled(false);
			txtHistoryDays.setValue(tablelist.getHistory_Days());
			txtDaysToKeep.setValue(tablelist.getDays_to_keep());
			
			cbInsert.setSelected(tablelist.isAuditInsert());
			cbUpdate.setSelected(tablelist.isAuditUpdate());
			cbDelete.setSelected(tablelist.isAuditDelete());
			// Asks the server whether the table is dimensional; on ServerArchipelException the
			// handler is called and the label keeps its previous visibility.
			try {
				boolean dimension = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
						.isAuditTableDimensional(tablelist.getTablename());
				lblDimensional.setVisible(dimension);
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}

			// Processed code 1 or 2 shows enabled with green running status, 3 shows disabled with
			// orange stopped status, and any other value, including 0, shows disabled with the
			// grey default status.
			if (tablelist.getProcessed() == 1L || tablelist.getProcessed() == 2L) {
				cbEnabled.setSelected(true);
				txtStatus.setText(res.getString("lblRunning"));
				txtStatus.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
			} else {
				if (tablelist.getProcessed() == 3L) {
					cbEnabled.setSelected(false);
					txtStatus.setText(res.getString("lblStopped"));
					txtStatus.setBackground(ABSStyleProperties.DARK_ORANGE_COLOR);
				} else {
					cbEnabled.setSelected(false);
					txtStatus.setText(res.getString("lblDefault"));
					txtStatus.setBackground(ABSStyleProperties.BACKGROUND_GREY);
				}
			}

		} else if (getMode() == 1) {
			// Mode 1 defaults: empty combo selection, 7 history days, 0 days to keep, enabled, all
			// three actions selected, dimensional marker hidden.
			txtATableName.setEnabled(true);
			cmbTableName.setVisible(true);
			cmbTableName.setNotNull(true);
			cmbTableName.setSelectedNullItem();
			txtTableName.setVisible(false);
			txtHistoryDays.setValue(7L);
			txtDaysToKeep.setValue(0L);
			cbEnabled.setSelected(true);
			txtStatus.setText(res.getString("lblDefault")); // Default
			txtStatus.setBackground(ABSStyleProperties.BACKGROUND_GREY);
			lblDimensional.setVisible(false);
			cbInsert.setSelected(true);
			cbUpdate.setSelected(true);
			cbDelete.setSelected(true);
		}
		// Runs in both modes after the branch, filling the shared fields from the record.
		txtTableName.setText(tablelist.getTablename());
		txtATableName.setText(tablelist.getA_tablename());
		txtATableName.setText(tablelist.getA_tablename());
		txtTableDesc.setText(tablelist.getTable_Desc());
		txtViewTxt.setText(tablelist.getView_Txt());
		txtExclude.setText(tablelist.getEclude_a_client_id());

		auditPurposeBtnGroup.setSelectedValue(tablelist.getAuditPurpose());
		txtRemark.setText(tablelist.getRemark());
		startDate.setDate(tablelist.getAuditStartdate());
		endDate.setDate(tablelist.getAuditEnddate());

		// Users who are not sysadmins get access level 1 on this form.
		if (!auditTrailMonitorTable.isCurrentUserSysadmin()) {
			setAccessLevel(1);
		}

	}


	/**
	 * Returns true at the first action checkbox whose state differs from the flag stored in the
	 * record, and false only when all three match.
	 */
	private boolean isAuditActionChanged(ATableList tablelist) {
		if(cbInsert.isSelected() != tablelist.isAuditInsert())
			return true;
		if(cbUpdate.isSelected() != tablelist.isAuditUpdate())
			return true;
		if(cbDelete.isSelected() != tablelist.isAuditDelete())
			return true;
		return false;
	}
	
	/**
	 * Example: selecting "ORDERS" sets the audit name to "A_ORDERS" and locks that field. A null
	 * selection clears the field and hides the dimensional marker.
	 */
	private void actionTableNameSelected() {
		String name = (String) cmbTableName.getSelectedItem();
		if (name != null) {
			txtATableName.setText("A_" + name);
			txtATableName.setEnabled(false);
			try {
				lblDimensional.setVisible(ProxyAppServer.getInstance()
						.getApplicationAccessMgr(getDialogInfo())
						.isAuditTableDimensional(name));
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}

		} else {
			txtATableName.clearField();
			lblDimensional.setVisible(false);
		}
	}

	@Override
	protected boolean validateObject() {
		if (!super.validateObject())
			return false;
		// at least one audit action must be selected
		if(!cbInsert.isSelected() && !cbDelete.isSelected() && !cbUpdate.isSelected()) {
			JOptionPane.showMessageDialog(this, res.getString("msgAuditActions"),res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;			
		}
		return true;
	}

	@Override
	public void create() throws Exception {
		ATableList tablelist = (ATableList) getCurrentObject();
		long id = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericCreate(getCurrentObject());
		tablelist.setID(id);
	}

	@Override
	public void store() throws Exception {
		// Sends the whole current object through genericUpdate; the id it carries selects the
		// record.
		ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericUpdate(getCurrentObject());

	}

	@Override
	public PersistentObject load(long id) throws Exception {
		// Loads the record by id as an ATableList, the type the mapping methods cast to.
		return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericLoad(id, ATableList.class);
	}

	/**
	 * Radio group model with three choices; the array order fixes which label belongs to buttons
	 * 1, 2 and 3 in jbInit. res must already be loaded when it is constructed.
	 */
	private class AuditPurposeBtnGroup extends ABSRBBtnGroupModel {

		AuditPurposeBtnGroup() {
			configureABSRBBtnGroup(new String[] { res.getString("rbInternalAudit"), res.getString("rbExternalAudit"),
					res.getString("rbABSServiceDesk") });
		}
	}

}
