package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Employee;
import obvatia.models.plant.EmployeeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The employees of the plant that the plant screen shows; each is added and changed in a data
 * entry dialog under that plant.
 */
public class EmployeeTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public EmployeeTable(JABSPresentationObject plantPresentationObject) {
		super(plantPresentationObject.getDialogInfo(), false, 127);
		setParentPresentationObject(plantPresentationObject);
		setTitle(ABSResourceBundle.getBundle("Employee_Res").getString("titleEmployee"));
		setDelFromDatabase(true);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new EmployeeTableModel();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new JDataEntryDialog(getDialogInfo(), getAccessLevel(), tableModel) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObject createPresentationObject() {
				return new JEmployee(getDialogInfo());
			}
		};
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		if (getParentObject() == null || getParentObject().getID() <= 0) {
			return new ArrayList<>();
		}
		return ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericLoadAll(getParentObject().getID(), Employee.class);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericDelete(id, Employee.class);
	}
}
