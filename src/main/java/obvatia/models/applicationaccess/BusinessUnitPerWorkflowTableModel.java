package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.BusinessUnitPerWorkflow;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.List;

/**
 * Business units attached to a workflow, shown with their plant, division and region codes.
 */
public class BusinessUnitPerWorkflowTableModel extends ABSPOChildTableModel {

  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Workflow_Res");
  
  /**
   * Get the number of columns
   * @return int
   */
  public int getColumnCount() {
    return 7;
  }

  /**
   * Get the name of a column based on its index
   * @param col int column index
   * @return String
   */
  public String getColumnName(int col) {
    String str;
    switch(col) {
      case 0: str = res.getString("colCode"); break;
      case 1: str = res.getString("colDescription"); break;
      case 2: str = res.getString("colPlant"); break;
      case 3: str = res.getString("colDivision"); break;
      case 4: str = res.getString("colRegion"); break;
      case 5: str = res.getString("colSystemUser"); break;
      case 6: str = res.getString("colTimestamp"); break;
      default: str = null; break;
    }
      return str;
  }

  /**
   * Get the class of a column based on its index
   * @param col int column index
   * @return Class
   */
  public Class getColumnClass(int col) {
    Class classs;
    switch(col) {
      case 0: classs = String.class; break;
      case 1: classs = String.class; break;
      case 2: classs = String.class; break;
      case 3: classs = String.class; break;
      case 4: classs = String.class; break;
      case 5: classs = String.class; break;
      case 6: classs = Timestamp.class; break;
      default: classs = null; break;
    }
    return classs;
  }

  /**
   * Get the value of the cell which corresponds to its column index and the given POChild object
   * @param poChild IPOChild
   * @param col int column index
   * @return Object
   */
  public Object getValueAtColumn(IPOChild poChild, int col) {
    BusinessUnitPerWorkflow buwf = (BusinessUnitPerWorkflow)poChild;
    if(buwf == null)
      return null;
    Object object;
    switch(col) {
      case 0: object = buwf.getCode(); break;
      case 1: object = buwf.getDescription(); break;
      // Plant, division and region must be non-null, since their codes are read without a check.
      case 2: object = buwf.getPlant().getCode(); break;
      case 3: object = buwf.getDivision().getCode();break;
      case 4: object = buwf.getRegion().getCode();break;
      case 5: object = ProxyAppServer.getInstance().getSysUserName(buwf.getSystemUserID());break;
      case 6: object = buwf.getTimestamp(); break;
      default: object = null; break;
    }
    return object;
  }

  /**
   * Marks a child that is no longer in the list for deletion and adds its parent to the merge list
   */
  protected void setFlagWhenPoChildNOTInList(List mergeObjectList, PersistentObject po, IPOChild poChild){
     poChild.setDbFlag('D');
     mergeObjectList.add(po);
  }
  
  /**
   * A child that shows up in the list again after being flagged 'D' is set back to 'U' so it is
   * updated, not deleted; any other flag is left as it is.
   */
  protected void setFlagWhenPOChildInList(IPOChild poChild){
      if (poChild.getDbFlag() == 'D')
        poChild.setDbFlag('U');
  }
}
