/*
 * Edits one compartment of a machine: its code, description and maximum load. Nothing here is sent
 * to the server when saving. create adds the compartment to the parent machine's list with insert
 * flag 'I' and ID -1, and store only marks an already stored compartment 'U', leaving the saving
 * to the machine. Only load goes to the server, and only for a compartment other than the one on
 * screen.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Machine;
import obvatia.bl.product.MachineCompartment;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * A compartment of a machine and the load it takes. Compartments are saved with their machine.
 */
public class JMachineCompartment extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private JABSTextField txtCode;
	private JABSTextField txtDescription;
	private JABSSpinField sfMaxLoad;

	public JMachineCompartment(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new MachineCompartment());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("Machine_Res");
		txtCode = new JABSTextField(10);
		txtDescription = new JABSTextField(50);
		sfMaxLoad = new JABSSpinField();
		// The maximum load runs from 0 to 99999.
		sfMaxLoad.setMinMaxValues(0, 99999);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblCode")), 1, 1);
		panel.addComponent(txtCode, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblDescription")), 2, 1);
		panel.addComponent(txtDescription, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblMaxLoad")), 3, 1);
		panel.addComponent(sfMaxLoad, 3, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		MachineCompartment compartment = (MachineCompartment) po;
		txtCode.setText(compartment.getCode());
		// The code can be typed only in modes 1 and 4.
		txtCode.setEnabled(getMode() == 1 || getMode() == 4);
		txtDescription.setText(compartment.getDescription());
		sfMaxLoad.setIntValue(compartment.getMaxLoad());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		MachineCompartment compartment = (MachineCompartment) po;
		compartment.setCode(txtCode.getText());
		compartment.setDescription(txtDescription.getText());
		compartment.setMaxLoad(sfMaxLoad.getIntValue());
		// The compartment is tied to its machine only when the parent object is a Machine;
		// otherwise its machine is left as it was.
		if (getParentObject() instanceof Machine machine) {
			compartment.setMachine(machine);
		}
	}

	@Override
	protected boolean validateObject() {
		if (txtCode.getText() == null || txtCode.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, res.getString("lblCode"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/** A new compartment is saved with its machine: it joins the machine's compartments, which JMachine saves. */
	@Override
	public void create() throws Exception {
		MachineCompartment compartment = (MachineCompartment) getCurrentObject();
		// ID -1 marks it as not yet stored; a later load(-1) then returns it from memory.
		compartment.setID(-1L);
		compartment.setDbFlag('I');
		if (getParentObject() instanceof Machine machine) {
			// A machine without a list yet gets an empty one, so the add below cannot hit null.
			if (machine.getAllMachineCompartment() == null) {
				machine.setAllMachineCompartment(new ArrayList<>());
			}
			machine.getAllMachineCompartment().add(compartment);
		}
	}

	@Override
	public void store() throws Exception {
		MachineCompartment compartment = (MachineCompartment) getCurrentObject();
		// A compartment created in this session and edited again keeps 'I', so it stays marked for
		// insertion.
		if (compartment.getDbFlag() != 'I') {
			compartment.setDbFlag('U');
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		// The compartment on screen, which may hold edits not yet saved with its machine, is
		// returned as it is instead of being fetched again.
		if (getCurrentObject() != null && getCurrentObject().getID() == id) {
			return getCurrentObject();
		}
		return obvatia.proxy.ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericLoad(id, MachineCompartment.class);
	}
}
