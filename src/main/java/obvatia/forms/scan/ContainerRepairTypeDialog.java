/*
 * Data entry dialog for ContainerRepairType records, built on the generic data entry dialog with
 * the given access level and table model. It takes its title from the resource bundle and its edit
 * form from JContainerRepairType.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ContainerRepairType;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/** Adds and changes the container repair types of the container repair type table. */
public class ContainerRepairTypeDialog extends JDataEntryDialog<ContainerRepairType> {

	private static final long serialVersionUID = 1L;

	public ContainerRepairTypeDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel) throws Exception {
		super(dialogInfo, accessLevel, tableModel);
		setTitleForm(ABSResourceBundle.getBundle("ContainerRepairType_Res").getString("titleContainerRepairType"));
	}

	@Override
	protected JABSPresentationObjectGeneric createPresentationObject() {
		// Each call creates a new form bound to this dialog's info.
		return new JContainerRepairType(getDialogInfo());
	}
}
