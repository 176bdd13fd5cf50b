/*
 * Edits a plant and lists its employees. A new or duplicated plant is based on a licensed plant
 * that is not defined yet. Choosing one from the licensed plant combo copies its code and name
 * into the fields, which is the only way the code is set, because the code field is always
 * disabled. The owning PlantDialog supplies the list of undefined licensed plants each time an
 * object is mapped to the screen. The address is read field by field and written back into the
 * existing Address, or into a new one. create, store and load go straight to the plant manager on
 * the application server.
 */
package obvatia.forms.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.Plant;
import obvatia.forms.ChildFormTable;
import obvatia.forms.customer.CountryComboBox;
import obvatia.forms.customer.LanguageComboBox;
import obvatia.models.plant.EmployeeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTimeZoneComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JLabel;

/**
 * A plant: its code (when added, one of the licensed plants not defined yet), name, address,
 * country, phone and fax, time zone, language and head office; and the employees of the plant.
 */
public class JPlant extends JABSPresentationObject {

	/**
	 * Source of the licensed plants not defined yet. It is read on every mapObjectToScreen and is
	 * transient, so it is not serialized with the form.
	 */
	private final transient PlantTable.PlantDialog plantDialog;
	private JABSComboBox cmbLicensedPlant;
	private JABSStringTextField txtCode;
	private JABSStringTextField txtName;
	private JABSStringTextField txtStreet;
	private JABSStringTextField txtZipCode;
	private JABSStringTextField txtCity;
	private CountryComboBox cmbCountry;
	private JABSStringTextField txtPhone;
	private JABSStringTextField txtFax;
	private JABSTimeZoneComboBox cmbTimeZone;
	private LanguageComboBox cmbLanguage;
	private PlantComboBox cmbHeadOffice;
	private ChildFormTable employeeTable;

	public JPlant(DTODialogInfo dialogInfo, PlantTable.PlantDialog plantDialog) {
		super(dialogInfo, plantDialog);
		this.plantDialog = plantDialog;
		setCurrentObject(new Plant());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");
		// Rows that hold a Plant display as "code - name", for example "P01 - North"; any other
		// row object displays as null.
		cmbLicensedPlant = new JABSComboBox(getDialogInfo(), new ABSPOTableModel() {
			@Override
			public Object getValueAt(int row, int col) {
				return getObjectAt(row) instanceof Plant plant ? plant.getCode() + " - " + plant.getName() : null;
			}
		});
		cmbLicensedPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbLicensedPlant.addActionListener(e -> actionLicensedPlantSelected());
		// Length 6 and required; the field helper gives it a medium preferred size because 6 is
		// not over 20.
		txtCode = field(6, true);
		txtCode.setUppercase(true);
		txtName = field(40, true);
		txtStreet = field(60, false);
		txtZipCode = field(10, false);
		txtCity = field(40, false);
		cmbCountry = CountryComboBox.createComboBox(getDialogInfo());
		cmbCountry.setNotNull(true);
		cmbCountry.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtPhone = field(20, false);
		txtFax = field(20, false);
		cmbTimeZone = new JABSTimeZoneComboBox();
		cmbTimeZone.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbLanguage = LanguageComboBox.createComboBoxForSystemUser(getDialogInfo());
		cmbLanguage.setNotNull(true);
		cmbLanguage.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbHeadOffice = PlantComboBox.createComboBox(getDialogInfo(), true);
		cmbHeadOffice.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		int row = 1;
		// row++ hands out rows 1 to 11; the last row uses row without incrementing, so head office
		// lands on row 12.
		addRow(panel, row++, res.getString("Plant"), cmbLicensedPlant);
		addRow(panel, row++, res.getString("Code"), txtCode);
		addRow(panel, row++, res.getString("Name"), txtName);
		addRow(panel, row++, res.getString("Address"), txtStreet);
		addRow(panel, row++, res.getString("Zipcode"), txtZipCode);
		addRow(panel, row++, res.getString("City"), txtCity);
		addRow(panel, row++, res.getString("Country"), cmbCountry);
		addRow(panel, row++, res.getString("Phone"), txtPhone);
		addRow(panel, row++, res.getString("Fax"), txtFax);
		addRow(panel, row++, res.getString("TimeZone"), cmbTimeZone);
		addRow(panel, row++, res.getString("Language"), cmbLanguage);
		addRow(panel, row, res.getString("HeadOffice"), cmbHeadOffice);
		// Child table of the plant's employees, whose rows open JEmployee forms for Employee
		// objects.
		employeeTable = ChildFormTable.of(this, ABSResourceBundle.getBundle("Employee_Res").getString("titleEmployee"), new EmployeeTableModel(),
				Employee.class, JEmployee::new);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(employeeTable, BorderLayout.CENTER);
	}

	private static JABSStringTextField field(int length, boolean notNull) {
		JABSStringTextField field = new JABSStringTextField(length);
		field.setNotNull(notNull);
		// Lengths over 20 get the long size and the rest get the medium size. For example, street
		// (60) is long, while zip code (10) and phone (20) are medium.
		field.setPreferredSize(length > 20 ? ABSGridBagPanel.LONG_FIELD : ABSGridBagPanel.MEDIUM_FIELD);
		return field;
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, java.awt.Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	/** A new plant takes the code and name of the licensed plant chosen. */
	private void actionLicensedPlantSelected() {
		// The instanceof check also skips a null selection, so clearing the combo leaves code and
		// name untouched.
		if (cmbLicensedPlant.getObjectSelected() instanceof Plant licensed) {
			txtCode.setText(licensed.getCode());
			txtName.setText(licensed.getName());
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		Plant plant = (Plant) object;
		// The licensed plant combo is only used when a plant is added or duplicated.
		boolean adding = isAddMode() || isDuplicateMode();
		((ABSPOTableModel) cmbLicensedPlant.getModel()).setDataArray(adding && plantDialog.getAllPlantsFromLicenseNotDefined() != null
				? new ArrayList<>(plantDialog.getAllPlantsFromLicenseNotDefined()) : new ArrayList<>());
		cmbLicensedPlant.setEnabled(adding);
		txtCode.setText(plant.getCode());
		// Disabled in every mode; the code comes only from the licensed plant selection.
		txtCode.setEnabled(false);
		txtName.setText(plant.getName());
		Address address = plant.getAddress();
		// A plant without an address shows empty street, zip code and city.
		txtStreet.setText(address == null ? "" : address.getStreet());
		txtZipCode.setText(address == null ? "" : address.getZipCode());
		txtCity.setText(address == null ? "" : address.getCity());
		cmbCountry.refreshExtraObjectAndSelect(plant.getCountry());
		txtPhone.setText(plant.getPhoneNo());
		txtFax.setText(plant.getFaxNo());
		cmbTimeZone.setSelectedItem(plant.getTimezone());
		cmbLanguage.refreshExtraObjectAndSelect(plant.getLanguage());
		// The head office combo is refreshed for this plant before its stored head office is
		// selected.
		cmbHeadOffice.refresh(plant);
		cmbHeadOffice.setSelectedItem(plant.getHeadOffice());
		employeeTable.populate();
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		Plant plant = (Plant) object;
		plant.setCode(txtCode.getText());
		plant.setName(txtName.getText());
		// Edits the plant's existing address in place when there is one; otherwise a new Address
		// is created and attached.
		Address address = plant.getAddress() != null ? plant.getAddress() : new Address();
		address.setStreet(txtStreet.getText());
		address.setZipCode(txtZipCode.getText());
		address.setCity(txtCity.getText());
		plant.setAddress(address);
		plant.setCountry((Country) cmbCountry.getObjectSelected());
		plant.setPhoneNo(txtPhone.getText());
		plant.setFaxNo(txtFax.getText());
		plant.setTimezone((String) cmbTimeZone.getObjectSelected());
		plant.setLanguage((Language) cmbLanguage.getObjectSelected());
		plant.setHeadOffice((Plant) cmbHeadOffice.getObjectSelected());
	}

	@Override
	public void create() throws Exception {
		// The ID returned by the server is stored on the current object, so later saves go through
		// store instead of create.
		currentObject.setID(ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericCreate(currentObject));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericUpdate(currentObject);
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericLoad(id, Plant.class);
	}
}
