/*
 * Lists Image rows in a five-column table whose cells cannot be edited. Each row shows code,
 * localized description, image name, system user name and timestamp. Headers come from the
 * Image_Res bundle, and getColumnProperty ties columns 0 and 2 to the property names "code" and
 * "imageName".
 */
package obvatia.models.garment;

import obvatia.bl.garment.Image;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ImageTableModel extends ABSPOTableModel {
  /**
   * Loaded when each instance is created and reused for every header request.
   */
  ABSResourceBundle res = ABSResourceBundle.getBundle("Image_Res");

  public ImageTableModel() {
  }

    public Object getValueAt(int row, int col){
      Image image = (Image)getObjectAt(row);
      Object value = null;
      switch(col){
      case 0:
        value = image.getCode();
        break;

      case 1:
        // The description is taken in whichever language is current when the cell is read.
        value = image.getDescription(ABSSettings.getCurrentLanguage());
        break;

      case 2:
        value = image.getImageName();
        break;

      case 3:
        // Resolves the stored user ID to a name through the application server each time this cell
        // is read.
        value = ProxyAppServer.getInstance().getSysUserName(image.getSystemUserID());
        break;

      case 4:
        value = image.getTimestamp();
        break;

      // Indexes outside 0 to 4 leave value as null.
      default:
        {
        }
      }
      return value;
    }

    /**
     * Ignores writes; together with isCellEditable returning false, rows never change through the
     * table.
     */
    public void setValueAt(Object value, int row, int col){

    }

  public boolean isCellEditable(int row, int col){
    return false;
  }

  public int getColumnCount(){
    return 5;
  }

    public String getColumnName(int col){
      String columnName = "";
        switch(col){

        case 0:
          columnName = res.getString("lblCode");
          break;

        case 1:
          columnName = res.getString("lblDescription");
          break;

        case 2:
          columnName = res.getString("lblImage_Name");
          break;

        case 3:
          columnName = res.getString("lblSystem_User_ID");
          break;

        case 4:
          columnName = res.getString("lblTimestamp");
          break;

        default:
          {
          }
        }
        return columnName;
    }

    public Class getColumnClass(int col) {

      Class columnClass = String.class;
        switch(col) {

        case 0:
          columnClass = String.class;
          break;

        case 1:
          columnClass = String.class;
          break;

        case 2:
          columnClass = String.class;
          break;

        case 3:
          columnClass = String.class;
          break;

        case 4:
          columnClass = Timestamp.class;
          break;

        default:
          {
          columnClass = String.class;
          }
        }
        return columnClass;
    }

    public String getColumnProperty(int col) {

      String columnProperty = null;
        // Only columns 0 and 2 map to property names. Columns 1, 3 and 4, whose values come from a
        // language or server lookup, return null, as does any unknown index.
        switch(col){

        case 0:
          columnProperty = "code";
          break;

        case 1:
          columnProperty = null;
          break;

        case 2:
          columnProperty = "imageName";
          break;

        case 3:
          columnProperty = null;
          break;

        case 4:
          columnProperty = null;
          break;

        default:
          {
          columnProperty = null;
          }
        }
        return columnProperty;
    }

}
