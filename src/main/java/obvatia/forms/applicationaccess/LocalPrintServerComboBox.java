/*
 * Combo box of local print servers, built only through static factories because its constructor is
 * private. The model shows each server's description in one column. createComboBox fills the list
 * at once, while the highlight variant starts empty and marks a value that is not in the loaded
 * list. populateComboBox reloads the list with selection criteria.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LocalPrintServer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

public class LocalPrintServerComboBox extends JABSComboBox {

	/**
	 * Kept so populateComboBox can replace the list shown.
	 */
	private LocalPrintServerComboBox.LocalPrintServerComboModel cmbModel;
	
	private LocalPrintServerComboBox(DTODialogInfo dialogInfo, LocalPrintServerComboModel cmbModel){
		super(dialogInfo, cmbModel);
		this.cmbModel = cmbModel;
	}
	
	public static LocalPrintServerComboBox createComboBox(DTODialogInfo dialogInfo){
		List<LocalPrintServer> localPrintServers = null;
		try {
			// A null selection criteria is passed to load all servers; if the load fails, the
			// error is handled and the model is built from a null list.
			localPrintServers = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericGetAll(null, LocalPrintServer.class);		
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		LocalPrintServerComboModel model = new LocalPrintServerComboModel(localPrintServers);
		return new LocalPrintServerComboBox(dialogInfo, model);
	}
	
	public static LocalPrintServerComboBox createComboBoxWithInvalidHightlight(DTODialogInfo dialogInfo){
		// Starts with no data; populateComboBox has to be called to fill the list.
		LocalPrintServerComboModel model = new LocalPrintServerComboModel(null);
		
		return new LocalPrintServerComboBox(dialogInfo, model){
			@Override
			protected boolean shouldAppearHightlighted(Object obj) {
				// Only LocalPrintServer objects can be highlighted.
				if(!(obj instanceof LocalPrintServer)){
					return false;
				}
				
				// A server is highlighted when it is not in the model's current list, as judged by
				// contains, which uses equals.
				return !((LocalPrintServerComboModel)getModel()).getDataArray().contains(obj);
			}			
		  };
	}
	
	public void populateComboBox(SelectionCriteria sc){
		List<LocalPrintServer> localPrintServers = null;
		try {
			localPrintServers = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, LocalPrintServer.class);		
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// Replaces the model data; after a failed load this is null.
		cmbModel.setDataArray(localPrintServers);
	}
	
	
	/**
	 * One-column model that shows each print server's description, with its header taken from the
	 * Printers_Res bundle.
	 */
	static class LocalPrintServerComboModel extends ABSPOTableModel {
		
		ABSResourceBundle res = ABSResourceBundle.getBundle("Printers_Res");
		public LocalPrintServerComboModel(){
			super();
		}
		
		public LocalPrintServerComboModel(List<LocalPrintServer> localPrintServers) {
			super(localPrintServers);
		}

		public int getColumnCount() {
			return 1;
		}

		public Object getValueAt(int row, int col) {
			// The row object is cast to LocalPrintServer, so the model is expected to hold only
			// print servers.
			LocalPrintServer rsc = (LocalPrintServer)getObjectAt(row);
			String description;
			switch (col) {
				case 0:
					description = rsc.getDescription();
					break;		
				default:
					description = null;
					break;
			}
			return description;
		}

		public String getColumnName(int col) {
			String string;
			switch (col) {
				case 0:
					string = res.getString("Description");
					break;
				default:
					string = null;
					break;
			}
			return string;
		}
	}
}
