/*
 * Presents Workflow objects as read-only table rows of seven columns. getValueAt picks one field
 * per column index. getColumnName reads localized headers from the "Workflow_Res" bundle.
 * getColumnClass gives the type of each column. The three switches and getColumnCount must stay
 * aligned index by index, so adding a column means a matching case in every one of them.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.Workflow;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class WorkflowTableModel extends ABSPOTableModel {

   /**
    * Loaded once when the model is constructed and reused for every header lookup.
    */
   private ABSResourceBundle res = ABSResourceBundle.getBundle("Workflow_Res");
  
   /**
    * Reads the Workflow at the given row and returns the field for the column; any column outside
    * 0 to 6 falls through the switch and returns null.
    */
   public Object getValueAt(int row, int col) {
    Object value = null;
    Workflow workflow = (Workflow) this.getObjectAt(row);
    switch (col) {
      case 0:
        value = workflow.getCode();
        break;
      case 1:
        // The description is looked up for the current UI language. A workflow with no description
        // in that language shows an empty string instead of null.
        value = (workflow.getDescription(ABSSettings.getCurrentLanguage())!=null?workflow.getDescription(ABSSettings.getCurrentLanguage()).getDescription():"");
        break;
      case 2:
          value = workflow.getNumberOfSteps();
        break;
          case 3:
        		  value = workflow.getDisplaySequence();
        		  break;
          case 4:
        		  value = workflow.isActive();
        		  break;
          case 5:
        		  // Turns the stored system user ID into a display name through the ProxyAppServer
        		  // singleton each time this cell is read.
        		  value = ProxyAppServer.getInstance().getSysUserName(workflow.getSystemUserID());
        		  break;
          case 6:
          	value = workflow.getTimestamp();
            break;        
    }
    return value;
  }

  public boolean isCellEditable(int row, int col) {
    // Every cell is read-only, whatever the row or column.
    return false;
  }

  public int getColumnCount() {
    // Must equal the number of cases handled in getValueAt, getColumnName and getColumnClass.
    return 7;
  }

  public String getColumnName(int col) {
    // Columns outside 0 to 6 get an empty header.
    String name = "";
    switch (col) {
      case 0:
        name = res.getString("colWorkFlowCode");
        break;
      case 1:
        name = res.getString("colDescription");
        break;
      case 2:
        name = res.getString("colSteps");
        break;
          case 3:
        		  name = res.getString("colDisplaySequence");
        		  break;
          case 4:
        		  name = res.getString("colActive");
        		  break;
          case 5:
        		  name = res.getString("colSystemUser");
        		  break;
          case 6:
        	  name = res.getString("colTimestamp");
            break;
        
    }
    return name;
  }

  public Class getColumnClass(int col) {
    Class columnClass;
    switch (col) {
      case 0:
        columnClass = String.class;
        break;
      case 1:
        columnClass = String.class;
        break;
      case 2:
        columnClass = Integer.class;
        break;
          case 3:
        		  columnClass = Integer.class;
        		  break;
          case 4:
        		  columnClass = Boolean.class;
        		  break;
          case 5:
        		  columnClass = String.class;
        		  break;
          case 6:
        	  columnClass = java.sql.Timestamp.class;
            break;
         // Unknown column indexes are treated as text.
         default:
        columnClass = String.class;
        break;
    }
    return columnClass;
  }

}
