/*
 * Shows ProductORPack records in an 11-column table, combining the pack's own fields with those of
 * its treatment type and the name of the system user. getValueAt looks up descriptions in the
 * current language from ABSSettings and resolves the user through the ProxyAppServer singleton. It
 * reads treatment-type fields only when a treatment type is set. getColumnProperty maps columns 0
 * to 8 to property path strings, some of them prefixed with "tType.", and gives none for the user
 * and timestamp columns.
 */
package obvatia.models.ors;

import obvatia.bl.DescriptionObject;
import obvatia.bl.ors.ProductORPack;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ProductORPackTableModel extends ABSPOTableModel {
  /**
   * Column headers come from the ExpirationCodeForm_Res bundle.
   */
  private ABSResourceBundle res =
		ABSResourceBundle.getBundle("ExpirationCodeForm_Res");

    public Object getValueAt(int row,int col)  {
      // The row object is cast to ProductORPack, and every column reads from it.
      ProductORPack productOrPack = (ProductORPack)getObjectAt(row);
      DescriptionObject dObj = null;
      Object value;
      switch(col){
      case 0:
        value = productOrPack.getCode();
        break;
      case 1:
        // The description is chosen for the current language; when none exists the cell is null
        // rather than an empty string.
        dObj = productOrPack.getDescription(ABSSettings.getCurrentLanguage());
        value = dObj == null ? null : dObj.getDescription();
        break;
      case 2:
        // Columns 2, 3, 5, 6 and 7 depend on the treatment type, and each yields null when the
        // pack has none.
        value = (productOrPack.getTreatmentType()==null) ? null : productOrPack.getTreatmentType().getCode();
        break;
      case 3:
        dObj = (productOrPack.getTreatmentType() != null) ?
                productOrPack.getTreatmentType().getDescription(ABSSettings.getCurrentLanguage())
                : null;
        value = dObj == null ? null : dObj.getDescription();
        break;
      case 4:
        value = productOrPack.getSterile();
        break;
      case 5:
        value = (productOrPack.getTreatmentType() == null) ? 
                  null : productOrPack.getTreatmentType().getSterilizationtime();
        break;
      case 6:
        value = (productOrPack.getTreatmentType() == null) ? 
                  null : productOrPack.getTreatmentType().getCooldowntime();
        break;
      case 7:
        value = (productOrPack.getTreatmentType() == null) ? 
                  null : productOrPack.getTreatmentType().getSterilizationtemperature();
        break;        
      case 8:
        value = productOrPack.getMinActiveStockLevel();
        break;
      case 9:
        // Each read of this cell goes through the app server proxy to turn the stored user ID into
        // a name.
        value = ProxyAppServer.getInstance().getSysUserName(productOrPack.getSystemUserID());
        break;
      case 10:
        value = productOrPack.getTimestamp();
        break; 
      default:
        value = null;
      }
      return value;
    }

    /**
     * Returns number of column
     * @return int
     */
    public int getColumnCount() {
      // Must stay equal to the number of cases in getValueAt, getColumnName and getColumnClass.
      return 11;
    }
    
    /**
     * Returns name of column
     * @return String
     */
    public String getColumnName(int col) {
      // An index without a case yields an empty string rather than null.
      String string = "";
      switch (col) {
        case 0:
          string = res.getString("colCode");
        break;

        case 1:
          string = res.getString("colDescription");
        break;

        case 2:
          string = res.getString("colTreatmentTypeCode");
        break;
        
        case 3:
          string = res.getString("colTreatmentTypeDescription");
        break;
        
        case 4:
          string = res.getString("colSterile");
        break;

        case 5:
          string = res.getString("colTreatmentTypeSterilizationtime");
        break;

        case 6:
          string = res.getString("colTreatmentTypeCooldowntime");
        break;

        case 7:
          string = res.getString("colTreatmentTypeSterilizationtemperature");
        break;
        
        case 8:
          string = res.getString("colMinActiveStockLevel");
        break;
        
        case 9:
          string = res.getString("colSystemUserID");
        break;
        
        case 10:
          string = res.getString("colTimestamp");
        break;
       
      }
      return string;
    }

    /**
     * Returns class of column
     * @return Class
     */
    public Class getColumnClass(int col) {
       // Column 7, the sterilization temperature, is declared Double; columns 4 to 6 and 8 are
       // Integer, column 10 is a Timestamp, and the rest are text.
       Class c;
       switch (col) {
         case 0:
  		 c = String.class;
  		 	break;
         case 1:
  		 c = String.class;
  		 	break;
  		 case 2:
  		 c = String.class;
  		 	break;
  		 case 3:
  		 c = String.class;
  		 	break;
  		case 4:
        c = Integer.class;
           break;
  		 case 5:
  		 c = Integer.class;
  		 	break;
  		 case 6:
  		 c = Integer.class;
  		 	break;
  		 case 7:
  		 c = Double.class;
  		 	break;
  		 case 8:
  		 c = Integer.class;
  		 	break;
  		 case 9:
  		 c = String.class;
  		 	break;
  		 case 10:
  		 c = Timestamp.class;
  		 	break;
  		 default:
  		 c = String.class;
  		 	break;

       }
       return c;
     }

	public String getColumnProperty(int col)
	{
		// Columns 5 and 7 use the paths "tType.sTime" and "tType.sTemp"; columns 9 and 10 and any
		// other index get null.
		switch (col)
		{
			case 0:
				return "code";
			case 1:
				return "description";
			case 2:
				return "tType.code";
			case 3:
				return "tType.description";
			case 4:
				return "sterile";
			case 5:
				return "tType.sTime";
			case 6:
				return "tType.cooldowntime";
			case 7:
				return "tType.sTemp";
			case 8:
				return "minActiveStockLevel";
			case 9:
				return null;
			case 10:
				return null;
			default:
				return null;
		}
	}
}
