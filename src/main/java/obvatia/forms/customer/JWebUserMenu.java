/*
 * Links a web user to one customer and to a set of that customer's departments, held as a
 * WEBUserCustomer whose owning WEBUser is the form's parent object. mapObjectToScreen reads the
 * login name from the parent and fills the customer search field, the all-departments checkbox and
 * the departments table. mapScreenToObject writes those values back together with the parent's ID.
 * Ticking all-departments empties the table and, in mode 2, deletes the stored departments on the
 * server at once. validateObject requires either that checkbox or a live department row, and when
 * the NEWWEBAPPLICATION setting is on it only warns after a failed server check on customer and
 * plant.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.customer.WEBUserCustomer;
import obvatia.bl.customer.WEBUserDepartment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JWebUserMenu extends JABSPresentationObject {
	/**
	 * Transient and loaded in initialize; validateObject also reads its messages from it.
	 */
	private transient ABSResourceBundle res;

	private JLabel lblLoginName;
	private JABSRedisplayField txtLoginName;

	private JLabel lblCustomer;
	private JABSCustomerSearchField srfCustomer;

	private JABSCheckBox cbAllDepartments;

	private WebUserDepartmentsTable departmentsTable;

	/**
	 * Read once from the server setting in initialize; it only gates the business-unit warning in
	 * validateObject.
	 */
	boolean useNewWebApplication;

	public JWebUserMenu(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new WEBUserCustomer());
	}

	public void create() throws Exception {
		PersistentObject po = getCurrentObject();
		po.setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(po));
	}

	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, WEBUserCustomer.class);
	}

	public void remove() throws Exception {
	}

	public void store() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	protected void mapScreenToObject(PersistentObject po) {
		WEBUserCustomer obj = (WEBUserCustomer) po;
		// A null current object leaves nothing to fill, so the screen is not read at all.
		if (obj == null) {
			return;
		}

		// The parent must be a WEBUser; its ID is what ties this customer link to the user.
		WEBUser webuser = (WEBUser) getParentObject();

		obj.setWebUserID(webuser.getID());
		obj.setCustomer(srfCustomer.getSelectedCustomer());
		// setAllDepartments is called twice with different argument types: first with the checkbox
		// flag, then with the row list held by the departments table.
		obj.setAllDepartments(cbAllDepartments.isSelected());
		obj.setAllDepartments(departmentsTable.getTableModel().getDataArray());
	}

	protected void mapObjectToScreen(PersistentObject po) {
		WEBUserCustomer obj = (WEBUserCustomer) po;
		WEBUser webuser = (WEBUser) getParentObject();
		// Without a parent user the screen is left untouched.
		if (webuser == null) {
			return;
		}
		txtLoginName.setText(webuser.getLoginName());
		srfCustomer.setPersistentObject(obj.getCustomer());
		cbAllDepartments.setSelected(obj.isAllDepartments());
		departmentsTable.populate(obj.getAllDepartments());

		// The customer can be chosen only in mode 1; in other modes the field shows the stored
		// customer read-only.
		srfCustomer.setEnabled(getMode() == 1);
	}

	protected void initialize() {
		useNewWebApplication = ProxyAppServer.getInstance().getBooleanSettingValue("NEWWEBAPPLICATION");
		res = ABSResourceBundle.getBundle("WebUser_Res");

		lblLoginName = new JLabel();
		lblLoginName.setText(res.getString("lblLoginName_Text"));
		txtLoginName = new JABSRedisplayField();
		txtLoginName.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblLoginName.setLabelFor(txtLoginName);

		lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("lblCustomer_Text"));
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setNotNull(true);
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblCustomer.setLabelFor(srfCustomer);
		srfCustomer.getAccessibleContext().setAccessibleName(lblCustomer.getText());

		// Restricts the customer search to rows whose internet_ordering column equals Y.
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("internet_ordering", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		srfCustomer.setAdditionalSelectionCriteria(sc);

		cbAllDepartments = new JABSCheckBox();
		cbAllDepartments.setText(res.getString("cbAllDepartments_Text"));

		// Selecting the box clears the table model, and in mode 2 it also deletes the stored
		// departments of the current record immediately, before any store; a server failure is
		// reported and the table stays cleared. Clearing the box only refreshes the table toolbar.
		cbAllDepartments.addActionListener(e -> {
			if (cbAllDepartments.isSelected()) {
				departmentsTable.getTableModel().setDataArray(null);
				if (getMode() == 2) {
					try {
						ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
								.deleteAllWEBUserDepartments(getCurrentObject().getID());
					} catch (Exception ex) {
						ExceptionHandler.handle(ex);
					}
				}
			} else {
				departmentsTable.refreshToolbar();
			}
		});

		// The listener above reads this field only when it fires, so building the table after
		// registering the listener is fine; passing this gives the table access back to the form.
		departmentsTable = new WebUserDepartmentsTable(getDialogInfo(), this);
		departmentsTable.setPreferredSize(new Dimension(300, 200));
	}

	protected void jbInit() {
		initialize();

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		gridBagPanel.addComponent(lblLoginName, 1, 1);
		gridBagPanel.addComponent(txtLoginName, 1, 2);
		gridBagPanel.addComponent(lblCustomer, 2, 1);
		gridBagPanel.addComponent(srfCustomer, 2, 2);
		gridBagPanel.addComponent(cbAllDepartments, 3, 2);

		JPanel northPanel = new JPanel(new BorderLayout());
		northPanel.add(gridBagPanel, BorderLayout.WEST);

		JTabbedPane tabPanel = new JTabbedPane();
		tabPanel.addTab(res.getString("Departmens"), departmentsTable);

		setLayout(new BorderLayout());
		add(northPanel, BorderLayout.NORTH);
		add(tabPanel, BorderLayout.CENTER);
	}

	/** The search field of the customer the web user may see. */
	public JABSCustomerSearchField getSrfCustomer() {
		return srfCustomer;
	}

	/**
	 * Rows flagged 'D' do not count. Example: flags D, D give false; adding one row with any other
	 * flag gives true at that row. A null list also gives false.
	 */
	public boolean thereAreDepartmentsDefined() {
		if (departmentsTable.getTableModel().getDataArray() == null) {
			return false;
		}

		Iterator it = departmentsTable.getTableModel().getDataArray().iterator();
		while (it.hasNext()) {
			WEBUserDepartment dep = (WEBUserDepartment) it.next();
			if (dep.getDbFlag() != 'D') {
				return true; // there is at least one
			}
		}
		return false;
	}

	/**
	 * True only when the server confirms the check for the selected customer and the parent user's
	 * plant. Any exception, including a missing customer, is reported and yields false.
	 */
	public boolean isWebUserCustDefaultInvoicedProcessedbyBU() {
		WEBUserCustomer obj = (WEBUserCustomer) getCurrentObject();
		WEBUser webuser = (WEBUser) getParentObject();
		try {
			if (!ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
					.isWebUserCustDefaultInvoicedProcessedbyBU(obj.getCustomer().getID(),
							webuser.getPlant().getID())) {
				return false;
			}
		} catch (Exception e) {
			ExceptionHandler.handle(e);
			return false;
		}
		return true;
	}

	/**
	 * Base validation runs first. The department rule blocks the save, while the business-unit
	 * check only shows a warning and still returns true.
	 */
	protected boolean validateObject() {
		boolean ret = super.validateObject();
		if (!ret) {
			return false;
		}
		if (!cbAllDepartments.isSelected() && !thereAreDepartmentsDefined()) {
			JOptionPane.showMessageDialog(this, res.getString("You_should_define_at"));
			return false;
		}
		if (useNewWebApplication && !isWebUserCustDefaultInvoicedProcessedbyBU()) {
			JOptionPane.showMessageDialog(this, res.getString("msgWarningBU"));
		}
		return true;
	}
}
