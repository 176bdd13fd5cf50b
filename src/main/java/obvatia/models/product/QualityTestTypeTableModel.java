/*
 * Shows quality test types in a seven-column, read-only table: code, default and active flags,
 * legacy code, description in the current language, system user name and timestamp. getValueAt
 * casts each row to QualityTestType. The column name, class and property switches share its
 * numbering. Headers come from the QualityTestType_Res bundle.
 */
package obvatia.models.product;

import obvatia.bl.product.QualityTestType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class QualityTestTypeTableModel extends ABSPOTableModel{

    //Resource bundle
    ABSResourceBundle res = ABSResourceBundle.getBundle("QualityTestType_Res");
  
  
  public QualityTestTypeTableModel()
  {
    super();
  }
  
  /**
  * Returns the value of the cell for the specified
  * row and column.
  */
  @Override public Object getValueAt( int row,int col )
  {
    QualityTestType qualitytesttype = (QualityTestType)getObjectAt( row );
    
    switch( col )
    {       
     case 0: return qualitytesttype.getCode();
     case 1: return qualitytesttype.isDefaultTest();
     case 2: return qualitytesttype.isActive();
     case 3: return qualitytesttype.getLegacyCode();
     // Unlike QualityTestTypePerBUTableModel, a missing description here gives null rather than an
     // empty string; the description is looked up twice, once to test it and once to read it.
     case 4: return (qualitytesttype.getDescription(ABSSettings.getCurrentLanguage()) != null ? qualitytesttype.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null);
     // Each call asks the ProxyAppServer singleton to map the stored user ID to a display name.
     case 5: return ProxyAppServer.getInstance().getSysUserName(qualitytesttype.getSystemUserID());
     case 6: return qualitytesttype.getTimestamp();
      
    }
    return null;
  }

  /**
   * Writes are ignored, and isCellEditable returns false for every cell, so the table never offers
   * an edit.
   */
  @Override public void setValueAt(Object value, int row, int col)
  {
  }

  @Override public boolean isCellEditable(int row, int col)
  {
    return false;
  }

  
  @Override public int getColumnCount()
  {
    return 7;
  }
  @Override public String getColumnName(int col)
  {
    switch(col)
    {
     case 0: return res.getString("colCode");
     case 1: return res.getString("colDefault");
     case 2: return res.getString("colActive");
     case 3: return res.getString("colLegacyCode");
     case 4: return res.getString("colDescription");
     case 5: return res.getString("colSystem_User");
     case 6: return res.getString("colTimestamp");
    }
    return "";
  }
  
  @Override public Class getColumnClass(int col)
  {
    switch(col)
    {      
      case 0: return String.class;
      case 1: return Boolean.class;
      case 2: return Boolean.class;
      case 3: return String.class;
      case 4: return String.class;
      case 5: return String.class;
      case 6: return Timestamp.class;
    }
    return String.class;
  }
  
  /**
   * Property names exist for the first five columns; user name, timestamp and any out-of-range
   * column give null.
   */
  public String getColumnProperty(int col)
  {
    switch(col)
    {      
     case 0: return "code" ;
     case 1: return "defaultTest";
     case 2: return "active";
     case 3: return "legacyCode";
     case 4: return "description" ;
     case 5: return null;
     case 6: return null;
    }
    return null;
  }
}
