/*
 * Shows one client delivery note line scan per row in a read-only table with 18 fixed columns.
 * getValueAt fetches the row's scan and works out whether it has an inscan line, an outscan line
 * and a packing note. It then picks the column value from the scan, the related delivery notes and
 * batches, or the scanned item's product details. The constructor fixes two values for the model's
 * lifetime: tableOrigin and the RESIDENTDELNOTE module flag. Together they decide whether item
 * details are loaded, and isColumnSuposeToShow uses them to hide the RDN column and the item
 * columns from index 10 onward.
 */
package obvatia.models.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.pwb.ClientDeliveryNoteLineScan;
import obvatia.bl.pwb.UniqueResidentialItemProduct;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClientDeliveryNoteLineScanTableModel extends ABSPOTableModel {
    // To support localization and customizations
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainUniqueResidentialItem_Res");

   /**
    * Zero comes from the no-argument constructor; it hides columns 10 to 17, and getValueAt then
    * skips loading product, size, finishing method and flags.
    */
   private int tableOrigin=0;
   /**
    * Set once in the constructor. It gates both the visibility of column 9 and whether getValueAt
    * computes a packing note number.
    */
   private boolean hasRESIDENTDELNOTE;
   
    public ClientDeliveryNoteLineScanTableModel(){
        this(0);
    }

    public ClientDeliveryNoteLineScanTableModel(int tableOrigin){
        this.tableOrigin=tableOrigin;
        // The module check happens once here, so the model keeps this answer for as long as it
        // exists.
        hasRESIDENTDELNOTE  = ProxyAppServer.getInstance().hasModule(ABSModules.RESIDENTDELNOTE);
    }

    @Override
    public Object getValueAt(int row, int col) {  
        boolean hasInscan;
        boolean hasOutscan;
        boolean hasRDN;
        Product prod=null;
        SizeDefinition size=null;
        FinishingMethod finMeth=null;
        // Starts as an empty list so that column 16 still returns a list when item details are not
        // loaded.
        List allFlags=new ArrayList();
        String prodDesc="";
        UniqueResidentialItemProduct uri;
        // A row with no scan object gives null for every column.
        ClientDeliveryNoteLineScan scan=(ClientDeliveryNoteLineScan)getObjectAt(row);
        Object value = null;

        if (scan == null) {
            return value;
        }
        // get inscan and outscan booleans to avoid extra null checking
        hasInscan = scan.getInscanClientDeliveryNoteLine() != null;
        hasOutscan = scan.getOutscanClientDeliveryNoteLine() != null;
        // The && chain short-circuits, so the outscan line is only dereferenced when hasOutscan is
        // true. The delivery note itself is assumed to be non-null.
        hasRDN = hasRESIDENTDELNOTE && hasOutscan && scan.getOutscanClientDeliveryNoteLine().getClientDeliveryNote().getPackingNote()!=null;

        // Item details are read only for a positive origin. For example, with tableOrigin 0, prod
        // stays null and prodDesc stays "", so columns 12 and 13 give "".
        if (tableOrigin>0){
            uri=scan.getUniqueResidentialItem();
            prod=uri.getProduct();
            // The description is looked up for the current UI language. If there is no description
            // in that language, prodDesc stays "".
            if (prod!=null && prod.getDescription(ABSSettings.getCurrentLanguage())!=null)
                prodDesc=prod.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            size=uri.getSizeDefinition();
            finMeth=uri.getFinishingMethod();
            allFlags=scan.getUniqueResidentialItem().getAllUniqueResidentialItemFlags();
            // A null flag list becomes an empty list, so column 16 never returns null for a row
            // that exists.
            if (allFlags==null)
                allFlags=new ArrayList();
        }
        switch (col) {
            case 0: value = scan.getInscanTimestamp();
                break;
            // Columns 1 and 2 are null when there is no inscan line. Column 2 assumes the inscan
            // note has a batch.
            case 1: value = hasInscan ? scan.getInscanClientDeliveryNoteLine().getClientDeliveryNote().getNoteNumber() : null;
                break;
            case 2: value = hasInscan ? scan.getInscanClientDeliveryNoteLine().getClientDeliveryNote().getBatch().getBatchNumber() : null;
                break;
            case 3: value = scan.getOutscanTimestamp();
                break;
            // The outscan note number can be held back depending on the delivery exception; see
            // getOutscanNoteNumber.
            case 4: value=getOutscanNoteNumber(scan);
                break;
            case 5: value=hasOutscan ? scan.getOutscanClientDeliveryNoteLine().getClientDeliveryNote().getBatch().getBatchNumber() : null;
                break;
            case 6: value=scan.isDelayed();
                break;
            // The user name is looked up through ProxyAppServer every time this cell is read.
            case 7: value=ProxyAppServer.getInstance().getSysUserName(scan.getSystemUserID());
                break;
            case 8: value=scan.getTimestamp();
                break;
            case 9: value = hasRDN ? scan.getOutscanClientDeliveryNoteLine().getClientDeliveryNote().getPackingNote().getNoteNumber() : null;
                break;
            // Columns 10 and 11 read the unique residential item directly, whatever the value of
            // tableOrigin.
            case 10: value=scan.getUniqueResidentialItem().getPrimaryid();
                break;
            case 11: value=scan.getUniqueResidentialItem().getSecondaryid();
                break;
            case 12: value = prod != null ? prod.getCode() :"";
                  break;
            case 13: value=prodDesc;
                  break;
            case 14: value = size !=null ? size.getCode():"";
                  break;
            case 15: value = finMeth != null ? finMeth.getCode(): "";
                  break;
            case 16: value=allFlags;
                  break;
            case 17: value=getDeliveryExceptionDescription(scan);
                  break;
            default: value = null;
        }
        return value;
    }
    
    /**
     * Returns null when there is no outscan line. If the scan is only an inscan on the current
     * line, the outscan note number is always returned; otherwise it is returned unless the
     * delivery exception is 1 or 3. For example, exception 2 gives the number, while exception 3
     * on a line that is not inscan-only gives null.
     */
    private Long getOutscanNoteNumber(ClientDeliveryNoteLineScan scan){
        if (scan.getOutscanClientDeliveryNoteLine()!=null){
           if (scan.isOnlyInscanOnCurrentClientDeliveryNoteLine())
               return scan.getOutscanClientDeliveryNoteLine().getClientDeliveryNote().getNoteNumber();
           // no outscan note number for items going in for rewash (1) or repair (3)
           if (scan.getDeliveryException()!=1 
                    && scan.getDeliveryException()!=3)
               return scan.getOutscanClientDeliveryNoteLine().getClientDeliveryNote().getNoteNumber();
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        // Every cell is read-only; the model only displays scans.
        return false;
    }
    
    @Override
    public int getColumnCount() {
        // The count stays at 18. Columns are hidden through isColumnSuposeToShow, not by changing
        // the count.
        return 18; //should depend on available modules even if this is difficult to translate
    }

    @Override
    public String getColumnName(int col) {
        // We need this fail-safe in case of serialization
        if (res==null)
            res = ABSResourceBundle.getBundle("MaintainUniqueResidentialItem_Res");
        // The order of the names must match the column order in getValueAt and getColumnClass.
        String name;

        switch (col) {
            case 0:
                name = res.getString("colInscanTimestamp");
                break;
            case 1:
                name = res.getString("colInscanNoteNumber");
                break;
            case 2:
                name = res.getString("colInscanBatch");
                break;
            case 3:
                name = res.getString("colOutscanTimestamp");
                break;
            case 4:
                name = res.getString("colOutscanNoteNumber");
                break;
            case 5:
                name = res.getString("colOutscanBatch");
                break;
            case 6:
                name = res.getString("colDelayed");
                break;
            case 7:
                name = res.getString("colSystemUser");
                break;
            case 8:
                name = res.getString("colTimestamp");
                break;
            case 9:
                name = res.getString("colRdnNumber");
                break;
            case 10:
                name = res.getString("colPrimaryID");
                break;
            case 11:
                name = res.getString("lblSecondaryID_Text");
                break;
            case 12:
                name = res.getString("colProductCode");
                break;
            case 13:
                name = res.getString("colProduct");
                break;
            case 14:
                name = res.getString("colSizeCode");
                break;
            case 15:
                name = res.getString("colFinishingMethodCode");
                break;
            case 16:
                name = res.getString("colFlag"); //this should show a list of flag images
                break;
            case 17:
                name = res.getString("colDeliveryException");
                break;
             default:
                name = "";
                break;
        }
        return name;        
    }
    
    @Override
    public Class<?> getColumnClass(int col) {
        // Columns without an explicit case, such as 7 and 10 to 15 and 17, are reported as String.
        Class columnClass;

        switch (col) {
         case 0:    columnClass = Timestamp.class;
                    break;
         case 1:
         case 2:    
         case 4:    
         case 5:
         case 9:    columnClass = Long.class;
                    break;
          case 3:
          case 8:    columnClass = Timestamp.class;
                    break;
          case 6:    columnClass = Boolean.class;
                    break;
          case 16:    columnClass = Arrays.class;
                    break;
            default:columnClass = String.class;
                    break;
        }
        return columnClass;
    }
    
    @Override
    public String getColumnProperty(int col) {
        // Only columns 0 to 6, 9 and 17 have a property key; all other columns give null.
        String property;
        switch (col) {
            case 0:    property = "INSCANTIMESTAMP";
                    break;
            case 1:
                    property = "INSCANCLIENTDELNOTENUMBER";
                    break;
            case 2:
                     property = "INSCANBATCHNUMBER";
                    break;
            case 3:
                     property = "OUTSCANTIMESTAMP"; 
                    break;
            case 4:
                     property = "OUTSCANCLIENTDELNOTENUMBER";
                    break;
            case 5:
                     property = "OUTSCANBATCHNUMBER";
                    break;
            case 6:
                     property = "DELAYED";
                    break;        
            case 9:
                    property = "OUTSCANRDNNOTENUMBER";
                   break;
            case 17:
                    property = "DELIVERY_EXCEPTION";
                   break;
             default:
                     property = null;
                    break;
        }
        return property;
    }
    
      @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Hide the RDN number if there is no RESIDENTDELNOTE installed
        if (columnIndex == 9) {
            return hasRESIDENTDELNOTE;
        }
        else if (columnIndex > 9) {
            return tableOrigin!=0;  //hide after col 9
        }
        else {
            return true;
        }
    }
    
    /**
     * On an inscan-only line, code 2 gives the rewash-in text and any other code gives the
     * repair-in text. Otherwise codes 0 to 4 map to their own texts, and any other code leaves "".
     * This method uses res directly.
     */
    public String getDeliveryExceptionDescription(ClientDeliveryNoteLineScan scan){
        String description="";
        if (scan.isOnlyInscanOnCurrentClientDeliveryNoteLine()){
            if (scan.getDeliveryException()==2)
                description=res.getString("txtItemInRewash");
            else
                description=res.getString("txtItemInRepair");
       
        }else{
            switch (scan.getDeliveryException()){
                case 0:
                    description=res.getString("txtRegularDelivery");
                    break;
                case 1:
                    description=res.getString("txtItemInRewash");
                    break;
                case 2:
                    description=res.getString("txtItemOutRewash");
                    break;
                case 3:
                    description=res.getString("txtItemInRepair");
                    break;
                case 4:
                    description=res.getString("txtItemOutRepair");
                    break;
            }
        }
        return description;
    }
}
