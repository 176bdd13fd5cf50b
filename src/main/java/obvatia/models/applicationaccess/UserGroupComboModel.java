/*
 * Shows UserGroup rows in two columns, group name and description, with headers from the
 * UserGroup_Res bundle. The inherited nullValue placeholder row shows null in every column.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class UserGroupComboModel extends ABSPOTableModel
{
  private ABSResourceBundle res = ABSResourceBundle.getBundle("UserGroup_Res");

  @Override
  public int getColumnCount()
  {
    return 2;
  }

  @Override
  public String getColumnName(int col)
  {//<editor-fold desc="desc" defaultstate="collapsed">
	String name = null;
	// There is no default branch, so an unknown column gets a null header.
	switch (col)
	{
	case 0: name = res.getString("Name");
		break;
	case 1: name = res.getString("Description");
		break;
	}
	//</editor-fold>
	return name;
  }

  @Override
  public Object getValueAt(int row, int col)
  {//<editor-fold desc="desc" defaultstate="collapsed">
	PersistentObject pob = (PersistentObject)getObjectAt(row);
	// The sentinel is tested before any cast to UserGroup, so the placeholder only has to be a
	// PersistentObject.
	if(pob.equals(nullValue))
	  return null;
	else
	{
	  Object obj = null;
	  switch (col)
	  {
	  // This fetches the row object again and casts it, which is valid only once the sentinel case
	  // is excluded.
	  case 0: obj = ((UserGroup)getObjectAt(row)).getGroupName();
		break;
	  case 1: obj = ((UserGroup)getObjectAt(row)).getDescription();
		break;
	  default: obj = null;
	  }
	  return obj;
	}
	//</editor-fold>
  }
}
