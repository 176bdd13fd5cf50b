/*
 * Shows server-supplied label status rows in a Swing table panel and lets the user set a per-row
 * "queued for printing" count. getCollection builds a SelectionCriteria from the filter fields,
 * which the setters at the bottom fill in, and fetches DTO rows from the ORS manager. The inner
 * table model turns each DTO into 32 columns and recomputes "needed" when the queued count is
 * edited, then saves the row for the workstation. Toolbar buttons open the orders, label printing
 * and order processing dialogs, or clear every queued count. Which of these buttons and columns
 * exist depends on the PACKLABELPRINTING system setting. The toolbar builders must run before
 * getCollection and refreshToolbar, because both use btnShowOrders.
 */
package obvatia.forms.ors;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.dto.ors.DTOORPackStatusControlLabels;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSColourIntegerCellRenderer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSBackColoredRowTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSColoredInteger;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table panel whose rows are DTOORPackStatusControlLabels objects. Its filter fields are read only
 * when the next getCollection call runs, so changing a filter has no effect until populate or
 * actionRefresh is called.
 */
public class ORPackStatusControlLabelsTable extends JABSTablePanel {
	
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
	
	public static final Color		LIGHT_BLUE	= new Color(0x6060ff);
	
	private JABSButton				btnShowOrders;
	private JABSButton				btnProcessOrders;
    private JABSButton				btnPrintLabels;
    private JABSButton				btnClearAll;
	
    private ORPackStatusControlShowOrdersDlg showOrdersDialog;
	private ORPackStatusControlPrintLabelsDlg printLabelsDialog;
	private ORPackStatusControlProcessOrderDlg processOrdersDialog;
	
    /**
     * Passed unchanged to getORLabelsInfo, so it is 0 until setShowLabels is called.
     */
    private int 					showLabels = 0;
	private Customer 				customer;
	private DeliveryPoint 			deliverypoint;
	
	/**
	 * The business unit ids start at -1 and the dates start at null. All of these reach the server
	 * call exactly as stored.
	 */
	private long 					procBusinessUnitId = -1L;
	private long					intBusinessUnitId = -1L;
	private Date					dateFrom = null;
	private Date					dateTo = null;
	private int						dateType;
	private int						selectionField;
	private int						operator;
	private String					value;
	
	/**
	 * The parent must be a JORPackStatusControl, because getCollection casts it to that type to
	 * read the sterile flag.
	 */
	public ORPackStatusControlLabelsTable(JABSPresentationObject parentDataEntryForm, String title) {
        super(parentDataEntryForm.getDialogInfo(), false, 112, false, true, false);
        setTitle(title);
        setAccessLevel(1);
        setParentPresentationObject(parentDataEntryForm);
    	addFooter();
	}

    protected IABSTableModel initTableModel() {
        return new ORPackStatusControlLabelsTableModel();
    }
    
    @SuppressWarnings("unchecked")
	public Collection getCollection(SelectionCriteria sc) throws Exception {
    	List<DTOORPackStatusControlLabels> list = null;
    	
    	if (getParentPresentationObject() != null) {
    		
    		// A parent of any other type fails here with a ClassCastException, before the server
    		// is called.
    		int sterile = ((JORPackStatusControl) getParentPresentationObject()).getSterile();
    		
	        // Callers may pass null, and a fresh criteria object is then used so that the
	        // selection condition below still has somewhere to go.
	        if (sc == null) {
	        	sc = new SelectionCriteria();
  	        }
	        
	        // selectionField starts at 0, so a customer-number condition using operator and value
	        // is added unless a caller sets a negative index. For example, selectionField 2 adds
	        // "ClusterCodeSelection" with the stored operator and value, joined by AND.
	        if (selectionField>=0) {
		        String s;
		        switch(selectionField) {
			        case 0:
			        	s="CustomerNumberSelection";
			        	break;
			        case 1:
			        	s="MaccNumberSelection";
			        	break;
			        case 2:
			        	s="ClusterCodeSelection";
			        	break;
			        case 3:
			        	s="ChainSelection";
			        	break;
			        // Indexes above 3 fall back to the customer number selection, the same as
			        // index 0.
			        default:
			        	s="CustomerNumberSelection";
			        	break;
		        }
		        String selectionName = s;
		        sc.addCondition(selectionName, operator, value, SelectionCriteria.AND);
	        }

	        // An unset customer or delivery point is sent as id 0L, so the server receives an id
	        // in every case.
	        try {
	        	list = ProxyAppServer.getInstance()
					  				 .getOrsMgr(getDialogInfo())
					  				 .getORLabelsInfo(sc, sterile, showLabels, 
					  						 		  customer == null?0L:customer.getID(), 
					  						 		  deliverypoint == null?0L:deliverypoint.getID(), 
					  						 		  procBusinessUnitId, intBusinessUnitId, dateType, 
					  						 		  ABSDateUtils.fromDateToLong(dateFrom), 
					  						 		  ABSDateUtils.fromDateToLong(dateTo));
			} catch (Exception e) {
				// The error is reported and list stays null, so the caller gets no rows and the
				// show-orders button is disabled.
				ExceptionHandler.handle(e);
			}
        
	    }
        
    	/* disable button if there are no records to be displayed */
    	btnShowOrders.setEnabled(!ABSCollectionsUtils.isEmpty(list));
        
        // Returns null when there is no parent presentation object or the server call failed.
        // btnShowOrders must already exist, or the line above throws.
        return list;
    }
    
    
    /**
     * Reloads the rows using the criteria that are currently active, and so applies any filter
     * values set since the last load.
     */
    public void actionRefresh() {
        populate(getCurrentSelectionCriteria());
	}
    
    /**
     * The counter is shown after the base populate, so it reflects the rows that were just loaded.
     */
    public void populate(SelectionCriteria sc) {
        super.populate(sc);
        displayCounter();
    }
    
    /**
     * create Table Column Model
     */
    protected TableColumnModel initTableColumnModel() {
        // Only model columns 0 to 6 are registered here, each 100 pixels wide. The model itself
        // reports 32 columns.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 100)); // 0 product code
        tcm.addColumn(new TableColumn(1, 100)); // 1 product description
        tcm.addColumn(new TableColumn(2, 100)); // 2 size code
        tcm.addColumn(new TableColumn(3, 100)); // 3 size description
        tcm.addColumn(new TableColumn(4, 100)); // 4 finishing code
        tcm.addColumn(new TableColumn(5, 100)); // 5 finishing description
        tcm.addColumn(new TableColumn(6, 100)); // 6 sterile
        
		return tcm;
    }
    

    /**
	 * Adds the clear-all button when pack label printing is enabled.
	 */
	protected ArrayList<JABSButton> getButtonsToolBarSpecial() {
		// Returns an empty list unless label printing is configured to happen before pack
		// assembly.
		ArrayList<JABSButton> listToolBar = new ArrayList<JABSButton>();
		
		// Instance field initializers run only after the superclass constructor returns, and res
		// is transient. res can therefore still be null here, so the bundle is loaded again when
		// needed.
		if (res == null) 
		   res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		  
		// The setting is read from the server each time the toolbar is built.
		int settingPackLabelPrinting = ProxyAppServer.getInstance().getIntegerSettingValue("PACKLABELPRINTING");
		
		if (settingPackLabelPrinting == SystemSettingValues.SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY) { 
			btnClearAll = new JABSButton(true);
			btnClearAll.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/DeleteAll.gif"));
			btnClearAll.setFocusPainted(false);
			btnClearAll.setTABTraverseable(false);
			btnClearAll.setText("F7 " + res.getString("btnClear"));
			btnClearAll.setToolTipText("F7 " + res.getString("btnClear_ToolTipText"));
			// A mouse click and the F7 key both call actionClearAll, so a confirmation dialog is
			// shown either way.
			btnClearAll.addActionListener(e -> {
				actionClearAll();
			});
			AbstractAction clearAllAction = new AbstractAction("clearAll") {					
				 public void actionPerformed(ActionEvent e) {
					 actionClearAll(); }};
				 
			// The binding fires on key release and works anywhere in the focused window. The input
			// map key "clearAll" must match the action's NAME, which is used as the action map key
			// on the next line.
			btnClearAll.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, true), "clearAll");	
			btnClearAll.getActionMap().put(clearAllAction.getValue(AbstractAction.NAME), clearAllAction);
			listToolBar.add(btnClearAll);
		}
			 
		return listToolBar;
	}
	
	 protected ArrayList<JABSButton> getButtonsToolBarOthers() {
		// res is always reloaded here, for the same construction-order and transient reasons as in
		// getButtonsToolBarSpecial.
		res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		ArrayList<JABSButton> al = super.getButtonsToolBarOthers();
		
		int settingPackLabelPrinting = ProxyAppServer.getInstance().getIntegerSettingValue("PACKLABELPRINTING");
		
		// The print-labels button (F4) is added only in prior-to-assembly mode, and is enabled
		// only for users with full access.
		if (settingPackLabelPrinting==SystemSettingValues.SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY) {
			btnPrintLabels = new JABSButton(true);
			btnPrintLabels.setText("F4 " + res.getString("btnPrintLabels_Text"));
			btnPrintLabels.setToolTipText("F4 " + res.getString("btnPrintLabels_Text")); //$NON-NLS-1$ 
			btnPrintLabels.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printlabel.gif")); 
			btnPrintLabels.setEnabled(hasFullAccess());
			linkActionToButton(new PrintLabelsAction(), btnPrintLabels, KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, true));
			
			al.add(btnPrintLabels);
		}
		
		// The show-orders button (F2) is always created. getCollection and refreshToolbar rely on
		// this and use it without a null check.
		btnShowOrders = new JABSButton(true);
		btnShowOrders.setText("F2 " + res.getString("btnShowOrders_Text"));
		btnShowOrders.setToolTipText("F2 " + res.getString("btnShowOrders_Text")); //$NON-NLS-1$ 
		btnShowOrders.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printreport.gif")); 
		btnShowOrders.setEnabled(true);
		linkActionToButton(new ShowOrdersAction(), btnShowOrders, KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, true));
		
		al.add(btnShowOrders);
		
		// The process-orders button (F8) uses the same setting check as print labels, so either
		// both buttons exist or neither does.
		if (settingPackLabelPrinting==SystemSettingValues.SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY) {
			btnProcessOrders = new JABSButton(true);
			
			btnProcessOrders.setText("F8 " + res.getString("buttonProcessOrders"));
			btnProcessOrders.setToolTipText("F8 " + res.getString("buttonProcessOrders")); 
			btnProcessOrders.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif")); 
			btnProcessOrders.setEnabled(hasFullAccess());
			linkActionToButton(new ProcessOrdersAction(), btnProcessOrders, KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, true));
			
			al.add(btnProcessOrders);
		}
		
		return al;
	}
	 
	/**
	 * Buttons that were not created under the current setting are still null, so each one is
	 * checked first. Show orders is set from the access level as well, so this call overrides the
	 * enabled state that getCollection gave it.
	 */
	protected void refreshToolbar() {
		super.refreshToolbar();
		if (btnPrintLabels!=null) btnPrintLabels.setEnabled(hasFullAccess());
		if (btnProcessOrders!=null) btnProcessOrders.setEnabled(hasFullAccess());
		if (btnClearAll !=null) btnClearAll.setEnabled(hasFullAccess());
		btnShowOrders.setEnabled(hasFullAccess());
	}
	
	
	/**
	 * A previous process dialog is hidden and disposed before a new one is built, so there is at
	 * most one instance.
	 */
	private void processOrders() {
		if (processOrdersDialog!=null) {
			processOrdersDialog.setVisible(false);		
			processOrdersDialog.dispose();
		}
		
		processOrdersDialog = new ORPackStatusControlProcessOrderDlg(getDialogInfo());
		processOrdersDialog.setVisible(true);
		// The delivery point id is passed only when a delivery point filter is set.
		if (deliverypoint!=null) processOrdersDialog.setDeliveryPointID(deliverypoint.getID());
	}
	
	
	/**
	 * Opens the orders dialog when a row is selected.
	 * @throws Exception
	 */
	protected void showOrders() throws Exception {
		// The view row is converted to a model row, so sorting the table does not change which row
		// counts as selected.
		int viewRow = table.getSelectedRow();
	    int row = table.convertViewRowToModelRow(viewRow);
	    // A model row of -1 stops here, so the orders dialog opens only when a row can be
	    // resolved.
	    if (row==-1) {
	    	return;
	    }
	    try {
			openShowOrdersDialog();
		} catch(Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
	
    protected void openShowOrdersDialog() throws Exception {
    	
		// The dialog is created once, gets the same table model as this panel, and is reused on
		// later calls.
		if (showOrdersDialog == null) {
			showOrdersDialog = new ORPackStatusControlShowOrdersDlg(getDialogInfo(), 1, tableModel);
		}

		// This is true on every call, because the dialog was created above if it did not exist
		// yet.
		if (showOrdersDialog != null) {
			showOrdersDialog.setParentObject(getParentObject());
			showOrdersDialog.setAccessLevel(1);
			showOrdersDialog.actionOpen(3, this, getParentPresentationObject());
			dialogOpened();
		}
	}
	
	/**
	 * Asks the server how many labels print per workstation and opens the print dialog with that
	 * count.
	 */
	protected void printLabels() {
		int noOfORLW = 0;
		int viewRow = table.getSelectedRow();
	    // The converted row is not used, so the selection has no effect on what this method does.
	    table.convertViewRowToModelRow(viewRow);
	    
	    try {
			// If the server call fails, the error is handled and the dialog is opened with a count
			// of 0.
			noOfORLW = ProxyAppServer.getInstance()
		  							 .getOrsMgr(getDialogInfo())
		  							 .getNoOfPrintingLabelsPerWorkstation(ABSSettings.getWorkstationSettings().getID());
		} catch(Exception e) {
			ExceptionHandler.handle(e);
		}
	    
		// Like the orders dialog, the print dialog is created once, tied to this panel, and
		// reused.
		if (printLabelsDialog == null) {
			printLabelsDialog = new ORPackStatusControlPrintLabelsDlg(getParentFrame(), res.getString("titlePrintLabels"), false, this);
		}
		
		printLabelsDialog.setNoOfORLW(noOfORLW);
		printLabelsDialog.setVisible(true);
	}
	
	protected DataEntryFormIC createDataEntryDialog() { return null; }
	
	public void deleteRecord(long id) { }
	
	/**
	 * Disposes the print-labels and show-orders dialogs before the base class tears down the
	 * panel.
	 */
	public boolean actionDestroy(boolean poolJPO) {
		
		if (printLabelsDialog!= null) printLabelsDialog.dispose();
		if (showOrdersDialog!= null) showOrdersDialog.dispose();
		
		return super.actionDestroy(poolJPO);
	}

	protected void configureTable() {
		
		NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(6, true);
		// Column 13 (queued for printing) is the only editable column, so it is the only one that
		// gets a number editor.
		table.setCellEditor(13, nce);
		
		// The needed (12) and queued (13) columns use the coloured integer renderer, which applies
		// each MyColoredInteger's colour.
		table.setCellRenderer(12, new MyColourIntegerCellRenderer(ABSScanSettings.COLOR_ISSUE_1, 
                								   	Color.white, 
                    							Color.blue,
                    							Color.white));
		
		table.setCellRenderer(13, new MyColourIntegerCellRenderer(ABSScanSettings.COLOR_ISSUE_1, 
                								   	Color.white, 
                    							Color.blue,
                    							Color.white));
		
		// The finishing code and description columns take their background from the row's
		// finishing method colour.
		table.setCellRenderer(4, new MyColorCellRenderer());
		table.setCellRenderer(5, new MyColorCellRenderer());
	}


	
	
	/**
	 * Returns true whether the user confirms or cancels, and false only when clearing throws.
	 */
	protected boolean actionClearAll() {

		try {
			// Editing is cancelled first, so a half-typed queued value is not written back to the
			// table after the rows are cleared.
			cancelEditing();

			int option = JOptionPane
					.showConfirmDialog(
							this, res.getString("msgConfirmationClear"),
							res.getString("msgTitleClear"),
							JOptionPane.YES_NO_OPTION);
			
			if (option == JOptionPane.YES_OPTION) {
				// A null DTO with the flag true is sent to clear the server-side queued labels for
				// this workstation. Local rows are changed only after that call succeeds.
				ProxyAppServer.getInstance()
				              .getOrsMgr(getDialogInfo())
				              .saveOrUpdateORLabelsPerWorkstation(null, true);
				
				// Only rows with a non-zero queued count change. Their needed value is recomputed
				// with queued set to 0.
				Iterator it = getTableModel().getDataArray().iterator();
				DTOORPackStatusControlLabels dto = null;
				
				while (it.hasNext()) {
					dto = (DTOORPackStatusControlLabels) it.next();					
					if (dto.getQueuedForPrinting()!=0) {
					   dto.setQueuedForPrinting(0);
					   // Worked example: ordered 10, minimum stock 2, labels 3, assembled 1,
					   // sterilized 0 and queued 4 give needed 4. After clearing, needed is 10 + 2
					   // - 3 - 1 - 0 - 0 = 8.
					   dto.setNeeded(dto.getOrdered() + dto.getMinimumActiveStockLevel() - dto.getLabels() - 
							         dto.getAssembled() - dto.getSterilized() - dto.getQueuedForPrinting());
					}
				}
				
				// The same list is passed back to setDataArray and the table is repainted, so the
				// changed DTO values become visible.
				getTableModel().setDataArray(getTableModel().getDataArray());				   				
				getTable().repaint();
				
			}

			return true;
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, res.getString("msgCannotClear"));
			return false;
		}

	}
	

	/**
	 * Maps each DTO row to 32 columns. It works out display colours, column totals, row
	 * backgrounds, and edits to the queued count.
	 */
	public class ORPackStatusControlLabelsTableModel extends ABSPOTableModel implements IABSBackColoredRowTableModel {

		/**
		 * This model keeps its own bundle, separate from the outer res field.
		 */
		private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		private boolean hasORSDeposit;
		
		@Override
		public int getColumnCount() {
			return 32;
		}

		public ORPackStatusControlLabelsTableModel() {
			// The module check runs once, when the model is built. A module change therefore shows
			// up only when a new model is created.
			hasORSDeposit = hasOrsDeposit();
		}	
		
		@Override
		/**
		 * @param col
		 *            Column index
		 * @return Column type
		 */
		 public Class getColumnClass(int col) {
			// The declared classes are the nominal types. getValueAt can return other objects: a
			// String for column 10, MyColoredInteger for columns 12 and 13, and null for column
			// 27.
			Class c;
			switch(col) {
			   case 0: c = String.class;	break;	// product code
			   case 1: c = String.class;	break;	// product description
			   case 2: c = String.class;	break;	// size code
			   case 3: c = String.class;	break;  // size description
			   case 4: c = String.class;	break;  // finishing code
			   case 5: c = String.class;	break;  // finishing description
	           case 6: c = Boolean.class;	break;  // sterile
	           case 7: c = Long.class;		break;  // ordered
	           case 8: c = Long.class;		break;  // labels
	           case 9: c = Long.class;		break;  // assembled
	           case 10: c = Long.class;		break;  // sterilized
	           case 11: c = Long.class;		break;  // porp min act stock
	           case 12: c = Long.class;		break;  // needed = ordered + porp min act stock - labels - assembled - sterilized
	           case 13: c = Long.class;		break;  // queued for printing
	           case 14: c = String.class;	break;  // treatment type code
	           case 15: c = String.class;	break;  // treatment type description
	           case 16: c = String.class;	break;  // expiration code code
	           case 17: c = String.class;	break;  // expiration code description
	           case 18: c = String.class;	break;  // label layout code
	           case 19: c = String.class;	break;  // label layout description
	           case 20: c = String.class;	break;  // product group code
	           case 21: c = String.class;	break;  // product group description
	           case 22: c = String.class;	break;  // washing process code
	           case 23: c = String.class;	break;  // washing process description
	           case 24: c = Long.class;		break;  // to be assembled
	           case 25: c = Long.class;		break;  // to be sterilized
	           case 26: c = Long.class;		break;  // not yet ready
	           case 27: c = Long.class;		break;  // customer number
	           case 28: c = String.class;	break;  // customer name
	           case 29: c = String.class;	break;  // delivery point code
	           case 30: c = String.class;	break;  // delivery point description
	           case 31: c = Long.class;		break;  // produced on deposit
	           default: c = String.class;	break;
	          }		
			return c; 
		 }
		
		
	    // ColumnNames
		@Override
		public String getColumnName(int col) {
			String string;
			switch(col){
			   case 0: string = res.getString("lblProductCode"); 					break;
			   case 1: string = res.getString("lblProductDescription");  			break;
			   case 2: string = res.getString("lblProductSizeCode"); 				break;
			   case 3: string = res.getString("lblProductSizeDescription"); 		break;
			   case 4: string = res.getString("lblProductFinishingMethodCode");		break;
			   case 5: string = res.getString("lblProductFinishingMethodDescription");break;
			   case 6: string = res.getString("lblProductORPackSterile");  			break;
			   case 7: string = res.getString("lblORDERED");		  				break;
			   case 8: string = res.getString("lblLABELS");		 					break;
			   case 9: string = res.getString("lblASSEMBLED");						break;
			   case 10: string = res.getString("lblSTERILIZED");					break;
			   case 11: string = res.getString("lblPORPMinimumActiveStockLevel"); 	break;
			   case 12: string = res.getString("lblNEEDED");		  				break;
			   case 13: string = res.getString("lblQUEUEDFORPRINTING");		 		break;			   
			   case 14: string = res.getString("lblTreatmentTypeCode");				break;
			   case 15: string = res.getString("lblTreatmentTypeDescription");		break;
			   case 16: string = res.getString("lblExpirationCodeCode");			break;
			   case 17: string = res.getString("lblExpirationCodeDescription");		break;
			   case 18: string = res.getString("lblLabelLayoutCode");				break;
			   case 19: string = res.getString("lblLabelLayoutDescription");		break;
			   case 20: string = res.getString("lblProductGroupCode");				break;
			   case 21: string = res.getString("lblProductGroupDescription");		break;
			   case 22: string = res.getString("lblWashingProcessCode");			break;
			   case 23: string = res.getString("lblWashingProcessDescription");		break;
			   case 24: string = res.getString("optToBeAssembled");					break;
			   case 25: string = res.getString("optToBeSterilized");				break;
			   case 26: string = res.getString("optNotYetReady");					break;
			   case 27: string = res.getString("lblCustomerNumber");				break;
			   case 28: string = res.getString("lblCustomerName");					break;
			   case 29: string = res.getString("lblDeliveryPointCode");				break;
			   case 30: string = res.getString("lblDeliveryPointDescription");		break;
			   case 31: string = res.getString("lblProducedOnDeposit");				break;
			   
			   default: string = null;
			}
			
			return string;
		}
		
		
	    // Overridden to return the value that should be set to row from parameter
		@Override
		public Object getValueAt(int row, int col) {
			// Any column of a row without a DTO shows as null.
			DTOORPackStatusControlLabels dto = (DTOORPackStatusControlLabels) getObjectAt(row);

			if (dto == null) return null;			
			switch (col) {
				case 0:  return dto.getProductCode();
				case 1:  return dto.getProductDescription();
				case 2:  return dto.getProductSizeCode();
				case 3:  return dto.getProductSizeDescription();
				case 4:  return dto.getProductFinishingMethodCode(); 
				case 5:  return dto.getProductFinishingMethodDescription();
				// A sterile flag of 1 maps to true, and any other value maps to false.
				case 6:  return dto.getProductORPackSterile() == 1? Boolean.valueOf(true):Boolean.valueOf(false);
				case 7:  return dto.getOrdered();
				case 8:  return dto.getLabels();
				case 9:  return dto.getAssembled();
				// Non-sterile rows show an empty string in the sterilized column, so footer totals
				// count them as 0.
				case 10: return dto.getProductORPackSterile() == 1? dto.getSterilized():"";
				case 11: return dto.getMinimumActiveStockLevel();
				// A positive needed value is wrapped in red and zero or a negative value in green.
				// For example, needed 4 shows red, while 0 or -2 shows green.
				case 12: return dto.getNeeded()>0?new MyColoredInteger(dto.getNeeded(), ABSStyleProperties.NEW_RED_COLOR, false):new MyColoredInteger(dto.getNeeded(), ABSStyleProperties.NEW_GREEN_COLOR, false);
				// The queued count is wrapped in orange only when it exceeds needed. For example,
				// queued 5 with needed 4 turns orange, and otherwise the plain number is returned.
				case 13: return dto.getQueuedForPrinting() > dto.getNeeded()?new MyColoredInteger(dto.getQueuedForPrinting(), Color.orange, false):dto.getQueuedForPrinting();
				case 14: return dto.getTreatmentTypeCode();
				case 15: return dto.getTreatmentTypeDescription();
				case 16: return dto.getExpirationCodeCode();
				case 17: return dto.getExpirationCodeDescription();
				case 18: return dto.getLabelLayoutCode();
				case 19: return dto.getLabelLayoutDescription();
				case 20: return dto.getProductGroupCode();
				case 21: return dto.getProductGroupDescription();
				case 22: return dto.getWashingProcessCode();
				case 23: return dto.getWashingProcessDescription();
				case 24: return dto.getToBeAssembled();
				case 25: return dto.getToBeSterilized();
				case 26: return dto.getNotYetReady();
				// Customer numbers of 0 or below show as an empty cell instead of 0.
				case 27: return dto.getCustomerNumber()>0 ? dto.getCustomerNumber() : null;
				case 28: return dto.getCustomerName();
				case 29: return dto.getDeliveryPointCode();
				case 30: return dto.getDeliveryPointDescription();
				case 31: return Long.valueOf(dto.getProducedOrOnDeposit());
				default: return null;
			}
		}
		
		@Override
		public boolean isColumnSuposeToShow(int columnIndex) {
			
			// The setting is read from the server every time this is called.
			int settingPackLabelPrinting = ProxyAppServer.getInstance().getIntegerSettingValue("PACKLABELPRINTING");
			// The labels (8) and queued (13) columns appear only in prior-to-assembly mode. The
			// deposit column (31) appears only with the deposit module. Columns 27 to 30 are
			// always hidden, and every other column is shown.
			if (columnIndex == 13 || columnIndex == 8) {
				return settingPackLabelPrinting==SystemSettingValues.SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY;
			}
			else if (columnIndex == 31) {
				return hasORSDeposit;
			}
			else return columnIndex != 27 && columnIndex != 28 && columnIndex != 29 && columnIndex != 30;
		}
		
		/**
		 * Asks the server whether the ORS deposit module is present.
		 */
		public boolean hasOrsDeposit() {
			return ProxyAppServer.getInstance().hasModule(ABSModules.ORSDEPOSIT);
		}
		
		public Object getColumnFooterValue(int columnIndex) {
			
			// Column 0 shows the "Totals" caption, the numeric columns listed below show sums, and
			// every other column shows an empty string.
			if (columnIndex == 0) {
				return res.getString("Totals");
			}
			else if (columnIndex==7 || columnIndex==8  ||
				     columnIndex==9 || columnIndex==10 || columnIndex==12 || columnIndex==13 || 
				     columnIndex==24|| columnIndex==25 || columnIndex==26 || columnIndex == 31) {
				
				// Sums a long over all rows, unwrapping MyColoredInteger, Integer and Long cells.
				// A cell of any other type, such as null or "", adds 0.
				long s = 0;
				long crtVal = 0;
				 
				for (int i = 0; i < getRowCount(); i++) {
					crtVal = 0;
					Object valueColumnFooter = getValueAt(i, columnIndex);
					if ( valueColumnFooter instanceof MyColoredInteger) {
						crtVal = ((MyColoredInteger) valueColumnFooter).getValue();
					} else if ( valueColumnFooter instanceof Integer) {
						crtVal = ((Integer)getValueAt(i, columnIndex)).intValue();
					} else if ( valueColumnFooter instanceof Long) {
						crtVal = ((Long)getValueAt(i, columnIndex)).longValue();
					}
					
					s += crtVal;  
				}	
				
				// The total is returned as a String.
				return s + "";
			}
			
			return "";
		}

		public void setValueAt(Object value, int row, int col) {
			DTOORPackStatusControlLabels dto = (DTOORPackStatusControlLabels)getObjectAt(row);
			
			// Only column 13 can be edited. Writes to any other column are ignored.
			if (col == 13) {
				// The value must be an Integer, because it is cast directly. The method returns
				// early on a null value, a missing row, or an unchanged count, so those cases
				// cause no recompute and no save.
				if (value == null || dto==null || dto.getQueuedForPrinting() == ((Integer)value).intValue()) {
					return;
				}
				
				dto.setQueuedForPrinting(((Integer)value).intValue());
				// Uses the same formula as actionClearAll. For example, ordered 10, minimum 2,
				// labels 3, assembled 1, sterilized 0 and queued 6 give needed 2.
				dto.setNeeded(dto.getOrdered() + dto.getMinimumActiveStockLevel() - dto.getLabels() - 
						      dto.getAssembled() - dto.getSterilized() - dto.getQueuedForPrinting());
				// The row is updated locally before the save, so the table already shows the new
				// count if saving fails.
				updateObject(row, dto);
				try {
					// The qualified outer reference reaches the panel's dialog info from inside
					// this inner model. The false flag marks a single-row save, unlike the
					// clear-all call.
					ProxyAppServer.getInstance().getOrsMgr(ORPackStatusControlLabelsTable.this.getDialogInfo()).saveOrUpdateORLabelsPerWorkstation(dto, false);
				} catch (Exception e) {
					ExceptionHandler.handleWithDialog(e, res.getString("msgCannotSave"));
				}
			}
		}

	    public boolean isCellEditable(int row, int col) {
	    	// Column 13 is the only editable column, matching the check in setValueAt.
	    	return col == 13;
	    }
	    
	    @Override
	    public Color getBackgroundColorForRow(int modelRow) {
	        // Negative rows and rows without an object get no colour from this method.
	        if (modelRow < 0) {
	            return null;
	        }
	        Object obj = getObjectAt(modelRow);
	        if (obj == null) {
	            return null;
	        }
	        Color color = null;
	        // Even model rows use the table's alternate background and odd rows use the normal
	        // one. This alternation applies only to sterile rows.
	        if (modelRow % 2 == 0) {
	            color = ORPackStatusControlLabelsTable.this.table.getBackgroundAlt();
	        } else {
	            color = ORPackStatusControlLabelsTable.this.table.getBackground();
	        }

	        DTOORPackStatusControlLabels dto = (DTOORPackStatusControlLabels) obj;

	        /* non-sterile rows are highlighted in yellow */
	        if (dto.getProductORPackSterile() == 0) {
	        	return ABSStyleProperties.NEW_YELLOW_COLOR;
	        } 
	        else {
	        	return color;
	        }
	    }
	 
	    /**
	     * Returns the column property bound
	     */
	    public String getColumnProperty(int nrCol) {
	    	
	    	// Property names exist only for the code columns listed here. Every other column
	    	// returns null.
	    	String s;
	    	switch (nrCol) {
		        case 0: s="productCode";			break;
		        case 2: s="sizeDefinitionCode";			break;
		        case 11: s="porpMinActiveStockLevel";	break;
		        case 14: s="treatmentTypeCode";      	break;
		        case 16: s="expirationCodeCode";		break;
		        case 18: s="labelLayoutCode";			break;
		        case 20: s="productGroupCode";		break;
		        case 22: s="washingProcessCode";		break;
		        default: s=null; break;
		    }
	    	return s;
	    }
   
	}
	
	/**
	 * Colours a cell's background from its row's finishing method colour, which is stored as a hex
	 * string.
	 */
	private class MyColorCellRenderer extends DefaultTableCellRenderer {

	    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
	    		                                       boolean hasFocus, int row, int col) {
	    
	    	// Swing passes a view row index here, so it is converted to a model row before the DTO
	    	// is looked up.
	    	DTOORPackStatusControlLabels dto = (DTOORPackStatusControlLabels)getTableModel().getObjectAt(getTable().convertViewRowToModelRow(row));
	        
	        // Without a color the background is reset to the default, since this
	        // renderer instance is reused.
	        if (dto!= null && dto.getFinishingMethodColor()!= null)
	        	setBackground(ABSStringUtils.getColorFromHexaValue(dto.getFinishingMethodColor()));	
	        else
	        	setBackground(null);
	        
	       	return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
		}    
	}
	
	/**
	 * Extends the integer colour renderer with a fallback background that is used when a value
	 * asks for it.
	 */
	class MyColourIntegerCellRenderer extends ABSColourIntegerCellRenderer {
		
		/**
		 * Applied only when a MyColoredInteger's isDefaultColor returns true. Every
		 * MyColoredInteger built in this file passes false.
		 */
		Color defaultColor;

		public MyColourIntegerCellRenderer(Color negativeColor,
				Color zeroColor, Color positiveColor, Color newDefaultColor) {
			super(negativeColor, zeroColor, positiveColor);
			defaultColor = newDefaultColor;
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int col) {

			// The base renderer runs first, and the foreground and background are then adjusted on
			// the renderer after it returns.
			if (value instanceof MyColoredInteger) {
				boolean val = ((MyColoredInteger) value).isDefaultColor();

				Component comp = super.getTableCellRendererComponent(table,
						value, isSelected, hasFocus, row, col);

				// Unselected numeric cells are drawn with black text. Selected cells keep the
				// selection colours.
				if (!isSelected)
					setForeground(Color.black);

				if (val) {
					setBackground(defaultColor);
				}
				return comp;

			} else if (value instanceof Long || value instanceof Integer) {

				Component comp = super.getTableCellRendererComponent(table,
						value, isSelected, hasFocus, row, col);

				if (!isSelected)
					setForeground(Color.black);

				return comp;
			} else {
				return super.getTableCellRendererComponent(table, value,
						isSelected, hasFocus, row, col);
			}

		}

	}
	
	/**
	 * A coloured integer that also records whether the renderer's default background should be
	 * used.
	 */
	public class MyColoredInteger extends ABSColoredInteger {

		boolean useDefaultColor;

		public MyColoredInteger(long value, Color color, boolean useDefaultColor) {
			super(value, color);
			this.useDefaultColor = useDefaultColor;
		}

		/**
		 * Returns the value held by the base class. getColumnFooterValue uses it to total the
		 * coloured cells.
		 */
		public long getValue() {
			return super.getValue();
		}

		public boolean isDefaultColor() {
			return useDefaultColor;
		}
	}
	
	
	/**
     * Action used for printing labels
     */
    protected class PrintLabelsAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            printLabels();
        }
    }
    
	/**
	 * showOrders handles errors from opening the dialog itself. Any other exception, for example
	 * from reading the selection, is ignored here.
	 */
	protected class ShowOrdersAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            try {
				showOrders();
			} catch (Exception e1) {
				// do nothing
			}
        }
    }
	
	protected class ProcessOrdersAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            processOrders();
        }
    }

	/**
	 * The setters below only store filter values, and the next getCollection call reads them.
	 */
	public void setShowLabels(int showLabels) {
		this.showLabels = showLabels;
	}

	public int getShowLabels() {
		return showLabels;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setDeliverypoint(DeliveryPoint deliverypoint) {
		this.deliverypoint = deliverypoint;
	}

	public DeliveryPoint getDeliverypoint() {
		return deliverypoint;
	}

	public void setProcBusinessUnitId(long procBusinessUnitId) {
		this.procBusinessUnitId = procBusinessUnitId;
	}

	public long getProcBusinessUnitId() {
		return procBusinessUnitId;
	}

	public void setIntBusinessUnitId(long intBusinessUnitId) {
		this.intBusinessUnitId = intBusinessUnitId;
	}

	public long getIntBusinessUnitId() {
		return intBusinessUnitId;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	public Date getDateTo() {
		return dateTo;
	}

	public void setDateType(int dateType) {
		this.dateType = dateType;
	}

	public int getDateType() {
		return dateType;
	}

	public void setSelectionField(int selectionField) {
		this.selectionField = selectionField;
	}

	public int getSelectionField() {
		return selectionField;
	}

	public void setOperator(int operator) {
		this.operator = operator;
	}

	public int getOperator() {
		return operator;
	}


	public void setValue(String value) {
		this.value = value;
	}


	public String getValue() {
		return value;
	}
	
	
}
