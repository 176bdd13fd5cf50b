/*
 * Lists database scripts as a seven-column table: code, description, active flag, user, timestamp,
 * usage and an execution-history flag. The three column methods share their indices with
 * getColumnCount. The usage column is typed as the nested UsageRBGroup, whose options depend on
 * whether the server reports the invoice-script module. createUsageModel builds a new instance of
 * that group each time it is called.
 */
package obvatia.models.database;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.database.DatabaseScript;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class DatabaseScriptsTableModel extends ABSPOTableModel
{
	/**
	 * Loaded when the model is built; getColumnName loads it again if the field has been set to
	 * null.
	 */
	ABSResourceBundle res=ABSResourceBundle.getBundle("DatabaseScripts_Res");

	@SuppressWarnings("unchecked")
	@Override
	public Class getColumnClass(int col)
	{
		Class className=null;
		
		switch(col)
		{		   
		   case 0: className=String.class;
	   		       break;
	   		       
		   case 1: className=String.class;
	   		       break;	 

		   case 2: className=Boolean.class;
		       break;
			 
          case 3: className=String.class;
		     break;
		 
		  case 4: className=Timestamp.class;
		     break;		     
		     
		// The usage column names the option-group class as its type, while getValueAt returns the
		// stored usage value itself.
		case 5: className=UsageRBGroup.class;
			 break;

          case 6: className=Boolean.class;
		     break;		 
		}
		
		return className;
	}
	
	@Override
	public String getColumnName(int col)
	{
		String colName=null;
		
		if(res==null)
		res=ABSResourceBundle.getBundle("DatabaseScripts_Res");
		
		switch(col)
		{   
		    case 0: colName=res.getString("DatabaseScript_Code");
		   	   break;	    

		    case 1: colName=res.getString("DatabaseScript_Description");
		   	    break;	    

		    case 2: colName=res.getString("DatabaseScript_Active");
		   	    break;	    

		    case 3: colName=res.getString("System_User");
		   	    break;
			    
		    case 4: colName=res.getString("Timestamp");
		   	    break;

		    case 5: colName=res.getString("DatabaseScript_Usage");
	   	        break;
		    
		    case 6: colName=res.getString("DatabaseScript_ExecutionHistory");
	   	        break;		
		}
		
		return colName;
	}
	
	@Override
	public Object getValueAt(int row,int col)
	{
	    PersistentObject obj = (PersistentObject)getObjectAt(row);
	    
	    Object objValue = null;
	    
	    // A row equal to the inherited nullValue placeholder gives null in every column; obj must
	    // be non-null, because equals is called on it.
	    if(obj.equals(nullValue))
	    	return null;
	    
	    obj=(DatabaseScript)getObjectAt(row);
	    
	    switch(col)
		{		  
   			case 0: //Code
   					objValue=((DatabaseScript)obj).getCode();
   					break;
 		   
 		    case 1: //Description
 		    		objValue=((DatabaseScript)obj).getDescription();
 			   	    break;
			   	    
 		    case 2: //Active
 		    		// The primitive flag is boxed so that the cell value matches the Boolean class
 		    		// declared for column 2.
 		    		boolean active=((DatabaseScript)obj).isActive();
 		    		objValue=Boolean.valueOf(active);
 		    		break;
 		    	
 		    case 3: //Systemuser
 		    		// The stored user id is turned into a display name through the application
 		    		// server proxy on every call.
 		    		objValue=ProxyAppServer.getInstance().getSysUserName(((DatabaseScript)obj).getSystemUserID());
 				    break;
 				  
			case 4: //Timestamp
 					objValue=((DatabaseScript)obj).getTimestamp();
 					break;	  
 				    
 		    case 5: //Usage
 		    		// The usage value is returned as stored and is not turned into its option
 		    		// label here.
 		    		objValue= ((DatabaseScript)obj).getUsage();
 				    break;
 				    
 		    case 6: //Execution History					
 					// Boxed for the same reason as the active flag, to match the Boolean class of
 					// column 6.
 					boolean executionHistory=((DatabaseScript)obj).isExecutionHistory();
 					objValue=Boolean.valueOf(executionHistory);
 					break;
		}
	    
	    return objValue;
	}
	
	@Override
	public int getColumnCount()
	{
		return 7;
	}
		
	public static ABSRBBtnGroupModel createUsageModel()
	{	       
        return new UsageRBGroup();
    }
    
	public static class UsageRBGroup extends ABSRBBtnGroupModel
    {
		ABSResourceBundle res=ABSResourceBundle.getBundle("DatabaseScripts_Res");
		
        public UsageRBGroup()
        {
        	// The module is queried once for each new group, so a group keeps the option set it
        	// had when it was built.
        	boolean hasINVOICESCRIPT=ProxyAppServer.getInstance().hasModule(ABSModules.INVOICESCRIPT);
       	 
        	// Four fixed options plus one optional invoice option, which gives 5 entries with the
        	// module and 4 without; the arrays are sized so that every slot is filled.
        	int noOptions=4+ (hasINVOICESCRIPT ? 1 : 0);
            
        	optionValues=new int[noOptions];
            optionText=new String[noOptions];
            
            int index=0;
            
            optionValues[index]=0;
            optionText[index++]=res.getString("cmb_Usage_Text_0");
            
            optionValues[index]=1;
            optionText[index++]=res.getString("cmb_Usage_Text_1");
                
            optionValues[index]=2;
            optionText[index++]=res.getString("cmb_Usage_Text_2");
            
            // Option values are not consecutive: the fourth entry carries value 5, and value 3 is
            // never offered.
            optionValues[index]=5;
            optionText[index++]=res.getString("cmb_Usage_Predefined");
            
            if(hasINVOICESCRIPT==true)            
            {
            	// The invoice option, value 4, is placed after value 5, so the position in the
            	// arrays does not follow the order of the values.
            	optionValues[index]=4;
                optionText[index++]=res.getString("cmb_Usage_Invoice");
            }
        }
    }
}
