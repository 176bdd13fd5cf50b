package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.AccessRightFieldLists;
import obvatia.bl.applicationaccess.AccessRightsList;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.applicationaccess.UserAccessRightsList;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

/**
 * The presentation object for the Access Rights List.
 */
public class JSecurityAccessRightsList extends JABSPresentationObject {

	protected JLabel lblCode;
	protected JABSStringTextField txtCode;

	protected JLabel lblDescription;
	protected JABSStringTextField txtDescription;

	protected JLabel lblDialog;
	protected JABSStringTextField txtDialog;

	protected JLabel lblAllow;

	protected JABSCheckBox cbAdd;
	protected JABSCheckBox cbModify;
	protected JABSCheckBox cbDelete;

	protected FieldsAndRightsTable frTable;

	public JSecurityAccessRightsList(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new AccessRightsList());
	}

	/**
	 * Constructor; an access level of 1 makes all components read only.
	 */
	public JSecurityAccessRightsList(DTODialogInfo dialogInfo, int accessLevel) {
		super(dialogInfo);
		setCurrentObject(new AccessRightsList());

		if (accessLevel == 1) {
			// The read-only check runs after construction, so components are expected to exist by
			// then.
			setReadOnly();
		}
	}

	/**
	 * @see JABSPresentationObject#load(long)
	 *
	 * This method requests ApplicationAccessMgr from the application server to
	 * load the specified object.
	 */
	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericLoad(id, AccessRightsList.class);
	}

	/**
	 * @see JABSPresentationObject#store()
	 *
	 * This method requests ApplicationAccessMgr from the application server to
	 * update the specified object.
	 */
	@Override
	public void store() throws Exception {
		PersistentObject po = getCurrentObject();
		ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericUpdate(po);
	}

	/**
	 * @see JABSPresentationObject#create()
	 *
	 * This method requests ApplicationAccessMgr from the application server to
	 * create the specified object and set its ID.
	 */
	@Override
	public void create() throws Exception {
		PersistentObject po = getCurrentObject();
		po.setID(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericCreate(po));
	}

	/**
	 * Maps the current state of the presentation object to the corresponding business object.
	 *
	 * @param po The business object to be updated.
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po) {
		// A UserAccessRightsList is never written back from the screen; it is left unchanged and
		// no field list gets a database flag.
		if(po instanceof UserAccessRightsList) return;
		AccessRightsList arl = (AccessRightsList) po;
		arl.setCode(txtCode.getText());
		arl.setName(txtDescription.getText());
		arl.setAdd(cbAdd.isSelected());
		arl.setModify(cbModify.isSelected());
		arl.setDelete(cbDelete.isSelected());
		// The field lists are replaced by the table's current rows, so the flags set below apply
		// to exactly what the table shows.
		arl.setListArfl(frTable.getTableModel().getDataArray());

		Iterator<AccessRightFieldLists> it = arl.getListArfl().iterator();
		char c;

		// Database flag for every field list, derived from the current mode
		if ((getMode() == 1) || (getMode() == 4)){
			// Modes 1 and 4 both mark every field list 'I', mode 2 marks them 'U', and any other
			// mode marks them 'X'.
			c = 'I';
		}
		else if (getMode() == 2){
			c = 'U';
		}
		else {
			c = 'X';
		}

		while (it.hasNext()){
			AccessRightFieldLists arfl = it.next();
			arfl.setDbFlag(c);
		}

	}

	/**
	 * Maps the values and associations of the business object to the controls (screen).
	 *
	 * @param po The business object to be mapped.
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		// A UserAccessRightsList is unwrapped so that the rest of the method always works on a
		// plain AccessRightsList.
		if(po instanceof UserAccessRightsList) {
			UserAccessRightsList garl = (UserAccessRightsList) po;
			po = garl.getArl();
		}
		AccessRightsList arl = (AccessRightsList) po;
		JABSPresentationObject obj = this.getParentPresObj();
		// When the parent form has a dialog combo, the list takes that combo's selected dialog,
		// overwriting whatever dialog it held.
		if(obj instanceof JMaintainAccessRightsList && ((JMaintainAccessRightsList)obj).getCmbDialog() != null) {
			arl.setDialog((Dialogs) ((JMaintainAccessRightsList)obj).getCmbDialog().getSelectedItem());
			txtDialog.setText(arl.getDialog().getCode());
		}

		// Stored values are shown only outside mode 1 and only for a list with a positive ID;
		// otherwise the form is reset with all three rights ticked.
		if ((getMode() != 1) && (arl.getID() > 0)) {
			txtCode.setText(arl.getCode());
			txtDescription.setText(arl.getName());
			cbAdd.setSelected(arl.isAdd());
			cbModify.setSelected(arl.isModify());
			cbDelete.setSelected(arl.isDelete());
		}else {
			txtCode.setText("");
			txtDescription.setText("");
			cbAdd.setSelected(true);
			cbModify.setSelected(true);
			cbDelete.setSelected(true);
			if(obj instanceof JMaintainAccessRightsList) {
				// A new or unsaved list takes its field lists from the parent form instead of its
				// own.
				arl.setListArfl(((JMaintainAccessRightsList)obj).getListArfl());
			}
		}
		txtDialog.setEditable(false);
		txtDialog.setEnabled(false);

		// Mode 3 disables the rights check boxes, but the text fields keep their state.
		if ((getMode() == 3)) {
			cbAdd.setEnabled(false);
			cbModify.setEnabled(false);
			cbDelete.setEnabled(false);
		}

		// A null field-list collection leaves the table unpopulated, so the table keeps its
		// previous rows.
		if ((arl != null) && (arl.getListArfl() != null)) {
			((FieldsAndRightsTableModel)frTable.getTableModel()).setDlg(arl.getDialog());
			// In insert mode every field list starts without access rights
			if (getMode() == 1){
				List<AccessRightFieldLists> listArfl = arl.getListArfl();
				Iterator<AccessRightFieldLists> it = listArfl.iterator();
				while (it.hasNext()){
					AccessRightFieldLists arfl = it.next();
					arfl.setAccessRight(0);
				}
			}
			frTable.populate(arl.getListArfl());
		}
	}

	/**
	 * Initialise subcomponents
	 */
	protected void initialize() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("AccessRightsList_Res");

		lblCode = new JLabel();
		lblCode.setText(res.getString("Code"));
		txtCode = new JABSStringTextField();
		txtCode.setNotNull(true);
		txtCode.setNoOfChars(10);
		txtCode.setPreferredSize(ABSGridBagPanel.SHORT_4_FIELD);
		lblCode.setLabelFor(txtCode);

		lblDescription = new JLabel();
		lblDescription.setText(res.getString("Description"));
		txtDescription = new JABSStringTextField();
		txtDescription.setNotNull(true);
		txtDescription.setNoOfChars(30);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblDescription.setLabelFor(txtDescription);

		lblDialog = new JLabel();
		lblDialog.setText(res.getString("Dialog"));
		txtDialog = new JABSStringTextField();
		txtDialog.setNotNull(true);
		txtDialog.setNoOfChars(20);
		txtDialog.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		lblDialog.setLabelFor(txtDialog);

		lblAllow = new JLabel();
		lblAllow.setText(res.getString("Allow"));

		cbAdd = new JABSCheckBox();
		cbAdd.setText(res.getString("Add"));
		// Add, Modify and Delete stay editable unless a mode or read-only access turns them
		// off.
		cbAdd.setEnabled(true);
		cbModify = new JABSCheckBox();
		cbModify.setText(res.getString("Modify"));
		cbDelete = new JABSCheckBox();
		cbDelete.setText(res.getString("Delete"));

		frTable = new FieldsAndRightsTable(this);
		// The 1000 pixel preferred height lets the table take the free space of the filled grid
		// cell.
		frTable.setPreferredSize(new Dimension(545, 1000));
	}

	/**
	 * Initialises the presentation object.
	 */
	@Override
	protected void jbInit() {

		// Components must exist before the layout below adds them.
		initialize();

		ABSGridBagPanel panel = new ABSGridBagPanel(
				getDialogInfo());
		int idx = 1;
		panel.addComponent(lblCode, idx, 1);
		panel.addComponent(txtCode, idx, 2, 3, 1);
		idx++;
		panel.addComponent(lblDescription, idx, 1);
		panel.addComponent(txtDescription, idx, 2, 3, 1);
		idx++;
		panel.addComponent(lblDialog, idx, 1);
		panel.addComponent(txtDialog, idx, 2, 3, 1);
		idx++;
		panel.addComponent(lblAllow, idx, 1);
		panel.addComponent(cbAdd, idx, 2, 1, 1);
		panel.addComponent(cbModify, idx, 3, 1, 1);
		panel.addComponent(cbDelete, idx, 4, 1, 1);
		idx++;
		// The table sits one row below the check boxes and spans the form's width.
		panel.addFilledComponent(frTable, idx, 1, 10, 10, GridBagConstraints.BOTH);

		this.setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	/**
	 * Sets all gui components on read only.
	 */
	protected void setReadOnly() {
		txtCode.setEnabled(false);
		txtCode.setEditable(false);
		txtDescription.setEnabled(false);
		txtDescription.setEditable(false);
		txtDialog.setEnabled(false);
		txtDialog.setEditable(false);
		cbAdd.setEnabled(false);
		cbModify.setEnabled(false);
		cbDelete.setEnabled(false);
	}

}
