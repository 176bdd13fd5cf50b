package obvatia.forms.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * A business unit: its code, description and plant; an OR servicing business unit keeps the deposit
 * stock logistics of OR packs and has the business units it delivers to.
 */
public class JBusinessUnit extends JABSPresentationObject {

	private JABSRedisplayField txtCode;
	private JABSStringTextField txtDescription;
	private JABSRedisplayField txtPlant;
	private JABSCheckBox cbOrServicingBU;
	private DeliveryBusinessUnitTable deliveryBusinessUnitTable;

	public JBusinessUnit(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new BusinessUnit());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");
		txtCode = new JABSRedisplayField();
		txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtDescription = new JABSStringTextField(40);
		txtDescription.setNotNull(true);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtPlant = new JABSRedisplayField();
		txtPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cbOrServicingBU = new JABSCheckBox(res.getString("cbOrServicingBU"));
		cbOrServicingBU.addActionListener(e -> deliveryBusinessUnitTable.setEnabled(cbOrServicingBU.isSelected()));
		deliveryBusinessUnitTable = new DeliveryBusinessUnitTable(this);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("Code")), 1, 1);
		panel.addComponent(txtCode, 1, 2);
		JLabel lblDescription = new JLabel(res.getString("Description"));
		lblDescription.setLabelFor(txtDescription);
		panel.addComponent(lblDescription, 2, 1);
		panel.addComponent(txtDescription, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblPlant")), 3, 1);
		panel.addComponent(txtPlant, 3, 2);
		panel.addComponent(cbOrServicingBU, 4, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(deliveryBusinessUnitTable, BorderLayout.CENTER);
	}

	/** Whether the business unit keeps the deposit stock logistics of OR packs. */
	public boolean isDepositStockLogisticsForOR() {
		return cbOrServicingBU.isSelected();
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		BusinessUnit businessUnit = (BusinessUnit) object;
		txtCode.setText(businessUnit.getCode());
		txtDescription.setText(businessUnit.getDescription());
		txtPlant.setText(businessUnit.getPlant() == null ? "" : businessUnit.getPlant().getCode(),
				businessUnit.getPlant() == null ? "" : businessUnit.getPlant().getName());
		cbOrServicingBU.setSelected(businessUnit.isOrServicingBU());
		deliveryBusinessUnitTable.setEnabled(businessUnit.isOrServicingBU());
		deliveryBusinessUnitTable.populate();
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		BusinessUnit businessUnit = (BusinessUnit) object;
		businessUnit.setDescription(txtDescription.getText());
		businessUnit.setOrServicingBU(cbOrServicingBU.isSelected());
	}
}
