/*
 * Edits a web portal user: login, language, and active and access flags. Two embedded grids show
 * the user's customers and menus, and each gets the user as parent object whenever the form shows
 * it. Loading fetches the user and then, separately, its customer links. Validation demands at
 * least one customer not flagged 'D'. Creating saves the user first and then writes its customer
 * links with the new ID, while storing hands the whole user to one manager call. actionDestroy
 * releases the grids and the language combo before the form itself.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.customer.WEBUserCustomer;
import obvatia.forms.applicationaccess.WebUserMenuTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A user of the customers' web portal: login, language, what the user may see and do, and the
 * customers whose data the user sees (at least one).
 */
public class JWebUser extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	/** The new web application is used (setting NEWWEBAPPLICATION); related customers are then offered too. */
	boolean useNewWebApplication;

	// set in jbInit, which runs before field initializers: no initializers here
	private transient ABSResourceBundle res;
	private JABSStringTextField txtLoginName;
	private LanguageComboBox cmbLanguage;
	private JABSCheckBox cbActive;
	private JABSCheckBox cbReadOnly;
	private JABSCheckBox cbAccessGarments;
	private JABSCheckBox cbAccessNonGarments;
	private JABSCheckBox cbAccessSalesItems;
	private JABSCheckBox cbPayInvoices;
	private WebUserCustomerTable customersTable;
	private WebUserMenuTable menusTable;

	public JWebUser(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new WEBUser());
	}

	@Override
	protected void jbInit() throws Exception {
		// Read once, when the form is built.
		useNewWebApplication = ProxyAppServer.getInstance().getBooleanSettingValue("NEWWEBAPPLICATION");
		res = ABSResourceBundle.getBundle("WebUser_Res");
		txtLoginName = new JABSStringTextField();
		txtLoginName.setName("txtLoginName");
		txtLoginName.setNoOfChars(30);
		txtLoginName.setNotNull(true);
		txtLoginName.setFieldName(res.getString("Login_Name"));
		txtLoginName.setPreferredSize(ABSGridBagPanel.MEDIUM_3_FIELD);
		cmbLanguage = LanguageComboBox.createComboBoxForSystemUser(getDialogInfo());
		cmbLanguage.setName("cmbLanguage");
		cmbLanguage.setNotNull(true);
		cmbLanguage.setPreferredSize(ABSGridBagPanel.MEDIUM_3_FIELD);
		// Each key serves both as the resource key of the text and as the component name; see
		// checkBox.
		cbActive = checkBox("Active");
		cbReadOnly = checkBox("cbReadOnly_Text");
		cbAccessGarments = checkBox("cbAccessGarments_Text");
		cbAccessNonGarments = checkBox("cbAccessNonGarments_Text");
		cbAccessSalesItems = checkBox("cbAccessSalesItems_Text");
		cbPayInvoices = checkBox("cbPayInvoices_Text");

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		int row = addRow(panel, 1, "lblLoginName_Text", txtLoginName);
		row = addRow(panel, row, "lblLanguage_Text", cmbLanguage);
		// The check boxes go one per row in the field column, right under the language row.
		for (JABSCheckBox box : new JABSCheckBox[] {cbActive, cbReadOnly, cbAccessGarments, cbAccessNonGarments, cbAccessSalesItems, cbPayInvoices}) {
			panel.addComponent(box, row++, 2);
		}
		// The two grids share the centre, one above the other, while the fields panel sits on top.
		customersTable = new WebUserCustomerTable(getDialogInfo(), this);
		// the web user's menu dialogs (first commit's WebUserMenuTable, loaded for its parent web user)
		menusTable = new WebUserMenuTable(this);
		JPanel lists = new JPanel(new GridLayout(2, 1));
		lists.add(customersTable);
		lists.add(menusTable);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(lists, BorderLayout.CENTER);
	}

	private JABSCheckBox checkBox(String key) {
		JABSCheckBox box = new JABSCheckBox(res.getString(key));
		box.setName(key);
		return box;
	}

	/**
	 * Puts the label and field on the given row and returns the next free row, so calls chain:
	 * login on row 1, language on row 2, check boxes from row 3.
	 */
	private int addRow(ABSGridBagPanel panel, int row, String labelKey, Component field) {
		JLabel label = new JLabel(res.getString(labelKey));
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2);
		return row + 1;
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		WEBUser webUser = (WEBUser) getCurrentObject();
		// Only a user with no plant yet gets the plant of the current business unit; without a
		// current business unit the plant stays empty.
		if (webUser.getPlant() == null && ABSSettings.getCurrentBusinessUnit() != null) {
			webUser.setPlant(ABSSettings.getCurrentBusinessUnit().getPlant());
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		WEBUser webUser = (WEBUser) object;
		txtLoginName.setText(webUser.getLoginName());
		if (webUser.getLanguage() != null) {
			cmbLanguage.setSelectedItemByID(webUser.getLanguage().getID());
		} else {
			cmbLanguage.setSelectedNullItem();
		}
		// A new user starts ticked as active, whatever the fresh object holds.
		cbActive.setSelected(webUser.isActive() || isAddMode());
		cbReadOnly.setSelected(webUser.isReadOnly());
		cbAccessGarments.setSelected(webUser.isAccessGarments());
		cbAccessNonGarments.setSelected(webUser.isAccessNonGarments());
		cbAccessSalesItems.setSelected(webUser.isAccessSalesItems());
		cbPayInvoices.setSelected(webUser.isPayInvoices());
		customersTable.setAccessLevel(getAccessLevel());
		// The parent is set before populate so each grid loads the rows of this user.
		customersTable.setParentObject(webUser);
		customersTable.populate();
		menusTable.setAccessLevel(getAccessLevel());
		menusTable.setParentObject(webUser);
		menusTable.populate();
		boolean editable = canEnable() && !isInquiryMode();
		// the login is the identity of the web user: typed only for a new one
		txtLoginName.setEnabled(editable && (isAddMode() || isDuplicateMode()));
		for (Component field : new Component[] {cmbLanguage, cbActive, cbReadOnly, cbAccessGarments, cbAccessNonGarments, cbAccessSalesItems,
				cbPayInvoices}) {
			field.setEnabled(editable);
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		WEBUser webUser = (WEBUser) object;
		// Blanks around the login are trimmed before it is kept.
		webUser.setLoginName(txtLoginName.getText().trim());
		webUser.setLanguage((Language) cmbLanguage.getSelectedItem());
		webUser.setActive(cbActive.isSelected());
		webUser.setReadOnly(cbReadOnly.isSelected());
		webUser.setAccessGarments(cbAccessGarments.isSelected());
		webUser.setAccessNonGarments(cbAccessNonGarments.isSelected());
		webUser.setAccessSalesItems(cbAccessSalesItems.isSelected());
		webUser.setPayInvoices(cbPayInvoices.isSelected());
	}

	/** A web user sees the data of at least one customer. */
	@Override
	protected boolean validateObject() {
		if (!super.validateObject()) {
			return false;
		}
		WEBUser webUser = (WEBUser) getCurrentObject();
		// A null list and a list whose entries are all flagged 'D' are refused alike. For example,
		// two customers both deleted in the grid give the warning, while one kept customer passes.
		if (webUser.getAllCustomers() == null || webUser.getAllCustomers().stream().allMatch(c -> c.getDbFlag() == 'D')) {
			JOptionPane.showMessageDialog(this, res.getString("At_least_one_customer"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		WEBUser webUser = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, WEBUser.class);
		if (webUser != null) {
			// The customer links are fetched by the user's ID and attached to the loaded user,
			// where the grid, validation and create read them.
			webUser.setAllCustomers(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllWEBUserCustomers(id));
		}
		return webUser;
	}

	@Override
	public void create() throws Exception {
		WEBUser webUser = (WEBUser) getCurrentObject();
		webUser.setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(webUser));
		// the customers chosen before the web user had its ID carry it from now on
		for (WEBUserCustomer customer : webUser.getAllCustomers()) {
			if (customer.getDbFlag() != 'D') {
				customer.setWebUserID(webUser.getID());
				// A link with a positive ID already exists and is updated; any other link is
				// created and receives its new ID.
				if (customer.getID() > 0) {
					ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(customer);
				} else {
					customer.setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(customer));
				}
			}
		}
	}

	@Override
	public void store() throws Exception {
		// The whole user object is passed in a single manager call.
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).updateWEbUserDetails((WEBUser) getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), WEBUser.class);
	}

	@Override
	public void actionDestroy() {
		// Each part is null if jbInit never ran, hence the checks. super runs last so the parts
		// are released before the form.
		if (customersTable != null) {
			customersTable.actionDestroy();
		}
		if (menusTable != null) {
			menusTable.actionDestroy();
		}
		if (cmbLanguage != null) {
			cmbLanguage.actionDestroy();
		}
		super.actionDestroy();
	}
}
