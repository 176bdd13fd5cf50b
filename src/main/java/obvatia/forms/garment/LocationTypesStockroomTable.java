/*
 * Table on a stockroom form listing its location-type links, with a dialog to add or edit rows and
 * server-checked deletes. Rows live in an ABSPOChildTableModel. When the stockroom already has a
 * positive ID, saves and deletes reload the rows from the server; otherwise edits stay in the
 * in-memory row list. In that unsaved case the code clears the default flag on the other rows when
 * a saved row is the default, and after a delete makes the last row the default if none is left.
 * Deletes are first checked with canDeleteStockRoomLocationType for saved stockrooms.
 */
package obvatia.forms.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.LocationTypePerStockroom;
import obvatia.bl.garment.StockRoom;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class LocationTypesStockroomTable
     extends JABSTablePanel {

  /**
   * Field initializers run only after the superclass constructor returns, which is why
   * getColumnName reloads the bundle when it is still null.
   */
  ABSResourceBundle res = ABSResourceBundle.getBundle("StockRoom_Res");

  public LocationTypesStockroomTable(JABSPresentationObject parentDataEntryForm) {
    super(parentDataEntryForm.getDialogInfo(),
          true, 103);
    // Deleted rows are removed from the database through deleteRecord.
    setDelFromDatabase(true);
    setParentPresentationObject(parentDataEntryForm);
    setTitle(res.getString("titleLocationTypes"));
  }

  StockRoom stockroom;

  protected DataEntryFormIC createDataEntryDialog() throws Exception {
    return new LocationTypeStockroomDialog(getDialogInfo(), getAccessLevel(),
                                           tableModel);
  }

  /**
   * Assumes the parent object is a StockRoom; another type would fail the cast.
   */
  public long getParentID() {
    StockRoom obj = (StockRoom) this.getParentObject();
    return obj.getID();
  }

  public void deleteRecord(long id) throws Exception {
    // Deletes by the parent stockroom ID and the row's ID.
    ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
        deleteLocationTypeStockroom(getParentObject().getID(), id);
  }

  protected IABSTableModel initTableModel() {
    return new LocationTypesStockroomModel();
  }

  protected TableColumnModel initTableColumnModel() {
    TableColumnModel tcm = new DefaultTableColumnModel();

    // Widths in pixels for model columns 0 to 4; the model's column 5 gets no TableColumn here.
    tcm.addColumn(new TableColumn(0, 80));
    tcm.addColumn(new TableColumn(1, 250));
    tcm.addColumn(new TableColumn(2, 250));
    tcm.addColumn(new TableColumn(3, 80));
    tcm.addColumn(new TableColumn(4, 80));           
    return tcm;
  }

  protected void configureTable() {}

  public Collection getCollection(SelectionCriteria conditions) throws
      Exception {
    return null;
  }

  /**
   * Does nothing when actionsBeforeRefresh declines; otherwise rows come from the parent
   * stockroom's in-memory list, not from the server.
   */
  public void actionRefreshGrid() {
    if (!actionsBeforeRefresh()) {
      return;
    }
    if (getParentObject() != null) {
      populate( ( (StockRoom)getParentObject()).getAllLocationTypes());  
    }
    
    actionsAfterRefresh();
  }

  /**
   * Replaces all rows with the given list.
   */
  public void populate(List data) {
    ABSPOChildTableModel poChildTM = ( (ABSPOChildTableModel) tableModel);
    poChildTM.populate(data);
  }

  public ArrayList getHeaderForPrint() {
    ArrayList header = new ArrayList();
    StockRoom obj = (StockRoom) getParentObject();
    // Prints a single header row with the stockroom's code and name.
    header.add(new ABSPrintGridHeaderRow(res.getString("Stockroom"),
                                         obj.getCode(), obj.getName()));
    return header;
  }

  public class LocationTypesStockroomModel
      extends ABSPOChildTableModel {

    public int getColumnCount() {
      return 6;
    }

    /**
     * Column 5 heads the purchase-requisition flag; any index outside 0 to 5 gets null.
     */
    public String getColumnName(int col) {
    	if(LocationTypesStockroomTable.this.res == null)
    		LocationTypesStockroomTable.this.res = ABSResourceBundle.getBundle("StockRoom_Res");
      String string;
      switch (col) {
        case 0:
          string = LocationTypesStockroomTable.this.res.getString("Code");
          break;
        case 1:
          string = LocationTypesStockroomTable.this.res.getString("Description");
          break;
        case 2:
          string = LocationTypesStockroomTable.this.res.getString("Picking_location");
          break;
        case 3:
          string = LocationTypesStockroomTable.this.res.getString("Priority");
          break;
        case 4:
          string = LocationTypesStockroomTable.this.res.getString("Default");
          break;
          case 5:
        	 string = LocationTypesStockroomTable.this.res.getString("lblUseForPurchReqCalculation");
 			 break;
        default:
          string = null;
      }
      return string;
    }

    public Class getColumnClass(int col) {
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
          c = Integer.class;
          break;
        case 4:
          c = String.class;
          break;
        case 5:
        	c=Boolean.class; 
        break;
        default:
          c = null;
      }
      return c;
    }

    protected Object getValueAtColumn(IPOChild poChild, int col) {
      LocationTypePerStockroom lts = (LocationTypePerStockroom) (poChild);
      Object code;
      switch (col) {
        case 0:
          code = lts.getLocationType().getCode();
          break;
        case 1:
          // Uses the description in the current language when one exists, otherwise the factory
          // description.
          code = lts.getLocationType().getDescription(ABSSettings.
              getCurrentLanguage()) != null ?
              lts.getLocationType().getDescription(ABSSettings.
            	        getCurrentLanguage()).getDescription() : lts.getLocationType().getFactoryDescription();
          break;
        case 2:
            // Flags are shown as "Y" or "N" strings, matching the String column class.
            code = lts.isPickingLocation() ? "Y" : "N";
            break;
        case 3:
          code = lts.getPriority();
          break;
        case 4:
            code =  lts.isDefaultLocation() ? "Y" : "N";
            break;
        case 5:
            // The int flag becomes a Boolean only when it equals 1, so 0 or 2 both show false.
            code =  lts.isUseForPurchReqCalculation()==1;
            break;
        default:
          code = null;
      }
      return code;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
       
       // No cell is editable; rows change only through the dialog.
       return false;
      
   }

    public void setValueAt(Object aValue, int row, int column) {
      LocationTypePerStockroom srs = (LocationTypePerStockroom) getObjectAt(row);
    }
  }

  protected void actionsAfterDelete() {

    try {
      // A saved stockroom reloads its rows from the server after a delete.
      if (getParentObject().getID() > 0) {

        List lts = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
            getAllLocationTypesStockroom(getParentObject().getID());
        populate(lts);
        
      }
      else {
      List lts = tableModel.getDataArray();
      Iterator it = lts.iterator();
      boolean hasDefault = false;
      LocationTypePerStockroom ltsT=null;
      while (it.hasNext()) {
         ltsT = (LocationTypePerStockroom) it.next();
        if ((ltsT.isDefaultLocation()))
          hasDefault = true;
      }
      //if no row is the default any more, the last one becomes the default
      if(!hasDefault)
        ltsT.setDefaultLocation(true);
      
      populate(lts);
      }

    }
    catch (Exception e) {
    }
  }

  /**
   * Dialog for adding or editing one location-type row, showing a JLocationTypeStockroom form.
   */
  public class LocationTypeStockroomDialog
      extends JDataEntryDialog {
    public LocationTypeStockroomDialog(DTODialogInfo dialogInfo,
                                       int accessLevel,
                                       IABSTableModel myModel) throws
        Exception {
      super(dialogInfo, accessLevel, myModel);
      setTitleForm(LocationTypesStockroomTable.this.res.getString("LocationType_per"));

    }

    protected JABSPresentationObject createPresentationObject() {
      return new JLocationTypeStockroom(getDialogInfo());
    }

    /**
     * Runs only after the inherited save succeeds; for a saved stockroom the rows are reloaded
     * from the server, load errors are ignored, and true is returned either way.
     */
    public boolean actionSave() {
      if (super.actionSave()) {
        if (LocationTypesStockroomTable.this.getParentID() > 0) {
          try {
            List lts = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
                getAllLocationTypesStockroom(getParentObject().getID());
            ( (LocationTypesStockroomTable) tablePanel).populate(lts);
          }

          catch (Exception e) {

          }

          return true;
        } else {
          LocationTypePerStockroom cLoc = (LocationTypePerStockroom)
              absPresentationObject.getCurrentObject();
          List lts = ( (LocationTypesStockroomTable) tablePanel).
              tableModel.getDataArray();
          int index = lts.indexOf(cLoc);
          Iterator it = lts.iterator();
          LocationTypePerStockroom ltsT=null;
          int ii =0;
          // When the saved row is the default, every other row loses its default flag; with three
          // rows and the saved one at index 1, rows 0 and 2 are cleared.
          if ((cLoc.isDefaultLocation())){
            
            while(it.hasNext()){
          	ltsT = (LocationTypePerStockroom) it.next();
            if(ii!=index){
          	ltsT.setDefaultLocation(false);
            }
            ii++;
          }
          }
          
          ( (LocationTypesStockroomTable) tablePanel).populate(lts);
          return true;
        }
      }
      return false;
    }
  }
  /**
   * Only a saved stockroom asks the server; rows of an unsaved one can always be deleted, and a
   * refusal shows a message and stops the delete.
   */
  protected boolean actionsBeforeDelete(Object obj) throws Exception {
      boolean ret = true;
      if (getParentObject().getID() > 0) {
          ret = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
              canDeleteStockRoomLocationType(getParentObject().getID(),
                                             ( (LocationTypePerStockroom) obj).
                                             getLocationType().getID());
          if (!ret) {
              JOptionPane.showMessageDialog(this,
                                            res.getString("msgThere_are_stillLocType"));
          }
      }
      return ret;

  }
  
}
