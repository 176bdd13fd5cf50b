package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.RepairHistory;
import obvatia.bl.scan.RepairType;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JScanButton;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSScrollTablePane;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSDeleteButton;
import obvatia.swing.button.JABSDownButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSUpButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.IndexIterator;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Panel which in table form displays multi-rows model() of a selected
 * a RepairHistory() which is the child of the UniqueItemScanInfo() class
 * It extends original JABSTablePanel() class and
 * ovverides some methods in order to support a repairhistory list
 */
public class RepairTablePanel extends JABSTablePanel {
  private transient ABSResourceBundle res;

  private JABSUpButton btnUp;
  private JABSDownButton btnDown;

  private Frame parentFrame = null;
  private UniqueItemScanInfo uniqueItemScanInfo = null;
  private Date currentDate = null;
  
  //KEEP VALUES OF ITERATOR, NEEDED TO ENABLE/DISABLE BTNUP/BTNDOWN
  protected IndexIterator iterator;
  //---------------------------------------------------------------
  protected boolean somethingChanged = false;
  private JABSButton btnRepairHistory;
  
  JPanel parentPanel;
  
  ArrayList<RepairHistory> notSavedRepairHistoryList = new ArrayList<>(); 
  
  //=========================================================================================
  // CONSTRUCTOR
  //=========================================================================================

  public RepairTablePanel(DTODialogInfo dialogInfo, Frame frame,JPanel parentPanel) {
    // The base panel builds the table, so the table is usable from this point on. The button
    // fields are assigned during this call, through createActionsAndButtons.
    super(dialogInfo, true, 0, false, true, false);
    
    // This date becomes the reference date for every later getCollection call on this panel.
    currentDate = new Date(System.currentTimeMillis());
    parentFrame = frame;
    this.parentPanel=parentPanel;

    ListSelectionModel lsm = table.getSelectionModel();
    // Up/down state is recalculated only while the selection is still adjusting. Settled selection
    // events leave the buttons and the iterator as they are.
    lsm.addListSelectionListener((ListSelectionEvent e) -> {
        if (e.getValueIsAdjusting()) {
          // The iterator is refreshed from the table so that up/down reflect the row just
          // selected.
          iterator = table.getModelIndexIterator();
          btnUp.setEnabled(iterator.hasPrevious());
          btnDown.setEnabled(iterator.hasNext());
        }
    });
    // DISABLE SORTING
    table.setSortingAllowed(false);
    // This replaces the list created at the field declaration. Any entries added before
    // construction finished are dropped.
    notSavedRepairHistoryList=new ArrayList<>();
  }
  
  /**
   * Method whichs returns the value of the variable.
   * @return boolean false if table is not yet changed, otherwise true.
   */
  public boolean isSomethingChanged() {
    return somethingChanged;
  }
  
  protected void setSomethingChanged(boolean changed) {
    somethingChanged = changed;
  }

  public void updateIterator(IndexIterator iterator) {
    this.iterator = iterator;
  }

  /**
   * Method which must be implemented by heirs to create a data entry
   * dialog according their needs.
   *
   * @return the created DataEntryDialog.
   * @exception Exception if a problem occurs.
   */
  @Override
  protected DataEntryFormIC createDataEntryDialog() throws Exception {
    return null;
  }

  /**
   * Method which must be implemented by heirs to instatiate JPOTableModel or
   * JAOTableModel according their needs.
   *
   * @return an IABSTableModel.
   */
  @Override
  protected IABSTableModel initTableModel() {
    return new RepairTablePanelModel();
  }

  /**
   * Method which must be implemented to populate ABSTable with Columns. Each
   * Column refers to a ABSTableModel's column (columnModelIndex) to save all
   * changes in case of multiple column reorderings.
   */
  @Override
  protected TableColumnModel initTableColumnModel() {
    DefaultTableColumnModel tcm = new DefaultTableColumnModel();
    // The column model indices 0 to 3 must match the cases in RepairTablePanelModel.getValueAt,
    // getColumnName and getColumnClass. The description column gets the widest width.
    tcm.addColumn(new TableColumn(0, 75));
    tcm.addColumn(new TableColumn(1, 245));
    tcm.addColumn(new TableColumn(2, 75));
    tcm.addColumn(new TableColumn(3, 75));
    return tcm;
  }

  //=========================================================================================
  // RETRIEVES DATA FROM SELECTION CRITERIA OBJECT (USED BY LOAD METHOD IN JABSDIALOG)
  //=========================================================================================

  @Override
  public List<RepairHistory> getCollection(SelectionCriteria conditions) throws Exception {
    //LOADS THE REPAIR COLLECTION OF THE UNIQUEITEMSCANINFO FOR THE CURRENT BUSINESSUNIT
        
    List list = null;
    // Without a selected item no server call is made and null is returned instead of an empty
    // list, so callers must accept a null collection.
    if (uniqueItemScanInfo != null) {
      // Repairs are fetched for the current business unit and the selected item, as of the date
      // captured when the panel was built. The date is not refreshed on each load.
      list = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getRepairsForUniqueItem(ABSSettings.getCurrentBusinessUnit().getID(),uniqueItemScanInfo.getId(),ABSDateUtils.fromDateToLong(currentDate));
    }
    return list;
     
  }

  //=========================================================================================
  // DELETE RECORD
  //=========================================================================================

  /**
   * Method which is implemented by heirs to instantiate the appropriate
   * AppServerManager in order to delete the selected record.
   *
   * @param param long-value which is the key to the selected object in
   *        repository.
   * @exception Exception if a problem occurs.
   */
  @Override
  public void deleteRecord(long param) throws Exception {
  }

  //=========================================================================================
  // SETS THE UNIQUEITEMSCANINFO INCOMING FROM PARENT TABLE
  //=========================================================================================

  public void setUniqueItemScanInfo(UniqueItemScanInfo uisi) {
    uniqueItemScanInfo = uisi;
  }
  
  //=========================================================================================
  // ENABLE/DISABLE BUTTONS
  //=========================================================================================

  public void enableButtons() {
    // When there are rows, the iterator must already be set, because its hasPrevious and hasNext
    // decide up/down. Add stays enabled whether or not there are rows.
    if (tableModel.getRowCount() > 0) {
      btnAdd.setEnabled(true);
      btnModify.setEnabled(true);
      btnDelete.setEnabled(true);
      btnUp.setEnabled(iterator.hasPrevious());
      btnDown.setEnabled(iterator.hasNext());
    }
    else {
      btnAdd.setEnabled(true);
      btnModify.setEnabled(false);
      btnDelete.setEnabled(false);
      btnUp.setEnabled(false);
      btnDown.setEnabled(false);
    }
    // The history button is enabled even when the table is empty.
    btnRepairHistory.setEnabled(true);
  }
  
  public void disableButtons() {   
      btnAdd.setEnabled(false);
      btnModify.setEnabled(false);
      btnDelete.setEnabled(false);
      btnUp.setEnabled(false);
      btnDown.setEnabled(false);
      btnRepairHistory.setEnabled(false);
       // The work order button exists only when a subclass supplies one. The base hook returns
       // null.
       if (getWorkOrderBtn()!=null){
           getWorkOrderBtn().setEnabled(false);
       }
  }
  
  //=========================================================================================
  // NEXT() & PREVIOUS() METHODS
  //=========================================================================================

  /**
   * Selects next item repair list.
   */
  public void actionNext() {
    // The up button is re-enabled before moving, because stepping forward always leaves a previous
    // row. Down is disabled once the last row is reached.
    if (iterator.hasNext()) {
      if (!btnUp.isEnabled()) {
        btnUp.setEnabled(true);
      }
      iterator.getNextIndex();
      // The model index is converted to a view row before selecting. With sorting disabled, the
      // two normally match.
      int viewRow = table.convertModelRowToViewRow(iterator.getCurrentIndex());
      table.setRowSelectionInterval(viewRow, viewRow);
      if (!iterator.hasNext()) {
        btnDown.setEnabled(false);
      }
    }
  }

  /**
   * Selects previuos item repair list.
   */
  public void actionPrevious() {
    // This mirrors actionNext. Down is re-enabled before stepping back, and up is disabled once
    // the first row is reached.
    if (iterator.hasPrevious()) {
      if (!btnDown.isEnabled()) {
        btnDown.setEnabled(true);
      }
      iterator.getPreviousIndex();
      int viewRow = table.convertModelRowToViewRow(iterator.getCurrentIndex());
      table.setRowSelectionInterval(viewRow, viewRow);
      if (!iterator.hasPrevious()) {
        btnUp.setEnabled(false);
      }
    }
  }

  /**
   * Method which is called when sorting order is changed, no matter which was
   * the source.
   *
   * @param ce ChangeEvent
   */
  @Override
  public void sortingChanged(ChangeEvent ce) {
    // The iterator is rebuilt because any change in row order makes the old indices stale.
    iterator = table.getModelIndexIterator();
  }

  /**
   * This is left empty so the base panel cannot toggle Add. Add is driven by refreshToolbar and
   * enableButtons instead.
   */
  @Override
  public void setEnabledAddButton(boolean enabled) {
  }
  //=========================================================================================
  // ENABLE/DISABLE BUTTONS TOOLBAR
  //=========================================================================================

  @Override
  protected void refreshToolbar() {
    boolean gridFilled =tableModel.getRowCount()!=0;
    
    // INSERT ONLY ALLOWED IF UNIQUEITEMSCANINFO IS NOT NULL
    btnAdd.setEnabled(uniqueItemScanInfo != null);
    btnModify.setEnabled(gridFilled);
    btnDelete.setEnabled(gridFilled);
    
    // Up/down need at least two rows. With one row or none, there is nowhere to move.
    btnUp.setEnabled(tableModel.getRowCount() > 1);
    btnDown.setEnabled(tableModel.getRowCount() > 1);
  }

  //=========================================================================================
  // DEFINING ACTIONS & BUTTONS
  //=========================================================================================

  /**
   * The actions are defined here.
   */
  @Override
  protected void createActionsAndButtons() {
    res = ABSResourceBundle.getBundle("Repairscan_Res");

    // CREATES ADD ACTION AND BUTTON
    btnAdd = new JABSAddButton(false);
    actionAdd = new MyAddAction();
    // The existing action map entries are cleared before linking, so only the custom action
    // answers the button's key bindings.
    btnAdd.getActionMap().clear();
    // The Insert key is registered on key release, which is what the true flag means.
    linkActionToButton(actionAdd, btnAdd, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, true));
    btnAdd.setText("Ins " + res.getString("btnAdd_Text2"));
    btnAdd.setHorizontalTextPosition(SwingConstants.CENTER);
    btnAdd.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnAdd.setFont(ABSScanSettings.BUTTON_FONT);
    btnAdd.setEnabled(false);  // ENABLED ONLY IF UNIQUEITEMSCANINFO IS NOT NULL
    btnAdd.setDefaultCapable(true);
    btnAdd.setMargin(JScanButton.BTN_MARGIN);

    // CREATES MODIFY ACTION AND BUTTON
    btnModify = new JABSModifyButton(false);
    actionModifyOrInquiry = new MyModifyOrInquiryAction();
    btnModify.getActionMap().clear();
    // The modify action also listens to the table, so a double-click on a row opens the dialog.
    table.addMouseListener((MouseListener) actionModifyOrInquiry);
    linkActionToButton(actionModifyOrInquiry, btnModify, KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, true));
    btnModify.setText("F2 " + res.getString("btnModify_Text1"));
    btnModify.setHorizontalTextPosition(SwingConstants.CENTER);
    btnModify.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnModify.setFont(ABSScanSettings.BUTTON_FONT);
    btnModify.setMargin(JScanButton.BTN_MARGIN);

    // CREATES DELETE ACTION AND BUTTON
    actionDelete = new JABSTablePanel.DeleteAction();
    btnDelete = new JABSDeleteButton(false);
    linkActionToButton(actionDelete, btnDelete, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true));
    btnDelete.setText("Del " + res.getString("btnDelete_Text1"));
    btnDelete.setHorizontalTextPosition(SwingConstants.CENTER);
    btnDelete.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnDelete.setFont(ABSScanSettings.BUTTON_FONT);
    btnDelete.setMargin(JScanButton.BTN_MARGIN);

    // CREATES UP ACTION AND BUTTON
    btnUp = new JABSUpButton();
    btnUp.setHorizontalTextPosition(SwingConstants.CENTER);
    btnUp.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnUp.setText(res.getString("btnUp_Text"));
    btnUp.setFont(ABSScanSettings.BUTTON_FONT);
    btnUp.setEnabled(false);
    btnUp.setToolTipText(res.getString("btnUp_ToolTipText"));
    PreviousAction prevAction = new PreviousAction();
    linkActionToButton(prevAction, btnUp, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0, true));

    // CREATES DOWN ACTION AND BUTTON
    btnDown = new JABSDownButton();
    btnDown.setHorizontalTextPosition(SwingConstants.CENTER);
    btnDown.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnDown.setText(res.getString("btnDown_Text"));
    btnDown.setFont(ABSScanSettings.BUTTON_FONT);
    btnDown.setEnabled(false);
    btnDown.setToolTipText(res.getString("btnDown_ToolTipText"));
    NextAction nextAction = new NextAction();
    linkActionToButton(nextAction, btnDown, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, true));
    
    //Buton para consultar historico
    btnRepairHistory = new JABSButton(false);
    
    btnRepairHistory.setText("F9 "+res.getString("btnRepairHistory_Text1"));
	btnRepairHistory.setFont(ABSScanSettings.BUTTON_FONT);
	btnRepairHistory.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/repairhistory.gif"));
	btnRepairHistory.setHorizontalTextPosition(SwingConstants.CENTER);
	btnRepairHistory.setVerticalTextPosition(SwingConstants.BOTTOM);
	RepairHistoryAction repairHistoryAction = new RepairHistoryAction();
	btnRepairHistory.addActionListener(repairHistoryAction);
	// The F9 binding applies whenever the window has focus, not only when the button does. The
	// action class name serves as the binding key.
	btnRepairHistory.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0,true),repairHistoryAction.getClass().getName());
	btnRepairHistory.getActionMap().put(repairHistoryAction.getClass().getName(), repairHistoryAction);
	btnRepairHistory.setMargin(JScanButton.BTN_MARGIN);
        btnRepairHistory.setEnabled(false);     
        
	
  }
  // Overridden by subclasses that offer a work order button
  public  JABSButton getWorkOrderBtn(){
      return null;
  }
   private class RepairHistoryAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {            
            ((RepairScanForm)parentPanel).repairHistory();                  
        }   
    }


  //=========================================================================================
  // DEFINING LAYOUT
  //=========================================================================================

  @Override
  protected void jbInit() {
    lblCounter = new JLabel();
    JScanButton btnVarCharges = getVariableServicesButton();
    // The left grid holds add, delete, modify and history, plus the variable services and work
    // order buttons when they exist. Three rows of two hold up to six buttons. A fourth row is
    // added only for variable services.
    int noRows = 3;
    if (btnVarCharges != null) noRows = 4;
    //=====================================================================================
    // TABLE CONTROLS
    //=====================================================================================

    // CREATE PANEL WHICH WILL CONTAIN THE FOLLOWING BUTTONS: ADD, DELETE, MODIFY, REPAIR HISTORY
    setLayout(new BorderLayout());
    JPanel leftButonPanel = new JPanel(new GridLayout(noRows, 2, 2, 2));
    leftButonPanel.add(btnAdd);
    leftButonPanel.add(btnDelete);
    leftButonPanel.add(btnModify);    
    leftButonPanel.add(btnRepairHistory);
    if (btnVarCharges != null) leftButonPanel.add(btnVarCharges);
    if (getWorkOrderBtn()!=null) leftButonPanel.add(getWorkOrderBtn());

    JPanel rigthButonPanel = new JPanel(new GridLayout(2, 1, 2, 2));
    rigthButonPanel.add(btnUp);
    rigthButonPanel.add(btnDown);

    // CREATE SCROLLPANE TO CONTAIN CONTROLS
    JABSScrollTablePane scrollPane = new JABSScrollTablePane(table);
    scrollPane.setPreferredSize(ABSGridBagPanel.HUGE_6_FIELD);

    ABSGridBagPanel centerPanel = new ABSGridBagPanel(getDialogInfo());

    centerPanel.addComponent(leftButonPanel, 1, 1);
    
    //CENTER JTABLE
    centerPanel.addComponent(scrollPane, 1, 2, 1, 2, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 1.0, 1.0);        
    
    centerPanel.addComponent(rigthButonPanel, 1, 3);
    add(centerPanel, BorderLayout.CENTER);
  }

  @Override
  protected void actionsAfterDelete() {
    // After a delete, the iterator is rebuilt and the current row is reselected if it still
    // exists. A view row of -1 means nothing is left to select.
    iterator = table.getModelIndexIterator();
    int viewRow = table.convertModelRowToViewRow(iterator.getCurrentIndex());
    if (viewRow != -1) {
      table.setRowSelectionInterval(viewRow, viewRow);
    }
    table.repaint();
    enableButtons();
  }

  //=========================================================================================
  // PRIVATE INNER CLASSES
  //=========================================================================================

  private class RepairTablePanelModel extends ABSPOTableModel {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Repairscan_Res");

    public RepairTablePanelModel() {
    }

    /**
     * Method defined in ABSTableModel to determine the return type of the
     * value of a field in the object.
     */
    @Override
    public Object getValueAt(int row, int col) {
      RepairHistory repairHistory = (RepairHistory) getObjectAt(row);
      switch (col) {
        case 0:
          // Columns 0 and 1 both come from the repair type. The description uses the current
          // language.
          return repairHistory.getRepairType().getCode();
        case 1:
          return repairHistory.getRepairType().getDescription(ABSSettings.getCurrentLanguage());
        case 2:
          return repairHistory.getMinutes();
        case 3:
          return repairHistory.getQuantity();
      }
      return null;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
      return false;
    }

    /**
     * Method defined in ABAJSTableModel to determine the number of columns in
     * this table.
     */
    @Override
    public int getColumnCount() {
    // The column count must stay at 4, matching the column model and the switch cases. Any other
    // index returns null or an empty string.
    return 4; // ABSTABLEMODEL DOES NOT HANDLE THIS FIELD!!!
    }

    @Override
    public String getColumnName(int col) {
      switch (col) {
        case 0:
          return res.getString("lblType");
        case 1:
          return res.getString("lblDescription");
        case 2:
          return res.getString("lblMinutes");
        case 3:
          return res.getString("lblQuantity");
      }
      return "";
    }

    /**
     * Method defined in ABSTableModel to determine the class type of the
     * column.
     */
    @Override
    public Class getColumnClass(int col) {
      switch (col) {
        case 0:
          return String.class;
        case 1:
          return String.class;
        case 2:
          return Integer.class;
        case 3:
          return Integer.class;
      }
      // Unknown columns fall back to String so the renderer still has a class to use.
      return String.class;
    }

    @Override
    public String getColumnProperty(int col) {
      return null;
    }
  }  // RepairTablePanelModel

  //=========================================================================================
  // ADD BUTTON ACTION
  //=========================================================================================

  protected class MyAddAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent e) {
      try {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // When the pre-add check refuses, the method returns early. The finally block still runs
        // and reopens the COM ports.
        if (!actionsBeforeAdd()) {
          setCursor(Cursor.getDefaultCursor());
          return;
        }
              
        ((RepairScanForm)(parentPanel)).closeComPortsIDCodeField();
        openRepairDialog(false);
        table.repaint();
      }
      catch (Exception ex) {
        ExceptionHandler.handleWithDialog(ex, ex.toString(), getParentFrame());
      }
      finally {
        setCursor(Cursor.getDefaultCursor());
        ((RepairScanForm)(parentPanel)).openComPortsIDCodeField();
      }
    }
  }  // class MyAddAction

  //=========================================================================================
  // MODIFY BUTTON ACTION
  //=========================================================================================

  protected class MyModifyOrInquiryAction extends AbstractAction implements MouseListener {    
    @Override
    public void actionPerformed(ActionEvent e) {
      try {                
        ((RepairScanForm)(parentPanel)).closeComPortsIDCodeField();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        openRepairDialog(true);
        table.repaint();
      }
      catch (Exception ex) {
        ExceptionHandler.handleWithDialog(ex, ex.toString(), getParentFrame());
      }
      finally {
        setCursor(Cursor.getDefaultCursor());
        ((RepairScanForm)(parentPanel)).openComPortsIDCodeField();
      }
    }


    @Override
    public void mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2) {
        // A double-click runs the same path as F2 and passes a null event. actionPerformed does
        // not read its event.
        actionPerformed(null);
      }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
  }  // class MyModifyOrInquiryAction


  //=========================================================================================
  // TOOLBAR BUTTON ACTION EVENT HANDLERS USING DOWN+UP ARROWS
  //=========================================================================================

  protected class PreviousAction extends AbstractAction {
    /**
     * PreviousAction actionPerformed() method implementation
     */
    @Override
    public void actionPerformed(ActionEvent e) {
      actionPrevious();
    }
  }  // class PreviousAction

  protected class NextAction extends AbstractAction {
    /**
     * NextAction actionPerformed() method implementation
     */
    @Override
    public void actionPerformed(ActionEvent e) {
      actionNext();
    }
  }  // class NextAction

  /**
   * Method only used in the inherited class to re-load tha grid
   */
  @Override
  public void actionRefreshGrid() {
  } 
  
  ///////////////////////////NEW METHODS
  
   /**
   * It's called for open the direcction to the dialog repairs pane
   *
   * @param fromExistingRow which it can be execute for two actions: insert new record
   *          or modify an existing record
   */
  
 private void openRepairDialog(boolean fromExistingRow) {
    // NOTHING TO OPEN IN INQUIRY ACCESS LEVEL
    if (getAccessLevel() == 1) {
      return;
    }
      
    JRepairPane repairPane = null;
    try {
    // This needs a selected item. When uniqueItemScanInfo is null, the call throws and the error
    // is handled below, so no pane is shown.
    List<RepairType> data = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).loadRepairTypes(uniqueItemScanInfo.isCustomerOwned(),uniqueItemScanInfo.getCustomerID());
    repairPane = new JRepairPane(getDialogInfo(), parentFrame, this, data);
    repairPane.setTitle(res.getString(" repairPane_Title"));
    repairPane.setLocationRelativeTo(parentFrame);
    }
    catch (Exception e) {
      ExceptionHandler.handle(e);
    }

    if (repairPane != null) {    
        if (fromExistingRow) {
            repairPane.setTitleLabel(res.getString(" repairPane_TitleLabel") + " " + res.getString(" repairPane_Title"));
        }
        else {
            repairPane.setTitleLabel(res.getString(" repairPane_TitleLabel1") + " " + res.getString(" repairPane_Title"));
        }  
         
        if (fromExistingRow) {  
            int row=table.getSelectedRow();  

            // For modify, the object comes from the iterator's current index, not from the
            // selected row directly. The iterator is refreshed from the table first.
            if (row >= 0 && tableModel.getRowCount()>0) {             
              iterator = table.getModelIndexIterator();
              repairPane.setSelectedRepair((RepairHistory)tableModel.getObjectAt(iterator.getCurrentIndex()));
            }
            else {
              // With no selected row, the pane opens as it would for a new entry.
              repairPane.setSelectedRepair(null);
            }
        }
        else {
            repairPane.setSelectedRepair(null);
      }       
      repairPane.showSelectRepairs(uniqueItemScanInfo);      
    }
  }
  
  public ArrayList<RepairHistory> getNotSavedRepairHistoryList(){
      return notSavedRepairHistoryList;
  }

    @Override
    protected boolean actionsBeforeDelete(Object obj) throws Exception {
      // Editing is cancelled before the row is removed, so no pending cell edit applies to a
      // deleted object.
      cancelEditing();
      //collaborate with remove from not save repargistorylist
      removeFromNotSavedRepairHistoryList(obj);
      return true;
    }
    
    //remove from notsaved list (new not saved objetcs === objetcs not in table)  
    public void removeFromNotSavedRepairHistoryList(Object obj){
       // Null and empty lists are tolerated, and nothing is removed.
       if (notSavedRepairHistoryList==null || notSavedRepairHistoryList.isEmpty()) return;

       RepairHistory rh=(RepairHistory)obj;
       for (int i=0;i<notSavedRepairHistoryList.size();i++){
           RepairHistory rhNotSaved=notSavedRepairHistoryList.get(i);

           //compare only if the repairhistory to be deleted not saved yet     
           if (rh.getRepairType().getID()==rhNotSaved.getRepairType().getID()
                   &&
              rh.getRepairDate()==rhNotSaved.getRepairDate()){

              //if found: remove from not saved list
              notSavedRepairHistoryList.remove(i); 
               //exit while found
              return;
           } 
       }
    
    }
 
      
  //===================HOOKS FOR SUBCLASSES
      public JScanButton getVariableServicesButton(){
          // The base returns null, and jbInit then uses three button rows.
          return null;
      }

      
}  // class RepairTablePanel
