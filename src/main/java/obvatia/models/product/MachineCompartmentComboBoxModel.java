/*
 * Backs a two-column selection list of machine compartments. Each row is a MachineCompartment
 * fetched from the inherited row store by index. It is shown as its machine's description followed
 * by its own description, with column headers looked up in the CleanroomBatch_Res bundle.
 */
package obvatia.models.product;

import obvatia.bl.product.MachineCompartment;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class MachineCompartmentComboBoxModel extends ABSPOTableModel{

    private ABSResourceBundle res = ABSResourceBundle.getBundle("CleanroomBatch_Res");


    public MachineCompartmentComboBoxModel() {

    }

    @Override
    public Object getValueAt(int row, int col) {
        MachineCompartment machineCompartment = (MachineCompartment) getObjectAt(row);
        switch (col) {

            case 0:
                return machineCompartment.getMachine().getDescription();

            case 1:
                return machineCompartment.getDescription();

        }

        // Any column index other than 0 or 1 gives null.
        return null;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

        @Override
	public String getColumnName(int column) {
            switch (column) {

                case 0:
                    return res.getString("lblMachineForCombo");

                case 1:
                    return res.getString("lblCompartment");

            }
		
            return null;
	}
	
}
