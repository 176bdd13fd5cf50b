/*
 * Shows the contract PO numbers linked to one invoice in a grid and lets the user choose a
 * replacement PO for each row from a combo box. populateGrid asks the application server's
 * contract manager for the rows, loads them into the model, selects the first row and installs the
 * combo editor on the new-PO column. Each edit builds a fresh combo holding only that row's
 * available POs. Any property change on that combo re-decides whether the parent dialog's OK
 * button is enabled. getChangedPOs then gathers every row that has a replacement chosen.
 */
package obvatia.forms.billing;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.dto.contract.DTOContractPONumber;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChangePurchaseOrderTable extends JABSTablePanel {

  private static final Logger  logger = LogManager.getLogger();

  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");


  /** number of decimals used in rendering currency values */
  private int decimals;

  /**
   * Parent form containing this grid
   */
  ChangePurchaseOrderDialog parentDialog;


  /**
   * Create a table containing the PO numbers
   *
   * @param parentDialog the dialog hosting this grid
   */
  public ChangePurchaseOrderTable(ChangePurchaseOrderDialog parentDialog) {
    super(parentDialog.getDialogInfo(), true, 3072, false);
    this.parentDialog = parentDialog;
    this.setTitle(res.getString("titlePONumbers"));

    // The counter shows zero until the first refresh or populateGrid call runs refreshCounter.
    lblCounter.setText(res.getString("lblCount") + " : 0");
  }

  @Override
  public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
    return null;
  }

  /**
   * Refresh the grid
   */
  @Override
  public void actionRefreshGrid() {

    // When actionsBeforeRefresh vetoes the refresh, actionsAfterRefresh is skipped too, so the row
    // counter keeps its old value.
    if (!actionsBeforeRefresh()) {
      return;
    }
    // The invoice header comes from the containing dialog, and populateGrid refetches every row
    // for it.
    populateGrid(((ChangePurchaseOrderDialog) getParent()).getInvoiceHeader());
    actionsAfterRefresh();
  }

  /**
   * Update the row count
   */
  @Override
  public void actionsAfterRefresh() {
    super.actionsAfterRefresh();
    refreshCounter();
  }

  /**
   * Update the rowcounter
   */
  public void refreshCounter() {
    // This counts rows in the model, not rows visible in the view.
    lblCounter.setText(res.getString("lblCount") + " : " + tableModel.getRowCount());
  }

  @Override
  protected DataEntryFormIC createDataEntryDialog() throws Exception {
    return null;
  }

  @Override
  public void deleteRecord(long id) throws Exception {
  }

  @Override
  protected IABSTableModel initTableModel() {
    return new ChangePurchaseOrderTableModel();
  }

  @Override
  protected TableColumnModel initTableColumnModel() {

    // Columns are added by model index 0 to 3 with preferred pixel widths. Column 0 holds the PO
    // id, which the model marks as not shown.
    TableColumnModel tcm = new DefaultTableColumnModel();

    tcm.addColumn(new TableColumn(0, 10));

    tcm.addColumn(new TableColumn(1, 180));

    tcm.addColumn(new TableColumn(2, 90));

    tcm.addColumn(new TableColumn(3, 180));

    return tcm;
  }

  /**
   * Renderer used for formatting currency columns
   */
  class AmountCellRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int col) {

      // Alignment is set before the null check, so empty cells are right-aligned as well.
      setHorizontalAlignment(SwingConstants.RIGHT);

      // A null amount renders as an empty cell, and the tooltip is cleared so an earlier cell's
      // tooltip is not carried over by this shared renderer.
      if (value == null) {
        Component comp = super.getTableCellRendererComponent(table, "", isSelected, hasFocus,
            row, col);
        setToolTipText(null);
        return comp;
      }

      Double amount = (Double) value;

      // A new format is built on every paint in the default locale. Minimum and maximum fraction
      // digits are equal, so with decimals = 2 the value 1234.5 shows as 1,234.50 in an English
      // locale.
      NumberFormat numberFormat = NumberFormat.getInstance();
      numberFormat.setMaximumFractionDigits(decimals);
      numberFormat.setMinimumFractionDigits(decimals);
      return super.getTableCellRendererComponent(
          table, numberFormat.format(amount.doubleValue()),
          isSelected, hasFocus, row, col);
    }
  }

  /**
   * Set the number of decimals for the currency columns
   *
   * @param decimals
   */
  protected void setAmountDecimals(int decimals) {
    // The renderer reads the decimals field at paint time, so a later call changes the formatting
    // of every cell in the column.
    this.decimals = decimals;
    table.setCellRenderer(ChangePurchaseOrderTableModel.INVOICED_VALUE_INDEX,
        new AmountCellRenderer());
  }

  @SuppressWarnings("serial")
  public class NewPONumberComboBoxRenderer extends DefaultCellEditor {

    public NewPONumberComboBoxRenderer() {
      // The empty combo passed here is only a placeholder. getTableCellEditorComponent swaps in a
      // per-row combo and a new delegate on each edit.
      super(new JComboBox<DTOContractPONumber>());
    }

    @Override
    public boolean isCellEditable(EventObject anEvent) {
      // Before the first edit this uses the delegate DefaultCellEditor built for the placeholder
      // combo. Afterwards it uses the one installed in getTableCellEditorComponent.
      return delegate.isCellEditable(anEvent);
    }

    @Override
    @SuppressWarnings("unchecked")
    //Suppress unchecked cast.
    public Component getTableCellEditorComponent(
        JTable table,
        Object value,
        boolean isSelected,
        int row,
        int column) {

      // The view row is converted to a model row so that a sorted grid still reads the available
      // PO list of the right DTO.
      int effectiveRow = getTable().convertViewRowToModelRow(row);
      ArrayList<DTOContractPONumber> list =
          ((DTOContractPONumber) getTableModel().getObjectAt(effectiveRow)).getAvailablePONumbersList();
      final JABSComboBox cmbField = ChangePurchaseOrderTableModel.createNewPONumberComboBox(
          getDialogInfo(), list);
      cmbField.setSelectedItem(value);
      // Replacing editorComponent makes DefaultCellEditor's own methods work on this new combo
      // instead of the placeholder.
      editorComponent = cmbField;
      cmbField.setBorder(UIManager.getBorder("ABSDefaultCellEditor.border"));
      cmbField.putClientProperty("JComboBox.lightweightKeyboardNavigation", "Lightweight");
      cmbField.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);

      // The delegate is rebuilt around this combo. getCellEditorValue returns the selected
      // DTOContractPONumber itself, which the model's setValueAt casts and stores.
      delegate =
          new EditorDelegate() {
            @Override
            public void setValue(Object value) {
              try {
                cmbField.setSelectedItem(value);
              } catch (Exception ex) {
                logger.error("", ex);
              }
            }

            @Override
            public Object getCellEditorValue() {
              return cmbField.getSelectedItem();
            }

            @Override
            public boolean isCellEditable(EventObject anEvent) {
              if (anEvent instanceof MouseEvent) {
                // A mouse edit starts only after clickCountToStart clicks. Any other event, such
                // as typing, starts editing at once.
                return ((MouseEvent) anEvent).getClickCount() >= clickCountToStart;
              }
              return true;
            }
          };

      // As an action listener, the delegate stops cell editing when the user picks an item, so the
      // choice is committed to the model right away.
      cmbField.addActionListener(delegate);


      // Every property change of the combo, not only a selection, re-evaluates the OK button.
      cmbField.addPropertyChangeListener((PropertyChangeEvent ev) -> enableParentButton(ev));
      return cmbField;
    }
  }

  @Override
  protected void configureTable() {
    // A new editor is installed on each call, and populateGrid calls this after every reload.
    TableColumn newPONumberTc = table.getDataModelColumn(ChangePurchaseOrderTableModel.NEW_PO_NUMBER_INDEX);
    newPONumberTc.setCellEditor(new NewPONumberComboBoxRenderer());
  }

  @Override
  public boolean actionDestroy() {
    return actionDestroy(false);
  }

  private void enableParentButton(PropertyChangeEvent ev) {
    JABSComboBox sourceCombo = (JABSComboBox) ev.getSource();
    // OK is enabled when this combo has a selection. With no selection, it stays enabled only if
    // some row already carries a new PO. For example, if one row has a replacement and the current
    // combo is empty, getChangedPOs is non-null and OK stays on.
    boolean enableButton = sourceCombo.getSelectedItem() != null;
    if(sourceCombo.getSelectedItem() == null){
      enableButton = getChangedPOs() != null;
    }
    parentDialog.enableBtnOk(enableButton);
  }

  public void populateGrid(InvoiceHeader invoiceHeader) {
    try {

      // The server is given the invoice id, the customer id, the invoice number and the invoice
      // date as a long.
      List<DTOContractPONumber> linkedContractPOs =
          ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
              getAllCPOsLinkedToInvoiceIncludingBlank(invoiceHeader.getID(),
                  invoiceHeader.getCustomer().getID(),
                  invoiceHeader.getInvoiceNumber(),
                  ABSDateUtils.fromDateToLong(invoiceHeader.getInvoiceDate()));

      // The wait cursor appears only after the server call returns. The finally block restores it
      // even when loading fails.
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // An open editor is cancelled before the data is replaced so that it cannot write into a row
      // from the old data.
      cancelEditing();
      getTableModel().setDataArray(linkedContractPOs);

      // When data is present, the row shown first in the view is selected.
      if (!getTableModel().getDataArray().isEmpty()) {
        setSelectedModelIndex(getTable().convertViewRowToModelRow(0));
      }
      configureTable();
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    } finally {
      // The counter is refreshed even after an exception, so it always matches whatever the model
      // holds.
      refreshCounter();
      setCursor(Cursor.getDefaultCursor());
    }
  }

  public HashMap<DTOContractPONumber,
      DTOContractPONumber> getChangedPOs() {
    // The result stays null rather than empty when no row has a replacement, and
    // enableParentButton relies on that null.
    HashMap<DTOContractPONumber,
        DTOContractPONumber> changedPOlist = null;

    int lines = getTableModel().getRowCount();
    for (int row = 0; row < lines; row++) {
      int effectiveRow = getTable().convertViewRowToModelRow(row);
      DTOContractPONumber contractPO =
          (DTOContractPONumber) getTableModel().getObjectAt(effectiveRow);
      DTOContractPONumber newContractPurchaseOrder = contractPO.getNewPONumber();
      if (newContractPurchaseOrder != null) {
        if (changedPOlist == null) {
          changedPOlist = new HashMap<>();
        }
        // Each key is the row's original PO DTO and each value is the replacement chosen for it.
        changedPOlist.put(contractPO, newContractPurchaseOrder);
      }
    }
    return changedPOlist;
  }
}
