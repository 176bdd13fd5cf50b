/*
 * Shows the parent pick list's lines that are picked from stock, in a read-only ten-column grid
 * with a checkbox that hides completed lines. The parent must be a JPickList. populate takes that
 * form's pick list ID, loads the lines through the stock room manager and hands them to the model,
 * then reapplies the checkbox filter. The checkbox listener and populate both cast tableModel to
 * ABSPOActiveChildTableModel, so initTableModel must keep returning a model of that kind;
 * actionsAfterShowColumns does the first load.
 */
package obvatia.forms.garment;

import obvatia.bl.garment.PickList;
import obvatia.bl.garment.PickListLine;
import obvatia.models.garment.PickListOrderedItemsFromStockTableModel;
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
 * <p>Title: PickListOrderedItemsFromStockTable</p>
 *
 * <p>Description: PickListOrderedItemsFromStockTable</p>
 */

public class PickListOrderedItemsFromStockTable
    extends JABSTablePanel {
  private transient ABSResourceBundle res;
  /**
   * Toggles the model's show-only-active filter; it is built in createAddToolPanel and read again
   * after each load.
   */
  JCheckBox cbHideCompletedLines;
  /**
   * Cast to JPickList in populate, so only that form type may be passed in.
   */
  private JABSPresentationObject parentDataEntryForm;

  public PickListOrderedItemsFromStockTable(JABSPresentationObject
                                            parentDataEntryForm) {
    super(parentDataEntryForm.
          getDialogInfo(), false, 98);
    this.setParentPresentationObject(parentDataEntryForm);

    res = ABSResourceBundle.getBundle("PickList_Res");

    setTitle(res.getString("Ordered_Items"));
    // Lines are only viewed: the modify button is hidden and multi-row selection is enabled.
    btnModify.setVisible(false);
    this.table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    this.parentDataEntryForm = parentDataEntryForm;
  }

  /**
   * createAddToolPanel
   */
  protected void createAddToolPanel() {
    // Loads the bundle here too, so the checkbox label does not depend on the constructor having
    // run first.
    res = ABSResourceBundle.getBundle("PickList_Res");

    addToolPanel = new JPanel();
    cbHideCompletedLines = new JCheckBox(res.getString(
        "cbHide_Completed_Lines"));
    cbHideCompletedLines.addItemListener(new MyItemListener());
    // Checked by default so completed lines start hidden; the listener is already attached, so
    // this selection fires it.
    cbHideCompletedLines.setSelected(true);
    addToolPanel.add(cbHideCompletedLines);
  }

  private class MyItemListener
      implements ItemListener {

    /**
     * Refilters the rows already loaded on each toggle, with no server call.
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
    // Rows are loaded by populate, not through this method.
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
    return new PickListOrderedItemsFromStockTableModel();
  }

  /**
   * initTableColumnModel
   *
   * @return TableColumnModel
   */
  protected TableColumnModel initTableColumnModel() {
    // Ten columns, model indexes 0 to 9, each starting at 90 pixels wide.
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
        4, 90));

    tcm.addColumn(new TableColumn(
        5,
        90));

    tcm.addColumn(new TableColumn(
        6,
        90));

    tcm.addColumn(new TableColumn(
        7,
        90));

    tcm.addColumn(new TableColumn(
        8,
        90));

    tcm.addColumn(new TableColumn(
        9,
        90));

    return tcm;
  }

  /**
   * actionsAfterShowColumns
   */
  public void actionsAfterShowColumns() {
    // Null criteria make populate use the parent's current pick list.
    this.populate(null);

  }

  public void populate(SelectionCriteria sc) {
    ABSPOActiveChildTableModel poChildTM = (ABSPOActiveChildTableModel)tableModel;

    if (sc == null) {
      sc = new SelectionCriteria();
      PickList pl = ( (JPickList) parentDataEntryForm).pickList;
      // Without a pick list there is nothing to query, so the grid is left unchanged.
      if (pl == null) {
        return;
      }
      sc.addCondition("pickListId", SelectionCriteria.EQUAL,
                      Long.valueOf(pl.getID()),
                      SelectionCriteria.AND);
    }

    // Criteria passed in by a caller must carry a pickListId condition holding a Long.
    SelectionCriteria.ConditionObject co = sc.getConditionForField(
        "pickListId");

    try {
      // Passes true as the second argument, e.g. pick list 42 leads to
      // getPickListLinesItemsFromStock(42, true).
      List<PickListLine> pickList =
      ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
      getPickListLinesItemsFromStock( ( (Long) co.getValue()).longValue(), true);
      poChildTM.populate(pickList);
      // Reapplies the checkbox filter to the newly loaded rows.
      poChildTM.setShowOnlyActive(this.cbHideCompletedLines.isSelected(), false);
    }
    catch (Exception e) {
      // Errors are reported through ExceptionHandler, not rethrown.
      ExceptionHandler.handle(e);
    }
  }

  /**
   * Overridden with an empty body, so openDialog calls on this panel open no dialog.
   */
  protected void openDialog(int mode) throws
      Exception {

  }
}
