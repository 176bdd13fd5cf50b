/*
 * Edits a business unit: code, description, plant and the OR servicing flag, with two tabbed child
 * tables below. The flag's checkbox switches the delivery business unit table on and off, both
 * while editing and when an object is loaded. The pre-wash days table is given the business unit
 * itself. It is filled and made editable only once the unit has a stored ID. Only the four header
 * values are written back to the object; the tables are not read in mapScreenToObject.
 */
package obvatia.forms.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * A business unit: its code, description and plant; an OR servicing business unit keeps the deposit
 * stock logistics of OR packs and has the business units it delivers to; and its pre-wash days.
 */
public class JBusinessUnit extends JABSPresentationObject {

	private JABSStringTextField txtCode;
	private JABSStringTextField txtDescription;
	private PlantComboBox cmbPlant;
	private JABSCheckBox cbOrServicingBU;
	private DeliveryBusinessUnitTable deliveryBusinessUnitTable;
	private PreWashDaysDefinitionTable preWashDaysTable;

	public JBusinessUnit(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new BusinessUnit());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");
		txtCode = new JABSStringTextField(6);
		txtCode.setNotNull(true);
		txtCode.setUppercase(true);
		txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtDescription = new JABSStringTextField(40);
		txtDescription.setNotNull(true);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbPlant = PlantComboBox.createComboBox(getDialogInfo(), false);
		cmbPlant.setNotNull(true);
		cmbPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cbOrServicingBU = new JABSCheckBox(res.getString("cbOrServicingBU"));
		// The lambda reads deliveryBusinessUnitTable only when the box is clicked, so the table
		// created on the next line exists by then.
		cbOrServicingBU.addActionListener(e -> deliveryBusinessUnitTable.setEnabled(cbOrServicingBU.isSelected()));
		deliveryBusinessUnitTable = new DeliveryBusinessUnitTable(this);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		JLabel lblCode = new JLabel(res.getString("Code"));
		lblCode.setLabelFor(txtCode);
		panel.addComponent(lblCode, 1, 1);
		panel.addComponent(txtCode, 1, 2);
		JLabel lblDescription = new JLabel(res.getString("Description"));
		lblDescription.setLabelFor(txtDescription);
		panel.addComponent(lblDescription, 2, 1);
		panel.addComponent(txtDescription, 2, 2);
		JLabel lblPlant = new JLabel(res.getString("lblPlant"));
		lblPlant.setLabelFor(cmbPlant);
		panel.addComponent(lblPlant, 3, 1);
		panel.addComponent(cmbPlant, 3, 2);
		panel.addComponent(cbOrServicingBU, 4, 2);
		setLayout(new BorderLayout());
		// Header fields sit at the top, and the tabbed tables take the remaining centre space.
		add(panel, BorderLayout.NORTH);
		preWashDaysTable = new PreWashDaysDefinitionTable(this);
		JTabbedPane tables = new JTabbedPane();
		tables.addTab(deliveryBusinessUnitTable.getTitle(), deliveryBusinessUnitTable);
		tables.addTab(preWashDaysTable.getTitle(), preWashDaysTable);
		add(tables, BorderLayout.CENTER);
	}

	/** Whether the business unit keeps the deposit stock logistics of OR packs. */
	public boolean isDepositStockLogisticsForOR() {
		// Reads the checkbox, not the stored object, so it reflects an unsaved change of the flag.
		return cbOrServicingBU.isSelected();
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		BusinessUnit businessUnit = (BusinessUnit) object;
		txtCode.setText(businessUnit.getCode());
		txtDescription.setText(businessUnit.getDescription());
		cmbPlant.setSelectedItem(businessUnit.getPlant());
		cbOrServicingBU.setSelected(businessUnit.isOrServicingBU());
		// The listener above reacts only to clicks, so loading an object sets the table's enabled
		// state explicitly to match the stored flag.
		deliveryBusinessUnitTable.setEnabled(businessUnit.isOrServicingBU());
		deliveryBusinessUnitTable.populate();
		preWashDaysTable.setBu(businessUnit);
		// pre-wash days are stored under a stored business unit: none can be added before it is saved
		preWashDaysTable.setAccessLevel(businessUnit.getID() > 0 ? getAccessLevel() : 1);
		// An unsaved unit (ID 0 or less) has no stored pre-wash rows to fetch, so the table is not
		// populated.
		if (businessUnit.getID() > 0) {
			preWashDaysTable.populate();
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		BusinessUnit businessUnit = (BusinessUnit) object;
		businessUnit.setCode(txtCode.getText());
		businessUnit.setDescription(txtDescription.getText());
		businessUnit.setPlant((Plant) cmbPlant.getObjectSelected());
		businessUnit.setOrServicingBU(cbOrServicingBU.isSelected());
	}
}
