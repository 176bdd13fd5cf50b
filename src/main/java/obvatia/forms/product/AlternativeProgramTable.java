/*
 * Lists the alternative washing processes of a parent WashingProcess in a read-only grid with two
 * columns, code and description. Rows never come from or go to the database: getCollection returns
 * null, deleteRecord does nothing, and populate fills the grid from the parent object's list.
 * Inserts and updates fire a tableModel property change, and so do deletes while database deletion
 * is off, so listeners on this panel learn of the change.
 */
package obvatia.forms.product;

import obvatia.bl.IPOChild;
import obvatia.bl.product.WashingProcess;
import obvatia.bl.product.WashingProcessAlternative;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AlternativeProgramTable extends JABSTablePanel {

  ABSResourceBundle res = ABSResourceBundle.getBundle("WashingProcess_Res");

  public AlternativeProgramTable(JABSPresentationObject parentDataEntryForm) {
    super(parentDataEntryForm.getDialogInfo(), false, 101);
    setAccessLevel(parentDataEntryForm.getAccessLevel());
    // Removed rows stay removed only in the model; the DELETE branch of tableChanged fires only
    // while this flag is false.
    setDelFromDatabase(false);
    setParentPresentationObject(parentDataEntryForm);
    setTitle(res.getString("titleAlternative_Wash_Processes"));
  }

 // create an instance of the data entry dialog
 // when creating an new item from the parent view panel
  protected DataEntryFormIC createDataEntryDialog() throws Exception {
    // The dialog receives this panel itself rather than its table model.
    return new AvailableAltWashingProcess(getDialogInfo(), getAccessLevel(), this);
  }

  public void deleteRecord(long id) throws Exception {
   //do not delete anything from database
  }

  protected IABSTableModel initTableModel() {
      return new AlternativeWashingProgramModel();
   }

    protected TableColumnModel initTableColumnModel() {
      TableColumnModel tcm = new DefaultTableColumnModel();
      // Column 0 (code) starts 80 pixels wide and column 1 (description) starts 250 pixels wide.
      tcm.addColumn(new TableColumn(0, 80));
      tcm.addColumn(new TableColumn(1, 250));
      return tcm;
    }

  public void populate(List<WashingProcessAlternative> list) {
    // The model built in initTableModel is an ABSPOChildTableModel, so this cast holds unless that
    // method is overridden.
    ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
    poChildTM.populate(list);
  }

  public void tableChanged(TableModelEvent e) {
    super.tableChanged(e);
    if(e.getType() == TableModelEvent.INSERT || e.getType() == TableModelEvent.UPDATE ) {
      // The old and new values always differ, so PropertyChangeSupport delivers the event instead
      // of dropping it as unchanged.
      firePropertyChange("tableModel", true, false);
    }
    // With the constructor's setting this is true for every delete, so removals also fire the
    // property change.
    if(e.getType() == TableModelEvent.DELETE && !isDelFromDatabase()) {
      firePropertyChange("tableModel", true, false);
    }
  }
  //disable selecting from db
  @Override
  public Collection getCollection(SelectionCriteria conditions) throws Exception {
    return null;
  }

  public void actionRefreshGrid() {
    // If actionsBeforeRefresh returns false, the reload and the after-refresh step are both
    // skipped.
    if(!actionsBeforeRefresh()) return;
    // The parent object must be a WashingProcess; the grid is refilled from its current list of
    // alternatives.
    populate(((WashingProcess) getParentObject()).getAllAlternativeWashingProcess());
    actionsAfterRefresh();
  }

  public List getDataArray() {
    return tableModel.getDataArray();
  }

  public class AlternativeWashingProgramModel extends ABSPOChildTableModel {

    public int getColumnCount() {
      return 2;
    }

    public String getColumnName(int col) {
      // The outer res field is not final, so the bundle is loaded again if that field is null.
      if (AlternativeProgramTable.this.res == null) AlternativeProgramTable.this.res = ABSResourceBundle.getBundle("WashingProcess_Res");
      String name;
      switch (col) {
        case 0: name = AlternativeProgramTable.this.res.getString("lblCode");
          break;
        case 1: name = AlternativeProgramTable.this.res.getString("lblDescription");
          break;
        // Column indexes other than 0 and 1 get a null header.
        default: name = null;
          break;
      }
      return name;
    }

    public Class<String> getColumnClass(int col) {
      Class columnClass;
      switch (col) {
        case 0: columnClass = java.lang.String.class;
          break;
        case 1: columnClass = java.lang.String.class;
          break;
        default: columnClass = null;
          break;
      }
      return columnClass;
    }

    protected Object getValueAtColumn(IPOChild poChild, int col) {
      WashingProcessAlternative wpa = (WashingProcessAlternative)poChild;
      String value;
      switch (col) {
        case 0: value = wpa.getAlternativeWashingProcess().getCode();
          break;
        // Shows the description in the current application language, or an empty string when the
        // alternative process has none in that language.
        case 1: value = wpa.getAlternativeWashingProcess().getDescription(ABSSettings.getCurrentLanguage()) != null ? wpa.getAlternativeWashingProcess().getDescription(ABSSettings.getCurrentLanguage()).getDescription():"";
          break;
        default: value = null;
          break;
      }
      return value;
    }

    //disable cell editor
    public boolean isCellEditable(int row, int col) {
      return false;
    }
  }

}
