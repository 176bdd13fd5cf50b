/*
 * Returns a batch of unique items to stock. The constructor takes the item list, setStockroomID
 * loads the location table for a stockroom, and actionOk sets quality grade, reason code, default
 * action and a fallback location on every item. Items whose return action is 3 go to a WO wizard,
 * and all others go to the server in one call. The parent table is cleared at once when nothing
 * went to the wizard, and otherwise by the wizard's own successful OK. The location table and the
 * Process button both depend on whether any item lacks a standard location.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ReturnToStockInBatchDlg extends ABSSelectionDialog {

	/**
	 * Built in initializeMainPanel. The constructor removes it from the panel when every item
	 * already has a standard location, but actionOk still reads its selection.
	 */
	OverflowStockRoomLocations locationsTable;
	private long stockroomID;
	private List<DTOUniqueItemReturnToStock> dtoUIList;
	/**
	 * True when at least one item has no standard location. It decides whether the location table
	 * stays on screen and whether a selected row is needed to enable Process.
	 */
	private boolean areUIsWithNoStandardLocation;

	private Frame parentFrame;
	JABSTablePanel parentTable;
	private boolean needReasonFreeChrg;
	/**
	 * Set by actionProcessUIList when the server call throws, and reset by actionOk just before
	 * that call.
	 */
	private boolean processFailed;

	public ReturnToStockInBatchDlg(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	public ReturnToStockInBatchDlg(DTODialogInfo dialogInfo, 
			Frame frame, 
			boolean showImediately, 
			boolean modal, 
			String title, 
			JABSTablePanel parentTable,
			List<DTOUniqueItemReturnToStock> dtoUIList) {

		super(dialogInfo, frame, showImediately, modal, title);		
		setDtoUIList(dtoUIList);
		// Runs after setDtoUIList so the flag reflects the given items. With every location known,
		// the table is taken out and the dialog repacked to close the gap.
		if( ! areUIsWithNoStandardLocation ){
			mainPanel.remove(locationsTable);
			mainPanel.revalidate();
			mainPanel.repaint();
			pack();
		}		

		this.parentFrame = frame;
		this.parentTable = parentTable;
	}


	/**
	 * Shows the free-of-charge reason combo when any item is a free extra garment.
	 * needReasonFreeChrg is only ever raised here, so a later list cannot lower it again.
	 */
	public void setDtoUIList(List<DTOUniqueItemReturnToStock> dtoUIList){
		this.dtoUIList = dtoUIList;

		areUIsWithNoStandardLocation = dtoUIList.stream().anyMatch(item -> item.getStandardLocation() ==  null);
		((ReturnToStockInBatchPanel)mainPanel).setCmbReasonFreeChargeVisible( isCmbReasonFreeChargeVisible() );
		if (((ReturnToStockInBatchPanel)mainPanel).isNeedReasonFreeChrg()) {
			this.needReasonFreeChrg = true;
		}
	}	

	/**
	 * Call this before actionOk, which stamps this same id as the StockRoom of the chosen
	 * location. It also refills the location table for that stockroom.
	 */
	public void setStockroomID(long stockroomID) {
		this.stockroomID = stockroomID;
		locationsTable.setStockroomID(stockroomID);
		locationsTable.populate();
	}

	@Override
	public boolean actionOk() {
		int defaultAction = ((ReturnToStockInBatchPanel)mainPanel).getBtnAction().getSelectedValue();

		StockRoomLocation selectedStockRoomLocation =null;
		if (locationsTable.getSelectedObject() != null){
			selectedStockRoomLocation = (StockRoomLocation) locationsTable.getSelectedObject();
			selectedStockRoomLocation.setStockRoom(new StockRoom(stockroomID));
		}

		// Set extra info for selected Unique Items:
		for (DTOUniqueItemReturnToStock dtoUI : dtoUIList) {
			dtoUI.getUniqueItem().getUniqueItemFixedInfo().setQualityGrade(dtoUI.getReturnedQG());
			// Only items without a location take the selected one. That can be null when no row is
			// selected, which enableProcessButton rules out whenever such items exist.
			if(dtoUI.getStandardLocation() ==  null)
				dtoUI.setStandardLocation(selectedStockRoomLocation);
			// Actions below 1 count as unset and take the panel default. Example: actions 0, 3 and
			// 2 with default 3 become 3, 3 and 2, so two items go to the wizard and one goes to
			// the server.
			if(dtoUI.getReturnAction() < 1)
				dtoUI.setReturnAction(defaultAction);
			dtoUI.getUniqueItem().getUniqueItemFixedInfo().setReasonCode((ReasonCode)((ReturnToStockInBatchPanel)mainPanel).getCmbReason().getSelectedItem());
		}

		// Filter all uis Marked for WO			
		ArrayList<DTOUniqueItemReturnToStock> dtoUIListForWO = dtoUIList.stream()
				.filter(dto -> dto.getReturnAction() == 3)
				.collect(Collectors.toCollection(ArrayList::new));

		// open WO wizard
		if( ! dtoUIListForWO.isEmpty() )
			actionOpenWOWizard(dtoUIListForWO);

		// Filter all uis NOT Marked for WO			
		List<DTOUniqueItemReturnToStock> dtoUIListNotForWO = dtoUIList.stream()
				.filter(dto -> dto.getReturnAction() != 3)
				.collect(Collectors.toCollection(ArrayList::new));

		// process all remaining u.items	
		processFailed = false;
		if( ! dtoUIListNotForWO.isEmpty() )
			actionProcessUIList(dtoUIListNotForWO);

		// A server failure keeps the dialog open only when the wizard was not opened. With wizard
		// items, it still returns true.
		if( processFailed && dtoUIListForWO.isEmpty() )
			return false;

		// Clear the parent table right away only if no items are marked for WO;
		// otherwise the WO wizard clears it when it completes
		if( dtoUIListForWO.isEmpty() ){
			clearParentTable();
		}

		return true;
	}


	public void clearParentTable() {
		parentTable.getTableModel().removeAllRows();
	}

	private void actionProcessUIList(List<DTOUniqueItemReturnToStock> dtoUIListNotForWO) {
		try{
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
			.returnToStockUniqueItemInBatch(dtoUIListNotForWO);
		}catch(ServerArchipelException e){
			// A server failure is logged. Without items for the WO wizard, actionOk then returns
			// false and the parent table is not cleared.
			processFailed = true;
			ExceptionHandler.handleWithLogOnly(e, e.getMessage());
		}
	}

	private void actionOpenWOWizard(ArrayList<DTOUniqueItemReturnToStock> dtoUIListForWO) {
		// The anonymous subclass clears this dialog's parent table only when the wizard's own OK
		// succeeds.
		WOWizardReturnToStockInBatchDlg wowForm = new WOWizardReturnToStockInBatchDlg(getDialogInfo(), parentFrame){
			@Override	
			public boolean actionOk() {			
				boolean actionOk = super.actionOk();
				if(actionOk)
					ReturnToStockInBatchDlg.this.clearParentTable();		
				return actionOk;
			}	
		};
		ReasonCode freeOfChargeReasonCode = null;
		// The free-of-charge combo may be absent, and null is then passed to the wizard as that
		// reason.
		if(((ReturnToStockInBatchPanel)mainPanel).getCmbReasonFreeChrg() != null) {
			freeOfChargeReasonCode = (ReasonCode) ((ReturnToStockInBatchPanel)mainPanel).getCmbReasonFreeChrg().getSelectedItem();
		}
		wowForm.setForRag(false);
		wowForm.show(dtoUIListForWO,
				(ReasonCode) ((ReturnToStockInBatchPanel)mainPanel).getCmbReason().getSelectedItem(),
				freeOfChargeReasonCode);
	}

	@Override
	public void actionCancel() {

		if(mainPanel != null)
			((ReturnToStockInBatchPanel)mainPanel).clearComponents();

		// Releases the location table before the base class finishes the cancel.
		locationsTable.actionDestroy();
		super.actionCancel();
	}

	@Override
	public void initializeMainPanel() throws Exception {

		ABSResourceBundle res = ABSResourceBundle.getBundle("ReturnToStock_Res");

		// The panel is built with argument 1. The location table goes on the grid row after the
		// panel's current line and spans 11 columns.
		mainPanel = new ReturnToStockInBatchPanel(getDialogInfo(), 1);
		((ReturnToStockInBatchPanel)mainPanel).init();

		int currentLine = ((ReturnToStockInBatchPanel)mainPanel).getCurrentLine();

		locationsTable = new OverflowStockRoomLocations(getDialogInfo());
		locationsTable.setPreferredSize(ABSGridBagPanel.HUGE_3_FIELD);
		mainPanel.addFilledComponent(locationsTable, ++currentLine, 1, 11, 1, GridBagConstraints.HORIZONTAL);

		btnOk.setText(res.getString("btnProcess"));
		btnOk.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
		// Starts disabled. The listeners added next enable it through enableProcessButton.
		btnOk.setEnabled( false );
		addActionListeners();
	}

	
	private boolean isCmbReasonFreeChargeVisible(){

		return dtoUIList.stream().anyMatch(ui -> isFreeExtraGarment(ui));		
	}

	private boolean isFreeExtraGarment(DTOUniqueItemReturnToStock ui){
		// Only non-pool items can be free extra garments, and any other item counts as false.
		if( ui.getUniqueItem() instanceof UniqueItemNonPool ){
			UniqueItemNonPool uiNP = (UniqueItemNonPool)ui.getUniqueItem();	
			return uiNP.isFreeExtraGarment();
		}
		return false;
	}

	public void addActionListeners() {
		locationsTable.getTable().getSelectionModel().addListSelectionListener( ev -> enableProcessButton( ) );
		((ReturnToStockInBatchPanel)mainPanel).getCmbReason().addItemListener(e -> enableProcessButton());
	}

	private void enableProcessButton(){
		// Needs a reason code, plus a selected location row when some item lacks a standard
		// location. Example: one item without a location, a reason chosen and no row selected
		// gives false.
		boolean enable =   ( areUIsWithNoStandardLocation && locationsTable.getTable().getSelectedRowCount() > 0 
				        || ! areUIsWithNoStandardLocation )
		                && ( ((ReturnToStockInBatchPanel)mainPanel).getCmbReason().getSelectedItem() != null );
		
		btnOk.setEnabled( enable );
	}


	public boolean isNeedReasonFreeChrg() {
		return needReasonFreeChrg;
	}
}
