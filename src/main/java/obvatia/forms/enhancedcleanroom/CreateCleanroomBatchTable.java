/*
 * Lists the open cleanroom batches returned by the enhanced cleanroom manager and lets the user
 * cancel a batch or print its batch card and labels. Selecting rows enables the two print buttons.
 * The delete button is rerouted to a status check and then a cancel. A lazily built inner
 * data-entry dialog, reused once created, prints from its own current object after each successful
 * save, while the toolbar buttons print from the selected table row. Each print form field holds
 * at most one open form, which is disposed before a new one opens and again on destroy.
 */
package obvatia.forms.enhancedcleanroom;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.dto.enhancedcleanroom.DTOCreateCleanroomBatch;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.enhancedcleanroom.CreateCleanroomBatchTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CreateCleanroomBatchTable extends JABSTablePanel implements ListSelectionListener{

	/**
	 * Being transient, this bundle is null after deserialization, so getButtonsToolBarLoad reloads
	 * it when it finds null.
	 */
	private transient  ABSResourceBundle res =ABSResourceBundle.getBundle("CleanroomBatch_Res");
	protected JABSButton btnReprintBatchCard, btnPrintLabels;

	private  CreateCleanroomBatchDialog dlg;
	private ReportReprintBatchCardForm dlgReprintBatchCard;
	private ReportPrintLabelsForm dlgPrintLabelsForm;

	public CreateCleanroomBatchTable(DTODialogInfo dialogInfo, Frame parent){
		super(dialogInfo, true, 119, false, true, true, true);
		setTitle(res.getString("titleCreateCleanroomBatch")); 
		// The panel listens to its own table's selection so that the print buttons follow what the
		// user has selected.
		table.getSelectionModel().addListSelectionListener(this);
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		// Five columns for model indexes 0 to 4, with widths of 120, 200, 200, 120 and 200 pixels
		// in that order.
		TableColumnModel tcm = new DefaultTableColumnModel();

		TableColumn tc = new TableColumn(0, 120);
		tcm.addColumn(tc);

		tc = new TableColumn(1, 200);
		tcm.addColumn(tc);

		tc = new TableColumn(2, 200);
		tcm.addColumn(tc);

		tc = new TableColumn(3, 120);
		tcm.addColumn(tc);

		tc = new TableColumn(4, 200 );
		tcm.addColumn(tc);

		return tcm;
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// The dialog is built once and reused, and it is given the same table model so that saves
		// go into the rows this panel shows.
		if(dlg == null){
			dlg = new CreateCleanroomBatchDialog(getDialogInfo(),getAccessLevel(), tableModel);
		}
		return dlg;
	}


	@Override
	public boolean actionDestroy() {

		// Child print forms are disposed and the edit dialog is destroyed before the panel itself
		// is torn down.
		if(dlgPrintLabelsForm != null){
			dlgPrintLabelsForm.dispose();
		}
		if(dlgReprintBatchCard != null){
			dlgReprintBatchCard.dispose();
		}
		if(dlg != null){
			dlg.actionDestroy();
		}
		return super.actionDestroy();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CreateCleanroomBatchTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria conditions)throws Exception {		
		// The selection criteria do not narrow the query; the list is whatever open batches the
		// manager returns.
		return ProxyAppServer.getInstance().getEnhancedCleanroomMgr(getDialogInfo()).getEnhancedCleanroomOpenBatches();			 
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// Deleting never removes the batch on the server; a batch holding only the ID is sent with
		// a status change instead.
		CleanroomBatch batch=new CleanroomBatch(id);
		// 10 = cancelled batch status
		ProxyAppServer.getInstance().getEnhancedCleanroomMgr(getDialogInfo()).changeCleanroomBatchStatus(batch,10); 
	}

	@Override
	public ArrayList<JABSButton> getButtonsToolBarLoad() {
		ArrayList<JABSButton> tbList =super.getButtonsToolBarLoad();
		if(tbList == null)  {tbList = new ArrayList<JABSButton>();}
		if (res == null) res = ABSResourceBundle.getBundle("CleanroomBatch_Res"); 
		// Both buttons start disabled and are enabled only by valueChanged once a row is selected.
		btnReprintBatchCard = new JABSButton(true);
		btnReprintBatchCard.setName("btnReprintBatchCard");
		btnReprintBatchCard.setText(res.getString("btnReprintBatchCard"));
		btnReprintBatchCard.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/PrintHot.gif"));
		btnReprintBatchCard.setEnabled(false);
		// Passing true makes the print action read the batch from the selected table row rather
		// than from the edit dialog.
		btnReprintBatchCard.addActionListener((e) ->{actionReprintBatchCard(true);});

		btnPrintLabels = new JABSButton(true);
		btnPrintLabels.setName("btnPrintLabels");
		btnPrintLabels.setText(res.getString("btnPrintLabels"));
		btnPrintLabels.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/PrintHot.gif"));
		btnPrintLabels.setEnabled(false);
		btnPrintLabels.addActionListener((e)-> {actionPrintLabels(true);});

		tbList.add(btnReprintBatchCard);
		tbList.add(btnPrintLabels);
		// The listener that the button binds to the Delete key is removed and deleteCleanroomBatch
		// takes its place, so deleting goes through the status check.
		if (btnDelete!=null) {
			this.btnDelete.removeActionListener(btnDelete.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false)));			
			this.btnDelete.addActionListener(event -> deleteCleanroomBatch());	
		}
		return tbList;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		int[] selectedRows=table.getSelectedRows();
		// One or more selected rows enable both print buttons, and an empty selection disables
		// them.
		enableDisableReportBtns(selectedRows != null && selectedRows.length > 0);		
	}


	private void enableDisableReportBtns(boolean state){
		btnReprintBatchCard.setEnabled(state);
		btnPrintLabels.setEnabled(state);
	}

	private void deleteCleanroomBatch() {
		int row =getTable().getSelectedRow();
		// The view row is converted to a model index before the DTO is read, so the view's order
		// does not decide which batch is used.
		int modelRow =getTable().convertViewRowToModelRow(row);
		DTOCreateCleanroomBatch selectedBatch= (DTOCreateCleanroomBatch)(getTableModel()).getObjectAt(modelRow);
		if(selectedBatch != null){
			int batchStatus=0;

			try {
				// The status is read from the server rather than from the row, so the check uses
				// the batch's current state; for example, status 4 shows the warning with the
				// washed description.
				batchStatus = ProxyAppServer.getInstance().getEnhancedCleanroomMgr(getDialogInfo()).getBatchStatus(selectedBatch.getCleanroomBatchID());

				// only new batches may be cancelled
				if (batchStatus==0) {
					if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(myInstance,
							MessageFormat.format(res.getString("msgDeleteBatch"), String.valueOf(selectedBatch.getCleanroomBatchNumber()), selectedBatch.getCustomerNumber()+" "+selectedBatch.getCustomerName()),
							getDeleteErrorMessage(), JOptionPane.YES_NO_OPTION)) {
						deleteRecord(selectedBatch.getID());
						// The row is removed locally only after the server call returns without an
						// exception.
						tableModel.removeRow(modelRow);
					}
				} else{
					String statusDesc = getBatchStatusDescription(batchStatus);

					JOptionPane.showMessageDialog(getParentFrame(),  MessageFormat.format(res.getString("msgBatchCannotBeCancelled"),
							String.valueOf(selectedBatch.getCleanroomBatchNumber()), statusDesc), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);		
				}
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}


			// A refresh follows every path, including a declined confirmation and a handled
			// exception, so the table is reloaded from the server each time.
			actionRefresh();



		}
	}


	/**
	 * A true flag uses the table row and opens the reprint form; a false flag uses the dialog's
	 * current object, reloads its batch number from the server by batch ID and starts the print
	 * thread with no form.
	 */
	private void actionReprintBatchCard(boolean calledFromBtn){
		// Disposing the earlier form first keeps at most one reprint form open, since the field is
		// then overwritten.
		if(dlgReprintBatchCard != null){ dlgReprintBatchCard.dispose();}
		int row =getTable().getSelectedRow();
		int modelRow =getTable().convertViewRowToModelRow(row);
		DTOCreateCleanroomBatch selectedBatch= calledFromBtn ? (DTOCreateCleanroomBatch)(getTableModel()).getObjectAt(modelRow) : (DTOCreateCleanroomBatch)dlg.getPresentationObject().getCurrentObject();
		if(selectedBatch != null){
			if(calledFromBtn){
				dlgReprintBatchCard = new ReportReprintBatchCardForm(getDialogInfo(), 
						getParentFrame(), 
						selectedBatch.getCustomerNumber(), 
						selectedBatch.getCustomerName(), 
						selectedBatch.getReasonCodeDescription(), 
						selectedBatch.getCleanroomBatchNumber(), "CreateCleanroomBatch");

			}else{
				try {
					selectedBatch.setCleanroomBatchNumber(ProxyAppServer.getInstance().getEnhancedCleanroomMgr(getDialogInfo()).loadCleanroomBatchNumber(selectedBatch.getCleanroomBatchID()));
					new ReportReprintBatchCardThread(selectedBatch.getCleanroomBatchNumber(), 
							selectedBatch.getCustomerNumber(), 
							selectedBatch.getReasonCodeDescription(), 
							selectedBatch.isOfficeInstructionsChecked(), 
							selectedBatch.isProfileDetailChecked(), 
							selectedBatch.isItemLogChecked(), "CreateCleanroomBatch").start();
				} catch (Exception e) {
					ExceptionHandler.handle(e);
				}
			}
		}
	}

	private void actionPrintLabels(boolean calledFromBtn){
		if(dlgPrintLabelsForm != null){ dlgPrintLabelsForm.dispose();}
		int row =getTable().getSelectedRow();
		int modelRow =getTable().convertViewRowToModelRow(row);
		DTOCreateCleanroomBatch selectedBatch= calledFromBtn ? (DTOCreateCleanroomBatch)(getTableModel()).getObjectAt(modelRow) : (DTOCreateCleanroomBatch)dlg.getPresentationObject().getCurrentObject();
		if(selectedBatch != null){
			// Button path: the label count is passed to the form even when it is zero.
			int labelsNo = selectedBatch.getLabelsNo();
			if(calledFromBtn){
				dlgPrintLabelsForm = new ReportPrintLabelsForm(getDialogInfo(), 
						getParentFrame(), 
						selectedBatch.getCleanroomBatchNumber(), 
						selectedBatch.getCustomerNumber(), 
						selectedBatch.getCustomerName(), 
						selectedBatch.getReasonCodeDescription(), 
						labelsNo);
			}else{				
				// Dialog path: labels print only when the count is positive, so a count of 0
				// prints nothing.
				selectedBatch = (DTOCreateCleanroomBatch)dlg.getPresentationObject().getCurrentObject();
				labelsNo = selectedBatch.getLabelsNo();
				if(labelsNo > 0 ){

					try {
						long selectedBatchNo=ProxyAppServer.getInstance().getEnhancedCleanroomMgr(getDialogInfo()).loadCleanroomBatchNumber(selectedBatch.getCleanroomBatchID());
						selectedBatch.setCleanroomBatchNumber(selectedBatchNo);

					} catch (ServerArchipelException e) {
						ExceptionHandler.handle(e);
					}
					// When loading the number fails, the exception is handled and the thread still
					// starts with the number already on the DTO.
					new ReportPrintLabelsThread(selectedBatch.getCleanroomBatchNumber(), selectedBatch.getCustomerNumber(), labelsNo).start();
				}
			}
		}

	}

	/**
	 * Edit dialog for a batch, whose save prints the card and the labels for the saved object.
	 */
	public class CreateCleanroomBatchDialog extends JDataEntryDialog{
		public CreateCleanroomBatchDialog(DTODialogInfo dialogInfo, int accessLevel, 
				IABSTableModel myModel) throws Exception {
			super(dialogInfo, accessLevel, myModel);			
			setTitleForm(res.getString("titleCleanroomBatch"));
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			return new JCreateCleanroomBatch(getDialogInfo());
		}

		@Override
		public boolean actionSave() {
			// The row index is read before saving because populate reloads the table; the
			// selection is then restored by index, not by batch.
			int row=table.getSelectedRow();
			boolean ret=super.actionSave();
			if(ret){
				// After a successful save the card prints before the labels, and both read the
				// dialog's current object before the table is repopulated.
				actionReprintBatchCard(false);
				actionPrintLabels(false);
				populate();
			}
			if(row >= 0){
				table.setRowSelectionInterval(row,row);
			}
			return ret;
		}

		@Override
		public boolean actionDestroy() {
			// Only the reprint form is disposed here; the labels form is disposed by the outer
			// panel's actionDestroy.
			if(dlgReprintBatchCard != null){ dlgReprintBatchCard.dispose();}
			return super.actionDestroy();
		}
	}


	/**
	 * Maps a batch status code to its localized text; 9 and any code with no case give an empty
	 * string, for example 9 returns "".
	 */
	public  String getBatchStatusDescription(int batchStatus){
		String batchStatusDesc="";
		switch (batchStatus) {
		case 0 :
			batchStatusDesc=res.getString("batchStatusNewBatch");
			break;
		case 1 :
			batchStatusDesc=res.getString("batchStatusClosed");
			break;
		case 2 :
			batchStatusDesc=res.getString("batchStatusCompleted");
			break;
		case 3 :
			batchStatusDesc=res.getString("batchStatusRejected");
			break;
		case 4 :
			batchStatusDesc=res.getString("batchStatusWashed");
			break;
		case 5 :
			batchStatusDesc=res.getString("batchStatusDried");
			break;
		case 6 :
			batchStatusDesc=res.getString("batchStatusFolded");
			break;
		case 7 :
			batchStatusDesc=res.getString("batchStatusOutOfCleanroom");
			break;
		case 8 :
			batchStatusDesc=res.getString("batchStatusPackingInProgress");
			break;

		case 10 :
			batchStatusDesc=res.getString("batchStatusCanceled");
			break;
		}
		return batchStatusDesc;
	}

	@Override
	public void setAccessLevel(int accessLevel) {
		// Any access level other than 0 throws; 0 is accepted and nothing is stored.
		if(accessLevel != 0)
			throw new UnsupportedOperationException("Create Cleanroom Batch form cannot have READONLY access !");		
	}
}
