/*
 * Table panel listing the authorization rules (EmployeeFunctionAuthDef) of one employee function
 * authorization, loaded and deleted through the plant manager's generic calls. populate stores the
 * auth and filters rows by its ID, and rows open in AuthorizationRulePerEmployeeFunctionDlg.
 * openDialogFromExistingRow records in addMode whether the parent is adding or duplicating. The
 * dialog's save and cancel handlers read that flag to mark the parent changed and to copy the
 * table's rows onto the function's order type 1 auths. addMode is set only when an existing row is
 * opened.
 */
package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.EmployeeFunction;
import obvatia.bl.plant.EmployeeFunctionAuth;
import obvatia.bl.plant.EmployeeFunctionAuthDef;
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
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class EmployeeFunctionAuthorizationDefTable extends JABSTablePanel
{
	private transient ABSResourceBundle res;
	private EmployeeFunctionAuth efa;
	/**
	 * Set only in openDialogFromExistingRow and read by the inner dialog; it is false until a row
	 * has been opened.
	 */
	boolean addMode;
	
	
	public EmployeeFunctionAuthorizationDefTable(JABSPresentationObject parentPresentationObject)
	{
		super(parentPresentationObject.getDialogInfo(), false, 103);
		
		setAccessLevel(parentPresentationObject.getAccessLevel());
		setParentPresentationObject(parentPresentationObject);
		setDelFromDatabase(true);
	}
	
	protected DataEntryFormIC createDataEntryDialog() throws Exception
	{
		return new AuthorizationRulePerEmployeeFunctionDlg(getDialogInfo(), getAccessLevel(), getTableModel());
	}
	protected IABSTableModel initTableModel()
	{
		return new EmployeeFunctionAuthorizationDefTableModel();
	}
	protected TableColumnModel initTableColumnModel()
	{
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 110));
		tcm.addColumn(new TableColumn(2, 130));
		return tcm;
	}
	
	public Collection getCollection(SelectionCriteria sc) throws Exception
	{
		return ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericGetAll(sc, EmployeeFunctionAuthDef.class);
	}
	
    protected void openDialogFromExistingRow(int mode) throws Exception
    {
    	addMode = getParentPresentationObject().isAddMode() || getParentPresentationObject().isDuplicateMode();
    	// Outside add or duplicate mode, a request for mode 2 is switched to mode 3 and opened
    	// read only. Every other case takes the normal path.
    	if(!addMode && mode == 2)
    	{
    		mode = 3;
    		super.openDialogReadOnly(false, mode);
    	} else
    		super.openDialogFromExistingRow(mode);
    }
    
    public void populate(EmployeeFunctionAuth efa)
    {
    	this.efa = efa;
    	// A null auth, or one without a positive ID, triggers no query, so the rows already shown
    	// stay.
    	if(efa != null && efa.getID() > 0)
    	{
    		SelectionCriteria sc = new SelectionCriteria();
    		sc.addCondition("employeefunctionauth", SelectionCriteria.EQUAL, efa.getID(), SelectionCriteria.AND);
    		
    		populate(sc);
    	}
    }
    
    public void deleteRecord(long id) throws Exception 
    {
		ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericDelete(id, EmployeeFunctionAuthDef.class);
	}
	
    protected void actionsAfterDelete()
	{
    	// Deleting the last rule of an auth at authorization level 1 marks the parent as changed.
    	if(tableModel.getRowCount() == 0 && efa!=null && efa.getAuthorizationLevel() == 1)
    		getParentPresentationObject().setSomethingChanged(true);
	}
    
	private class AuthorizationRulePerEmployeeFunctionDlg extends JDataEntryDialog
	{
		public AuthorizationRulePerEmployeeFunctionDlg(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception
		{
			super(dialogInfo, accessLevel, myModel, true);
			
			// Loads the outer panel's bundle here, because res is not assigned anywhere else in
			// the panel.
			EmployeeFunctionAuthorizationDefTable.this.res = ABSResourceBundle.getBundle("Employee_Res");
			String title = EmployeeFunctionAuthorizationDefTable.this.res.getString("titleAuthorizationRulePerEmployeeFunction");
			
			setTitleForm(title);
		}
		
		protected JABSPresentationObject createPresentationObject(){
			return new JAuthorizationRulePerEmployeeFunction(getDialogInfo());
		}
		
		//Add the saved def to the corresponding auths of order type 1
		public void actionAfterSave()
		{
	    	// Passes false outside add mode, and true inside it.
	    	EmployeeFunctionAuthorizationDefTable.this.getParentPresentationObject().setSomethingChanged(EmployeeFunctionAuthorizationDefTable.this.addMode);
	    	if(EmployeeFunctionAuthorizationDefTable.this.addMode)
	    	{
	    		EmployeeFunction ef = (EmployeeFunction)getParentObject();
	    		Iterator<EmployeeFunctionAuth> it = ef.getEmployeeFunctionAuthorizations().iterator();
	    		while(it.hasNext())
	    		{
	    			EmployeeFunctionAuth employeeFunctionAuth = it.next();
	    			// Every order type 1 auth gets the rules of this table, the saved rule with the
	    			// earlier ones.
	    			if(employeeFunctionAuth.getOrderType() == 1)
	    			{
	    				// Each auth gets its own copy of the list, so later changes to one auth's
	    				// list do not touch the table model's list, although the rule objects
	    				// themselves are shared.
	    				List<EmployeeFunctionAuthDef> efadList = new ArrayList<EmployeeFunctionAuthDef>(tableModel.getDataArray());
	    				employeeFunctionAuth.setEmployeeFunctionAuthorizationsDef(efadList);
	    			}
	    		}
	    	}
	    }
		public void actionCancel()
		{
			// Cancel runs the same propagation as save, so in add mode the auths get this table's
			// rules again.
			actionAfterSave();
			super.actionCancel();
		}
	}
}
