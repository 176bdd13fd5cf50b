/*
 * Lists the COM port configurations of a workstation in a child grid and edits them in a modal
 * dialog backed by JComportConfiguration. The rows live on the parent Workstation. populate loads
 * them into the model and writes the model's array back, so the grid and the workstation share one
 * list. Deletes go straight to the configuration manager on the server. Deletes and successful
 * saves both flag the parent form's external data as changed. A table-model constraint compares
 * two configurations and reports a message when the check fails, that is, when both use the same
 * COM port.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.ComportConfiguration;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ComportConfigurationTable extends JABSTablePanel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");

	public ComportConfigurationTable(JABSPresentationObject parentDataEntryForm) {

		super(parentDataEntryForm.getDialogInfo(), false,
				39);
		setTitle(res.getString("titleCOM_Ports"));
		// Copies the parent's access level so the grid cannot allow more than the workstation form
		// does.
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setDelFromDatabase(true);
		setParentPresentationObject(parentDataEntryForm);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		
		// Gives the dialog the table model itself, so saved rows land in the same model the grid
		// shows.
		return new ComportConfigurationDialog(getDialogInfo(), getAccessLevel(),
				tableModel);
	}

	@Override
	public void deleteRecord(long id) throws Exception {

		ProxyAppServer.getInstance()
				.getConfigurationMgr(getDialogInfo())
				.deleteComportConfiguration(id);
		// Deletion bypasses the workstation object, so the parent is told its data changed outside
		// the form.
		getParentPresentationObject().setExternalDataChanged(true);
	}

	@Override
	protected IABSTableModel initTableModel() {

		return new ComportConfigurationTableModel();
	}

	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(1, 120));
		tcm.addColumn(new TableColumn(2, 100));
		tcm.addColumn(new TableColumn(3, 190));
		return tcm;
	}

	@Override
	public void actionRefreshGrid() {

		// If actionsBeforeRefresh returns false the refresh is abandoned, and actionsAfterRefresh
		// is then not called either.
		if (!actionsBeforeRefresh())
			return;

		populate();

		actionsAfterRefresh();
	}

	@Override
	public void populate() {

		Workstation ws = (Workstation) getParentObject();
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
		poChildTM.populate(ws.getComportConfigurations());
		// Writing the model's array back keeps the workstation's list equal to what the grid holds
		// after populate.
		ws.setComportConfigurations(poChildTM.getDataArray());

	}

	@Override
	public Collection getCollection(SelectionCriteria sc)
			throws Exception {
		
		// Returns null because rows come from the parent workstation, not from a selection.
		return null;
	}

	public class ComportConfigurationDialog extends JDataEntryDialog {

		public ComportConfigurationDialog(DTODialogInfo dialogInfo,
				int accessLevel, IABSTableModel myModel) throws Exception {
			super(dialogInfo, accessLevel, myModel, true);
			setTitleForm(res.getString("titleCOM_Port_Device"));
		}

		@Override
		public boolean actionSave() {
			boolean actionSave = super.actionSave();
			// The parent is flagged only when the base save reports success, so a failed save
			// leaves its state alone.
			if (actionSave)
				getParentPresentationObject().setExternalDataChanged(true);
			return actionSave;
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			return new JComportConfiguration(getDialogInfo());
		}
	}

	public class ComportConfigurationTableModel extends ABSPOChildTableModel {

		// ********** C O N S T R U C T I O N ***************
		public ComportConfigurationTableModel() {
			// Every configuration added to this model is checked against this constraint.
			addTableModelConstraint( new MyTableModelConstraint() );
		}

		public int getColumnCount() {
			return 6;
		}

		public String getColumnName(int col) {

			String string;
			// Reassigns the outer table's res field each time a header is asked for. Any index
			// outside 0 to 5 gives a null header.
			res = ABSResourceBundle.getBundle("Workstation_Res");
			switch (col) {
			case 0:
				string = res.getString("lblCOM_Port");
				break;
			case 1:
				string = res.getString("lblDevice_Type");
				break;
			case 2:
				string = res.getString("lblBrand_Type");
				break;
			case 3:
				string = res.getString("lblName");
				break;
			case 4:
				string = res.getString("lblSystem_user");
				break;
			case 5:
				string = res.getString("lblTimestamp");
				break;
			
			default:
				string = null;
				break;
			}
			return string;
		}

		@Override
		protected Object getValueAtColumn(IPOChild poChild, int col) {

			ComportConfiguration cc = (ComportConfiguration) poChild;

			try {
				switch (col) {
				case 0:
					return cc.getComport();
				case 1:
					// The three-letter device type code is turned into a localized label from
					// Workstation_Res, for example "WEI" becomes the Weighing_Scale text.
					String devicetype = cc.getSerialDevice().getDevicetype();
					if (devicetype.equals("BAR"))
						return res.getString("Barcode_Reader");
					else if (devicetype.equals("CHP"))
						return res.getString("Chipcode_Reader");
					else if (devicetype.equals("WEI"))
						return res.getString("Weighing_Scale");
					else if (devicetype.equals("MAT"))
						return res.getString("Datamatrix");
					else if (devicetype.equals("SRT"))
						return res.getString("Sorting_System");
					else if (devicetype.equals("PRN"))
						return res.getString("Serial_Printer");
				case 2:
					return cc.getSerialDevice().getBrandtype();
				case 3:
					return cc.getSerialDevice().getName();
				case 4:
					// The user name is resolved through the app server for each cell, from the
					// system user ID stored on the configuration.
					return ProxyAppServer.getInstance().getSysUserName(
							cc.getSystemUserID());
				case 5:
					return cc.getTimestamp();
				
				}
			} catch (NullPointerException e) {
				
			}
			// A NullPointerException, for example from a configuration with no serial device, is
			// caught so the cell shows null instead of breaking painting.
			return null;
		}
		
		private class MyTableModelConstraint implements IABSTableModelConstraint {
	    		@Override
	    		public boolean check(Object po1, Object po2) {

				ComportConfiguration cc1 = (ComportConfiguration) po1;
				ComportConfiguration cc2 = (ComportConfiguration) po2;
	    			// returns false when both rows use the same COM port.
	    			return cc1.getComport() != cc2.getComport();  
	    		}
	    		@Override
	    		public String getErrorMessage() {
	    			return  res.getString("msgThere_is_another");
	    		}

	    	}
	} // END OF ComportConfigurationTableModel
        
    public ArrayList getHeaderForPrint()
    {
       ArrayList header = new ArrayList();
       Workstation ws = (Workstation) getParentObject();       
       // The printout gets one header row naming the workstation by code and description.
       header.add(new ABSPrintGridHeaderRow(res.getString("titleWorkstation"), ws.getCode(), ws.getDescription()));
       return header;
    }    
       
}
