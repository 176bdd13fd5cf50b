/*
 * Edits one PostalCodeActivities record, which links an activity and two sales employee fields to
 * the postal code held as this form's parent object. The form is a child of a JDataEntryDialog
 * table. load reads the record behind the selected table row, and the country is the parent object
 * of that table's parent presentation object. jbInit must run initialize first so the fields exist
 * before layout, and mapObjectToScreen and mapScreenToObject then move data between the record and
 * the fields. create, load, store and remove each go through the customer manager of
 * ProxyAppServer, and validateObject rejects two equal sales employees unless a server setting
 * allows them.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.PostalCode;
import obvatia.bl.customer.PostalCodeActivities;
import obvatia.bl.plant.Employee;
import obvatia.bl.product.Activity;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.forms.product.ActivityComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public class JActivityPerPostalCode extends JABSPresentationObject {

	private ABSResourceBundle res;

	private JLabel lblCountry;
	private CountryComboBox cmbCountry;
	private JLabel lblPostalCode;
	private JABSRedisplayField txtPostalCode;
	private JLabel lblActivity;
	private ActivityComboBox cmbActivity;
	private JLabel lblSalesEmpl1;
	private JABSEmployeeSearchField srfSalesEmpl1;
	private JLabel lblSalesEmpl2;
	private JABSEmployeeSearchField srfSalesEmpl2;
	private boolean settingAllowDuplicateSalePers;

	/**
	 * @param params
	 */
	public JActivityPerPostalCode(DTODialogInfo params) {
		super(params);
		// The casts of getCurrentObject in create and remove expect a PostalCodeActivities, which
		// this initial object provides.
		setCurrentObject(new PostalCodeActivities());
	}

	@Override
	public void create() throws Exception {
		// The postal code and activity are set again here from the parent object and the combo box
		// before the server call. The ID returned by genericCreate becomes the record's ID, so
		// later store and remove address the new row.
		PostalCodeActivities po = (PostalCodeActivities) getCurrentObject();
		po.setPostalCode((PostalCode) getParentObject());
		po.setActivity((Activity) cmbActivity.getSelectedItem());
		po.setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
				.genericCreate(po));
	}

	/**
	 * Loads the activity of the row selected in the parent table.
	 */
	@Override
	public PersistentObject load(long id) throws Exception {
		// The selected view row is mapped to a model row before the table model is indexed, so the
		// two kinds of index must not be mixed.
		int row = ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel()
				.getTable().getSelectedRow();
		row = ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel()
				.getTable().convertViewRowToModelRow(row);
		PostalCodeActivities ac = (PostalCodeActivities) ((JDataEntryDialog) getParentDataEntryForm())
				.getTablePanel().getTableModel().getObjectAt(row);
		// The table row object is passed to genericChildLoad together with the class, and the
		// record loaded from the server is returned rather than the row object itself.
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
				.genericChildLoad(ac, PostalCodeActivities.class);
	}

	@Override
	public void remove() throws Exception {
		// Deletes as a child record, passing the whole current object rather than only its ID.
		ProxyAppServer.getInstance()
				.getCustomerMgr(getDialogInfo())
				.genericChildDelete((PostalCodeActivities) getCurrentObject(),
						PostalCodeActivities.class);
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer
				.getInstance()
				.getCustomerMgr(getDialogInfo())
				.genericUpdate(getCurrentObject());
	}

	/**
	 * configure form
	 */
	protected void initialize() {
		// When the boolean server setting ALLOWDUPLSALESPERSONPC is true, validateObject skips the
		// equal-employee check.
		settingAllowDuplicateSalePers = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWDUPLSALESPERSONPC");
		res = ABSResourceBundle.getBundle("ActivityPerPostalCode_Res");
		lblCountry = new JLabel();
		lblCountry.setText(res.getString("lblCountry"));
		cmbCountry = CountryComboBox.createComboBox(getDialogInfo());
		cmbCountry.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Country and postal code are display only. mapObjectToScreen fills them from the parent
		// chain, and mapScreenToObject never copies them back.
		cmbCountry.setEnabled(false);
		lblPostalCode = new JLabel();
		lblPostalCode.setText(res.getString("lblPostalCode"));
		txtPostalCode = new JABSRedisplayField();
		txtPostalCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblPostalCode.setLabelFor(txtPostalCode);
		txtPostalCode.setEnabled(false);
		lblActivity = new JLabel();
		lblActivity.setText(res.getString("lblActivity"));
		cmbActivity = ActivityComboBox.createComboBox(getDialogInfo());
		cmbActivity.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblSalesEmpl1 = new JLabel();
		lblSalesEmpl1.setText(res.getString("lblSalesEmpl1"));
		// Both employee search fields use the same dialog key and are filtered to the active plant
		// and dialog.
		srfSalesEmpl1 = new JABSEmployeeSearchField(getDialogInfo(), "PostalCodesPerCountry");
		srfSalesEmpl1.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfSalesEmpl1.setFilterForActivePlantAndDialog(true);
		lblSalesEmpl2 = new JLabel();
		lblSalesEmpl2.setText(res.getString("lblSalesEmpl2"));
		srfSalesEmpl2 = new JABSEmployeeSearchField(getDialogInfo(), "PostalCodesPerCountry");
		srfSalesEmpl2.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfSalesEmpl2.setFilterForActivePlantAndDialog(true);
	}

	/**
	 * @param po
	 * @see obvatia.swing.JABSPresentationObject#mapScreenToObject(obvatia.bl.PersistentObject)
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po) {
		PostalCodeActivities activityPerPostalCode = (PostalCodeActivities) po;
		try {
			// A failure while reading the parent object is reported through ExceptionHandler and
			// mapping continues, so the activity and employees are still copied.
			activityPerPostalCode.setPostalCode((PostalCode) getParentObject());
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		activityPerPostalCode.setActivity((Activity) cmbActivity.getSelectedItem());
		activityPerPostalCode.setSalesEmployee1((Employee) srfSalesEmpl1.getPersistentObject());
		activityPerPostalCode.setSalesEmployee2((Employee) srfSalesEmpl2.getPersistentObject());	}

	/**
	 * @param po
	 * @see obvatia.swing.JABSPresentationObject#mapObjectToScreen(obvatia.bl.PersistentObject)
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		PostalCodeActivities activityPerPostalCode = (PostalCodeActivities) po;
		// A null record leaves every field unchanged.
		if (activityPerPostalCode == null) {
			return;
		}
		Country country = null;
		try {
			// Each link of the chain (parent form, table panel, parent presentation object) is
			// checked for null. If any link is missing or reading fails, country stays null and
			// the country combo keeps its previous selection.
			if (getParentDataEntryForm() != null
					&& ((JDataEntryDialog) getParentDataEntryForm())
							.getTablePanel() != null
					&& ((JDataEntryDialog) getParentDataEntryForm())
							.getTablePanel().getParentPresentationObject() != null) {
				country = ((Country) ((JDataEntryDialog) getParentDataEntryForm())
						.getTablePanel().getParentPresentationObject()
						.getParentObject());
			}
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}

		// Without a parent postal code the field shows an empty string.
		txtPostalCode
				.setText(getParentObject() != null ? ((PostalCode) getParentObject())
						.getPostalCode() : "");
		txtPostalCode.setEnabled(false);
		if (country != null) {
			cmbCountry.setSelectedItem(country);
		}
		cmbCountry.setEnabled(false);
		// the activity can only be chosen while inserting
		cmbActivity.setEnabled(getMode() == 1);
		cmbActivity.setSelectedItem(activityPerPostalCode.getActivity());
		srfSalesEmpl1.setPersistentObject(activityPerPostalCode.getSalesEmployee1());
		srfSalesEmpl2.setPersistentObject(activityPerPostalCode.getSalesEmployee2());
	}

	/**
	 * @see obvatia.swing.JABSPresentationObject#jbInit()
	 */
	@Override
	protected void jbInit() {
		// initialize must run before layout because every component added below is created there.
		initialize();
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		JLabel dummy = new JLabel();
		dummy.setPreferredSize(ABSGridBagPanel.DIMENSION_43);
		// Each label is added at the current line and its field at line++, so both share a row
		// before the counter advances: country is on row 1, postal code on 2, activity on 3, the
		// first employee on 4 and the second employee on 5.
		int line = 1;

		gridBagPanel.addComponent(lblCountry, line, 1);
		gridBagPanel.addComponent(cmbCountry, line++, 2, 4, 1);
		gridBagPanel.addComponent(lblPostalCode, line, 1);
		gridBagPanel.addComponent(txtPostalCode, line++, 2, 4, 1);
		gridBagPanel.addComponent(lblActivity, line, 1);
		gridBagPanel.addComponent(cmbActivity, line++, 2, 4, 1);
		gridBagPanel.addComponent(lblSalesEmpl1, line, 1);
		gridBagPanel.addComponent(srfSalesEmpl1, line++, 2, 4, 1);
		gridBagPanel.addComponent(lblSalesEmpl2, line, 1);
		gridBagPanel.addComponent(srfSalesEmpl2, line++, 2, 4, 1);
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.CENTER);
	}

	/**
	 * @return
	 * @see obvatia.swing.JABSPresentationObject#validateObject()
	 */
	@Override
	protected boolean validateObject() {
		// With the setting off, choosing the same employee in both fields shows msgEqualSalesPers
		// and returns false. Leaving either field empty or choosing two different employees
		// returns true. With the setting on, true is always returned.
		if (!settingAllowDuplicateSalePers){
		if (srfSalesEmpl1.getSelectedEmployee() != null && 
			srfSalesEmpl2.getSelectedEmployee() != null &&
			srfSalesEmpl1.getSelectedEmployee().equals(srfSalesEmpl2.getSelectedEmployee())) {
			JOptionPane.showMessageDialog(this, res.getString("msgEqualSalesPers"),
					res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}}
		return true;
	}

}
