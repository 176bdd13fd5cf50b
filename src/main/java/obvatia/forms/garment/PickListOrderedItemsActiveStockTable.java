/*
 * Shows the lines of the parent pick list that are served from active stock, in a read-only
 * seven-column grid with a checkbox that hides completed lines. The parent must be a JPickList.
 * populate reads that form's pickList, builds a pickListId condition and fetches the lines through
 * the stock room manager. It then loads them into the model and reapplies the checkbox filter.
 * Both the checkbox listener and populate cast tableModel to ABSPOActiveChildTableModel, so
 * initTableModel must keep returning a model of that kind; actionsAfterShowColumns does the first
 * load.
 */
package obvatia.forms.garment;

import obvatia.bl.garment.PickListLineAS;
import obvatia.models.garment.PickListOrderedItemsActiveStockTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * <p>Title: PickListOrderedItemsActiveStockTable</p>
 *
 * <p>Description: PickListOrderedItemsActiveStockTable</p>
 */

public class PickListOrderedItemsActiveStockTable
    extends JABSTablePanel {
  /**
   * Resource bundle for the title and checkbox label; transient, so it is not serialized with the
   * panel.
   */
  private transient ABSResourceBundle res;

  /**
   * Checkbox whose state drives the model's show-only-active filter; it is created in
   * createAddToolPanel and read again after every load.
   */
  JCheckBox cbHideCompletedLines;
  /**
   * Must be a JPickList at runtime, because populate casts it to read the current pick list.
   */
  JABSPresentationObject parentDataEntryForm;

  /**
   * PickListOrderedItemsActiveStockTable
   *
   * @param parentDataEntryForm JABSPresentationObject
   */
  public PickListOrderedItemsActiveStockTable(JABSPresentationObject
                                              parentDataEntryForm) {
    super(parentDataEntryForm.
          getDialogInfo(), false, 98);
    this.setParentPresentationObject(parentDataEntryForm);

    res = ABSResourceBundle.getBundle("PickList_Res");

    setTitle(res.getString("Ordered_Items"));
    // Rows are only viewed here, so the modify button is hidden, and several rows may be selected
    // at once.
    btnModify.setVisible(false);
    this.table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    this.parentDataEntryForm = parentDataEntryForm;
  }

  /**
   * createAddToolPanel
   */
  protected void createAddToolPanel() {
    // Loads the bundle here as well, so the checkbox label does not rely on the constructor having
    // set res first.
    res = ABSResourceBundle.getBundle("PickList_Res");

    addToolPanel = new JPanel();
    cbHideCompletedLines = new JCheckBox(res.getString(
        "cbHide_Completed_Lines"));
    cbHideCompletedLines.addItemListener(new MyItemListener());
    // Starts checked, so completed lines are hidden by default; the listener is already attached,
    // so this selection also fires it.
    cbHideCompletedLines.setSelected(true);
    addToolPanel.add(cbHideCompletedLines);
  }

  private class MyItemListener
      implements ItemListener {

    /**
     * Applies the checkbox state to the model's filter on each toggle, working on rows already
     * loaded without calling the server.
     */
    public void itemStateChanged(ItemEvent ie) {
      ( (ABSPOActiveChildTableModel) tableModel).setShowOnlyActive(cbHideCompletedLines.
          isSelected());
    }
  }

  /**
   * deleteRecord
   *
   * @param id long
   */
  public void deleteRecord(long id) throws
      Exception {
  }

  /**
   * getCollection
   *
   * @param sc SelectionCriteria
   * @return Collection
   */
  public Collection getCollection(SelectionCriteria sc) throws
      Exception {
    // No collection is fetched here; rows come only from populate.
    return null;
  }

  /**
   * Not in use
   *
   * @return DataEntryFormIC
   */
  protected DataEntryFormIC createDataEntryDialog() throws
      Exception {
    return null;
  }

  /**
   * initTableModel
   *
   * @return IABSTableModel
   */
  protected IABSTableModel initTableModel() {
    return new PickListOrderedItemsActiveStockTableModel();
  }

  /**
   * initTableColumnModel
   *
   * @return TableColumnModel
   */
  protected TableColumnModel initTableColumnModel() {
    // Seven columns, model indexes 0 to 6, each starting at 90 pixels wide.
    TableColumnModel tcm = new DefaultTableColumnModel();
    tcm.addColumn(new TableColumn(
        0,
        90));
    tcm.addColumn(new TableColumn(
        1,
        90));
    tcm.addColumn(new TableColumn(
        2,
        90));
    tcm.addColumn(new TableColumn(
        3,
        90));
    tcm.addColumn(new TableColumn(
        4,
        90));
    tcm.addColumn(new TableColumn(
        5,
        90));
    tcm.addColumn(new TableColumn(
        6,
        90));
    return tcm;

  }

  /**
   * actionsAfterShowColumns
   */
  public void actionsAfterShowColumns() {
    // Passing null makes populate build its criteria from the parent's current pick list.
    this.populate(null);

  }

  /**
   * populate
   *
   * @param sc SelectionCriteria
   */
  public void populate(SelectionCriteria sc) {
    ABSPOActiveChildTableModel poChildTM = (ABSPOActiveChildTableModel)tableModel;

    // With no criteria given, filter on the parent's pick list ID; if the parent has no pick list
    // yet, no condition is added, co below is null and nothing is loaded.
    if (sc == null) {
      sc = new SelectionCriteria();
      if (( (JPickList) parentDataEntryForm).pickList != null) {
        sc.addCondition("pickListId", SelectionCriteria.EQUAL,
                        Long.valueOf(( (JPickList) parentDataEntryForm).
                                     pickList.getID()),
                        SelectionCriteria.AND);
      }
    }
    SelectionCriteria.ConditionObject co = sc.getConditionForField(
        "pickListId");

    try {
      if (co != null) {
        // Fetches the active stock lines for the ID held in the condition, e.g. pick list 42 leads
        // to getPickListLinesItemsActiveStock(42).
        List<PickListLineAS> pickList = ProxyAppServer.getInstance().
            getStockRoomMgr(this.getDialogInfo()).
            getPickListLinesItemsActiveStock(( (Long) co.
                                               getValue()).
                                             longValue());
        poChildTM.populate(pickList);
        // Reapplies the checkbox filter to the freshly loaded rows.
        poChildTM.setShowOnlyActive(cbHideCompletedLines.isSelected(), false);
      }
    }
    catch (Exception e) {
      // Failures in the fetch or load are reported through ExceptionHandler rather than thrown to
      // the caller.
      ExceptionHandler.handle(e);
    }

  }
}
