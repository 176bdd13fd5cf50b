/*
 * Backs a Swing table of weekly usage records for billing method 6, with one row object per row
 * across twelve fixed columns. Only the Weekly Usage column can be edited. An edit is
 * range-checked and confirmed in dialogs shown over the owning table, then sent to the application
 * server, which recalculates the row and returns it. The returned object replaces the row before
 * the edit is passed on to the base model. The dialog info given at construction goes with each
 * server call.
 */
package obvatia.models.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.BM6WeeklyUsageManagement;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.billing.BM6WeeklyUsageManagementBaseTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;

import javax.swing.JOptionPane;

public class BM6WeeklyUsageManagementTableModel extends ABSPOTableModel {
	
	/**
	 * Supplies the column titles and the text of every error, warning and confirmation dialog this
	 * model shows.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("BM6WeeklyUsageManagement_Res");
	
	private DTODialogInfo dialogInfo = null;
	private BM6WeeklyUsageManagementBaseTable table;

	public BM6WeeklyUsageManagementTableModel(DTODialogInfo dialogInfo, BM6WeeklyUsageManagementBaseTable table) {
		super();
		this.dialogInfo = dialogInfo;
		this.table = table;
		
	}
	
	public int getColumnCount() {
		return 12;
	}

	/**
	 * Returns one property of the row object; a column outside 0 to 11 yields an empty string.
	 */
	public Object getValueAt(int row, int col)	{
		Object result = "";
		BM6WeeklyUsageManagement bM6WeeklyUsageManagement = (BM6WeeklyUsageManagement) getObjectAt(row);
		switch(col) {
		case 0: //code
			result = bM6WeeklyUsageManagement.getCode();
			break;
		case 1: //description
			result = bM6WeeklyUsageManagement.getDescription();
			break;
		case 2: //size definition
			result = bM6WeeklyUsageManagement.getSzDescription();
			break;
		case 3: //Finishing method
			result = bM6WeeklyUsageManagement.getFnDescription();
			break;
		case 4: //Start Date
			result = bM6WeeklyUsageManagement.getStartDate();
			break;
		case 5: //End Date
			result = bM6WeeklyUsageManagement.getEndDate();
			break;
		case 6: //Weekly Usage
			result = bM6WeeklyUsageManagement.getWeeklyUsage();
			break;
		case 7: //Billing Qty
			result = bM6WeeklyUsageManagement.getBillingQty();
			break;
		case 8: //Deliver Qty
			result = bM6WeeklyUsageManagement.getDeliverQty();
			break;
		case 9: //Circ Inventory
			result = bM6WeeklyUsageManagement.getCircInventory();
			break;
		case 10: //Inventory Maint %
			result = bM6WeeklyUsageManagement.getInventoryMaintPercent();
			break;
		case 11: //Variable Del
			result = bM6WeeklyUsageManagement.isVariableDel();
			break;
		}
		return result;
	}
	
	
	public void setValueAt(Object value, int rowIndex, int columnIndex){
		switch(columnIndex){
		case 6: //Weekly Usage
			// A null edit skips the checks and the server call and goes straight to the base
			// model; otherwise the value is cast to Integer, which matches the class reported for
			// this column.
			if (value == null) break;
			// Values below 0 or above 999999 are rejected with an error dialog and the row keeps
			// its old value, so entering -5 or 1000000 changes nothing.
			if ( ((Integer)value).intValue() < 0 ||  ((Integer)value).intValue() > 999999 ) {
				JOptionPane.showMessageDialog(table
						, res.getString("msgWeeklyUsageNegativeValue") 
						, res.getString("msgError")
						, JOptionPane.ERROR_MESSAGE);
				return; //don't allow to change weekly usage 
			} //if
			else if ( ((Integer)value).intValue() == 0 ){
				// Zero is accepted only after the user presses OK; cancelling or closing the
				// dialog drops the edit.
				int option = JOptionPane.showConfirmDialog(table
						, res.getString("msgWeeklyUsageZero") 
						, res.getString("msgWarning") 
						, JOptionPane.OK_CANCEL_OPTION);
				if (JOptionPane.CANCEL_OPTION == option || JOptionPane.CLOSED_OPTION == option || JOptionPane.NO_OPTION == option) return; //Cancel
			} //else if
				
			BM6WeeklyUsageManagement bm6WeeklyUsageManagement = (BM6WeeklyUsageManagement) getObjectAt(rowIndex);
			try {
				// The server recalculates from the customer id, the record's plpc id and the new
				// usage, and returns a fresh row object that may carry a warning message.
				bm6WeeklyUsageManagement = ProxyAppServer.getInstance().getBillingMethod6Mgr(dialogInfo)
					.callRecalculationAndGetPlpcBM6Info(bm6WeeklyUsageManagement.getCustomerId()
							, bm6WeeklyUsageManagement.getPlpcId()
							,(Integer)value);
				
				// A null reply leaves the row object as it was, but the edit still reaches the
				// base model below.
				if (bm6WeeklyUsageManagement != null) updateObject(rowIndex, bm6WeeklyUsageManagement);
				if (bm6WeeklyUsageManagement != null && bm6WeeklyUsageManagement.getMessageQMG() != null){
					JOptionPane.showMessageDialog(table
							, bm6WeeklyUsageManagement.getMessageQMG() 
							, res.getString("msgWarning") 
							, JOptionPane.WARNING_MESSAGE);
				}				
			} catch (ServerArchipelException e) {
				// On a server failure the error is shown in a dialog and the row object is not
				// replaced.
				ExceptionHandler.handleWithDialog(e,"Error recalculating ");
			}
			
			break;
		}
		// Reached after every path except the early returns above, whether or not the server call
		// succeeded.
		super.setValueAt(value, rowIndex, columnIndex);
	}
	
	public boolean isCellEditable(int row, int col){
		//only the weekly usage can be edited.
		if ( col == 6 )
			return true;
		return false;
	} //isCellEditable
	
	
	/**
	 * These types match what getValueAt returns; column 6 being Integer is what lets setValueAt
	 * cast the edited value.
	 */
	public Class getColumnClass(int col) {
		Class result = String.class;
		switch(col) {
		case 0:
		case 1:
		case 2:
		case 3:
			result = String.class;
			break;
		case 4:
		case 5:
			result = Date.class;
			break;
		case 6: //Weekly Usage
		case 7: //Billing Qty
		case 8: //Deliver Qty			
		case 9: //Circ Inventory			
			result = Integer.class;
			break;
		case 10: //Inventory Maint %
			result = Double.class;
			break;
		case 11: //Variable Del
			result = Boolean.class;
			break;
		}
		return result;
	}
	
	
	public String getColumnName(int col){
		String result = "";
		
		switch(col) {
		case 0:
			result = res.getString("Code");
			break;
		case 1:
			result = res.getString("Description");
			break;
		case 2:
			result = res.getString("SizeDefinition");
			break;
		case 3:
			result = res.getString("FinishingMethod");
			break;
		case 4:
			result = res.getString("StartDate");
			break;
		case 5:
			result = res.getString("EndDate");
			break;
		case 6:
			result = res.getString("WeeklyUsage");
			break;
		case 7:
			result = res.getString("BillingQty");
			break;
		case 8:
			result = res.getString("DeliverQty");
			break;
		case 9:
			result = res.getString("CircInventory");
			break;
		case 10:
			result = res.getString("InventoryMaintPerc");
			break;
		case 11:
			result = res.getString("VariableDel");
			break;
		}
		
		return result;
	}
}
