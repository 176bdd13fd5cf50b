/*
 * The private constructor makes callers use createComboBox, which puts the given machine types
 * straight into the model's data array; the box reads nothing itself and shows exactly the list
 * passed in.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.MachineType;
import obvatia.models.product.MachineTypeComboBoxModel;
import obvatia.swing.JABSComboBox;

import java.util.List;

/**
 * Combo box of the machine types that the caller read.
 */
public class MachineTypeComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private MachineTypeComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new MachineTypeComboBoxModel());
	}

	public static MachineTypeComboBox createComboBox(DTODialogInfo dialogInfo, List<MachineType> machineTypes) {
		MachineTypeComboBox cb = new MachineTypeComboBox(dialogInfo);
		cb.tableModel.setDataArray(machineTypes);
		return cb;
	}
}
