/*
 * Shows a dialog that lists the activities of one customer, taken from a packing note, so the user
 * can pick one row. The nested table panel loads those activities from the application server for
 * that customer and the current business unit. The nested model turns each CustomerActivities
 * object into six text columns. On OK, the selected row's object is stored in
 * selectedCustomerActivity.
 */
package obvatia.forms.delivery;

import java.awt.GridBagConstraints;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerActivities;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSSelectDeliveryDateField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.util.Collection;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AddForCountingForm extends ABSSelectionDialog
{
	ABSResourceBundle res;
	CustomerActivitiesTable caTable;
	JABSOKButton btnOk;
	JABSCancelButton btnCancel;
	protected JABSSelectDeliveryDateField dfPanel;
	private Customer customer;
	
	/**
	 * Set only by a successful actionOk.
	 */
	CustomerActivities selectedCustomerActivity;
	
	/**
	 * With no packing note the customer stays null, so the table loads no data.
	 */
	public AddForCountingForm(DTODialogInfo dialogInfo)
	{
		this(dialogInfo,null);
	}

    public AddForCountingForm(DTODialogInfo dialogInfo, PackingNote pn)
    {
    	super(dialogInfo,MainFrame.getInstance());
    	// The customer is set before populate, since getCollection in the inner panel reads this
    	// field from the outer dialog.
    	if (pn != null)
    		customer = pn.getCustomer();
    	
    	// res and caTable are only assigned in initializeMainPanel, so that method must have run
    	// before this line.
    	setTitle(res.getString("AddForCounting"));
    	caTable.populate();
    }

	
	@Override
	public void initializeMainPanel()
	{
		// Creates the bundle and the activities table that the constructor later uses for the
		// title and for populate.
		res = ABSResourceBundle.getBundle("DeliveryNote_Res");
		caTable = new CustomerActivitiesTable(getDialogInfo());
		caTable.setPreferredSize(new Dimension(800,150));
		caTable.getTable().getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
				    public void valueChanged(ListSelectionEvent e) {
				    
				    }
				});
		
		mainPanel = new ABSGridBagPanel(getDialogInfo()); 

		
		int line = 1;
		
		mainPanel.addFilledComponent(caTable,line,1,3,3,GridBagConstraints.BOTH);
		
	}
	
	@Override
	public boolean actionOk()
	{
		try 
		{
			
			try {
				
				// The selected row is a view index, so it is converted to the model row before the
				// object is looked up, which keeps the right object when the view order differs
				// from the model.
				selectedCustomerActivity = (CustomerActivities)caTable.getTableModel().getObjectAt(caTable.getTable().
				        convertViewRowToModelRow(caTable.getTable().getSelectedRow()));
				
				return true;
				
			} 
			catch (Exception e) 
			{
				// Any failure while reading the selection is handled here, and false is returned
				// instead of true.
				ExceptionHandler.handle(e);
				return false;
			}
		}
		catch (Throwable thr)
		{
			throw thr;
		}
		
	}
	
	public class CustomerActivitiesTable extends JABSTablePanel
	{
		
		public CustomerActivitiesTable(DTODialogInfo dialogInfo) 
		{
			super(dialogInfo, false, 0);
		}

		@Override
		public Collection getCollection(SelectionCriteria conditions) throws Exception 
		{
			Collection data = null;
			
			// Stays at -1 when there is no customer, and the check below then returns null without
			// calling the server.
			long customerID = -1;
			
			if ( customer != null )
				customerID =customer.getID();
			if (customerID <= 0) return data;
					
			BusinessUnit currentBU = ABSSettings.getCurrentBusinessUnit();
			
			// A null criteria object is replaced with an empty one, and any existing customer_id
			// condition is removed.
			if (conditions == null) conditions = new SelectionCriteria();
			SelectionCriteria.ConditionObject co = conditions.getConditionForField("customer_id");
			if (co != null) conditions.removeCondition(co);
			               
			try 
			{
				// Loads activities by customer id and the current business unit's id; on an
				// exception the error is handled and null is returned.
				data = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllCustomerActivities(customerID,currentBU.getID());
			} 
			catch (Exception ex) 
			{
				ExceptionHandler.handle(ex);
				data=null;
			}
			
			return data;
		}

		@Override
		public void deleteRecord(long id) throws Exception
		{
			
		}

		@Override
		protected DataEntryFormIC createDataEntryDialog() throws Exception
		{
			return null;
		}

		@Override
		protected IABSTableModel initTableModel()
		{
			return new CustomerActivitiesTableModel();
		}
		
		@Override
		protected TableColumnModel initTableColumnModel()
    	{
    		// Six columns whose model indexes 0 to 5 match the cases in getValueAt and
    		// getColumnName; the second argument is each column's width.
    		TableColumnModel tcm = new DefaultTableColumnModel();
    		
    		tcm.addColumn(new TableColumn(0,100));
    		tcm.addColumn(new TableColumn(1,200));
    		tcm.addColumn(new TableColumn(2,90));
    		tcm.addColumn(new TableColumn(3,90));
    		tcm.addColumn(new TableColumn(4,200));
    		tcm.addColumn(new TableColumn(5,200));

    		
    		return tcm;
    	}
	}
	
	protected class CustomerActivitiesTableModel extends ABSPOTableModel
	{
		ABSResourceBundle res;
		
		public CustomerActivitiesTableModel()
		{
			
		}
		
		@Override
		public int getColumnCount()
		{
			return 6;
		}

		@Override
		public Object getValueAt(int row, int col)
		{
			Object result;
			// Each row holds a CustomerActivities object.
			CustomerActivities ca = (CustomerActivities) getObjectAt(row);
			
			switch (col)
			{
				// Columns 0 and 1 come from the activity, columns 2 and 4 from the processing
				// business unit, and columns 3 and 5 from the internal business unit.
				case 0:
					result = ca.getActivity().getCode();
					break;
				
				case 1:
					result = ca.getActivity().getDescription(ABSSettings.getCurrentLanguage());
					break;
				case 2:
					result = ca.getProcessBusinessUnit().getCode();
					break;
				case 3:
					// With no internal business unit, the cell is null instead of a code.
					result = ca.getInternalProcessingBU() == null ? null: ca.getInternalProcessingBU().getCode();
					break;
					
				case 4:
					result = ca.getProcessBusinessUnit().getDescription();
					break;
				case 5:
					result = ca.getInternalProcessingBU() == null ? null :ca.getInternalProcessingBU().getDescription();
					break;

				default:
					result = null;
					break;
			}
			return result;
		}
		
		@Override	
		public String getColumnName(int col)
		{
			String str;
			// The bundle is loaded on first use and reused after that.
			if (res == null)
				res = ABSResourceBundle.getBundle("DeliveryNote_Res");
			
			switch (col)
			{
			case 0:
				str = res.getString("ActivityCode");
				break;
			case 1:
				str = res.getString("ActivityDescription");
				break;
			case 2:
				str = res.getString("ProcessingBU");
				break;
			case 3:
				str = res.getString("InternalBU");
				break;
			case 4:
				str = res.getString("ProcBUdesc");
				break;
			case 5:
				str = res.getString("IntBUdesc");
				break;
			default:
				// Indexes outside 0 to 5 get an empty header.
				str = "";
				break;
				
			}
			return str;
		}
		
		@Override
		public Class getColumnClass(int col)
		{
			// Every column is reported as String.
			return String.class;
		}
		

	}
}
