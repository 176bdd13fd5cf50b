/*
 * Touch-screen panel for counting repairs per consumption point and storing them as repair
 * histories on the app server. setInitialMode builds the panel with jbInit when needed and fills
 * the header from PWBSettings. It then loads the stored repair histories through
 * setDistributionPoint and restores the last used tab from a properties file in the user config
 * folder. mapTabButtonsToRepairHistories pairs every count button of tabPanel with one
 * RepairHistory in repairHistoryList, kept at the same index; the record is either matched from
 * the server for update ('U') or new for insert ('I'). The toolbar actions change the count of
 * tabPanel's current count button, Save & Process sends the changed records, and Cancel drops the
 * counts. After either, the parent application either shuts down or returns to the service charge
 * registration screen, depending on closeScreen.
 */
package obvatia.ts.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.pwb.TouchScreenButton;
import obvatia.bl.scan.RepairHistory;
import obvatia.forms.JABSPanel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ABSTSApplication;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.IMainApplicationTS;
import obvatia.ts.IScreenTS;
import obvatia.ts.KeypadListener;
import obvatia.ts.KeypadNumeric;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.TSSettings;
import obvatia.ts.TextFieldTS;
import obvatia.ts.pwb.PWBSettings;
import obvatia.ts.pwb.TabbedPaneProducts;
import obvatia.ts.pwb.TabbedPaneProducts.CountButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.PropertiesChecked;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

public class ScreenRepairsPerConsumptionPoint extends JABSPanel implements IScreenTS, KeypadListener{
	
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppServiceChargeRegistration_Res");
	
	private JABSFaddingLabel titleCountProductsPerConsumptionPoint;
	private TextFieldTS txtCustomer;
	private TextFieldTS txtDepartment;
	private JLabel lblDistribPoint;
	private TextFieldTS txtDistribPoint;
	private JLabel lblDate;
	private TextFieldTS txtDate;
	private ButtonTS btnSaveAndProcess;
	private ButtonTS btnPlus1;
	private ButtonTS btnPlus5;
	private ButtonTS btnPlus10;
	private ButtonTS btnClear;
	private ButtonTS btnMinus1;
	private ButtonTS btnCancel;
	private transient IMainApplicationTS parentTS;
	private ABSGridBagPanel northPanel;
	private TabbedPaneProducts tabPanel;
	/**
	 * Set by the +1, +5, +10 and -1 actions and by the tab panel's setSomethingChangedForParent
	 * callback; cleared by save and cancel, and Cancel asks for confirmation only while it is
	 * true.
	 */
	private boolean somethingChanged;
	/**
	 * Parallel to tabPanel.getCountButtons(): slot i holds the record for button i, and slots of
	 * inactive buttons stay null so getDataToSave skips them.
	 */
	private RepairHistory[] repairHistoryList;	
	/**
	 * Supplied from outside through the setter; each entry matching a button's repair type and
	 * customer owned flag adds 1 to that button's count, whatever its own quantity is.
	 */
	private ArrayList<RepairHistory> notSavedRepairHistoryList;
	private Frame parentFrame;
	/**
	 * When true, both save and cancel shut the parent application down instead of going back to
	 * the service charge registration screen.
	 */
	private boolean closeScreen;
	/**
	 * Loaded in setLastUsedTabPage and written back by saveLastUsedTabPage, so close() depends on
	 * setLastUsedTabPage having run first.
	 */
	private PropertiesChecked prop;
	
	public ScreenRepairsPerConsumptionPoint(DTODialogInfo dialogInfo, Frame parentFrame) {
		super(dialogInfo);
		
		this.parentFrame = parentFrame;
		//init members
		somethingChanged = false;
		closeScreen = false;
	}

	public void selectNextField(){
	}
	
	@Override
	public void setScreenNumber(int screenNumber) {
		
	}
	
	/**
	 * Rebuilds repairHistoryList from scratch on each run, except that an early return leaves the
	 * previous array untouched. For each active button it takes the first server record with the
	 * same repair type and customer owned flag. That record must either be generic (no wearer
	 * employment, product or unique item) or belong to the selected unique item. Matched records
	 * are removed from repairHistories, so a second button with the same repair type cannot pick
	 * up the same record.
	 */
	private void mapTabButtonsToRepairHistories(List<RepairHistory> repairHistories){
		
		if((repairHistories == null && notSavedRepairHistoryList == null) || tabPanel.getCountButtons() == null || tabPanel.getCountButtons().isEmpty())
			return;
		
		repairHistoryList = new RepairHistory[tabPanel.getCountButtons().size()];
		CountButton cb = null;
		TouchScreenButton tsb = null;
		RepairHistory rh = null;
		RepairHistory rhAux = null;
		
		Iterator<?> itrh = null;
		boolean found = false;
		boolean notSavedMatch=false;
		boolean foundNotSaved=false;
		int sumRepairQuantities=0;
		int sumRepairQuantitiesNotSaved=0;
		
		// Buttons whose customer owned flag differs from the one chosen in PWBSettings are
		// disabled first, so the isActive check below drops them; with no flag chosen, no button
		// is filtered.
		for(int i=0;i<tabPanel.getCountButtons().size();i++){
			cb = tabPanel.getCountButtons().get(i);
			tsb = cb.getTouchScreenButton();
			
			// disable the tsb if its customer owned flag differs from the selected one
			if(PWBSettings.getServiceRegCustomerOwned() != null 
			&& tsb.isCustomerOwned() != PWBSettings.getServiceRegCustomerOwned()){
				
				tsb.setActive(false);
				cb.disableButton();
			}
			
			if(!tsb.isActive()){
				repairHistoryList[i] = null;
				continue;
			
			}
			found = false;
			rh = null;
			sumRepairQuantities=0;
			
			if(repairHistories != null){
				// Falls back to -1 when no unique item is selected, so only generic records can
				// match in that case.
				long uid = (PWBSettings.getServiceRegUniqueItem() != null)?
						PWBSettings.getServiceRegUniqueItem().getID() : -1;

				itrh = repairHistories.iterator();
				// The loop stops at the first match, so sumRepairQuantities holds that single
				// record's quantity; for example, a record of quantity 3 gives a previous count of
				// 3.
				while(!found && itrh.hasNext()){
					rh = (RepairHistory)itrh.next();
					found = tsb.getRepairType().getID() == rh.getRepairType().getID() 
					// the customer owned flag of the tsb must match the one of the repair history
					&& rh.isCustomerOwned() == tsb.isCustomerOwned()
					&& (
							(rh.getWearerEmployment() == null 
							&& rh.getProduct() == null
							&& rh.getUniqueItem() == null)
							||
							(rh.getUniqueItem() != null 
							 && rh.getUniqueItem().getID() == uid)
						);
					if(found){
						sumRepairQuantities += rh.getQuantity();
						itrh.remove();
					}
				}
			}
			foundNotSaved = false;
			sumRepairQuantitiesNotSaved=0;
			// The not-saved list is only read, never shrunk, so every button with the same repair
			// type and flag counts all of its matching entries; three matching entries add 3 to
			// the count.
			if(notSavedRepairHistoryList != null){
				itrh = notSavedRepairHistoryList.iterator();
				while(itrh.hasNext()){
					rhAux = (RepairHistory)itrh.next();
					notSavedMatch = tsb.getRepairType().getID() == rhAux.getRepairType().getID() 
							 && rhAux.isCustomerOwned() == tsb.isCustomerOwned();
					if(notSavedMatch){
						sumRepairQuantitiesNotSaved++;	
						foundNotSaved=true;
					}
					
				}
			}
			// No stored record exists, so a new one is prepared with quantity 0 and insert flag
			// 'I'; getDataToSave sends it only if the count becomes non-zero.
			if(!found){
				//new RepairHistory
				rh = new RepairHistory();
				rh.setSupplier(null);

				rh.setCurrency(null);
				rh.setCustomer(PWBSettings.getCustomer());
				rh.setDistributionPoint(PWBSettings.getDistribPoint());
				rh.setWearerEmployment(PWBSettings.getServiceRegWearerEmployment());
				rh.setProduct(PWBSettings.getServiceRegProduct());
				rh.setRepairType(tsb.getRepairType());
				rh.setUniqueItem(PWBSettings.getServiceRegUniqueItem());
				
				// Repair date, year, week and day are filled only when a date is selected;
				// otherwise they stay at the RepairHistory defaults.
				if(PWBSettings.getDateSelection() != null){
					rh.setRepairDate(ABSDateUtils.getTimestampForDateWithSystemTime(PWBSettings.getDateSelection()));
					rh.setYear(ABSDateUtils.getYearNumber(PWBSettings.getDateSelection()));
					rh.setWeek(ABSDateUtils.getWeekNumber(PWBSettings.getDateSelection()));
					rh.setDay(ABSDateUtils.getABSDayOfWeek(PWBSettings.getDateSelection()));
				}
				rh.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
				rh.setPool((PWBSettings.getServiceRegUniqueItem() != null 
							 && PWBSettings.getServiceRegUniqueItem().getPoolItem() == 1));
				
				rh.setUnitPrice(0);
				rh.setPricePerMinute(0);
				// Status is 1 for customers whose variable services value is 1, otherwise 0.
				rh.setStatus((PWBSettings.getCustomer().getVariableServices() == 1)?1:0);
				// The invoiced business unit is built from the finishing method's ID, or left null
				// when the button has no finishing method.
				rh.setInvoicedBusinessUnit((tsb.getFinishingMethod() != null)?
										   	new BusinessUnit(tsb.getFinishingMethod().getID()) :
										   	null);
				rh.setPrimaryID((PWBSettings.getServiceRegUniqueItem() != null)?
								 PWBSettings.getServiceRegUniqueItem().getPrimaryID() :
								 null);
				rh.setAmount(0d);
				rh.setQuantity(0);
				rh.setMinutes(tsb.getRepairType().getDefaultTime());
				//set the customer owned flag for the repair history
				rh.setCustomerOwned(tsb.isCustomerOwned());
				
				//set the previous count
				cb.setPrevCount(0);
				//set a flag for insert
				rh.setDbFlag('I');
				
				// there are not saved quantities for this tsb, so we add them to the count
				if(foundNotSaved){
					// The not-saved count goes in through addValueCount followed by sumUpCount,
					// the same pair of calls getDataToSave relies on before reading getPrevCount.
					cb.addValueCount(sumRepairQuantitiesNotSaved);
					cb.sumUpCount();
				}
				
			}else{
				//set the previous count
				cb.setPrevCount(sumRepairQuantities);
				
				if(foundNotSaved){
					cb.addValueCount(sumRepairQuantitiesNotSaved);
					cb.sumUpCount();
				}
				//set a flag for update
				rh.setDbFlag('U');
			}
			repairHistoryList[i] = rh;
		}
	}	

	/**
	 * Fills the four read-only header fields from PWBSettings and narrows the tab panel to the
	 * current customer and client. It then loads that customer's repair histories for the
	 * consumption point, date and unique item, and maps them onto the count buttons. A failure in
	 * the customer/client step is only logged, while a failure in loading shows a dialog and skips
	 * the mapping.
	 */
	public void setDistributionPoint() {
		// set the customer
		if (PWBSettings.getCustomer() != null){
			
			try {
				tabPanel.setCustomerID(PWBSettings.getCustomer().getID());

				// The enabled-buttons mask is applied only when a client is set; a customer
				// without residential settings is treated as not accepting all products.
				if(PWBSettings.getClient() != null){
					// change availability of buttons on screen
					Customer customer = PWBSettings.getCustomer();
					tabPanel.applyEnabledButtonsMaskForClient( PWBSettings.getClient().getID(), 
							(customer.getCustomerResidentialSettings() != null) ? 
							customer.getCustomerResidentialSettings().isAcceptAllProducts() : false);
				}

			} catch (Exception e) {
				ExceptionHandler.handle(e, "");
			}
			txtCustomer.setText(PWBSettings.getCustomer().getNumber() + " | " + PWBSettings.getCustomer().getName());
		} else
			txtCustomer.setText("");
		// set the department
		if (PWBSettings.getDepartment() != null )
			txtDepartment.setText(PWBSettings.getDepartment().getNumber() + " | " + PWBSettings.getDepartment().getDescription());
		else
			txtDepartment.setText("");
		// set the consumption point
		if (PWBSettings.getDistribPoint() != null)
			txtDistribPoint.setText(PWBSettings.getDistribPoint().getDistributionPointNumber() + " | " + PWBSettings.getDistribPoint().getDescription());
		else
			txtDistribPoint.setText("");
		
		
		// set the selected date
		if (PWBSettings.getDateSelection() != null)
			txtDate.setText(""+PWBSettings.getDateSelection());
		else
			txtDate.setText("");

		// load the repair histories for the consumption point
		List<RepairHistory> repairHistories = null;
		
		try {
			// -1 is passed when no unique item is selected, matching the uid fallback used when
			// the records are mapped.
			long uiId = -1;
			if(PWBSettings.getServiceRegUniqueItem() != null){
				uiId = PWBSettings.getServiceRegUniqueItem().getID();
			}
			// A missing customer or distribution point makes these getID calls throw, which the
			// catch below turns into an error dialog.
			repairHistories = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllRepairHistoriesForTsServiceRegistration(
					PWBSettings.getCustomer().getID(),
					PWBSettings.getDistribPoint().getID(),
					ABSDateUtils.fromDateToLong(PWBSettings.getDateSelection()),
					uiId);
			
			mapTabButtonsToRepairHistories(repairHistories);
			
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e,"");
		}
	}
	
	/**
	 * Creates the header labels and fields, the products tab panel and the north grid, then
	 * replaces the layout with a BorderLayout. setInitialMode removes the previous northPanel and
	 * tabPanel before calling it again.
	 */
	private void jbInit(){
		
		//title
		titleCountProductsPerConsumptionPoint = new JABSFaddingLabel();
		titleCountProductsPerConsumptionPoint.setText(res.getString("TSTitle"));
		titleCountProductsPerConsumptionPoint.setFont(TSSettings.TITLE_LABEL_FONT);
		
		//customer
		JLabel lblCustomer = new JLabel(res.getString("lblCustomer_Text"));
		lblCustomer.setFont(TSSettings.TEXT_FIELD_FONT);
		
		txtCustomer = new TextFieldTS();
		txtCustomer.setPreferredSize(new Dimension(300,30));
		txtCustomer.setEnabled(false);
		 
		
		//department
		JLabel lblDepartment = new JLabel(res.getString("lblDepartment"));
		lblDepartment.setFont(TSSettings.TEXT_FIELD_FONT);
		
		txtDepartment = new TextFieldTS();
		txtDepartment.setPreferredSize(new Dimension(300,30));
		txtDepartment.setEnabled(false);
		
		
		//distribution point
		
		this.lblDistribPoint = new JLabel(res.getString("lblConsPoint_Text"));
		lblDistribPoint.setFont(TSSettings.TEXT_FIELD_FONT);
		
		this.txtDistribPoint = new TextFieldTS();
		txtDistribPoint.setPreferredSize(new Dimension(300,30));
		txtDistribPoint.setEnabled(false);
		
		//date
		
		this.lblDate = new JLabel(res.getString("lblDate_Text"));
		lblDate.setFont(TSSettings.TEXT_FIELD_FONT);
		
		this.txtDate = new TextFieldTS();
		txtDate.setPreferredSize(new Dimension(100,30));
		txtDate.setEnabled(false);
		
		//titlu products
		JABSFaddingLabel titleProducts = new JABSFaddingLabel();
		titleProducts.setFont(TSSettings.TEXT_FIELD_FONT);
		titleProducts.setText(res.getString("titleServiceCharges_Text1"));
		
		//products panel
		tabPanel = new TabbedPaneProducts(6, parentFrame, TabbedPaneProducts.TYPE_REPAIR) {
			@Override
			public void enableButtons(boolean b) {
				ScreenRepairsPerConsumptionPoint.this.enableButtonsOnScreen(b);
			}
		
			@Override
			public void setSomethingChangedForParent() {
				ScreenRepairsPerConsumptionPoint.this.somethingChanged = true;
			}
		};
		
		
		//north panel
		northPanel = new ABSGridBagPanel(getDialogInfo());
		northPanel.addComponent(lblCustomer, 1, 1);
		northPanel.addComponent(txtCustomer, 1, 2);
		northPanel.addComponent(lblDepartment, 2, 1);
		northPanel.addComponent(txtDepartment, 2, 2);
		northPanel.addComponent(lblDistribPoint, 3, 1);
		northPanel.addComponent(txtDistribPoint, 3, 2);
		northPanel.addComponent(lblDate, 1, 3);
		northPanel.addComponent(txtDate, 1, 4);
		northPanel.addFilledComponent(titleProducts, 4,1,4,1,GridBagConstraints.HORIZONTAL);
		setLayout(new BorderLayout());
		
		add(northPanel, BorderLayout.NORTH);
		add(tabPanel, BorderLayout.CENTER);
	}
	
	/**
	 * Builds the eight toolbar buttons in a single row of an eight-column grid. The buttons are
	 * stored in fields that enableAllButtons and enableButtonsOnScreen use later; the manual entry
	 * button is kept only locally, so neither method affects it.
	 */
	public Box getToolBar() {
		
		ActionTS actionSaveAndProcess = new ActionSaveAndProcess(getDialogInfo());
		ActionTS actionPlus1 = new ActionPlus1(getDialogInfo());
		ActionTS actionPlus5 = new ActionPlus5(getDialogInfo());
		ActionTS actionPlus10 = new ActionPlus10(getDialogInfo());
		ActionTS actionClear = new ActionClear(getDialogInfo());
		ActionTS actionMinus1 = new ActionMinus1(getDialogInfo());
		ActionTS actionCancel = new ActionCancel(getDialogInfo());
		ActionTS actionManualEntry = new ActionManualEntry(getDialogInfo());
		
		Box toolBarPanel = Box.createHorizontalBox();
		btnSaveAndProcess = new ButtonTS();
		btnSaveAndProcess.setAction(actionSaveAndProcess);
		btnSaveAndProcess.setMargin(new Insets(5, 5, 5, 5));
		
		
		btnPlus1 = new ButtonTS();
		btnPlus1.setAction(actionPlus1);
		btnPlus1.setMargin(new Insets(5, 5, 5, 5));
		
		btnPlus5 = new ButtonTS();
		btnPlus5.setAction(actionPlus5);
		btnPlus5.setMargin(new Insets(5, 5, 5, 5));
		
		btnPlus10 = new ButtonTS();
		btnPlus10.setAction(actionPlus10);
		btnPlus10.setMargin(new Insets(5, 5, 5, 5));
		
		ButtonTS btnManualEntry = new ButtonTS();
		btnManualEntry.setAction(actionManualEntry);
		btnManualEntry.setMargin(new Insets(5, 5, 5, 5));
		
		btnClear = new ButtonTS();
		btnClear.setAction(actionClear);
		btnClear.setMargin(new Insets(5, 5, 5, 5));
		
		btnMinus1 = new ButtonTS();
		btnMinus1.setAction(actionMinus1);
		btnMinus1.setMargin(new Insets(5, 5, 5, 5));
		
		btnCancel = new ButtonTS();
		btnCancel.setAction(actionCancel);
		btnCancel.setMargin(new Insets(5, 5, 5, 5));
		
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(1, 8, 2, 1));
		panel.add(btnSaveAndProcess);
		panel.add(btnPlus1);
		panel.add(btnPlus5);
		panel.add(btnPlus10);
		panel.add(btnManualEntry);
		panel.add(btnClear);
		panel.add(btnMinus1);
		panel.add(btnCancel);
		toolBarPanel.add(panel);
		
		return toolBarPanel;
	}

	public void setCloseScreen(boolean closeScreen) {
		this.closeScreen = closeScreen;
	}
	
	public boolean isCloseScreen() {
		return closeScreen;
	}

	@Override
	public void setMode(int mode) {
		
	}
	
	public void setNotSavedRepairHistoryList(
			ArrayList<RepairHistory> notSavedRepairHistoryList) {
		this.notSavedRepairHistoryList = notSavedRepairHistoryList;
	}

	public ArrayList<RepairHistory> getNotSavedRepairHistoryList() {
		return notSavedRepairHistoryList;
	}
	
	private class ActionSaveAndProcess extends ActionTS{
		ActionSaveAndProcess(DTODialogInfo dialogInfo){
			super(dialogInfo, 
				"<html><body><center>F10 " 
						+ res.getString("lblSave") 
						+ " &<br/>" 
						+ res.getString("lblProcess")
						+ "</center></body></html>",
						KeyEvent.VK_F10, "/obvatia/ts/icons/Ok.gif");
		}

		public void actionPerformed(ActionEvent e) {
			
			// The current count button is deactivated before the counts are collected by
			// getDataToSave.
			if(tabPanel.getCurrentCountButton() != null){
				//dezactivate the currentbuttoncounter
				tabPanel.getCurrentCountButton().dezactivate(false);
			}
			
			ArrayList data = getDataToSave();
			// Cleared before saving so that a later cancel does not ask about changes that are
			// already stored; processCountings sets it again when the save fails.
			somethingChanged = false;
			processCountings(data);
			// somethingChanged is true again only when processCountings failed, so the screen
			// stays open with its counts intact.
			if(somethingChanged){
				return;
			}
			if(isCloseScreen()){
				parentTS.shutDown();
			}
			else{
				//go one screen up
				parentTS.showScreen(PWBSettings.SCREEN_SERVICE_CHARGE_REGISTRATION);
				// The cast expects the service charge registration screen to be a
				// ScreenSelectConsumptionPoint, whose customer field then receives focus.
				IScreenTS screen = parentTS.getScreen(PWBSettings.SCREEN_SERVICE_CHARGE_REGISTRATION);
				((ScreenSelectConsumptionPoint)screen).getTsCustomer().setFocused(true);
			}
		}
		
		/**
		 * Returns null when there are no buttons, which processCountings treats as nothing to
		 * send. For each active button with a record, the count is folded with sumUpCount and
		 * taken from getPrevCount. With flag 'U' and quantity 5, a previous count of 5 skips the
		 * record and 7 sends it with quantity 7. With flag 'I', a previous count of 0 skips it and
		 * 2 sends it.
		 */
		private ArrayList getDataToSave(){
			if(tabPanel.getCountButtons() == null || tabPanel.getCountButtons().isEmpty())
				return null;

			ArrayList dataToSave = new ArrayList();
			RepairHistory rh = null;
			TouchScreenButton tsb = null;
			CountButton cb = null;

			for(int i=0;i < tabPanel.getCountButtons().size();i++){
				cb = tabPanel.getCountButtons().get(i);
				tsb = cb.getTouchScreenButton();
				if(!tsb.isActive())
					continue;
				
				rh = repairHistoryList[i];				
				if(rh == null){
					continue;
				}
				cb.sumUpCount();

				if(rh.getQuantity() != cb.getPrevCount() || rh.getDbFlag() != 'U'){

					rh.setQuantity(cb.getPrevCount());
					
					// New records are sent only with a non-zero quantity, while existing records
					// are sent even when their count drops to 0.
					if(rh.getQuantity() != 0 || rh.getDbFlag() != 'I'){
						dataToSave.add(rh);
					}
				}
			}
			return dataToSave;
		}
	}
	
	private class ActionPlus1 extends ActionTS{
		ActionPlus1(DTODialogInfo dialogInfo){
			super(dialogInfo, "+1", 0, null);
		}
		public void actionPerformed(ActionEvent e) {
			if(tabPanel.getCurrentCountButton() != null){
				tabPanel.getCurrentCountButton().addValueCount(1);
				somethingChanged = true;
			}
		}
	}
	
	private class ActionPlus5 extends ActionTS{
		ActionPlus5(DTODialogInfo dialogInfo){
			super(dialogInfo, "5", 0, null);
		}
		public void actionPerformed(ActionEvent e) {
			if(tabPanel.getCurrentCountButton() != null){
				tabPanel.getCurrentCountButton().addValueCount(5);
				somethingChanged = true;
			}
		}
	}
	
	private class ActionPlus10 extends ActionTS{
		ActionPlus10(DTODialogInfo dialogInfo){
			super(dialogInfo, "10", 0, null);
		}
		public void actionPerformed(ActionEvent e) {
			if(tabPanel.getCurrentCountButton() != null){
				tabPanel.getCurrentCountButton().addValueCount(10);
				somethingChanged = true;
			}
		}
	}
	
	private class ActionManualEntry extends ActionTS{
		JDialog manualEntryDlg = null;
		ActionManualEntry(DTODialogInfo dialogInfo){
			super(dialogInfo, "", 0, "/obvatia/ts/icons/baseline_keyboard_black_18dp.png");
		}
		public void actionPerformed(ActionEvent e) {
			if(tabPanel.getCurrentCountButton() == null)
				return;
			
			// Overrides only the OK button: it hides the dialog, adds the typed number to the
			// current count button and clears the keypad text, while every other key keeps the
			// keypad's own behaviour.
			KeypadNumeric keypad = new KeypadNumeric(getDialogInfo(), 3){
				public void actionPerformed(ActionEvent e) {
					if(e.getSource() == btnOk){
						manualEntryDlg.setVisible(false);
						manualEntryDlg.setModal(false);
						tabPanel.getCurrentCountButton().addValueCount(Integer.valueOf(this.getTextfromTextField()));
						this.setText("");
					}
					else
						super.actionPerformed(e);
				}
			};
			keypad.setType(1);
			// At most four digits can be typed, so one manual entry adds at most 9999.
			keypad.setMaximumNoOfChar(4);
			keypad.addKeypadListener(ScreenRepairsPerConsumptionPoint.this);
			// The dialog is created on the first use of this action and reused on later clicks.
			if(manualEntryDlg == null){
				manualEntryDlg = new JDialog(parentFrame, true);
				manualEntryDlg.getContentPane().add(keypad);
				manualEntryDlg.pack();
				manualEntryDlg.setTitle(res.getString("titleManualEntry"));
				manualEntryDlg.setLocationRelativeTo(null);		
			}
			
			manualEntryDlg.setSize(250,350);
			
			// The dialog was created modal, so this call blocks until the OK handler hides it; the
			// two following calls run only after that.
			manualEntryDlg.setVisible(true);
			manualEntryDlg.setModal(true);
			manualEntryDlg.setAlwaysOnTop(true);
		}
	}	
	
	
	
	private class ActionClear extends ActionTS{
		ActionClear(DTODialogInfo dialogInfo){
			super(dialogInfo, res.getString("Clear"), 0, null);
		}
		/**
		 * Clears only the currently selected count button; nothing happens when none is selected.
		 */
		public void actionPerformed(ActionEvent e) {
			if(tabPanel.getCurrentCountButton() != null)
				tabPanel.getCurrentCountButton().clear();
		}
	}
	
	private class ActionMinus1 extends ActionTS{
		ActionMinus1(DTODialogInfo dialogInfo){
			super(dialogInfo, "-1", 0, null);
		}
		public void actionPerformed(ActionEvent e) {
			if(tabPanel.getCurrentCountButton() != null){
				tabPanel.getCurrentCountButton().decrease();
				somethingChanged = true;
			}
		}
	}
	
	private class ActionCancel extends ActionTS{
		ActionCancel(DTODialogInfo dialogInfo){
			super(dialogInfo, 7);
		}
		/**
		 * With pending changes, only an OK answer continues; cancelling or closing the
		 * confirmation keeps the screen as it is.
		 */
		public void actionPerformed(ActionEvent e) {
			int opt;
			if(somethingChanged){
				opt = OptionPaneTS.showConfirmDialog(ScreenRepairsPerConsumptionPoint.this, res.getString("AbortQuestion"), res.getString("Warning"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
				if(opt == JOptionPane.CANCEL_OPTION || opt == JOptionPane.CLOSED_OPTION)
					return;
			}
			somethingChanged = false;
			// Counters are reset and the current button is cleared before leaving, so the next
			// visit starts without the discarded counts.
			resetButtonCounters();
			tabPanel.setCurrentCountButton(null);
			if(isCloseScreen())
				parentTS.shutDown();
			else
				parentTS.showScreen(PWBSettings.SCREEN_SERVICE_CHARGE_REGISTRATION);
		}
	}
	
	/**
	 * Resets only active buttons whose count is above 0; the rest are left as they are.
	 */
	private void resetButtonCounters(){
		Iterator<?> it = tabPanel.getCountButtons().iterator();
		CountButton cb = null;
		TouchScreenButton tsb = null;
		while(it.hasNext()){
			cb = (CountButton)it.next();
			tsb = cb.getTouchScreenButton();
			if(tsb.isActive() && tsb.getCount() > 0){
				cb.resetCounters();
			}
		}		
	}

	/**
	 * The data is sent only when there is something in it. When the server call fails, the error
	 * is shown in a dialog, the counters are kept and the change flag is set again.
	 */
	public void processCountings(List<RepairHistory> data){		
		if(data != null && !data.isEmpty()){
			try {
				ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateRepairHistoriesForTsServiceRegistration(data);
			} catch (Exception e) {
				ExceptionHandler.handleWithDialog(e,"");
				somethingChanged = true;
				return;
			}
		}
		
		// Reached after a successful send, or when there was nothing to send, so the counters are
		// reset in both cases.
		resetButtonCounters();
		tabPanel.setCurrentCountButton(null);
	}
	
	@Override
	public void setTSParent(IMainApplicationTS mainAppTS) {
		parentTS = mainAppTS;
	}

	
	public void addKeyadNumeric(KeypadNumeric keypad) {}
	public void removeKeyadNumeric(KeypadNumeric keypad) {}
	public String getTitle() {	return null;}

	/**
	 * Makes sure the properties file exists, creating it empty if needed, so the load in
	 * setLastUsedTabPage finds a file. The panel is rebuilt only when there is no tab panel yet or
	 * no count button is selected. It then refreshes the header and repair histories, restores the
	 * last tab and reactivates any selected count button.
	 */
	public void setInitialMode() {
		
		File file = new File(getServiceChargeRegistratioFileName());
		try {
			if (!file.exists()) {
				boolean fileCreatedSuccessfully = file.createNewFile();
				if (!fileCreatedSuccessfully) {
					ExceptionHandler.addToLog("File " + file.getAbsolutePath() + " could not be created!");
				}
			}
		} catch (IOException e) {
			ExceptionHandler.handle(e);
		}
		
		if(tabPanel == null || tabPanel.getCurrentCountButton() == null){
			// The old panels are removed before jbInit adds new ones, so the BorderLayout regions
			// hold only the rebuilt components.
			if(northPanel != null){
				remove(northPanel);
				remove(tabPanel);
			}
			try {
				jbInit();
			}catch(Exception e){
				ExceptionHandler.handleWithDialog(e, e.getMessage());
			}
		}
		titleCountProductsPerConsumptionPoint.setText(res.getString("TSTitle"));
		
		lblDate.setVisible(true);
		txtDate.setVisible(true);
		lblDistribPoint.setVisible(true);
		txtDistribPoint.setVisible(true);
		
		this.setDistributionPoint();
		setLastUsedTabPage();
		
		setPreferredSize(new Dimension(700,400));
		
		if(tabPanel.getCurrentCountButton() != null){
			tabPanel.getCurrentCountButton().activate();
		}
	}

	/**
	 * The config folder path is joined to the file name without adding a separator.
	 */
	private String getServiceChargeRegistratioFileName() {
		return ABSTSApplication.getFolders().getUserConfigFolder() + "ServiceChargeRegistration.properties"; 
	}
	
	@Override
	public void close() {
		// The selected tab is stored 1-based, so index 0 is written as 1, matching the
		// lastUsedTabPage-1 read back in setLastUsedTabPage.
		saveLastUsedTabPage(tabPanel.getSelectedIndex()+1);
	}
		
	@Override
	public void stateChanged(ChangeEvent e) {
		
	}

	public void keypadTextEntered(String text) {
		
	}
	
	/**
	 * Called through the tab panel's enableButtons callback; only Clear and -1 change, while the
	 * add buttons stay as they are.
	 */
	public void enableButtonsOnScreen(boolean b){
		
		btnClear.setEnabled(b);
		btnMinus1.setEnabled(b);
	}
	
	public void setDezactivate(boolean b){
		
			// Expects a current count button to exist; it is unselected and then dropped as the
			// current one.
			if(b){
				tabPanel.getCurrentCountButton().unselect();
				tabPanel.setCurrentCountButton(null);
			}
			
	}
	
	/**
	 * Toggles every stored toolbar button except the manual entry button, which is not kept in a
	 * field.
	 */
	public void enableAllButtons(boolean b){
		
		btnSaveAndProcess.setEnabled(b);
		btnPlus1.setEnabled(b);
		btnPlus5.setEnabled(b);
		btnPlus10.setEnabled(b);
		btnClear.setEnabled(b);
		btnMinus1.setEnabled(b);
		btnCancel.setEnabled(b);
	}
	
	/**
	 * Loads the properties file into prop. When the key is missing, it is written as 1 first, and
	 * saveLastUsedTabPage also sets it in prop, so the parse below finds a value. A stored 3
	 * selects index 2 when there are at least three tabs and that tab is enabled; otherwise the
	 * first enabled tab is chosen.
	 */
	public void setLastUsedTabPage() {
		int lastUsedTabPage;
		prop = new PropertiesChecked(null);
		try {
			prop.load(new FileInputStream(getServiceChargeRegistratioFileName()));
			if (prop.getProperty("LastUsedTabPage", false) == null) {
				saveLastUsedTabPage(1);
			}
		} catch (IOException e) {
			ExceptionHandler.handle(e);
		}
		
		lastUsedTabPage = Integer.parseInt(prop.getProperty("LastUsedTabPage"));
		if ((tabPanel.getTabCount() >= lastUsedTabPage) && (tabPanel.isEnabledAt(lastUsedTabPage-1))) {
			tabPanel.setSelectedIndex(lastUsedTabPage-1);
		}
		else {
			tabPanel.setSelectedIndex(getFirstIndexEnabled());
		}		
	}

	/**
	 * Returns 0 when no tab is enabled.
	 */
	public int getFirstIndexEnabled() {
		for (int i  = 0; i < tabPanel.getTabCount(); i++) {
			if (tabPanel.isEnabledAt(i)) {
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * Writes the whole prop contents, with the updated key, over the properties file; write errors
	 * are handed to the exception handler.
	 */
	private void saveLastUsedTabPage(int lastUsedTabPage) {
		OutputStream output;
		try {
			output = new FileOutputStream(getServiceChargeRegistratioFileName());
			prop.setProperty("LastUsedTabPage", String.valueOf(lastUsedTabPage));
			prop.store(output, null);
		} catch (IOException e) {
			ExceptionHandler.handle(e);
		}
	}
}
