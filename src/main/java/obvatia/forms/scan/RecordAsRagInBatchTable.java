/*
 * A Swing table panel collects a batch of scanned ID codes and records them as rags. Each scan
 * from the ID-code field in the footer is looked up through the application server's scan manager.
 * If the lookup finds several items, a selection dialog lets the user pick one. The item is then
 * validated and appended to the table model's in-memory data array, which is the whole batch. The
 * Rag button passes that array to a rag-items dialog. A Swing timer started after every scan
 * clears the field and restores the footer colour, and the scanner is stopped while any dialog is
 * open.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItem;
import obvatia.dto.scan.DTOUniqueItemDuplicateIDs;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.models.scan.ReturnToStockOrRagInBatchTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSMarkButton;
import obvatia.swing.button.JABSMarkButtonFactory;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.button.MarkButtonType;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RecordAsRagInBatchTable extends JABSTablePanel implements ActionListener {
	/**
	 * Transient, so it can be null after deserialization. It is also null for any overridden
	 * method that a superclass constructor calls before this initializer runs, which is why
	 * several methods reload it when null.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ReturnToStock_Res");

	public RecordAsRagInBatchTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, true, 100);
		setTitle(res.getString("titleScannedIdCodes"));
		setOneFaddingLabel();
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
		setSelectFirstLineAfterPopulate(false);
		// Keeps the delete and unmark buttons in step with the current row selection.
		table.getSelectionModel().addListSelectionListener(ev -> refreshToolbar());
	}

	@Override
	protected void createHeaderPanel(){
		if (res == null) {
			res = ABSResourceBundle.getBundle("ReturnToStock_Res");
		}
		headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	}

	@Override
	protected void createFooterPanel(){
		if (res == null) {
			res = ABSResourceBundle.getBundle("ReturnToStock_Res");
		}
		footerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Used as the timer delay in milliseconds, i.e. how long the OK or error colour stays on
		// the footer before actionPerformed resets it.
		final int scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
		timer = new Timer(scanMessageTime, this);
		final JIDCodeLabel lblPrimaryID = new JIDCodeLabel();
		lblPrimaryID.setText(res.getString("lblPrimaryID_Text"));
		// The scan consumer is called for each read; the configurations limit which ID formats the
		// field accepts.
		txtPrimaryID = new JIDCodeFieldNew(getDialogInfo());
		txtPrimaryID.setUniqueIdConfigurations(getUniqueIdConfigurations());
		txtPrimaryID.setScanConsumer(this::actionScanPerformed);
		lblPrimaryID.setLabelFor(txtPrimaryID);
		// Stays disabled until openCOMPorts enables it, which only happens at access level 0.
		txtPrimaryID.setEnabled(false);
		// The field's own background is saved and later restored to the footer panel when the
		// timer fires.
		savColor = txtPrimaryID.getBackground();
		JABSCancelButton btnCancel = new JABSCancelButton();
		btnCancel.addActionListener(e -> actionBtnCancel());
		btnCancel = new JABSCancelButton();
		btnCancel.addActionListener(e -> actionBtnCancel());
		btnRag = new JABSOKButton();
		btnRag.setText(res.getString("btnReturn_Text1"));
		btnRag.setEnabled(false);
		btnRag.addActionListener(e -> actionRag());
		
		// Shows the customer of the most recently scanned item; it is not added to the footer.
		txtCustomerU = new JABSRedisplayCustomer(getDialogInfo(),getParentFrame(),"ReturnToStockOrRagInBatch");
		
		footerPanel.add(lblPrimaryID);
		footerPanel.add(txtPrimaryID);
		footerPanel.add(btnCancel);
		footerPanel.add(btnRag);
		footerPanel.add(btnCancel);
	}
	
	/**
	 * Any earlier rag dialog is disposed first, so only one exists at a time. Scanning is stopped
	 * while the dialog is built and shown, and restarted afterwards. The dialog gets the live data
	 * array, not a copy made here. When isNeedReasonFreeChrg reports true, the dialog is discarded
	 * without being shown.
	 */
	public void actionRag() {
		if(ragItemsDlg != null) {
			ragItemsDlg.dispose();
			ragItemsDlg = null;
		}
		closeCOMPorts();
		ragItemsDlg = new ReturnToStockRagItemsDlg(getDialogInfo(), getParentFrame(), false, true, res.getString("titleRagItems"), this);
	    ragItemsDlg.setDtoUIList(tableModel.getDataArray());
	    if(ragItemsDlg.isNeedReasonFreeChrg()){
	    	ragItemsDlg.dispose();
		    ragItemsDlg = null;
	    }else{
	    	ragItemsDlg.setVisible(true);
	    }	    
	    openCOMPorts();
	}

	/**
	 * The existing listener and key bindings are removed first so the delete action is not bound
	 * twice. The action is then bound to F4 on key release (the true argument).
	 */
	public void addKeyActionToDeleteBtn() {
        btnDelete.resetKeyboardActions();
        btnDelete.removeActionListener(actionDelete);
        linkActionToButton(actionDelete, btnDelete, KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, true));
	}

	@Override
	protected void enableDisableToolbarButtons(){
		super.enableDisableToolbarButtons();
		// Access level 0 means full access; at any other level every button here stays disabled.
		boolean fullAccess = getAccessLevel() == 0;
		boolean gridFilled = tableModel.getRowCount() != 0;
		boolean gridSelected = table.getSelectedRowCount() != 0;
		// Delete and unmark need a selection, while Rag and mark-all only need at least one row.
		btnDelete.setEnabled(fullAccess && gridFilled && gridSelected);
		btnRag.setEnabled(fullAccess && gridFilled);
		btnMarkAll.setEnabled(fullAccess && gridFilled);
		btnUnmarkAll.setEnabled(fullAccess && gridFilled && gridSelected);
	}
	
	@Override
	protected void createActionsAndButtons() {
		super.createActionsAndButtons();
		addKeyActionToDeleteBtn();
	}
	
	@Override
	protected ArrayList<JABSButton> getButtonsToolBarSpecial() {
		if (res == null) {
			res = ABSResourceBundle.getBundle("ReturnToStock_Res");
		}
		JABSMarkButtonFactory markFactory;

		ArrayList<JABSButton> listToolBar = new ArrayList<>();
		//	Button Mark All
		markFactory = new JABSMarkButtonFactory();
		btnMarkAll = markFactory.getMarkButton(MarkButtonType.MARK_ALL);
		// Bound to Ctrl+A on key release.
		AbstractAction markAllAction = new AbstractAction("markall") {
			public void actionPerformed(ActionEvent e) {
				actionMarkAll();
			}
		};
		linkActionToButton(markAllAction, btnMarkAll,
				KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK, true));
		listToolBar.add(btnMarkAll);
	    
		//	Button UnmarkAll
		btnUnmarkAll = markFactory.getMarkButton(MarkButtonType.UNMARK_ALL);
		// Bound to Ctrl+U on key release.
		AbstractAction unmarkAllAction = new AbstractAction("unmarkall") {
			public void actionPerformed(ActionEvent e) {
				actionUnmarkAll();
			}
		};
		linkActionToButton(unmarkAllAction, btnUnmarkAll,
				KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_DOWN_MASK, true));
		listToolBar.add(btnUnmarkAll);
	
		return listToolBar;
	}
	
	public void actionMarkAll() {
		// select all rows
		table.setRowSelectionInterval(0, tableModel.getRowCount() - 1);
		refreshToolbar();
	}
	
	public void actionUnmarkAll() {
		// clear selection
		table.getSelectionModel().clearSelection();
		// Refreshed after clearing so delete and unmark become disabled again.
		refreshToolbar();
	}
	
	@Override
	protected IABSTableModel initTableModel() {
		return new ReturnToStockOrRagInBatchTableModel(ReturnToStockOrRagInBatchTableModel.TableTab.RECORD_AS_RAG);
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		// Each TableColumn pairs a model index with a preferred width. Thirteen columns are shown:
		// model indices 0 to 11 and 37.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 108));
		tcm.addColumn(new TableColumn(1, 74));
		tcm.addColumn(new TableColumn(2, 52));
		tcm.addColumn(new TableColumn(3, 72));
		tcm.addColumn(new TableColumn(4, 74));
		tcm.addColumn(new TableColumn(5, 55));
		tcm.addColumn(new TableColumn(6, 80));
		tcm.addColumn(new TableColumn(7, 69));
		tcm.addColumn(new TableColumn(8, 82));
		tcm.addColumn(new TableColumn(9, 75));
		tcm.addColumn(new TableColumn(10, 89));
		tcm.addColumn(new TableColumn(11, 81));
		tcm.addColumn(new TableColumn(37, 75));
		return tcm;
	}
	
	@Override
	protected void configureTable() {
		ReturnToStockOrRagInBatchTableModel.MyCurrencyCellRenderer myCurrencyCellRenderer = new ReturnToStockOrRagInBatchTableModel.MyCurrencyCellRenderer(table);
		myCurrencyCellRenderer.configure();
		RedCogReturnToStockOrRagInBatchCellRenderer redCogCellRenderer = new RedCogReturnToStockOrRagInBatchCellRenderer();
		// Renderers and editors are attached by model index, so column 38 and 16 get them even
		// though they are not in the view column model.
		table.getDataModelColumn(38).setCellRenderer(redCogCellRenderer);
		table.getDataModelColumn(10).setCellEditor(ReturnToStockOrRagInBatchTableModel.residualValueCellEditor);
		table.getDataModelColumn(16).setCellRenderer(table.new TimestampRenderer());
	}
	
	@Override
	public Collection<DTOUniqueItemReturnToStock> getCollection(SelectionCriteria conditions) throws Exception {
		// The criteria are ignored; the grid always reflects the scanned items already held in
		// memory.
		return tableModel.getDataArray();
	}

	@Override
	public void deleteRecord(long id) throws Exception {
// do nothing because in this table there is no record linked with display / save data in database
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
	    return new MyDataEntryDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	private class MyDataEntryDialog extends JDataEntryDialog {
	    public MyDataEntryDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
	        super(dialogInfo, accessLevel, myModel);
			setTitleForm(RecordAsRagInBatchTable.this.res.getString("titleReturnToStock"));
	    }

	    @Override
		protected JABSPresentationObjectGeneric<UniqueItem> createPresentationObject() {
	        return new JABSPresentationObjectGeneric<>(getDialogInfo());
	    }
	}

	@Override
	protected void openDialog(int mode) throws Exception {
		// An open entry dialog must agree to close first; if actionDestroy returns false, no new
		// dialog is opened.
		if (dataEntryDialog != null) {
			if (!dataEntryDialog.actionDestroy()) {
				// issue in case of possible modifications of data
				return;
			}
			dataEntryDialog = null;
		}
		
		super.openDialog(mode);
	}
	
	@Override
	public void dialogClosed() {
		super.dialogClosed();
		refreshToolbar();
	}

	public List<UniqueIdConfiguration> getUniqueIdConfigurations() {	
        SelectionCriteria sc = new SelectionCriteria();
        // Only configurations with package type 1 and the current business unit are loaded.
        sc.addCondition("packageType", SelectionCriteria.EQUAL, 1, SelectionCriteria.AND);
		sc.addCondition("businessUnit", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
 		try {
			return ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_retrieve"));
			// On failure the error is shown and an empty list is returned, so the footer is still
			// built.
			return new ArrayList<>();
		}
	}

	// Cancel button: clear all scanned items after confirmation
	public void actionBtnCancel() {
		// With an empty table nothing happens, not even a field reset.
		if (tableModel.getRowCount() == 0) {
			return;
		}
		if (txtPrimaryID != null) {
			// The field is reset before the confirmation, whatever the user answers.
			resetIDCodeFieldStatus();
		}
		int returnVal = JOptionPane.showConfirmDialog(getParentFrame(), res.getString("msgClearAllScannedItems"),
				res.getString("msgWarning"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
		if (returnVal == JOptionPane.OK_OPTION) {
			tableModel.removeAllRows();
		}
	}
	
	public void resetIDCodeFieldStatus() {
		if (txtPrimaryID == null) {
			return;
		}
		txtPrimaryID.resetBarcodesScanned();
		txtPrimaryID.initializeAndStartReading();
		txtPrimaryID.startReading();
	}

	/**
	 * The field is made read-only here and becomes editable again only when the timer fires. Every
	 * path starts the timer, either directly or through resetIDCodeFieldForError, so input is
	 * re-enabled after the scan message time.
	 */
	public void actionScanPerformed(final ScanEvent event) {
		txtPrimaryID.setEditable(false);
		if (event.isScanOk()) {
			String idCode = event.getIDCode();
			try {
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// Returns either the single match or the item picked from the duplicates dialog,
				// which throws ScanException if nothing was picked.
				DTOUniqueItemReturnToStock dtoUI = (DTOUniqueItemReturnToStock) getUniqueItemWithDuplicatesList(idCode);
				// Set the customer of the scanned item to the customer textfield
				
				txtCustomerU.setCustomer(dtoUI.getUniqueItem().getCustomer());
				
				// A false result comes from the emblem or already-scanned checks; other rule
				// failures arrive as exceptions in the catch blocks below.
				if (validateUI(dtoUI)) {
					// finish without any errors
					timer.start();
					footerPanel.setBackground(ABSScanSettings.COLOR_OK);
					addScannedItemToGrid(dtoUI);
					resetIDCodeFieldStatus();
				} else {
					resetIDCodeFieldForError(event);
				}
			} catch (ScanException | NoDataFoundException se) {
				JOptionPane.showMessageDialog(null, se.getMessage(), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				resetIDCodeFieldForError(event);
			} catch (Exception e){
				// Only the top stack frame is kept before the exception is passed to the handler.
				StackTraceElement[] noStack = {e.getStackTrace()[0]};
				e.setStackTrace(noStack);
				ExceptionHandler.handleWithDialog(e, "");
				resetIDCodeFieldForError(event);
			}finally {				
				setCursor(Cursor.getDefaultCursor());
			}
		} else {
			// A failed read shows the reader's own error message and restarts reading without any
			// server lookup.
			timer.start();
			footerPanel.setBackground(ABSScanSettings.COLOR_ERROR);
			JOptionPane.showMessageDialog(null, event.getErrorMessage(), res.getString("msgError"),
					JOptionPane.ERROR_MESSAGE);
			resetIDCodeFieldStatus();
		}
	}
	
	/**
	 * The idCode is looked up with -1 as the first argument. When uiList has zero or one entries,
	 * the DTO's object is returned as is. With two or more, for example the same code on two
	 * items, the user must choose in actionShowDuplicates.
	 */
	private PersistentObject getUniqueItemWithDuplicatesList(String idCode) throws Exception {
		DTOUniqueItemDuplicateIDs dtoUniqueItemDuplicateIDs = ProxyAppServer
				.getInstance()
				.getScanMgr(getDialogInfo())
				.getUniqueItemAndDuplicatesListForReturnToStockInBatch(-1, idCode, false);
		
		// TODO which index(uiList or uiListError) we should use for more than one duplicated UI?
		if (dtoUniqueItemDuplicateIDs.getUiList().size() <= 1) {
			return dtoUniqueItemDuplicateIDs.getObj();
		} else {
			// duplicated UI, show selection dialog
			return actionShowDuplicates(dtoUniqueItemDuplicateIDs);
		}
	}
	
	/**
	 * Fetches one item by both its database ID and primary ID, so the choice among duplicates is
	 * unambiguous.
	 */
	private DTOUniqueItemReturnToStock getUniqueItem(long uniqueItemId, String primaryId) throws ServerArchipelException, ScanException {
		return ProxyAppServer
				.getInstance()
				.getScanMgr(getDialogInfo())
				.getUniqueItemForReturnToStockInBatch(-1, primaryId, uniqueItemId, false);
	}
	
	/**
	 * Reading stops while the selection dialog is shown, and any previous dialog is disposed
	 * first. A failure to reopen the ports is reported but does not stop the lookup. The dialog's
	 * result is read back from the same DTO's object.
	 */
	private PersistentObject actionShowDuplicates(DTOUniqueItemDuplicateIDs dtoUniqueItemDuplicateIDs) throws Exception {
		closeComports();
		if(duplicateDlg != null) {
			duplicateDlg.dispose();
			duplicateDlg = null;
		}
		// Immediately open duplicated items pop-up dialog
		duplicateDlg = new DuplicateUniqueItemSelectionDlg(getDialogInfo(), getParentFrame(), dtoUniqueItemDuplicateIDs);
		duplicateDlg.showDialog();

		try {
			openComports();
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("msgCannot_open_comports_"));
		}
		
		// No object on the DTO after the dialog means nothing was chosen. The ScanException is
		// then reported by actionScanPerformed as a normal scan error.
		if(dtoUniqueItemDuplicateIDs.getObj() == null){
			throw new ScanException(res.getString("msgDuplicateUniqueItem"));
		}
		// Get the UI again with the customer fetched
		UniqueItem uiSelected = (UniqueItem) dtoUniqueItemDuplicateIDs.getObj();
		// The chosen item is fetched again so the caller gets a full return-to-stock DTO rather
		// than the bare UniqueItem.
		return getUniqueItem(uiSelected.getID(), uiSelected.getPrimaryID());		
	}

	private void resetIDCodeFieldForError(final ScanEvent event) {
		resetIDCodeFieldStatus();
		// Marks the event as failed so anything inspecting it afterwards sees the rejection.
		event.setScanOk(false);
		timer.start();
		footerPanel.setBackground(ABSScanSettings.COLOR_ERROR);
	}

	public void addScannedItemToGrid(DTOUniqueItemReturnToStock dtoUi) {
		// The helper converts the looked-up DTO into the row object that is stored in the batch.
		DTOUniqueItemReturnToStock scannedItem = ReturnToStockHelper.getUniqueItemToReturnToStockOrRag(getDialogInfo(), dtoUi);
		// Appends directly to the model's data array; actionRefreshGrid then makes the table show
		// the new row.
		tableModel.getDataArray().add(scannedItem);
		actionRefreshGrid();
		btnRag.setEnabled(true);
	}

	private boolean validateUI(DTOUniqueItemReturnToStock dtoUI) throws Exception {
		UniqueItem ui = dtoUI.getUniqueItem();
		// The results of this and the batch check below are not used. These calls can only reject
		// the item by throwing.
		ReturnToStockHelper.validateUIForRag(ui, ABSSettings.getCurrentLanguage());
		if (!ReturnToStockHelper.checkEmblems(getDialogInfo(), ui, getParentFrame())) {
			return false;
		}
		ReturnToStockHelper.checkUniqueItemIdAlreadyInCurrentBatch(ui.getID(), tableModel.getDataArray());
		// The last check decides the result once the emblem check has passed.
		return ReturnToStockHelper.checkAlreadyScannedItems(ui, tableModel.getDataArray());
	}		

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only timer ticks are handled. Stopping the timer here makes each start produce one reset
		// even though Swing timers repeat by default.
		if (e.getSource() == timer) {
			if (timer.isRunning()) {
				timer.stop();
			}
			txtPrimaryID.setEditable(true);
			txtPrimaryID.setText("");
			footerPanel.setBackground(savColor);
			// Also switches off the scan signal lights that the OK or error state turned on.
			ABSSettings.sendEventSignalLightScanALLOff();
		} 
	}
	
	public void closeCOMPorts() {
		// Stops the reader and blocks typing so no scan arrives while a dialog owns the batch.
		txtPrimaryID.stopReading();
		txtPrimaryID.setEditable(false);
		txtPrimaryID.setEnabled(false);
	}
	
	public void openCOMPorts() {
		// Reading resumes only with full access, so a read-only user never gets an active field.
		if (this.getAccessLevel() == 0) {
			txtPrimaryID.startReading();
			txtPrimaryID.setEditable(true);
			txtPrimaryID.setEnabled(true);
		}
	}
	
	@Override
	public boolean actionDestroy() {
		// The timer and reader are shut down before the superclass teardown; an open duplicates
		// dialog is disposed as well.
		releaseConnection();
		if(duplicateDlg != null) {
			duplicateDlg.dispose();
			duplicateDlg = null;
		}
		return super.actionDestroy();
	}
	
	public void releaseConnection(){
		if (timer != null) {
			timer.stop();
		}
		// A second call does nothing to the field because it was set to null by the first.
		if(txtPrimaryID==null)
			return;
		txtPrimaryID.stopReading();
		// Shutdown follows stopReading, and the field reference is then dropped.
		txtPrimaryID.shutdown();
		txtPrimaryID = null;
	}
	
	/**
	 * Scanner field in the footer; created in createFooterPanel and set to null by
	 * releaseConnection.
	 */
	private JIDCodeFieldNew txtPrimaryID;
	/**
	 * One-shot style reset timer whose delay comes from the SCANMESSAGETIME setting.
	 */
	private Timer timer;
	private Color savColor;
	private JABSMarkButton btnMarkAll;
	private JABSMarkButton btnUnmarkAll;
	private JABSOKButton btnRag;
	/**
	 * At most one rag dialog is kept; actionRag disposes any earlier one.
	 */
	private ReturnToStockRagItemsDlg ragItemsDlg;
	/**
	 * At most one duplicates dialog is kept; it is disposed on reuse and in actionDestroy.
	 */
	private DuplicateUniqueItemSelectionDlg duplicateDlg;
	private JABSRedisplayCustomer txtCustomerU;
}
