/*
 * Edits the business intelligence access of one system user: a BI user name plus the plant,
 * business unit, customer and account manager that its data is limited to. jbInit builds the five
 * labelled rows, mapObjectToScreen fills them from a BIUserAccess and mapScreenToObject writes
 * them back. The business unit list depends on the plant, so a plant chosen by hand or set while
 * loading reloads it through refreshBusinessUnits. A record with no owning system user yet is
 * given the one passed to the constructor when the screen is mapped back.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.BIUserAccess;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.forms.plant.PlantComboBox;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JLabel;

/**
 * What a system user sees in business intelligence: the BI user name and the plant, business unit,
 * customer and account manager that its data is limited to.
 */
public class JBIUserAccess extends JABSPresentationObjectGeneric<BIUserAccess> {

	/**
	 * The user that the access belongs to; it is assigned only to a record that has none, so a
	 * loaded record keeps its own owner.
	 */
	private transient SysUserProfile systemUser;
	private JABSStringTextField txtUserName;
	private PlantComboBox cmbPlant;
	private BusinessUnitComboBox cmbBusinessUnit;
	private JABSCustomerSearchField srfCustomer;
	private JABSEmployeeSearchField srfAccountManager;

	public JBIUserAccess(DTODialogInfo dialogInfo, SysUserProfile systemUser) {
		super(dialogInfo);
		this.systemUser = systemUser;
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("SystemUser_Res");
		txtUserName = new JABSStringTextField(30);
		txtUserName.setNotNull(true);
		txtUserName.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		cmbPlant = PlantComboBox.createComboBox(getDialogInfo(), false);
		cmbPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbBusinessUnit = new BusinessUnitComboBox(getDialogInfo());
		cmbBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Every plant change rebuilds the business unit list, so the list offers the units of the
		// plant that is now chosen.
		cmbPlant.addActionListener(e -> refreshBusinessUnits());
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfAccountManager = new JABSEmployeeSearchField(getDialogInfo(), new ArrayList<>());
		srfAccountManager.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblBIUser"), txtUserName);
		addRow(panel, 2, res.getString("lblPlant"), cmbPlant);
		addRow(panel, 3, res.getString("lblBusinessUnit"), cmbBusinessUnit);
		addRow(panel, 4, res.getString("lblCustomer"), srfCustomer);
		addRow(panel, 5, res.getString("lblAccountManager"), srfAccountManager);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, java.awt.Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	/**
	 * With no plant chosen the unit list is emptied; otherwise it is reloaded by the plant's ID.
	 */
	private void refreshBusinessUnits() {
		Plant plant = (Plant) cmbPlant.getObjectSelected();
		if (plant == null) {
			cmbBusinessUnit.removeAllItems();
		} else {
			cmbBusinessUnit.refresh(plant.getID());
		}
	}

	@Override
	protected void mapObjectToScreen(BIUserAccess access) {
		txtUserName.setText(access.getUserName());
		cmbPlant.setSelectedItem(access.getPlant());
		// The units are reloaded for the plant just set before the stored unit is selected, so the
		// selection is made in the list of that plant.
		refreshBusinessUnits();
		cmbBusinessUnit.refreshExtraObjectAndSelect(access.getBusinessUnit());
		srfCustomer.setPersistentObject(access.getCustomer());
		srfAccountManager.setPersistentObject(access.getAccountManager());
		// All five fields are enabled or disabled together by canEnable.
		txtUserName.setEnabled(canEnable());
		cmbPlant.setEnabled(canEnable());
		cmbBusinessUnit.setEnabled(canEnable());
		srfCustomer.setEnabled(canEnable());
		srfAccountManager.setEnabled(canEnable());
	}

	@Override
	protected void mapScreenToObject(BIUserAccess access) {
		if (access.getBiSystemUser() == null) {
			access.setBiSystemUser(systemUser);
		}
		access.setUserName(txtUserName.getText());
		access.setPlant((Plant) cmbPlant.getObjectSelected());
		access.setBusinessUnit((BusinessUnit) cmbBusinessUnit.getObjectSelected());
		access.setCustomer((Customer) srfCustomer.getPersistentObject());
		access.setAccountManager(srfAccountManager.getSelectedEmployee());
	}
}
