/*
 * Returns a batch of unique items as rags. After setDtoUIList supplies the items, the user picks a
 * rag reason and a reason code. actionOk then sets each item's default action, quality grade and
 * reason code. Items whose action is 3 go to a WO wizard marked for rags and given the chosen rag
 * reason. The rest are sent in one server call together with that rag reason. The parent table is
 * cleared at once when nothing went to the wizard, and otherwise by the wizard's successful OK.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.scan.RagReason;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;

public class ReturnToStockRagItemsDlg extends ABSSelectionDialog {
	
	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	
	private JLabel lblRagReason;
	private RagReasonComboBox cmbRagReason;	
	
	private List<DTOUniqueItemReturnToStock> dtoUIList;
	/**
	 * Kept in a field and replaced by each call to actionOpenWOWizard.
	 */
	private WOWizardReturnToStockInBatchDlg wowForm;
	private Frame parentFrame;
	private JABSTablePanel parentTable;
	/**
	 * Raised only in setDtoUIList, from the panel's flag, and never reset.
	 */
	private boolean needReasonFreeChrg;

	public ReturnToStockRagItemsDlg(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	public ReturnToStockRagItemsDlg(DTODialogInfo dialogInfo, 
									Frame frame, 
									boolean showImediately, 
									boolean modal, 
									String title, 
									JABSTablePanel parentTable) {
		
		super(dialogInfo, frame, showImediately, modal, title);
		
		// dtoUIList is supplied later through setDtoUIList
		parentFrame = frame;
		this.parentTable = parentTable;
	}

	@Override
	public boolean actionOk() {
		int defaultAction = ((ReturnToStockInBatchPanel)mainPanel).getBtnAction().getSelectedValue();
		
		// Set extra info for selected Unique Items:
		for (DTOUniqueItemReturnToStock dtoUI : dtoUIList) {
			// Unset actions take the default before the lists are split. Example: actions 0 and 2
			// with default 3 become 3 and 2, so one item goes to the wizard and one goes to the
			// server.
			if(dtoUI.getReturnAction() < 1)
				dtoUI.setReturnAction(defaultAction);
			dtoUI.getUniqueItem().getUniqueItemFixedInfo().setQualityGrade(dtoUI.getReturnedQG());
			dtoUI.getUniqueItem().getUniqueItemFixedInfo().setReasonCode((ReasonCode)((ReturnToStockInBatchPanel)mainPanel).getCmbReason().getSelectedItem());
		}

		// Filter all u.items Marked for WO, or without an action if the default action is WO
		ArrayList<DTOUniqueItemReturnToStock> dtoUIListForWO = dtoUIList.stream()
				.filter(dto -> (dto.getReturnAction() == 3) || 
						       (dto.getReturnAction() < 1 && defaultAction == 3))
				.collect(Collectors.toCollection(ArrayList::new));

		// open WO wizard
		if( ! dtoUIListForWO.isEmpty() )
			actionOpenWOWizard(dtoUIListForWO);

		// Filter all uis NOT Marked for WO			
		List<DTOUniqueItemReturnToStock> dtoUIListNotForWO = dtoUIList.stream()
				.filter(dto -> (dto.getReturnAction() != 3) || 
						       (dto.getReturnAction() < 1 && defaultAction != 3))
				.collect(Collectors.toCollection(ArrayList::new));

		// process all remaining u.items
		try {
			// actionProcessUIList rethrows server errors; they are logged here, and the dialog
			// stays open when no items went to the WO wizard.
			if( ! dtoUIListNotForWO.isEmpty() )
				actionProcessUIList(dtoUIListNotForWO);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleWithLogOnly(e, e.getMessage());
			if( dtoUIListForWO.isEmpty() )
				return false;
		}

		// Clear the parent table right away only if no items are marked for WO;
		// otherwise the WO wizard clears it when it completes
		if( dtoUIListForWO.isEmpty() ){
			// When nothing goes to the wizard, the table is cleared immediately after a
			// successful server call.
			clearParentTable();
		}

		// Also reached after a logged server failure when items went to the wizard. The parent
		// table is then left for the wizard to clear.
		return true;
	}

	@Override
	public void actionCancel() {
		if(mainPanel != null)
			((ReturnToStockInBatchPanel)mainPanel).clearComponents();
		
		super.actionCancel();
	}

	@Override
	public void initializeMainPanel() throws Exception {
		// creates main panel
		res = ABSResourceBundle.getBundle("ReturnToStock_Res");
		// The panel is built with argument 2. The rag-reason row sits on grid row 1, with the
		// label in column 1 and the combo spanning 5 columns from column 2.
		mainPanel = new ReturnToStockInBatchPanel(getDialogInfo(), 2);
		((ReturnToStockInBatchPanel)mainPanel).init();
		
		// creates rag-reason combo-box
		lblRagReason = new JLabel();
		lblRagReason.setText(res.getString("lblRagReason_Text"));
	
		cmbRagReason = RagReasonComboBox.createComboBox(getDialogInfo(), true, "ReturnToStockOrRagInBatch");
		cmbRagReason.setPreferredSize(new Dimension(150, 19));
		cmbRagReason.setNotNull(true);
		lblRagReason.setLabelFor(cmbRagReason);
		// With exactly one rag reason, it is selected automatically and the combo is disabled.
		// With two or more, the combo stays enabled for the user to choose.
		cmbRagReason.setAutoSelectFirstRow(cmbRagReason.getItemCount() == 1);
		cmbRagReason.setEnabled(cmbRagReason.getItemCount() > 1);
		mainPanel.addComponent(lblRagReason, 1, 1);
	    mainPanel.addFilledComponent(cmbRagReason, 1, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		
	    // set 'ok' button
		btnOk.setText(res.getString("btnProcess"));
		btnOk.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
		// Stays disabled until enableProcessButton sees both a rag reason and a reason code.
		btnOk.setEnabled( false );	
		addActionListeners();
	}
	
	
	/**
	 * Call this before actionOk, which loops over this list. It also shows the free-of-charge
	 * reason combo when any item is a non-pool free extra garment.
	 */
	public void setDtoUIList(List<DTOUniqueItemReturnToStock> dtoUIList){
		this.dtoUIList = dtoUIList;		
		((ReturnToStockInBatchPanel)mainPanel).setCmbReasonFreeChargeVisible( isCmbReasonFreeChargeVisible() );
		if (((ReturnToStockInBatchPanel)mainPanel).isNeedReasonFreeChrg()) {
			this.needReasonFreeChrg = true;
		}
	}
	
	private boolean isCmbReasonFreeChargeVisible(){

		return dtoUIList.stream().anyMatch(ui -> isFreeExtraGarment(ui));		
	}
	
	private boolean isFreeExtraGarment(DTOUniqueItemReturnToStock ui){
		if( ui.getUniqueItem() instanceof UniqueItemNonPool ){
			UniqueItemNonPool uiNP = (UniqueItemNonPool)ui.getUniqueItem();	
			return uiNP.isFreeExtraGarment();
		}
		return false;
	}
	
	/**
	 * Both action and item events on each combo only recompute the button state, so several calls
	 * for one change do no harm.
	 */
	public void addActionListeners() {		
		((ReturnToStockInBatchPanel)mainPanel).getCmbReason().addActionListener(e -> enableProcessButton());
		((ReturnToStockInBatchPanel)mainPanel).getCmbReason().addItemListener(e -> enableProcessButton());
		
		cmbRagReason.addActionListener(e -> enableProcessButton());
		cmbRagReason.addItemListener(e -> enableProcessButton());
	}
	
	private void enableProcessButton(){
		boolean enable =   (cmbRagReason.getSelectedItem() != null) 				    
		                && ( ((ReturnToStockInBatchPanel)mainPanel).getCmbReason().getSelectedItem() != null );
		
		btnOk.setEnabled( enable );
	}	
	
	
	private void actionOpenWOWizard(ArrayList<DTOUniqueItemReturnToStock> dtoUIListForWO) {
		// The anonymous wizard clears this dialog's parent table only after its own OK succeeds.
		wowForm = new WOWizardReturnToStockInBatchDlg(getDialogInfo(), parentFrame){
			@Override	
			public boolean actionOk() {			
				boolean actionOk = super.actionOk();
				if(actionOk)
					ReturnToStockRagItemsDlg.this.clearParentTable();		
				return actionOk;
			}	
		};
		ReasonCode freeOfChargeReasonCode = null;
		if(((ReturnToStockInBatchPanel)mainPanel).getCmbReasonFreeChrg() != null) {
			freeOfChargeReasonCode = (ReasonCode) ((ReturnToStockInBatchPanel)mainPanel).getCmbReasonFreeChrg().getSelectedItem();
		}
		// Marks the wizard for rags and hands it the chosen rag reason. The free-of-charge reason
		// stays null when that combo is absent.
		wowForm.setForRag(true);
		wowForm.setRagReason( (RagReason)cmbRagReason.getSelectedItem() );
		wowForm.show(dtoUIListForWO,
				     (ReasonCode) ((ReturnToStockInBatchPanel)mainPanel).getCmbReason().getSelectedItem(),
				     freeOfChargeReasonCode);
	}
	
	public void clearParentTable(){
		parentTable.getTableModel().removeAllRows();
	}

	private void actionProcessUIList(List<DTOUniqueItemReturnToStock> dtoUIListNotForWO) throws ServerArchipelException {
		try{
			// Sends all non-WO items with the currently selected rag reason in a single call.
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
				.ragUniqueItemInBatch(dtoUIListNotForWO, (RagReason)cmbRagReason.getSelectedItem());
		}catch(ServerArchipelException e){
			// A failure is passed on to the caller.
			throw e;
		}
	}
	
	public boolean isNeedReasonFreeChrg() {
		return needReasonFreeChrg;
	}
}
