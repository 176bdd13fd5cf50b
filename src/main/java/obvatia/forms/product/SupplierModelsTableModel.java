/*
 * Table model for supplier models with eight fixed columns: code, description, active and inactive
 * dates, system user, timestamp, supplier number and supplier name. Headers come from the
 * ModelsPerSupplier_Res bundle, and getValueAt reads each row's SupplierModel field by field.
 */
package obvatia.forms.product;

import obvatia.bl.product.Supplier;
import obvatia.bl.product.SupplierModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class SupplierModelsTableModel extends ABSPOTableModel
{

  transient private ABSResourceBundle res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");

  @Override
	public boolean isCellEditable(int rowIndex,
                                int columnIndex)
  {
    // Every cell is read-only, for any row or column.
    return false;
  }

  public void setParentSupplier(Supplier supplier)
	{

	}

  @Override
	public int getColumnCount()
  {
    // Must match the cases in getColumnClass, getColumnName and getValueAt, which cover indexes 0
    // to 7.
    return 8;
  }

 @Override
	public Class<?> getColumnClass(int col)
  {
    // Columns 2 and 3 report Date and column 5 Timestamp so the table can pick date renderers;
    // every other index, even one out of range, reports String.
    Class c;

    switch (col)
    {
      case 0:
        c = String.class;
        break;
      case 1:
        c = String.class;
        break;
      case 2:
        c = Date.class;
        break;
      case 3:
        c = Date.class;
        break;
      case 4:
        c = String.class;
        break;
      case 5:
        c = Timestamp.class;
        break;
			case 6:
         c = String.class;
        break;
			case 7:
         c = String.class;
        break;

      default:
        c = String.class;
        break;
    }

    return c;
  }


  @Override
	public String getColumnName(int col)
  {
    // An index outside 0 to 7 gets an empty header.
    String s = "";

    switch (col)
    {

      case 0:
        s = res.getString("smCode");
        break;
			case 1:
        s = res.getString("smDescription");
        break;
			case 2:
        s = res.getString("smDateActive");
        break;
			case 3:
        s = res.getString("smDateInactive");
        break;

			case 4:
        s = res.getString("systemUser");
        break;
			case 5:
        s = res.getString("timestamp");
        break;
			case 6:
        s = res.getString("supplierNumber");
        break;
			case 7:
        s = res.getString("supplierName");
        break;
			default:
        s = "";
        break;
    }

    return s;
  }


  @Override
	public Object getValueAt(int row, int col)
  {
    Object o = null;
		// Every row must hold a SupplierModel; a column outside 0 to 7 leaves o null and returns
		// null.
		SupplierModel sm = (SupplierModel) getObjectAt(row);

    switch (col)
    {
      case 0:
        o = sm.getCode();
        break;
			case 1:
        o  = sm.getDescription();
        break;
			case 2:
        o = sm.getDateActive();
        break;
			case 3:
        o = sm.getDateInactive();
        break;
			case 4:
        // The user ID is turned into a name through the app server each time this cell is read.
        o = ProxyAppServer.getInstance().getSysUserName(sm.getSystemUserID());
        break;
			case 5:
        o = sm.getTimestamp();
        break;
			case 6:
        // A model without a supplier shows an empty string in both supplier columns, so a missing
        // supplier is not dereferenced.
        o = sm.getSupplier() != null ? sm.getSupplier().getSupplierNumber() : "";
        break;
			case 7:
        o = sm.getSupplier() != null ? sm.getSupplier().getName() : "";
        break;
    }

    return o;
  }


}
