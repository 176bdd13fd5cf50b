/*
 * Grid of a machine's packing families, read from the machine object rather than the server, with
 * deletion kept off the database. addAction shows a packing-family combo box in a confirm dialog
 * and adds the chosen family as a MachinePackingFamily flagged 'I'.
 */
package obvatia.forms.product;

import obvatia.bl.product.Machine;
import obvatia.bl.product.MachinePackingFamily;
import obvatia.bl.product.PackingFamily;
import obvatia.models.product.MachinePackingFamilyTableModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

/**
 * The packing families that a machine packs; adding picks a packing family. The rows are stored
 * with the machine.
 */
public class MachinePackingFamilyTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public MachinePackingFamilyTable(JMachine parent) {
		super(parent.getDialogInfo(), false, ADD | DELETE);
		setParentPresentationObject(parent);
		setAccessLevel(parent.getAccessLevel());
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("Machine_Res").getString("titlePackingFamilies"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new MachinePackingFamilyTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Returns a copy of the machine's list; with no machine or no list the grid is empty.
		return getParentObject() instanceof Machine machine && machine.getAllMachinePackingFamilies() != null
				? new ArrayList<>(machine.getAllMachinePackingFamilies()) : new ArrayList<>();
	}

	/** Adds a packing family chosen in its combo box. */
	@Override
	protected void addAction() {
		PackingFamilyComboBox cmbPackingFamily = PackingFamilyComboBox.createComboBox(getDialogInfo(), true);
		// Cancel, closing the dialog or choosing no packing family adds nothing; otherwise the new
		// row is added, the change is signalled and the counter redrawn.
		if (JOptionPane.showConfirmDialog(this, cmbPackingFamily, getTitle(), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION
				&& cmbPackingFamily.getObjectSelected() instanceof PackingFamily family) {
			MachinePackingFamily mpf = new MachinePackingFamily();
			mpf.setPackingFamily(family);
			mpf.setDbFlag('I');
			tableModel.addObject(mpf);
			notifyChange();
			displayCounter();
		}
	}
}
