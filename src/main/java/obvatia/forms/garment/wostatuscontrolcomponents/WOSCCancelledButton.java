/*
 * Button that cancels the selected work orders after a confirmation. actionCancelled first screens
 * each order: processPickList drops orders whose pick lists are not yet confirmed, and
 * processProcessToBeCancelled asks for extra confirmation on replacement and substitute orders. It
 * then warns about quantities already filled and lists the items to return through
 * showItemsToReturn. Finally it runs cancelWorkorder for each order still accepted and refreshes
 * the table. refreshButton and calculateEnabled decide whether the button is usable from the panel
 * access level, the tab, the selection and each order's status and stock room. The resource bundle
 * and the access-rights setting are loaded once and shared by all these methods.
 */
package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.bl.ABSModules;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.PickList;
import obvatia.bl.garment.WorkOrder;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.WorkOrderHelper;
import obvatia.forms.garment.JWorkOrderStatusControl;
import obvatia.forms.garment.WorkOrdersPerProductTable;
import obvatia.forms.garment.WorkOrdersStatusControlTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class WOSCCancelledButton extends WOSCFunctionButton{
	
	/**
	 * Loaded in configureButton. cancelWorkorder shadows it with another bundle only inside its
	 * replacement branch, so its catch block still uses this one.
	 */
	private transient ABSResourceBundle res;
	/**
	 * Stays -1 until the constructor reads the server setting, and is never re-read. A value of 0
	 * lets calculateEnabled skip the business-unit check.
	 */
	private int ssWorkOrderAccessRights = -1;

	/**
	 * The panel must be a WorkOrdersPerProductTable or a WorkOrdersStatusControlTable, because
	 * actionCancelled casts it to one of them when refreshing.
	 */
	public WOSCCancelledButton(JABSTablePanel parentTablePanel) {
		super();
		
		this.parentTablePanel = parentTablePanel;
		this.ssWorkOrderAccessRights = ProxyAppServer.getInstance().getIntegerSettingValue("WORKORDERACCESSRIGHTS");
		
		configureButton();
	}
	
	@Override
	protected void configureButton() {
		res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
		AbstractAction cancelled = new AbstractAction("cancelled") {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionCancelled();
			}
		};
		
		// 118: enable/disable id of the cancel action
		WorkOrderStatusControlUtils.configureButton(this, res.getString("btnTo_Cancelled_"), cancelled, 118);
	}
	
	/**
	 * The user confirms once for the whole selection. The per-order checks below may still show
	 * more dialogs or skip single orders.
	 */
	private void actionCancelled(){		
		if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(parentTablePanel, res.getString("msgAre_you_sure_you_want"), res.getString("msgConfirmation"), JOptionPane.YES_NO_OPTION)) {
			return;
		}
		
		// If the status lookup throws, the handler reports it and both statuses stay null. The
		// loop still runs with those null values.
		Status statusCanceled = null;
		Status statusInProgress = null; //Collect extra status information
		try{
			statusInProgress= (Status)ProxyAppServer.getInstance().getDeliveryMgr(parentTablePanel.getDialogInfo()).getStatus("WO", "20");
			statusCanceled= (Status)ProxyAppServer.getInstance().getDeliveryMgr(parentTablePanel.getDialogInfo()).getStatus("WO", "40");
		}
		catch(ServerArchipelException ex){
			ExceptionHandler.handle(ex);
		}

		//Do for All Selected Work Orders
		if(parentTablePanel.getTable().getSelectedRowCount() > 0){
			ArrayList<WorkOrder> selectedWO = getSelectedWorkOrderList();
			List<Long> woIDs = new ArrayList<>();
			Map<Long, Long> idToNumber = new HashMap<>();
			ArrayList<WorkOrder> toBeCancelled = new ArrayList<>();
			
			// An exception for one order is reported and the loop moves on. If
			// processToBeCancelled throws, that order's ID is already in woIDs, but the order is
			// never cancelled.
			for (WorkOrder wo : selectedWO) {
				try {
					Map<Long, Long> idToNumberPerWo = processPickList(wo);
					if(idToNumberPerWo == null) {
						continue;
					}
					
					//if you get here, all pick lists are confirmed or the work order is picked
					idToNumber.putAll(idToNumberPerWo);					
					// The ID is recorded before processToBeCancelled asks its questions. So the
					// filled-quantity check and the return list cover every order that passed the
					// pick-list check, including ones the user then declines.
					woIDs.add(wo.getID());

					if(processToBeCancelled(statusInProgress, wo)) {
						toBeCancelled.add(wo);
					}
				} catch (Exception e) {
					ExceptionHandler.handle(e);
				}
			}

			try {
				final long qtyFilled = ProxyAppServer.getInstance().getGarmentMgr(parentTablePanel.getDialogInfo())
				        .getQuantityFilledForWO(woIDs);
				if (qtyFilled > 0) {
					JOptionPane.showMessageDialog(parentTablePanel, res.getString("msgWork_order_items_issued"));
				}
			} catch (final Exception e) {
				ExceptionHandler.handle(e); 
			}
				
			// For example, IDs 12 and 15 become "12,15". With no IDs the result is an empty
			// string, and showItemsToReturn then skips the server call.
			final String woIDList = String.join(",", woIDs.stream().map(woID -> Long.toString(woID)).collect(Collectors.toList()));
			showItemsToReturn(idToNumber, woIDList);

			// Cancellation runs only after both warnings have been shown. Each order is handled
			// alone, so one refused or failed order does not stop the others.
			for(WorkOrder current : toBeCancelled) {
				cancelWorkorder(statusCanceled, current);
			}
				
			parentTablePanel.actionRefreshGrid();
			if(parentTablePanel instanceof WorkOrdersPerProductTable) {
				((WorkOrdersPerProductTable) parentTablePanel).refreshButtons();
			}
			else {
				((WorkOrdersStatusControlTable) parentTablePanel).refreshButtons();
			}
		}
	}

	/**
	 * With the advanced purchasing module, the back-order level decides the outcome. Levels 1 and
	 * 3 stop with an error, level 2 needs a yes, and any other value goes ahead. The replacement
	 * warning is shown but never blocks. The local status object changes only after the server
	 * update returns without an exception.
	 */
	private void cancelWorkorder(Status statusCanceled, WorkOrder current) {
		try{

			if(ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING)){
				int backOrderExecProcessingLevel = ProxyAppServer.getInstance().getGarmentMgr(parentTablePanel.getDialogInfo()).getBackOrderExecutionProcessingLevelForWO(current.getID());
				if(backOrderExecProcessingLevel == 1){
					JOptionPane.showMessageDialog(parentTablePanel, res.getString("msgLinkedBackOrdersToRequisitions"), res.getString("msgError"),JOptionPane.ERROR_MESSAGE);
					return;
				}
				else if(backOrderExecProcessingLevel == 2){
					if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(parentTablePanel, res.getString("msgLinkedBackOrdersToApprovedPurchaseOrder"), res.getString("msgConfirmation"), JOptionPane.YES_NO_OPTION)){
						return;
					}
				}else if(backOrderExecProcessingLevel == 3){
					JOptionPane.showMessageDialog(parentTablePanel, res.getString("msgLinkedBackOrdersToPOWaitingForApproval"), res.getString("msgError"),JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			if(current.isReplacement()){
				ABSResourceBundle res =  ABSResourceBundle.getBundle("WorkOrder_Res");
				boolean hasMultipleReplacementWOsInProgress = ProxyAppServer.getInstance().getGarmentMgr(parentTablePanel.getDialogInfo()).existsMultipleWorkOrdersInProgress(current.getID());
				if(hasMultipleReplacementWOsInProgress)
					JOptionPane.showMessageDialog(parentTablePanel, res.getString("msgForCancelledWOWhenMultipleReplacementsInProgress"),res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
			}
			boolean cancelIncreaseOfMaxInventoryWO = WorkOrderHelper.isIncreasedOfMaxInventoryWO(parentTablePanel.getDialogInfo(), this, current);
			// The second argument is true only when getDeliverFrom() returns 1.
			ProxyAppServer.getInstance().getGarmentMgr(parentTablePanel.getDialogInfo()).updateWorkOrderStatusToCancel(current.getID(), current.getDeliverFrom() == 1, cancelIncreaseOfMaxInventoryWO);
			current.setStatus(statusCanceled);

		}
		catch(Exception ex){
			ExceptionHandler.handleWithDialog(ex, res.getString("msgWork_Order_cannot_be"));
		}				
	}
	
	@SuppressWarnings("rawtypes")
	private void showItemsToReturn(Map<Long, Long> idToNumber, String woIdList){
		ArrayList<ArrayList> itemsToReturn = null;
		try{
			if(woIdList.length() > 0)
				itemsToReturn = ProxyAppServer.getInstance().getGarmentMgr(parentTablePanel.getDialogInfo()).getLinesBeforeCancelWorkOrder(woIdList);
		}
		catch(Exception e){
			ExceptionHandler.handle(e);
		}
		
		if(itemsToReturn != null && !itemsToReturn.isEmpty()){
			JPanel messagePanel = new JPanel();
			JTextPane textArea = new JTextPane();
			textArea.setContentType("text/html");
			textArea.setBounds(0, 0, 500, 150);
			JScrollPane scrollPane = new JScrollPane(textArea);
			scrollPane.setPreferredSize(new Dimension(500,150));
			messagePanel.setLayout(new BorderLayout());
			messagePanel.add(scrollPane, BorderLayout.CENTER);
			StringBuilder stringLines = new StringBuilder();
			StringBuilder stringDetailLines = new StringBuilder();
			
			long prevPickListID = -1;
			long prevWoID = -1;
			for(@SuppressWarnings("unchecked")
			Iterator<ArrayList> it = itemsToReturn.iterator(); it.hasNext(); ){
				// Each row holds the pick-list ID at index 0, the five table cells at indexes 1 to
				// 5, and the work-order ID at index 6.
				ArrayList line = it.next();
				
				// A new work order closes the pending pick-list table and shows the dialog for the
				// previous order. Example: rows (PL 5, WO 1), (PL 7, WO 1), (PL 9, WO 2). Row two
				// closes the PL 5 table, row three closes PL 7 and shows WO 1's dialog, and the
				// final block below shows WO 2's dialog.
				if((Long)line.get(6) != prevWoID && prevWoID != -1){
					if(stringDetailLines.length() > 0){
						stringLines.append(" <b>"+res.getString("msgReturnToStock_1")+" "+idToNumber.get(prevPickListID) + " "+ res.getString("msgReturnToStock_2")+"</b> <br>\n");
						stringLines.append("<table>\n");
						stringLines.append("<tr><td>"+res.getString("colProductCode")+"</td><td>&nbsp;</td><td>"+res.getString("colSizeCode")+"</td><td>&nbsp;</td><td>"+res.getString("colGrade")+"</td><td>&nbsp;</td><td>"+res.getString("colStockType")+"</td><td>&nbsp;</td><td>"+res.getString("colQuantity")+"</td></tr>\n");
						stringLines.append(stringDetailLines.toString());
						stringLines.append("</table>\n");
					}
					
					// The same panel and text pane are reused for every dialog. setText replaces
					// the previous order's content.
					textArea.setText(stringLines.toString());
					JOptionPane.showMessageDialog(parentTablePanel, messagePanel, res.getString("titleReturnToStock"), JOptionPane.WARNING_MESSAGE);
					
					stringLines = new StringBuilder();
					stringDetailLines = new StringBuilder();
					
					// Resetting the ID keeps the pick-list check below from closing the table a
					// second time for the row that started the new order.
					prevPickListID = -1;
				}
				
				// Inside one work order, a change of pick list closes the previous pick list's
				// table and starts a new detail buffer.
				if((Long)line.get(0) != prevPickListID && prevPickListID != -1){
					stringLines.append(" <b>"+res.getString("msgReturnToStock_1")+" "+idToNumber.get(prevPickListID) + " "+ res.getString("msgReturnToStock_2")+"</b> <br>\n");
					stringLines.append("<table>\n");
					stringLines.append("<tr><td>"+res.getString("colProductCode")+"</td><td>&nbsp;</td><td>"+res.getString("colSizeCode")+"</td><td>&nbsp;</td><td>"+res.getString("colGrade")+"</td><td>&nbsp;</td><td>"+res.getString("colStockType")+"</td><td>&nbsp;</td><td>"+res.getString("colQuantity")+"</td></tr>\n");
					stringLines.append(stringDetailLines.toString());
					stringLines.append("</table>\n");
					stringDetailLines = new StringBuilder();
				}

				prevPickListID = (Long)line.get(0);				
				stringDetailLines.append("<tr><td>"+line.get(1)+"</td><td>&nbsp;</td><td>");
				stringDetailLines.append(line.get(2)+"</td><td>&nbsp;</td><td>");
				stringDetailLines.append(line.get(3)+"</td><td>&nbsp;</td><td>");
				stringDetailLines.append(line.get(4)+"</td><td>&nbsp;</td><td>");
				stringDetailLines.append(line.get(5)+"</td><td>\n");
				prevWoID = (Long)line.get(6);
			}
			
			// Flushes the last pick list, so the final work order gets its own dialog too.
			if(stringDetailLines.length() > 0){
				stringLines.append(" <b>"+res.getString("msgReturnToStock_1")+" "+idToNumber.get(prevPickListID) + " "+ res.getString("msgReturnToStock_2")+"</b> <br>\n");
				stringLines.append("<table>\n");
				stringLines.append("<tr><td>"+res.getString("colProductCode")+"</td><td>&nbsp;</td><td>"+res.getString("colSizeCode")+"</td><td>&nbsp;</td><td>"+res.getString("colGrade")+"</td><td>&nbsp;</td><td>"+res.getString("colStockType")+"</td><td>&nbsp;</td><td>"+res.getString("colQuantity")+"</td></tr>\n");
				stringLines.append(stringDetailLines.toString());
				stringLines.append("</table>\n");
			}
			textArea.setText(stringLines.toString());
			JOptionPane.showMessageDialog(parentTablePanel, messagePanel, res.getString("titleReturnToStock"), JOptionPane.WARNING_MESSAGE);
		}
	}
	
	/**
	 * Returns false only when the user answers no to one of the questions. A reason code with
	 * inventory trigger 6 on an order in the status loaded as in-progress shows the replacement
	 * inventory figures. An order with no replacement info falls through to true. The substitute
	 * question is asked only when that first condition is false.
	 */
	private boolean processToBeCancelled(Status statusInProgress, WorkOrder wo) throws ServerArchipelException{
		// Local and reset to -1 on every call, so the substitute question is asked once per work
		// order.
		int answerSubstitute = -1;
		if(wo.getDTOReasonCode() != null && wo.getDTOReasonCode().getInvTrigger() == 6 && statusInProgress.getID() == wo.getDTOStatus().getID()){
			ArrayList<Long> info = ProxyAppServer.getInstance().getGarmentMgr(parentTablePanel.getDialogInfo()).getInfoAboutReplacementWO(wo.getID());
			if(!info.isEmpty()){
				int answer = JOptionPane.showConfirmDialog(parentTablePanel,
						res.getString("msgReplacementWO") + "\n" +
								res.getString("msgOldInv") + " " + info.get(0) + ", " + res.getString("msgReturned") + " " + info.get(1) + ".\n" +
								res.getString("msgNewInv") + " " + info.get(2) + ".\n" +
								res.getString("msgCancelRepl"),  res.getString("msgConfirmation"), JOptionPane.YES_NO_OPTION);
				return answer == JOptionPane.YES_OPTION;
			}
		}
		else if(ProxyAppServer.getInstance().getGarmentMgr(parentTablePanel.getDialogInfo()).hasWorkOrderSubstitutes(wo.getID())){
			if(answerSubstitute == -1){
				answerSubstitute = JOptionPane.showConfirmDialog(parentTablePanel, res.getString("msgCancellingThisWorkOrder"), 
						res.getString("msgConfirmation"), JOptionPane.YES_NO_OPTION);
			}
			return answerSubstitute == JOptionPane.YES_OPTION;
		}
		else{
			return true;
		}
		return true;
	}

	/**
	 * Process pick list for work order and builds HashMap of Pick List Number List
	 * @param wo work order to check
	 * @return pick list ID to pick list number map, or null if unconfirmed pick lists block the cancellation
	 * @throws ServerArchipelException
	 */
	private Map<Long, Long> processPickList(WorkOrder wo) throws ServerArchipelException {
		// An order without pick lists gets an empty map. It proceeds with nothing to label in the
		// return list.
		List<PickList> pickLists = ProxyAppServer.getInstance().getGarmentMgr(parentTablePanel.getDialogInfo()).getPickListsForWorkOrder(wo.getID());

		if(!pickLists.isEmpty()) {
			long confirmedStatusID = ProxyAppServer.getInstance().getStatusID("PL","30",Locale.getDefault());
			long issuedStatusID = ProxyAppServer.getInstance().getStatusID("PL","60",Locale.getDefault());

			// Collects the numbers of pick lists in neither accepted status, for example "101,
			// 104", for the blocking message.
			String notConfirmedPL = String.join(", ", pickLists.stream()
					.filter(pl -> pl.getStatus().getID() != confirmedStatusID && pl.getStatus().getID() != issuedStatusID)
					.map(pl -> Long.toString(pl.getPicklistNumber()))
					.collect(Collectors.toList()));

			// A picked work order proceeds even with such pick lists. Its map then holds only the
			// confirmed or issued ones.
			if(!wo.isWorkOrderPicked() && notConfirmedPL.length() != 0) {
				JOptionPane.showMessageDialog(parentTablePanel, res.getString("msgPickList") + " < " + notConfirmedPL +  " > " +
						res.getString("msgPickListCreated") +  " < " + wo.getWorkOrderNumber() + " > " + res.getString("msgPickListNotConfirmed"));
				return null;
			} else {
				return buildPickListNumberListForWO(pickLists, confirmedStatusID, issuedStatusID);
			}

		} else {
			return new HashMap<>();
		}
	}

	/**
	 * Keys are pick-list IDs and values are the pick-list numbers, used as headings in
	 * showItemsToReturn. Lists outside the two given statuses are skipped.
	 */
	private HashMap<Long, Long> buildPickListNumberListForWO(List<PickList> pickLists, long confirmedStatusID, long issuedStatusID) {
		final HashMap<Long, Long> pickListIdToNumber = new HashMap<>();

		for(final PickList pl: pickLists) {
			if(pl.getStatus().getID() != confirmedStatusID && pl.getStatus().getID() != issuedStatusID) {
				continue;
			}
			
			pickListIdToNumber.put(pl.getID(), pl.getPicklistNumber());
		}

		return pickListIdToNumber;
	}

	@Override
	protected WorkOrder getCurrentWorkOrder(int selectedRow) {
		// Translates the view row into a model row before reading the object from the table model.
		return (WorkOrder)parentTablePanel.getTableModel().getObjectAt(parentTablePanel.getTable().convertViewRowToModelRow(selectedRow));
	}
	
	/**
	 * No selection disables the button. A multi-row selection is enabled only if every order
	 * passes calculateEnabled, and the loop stops at the first that fails. retrieveDataOption is
	 * only passed through to calculateEnabled.
	 */
	public void refreshButton(int retrieveDataOption, int tabNo) {
		
		// access level 0 means full access; tab 6 never allows cancelling
		boolean enabled = parentTablePanel.getAccessLevel() == 0 
				&& tabNo != 6
				&& parentTablePanel.getTable().getSelectedRowCount() > 0;

		if(enabled && parentTablePanel.getTable().getSelectedRowCount() == 1) {
			final WorkOrder wo = getCurrentWorkOrder(parentTablePanel.getTable().getSelectedRow());
			
			enabled = calculateEnabled(retrieveDataOption, wo);
		}
		
		if(enabled && parentTablePanel.getTable().getSelectedRowCount() > 1) {
			final ArrayList<WorkOrder> selectedWO = getSelectedWorkOrderList();

			int i = 0;
			while(i < selectedWO.size() && enabled) {
				final WorkOrder wo = selectedWO.get(i);
				enabled = calculateEnabled(retrieveDataOption, wo);
				i++;
			}
		}
		
		setEnabled(enabled);
	}
	
	/**
	 * When the setting is not 0 and the current-BU option is chosen, the processing stock room
	 * must be managed by the current business unit. Example: setting 1, stock room managed by BU
	 * 7, current BU 3, so the button is disabled. Orders with status code "30" or "40", the code
	 * loaded as cancelled above, are always excluded.
	 */
	private boolean calculateEnabled(int retrieveDataOption, final WorkOrder wo) {
		return wo != null 
				&& (ssWorkOrderAccessRights == 0 || retrieveDataOption != JWorkOrderStatusControl.RETRIEVE_CURRENT_BU 
					|| (wo.getProcessingStockRoom() != null && wo.getProcessingStockRoom().getManagedByBU() != null 
						&& wo.getProcessingStockRoom().getManagedByBU().getID() == ABSSettings.getCurrentBusinessUnit().getID()))
				&&
				!"30".equalsIgnoreCase(wo.getStatus().getCode()) && !"40".equalsIgnoreCase(wo.getStatus().getCode());
	}	
}
