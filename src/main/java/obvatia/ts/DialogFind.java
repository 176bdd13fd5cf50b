/*
 * Shows a modal dialog that lists rows from a table model supplied by a subclass, and lets the
 * user page through them, step through them, sort them, search them and pick one. Subclasses
 * supply the table model, the column model and the data query. The constructor builds a header,
 * the table and a toolbar whose buttons are chosen by the bit flags in configuration. Selection,
 * scroll-bar and keypad events come back into this class as listener callbacks. These callbacks
 * enable or disable the toolbar actions and, with the find option, move the search and sort
 * column. populate merges the criteria with additionalSC, reloads the model and re-sorts it;
 * choosing a row hides the dialog and passes the model object of the selected row to the
 * registered SelectedItemListeners.
 */
package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.table.ABSTableSorter;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.weighing.SoilWeighingTicketTable;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

/**
 * The dialog registers itself as its own list-selection, keypad change and scroll-bar listener, so
 * the three callbacks below keep the toolbar state in step with the table.
 */
public abstract class DialogFind extends JABSDialog
implements ListSelectionListener,ChangeListener,AdjustmentListener{

  /**
   * Each option is a distinct power of two, so options combine with | and are tested with &
   * against configuration; for example (FULL_OPTIONS & OPT_FIND) is 0x10, which is non-zero, so
   * the find keypad is built.
   */
  public final static int OPT_PAGEUP  = 0x01;
  public final static int OPT_PAGEDOWN = 0x02;
  public final static int OPT_UP = 0x04;
  public final static int OPT_DOWN = 0x08;
  public final static int OPT_FIND = 0x10;
  public final static int OPT_CANCEL = 0x20;
  public final static int OPT_SELECT = 0x40;
  public final static int OPT_SORT = 0x80;
  public final static int OPT_CLOSE = 0x100;
  public final static int OPT_AVAILABILITY = 0x200;

  /**
   * Adds up to 0xFF: the first eight options, without close or availability.
   */
  public final static int FULL_OPTIONS = OPT_PAGEUP | OPT_PAGEDOWN |
      OPT_UP | OPT_DOWN | OPT_FIND |
      OPT_CANCEL | OPT_SELECT | OPT_SORT;

  /**
   * The same set as FULL_OPTIONS minus OPT_FIND (0xEF), so neither the keypad nor searchAllowed is
   * created.
   */
  public final static int NOSEARCH_OPTIONS = OPT_PAGEUP | OPT_PAGEDOWN |
      OPT_UP | OPT_DOWN |
      OPT_CANCEL | OPT_SELECT | OPT_SORT;

// ********************     CUSTOM OPTIONS     *********************

  public final static int CONFIG_1 = OPT_PAGEUP | OPT_PAGEDOWN |
      OPT_SORT | OPT_CLOSE;
  /**
   * Holds exactly the same bits as NOSEARCH_OPTIONS.
   */
  public final static int CONFIG_2 = OPT_PAGEUP | OPT_PAGEDOWN |
      OPT_UP | OPT_DOWN |
      OPT_CANCEL | OPT_SELECT | OPT_SORT;
  /**
   * Has no OPT_SORT, so actionSort stays null and populate skips its re-sort.
   */
  public final static int CONFIG_3 = OPT_PAGEUP | OPT_UP |OPT_DOWN| OPT_PAGEDOWN |
      OPT_CANCEL|OPT_SELECT;
  public final static int CONFIG_4 = OPT_PAGEUP | OPT_PAGEDOWN |
      OPT_CLOSE;
  /**
   * Has no cancel, select or close option, so the toolbar offers only navigation.
   */
  public final static int CONFIG_5 = OPT_PAGEUP | OPT_PAGEDOWN |
      OPT_UP | OPT_DOWN;

  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");

  /**
   * Read by jbInit, the toolbar and keypad builders, setVisible and the listeners, so the
   * constructor stores it before building anything.
   */
  protected int configuration = 0;

  // Title label
  private JABSFaddingLabel titleLabel;

  // Toolbar buttons
  protected ButtonTS btnPageUp = null;
  protected ButtonTS btnUp = null;
  protected ButtonTS btnDown = null;
  protected ButtonTS btnPageDown = null;
  protected ButtonTS btnFind = null;
  protected ButtonTS btnCancel = null;
  protected ButtonTS btnSelect = null;
  protected ButtonTS btnSort = null;
  protected ButtonTS btnClose = null;
  protected ButtonTS btnAvailability = null;
  // AbstractActions

  protected ActionTS actionPageUp = null;
  protected ActionTS actionUp = null;
  protected ActionTS actionDown = null;
  protected ActionTS actionPageDown = null;
  protected ActionTS actionFind = null;
  protected ActionTS actionCancel = null;
  protected ActionTS actionSelect = null;
  protected ActionSort actionSort = null;
  protected ActionTS actionClose = null;
  protected ActionTS actionAvailability = null;

  // Objects Table,Tablemodel, keypad(search)
  protected TableTS table;
  protected transient IABSTableModel tableModel;
  protected transient TableColumnModel tableColumnModel;
  protected KeypadAlfanumeric keypad;

  /**
   * Non-null only with OPT_FIND; indexed by view column and sized to the table's column count at
   * construction.
   */
  protected boolean[] searchAllowed;
  /**
   * -1 means no search column is chosen yet; sort then falls back to column 0 and keeps it.
   */
  protected int searchViewIndex = -1;
  private String titleDialog;
  private String titleParent;

  /**
   * Holds SelectedItemListener objects; addSelectedItemListener rejects duplicates.
   */
  protected transient ArrayList selectedItemListeners = new ArrayList();

  /**
   * Appended to every criteria passed through populate, including the one built by the find
   * action.
   */
  protected SelectionCriteria additionalSC = null;

  // Constructors
  public DialogFind(DTODialogInfo dialogInfo, Frame f) {
    // Uses FULL_OPTIONS, so this form has the keypad and the sort button.
    this(dialogInfo, f, FULL_OPTIONS);
  }

  public DialogFind(DTODialogInfo dialogInfo, Frame f, int configuration) {
    super(dialogInfo, f);
    titleDialog = res.getString("Find");
    titleParent=res.getString("Test1");
    // Stored before jbInit because createPanelToolbar and createInnerPanel branch on these bits.
    this.configuration = configuration;
    // Both models must exist before jbInit, since createInnerPanel builds the TableTS from them.
    // These abstract hooks run before any field initializers of the subclass.
    tableModel = createTableModel();
    tableColumnModel = createTableColumnModel();
    jbInit();
    // The title from the parent frame replaces the one read from the bundle; the label still shows
    // titleDialog.
    if (f != null) {
      setTitleParent(f.getTitle());
      setTitle(f.getTitle());
    }
    // Both the row and the column selection models notify valueChanged, so clicking another cell
    // in the same row still moves the search column.
    table.getSelectionModel().addListSelectionListener(this);
    table.getColumnModel().getSelectionModel().addListSelectionListener(this);
    // Every column starts as not searchable; setSearchAllowed turns single columns on.
    if ( (configuration & OPT_FIND) != 0) {
      searchAllowed = new boolean[table.getColumnCount()];
      for (int i = 0; i < searchAllowed.length; i++) {
        searchAllowed[i] = false;
      }
    }
    setDefaultCloseOperation(JABSDialog.DISPOSE_ON_CLOSE);
    pack();
    // Keeps the packed layout but forces the final size to 800 by 600.
    setSize(800, getHeight());
    setSize(getWidth(), 600);
    // The first sort is ascending, which matches the starting direction of ActionSort.
    sort(true);
    setModal(true);
    setLocationRelativeTo(f);
  }

  public void clearTable(){
    // Passes null to the model as the new data array.
    this.tableModel.setDataArray(null);
  }

  public void setVisible(boolean visible){
    // With find enabled, showing the dialog selects the first searchable column; the found flag
    // stops the loop there, and the column selection then fires valueChanged, which sets the
    // keypad and sort column.
    if (visible && ( (configuration & OPT_FIND) != 0)) {
      boolean found = false;
      for (int i = 0; i < searchAllowed.length && !found; i++) {
        if (searchAllowed[i]) {
          table.setColumnSelectionInterval(i, i);
          found = true;
        }
      }
    }
    super.setVisible(visible);
  }
  public void setAdditionalSC(SelectionCriteria additionalSC) {
    this.additionalSC = additionalSC;
  }

  public void setDefaultSortColumn(int defaultSortColumn) {
  }

  /**
   * Counts rows in the model behind the sorter.
   */
  public int getNumberOfOptions(){
    return tableModel.getRowCount();
  }

  public Object getFirstOption(){
    if (tableModel.getRowCount() == 0){
      return null;
    }else{
      // Reads model row 0 with no view-to-model conversion, so after a sort this need not be the
      // top row shown.
      return tableModel.getObjectAt(0);
    }
  }

  public void addSelectedItemListener(SelectedItemListener sil) {
    // indexOf compares with equals, so an equal listener is stored only once.
    if ( selectedItemListeners.indexOf(sil) == -1) {
      selectedItemListeners.add(sil);
    }
  }

  public void removeSelectedItemListener(SelectedItemListener sil) {
    selectedItemListeners.remove(sil);
  }

  public void fireSelectedItemListeners() {
    // The selected view row is converted to a model row because the sorter reorders the view;
    // listeners are then called in the order they were added.
    int row = table.convertViewRowToModelRow(table.getSelectedRow());
    SelectedItemEvent sie = new SelectedItemEvent(this,
                                                  tableModel.getObjectAt(row));
    Iterator it = selectedItemListeners.iterator();
    while (it.hasNext()) {
      SelectedItemListener sil = (SelectedItemListener) it.next();
      sil.itemSelected(sie);
    }
  }

  public void setTitleDialog(String titleDialog) {
    this.titleDialog = titleDialog;
    setTitleLabelText();
  }

  public void setTitleParent(String titleParent) {
    this.titleParent = titleParent;
    setTitleLabelText();
  }

  /**
   * Only titleDialog is written into the label; titleParent is stored but not shown there.
   */
  private void setTitleLabelText() {
    titleLabel.setText(titleDialog);
  }

  /**
   * Any exception thrown here is caught by populate and reported in a dialog.
   */
  protected abstract List getDataArrayForSelection(SelectionCriteria sc) throws
      Exception;

  /**
   * Skips events while the thumb is being dragged. Example: minimum 0, maximum 1000, visible 200,
   * value 800 enables page up (800 > 0) and disables page down (800 + 200 is not below 1000).
   */
  public void adjustmentValueChanged(AdjustmentEvent e) {
    JScrollBar sb = (JScrollBar) e.getSource();
    if (sb.getValueIsAdjusting()) {
      return;
    }
    actionPageUp.setEnabled(sb.getValue() > sb.getMinimum());
    actionPageDown.setEnabled(sb.getValue() + sb.getVisibleAmount() <
                              sb.getMaximum());
  }

  public void stateChanged(ChangeEvent e) {
    if ( (configuration & OPT_FIND) != 0) {
      // The keypad reports through this callback, so the find button follows
      // keypad.isSearchEnabled.
      actionFind.setEnabled(keypad.isSearchEnabled());
    }
  }

  public void valueChanged(ListSelectionEvent e) {
    // Only the final event of a selection change is handled.
    if (e.getValueIsAdjusting()) {
      return;
    }
    // Example with 5 rows: at row 4 down is disabled (4 < 4 fails); with no selection (-1) up and
    // select are disabled and down is enabled.
    int selRow = table.getSelectedRow();
    if (actionUp != null) {
      actionUp.setEnabled(selRow > 0);
    }
    if (actionDown != null) {
      actionDown.setEnabled(selRow < tableModel.getRowCount() - 1);
    }
    if (actionSelect != null) {
      actionSelect.setEnabled(selRow >= 0 && selRow < tableModel.getRowCount());
    }
    if (actionAvailability != null){
      actionAvailability.setEnabled(tableModel.getRowCount() > 0);
    }
    // Selecting a table cell changes the search column; only when the
    // find option is present
    if ( (configuration & OPT_FIND) != 0) {
      int viewIndex = table.getSelectedColumn();
      // A column not marked in searchAllowed leaves the current search column unchanged.
      if (viewIndex != -1 && searchAllowed[viewIndex]) {
        searchViewIndex = viewIndex;
        keypad.setSearchOnName(createSearchColumn());

        // Set the sorting to the searched column
        int colIndex = table.convertColumnIndexToModel(searchViewIndex);
        ABSTableSorter tableSorter = (ABSTableSorter) table.getModel();
        tableSorter.addSortingColumn(colIndex, actionSort.isAsc(), false);
      }
    }
  }

  /**
   * Re-sorts on searchViewIndex and keeps the same record selected. The selected row is saved as a
   * model index before sorting and mapped back afterwards. Example: view row 2 is model row 7, and
   * after the sort model row 7 may be reselected at view row 0.
   */
  public void sort(boolean asc) {
    if (searchViewIndex == -1){
      searchViewIndex = 0;
    }
    int rowIndex = table.getSelectedRow();
    if (rowIndex != -1) {
      rowIndex = table.convertViewRowToModelRow(rowIndex);
    }
    int colIndex = table.convertColumnIndexToModel(searchViewIndex);
    ABSTableSorter tableSorter = (ABSTableSorter) table.getModel();
    tableSorter.addSortingColumn(colIndex, asc, false);
    tableSorter.sort();

    // With no rows nothing is selected. With rows but no earlier selection, the first view row is
    // selected.
    if (tableModel.getRowCount() > 0) {
      if (rowIndex == -1) {
        table.setRowSelectionInterval(0, 0);
      }
      else {
        rowIndex = table.convertModelRowToViewRow(rowIndex);
        table.setColumnSelectionInterval(searchViewIndex, searchViewIndex);
        table.setRowSelectionInterval(rowIndex, rowIndex);
      }
    }
  }

  public void populate(SelectionCriteria sc) {
    try {
      // The wait cursor is restored in the finally block whether the query succeeds or fails.
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // Avoid null retrieve base List
      SelectionCriteria sc1 = (sc == null)? new SelectionCriteria(): sc;
      sc1 = sc1.concatWithSC(additionalSC);
      tableModel.setDataArray(getDataArrayForSelection(sc1));
      // The new data replaces the old selection, so the first row, and then the search column, are
      // selected.
      if (tableModel.getRowCount() > 0) {
        table.setRowSelectionInterval(0, 0);
        if (searchViewIndex != -1) {
          table.setColumnSelectionInterval(searchViewIndex, searchViewIndex);
        }
      }
      // Maintain actual sorting.
      if (actionSort != null) {
        // Re-sorting keeps the chosen direction, because newly loaded data would otherwise show in
        // model order.
        sort(actionSort.isAsc());
      }

    }
    catch (ServerArchipelException sae) {
      ExceptionHandler.handleWithDialog(sae, "");
    }
    catch (Exception ex) {
      ExceptionHandler.handleWithDialog(ex, ex.getMessage());
    }
    finally {
      setCursor(Cursor.getDefaultCursor());
    }
  }

  protected void changeTablePage(boolean up) {
    // The page-button states then follow through the scroll events handled in
    // adjustmentValueChanged.
    table.scrollOnePage(up);
  }

  private void changeTableSelection(boolean up) {
    int selRow = table.getSelectedRow();
    // Example: at row 0 moving up gives -1, which is out of range, so the selection stays; with no
    // selection, moving down gives 0, the first row.
    selRow = up ? selRow - 1 : selRow + 1;
    if (selRow >= 0 && selRow < tableModel.getRowCount()) {
      table.setRowSelectionInterval(selRow, selRow);
    }
  }

  protected abstract IABSTableModel createTableModel();

  protected abstract TableColumnModel createTableColumnModel();

  public void setSearchAllowed(int viewIndex) {
    // Without OPT_FIND, searchAllowed is null, so the call is refused with a RuntimeException.
    if ( (configuration & OPT_FIND) == 0) {
      throw new RuntimeException("This dialog does not have find option !");
    }
    searchAllowed[viewIndex] = true;
    // The first column marked searchable becomes the starting search column and is passed to the
    // keypad.
    if (searchViewIndex == -1) {
      searchViewIndex = viewIndex;
      keypad.setSearchOnName(createSearchColumn());
    }
  }

  /**
   * The header text is read at searchViewIndex and the column class at its model column.
   */
  protected SearchColumn createSearchColumn() {
    SearchColumn sc = new SearchColumn();
    // ActionFind later finds the column by this header text, so the name has to match a header
    // shown in the table.
    sc.setName(tableColumnModel.getColumn(searchViewIndex).getHeaderValue().
               toString());
    sc.setType(tableModel.getColumnClass(
        tableColumnModel.getColumn(searchViewIndex).getModelIndex()));
    return sc;
  }

  public void setSearchViewIndex(int searchViewIndex) {
    // Rejects indexes at or past the column count. Unlike setSearchAllowed, this does not refresh
    // the keypad's search name.
    if (searchViewIndex >= tableColumnModel.getColumnCount()) {
      throw new IllegalArgumentException("Wrong searchViewIndex: " +
                                         searchViewIndex);
    }
    this.searchViewIndex = searchViewIndex;
  }

  protected JPanel createAddHeaderPanel() {
    // Hook; a null return means no extra panel is added below the title.
    return null;
  }

  protected JPanel createAddFooterPanel() {
    // Hook; used only without OPT_FIND, because the keypad takes the south slot.
    return null;
  }

  /**
   * Page up, up and availability go in the top grid. Down, page down, find, sort, cancel, select
   * and close go in the bottom grid. A filler panel in the centre keeps the two groups pushed
   * apart. Most actions start disabled until selection or scroll events enable them. Sort, cancel
   * and close start enabled.
   */
  protected JPanel createPanelToolbar(int configuration) {
    JPanel toolbar = new JPanel();
    toolbar.setLayout(new BorderLayout());
    JPanel topButtonPanel = new JPanel();
    topButtonPanel.setLayout(new GridLayout(0, 1));
    JPanel bottomButtonPanel = new JPanel();
    bottomButtonPanel.setLayout(new GridLayout(0, 1));
    toolbar.add(topButtonPanel, BorderLayout.NORTH);
    toolbar.add(new JPanel(), BorderLayout.CENTER);
    toolbar.add(bottomButtonPanel, BorderLayout.SOUTH);

    // Buttons appear in each grid in the order they are added here.
    if ( (configuration & OPT_PAGEUP) != 0) {
      actionPageUp = new ActionPageUp(getDialogInfo());
      actionPageUp.setEnabled(false);
      btnPageUp = new ButtonTS();
      btnPageUp.setAction(actionPageUp);
      topButtonPanel.add(btnPageUp);
    }
    if ( (configuration & OPT_UP) != 0) {
      actionUp = new ActionUp(getDialogInfo());
      actionUp.setEnabled(false);
      btnUp = new ButtonUp();
      btnUp.setAction(actionUp);
      topButtonPanel.add(btnUp);
    }
    if ( (configuration & OPT_AVAILABILITY) != 0){
      toolbar.add(Box.createVerticalStrut(30));
      actionAvailability = new ActionAvailability(getDialogInfo());
      actionAvailability.setEnabled(false);
      btnAvailability = new ButtonAvailability();
      btnAvailability.setAction(actionAvailability);
      topButtonPanel.add(btnAvailability);
      toolbar.add(Box.createVerticalStrut(30));
    }else{
      toolbar.add(Box.createVerticalStrut(100));
    }

    if ( (configuration & OPT_DOWN) != 0) {
      actionDown = new ActionDown(getDialogInfo());
      actionDown.setEnabled(false);
      btnDown = new ButtonDown();
      btnDown.setAction(actionDown);
      bottomButtonPanel.add(btnDown);
    }
    if ( (configuration & OPT_PAGEDOWN) != 0) {
      actionPageDown = new ActionPageDown(getDialogInfo());
      actionPageDown.setEnabled(false);
      btnPageDown = new ButtonPgDn();
      btnPageDown.setAction(actionPageDown);
      bottomButtonPanel.add(btnPageDown);
    }
    if ( (configuration & OPT_FIND) != 0) {
      actionFind = new ActionFind(getDialogInfo());
      actionFind.setEnabled(false);
      btnFind = new ButtonFind();
      btnFind.setAction(actionFind);
      bottomButtonPanel.add(btnFind);
    }
    if ( (configuration & OPT_SORT) != 0) {
      // No setEnabled call, so sort starts enabled, and its direction starts ascending.
      actionSort = new ActionSort(getDialogInfo());
      btnSort = new ButtonTS();
      btnSort.setAction(actionSort);
      bottomButtonPanel.add(btnSort);
    }

    if ( (configuration & OPT_CANCEL) != 0) {
      actionCancel = new ActionCancel(getDialogInfo());
      btnCancel = new ButtonCancel();
      btnCancel.setAction(actionCancel);
      bottomButtonPanel.add(btnCancel);
    }

    if ( (configuration & OPT_SELECT) != 0) {
      actionSelect = new ActionSelect(getDialogInfo());
      actionSelect.setEnabled(false);
      btnSelect = new ButtonSelect();
      btnSelect.setAction(actionSelect);
      bottomButtonPanel.add(btnSelect);
    }
    if ( (configuration & OPT_CLOSE) != 0) {
      actionClose = new ActionClose(getDialogInfo());
      actionClose.setEnabled(true);
      btnClose = new ButtonTS();
      btnClose.setAction(actionClose);
      bottomButtonPanel.add(btnClose);
    }
    return toolbar;
  }

  private void jbInit() {
    // Runs from the constructor. The table is created in createInnerPanel before the toolbar is
    // built.
    JPanel headerPanel = new JPanel();
    headerPanel.setLayout(new BorderLayout());
    titleLabel = new JABSFaddingLabel();
    titleLabel.setFont(TSSettings.TITLE_LABEL_FONT);
    headerPanel.add(titleLabel, BorderLayout.NORTH);
    JPanel addHeaderPanel = createAddHeaderPanel();
    if (addHeaderPanel != null) {
      headerPanel.add(addHeaderPanel, BorderLayout.CENTER);
    }
    JComponent innerPanel = createInnerPanel();
    JPanel centerPanel = new JPanel();
    centerPanel.setLayout(new BorderLayout());
    centerPanel.add(innerPanel, BorderLayout.CENTER);
    JPanel panelToolbar = createPanelToolbar(configuration);
    centerPanel.add(panelToolbar, BorderLayout.EAST);

    // ABSTABLE Navigation to search direction
    panelToolbar.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
        put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0, true),
            "selectPreviousColumn");
    panelToolbar.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
        put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0, true),
            "selectNextColumn");
    panelToolbar.getActionMap().put("selectNextColumn",
                                    new NavigateLeftRightAction(false));
    panelToolbar.getActionMap().put("selectPreviousColumn",
                                    new NavigateLeftRightAction(true));

    getContentPane().add(headerPanel, BorderLayout.NORTH);
    getContentPane().add(centerPanel, BorderLayout.CENTER);
  }

  protected JComponent createInnerPanel() {
    JPanel innerPanel = new JPanel();
    innerPanel.setLayout(new BorderLayout());
    // Built from the models made in the constructor. The table's own model is later cast to
    // ABSTableSorter for sorting.
    table = new TableTS(tableModel, tableColumnModel);
    ScrollTablePaneTS scrollPane = new ScrollTablePaneTS(table);
    // Scroll-bar changes drive the page-up and page-down enabled states.
    scrollPane.getVerticalScrollBar().addAdjustmentListener(this);
    innerPanel.add(scrollPane, BorderLayout.CENTER);
    // With find, the keypad takes the south slot and reports text changes to stateChanged; without
    // it, a subclass footer may go there.
    if ( (configuration & OPT_FIND) != 0) {
      keypad = new KeypadAlfanumeric();
      keypad.addSearchTextChangeListener(this);
      innerPanel.add(keypad, BorderLayout.SOUTH);
    }
    else {
      JPanel footerPanel = createAddFooterPanel();
      if (footerPanel != null) {
        innerPanel.add(footerPanel, BorderLayout.SOUTH);
      }
    }
    return innerPanel;
  }

  /**
   * Each page action scrolls the table by one page.
   */
  public class ActionPageUp extends ActionTS {
    public ActionPageUp(DTODialogInfo dialogInfo) {
      super(dialogInfo, 8);
    }

    public void actionPerformed(ActionEvent e) {
      changeTablePage(true);
    }
  }

  public class ActionPageDown extends ActionTS {
    public ActionPageDown(DTODialogInfo dialogInfo) {
      super(dialogInfo, 9);
    }

    public void actionPerformed(ActionEvent e) {
      changeTablePage(false);
    }
  }

  /**
   * Up and down move the row selection by one row and do not wrap.
   */
  private class ActionUp extends ActionTS {
    ActionUp(DTODialogInfo dialogInfo) {
      super(dialogInfo, 10);
    }

    public void actionPerformed(ActionEvent e) {
      changeTableSelection(true);
    }
  }

  private class ActionDown extends ActionTS {
    ActionDown(DTODialogInfo dialogInfo) {
      super(dialogInfo, 11);
    }

    public void actionPerformed(ActionEvent e) {
      changeTableSelection(false);
    }
  }

  private class ActionFind extends ActionTS {
    ActionFind(DTODialogInfo dialogInfo) {
      super(dialogInfo, 6);
    }

    public void actionPerformed(ActionEvent e) {
      // The column is located from the header name the keypad holds; when no column has that
      // header, getColumnIndex gives -1 and the find does nothing.
      int col = table.convertColumnIndexToModel(table.getColumnIndex(keypad.
          getSearchOnName()));
      if (col == -1) {
        return;
      }
      // Builds one condition from the column's property, the keypad's search type and the search
      // text; populate then adds additionalSC.
      SelectionCriteria sc = new SelectionCriteria();
      sc.addCondition(tableModel.getColumnProperty(col),
                      keypad.getSerachType(),
                      keypad.getSearchText(), SelectionCriteria.AND);

      populate(sc);

    }
  }

  public class ActionSort extends ActionTS {
    /**
     * The direction starts ascending, matching the constructor's sort(true).
     */
    private boolean asc = true;
    private ImageIcon iconUP = null;
    private ImageIcon iconDN = null;

    public ActionSort(DTODialogInfo dialogInfo) {
      super(dialogInfo, 18);
      // If an icon cannot be loaded, the failure is logged and that icon stays null.
      try {
        iconUP = new ImageIcon(this.getClass().getResource(
            "/obvatia/ts/icons/MoveUp.gif"));
        iconDN = new ImageIcon(this.getClass().getResource(
            "/obvatia/ts/icons/MoveDown.gif"));
      }
      catch (Exception ex) {
      ExceptionHandler.addToLog(res.getString("Resource")+"/obvatia/ts/icons/MoveUp.gif"+res.getString("not_found"));
      }

    }
    /**
     * Updates the direction and the icon but does not re-sort; the next sort or populate uses it.
     */
    public void setAsc(boolean asc) {
      this.asc = asc;
      this.putValue(SMALL_ICON, asc ? iconUP : iconDN);
    }

    public boolean isAsc() {
      return asc;
    }

    /**
     * The flag flips first, and then the sort runs with the new direction, so each press alternates
     * between ascending and descending.
     */
    public void actionPerformed(ActionEvent e) {
      asc = !asc;
      sort(asc);
      putValue(SMALL_ICON, asc ? iconUP : iconDN);
    }
  }

  private class ActionCancel extends ActionTS {
    ActionCancel(DTODialogInfo dialogInfo) {
      super(dialogInfo, 7);
    }

    public void actionPerformed(ActionEvent e) {
      // The dialog is disposed. Only listeners that are SoilWeighingTicketTable are then told to
      // restore their column selection; the others get no callback.
      dispose();
      Iterator it = selectedItemListeners.iterator();
      while (it.hasNext()) {
        SelectedItemListener sil = (SelectedItemListener) it.next();
        if (sil instanceof SoilWeighingTicketTable) {
          ( (SoilWeighingTicketTable) sil).setColumnSelection();
        }
      }
    }
  }

  private class ActionSelect extends ActionTS {
    ActionSelect(DTODialogInfo dialogInfo) {
      super(dialogInfo, 12);
    }

    public void actionPerformed(ActionEvent e) {
    	actionSelectPerformed();
    }
  }
  /**
   * The dialog is hidden, not disposed, before the listeners get the selected row, so it can be
   * shown again.
   */
  public void actionSelectPerformed(){
      setVisible(false);
      fireSelectedItemListeners();
  }

  /**
   * Forwards to the table's own column-navigation actions, using the table as the event source.
   */
  protected class NavigateLeftRightAction extends AbstractAction {
    boolean left;

    NavigateLeftRightAction(boolean left) {
      this.left = left;
    }

    public void actionPerformed(ActionEvent e) {
      String action = left ? "selectPreviousColumn" : "selectNextColumn";
      table.getActionMap().get(action).actionPerformed(new ActionEvent(table,
          0, action, 0));
    }
  }
  public class ActionClose extends ActionTS {
  public ActionClose(DTODialogInfo dialogInfo) {
    super(dialogInfo, 19);
  }

  public void actionPerformed(ActionEvent e) {
    // Closes the dialog without notifying any listener.
    dispose();
    }
  }

  /**
   * Enabled by valueChanged only while the model has rows; the work is done by the overridable
   * actionAvailability method.
   */
  private class ActionAvailability extends ActionTS{
    ActionAvailability(DTODialogInfo dialogInfo){
      super(dialogInfo, 20);
    }
    public void actionPerformed(ActionEvent e){
      actionAvailability();
    }
  }
 /**
  * Method to override on subclasses to implement this particular action
  */
  public void actionAvailability(){
  }

}
