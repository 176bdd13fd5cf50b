/*
 * Lists QualityTestTypePerBU rows in a five-column, read-only table: test code, default flag,
 * description in the current language, system user name and timestamp. The code and description
 * come from each row's linked QualityTestType, while the flag, user and timestamp come from the
 * row itself. Headers come from the QualityTestType_Res bundle.
 */
package obvatia.models.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.product.QualityTestTypePerBU;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class QualityTestTypePerBUTableModel extends ABSPOTableModel{

    //Resource bundle
    ABSResourceBundle res = ABSResourceBundle.getBundle("QualityTestType_Res");
  
  public QualityTestTypePerBUTableModel()
  {
    super();
  }
  
 
  public Object getValueAt( int row,int col )
  {
    QualityTestTypePerBU qttBU = (QualityTestTypePerBU)getObjectAt( row );
    DescriptionObject descObj = null;
    switch( col )
    {       
      // Assumes every row has a linked QualityTestType; the code is read from that link, not from
      // the QualityTestTypePerBU record.
      case 0: return (qttBU.getQualityTestType()).getCode();
      // The default flag is read from the QualityTestTypePerBU row, not from its QualityTestType.
      case 1: return qttBU.isDefaultTest();
      case 2:
        descObj = (qttBU.getQualityTestType()).getDescription(ABSSettings.getCurrentLanguage());
        // A type with no description in the current language shows an empty string.
        return (descObj == null ? "" : descObj.getDescription());
      case 3: return ProxyAppServer.getInstance().getSysUserName(qttBU.getSystemUserID());
      case 4: return qttBU.getTimestamp();
      
    }
    return null;
  }
  
  /**
   * Writes are ignored, and isCellEditable returns false for every cell.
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
    return 5;
  }
  @Override public String getColumnName(int col)
  {
    switch(col)
    {
     case 0: return res.getString("colCode");
     case 1: return res.getString("colDefault");
     case 2: return res.getString("colDescription");
     case 3: return res.getString("colSystem_User");
     case 4: return res.getString("colTimestamp");
      
    }
    return "";
  }
  @Override public Class getColumnClass(int col)
  {
    switch(col)
    {      
      case 0: return String.class;
      case 1: return Boolean.class;
      case 2: return String.class;
      case 3: return String.class;
      case 4: return Timestamp.class;
      
    }
    return String.class;
  }
  
  /**
   * Only the default flag and description columns have a property name; code, user name, timestamp
   * and out-of-range columns give null.
   */
  public String getColumnProperty(int col)
  {
    switch(col)
    {      
     case 0: return null;
     case 1: return "defaultTest";
     case 2: return "Description";
     case 3: return null;
     case 4: return null;
      
    }
    return null;
  }  

}
