/*
 * Offers a pick list of DatabaseScript objects fetched from the application server, with a code
 * column and a description column supplied by the nested model. The createComboBox factories build
 * the model first, optionally fill it with every script by calling genericGetAll with no criteria,
 * and then wrap it in the box. Afterwards, refresh reloads the model filtered by usage, and
 * setModelData replaces its rows directly. The box and its model share one model instance, kept in
 * databaseScriptCmbModel.
 */
package obvatia.forms.database;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.database.DatabaseScript;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;

public class DatabaseScriptComboBox extends JABSComboBox {

  private DatabaseScriptComboModel databaseScriptCmbModel;

  /**
   * Private, so instances come only from createComboBox, which builds the model before it is
   * handed to super.
   */
  private DatabaseScriptComboBox(DTODialogInfo dialogInfo, DatabaseScriptComboModel databaseScriptCmbModel) {
    super(dialogInfo, databaseScriptCmbModel);
    this.databaseScriptCmbModel = databaseScriptCmbModel;
  }

  public static DatabaseScriptComboBox createComboBox(DTODialogInfo dialogInfo) {
    return createComboBox(dialogInfo, true);
  }

  public static DatabaseScriptComboBox createComboBox(DTODialogInfo dialogInfo, boolean populateOnCreate) {
    DatabaseScriptComboModel databaseScriptCmbModel = new DatabaseScriptComboModel();
    ArrayList dataArray = null;
    try {
      // With populateOnCreate false, dataArray stays null and is still passed to setDataArray,
      // leaving loading to a later refresh or setModelData.
      if (populateOnCreate) {
          dataArray = new ArrayList(ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericGetAll(null, DatabaseScript.class));
      }
      databaseScriptCmbModel.setDataArray(dataArray);
    } catch (Exception ex) {
      // A failed load skips setDataArray, but the box is still built and returned.
      ExceptionHandler.handle(ex);
    }
    return new DatabaseScriptComboBox(dialogInfo, databaseScriptCmbModel);
  }
  
  public void refresh(int usage, boolean active) {
    try {
      SelectionCriteria sc = new SelectionCriteria();
      sc.addCondition("usage", SelectionCriteria.EQUAL, usage, SelectionCriteria.AND);
      // The active condition is added only when active is true, so passing false returns active
      // and inactive scripts alike, not only inactive ones.
      if (active) {
        sc.addCondition("active", SelectionCriteria.EQUAL, active, SelectionCriteria.AND);
      }
      databaseScriptCmbModel.setDataArray(new ArrayList(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, DatabaseScript.class))); 
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
      // Rows are cleared after a failed reload so scripts from the previous filter are no longer
      // offered.
      databaseScriptCmbModel.removeAllRows();
    }
  }
  public void setModelData(ArrayList data) {
      databaseScriptCmbModel.setDataArray(data);
  }

  static class DatabaseScriptComboModel extends ABSPOTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("DatabaseScripts_Res");

    public DatabaseScriptComboModel() {
    }

    @Override
    public int getColumnCount() {
      return 2;
    }

    @Override
    public String getColumnName(int col) {
      switch (col) {
        case 0:
          return res.getString("lblCode_Text");
        case 1:
          return res.getString("lblDescription_Text");
        default:
          return null;
      }
    }

    @Override
    public Object getValueAt(int row, int col) {
      PersistentObject objectAt = (PersistentObject) getObjectAt(row);
      // For the placeholder row held in the inherited nullValue, every column shows empty.
      if (objectAt.equals(nullValue)) {
        return null;
      }
      switch (col) {
        case 0:
          return ((DatabaseScript) getObjectAt(row)).getCode();
        case 1:
          return ((DatabaseScript) getObjectAt(row)).getDescription();
        default:
          return null;
      }
    }

  }
}
