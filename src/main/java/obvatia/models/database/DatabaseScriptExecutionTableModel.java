/*
 * Presents the execution history of database scripts as an eight-column table: user, time, result,
 * reference, customer number and name, invoice number and status message. getColumnClass,
 * getColumnName and getValueAt share the same indices, so a column added or moved must be changed
 * in all three and in getColumnCount. The result column is typed as the nested
 * ResultRBBtnGroupModel, which offers a successful and an error option.
 */
package obvatia.models.database;

import obvatia.bl.PersistentObject;
import obvatia.bl.database.DatabaseScriptExecution;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class DatabaseScriptExecutionTableModel extends ABSPOTableModel 
{
	/**
	 * Loaded when the model is built; getColumnName loads it again if the field has been set to
	 * null.
	 */
	ABSResourceBundle res=ABSResourceBundle.getBundle("DatabaseScripts_Res");
	
	@SuppressWarnings("unchecked")
	public Class getColumnClass(int col)
	{
		Class className=null;
		
		switch(col)
		{
		   case 0: className=String.class;
		  	       break;
		   
		   case 1: className=Timestamp.class;
		   
		  	       break;			 
		  
		   // The column class names the nested option model rather than a value type, while
		   // getValueAt returns the raw getResult() value for this column.
		   case 2: className=ResultRBBtnGroupModel.class;
		    	   break;	
		    	   
		   case 3: className=String.class;
		   	       break;
		   
		   case 4: className=Long.class;
	   		       break;
		   
		   case 5: className=String.class;
	 		       break;   		       
		   
		   case 6: className=Long.class;
	   		       break;
		   
		   case 7: className=String.class;
	 		       break;   		       
		}
		
		return className;
	}
	
	public String getColumnName(int col)
	{
		String colName=null;
		
		if(res==null)
		   res=ABSResourceBundle.getBundle("DatabaseScripts_Res");
		
		switch(col)
		{
		   case 0: colName=res.getString("System_User");
		   	       break;
		   
		   case 1: colName=res.getString("Timestamp");
		  	       break;
		  
		   case 2: colName=res.getString("DatabaseScriptExecution_Result");
		    	   break;		
		    	   
		   case 3: colName=res.getString("lblReference");
		   	       break;
		   
     	   case 4: colName=res.getString("CustomerNumber");
   	               break;
     	   
     	   case 5: colName=res.getString("CustomerName");
	               break;	               
     	   
     	   case 6: colName=res.getString("InvoiceNumber");
                   break;
     	   
     	   case 7: colName=res.getString("StatusMessage");
                   break;               
		}
		
		return colName;
	}
	
	public Object getValueAt(int row,int col)
	{
		PersistentObject obj = (PersistentObject)getObjectAt(row);
	    
	    Object objValue = null;
	    
	    // A row equal to the inherited nullValue placeholder gives null in every column; obj must
	    // be non-null, because equals is called on it.
	    if(obj.equals(nullValue))
	    	return null;
	    
	    // The same row is fetched a second time, and every case below casts obj to
	    // DatabaseScriptExecution.
	    obj=(DatabaseScriptExecution)getObjectAt(row);
	    
	    switch(col)
		{
		   case 0: //Systemuser
				   // The stored user id is turned into a display name through the application
				   // server proxy on every call.
				   objValue=ProxyAppServer.getInstance().getSysUserName(((DatabaseScriptExecution)obj).getSystemUserID());
			   	   break;
			
			case 1: //Timestamp
				   objValue=((DatabaseScriptExecution)obj).getTimestamp();
				   break;
				   
			case 2: //Result
				   objValue=((DatabaseScriptExecution)obj).getResult();
				   break;  
				   
		   case 3: //Reference
				   objValue=((DatabaseScriptExecution)obj).getReference();
				   break;

		   case 4: //Customer
				   // A missing customer and a customer number of -1 both give an empty cell; for
				   // example, 1234 shows 1234 and -1 shows nothing.
				   objValue= (((DatabaseScriptExecution)obj).getCustomer()!=null && ((DatabaseScriptExecution)obj).getCustomer().getNumber()!=-1) ? ((DatabaseScriptExecution)obj).getCustomer().getNumber() : null;
				   break;
				   
		   case 5: //CustomerName
				   objValue= (((DatabaseScriptExecution)obj).getCustomer()!=null && ((DatabaseScriptExecution)obj).getCustomer().getName() != null) ? ((DatabaseScriptExecution)obj).getCustomer().getName() : null;
				   break;
				   
			case 6: //Invoice
				   // Invoice numbers follow the same rule as customer numbers: -1 or a missing
				   // invoice header gives null.
				   objValue= (((DatabaseScriptExecution)obj).getInvoiceHeader()!=null && ((DatabaseScriptExecution)obj).getInvoiceHeader().getInvoiceNumber() !=-1) ? ((DatabaseScriptExecution)obj).getInvoiceHeader().getInvoiceNumber() : null;
				   break;       
				   
			case 7: //Status message
				   objValue= ((DatabaseScriptExecution)obj).getStatusMessage();
				   break; 				      
		}
	    
	    return objValue;
	}
	
	public int getColumnCount()
	{
		return 8;
	}
	
	public static class ResultRBBtnGroupModel extends ABSRBBtnGroupModel
    {    
        ABSResourceBundle res=ABSResourceBundle.getBundle("DatabaseScripts_Res");
        
        public ResultRBBtnGroupModel()
        {
            super();
            
            // The option labels are passed in the order successful, then error, and that order
            // sets the option order of the group.
            configureABSRBBtnGroup(false,new String[]{res.getString("rbResult_Successful"),res.getString("rbResult_Error")});
        }        
    }

	@Override
	public boolean isColumnSuposeToShow(int columnIndex)
	{
		// Every column is reported as shown, whatever its index.
		return true;
	} 
}
