/*
 * Edits, per business unit, whether a reason code uses a stockroom, which default stockroom it
 * takes and whether that stockroom is fixed, with one StockroomsPerReasonCode per row. Edits go
 * through setValueAt, which keeps these three settings consistent, marks the row for insert or
 * update and passes it to updateObject. isCellEditable limits editing to the first row and unlocks
 * each column only after the one before it is set. The static helpers fetch the business unit's
 * serviced stockrooms from the application server, both to fill the stockroom combo editor and to
 * let the renderer show code and name.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockroomsPerReasonCode;
import obvatia.forms.garment.StockRoomComboBox;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

 public class ReasoncodeStockPerBUModel extends POSequenceTableModel {
  /**
   * Transient, so it is null after Java deserialization; getColumnName reloads it when that
   * happens.
   */
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ReasonCode_Res");
  private DTODialogInfo dialogInfo;

  public ReasoncodeStockPerBUModel(DTODialogInfo dialogInfo) {
    this.dialogInfo=dialogInfo;
  }

  public int getColumnCount() {
    return 5;
  }


  public String getColumnName(int col) {
    if (res == null) {
        res = ABSResourceBundle.getBundle("ReasonCode_Res");
    }
     switch (col) {
         case 0: return res.getString("buCode_Text");
         case 1: return res.getString("buDesc_Text");
         case 2: return res.getString("stockSelect");
         case 3: return res.getString("stockRoomDesc_Text");
         case 4: return res.getString("fixedStockroom_Text");
         default: return null;
     }
  }

  public Class getColumnClass(int col) {
      switch (col) {
          case (0):
              return String.class;
          case (1):
              return String.class;
          case (2):
              return Boolean.class;
          case (3):
              return StockRoom.class;
          case (4):
              return Boolean.class;
          default:
              return null;

      }
  }

 /**
  * Reading a cell has a side effect: for a row that is not selectable it first clears the default
  * stockroom and the fixed flag, so columns 3 and 4 then read as null and false.
  */
 protected Object getValueAtColumn(IPOChild poChild, int col) {
     StockroomsPerReasonCode po = (StockroomsPerReasonCode)poChild;
     if(!po.isSelectable()) { //uncorepond edited stockrooms since nothing should be there
         po.setDefaultStockRoom(null);
         po.setFixedStockRoom(false);
     }
     switch (col) {
         case 0:
             return po.getBusinessUnit().getCode();
         case 1:
             return po.getBusinessUnit().getDescription();
         case 2:
             return po.isSelectable();
         case 3:
             return po.getDefaultStockRoom();
         case 4:
             return po.isFixedStockRoom();

     }
     return null;
 }

 /**
  * The checks cascade on row 0: the select box is always editable, the stockroom combo only while
  * the row is selectable, and the fixed box only once a default stockroom is set. For example, a
  * selectable row with no stockroom allows columns 2 and 3 but not column 4.
  */
 public boolean isCellEditable(int rowIndex, int columnIndex) {
     if(rowIndex != 0){ //allow editing for the first row only
         return false;
     }
     StockroomsPerReasonCode po = (StockroomsPerReasonCode)getObjectAt(rowIndex);
     if(columnIndex == 2) { //select check box
         return true;
     }
     if(po != null && po.isSelectable() && columnIndex == 3) { //stockroom combo
         return true;
     }
     if(po != null && po.getDefaultStockRoom() != null && columnIndex == 4) { //is fixed stockrooom, availible if stockroom is selected
         return true;
     }
     return false;
 }

 public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
     StockroomsPerReasonCode po = (StockroomsPerReasonCode)getObjectAt(rowIndex);
     switch (columnIndex) {
         case 2:
             // The unboxing expects the editor to pass a non-null Boolean for this checkbox
             // column.
             boolean value = ((Boolean)aValue).booleanValue();
             po.setSelectable(value);
             if(!value) { //uncorepond edited stockrooms since nothing should be there
                 po.setDefaultStockRoom(null);
                 po.setFixedStockRoom(false);
             }
             break;
         case 3:
             if(aValue != null){
                 StockRoom sr = (StockRoom)aValue;
                 // A stockroom whose code is null counts as no selection, and it clears the fixed
                 // flag just as a null value does.
                 if(sr.getCode() == null){
                     po.setDefaultStockRoom(null);
                     po.setFixedStockRoom(false);
                     break;
                 }
                 // Choosing a real stockroom leaves the current fixed flag as it was.
                 po.setDefaultStockRoom(sr);
             }else{
                 po.setDefaultStockRoom(null);
                 po.setFixedStockRoom(false);
             }
             break;
         case 4:
             boolean val = ((Boolean)aValue).booleanValue();
             po.setFixedStockRoom(val);
             break;
     }
     // Only a row flagged 'X' is re-flagged: one with a positive ID becomes 'U' and any other
     // becomes 'I'. Rows that already carry another flag keep it.
     if(po.getDbFlag() == 'X'){ //mark for update or insert
         po.setDbFlag(po.getID() > 0 ? 'U' : 'I');
     }
     // Set before updateObject is called, so the edit is recorded even if the update throws.
     isAnythingEdited = true;
     try {
         updateObject(rowIndex, po, true);
     }
     catch (Exception e) {
     }


 }


  /**
   * Calls the server each time it is used. If the call throws, the exception goes to
   * ExceptionHandler and the method returns null rather than an empty list.
   */
  public static List<StockRoom> getStockroomList(DTODialogInfo dialogInfo){
      List<StockRoom> stockrooms=null;
     try {
        stockrooms = ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).
          getAllStockRoomsServicedByBUForCombo(ABSSettings.getCurrentBusinessUnit(), false, false);
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }
    return stockrooms;
  }

  public static StockRoomComboBox createStockroomComboBox(DTODialogInfo dialogInfo){
     StockRoomComboBox cmb = StockRoomComboBox.createComboBox(dialogInfo);
     List<StockRoom> stockL =getStockroomList(dialogInfo);
     // The combo is filled once, when it is created, with the list exactly as fetched, which may
     // be null.
     cmb.setDataArray(stockL);
     return cmb;
  }

  public static StockroomRenderer createStockroomRenderer(DTODialogInfo dialogInfo){
     return new StockroomRenderer(dialogInfo);
  }

  public DTODialogInfo getDialogInfo() {
      return dialogInfo;
  }

  private static final class StockroomRenderer extends DefaultTableCellRenderer {
      private DTODialogInfo dialogInfo;
      public StockroomRenderer(DTODialogInfo dialogInfo) {
          this.dialogInfo=dialogInfo;
      }
      /**
       * On row 0 the cell shows code and name, looked up by ID in a freshly fetched stockroom
       * list; other rows show only the code, and a null value shows an empty cell.
       */
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
          if(value != null) {
              String desc = "";
              if(row ==0) {
                  desc = getStockroomDescriptionForID(dialogInfo, ((StockRoom)value).getID());
              } else {
                  desc = ((StockRoom)value).getCode();
              }
              return super.getTableCellRendererComponent(table, desc, isSelected, hasFocus, row, col);
          } else {
              return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
          }
      }

      private static String getStockroomDescriptionForID(DTODialogInfo dialogInfo, long id) {

          // When the ID is not found in the list, the description returned is null.
          StockRoom sr = getStockroomFromID(dialogInfo, id);
          if(sr != null) {
              return sr.getCode() + " | " + sr.getName();
          } else {
              return null;
          }
      }

      /**
       * Searches the list one entry at a time by ID and returns null when the list is null, empty
       * or has no matching stockroom.
       */
      private static StockRoom getStockroomFromID(DTODialogInfo dialogInfo, long id){
          List<StockRoom> stockroomList =  ReasoncodeStockPerBUModel.getStockroomList(dialogInfo);
          if(stockroomList != null && !stockroomList.isEmpty()){
              Iterator iterator = stockroomList.iterator();
              while (iterator.hasNext()){
                  StockRoom sr = (StockRoom)iterator.next();
                  if(sr.getID() == id){
                      return sr;
                  }
              }
          }
          return null;
      }
  }
}
