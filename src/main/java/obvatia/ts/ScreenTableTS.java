/*
 * Implements an abstract table screen: initialize builds the model and table from subclass
 * factories, and jbInit wraps the table in a scroll pane whose vertical bar reports back here.
 * This object listens to the row selection model, the column selection model and the table model,
 * and forwards selection and scroll changes to tsParent through stateChanged. New rows enter as an
 * empty last row with row ID -1 created by AddAction, which disables itself until that row is
 * deleted, dropped on navigation or saved. The per-column searchAllowed and keyEditAllowed flags
 * decide whether selecting a column enables Find, enables the keypad or opens a find dialog.
 */
package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.weighing.TSAppWeighingTicket;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;

/**
 * Description:  This class represents a Technical Services Screen with a table in it.
 */

public abstract class ScreenTableTS extends ScreenTS implements AdjustmentListener, ListSelectionListener, SelectedItemListener, TableModelListener
{
	/** Resource bundle for the messages */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
	
  /**
   * Created in jbInit; its vertical scroll bar drives adjustmentValueChanged and so the
   * page-navigation flags.
   */
  protected ScrollTablePaneTS scrollPane;
  
  protected TableTS table;
 
  protected IABSTableModel tableModel;
  
  /**
   * Disabled while the unsaved empty last row added by this action is pending; the paths that drop
   * that row (valueChanged, navigateUpDown, navigatePageUpDown, DeleteAction) enable it again.
   */
  protected AddAction      addAction = new AddAction(getDialogInfo());
  
  protected ModifyAction   modAction = new ModifyAction(getDialogInfo());

  protected DeleteAction   delAction = new DeleteAction(getDialogInfo());

  protected FindAction     findAction = new FindAction(getDialogInfo());

  /**
   * Cached by adjustmentValueChanged from the vertical scroll bar and read back by
   * canNavigatePageUpDown.
   */
  private boolean canNavigatePageUp   = false;

  private boolean canNavigatePageDown = false;

  /**
   * Indexed by view column and sized to the column count in initialize; every entry stays false
   * until configureColumn sets it.
   */
  protected boolean[] searchAllowed;

  protected boolean[] keyEditAllowed;

  /**
   * View index of the selected column, -1 when none; keypadTextEntered converts it to a model
   * index.
   */
  protected int selectedColumn;

	/**
	 * Holds a model row index, set in valueChanged; -1 means no row, which DeleteAction rejects
	 * with a warning.
	 */
	protected int selectedRow;

  /**
   * Option numbers understood by getActionOption; any other value yields null.
   */
  public static final int ACTION_ADD    = 1;
  public static final int ACTION_MODIFY = 2;
  public static final int ACTION_DELETE = 3;
  public static final int ACTION_FIND   = 4;

  public ScreenTableTS( DTODialogInfo dialogInfo ){

    this( dialogInfo,false );

  }

  /**
   * initialize must create the table before jbInit puts it in the scroll pane. Left and right
   * arrows are bound on key release (the true flag) and forwarded to the table's own
   * column-selection actions.
   */
  public ScreenTableTS( DTODialogInfo dialogInfo,boolean activateletters ){

    super( dialogInfo );

    initialize();
    jbInit();

    getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).put(
      KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0,true),"selectPreviousColumn" );
    getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).put(
      KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0,true),"selectNextColumn" );

    getActionMap().put( "selectNextColumn",     new NavigateLeftRightAction( false ) );
    getActionMap().put( "selectPreviousColumn", new NavigateLeftRightAction( true ) );

    // Key codes 65 to 90 are VK_A to VK_Z and equal the char codes of A to Z, so each letter gets
    // an action such as setFocusA, bound both when the window is focused and when a child of this
    // screen has focus.
    if( activateletters ){
      for( int i = 0 ; i < 26; i++ ){

        String actionName = "setFocus" + ( char )( i + 65 );

        getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).put(
          KeyStroke.getKeyStroke( i + 65,0,true ),actionName );
        getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put(
          KeyStroke.getKeyStroke( i + 65,0,true ),actionName );
        getActionMap().put( actionName,new SetFocusKeypadAction( ( char )( i + 65 ) ) );
      }
    }
  }

  /**
   * viewColumn must lie in 0 to column count minus 1, since both arrays were sized in initialize;
   * otherwise an ArrayIndexOutOfBoundsException is thrown.
   */
  public void configureColumn( int viewColumn,boolean search,boolean edit ){

    searchAllowed[ viewColumn ]   = search;
    keyEditAllowed[ viewColumn ]  = edit;
  }

  /**
   * Empty hook for subclasses; valueChanged calls it directly when a find dialog offers exactly
   * one option.
   */
  public void itemSelected( SelectedItemEvent siv ){

  }

  /**
   * Drag events are skipped until the bar settles. Example: minimum 0, maximum 100, visible amount
   * 20, value 80 gives page up true and page down false, because 80 + 20 is not below 100.
   */
  public void adjustmentValueChanged( AdjustmentEvent e ){

    JScrollBar sb = ( JScrollBar )e.getSource();

    if ( sb.getValueIsAdjusting() ) return;

    canNavigatePageUp   = sb.getValue() > sb.getMinimum();
    canNavigatePageDown = sb.getValue() + sb.getVisibleAmount() < sb.getMaximum();

    if( tsParent != null ){
      tsParent.stateChanged( new ChangeEvent( sb ) );
    }
  }

  /**
   * The default implementation (the empty implementation).
   */
  public void tableChanged( TableModelEvent e ){

  }

  /**
   * Receives events from both the row and the column selection model (registered in initialize)
   * and tells them apart by source.
   */
  public void valueChanged( ListSelectionEvent e ){


    if ( e.getValueIsAdjusting() ) return;

    if( tsParent != null ){
      tsParent.stateChanged( new ChangeEvent( table ) );
    }

		// The view row is captured before any removal so the same visual row can be reselected
		// afterwards.
		int viewRow = table.getSelectedRow();

    selectedRow = table.convertViewRowToModelRow( table.getSelectedRow() );

    // A row event with no row selected skips this branch, and the column branch below also ignores
    // it because its source check fails.
    if ( ( e.getSource() == table.getSelectionModel() ) && selectedRow != -1 ){

      int lastRow = tableModel.getRowCount()-1;

			// Example: 5 rows whose last row has ID -1 and the user selects row 2; lastRow is 4,
			// neither test holds, so row 4 is removed and Add is enabled again.
			if (! ( lastRow == selectedRow // intentionally selected empty row
					|| tableModel.getRowID(lastRow) != -1)){  // real row
        // user selected other row, but empty last row exists => delete it
				tableModel.removeRow( lastRow );
				addAction.setEnabled( true );
				// Selects the captured view row again after the last row is removed.
				table.setRowSelectionInterval( viewRow,viewRow );
			}
			else{
				// Reached when the selection is the empty row itself or the last row is a real
				// record.
				actionRowSelectionChange();
			}

    }
    else {

      selectedColumn = table.getSelectedColumn();

      if ( ( e.getSource() == table.getColumnModel().getSelectionModel() ) && selectedColumn != -1 ){

        // Find and keypad editing need tsParent in mode 1 as well as the column's own flag.
        boolean enabled = ( tsParent != null && tsParent.getMode() == 1 );
        findAction.setEnabled( enabled && searchAllowed[ selectedColumn ] );
        if( tsParent != null ){
          tsParent.setKeypadType( 1 );
          tsParent.setKeypadEnabled( enabled && keyEditAllowed[ selectedColumn ] );
        }

        // A find dialog opens only when the column is searchable, a row is selected and a subclass
        // overrides shouldStartDialogFind to return true; getDialogFind must then return a dialog,
        // since its option count is read at once.
        if ( searchAllowed[ selectedColumn ] && selectedRow != -1 && shouldStartDialogFind() ){

          DialogFind dlgFind = getDialogFind( selectedColumn,0,true );

          /* if there is only one option, the dialog should not appear */

          if( dlgFind.getNumberOfOptions() == 1 ){
            // A single option is applied directly as if the user had picked it.
            itemSelected( new SelectedItemEvent( dlgFind,dlgFind.getFirstOption() ) );
          }
          else {
            dlgFind.setVisible( true );
          }
        }
      }
    }
  }

  /**
   * Hook run by valueChanged after a row selection that left the rows unchanged.
   */
  protected void actionRowSelectionChange(){
    // nothing to do here
  }
  
  /**
   * selectedRow already holds a model index, so it is used as it is here. Any failure, such as
   * a rejected value, is shown in a dialog instead of being thrown.
   */
  public void keypadTextEntered( String keypadText ){

    try {

      // The keypad sets the value in the model column that the selected view column maps to;
      // errors from setValueAt reach the dialog below.
      int modelColumn = table.convertColumnIndexToModel( selectedColumn );

      tableModel.setValueAt( keypadText,
                             selectedRow,
                             modelColumn );

    }
    catch( Exception ex ){
      ExceptionHandler.handleWithDialog( ex, ex.getMessage() );
    }
  }

  public boolean canChangeScreen(){
    return true;
  }

  /**
   * With no selection selRow starts at -1, so down tests row 0. Example: 3 rows with row 2
   * selected, down gives 3, which is not below 3, so false.
   */
  public boolean canNavigateUpDown ( boolean up ){

    int selRow = table.getSelectedRow();

    selRow = ( up ? selRow - 1 : selRow + 1 );

    return selRow >= 0 && selRow < tableModel.getRowCount() && tableModel.getRowCount() > 0;
  }

  public boolean canNavigatePageUpDown( boolean up ){

    return ( up ? canNavigatePageUp : canNavigatePageDown );
  }

  /**
   * The target row is computed before the empty last row is dropped. Example: 4 rows, empty row 3
   * selected, up gives 2, row 3 is removed and row 2 is selected. Moving down past the last row
   * changes nothing.
   */
  public void navigateUpDown( boolean up ){

    int selRow = table.getSelectedRow();

    selRow = up ? selRow - 1 : selRow + 1;

		if (selRow < 0) return;

		if (up) {

			int lastRow = tableModel.getRowCount()-1;

			if (tableModel.getRowID(lastRow) == -1) {
				tableModel.removeRow( lastRow );
				addAction.setEnabled( true );
			}
		}

		if ( selRow >= 0 && selRow < tableModel.getRowCount() ) {
			table.setRowSelectionInterval( selRow,selRow );
		}
  }

  public void navigatePageUpDown( boolean up ){

    // Scrolls first and then reads the selection. Only upward paging drops the pending empty row
    // and reapplies the selection. Like navigateUpDown, it re-enables Add.
    table.scrollOnePage( up );

		// The selection is read after scrolling; with no selection paging only scrolls.
		int selRow = table.getSelectedRow();

		if (selRow < 0) return;
		
		if (up) {

			int lastRow = tableModel.getRowCount()-1;

			if (tableModel.getRowID(lastRow) == -1) {
				tableModel.removeRow( lastRow );
				addAction.setEnabled( true );
			}

			// If the selection was the removed empty row, its index now equals the row count and
			// no row is reselected.
			if ( selRow >= 0 && selRow < tableModel.getRowCount() ) {
				table.setRowSelectionInterval( selRow,selRow );
			}
		}    
  }

  /**
   * Does nothing on an empty table; otherwise selects view row 0.
   */
  protected void navigateFirst(){

    if ( tableModel.getRowCount() > 0 ) {
      table.setRowSelectionInterval( 0,0 );
    }
  }

  /**
   * Selects the row whose index is the model's row count minus 1, again only when rows exist.
   */
  protected void navigateLast(){

    if ( tableModel.getRowCount() > 0 ) {
      table.setRowSelectionInterval( tableModel.getRowCount()-1,
                                     tableModel.getRowCount()-1 );
    }
  }

  /**
   * Unlike most methods here, tsParent is dereferenced without a null check. All four actions
   * share one flag, true only in mode 1.
   */
  public void setInitialMode(){

    boolean enabled = tsParent.getMode() == 1;

    addAction.setEnabled( enabled );
    modAction.setEnabled( enabled );
    delAction.setEnabled( enabled );
    findAction.setEnabled( enabled );

  }

  /** Returns the specified action and null for an invalid index */

  public Action getActionOption( int optionNumber ){

    ActionTS action;

    switch( optionNumber ){

      case ACTION_ADD     : action = addAction; break;
      case ACTION_MODIFY  : action = modAction; break;
      case ACTION_DELETE  : action = delAction; break;
      case ACTION_FIND    : action = findAction; break;
      default             : action = null;
    }

    return action;
  }

  public TableTS getTable(){
    return table;
  }

  public IABSTableModel getTableModel(){
    return tableModel;
  }

  /** This method deletes a record from the database */

  protected abstract void deleteRecord( long rowId ) throws Exception;

  /**
   * This method saves the current record.
   */

  protected abstract void saveCurrentRecord() throws Exception;

  /**
   * Saves the current record and, if no empty row is pending, adds a new empty row.
   */

  protected void saveChanges() throws Exception {

    // Runs first, so a failed save throws before any new row is added.
    saveCurrentRecord();

    // Add is disabled after AddAction runs, so saving chains into a fresh empty row;
    // actionPerformed is called with a null event, which AddAction never reads.
    if ( addAction.isEnabled() == false ){
      addAction.actionPerformed( null );  // add empty row to table => row id = -1
    }
  }

  /** Creates the object for a new table line */
  
  protected abstract Object createNewLine();

  /**
   * Called from this class's constructor, so subclass instance fields are not yet initialized when
   * it runs; the same holds for createTableColumnModel.
   */
  protected abstract     IABSTableModel createTableModel();

  protected abstract TableColumnModel createTableColumnModel();

  /**
   * Returning null leaves the SOUTH area empty.
   */
  protected JPanel createBottomPanel(){

    return null;
  }

  /**
   * Hook run after Add, Modify and Delete to place the column selection.
   */
  protected void setColumnSelection(){

  }

  /**
   * Returning false turns off the automatic find dialog on column selection.
   */
  protected boolean shouldStartDialogFind(){

    return false;
  }

  protected DialogFind getDialogFind( int col ){

    return null;
  }

  /**
   * valueChanged passes row 0 and true; FindAction passes the selected view row and false.
   */
  protected DialogFind getDialogFind( int col,int row,boolean bFirst ){

    return null;
  }

  protected void initialize(){

    tableModel = createTableModel();

    table      = new TableTS( tableModel,createTableColumnModel() );

    table.getSelectionModel().addListSelectionListener( this );
    table.getColumnModel().getSelectionModel().addListSelectionListener( this );

    table.setSelColBackground( TSSettings.TABLE_SEL_COL_BKCOLOR );
    table.setSelColForeground( TSSettings.TABLE_SEL_COL_COLOR );

    table.getModel().addTableModelListener( this );

    // Both arrays are sized from the column count at this point.
    searchAllowed = new boolean[ table.getColumnCount() ];
    keyEditAllowed = new boolean[ table.getColumnCount() ];

    for ( int i = 0;i < table.getColumnCount();i++ ){
      searchAllowed[ i ]   = false;
      keyEditAllowed[ i ]  = false;
    }
  }

  protected void jbInit(){

    // Needs the table from initialize, which is why the constructor calls initialize first.
    scrollPane = new ScrollTablePaneTS( table );

    scrollPane.getVerticalScrollBar().addAdjustmentListener( this );

    setLayout( new BorderLayout() );

    add( scrollPane,BorderLayout.CENTER );

    JPanel bottomPanel = createBottomPanel();

    if ( bottomPanel != null ){
      add( bottomPanel,BorderLayout.SOUTH );
    }
  }

  /**
   * Appends the object from createNewLine, selects the new last row and disables itself; tsParent
   * must be non-null because the cursor is set on it.
   */
  protected class AddAction extends ActionTS {

    AddAction( DTODialogInfo dialogInfo ){
      super( dialogInfo,0 );
    }

    public void actionPerformed( ActionEvent e ){

      try {

        tsParent.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

        Object newLine = createNewLine();

        tableModel.addObject( newLine );

				int row = tableModel.getRowCount()-1;

				table.setRowSelectionInterval( row, row );

				setColumnSelection();

        // Reached only on success, so a failure leaves Add enabled.
        setEnabled( false );

        table.repaint();

      }
      catch ( Exception ex ){
        ExceptionHandler.handleWithDialog( ex, ex.getMessage() );
      }
      finally {
        // The wait cursor is restored even when the add fails.
        tsParent.setCursor( Cursor.getDefaultCursor() );
      }
    }
  }


  /**
   * Modify only reapplies the column selection; editing is done through the table and keypad.
   */
  protected class ModifyAction extends ActionTS {

    ModifyAction( DTODialogInfo dialogInfo ){

      super( dialogInfo,1 );
    }

    public void actionPerformed( ActionEvent e ){

      setColumnSelection();
    }
  }

  /**
   * Works on selectedRow as a model index. Only rows with a real ID are deleted in the database;
   * an empty row with ID -1 is simply removed.
   */
  protected class DeleteAction extends ActionTS {

    DeleteAction(DTODialogInfo dialogInfo){
      super( dialogInfo,5 );
    }

    public void actionPerformed( ActionEvent e ){

      int row = selectedRow;

      if ( row == -1 ){

      OptionPaneTS.showMessageDialog( ( Component ) tsParent,
                                      res.getString( "There_is_no_row" ),
                                      res.getString( "Warning1" ),
                                      JOptionPane.WARNING_MESSAGE );
      return;
      }
      try {

        if ( OptionPaneTS.showConfirmDialog( ( Component ) tsParent,
                                            res.getString( "Are_you_sure_you_want1" ),
                                            res.getString( "Warning1" ),
                                            JOptionPane.YES_NO_OPTION,
                                            JOptionPane.WARNING_MESSAGE ) != JOptionPane.YES_OPTION ){
          return;
        }

        tsParent.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

        long id = tableModel.getRowID( row );

        if ( id != -1 ){
          deleteRecord( id );
        }

        tableModel.removeRow( row );
        // Keeps the same index, or the new last row if the deleted row was last. Example: 3 rows,
        // delete index 2, select index 1; deleting the only row leaves -1 and nothing selected.
        if ( row >= tableModel.getRowCount() ){
          row = tableModel.getRowCount()-1;
        }
        if ( row >= 0 ){
          table.setRowSelectionInterval( row,row );
        }

				setColumnSelection();

        addAction.setEnabled( true );

      }
      catch ( ServerArchipelException sae ) {
        // Caught before the general Exception, and handled with an empty message.
        ExceptionHandler.handleWithDialog( sae, "" );
      } 
			catch ( Exception ex ){
        ExceptionHandler.handleWithDialog( ex, ex.getMessage() );
      }
      finally {
        tsParent.setCursor( Cursor.getDefaultCursor() );
      }
    }
  }

  /**
   * Opens the find dialog for the selected column and view row with bFirst false; failures are
   * reported through ExceptionHandler.
   */
  protected class FindAction extends ActionTS {

    FindAction(DTODialogInfo dialogInfo){
      super( dialogInfo,6 );
    }

    public void actionPerformed( ActionEvent e ){

      try {

        DialogFind dlgFind = getDialogFind( selectedColumn,
                                            table.getSelectedRow(),
                                            false );

        dlgFind.setVisible( true );

      }
      catch ( Exception ex ){
        ExceptionHandler.handleWithDialog( ex, ex.getMessage() );
      }
    }
  }

  /**
   * Delegates to the table's selectPreviousColumn and selectNextColumn actions, which JTable
   * registers in its ActionMap.
   */
  protected class NavigateLeftRightAction extends AbstractAction {

    boolean left;

    NavigateLeftRightAction( boolean left ){

      this.left = left;
    } 

    public void actionPerformed( ActionEvent e ){

      String action = left ? "selectPreviousColumn" : "selectNextColumn";

      table.getActionMap().get( action ).actionPerformed(
        new ActionEvent( table,0,action,0 ) );
    }
  }

  /**
   * Sends its letter to the keypad unless a TextFieldTS owns focus; tsParent must be a
   * TSAppWeighingTicket for the cast.
   */
  protected class SetFocusKeypadAction extends AbstractAction {

    char c;

    SetFocusKeypadAction( char ch ){

      c = ch;
    }

    public void actionPerformed( ActionEvent e ){

      if( tsParent != null && tsParent.getKeypad() != null ){

        // a focused text field keeps the typed letter instead of the keypad
        Component focusOwner = ( ( TSAppWeighingTicket )tsParent ).getFocusOwner();

        if( !( focusOwner instanceof TextFieldTS) ){
          tsParent.getKeypad().setText( c );
        }
      }
    }
  }

	/**
	 * Returns a view index, -1 when no column is selected.
	 */
	public int getSelectedColumn(){
		return this.selectedColumn;
	}

}
