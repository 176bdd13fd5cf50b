/*
 * Edits one treatment type of a business unit from a grid dialog, without saving anything itself.
 * create and store only mark the row with a database flag, 'I' for new and 'U' for changed, and
 * create also gives it the next sequence number. The business unit comes from setBusinessUnit and
 * must be set before validation passes. load reuses the object in hand when its ID matches and
 * only otherwise asks the product manager.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.TreatmentType;
import obvatia.bl.product.TreatmentTypePerBU;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * A treatment type offered in a business unit, and whether it is registered by default. The
 * treatment types of a business unit are saved together, in their order, from their grid.
 */
public class JTreatmentTypePerBU extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	/**
	 * Null until setBusinessUnit is called; while null, validateObject fails.
	 */
	private transient BusinessUnit businessUnit;
	private JABSRedisplayField txtBusinessUnit;
	private TreatmentTypeComboBox cmbTreatmentType;
	private JABSCheckBox cbRegisterByDefault;

	public JTreatmentTypePerBU(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// A blank TreatmentTypePerBU is held from the start, so the form has an object before any
		// row is loaded.
		setCurrentObject(new TreatmentTypePerBU());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("TreatmentTypesPerBU_Res");
		txtBusinessUnit = new JABSRedisplayField();
		cmbTreatmentType = TreatmentTypeComboBox.createComboBox(getDialogInfo());
		cmbTreatmentType.refreshAllSterilizationProcesses();
		cbRegisterByDefault = new JABSCheckBox(res.getString("cbRegisterByDefault"));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblBusinessUnit")), 1, 1);
		panel.addComponent(txtBusinessUnit, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblTreatmentType")), 2, 1);
		panel.addComponent(cmbTreatmentType, 2, 2);
		panel.addComponent(cbRegisterByDefault, 3, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	/** The business unit whose treatment types are edited. */
	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
		// A null business unit shows an empty code and description.
		txtBusinessUnit.setText(businessUnit == null ? "" : businessUnit.getCode(), businessUnit == null ? "" : businessUnit.getDescription());
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		TreatmentTypePerBU tt = (TreatmentTypePerBU) po;
		cmbTreatmentType.setSelectedItemWithBGCOlor(tt.getTreatmentType());
		// The treatment type can be picked only in modes 1 and 4; in other modes a row keeps its
		// type and only the default flag can change.
		cmbTreatmentType.setEnabled(getMode() == 1 || getMode() == 4);
		cbRegisterByDefault.setSelected(tt.isRegisterByDefault());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		TreatmentTypePerBU tt = (TreatmentTypePerBU) po;
		tt.setTreatmentType((TreatmentType) cmbTreatmentType.getSelectedItem());
		tt.setRegisterByDefault(cbRegisterByDefault.isSelected());
	}

	@Override
	protected boolean validateObject() {
		// A missing business unit and a missing treatment type both give the same message, the
		// treatment-type label.
		if (businessUnit == null || cmbTreatmentType.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(this, res.getString("lblTreatmentType"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/** A new treatment type comes last; it is saved with the others of the business unit. */
	@Override
	public void create() throws Exception {
		TreatmentTypePerBU tt = (TreatmentTypePerBU) getCurrentObject();
		tt.setDbFlag('I');
		// The sequence is the row count of the parent dialog's model plus one, e.g. 3 rows give 4;
		// without a data-entry dialog or model the count is 0, so the sequence is 1.
		int rows = getParentDataEntryForm() instanceof JDataEntryDialog<?> dialog && dialog.getTableModel() != null
				? dialog.getTableModel().getRowCount() : 0;
		tt.setSequenceNumber((short) (rows + 1));
	}

	@Override
	public void store() throws Exception {
		TreatmentTypePerBU tt = (TreatmentTypePerBU) getCurrentObject();
		// A row created in this dialog keeps 'I' even when edited again; any other row becomes
		// 'U'.
		if (tt.getDbFlag() != 'I') {
			tt.setDbFlag('U');
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return getCurrentObject() != null && getCurrentObject().getID() == id ? getCurrentObject()
				: obvatia.proxy.ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericLoad(id, TreatmentTypePerBU.class);
	}
}
