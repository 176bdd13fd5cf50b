/*
 * Lists user groups in a read-only view of three columns: group name, description and active flag.
 * The COL_ constants fix the column order shared by the value, header and class methods, and
 * NUMBER_OF_COLUMNS must stay one past the highest index.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.UserGroup;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class UserGroupsPerUserRoleTableModel extends ABSPOTableModel {
  public static final int COL_GROUPNAME = 0;
  public static final int COL_DESCRIPTION = 1;
  public static final int COL_ACTIVE = 2;
  public static final int NUMBER_OF_COLUMNS = 3;
  
  /**
   * The headers use the UserRole_Res bundle, not UserGroup_Res.
   */
  private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");

  
  @Override
  public int getColumnCount()
  {//<editor-fold defaultstate="collapsed" desc="desc">
        return NUMBER_OF_COLUMNS;
        //</editor-fold>
  }
  
  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {//<editor-fold defaultstate="collapsed" desc="desc">
        Object obj;
        // Every row must be a UserGroup, and no nullValue placeholder check is made here.
        UserGroup userGroup = (UserGroup)getObjectAt(rowIndex);
        switch(columnIndex)
        {
            case COL_GROUPNAME: obj = userGroup.getGroupName(); break;
            case COL_DESCRIPTION: obj = userGroup.getDescription(); break;
            case COL_ACTIVE: obj = userGroup.isActive(); break;
            default: obj = null;
        }
        return obj;
        //</editor-fold>
  }
  
  @Override
  public String getColumnName(int column)
  {//<editor-fold defaultstate="collapsed" desc="desc">
    String name;
    switch(column)
    {
      case COL_GROUPNAME: name = res.getString("colUserGroup"); break;
      case COL_DESCRIPTION: name = res.getString("colUserGroupDescription"); break;
      case COL_ACTIVE: name = res.getString("colActive"); break;
      // An unknown column gets an empty header.
      default: name = "";
    }
    return name;
    //</editor-fold>
  }

  @Override
  public Class<?> getColumnClass(int col)
  {//<editor-fold defaultstate="collapsed" desc="desc">
        Class cl;
        switch(col)
        {
            case COL_GROUPNAME: cl = String.class;break;
            case COL_DESCRIPTION: cl = String.class;break;
            case COL_ACTIVE: cl = Boolean.class; break;
            // Unknown indexes are reported as String, so the method never returns null.
            default: cl = String.class;
        }
        return cl;
        //</editor-fold>
  }
}
