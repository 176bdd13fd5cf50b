/*
 * Shows a scanned garment's customer, delivery point, department, wearer, counters, product and
 * contract data, plus a short scan history and, depending on modules, sorting or bank/locker info,
 * and offers actions such as flagging, replacing, repair, reprint, rewash, residual value, rag and
 * stockroom. Module flags and settings are read first because they decide which controls are built
 * and laid out; the constructor therefore runs initialize, then jbInit, then toolbar and enable
 * setup, and opens the COM ports last. scanStart disables the action buttons and scanEnd
 * re-enables them from the current uniqueItemScanInfo, which every action reads. For replacement
 * the form passes itself to GenerateWorkOrderForm as the callback, and startReplace builds the
 * order from the item stored by setUniqueItem.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.delivery.SortBatchContents;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.garment.ReplacementRenewal;
import obvatia.bl.garment.SoundConfiguration;
import obvatia.bl.garment.Wearer;
import obvatia.bl.product.QualityTestType;
import obvatia.bl.product.QualityTestTypePerBU;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemFlag;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.dto.garment.DTOWoReplacement;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.forms.customer.JCustomerInner;
import obvatia.forms.garment.GenerateWorkOrderForm;
import obvatia.forms.garment.IReplacementRenewal;
import obvatia.forms.garment.ReplaceThread;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JBankLockerInfo;
import obvatia.scan.JFlagPane;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JScanButton;
import obvatia.scan.JSortInfo;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public final class CheckPointScanForm extends JGenericScanPanel implements IReplacementRenewal {
    // Resources
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CheckPointScan_Res");

    // Scan panel
    private JABSFaddingLabel[] titleGroup;
    /**
     * Shows the customer-owned marker next to the ID code field; actionIDCodeScanned paints it red
     * for customer-owned items and resets it to defaultBkColor otherwise.
     */
    private JABSRedisplayField txtCustomerOwned;
    private JLabel lblProcessingBU;
    /**
     * Created, laid out and filled only when hasInternalCalcAndOverallUnique() is true, so it is
     * null in every other case.
     */
    private JABSRedisplayField txtProcessingBU;
    private JLabel lblCustomer;
    private JABSRedisplayCustomer txtCustomer;
    private JLabel lblDeliveryPoint;
    private JABSRedisplayField txtDeliveryPoint;
    private JLabel lblDepartment;
    private JABSRedisplayField txtDepartment;
    private JLabel lblConsumptionPoint;
    private JABSRedisplayField txtConsumptionPoint;
    private JLabel lblWearer;
    private JABSRedisplayField txtWearer;
    private JLabel lblInsurance;
    private JABSRedisplayField txtInsurance;
    /**
     * Created lazily by the first RagAction and reused after that; actionDestroy disposes it and
     * sets it back to null.
     */
    private JABSDialog returnToStockDialog;
    /**
     * Panel shown inside returnToStockDialog; it is created together with the dialog and closed in
     * actionDestroy.
     */
    private JReturnToStock jReturnToStock;
    private JLabel lblWashes;
    private JABSRedisplayField txtWashes;
    private JLabel lblRepairs;
    private JABSRedisplayField txtRepairs;
    private JLabel lblInUse;
    private JABSRedisplayField txtInUse;
    private JLabel lblWeeks;
    private JLabel lblProduct;
    private JABSRedisplayField txtProduct;
    private JLabel lblProductSizeFinishingMethod;
    private JABSRedisplayField txtProductSize;
    private JABSRedisplayField txtFinishingMethod;
    private JLabel lblLastStay;
    private JABSRedisplayField txtLastStay;
    private JLabel lblEndOfContract;
    private JABSRedisplayDate txtEndOfContract;
    private JABSTablePanel scanHistoryTable;
    /**
     * Assigned as a side effect of ScanHistoryTablePanel.initTableModel, not in initialize.
     */
    private ScanHistoryTableModel scanHistoryTableModel;
    private JLabel lblDayTotal;
    private JABSRedisplayField txtDayTotal;

    // Buttons
    private JScanButton btnPutFlag;
    private JScanButton btnReplace;
    private JScanButton btnRepairPointer;
    private JScanPrintButton btnReprintLabel;
    private JScanButton btnRewash;
    private JScanButton btnResValue;
    private JScanButton btnRag;
    /**
     * Exists only when hasLSTCUSTOM is true, so every use of it is guarded by that flag.
     */
    private JScanButton btnStockroom;
    private JScanButton btnTest;
    /**
     * Toggle state of btnTest. SelectQualityTestTypeAction does nothing while it is false, so the
     * arrow buttons only move through quality test types after the toggle has been switched on.
     */
    private boolean buttonTestOn = false;
    private JScanButton btnPrevious;
    private JScanButton btnNext;

    private JTextPane txtQualityTestType;
    private List<QualityTestType> qualityTestTypes;
    private List<QualityTestTypePerBU> qualityTestTypesPerBU;

    private QualityTestType defaultQualityTestType;
    /**
     * Position of the selected quality test type in whichever list is in use; -1 until
     * SetQualityTestTypeAction finds the default type in a list.
     */
    private int index = -1;
    /**
     * Size of the list used for stepping: the per-business-unit list when it is not empty,
     * otherwise the list of all active types; stays -1 if loading fails.
     */
    private int noOfQualityTests = -1;

    /**
     * Read once in the constructor from the SCANBYROUTE setting; when true, the message area shows
     * the planned outgoing route for each scanned item.
     */
    private boolean scanByRoute = false;

    /**
     * Background of txtCustomerOwned captured right after it is created, so the red customer-owned
     * colour can be reset after each scan and in clearAllFields.
     */
    private Color defaultBkColor;

    // business logic
    private boolean useProductQualityTest;

    /**
     * Work order dialog opened by actionReplace; the previous one is disposed before a new one is
     * created, and actionDestroy disposes the last one.
     */
    GenerateWorkOrderForm dialogGenerateWorkOrder;

    private JScanButton btnVariableCharges;
    private boolean hasVariableServices;
    
    private JSortInfo txtSortingSystem;
    private boolean hasSortingSupport;
    private boolean hasGarmentBatchSort;
    /**
     * True when the company short name matches the BNL customer code, ignoring case; it adds the
     * active production login check to the replace rule in scanEnd.
     */
    private boolean isBNL;
    private boolean hasGuaranteedMinimumDelivery;
    private boolean hasLSTCUSTOM;
    private JBankLockerInfo txtBankLockerInfo;
    
    private GuaranteedMinDeliveryPanel guaranteedMinDelPanel;
    
    /**
     * Item to be replaced, set through setUniqueItem; startReplace casts it to UniqueItemNonPool
     * and builds the replacement from it.
     */
    private UniqueItem uniqueItemForReplace;
    
    /**
     * WIC
     * key value for ITEMVALUE setting
     * 0    Default,record is not valuable
     * 1    Customer-Unit,record is valuable for each unit
     * 2    Customer-Global,record is valuable for global garments
     */
    private int ssItemValue = 1;
    /**
     * Used together with ssItemValue: a value of 2 lets the residual value action be enabled only
     * for a sysadmin.
     */
    private boolean isCurrentUserAdmin;

	/**
	 * When true, actionReplace refuses to replace an item that already carries the automatic flag
	 * it checks for, and shows a warning instead.
	 */
	private boolean hasWearerInventoryControl;

	/**
     * Constructor
     *
     * @param dialogInfo DTODialogInfo
     * @param f Frame
     * @throws Exception
     */
    public CheckPointScanForm(DTODialogInfo dialogInfo, Frame f)
    throws Exception {
        // The base panel receives the dialog info, the parent frame and a scan type value that
        // this class passes on unchanged.
        super(dialogInfo, f, 6);
        // init code
        initialize();
        // jbInit lays out the components that initialize created, so it must run after initialize;
        // both branch on the same module flags.
        jbInit();

        addToToolBar(btnPutFlag);
        addToToolBar(btnReplace);
        addToToolBar(btnRepairPointer);
        addToToolBar(btnReprintLabel);
        addToToolBar(btnRewash);
        addToToolBar(btnResValue);
        addToToolBar(btnRag);
        // The stockroom and test buttons exist only when their flags are set, so they are only
        // added to the toolbar under the same conditions.
        if (hasLSTCUSTOM) 
            addToToolBar(btnStockroom);
        if (useProductQualityTest)
            addToToolBar(btnTest);
        
        scanByRoute = ProxyAppServer.getInstance().getBooleanSettingValue("SCANBYROUTE");

        // The admin flag is read after initialize, so it first counts when scanEnd decides whether
        // the residual value button may be enabled.
        isCurrentUserAdmin = ProxyAppServer.getInstance().getSysUserProfile().isSysadmin();

        // WIC
        btnPutFlag.setEnabled(false);
        // All item actions start disabled because no item has been scanned yet; scanEnd enables
        // them once uniqueItemScanInfo is set.
        btnReplace.setEnabled(false);
        btnRepairPointer.setEnabled(false);
        btnRewash.setEnabled(false);
        btnResValue.setEnabled(false);
        btnRag.setEnabled(false);
        if (hasLSTCUSTOM) 
        	btnStockroom.setEnabled(false);
        // Quality test data is loaded only when the product quality test is in use. The arrow
        // buttons stay disabled until the Test toggle is switched on.
        if (this.useProductQualityTest) {
            btnPrevious.setEnabled(false);
            btnNext.setEnabled(false);
            qualityTestTypes = null;
            qualityTestTypesPerBU = null;
            defaultQualityTestType = null;
            try {
            	// first check per bu
                SelectionCriteria sc = new SelectionCriteria();
               // Selects the quality test types linked to the current business unit; when there
               // are none, the code falls back to all active quality test types.
               sc.addCondition("businessUnit_ID", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
                qualityTestTypesPerBU = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).
                genericGetAll(sc, QualityTestTypePerBU.class);
                // Only one of the two lists ends up non-null: the per-unit list when it has
                // entries, otherwise the global list loaded below. The select and toggle actions
                // rely on this to know which list to use.
                if (qualityTestTypesPerBU.isEmpty()) {
            	  qualityTestTypes = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).loadAllActiveQualityTestTypesAvailable();
            	  noOfQualityTests = qualityTestTypes.size();
                }
                else
                	noOfQualityTests = qualityTestTypesPerBU.size();
                   // Outside the else despite its indentation, so the default type is fetched
                   // whatever list was chosen. Any failure in this block is reported and leaves
                   // the fields as set above.
                   defaultQualityTestType = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getDefaultQualityTestType();
  
            } 
            catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }
        // The counter comes from the base panel's countInfo and is refreshed again after each scan
        // in actionIDCodeScanned.
        txtDayTotal.setText("" + countInfo.getDayTotal());
        //Open COM Ports
        openComports();
    }

    /**
     * Maps the numeric insurance code to its display text through the customer screen's combo
     * model, so both screens show the same wording.
     */
    protected String getGarmentInsuranceDesc(int garmentInsurance) {
        JCustomerInner.GarmentInsuranceComboModel model = new JCustomerInner.GarmentInsuranceComboModel();
        return model.getOptionText(garmentInsurance);
    }

    /**
     * Wraps the customer-owned marker in its own grid panel so the base layout can place it beside
     * the ID code field.
     */
    protected Component getComponentNextToIdCode() {
        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
        panel.addComponent(txtCustomerOwned, 1, 1);
        return panel;
    }

    /**
     * Calls the base version first, then creates the customer-owned marker and saves its original
     * background in defaultBkColor before anything recolours it.
     */
    protected void initControls() {
        super.initControls();
        txtCustomerOwned = new JABSRedisplayField();
        
        defaultBkColor = txtCustomerOwned.getBackground();
        
        txtCustomerOwned.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtCustomerOwned.setFont(new java.awt.Font(ABSSettings.getABSFontName(), 1, 12)); // NOI18N
        txtCustomerOwned.setHorizontalAlignment(SwingConstants.CENTER); // NOI18N
        // The marker is shown in a disabled field, so white disabled text is what keeps the label
        // readable on the red background.
        txtCustomerOwned.setDisabledTextColor(Color.WHITE);
    }

    /**
     * Fills the display from a freshly scanned item. Every field is cleared first, so values from
     * the previous item never survive when the new item lacks that data (for example, pool items
     * leave the wearer empty).
     */
    protected void actionIDCodeScanned(UniqueItemScanInfo uniqueItemScanInfo)
    throws Exception {
        txtCustomerOwned.setText("");
        txtCustomerOwned.setBackground(defaultBkColor);
         
        if (uniqueItemScanInfo.isCustomerOwned()) {
            txtCustomerOwned.setText(res.getString("custOwned"));
            txtCustomerOwned.setBackground(ABSStyleProperties.NEW_RED_COLOR);
        }
        // With route scanning on and a planned route number other than -1, the message shows route
        // number, description and weekday; in all other cases the generic second message is shown.
        if (scanByRoute) {
            if (uniqueItemScanInfo.getPlannedOutRouteNumber() != -1) {
                txtMessageArea.setText(
                    res.getString("txtMessageArea_Text") +
                    " " + uniqueItemScanInfo.getPlannedOutRouteNumber() +
                    " " + uniqueItemScanInfo.getPlannedOutRouteDescription() +
                    " " + uniqueItemScanInfo.getPlannedOutDayOfWeek());
            }
            else {
                txtMessageArea.setText(res.getString("txtMessageArea_Text2"));
            }
        } else {
            txtMessageArea.setText(res.getString("txtMessageArea_Text2"));
        }

        txtCustomer.setText("");
        txtDepartment.setText("");
        txtWearer.setText("");
        txtInsurance.setText("");
        txtConsumptionPoint.setText("");
        txtDeliveryPoint.setText("");

        Customer customer = null;
        // Builds a display-only Customer from the scan info, and only when the customer number is
        // positive; otherwise setCustomer receives null and the customer field stays empty.
        if (uniqueItemScanInfo.getCustomerNumber() > 0) {
            customer = new Customer(uniqueItemScanInfo.getCustomerID());
            customer.setNumber(uniqueItemScanInfo.getCustomerNumber());
            customer.setName(uniqueItemScanInfo.getCustomerName());
            customer.setVariableServices(uniqueItemScanInfo.getVariableServices());
            // With the variable services module, the charges button follows the customer's
            // variable services value: enabled for any non-zero value, disabled for zero.
            if (hasVariableServices) {
                btnVariableCharges.setEnabled(customer.getVariableServices() != 0);
            }
        }
        if (hasInternalCalcAndOverallUnique()) {
        	 txtProcessingBU.setText(uniqueItemScanInfo.getProcessingBUCode(), uniqueItemScanInfo.getProcessingBUDescription());
        }
        txtCustomer.setCustomer(customer);
        if (uniqueItemScanInfo.getDeliveryPointCode() != null) {
            txtDeliveryPoint.setText(uniqueItemScanInfo.getDeliveryPointCode(),
                uniqueItemScanInfo.getDeliveryPointDescription());
        }
        // -1 marks an item without a department, and a consumption point number of 0 or less marks
        // one without a consumption point; in both cases the field stays empty.
        if (uniqueItemScanInfo.getDepartmentID() != -1) {
            txtDepartment.setText("" + uniqueItemScanInfo.getDepartmentNumber(),
                uniqueItemScanInfo.getDepartmentDescription());
        }
        if (uniqueItemScanInfo.getWearerConsNumber() > 0) {
            txtConsumptionPoint.setText("" + uniqueItemScanInfo.getWearerConsNumber(),
                uniqueItemScanInfo.getWearerConsDescription());
        }
        if (!uniqueItemScanInfo.isPoolItem()) {
            txtWearer.setText("" + uniqueItemScanInfo.getWearerNumber(),
                uniqueItemScanInfo.getWearerFullName());
        }
        // Insurance text is shown only for items linked to a customer (ID not -1).
        if (uniqueItemScanInfo.getCustomerID() != -1) {
            txtInsurance.setText(
                getGarmentInsuranceDesc(uniqueItemScanInfo.getGarmentInsurance()));
        }
        txtWashes.setText("" + uniqueItemScanInfo.getWashes());
        txtRepairs.setText("" + uniqueItemScanInfo.getRepairs());
        txtInUse.setText("" + uniqueItemScanInfo.getAgeInWeeks());
        txtProduct.setText(uniqueItemScanInfo.getProductCode(),
            uniqueItemScanInfo.getProductDescription());
        txtProductSize.setText(uniqueItemScanInfo.getSizeDefinitionCode(),
            uniqueItemScanInfo.getSizeDefinitionDescr());
        if (uniqueItemScanInfo.getFinishingMethodCode() != null) {
            txtFinishingMethod.setText(uniqueItemScanInfo.getFinishingMethodCode(),
                uniqueItemScanInfo.getFinishingMethodDescr());
        }
        txtLastStay.setText(uniqueItemScanInfo.getStayDescription());
        txtEndOfContract.setDate(uniqueItemScanInfo.getEndDateFullRent());
        txtDayTotal.setText("" + countInfo.getDayTotal());
        
        // Bank/locker info takes precedence: when the LSTCUSTOM module is present the sorting
        // display is never updated, even if sorting modules are also active.
        if (hasLSTCUSTOM) {
            // An item counts as having sticker info if at least one sticker is non-null and
            // non-empty. Example: bank "B12" and locker null shows only "B12"; when both are
            // non-null, both are shown.
            if ((uniqueItemScanInfo.getBankCrSticker() != null && !uniqueItemScanInfo.getBankCrSticker().isEmpty()) ||
                (uniqueItemScanInfo.getLockerCrSticker() != null && !uniqueItemScanInfo.getLockerCrSticker().isEmpty())) {
            	
            	txtBankLockerInfo.setBackground(Color.BLUE);
            	txtBankLockerInfo.setForeground(Color.WHITE);
            	            	
                if (uniqueItemScanInfo.getBankCrSticker() != null && uniqueItemScanInfo.getLockerCrSticker() != null) {
                   txtBankLockerInfo.setText(uniqueItemScanInfo.getBankCrSticker(), uniqueItemScanInfo.getLockerCrSticker());
                }
                else if (uniqueItemScanInfo.getBankCrSticker() != null) {
                   txtBankLockerInfo.setText(uniqueItemScanInfo.getBankCrSticker());
                }
                else if (uniqueItemScanInfo.getLockerCrSticker() != null) {
                   txtBankLockerInfo.setText(uniqueItemScanInfo.getLockerCrSticker());
                }
             }
             else {
            	// No sticker data: text is cleared and the background returns to the form's own
            	// colour, so the blue from a previous item does not remain.
            	txtBankLockerInfo.setText(null);
            	txtBankLockerInfo.setBackground(this.getBackground());
             }
        }
    	else if (hasSortingSupport || hasGarmentBatchSort) {
    		txtSortingSystem.setBackground(this.getBackground());
    		txtSortingSystem.setText(null);
    		// Garment batch number is shown only when garment batch sort is active without sorting
    		// support; with sorting support the sort batch branch below is used instead.
    		if (hasGarmentBatchSort && !hasSortingSupport) {
    			GarmentBatch gb = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getLastOpenBatchForItem(uniqueItemScanInfo.getId());
    			if (gb != null) {
    				txtSortingSystem.setText("" + gb.getGarmentBatchNumber());
    				txtSortingSystem.setForeground(Color.BLACK);
    			}
    		}
    		else if (hasSortingSupport) {
    			// The sort batch supplies both the background colour and the number shown; when a
    			// sound is configured for the "Sort" event with that batch number, it is played.
    			SortBatchContents sortBatchContents = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getSortBatchContentsForOutscan(uniqueItemScanInfo.getId(), 6);
    			if (sortBatchContents != null) {
    				txtSortingSystem.setBackground(sortBatchContents.getSortBatch().getColor());
    				txtSortingSystem.setText("" + sortBatchContents.getSortBatch().getBatchNumber());
    
    				SoundConfiguration soundConfig = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getSoundConfigurationForEvent(
    						"Sort", "" + sortBatchContents.getSortBatch().getBatchNumber());
    				if (soundConfig != null) {
    					SoundPlayer.playSound(soundConfig.getSound(), true);
    				}

    			}
    		}
    	}
    }
    
    /**
     * Runs the base scan first so uniqueItemScanInfo holds the new item, then updates the
     * guaranteed minimum delivery panel and, if that panel reports put-on-shelf, records the stay
     * on shelf for the item. Errors are reported and do not stop the scan.
     */
    public synchronized void scanPerformed(ScanEvent se) {
    	super.scanPerformed(se);
    	
    	if (hasGuaranteedMinimumDelivery) {
    		try {
		    	guaranteedMinDelPanel.mapObjectToPanel(uniqueItemScanInfo);
		        if (guaranteedMinDelPanel.isPutOnShelf()) {
		        	ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateStayOnShelf(uniqueItemScanInfo.getId());
		        }
    		}
    		catch (Exception ex) {
	    		ExceptionHandler.handle(ex);
    		}
		}
    }

    /**
     * Validate the unique item
     * @throws Exception
     * @return boolean
     */
    protected boolean validateUniqueItem(UniqueItemScanInfo newUniqueItemScanInfo)
        throws Exception {
	
        // Checks the item's flags for duplicates, then that the item fits the current business
        // unit. This method never returns false itself; it returns true once both calls have
        // completed.
        checkDuplicateUniqueItem(newUniqueItemScanInfo.getFlags());
        super.validateCurrentBusinessUnit(newUniqueItemScanInfo);
        return true;
    }

    /**
     * Executed when scan is busy
     */
    protected void scanStart() {
        // Disable all buttons
        btnPutFlag.setEnabled(false);
        // Every action button is disabled while a scan is in progress so no action can run against
        // an item that is being replaced by the next scan.
        btnReplace.setEnabled(false);
        btnRepairPointer.setEnabled(false);
        btnReprintLabel.setEnabled(false);
        btnRewash.setEnabled(false);
        btnResValue.setEnabled(false);
        btnRag.setEnabled(false);
        if (hasLSTCUSTOM)
        	btnStockroom.setEnabled(false);
        if (this.useProductQualityTest)
        	btnTest.setEnabled(false);
    }

    /**
     * Executed when scan is ready
     */
    protected void scanEnd() {
        // Enable buttons after scan
        if (uniqueItemScanInfo != null) {
            // Buttons are enabled only when the scan produced an item; with no item they stay
            // disabled from scanStart.
            btnPutFlag.setEnabled(true);
            btnReplace.setEnabled(true);
            // Repair is allowed only when the item has a customer (ID greater than 0) and the
            // server permits it; a server error is reported and leaves repair disabled.
            boolean bIsAllowToRepair = false;
            try {
              if (uniqueItemScanInfo.getCustomerID() > 0) {
                bIsAllowToRepair = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).isAllowedToRepair(uniqueItemScanInfo.getId(), uniqueItemScanInfo.getCustomerID());
              }
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }

            // Even when repair is allowed, the button needs the item to have an image or an
            // automatic repair flag for checkpoint scan.
            btnRepairPointer.setEnabled(bIsAllowToRepair && (uniqueItemScanInfo.isHasImage() || uniqueItemScanInfo.hasRepairAutoFlagForCheckpointScan()));
            btnReprintLabel.setEnabled(true);
            btnRewash.setEnabled(uniqueItemScanInfo.hasRewashAutoFlagForCheckpointScan());
            // Example: with ITEMVALUE 1 the button follows the item rule below; with 2 it does so
            // only for sysadmins; with 0, or 2 for a non-admin, it is left as scanStart set it,
            // disabled. The item rule: not customer owned, and a customer ID for personal items or
            // a related customer ID for pool items.
            if (ssItemValue == 1 || (ssItemValue == 2 && isCurrentUserAdmin)) {
			// only when not customer owned
			btnResValue.setEnabled(!uniqueItemScanInfo.isCustomerOwned() 
			&& (!uniqueItemScanInfo.isPoolItem() && uniqueItemScanInfo.getCustomerID() != -1L
			|| uniqueItemScanInfo.isPoolItem() && uniqueItemScanInfo.getRelatedCustomerID() != -1L));
            }
            btnRag.setEnabled(true);
            
            if (hasLSTCUSTOM) 
            	btnStockroom.setEnabled(true);
            // WIC: Added that we can't replace whilst item is in active production login
            btnReplace.setEnabled(!uniqueItemScanInfo.isPoolItem() && uniqueItemScanInfo.getCustomerID() != -1L && uniqueItemScanInfo.getReplacementWorkOrderID() == -1L 
            		&& (!isBNL || uniqueItemScanInfo.isAllowToReplaceInActivePLPC()));
            
            if (this.useProductQualityTest) 
            	btnTest.setEnabled(true);
        }
        if (scanHistoryTable != null) {
            // The history table is repopulated even without an item; its getCollection then
            // returns null.
            scanHistoryTable.populate();
        }
    }

    /**
     * Initialize the form
     */
    private void initialize() {
    	// Module flags and settings must be loaded first because everything below decides by them
    	// which components to create.
    	loadModulesAndSystemSettings();
    	
        useProductQualityTest = false;
        
        // The guaranteed minimum delivery panel is created here and initialised at the end of this
        // method; jbInit later lays it out and scanPerformed fills it.
        if (hasGuaranteedMinimumDelivery)
        	guaranteedMinDelPanel = new GuaranteedMinDeliveryPanel(getDialogInfo());

        // Seven section titles; jbInit places only some of them, choosing index 4 or 6 for the
        // column 8 title by module.
        titleGroup = new JABSFaddingLabel[7];
        for (int i = 0; i < 7; i++) {
            titleGroup[i] = new JABSFaddingLabel();
        }
        titleGroup[0].setText(res.getString("title0"));
        titleGroup[1].setText(res.getString("title1"));
        titleGroup[2].setText(res.getString("title6"));
        titleGroup[3].setText(res.getString("title3"));
        titleGroup[4].setText(res.getString("title4"));
        titleGroup[5].setText(res.getString("title5"));
        titleGroup[6].setText(res.getString("title6"));
        
        // Processing BU label and field are created only in this case, matching the conditional
        // layout in jbInit and the conditional fill in actionIDCodeScanned.
        if (hasInternalCalcAndOverallUnique()) {
        	lblProcessingBU = new JLabel();
        	lblProcessingBU.setText(res.getString("lblProcessingBU_Text"));
        	txtProcessingBU = new JABSRedisplayField();
        }
        
        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        txtCustomer = new JABSRedisplayCustomer(getDialogInfo(), parentFrame, UniqueItem.getDialogCodeForScanType(dialogType));
        txtCustomer.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblDeliveryPoint = new JLabel();
        lblDeliveryPoint.setText(res.getString("lblDeliveryPoint_Text"));
        txtDeliveryPoint = new JABSRedisplayField();
        txtDeliveryPoint.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblDepartment = new JLabel();
        lblDepartment.setText(res.getString("lblDepartment_Text"));
        lblDepartment.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        txtDepartment = new JABSRedisplayField();
        txtDepartment.setPreferredSize(ABSGridBagPanel.SHORT_4_FIELD);

        lblConsumptionPoint = new JLabel();
        lblConsumptionPoint.setText(res.getString("lblConsumptionPoint_Text"));
        txtConsumptionPoint = new JABSRedisplayField();
        txtConsumptionPoint.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblWearer = new JLabel();
        lblWearer.setText(res.getString("lblWearerConsPoint_Text"));
        txtWearer = new JABSRedisplayField();
        txtWearer.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblInsurance = new JLabel();
        lblInsurance.setText(res.getString("lblInsurance_Text"));
        txtInsurance = new JABSRedisplayField();
        txtInsurance.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblWashes = new JLabel();
        lblWashes.setText(res.getString("lblWashes"));
        txtWashes = new JABSRedisplayField();
        txtWashes.setHorizontalAlignment(SwingConstants.RIGHT);
        txtWashes.setPreferredSize(ABSGridBagPanel.SPIN_FIELD);
        lblRepairs = new JLabel();
        lblRepairs.setText(res.getString("lblRepairs"));
        txtRepairs = new JABSRedisplayField();
        txtRepairs.setHorizontalAlignment(SwingConstants.RIGHT);
        txtRepairs.setPreferredSize(ABSGridBagPanel.SPIN_FIELD);
        lblInUse = new JLabel();
        lblInUse.setText(res.getString("lblInUse"));
        txtInUse = new JABSRedisplayField();
        txtInUse.setHorizontalAlignment(SwingConstants.RIGHT);
        txtInUse.setPreferredSize(ABSGridBagPanel.SPIN_FIELD);
        lblWeeks = new JLabel();
        lblWeeks.setText(res.getString("lblWeeks"));
        lblProduct = new JLabel();
        lblProduct.setText(res.getString("lblProduct_Text"));
        txtProduct = new JABSRedisplayField();
        lblProductSizeFinishingMethod = new JLabel();
        lblProductSizeFinishingMethod.setText(res.getString("lblProductSizeFinMethod"));
        txtProductSize = new JABSRedisplayField();
        txtProductSize.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtFinishingMethod = new JABSRedisplayField();
        txtFinishingMethod.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblLastStay = new JLabel();
        lblLastStay.setText(res.getString("lblLastStay_Text"));
        txtLastStay = new  JABSRedisplayField();
        txtLastStay.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblEndOfContract = new JLabel();
        lblEndOfContract.setText(res.getString("lblEndOfContract_Text"));
        lblEndOfContract.setHorizontalTextPosition(SwingConstants.RIGHT);
        txtEndOfContract = new JABSRedisplayDate(SwingConstants.RIGHT);
        txtEndOfContract.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        scanHistoryTable = new ScanHistoryTablePanel(getDialogInfo());
        lblDayTotal = new JLabel();
        lblDayTotal.setText(res.getString("lblDayTotal_Text"));
        txtDayTotal = new JABSRedisplayField();
        txtDayTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtDayTotal.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

        // Each scan button gets a numeric value, its caption and its action; the numbers are
        // passed on unchanged to JScanButton.
        btnPutFlag = new JScanButton(114,
            res.getString("btnPut_Flag"),
            new PutFlagAction());
        btnPutFlag.setIcon(ABSIconProvider.getInstance().getImageIcon(
        "/obvatia/icons/placeflag.gif"));
        
        btnReplace = new JScanButton(115,
            res.getString("btnReplace"),
            new ReplaceAction());
        btnReplace.setIcon(ABSIconProvider.getInstance().getImageIcon(
        "/obvatia/icons/replaceitem.gif"));
        btnRepairPointer = new JScanButton(116,
            res.getString("btnRepair_Pointer"),
            new RepairAction(false));
        btnRepairPointer.setIcon(ABSIconProvider.getInstance().getImageIcon(
        "/obvatia/icons/repairpointer.gif"));
        btnReprintLabel = new JScanPrintButton (getDialogInfo(), 
            117,
            res.getString("btnReprint_Label"),
            new ReprintAction());
        btnRewash = new JScanButton(118,
            res.getString("btnRewash"),
            new RewashAction());
        btnRewash.setIcon(ABSIconProvider.getInstance().getImageIcon(
        "/obvatia/icons/rewash.gif"));
        btnResValue = new JScanButton(119,
            res.getString("btnResValue"),
            new ResidualValueAction());
        btnResValue.setIcon(ABSIconProvider.getInstance().getImageIcon(
        "/obvatia/icons/residualvaluescheme.gif"));
        btnRag = new JScanButton(120,
            res.getString("btnRag"),
            new RagAction());
        btnRag.setIcon(ABSIconProvider.getInstance().getImageIcon(
        "/obvatia/icons/rag.gif"));
        if (hasLSTCUSTOM) {
		    btnStockroom = new JScanButton(121,
			        res.getString("btnStockroom"),
			        new StockroomAction());
			    btnStockroom.setIcon(ABSIconProvider.getInstance().getImageIcon(
			    "/obvatia/icons/stockroom4.gif"));
        }
        
        // The quality test controls are built only when the product quality test is used: a toggle
        // button, arrow buttons stepping by -1 and +1, and a read-only centred yellow pane that
        // shows the chosen type.
        if (this.useProductQualityTest) {
        	   btnTest = new JScanButton(120,
               res.getString("btnTest"),
               new SetQualityTestTypeAction());
               btnTest.setIcon(ABSIconProvider.getInstance().getImageIcon(
               "/obvatia/icons/On.gif"));
        	   
               btnPrevious = new JScanButton(KeyEvent.VK_LEFT, res.getString("btnPrevious_Text"),
                   new SelectQualityTestTypeAction(-1));
               btnPrevious.setIcon(ABSIconProvider.getInstance().getImageIcon(
               "/obvatia/icons/prior.gif"));
               btnPrevious.setText(res.getString("btnPrevious_Text"));

               btnNext = new JScanButton(KeyEvent.VK_RIGHT, res.getString("btnNext_Text"),
                    new SelectQualityTestTypeAction(1));
               btnNext.setIcon(ABSIconProvider.getInstance().getImageIcon(
               "/obvatia/icons/next.gif"));
               
               btnNext.setText(res.getString("btnNext_Text"));

               txtQualityTestType = new JTextPane();
               txtQualityTestType.setEditable(false);
               txtQualityTestType.setFont(ABSScanSettings.MESSAGE_FONT);

                // Starts from the message area's character attributes and centres, bolds and sizes
                // them with the scan message font, so the test type pane matches the message
                // area's look.
                SimpleAttributeSet set = new SimpleAttributeSet(txtMessageArea.getCharacterAttributes());
                StyleConstants.setAlignment(set, StyleConstants.ALIGN_CENTER);
                StyleConstants.setBold(set,true);
                StyleConstants.setFontFamily(set, ABSScanSettings.MESSAGE_FONT.getFamily());
                StyleConstants.setFontSize(set, ABSScanSettings.MESSAGE_FONT.getSize());
               	StyleConstants.setSpaceAbove(set, 10);
                txtQualityTestType.setParagraphAttributes(set, true);
                txtQualityTestType.setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
        }
        
      // The sorting info field is always created, even when no sorting module is active; jbInit
      // only lays it out when one is.
      txtSortingSystem = new JSortInfo();
      txtSortingSystem.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
      
      if (hasLSTCUSTOM) {
    	  txtBankLockerInfo = new JBankLockerInfo();
          txtBankLockerInfo.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
      }

      // The variable charges button starts disabled and is enabled per scan in actionIDCodeScanned
      // according to the customer's variable services.
      if (hasVariableServices) {
          btnVariableCharges = new JScanButton(123,
          res.getString("btnVariableCharges"),
          new VariableChargesAction());
          btnVariableCharges.setEnabled(false);
      }
      
      if (hasGuaranteedMinimumDelivery) {
    	  guaranteedMinDelPanel.initialize();
      }
    }

    /**
     * Reads module flags and system settings from the application server. A failure while reading
     * the company name is reported and treated as not BNL; the other reads are not guarded here.
     */
    private void loadModulesAndSystemSettings() {
    	hasVariableServices = ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);
    	hasSortingSupport = ProxyAppServer.getInstance().hasModule(ABSModules.SORTINGSUPPORT);
    	hasLSTCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.LSTCUSTOM);
    	
    	try {
    		isBNL = CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
    	}
    	catch (Exception ex) {
    		isBNL = false;
    		ExceptionHandler.handle(ex);
    	}
    	
    	hasGarmentBatchSort = ProxyAppServer.getInstance().hasModule(ABSModules.GARMENTBATCHSORT);
    	hasGuaranteedMinimumDelivery = ProxyAppServer.getInstance().hasModule(ABSModules.GUARANTEEDMINIMUMDELIVERY);
    	// ITEMVALUE decides when the residual value button may be enabled in scanEnd; see the
    	// field comment on ssItemValue for the meaning of its values.
    	ssItemValue = ProxyAppServer.getInstance().getIntegerSettingValue("ITEMVALUE");
    	hasWearerInventoryControl = ProxyAppServer.getInstance().hasModule(ABSModules.WEARERINVENTORYCONTROL);
    }
    
    /**
     * Populate the screen panels with GUI components
     */
    private void jbInit() {
        // Builds the form as a grid: lineNo moves down one row at a time while columns 1 to 4 hold
        // item fields and columns 5 to 8 hold counters, titles and side panels.
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        int lineNo = 1;
        gridBagPanel.addFilledComponent(titlePreviousScan, lineNo, 1, 4, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(titleGroup[1], lineNo, 5, 3, 1, GridBagConstraints.HORIZONTAL);
        // Column 8 holds either the bank/locker panel or the sorting panel, each with its own
        // title and spanning four rows; LSTCUSTOM wins when both would apply.
        if (hasLSTCUSTOM) {
        	gridBagPanel.addFilledComponent(titleGroup[6], lineNo, 8, 1, 1, GridBagConstraints.HORIZONTAL);
        }
        else if (hasSortingSupport || hasGarmentBatchSort) {
        	gridBagPanel.addFilledComponent(titleGroup[4], lineNo, 8, 1, 1, GridBagConstraints.HORIZONTAL);
        }
        lineNo++;
        // When the processing BU row is shown, washes moves up to that row; otherwise it sits on
        // the customer row below, so it appears exactly once.
        if (hasInternalCalcAndOverallUnique()) {
        	 gridBagPanel.addComponent(lblProcessingBU, lineNo, 1);
        	 txtProcessingBU.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
             gridBagPanel.addFilledComponent(txtProcessingBU, lineNo, 2, 2, 1, GridBagConstraints.HORIZONTAL);
             gridBagPanel.addFilledComponent(lblWashes, lineNo, 5, 1, 1, GridBagConstraints.BOTH);
         	 gridBagPanel.addFilledComponent(txtWashes, lineNo, 6, 1, 1, GridBagConstraints.BOTH);
        }
        lineNo++;
        gridBagPanel.addComponent(lblCustomer, lineNo, 1);
        gridBagPanel.addFilledComponent(txtCustomer, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        if (!hasInternalCalcAndOverallUnique()) {
        	gridBagPanel.addFilledComponent(lblWashes, lineNo, 5, 1, 1, GridBagConstraints.BOTH);
        	gridBagPanel.addFilledComponent(txtWashes, lineNo, 6, 1, 1, GridBagConstraints.BOTH);
        }
        if (hasLSTCUSTOM) {
        	gridBagPanel.addFilledComponent(txtBankLockerInfo, lineNo, 8, 1, 4, GridBagConstraints.BOTH); 
        }
    	else if (hasSortingSupport || hasGarmentBatchSort) {    	
            gridBagPanel.addFilledComponent(txtSortingSystem, lineNo, 8, 1, 4, GridBagConstraints.BOTH);
        }
        lineNo++;
        gridBagPanel.addComponent(lblDeliveryPoint, lineNo, 1);
        gridBagPanel.addFilledComponent(txtDeliveryPoint, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(lblRepairs, lineNo, 5, 1, 1, GridBagConstraints.BOTH);
        gridBagPanel.addFilledComponent(txtRepairs, lineNo, 6, 1, 1, GridBagConstraints.BOTH);
        lineNo++;
        gridBagPanel.addComponent(lblDepartment, lineNo, 1);
        gridBagPanel.addFilledComponent(txtDepartment, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(lblInUse, lineNo, 5, 1, 1, GridBagConstraints.BOTH);
        gridBagPanel.addComponent(txtInUse, lineNo, 6);
        gridBagPanel.addComponent(lblWeeks, lineNo, 7);
        lineNo++;
        gridBagPanel.addComponent(lblConsumptionPoint, lineNo, 1);
        gridBagPanel.addFilledComponent(txtConsumptionPoint, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(titleGroup[3], lineNo, 5, 4, 1, GridBagConstraints.HORIZONTAL);
        lineNo++;
        gridBagPanel.addComponent(lblWearer, lineNo, 1);
        gridBagPanel.addFilledComponent(txtWearer, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblDayTotal, lineNo, 5);
        gridBagPanel.addComponent(txtDayTotal, lineNo, 6);
        lineNo++;
        gridBagPanel.addFilledComponent(titleGroup[2], lineNo, 1, 4, 1, GridBagConstraints.HORIZONTAL);
        // The scan history table starts beside the product title and spans four columns and six
        // rows, sharing rows with the product, size and contract fields.
        gridBagPanel.addComponent(scanHistoryTable, lineNo, 5, 4, 6, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, 0, 0);
        lineNo++;
        gridBagPanel.addComponent(lblProduct, lineNo, 1);
        gridBagPanel.addFilledComponent(txtProduct, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        lineNo++;
        gridBagPanel.addComponent(lblProductSizeFinishingMethod, lineNo, 1);
        gridBagPanel.addFilledComponent(txtProductSize, lineNo, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(txtFinishingMethod, lineNo, 3, 2, 1, GridBagConstraints.HORIZONTAL);
        lineNo++;
        gridBagPanel.addFilledComponent(titleGroup[5], lineNo, 1, 5, 1, GridBagConstraints.HORIZONTAL);
        lineNo++;
        gridBagPanel.addComponent(lblLastStay, lineNo, 1, 1, 1, GridBagConstraints.NORTH, 
            GridBagConstraints.HORIZONTAL, 0, 0);
        gridBagPanel.addComponent(txtLastStay, lineNo, 2, 1, 1, GridBagConstraints.NORTH, 
            GridBagConstraints.HORIZONTAL, 1, 0);
        gridBagPanel.addComponent(lblEndOfContract, lineNo, 3, 1, 1);
        gridBagPanel.addComponent(txtEndOfContract, lineNo, 4, 1, 1);
        lineNo++;
        gridBagPanel.addComponent(lblInsurance, lineNo, 1);
        gridBagPanel.addComponent(txtInsurance, lineNo, 2, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, 0, 0);
        lineNo++;
        if (hasVariableServices) {
            gridBagPanel.addComponent(btnVariableCharges, lineNo, 1, 2, 1,
            GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, 2, 1);
        }
        lineNo++;
        ABSGridBagPanel t1 = new ABSGridBagPanel(getDialogInfo());
        // The quality test row goes into its own panel at the bottom; t1 stays empty when the
        // quality test is not used.
        if (this.useProductQualityTest) {
          t1.addComponent(btnPrevious, 1, 1, 1, 1);
          t1.addFilledComponent(txtQualityTestType, 1, 2, 2, 1, GridBagConstraints.HORIZONTAL);
          t1.addFilledComponent(btnNext, 1, 4, 1, 1, GridBagConstraints.HORIZONTAL);
        }
        contentPanel.setLayout(new BorderLayout());
        
        JPanel innerPanel = new JPanel();
        innerPanel.setLayout(new BorderLayout());
        // savColor is taken from the ID code panel before the guaranteed minimum delivery panel is
        // initialised, which receives it in its jbInit.
        savColor = idCodePanel.getBackground();
       
        innerPanel.add(gridBagPanel, BorderLayout.NORTH);

    	if (hasGuaranteedMinimumDelivery) {
    		guaranteedMinDelPanel.jbInit(savColor);
    		guaranteedMinDelPanel.addToPanel(innerPanel);
    	}
        
        innerPanel.add(t1, BorderLayout.SOUTH);
        contentPanel.add(innerPanel, BorderLayout.NORTH);
    }

    /**
     * Go here when user press button to destroy form
     */
    public boolean actionDestroy() {
        // Child panels and dialogs are released before the base panel is destroyed;
        // returnToStockDialog is also set to null so a later rag action would build a new one.
        if (jReturnToStock != null) {
            jReturnToStock.actionDestroy();
        }
        if (returnToStockDialog != null) {
            returnToStockDialog.dispose();
            returnToStockDialog = null;
        }
        if (dialogGenerateWorkOrder != null) {
            dialogGenerateWorkOrder.dispose();
        }
        txtCustomer.disposeInstructionsScreen();
        if (scanHistoryTable != null) {
            scanHistoryTable.actionDestroy();
        }
        return super.actionDestroy();
    }

    /**
     * Starts a replacement for the scanned item. The button is disabled at once to block a second
     * start and stays disabled until the next scanEnd. The casts to UniqueItemNonPool rely on
     * scanEnd enabling replace only for non-pool items.
     */
    public void actionReplace() {
      try {
    	btnReplace.setEnabled(false);
        UniqueItem uniqueItem = (UniqueItem)
            ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
            getUniqueItem(uniqueItemScanInfo.getId());
        
        Customer customer = uniqueItem.getCustomer();
        Wearer wearer = ( (UniqueItemNonPool) uniqueItem).getWearerEmployment().getWearer();
        
        try {
          	// With wearer inventory control, an item that already carries this automatic flag
          	// cannot be replaced: a warning is shown and no work order dialog opens. A failing
          	// check is reported and also stops the replacement.
          	if (hasWearerInventoryControl && ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).existsAutomaticFlagForUnique(44, uniqueItem.getID())) {
        		JOptionPane.showMessageDialog(this,
        					res.getString("msgCheckForAutomaticWICRag"),
        					res.getString("msgWarning"),
        					JOptionPane.WARNING_MESSAGE);
        		return;
             }
         }
        catch (Exception e) {
        	ExceptionHandler.handle(e);
            return;
        }

        if (dialogGenerateWorkOrder != null) {
            dialogGenerateWorkOrder.dispose();
        }
        
        // Passed to the work order form; it stays null when the item has no wearer inventory and
        // otherwise holds just that one inventory.
        ArrayList inventories = null;
        //WIC
        if (( (UniqueItemNonPool) uniqueItem).getWearerInventory() != null) {
            inventories = new ArrayList();
            inventories.add(( (UniqueItemNonPool) uniqueItem).getWearerInventory());
        }
        boolean generateFreeInventory = false;
		boolean allowFreeInventory = false;
		boolean allowFreeInventorySetting = false;
        // Setting read for the current plant; any failure counts as not allowed.
        try {
        	allowFreeInventorySetting = (Boolean) ProxyAppServer.getInstance().getSettingValue(
			ABSSettings.getCurrentBusinessUnit().getPlant(), "ALLOWFREEINVENTORY");
        }
        catch(Exception ex)
        {
        	allowFreeInventorySetting = false;
            //ignore exception
        }
        
        int allowReplaceFreeInventorySetting = 0;
        boolean isDefaultAllowReplaceFreeInventorySetting = false;
        try 
        {
        	// A failure here falls back to 0 and to being treated as a default value, which keeps
        	// free inventory replacement off.
        	allowReplaceFreeInventorySetting = (Integer) ProxyAppServer.getInstance().getSettingValue(
				ABSSettings.getCurrentBusinessUnit().getPlant(), "ALLOWREPLACEFREEINVENTORY");
        	
        	isDefaultAllowReplaceFreeInventorySetting = ProxyAppServer.getInstance().isSettingUsedAsDefault("ALLOWREPLACEFREEINVENTORY");
        }
        catch(Exception ex)
        {
	       	allowReplaceFreeInventorySetting = 0;
	       	isDefaultAllowReplaceFreeInventorySetting = true;
	       	//ignore exception
        }
        
        
        // Example: ALLOWFREEINVENTORY true, the item is a free extra garment and
        // ALLOWREPLACEFREEINVENTORY is 1. If that value comes from the default, both allow and
        // generate are true; if it is set explicitly, allow is true but generate is false. Any
        // other combination leaves both false.
        if (allowFreeInventorySetting && ( (UniqueItemNonPool) uniqueItem).isFreeExtraGarment() && (allowReplaceFreeInventorySetting == 1))
       	{
			allowFreeInventory = true;
			if (isDefaultAllowReplaceFreeInventorySetting)
				generateFreeInventory = true;
			else
				generateFreeInventory = false;
       	}
        
        // Customer and wearer are passed as null here and supplied afterwards through
        // setReplacementRenewal, together with this form as the replacement callback.
        dialogGenerateWorkOrder = new GenerateWorkOrderForm(
            getDialogInfo(), MainFrame.getInstance(),  
            null, //Customer
            null, //Wearer
            true, //fromScan
            generateFreeInventory, //generateFreeInventory
            allowFreeInventory, //allowFreeInventory
            false, //isFromServiceHat
            false, //isFromCallApp
            null, //orderScanInfo
            inventories, //wearerInventories
            false, //isFromVariableGarments
            false, //isFromVariableServices
            null, //outstandingAlterationOrder
            true, //hasWearerInventoryControl
            false, //fromCreateWearerInventory
            true, //allowValidateAddressForConsDep
            true // allowAddNewAddress
            );
        // In the internal calculation with overall unique setup, the work order is tied to the
        // item's own business unit when it has one.
        if (hasInternalCalcAndOverallUnique() && uniqueItem.getBusinessUnit() != null) {
        	dialogGenerateWorkOrder.setBusinessUnitID(uniqueItem.getBusinessUnit().getID());
        }
        dialogGenerateWorkOrder.setReplacementRenewal(this, uniqueItem, customer,
            wearer, "CheckPointScan");
        dialogGenerateWorkOrder.setAttributesForRequestedDate( ( (UniqueItemNonPool) uniqueItem).
        getWearerEmployment());
      } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }
    
    /**
     * Builds the replacement from the item stored by setUniqueItem: one ReplacementRenewal for
     * that item's product, size, finishing method and wearer employment, starting on the ordered
     * date, with wearer inventory ID -1 when the item has none. It then runs the replacement on a
     * separate ReplaceThread.
     */
    public void startReplace(DTOWoReplacement dto) {
      try {
        ArrayList selections = new ArrayList();
        UniqueItemNonPool uinp = (UniqueItemNonPool) uniqueItemForReplace;
        ReplacementRenewal rr = new ReplacementRenewal();
        rr.setWearerEmployment(uinp.getWearerEmployment());
        rr.setEmploymentNr(uinp.getWearerEmployment().getSequenceNumber());
        rr.setProduct(uinp.getProduct());
        rr.setSize(uinp.getSizeDefinition());
        rr.setFinishingMethod(uinp.getFinishingMethod());
        rr.setStartDate(dto.getOrderedDate());
        rr.setWearerInventoryId((uinp.getWearerInventory() != null) ? uinp.getWearerInventory().getID() : -1L);
        rr.addUniqueID(uinp.getID());
        selections.add(rr);
        dto.setCustomerID(uinp.getCustomer().getID());
        dto.setSelections(selections);
        dto.setBusinessUnit(uniqueItemForReplace.getBusinessUnit());

        ReplaceThread thr = new ReplaceThread(getDialogInfo(), dto);
        thr.start();

      } catch (Exception e) {
        ExceptionHandler.handle(e);
      }
    }
    
    ///////////////////////////////////////////////////////////////////////
    //              I N N E R     C L A S S E S
    ///////////////////////////////////////////////////////////////////////

    /**
     * Rewash action
     */
    private class RewashAction extends AbstractAction {

        /**
         * Constructor
         */
        public RewashAction() {
        }

        /**
         * actionPerformed
         *
         * @param e ActionEvent
         */
        public void actionPerformed(ActionEvent e) {
        	// An item whose last stay reads "rewash" (any case) asks for confirmation first;
        	// answering no cancels the rewash.
        	if ("rewash".equalsIgnoreCase(uniqueItemScanInfo.getStayDescription()))
        		if (!showConfirmDialog(res.getString("msgAlreadyRewash"), res.getString("titleWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE))
        			return;

            Flag flag = null;
            try {
              // The rewash flag is looked up by its automatic flag ID; if that fails, the error is
              // reported and flag stays null.
              flag = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).
                  getFlagForAutomaticFlagID(19L);
            } catch (Exception ex) {
              ExceptionHandler.handle(ex);
            }

            // With LSTCUSTOM the flag is stored at once and focus returns to the ID field for the
            // next scan; otherwise the flag pane opens with the flag preselected, or with an empty
            // list if it could not be loaded.
            if (hasLSTCUSTOM) {
            	//Add the rewash flag directly
            	setRewashFlagForLST(flag);
            	idCodeField.requestFocus();
            }
            else {
	            ArrayList<Flag> flagList = new ArrayList<Flag>();
	            if (flag != null) {
	            	flagList.add(flag);
	            }
	            JFlagPane flagPane = new JFlagPane(getDialogInfo(), parentFrame, flagList, false);
	            flagPane.setLocationRelativeTo(parentFrame);
	            flagPane.showSelectFlags(uniqueItemScanInfo.getId());
            }
        }
        
        /**
         * Stores the flag as a new record dated today with empty text. A null flag does nothing; a
         * flag the item already has shows a flag-exists error, and other failures show a
         * cannot-add-flag dialog.
         */
        public void setRewashFlagForLST(Flag flag) {
        	if (flag != null) {
        	   UniqueItemFlag uif = new UniqueItemFlag(flag, java.sql.Date.valueOf(LocalDate.now()),"");
        	   uif.setDbFlag('I');
        	   try {
        		   ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).storeAllUniqueItemFlags(uniqueItemScanInfo.getId(), List.of(uif), false, false);
        	   }
	           catch (UniqueConstrainedException uce) {
	           	    JOptionPane.showMessageDialog(getParentFrame(),
	           	      res.getString("Flag_exists"),
	           	      res.getString("msgError"),
	           	      JOptionPane.ERROR_MESSAGE);
	           }
	           catch (Exception ex) {
	           	     ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_add_flag_"));
	           }
        	}
        }
    }

	
    
    
    /**
     * RAG action
     */
    private class RagAction extends AbstractAction {

        /**
         * Constructor
         */
        public RagAction() {
        }

        /**
         * actionPerformed
         *
         * @param e ActionEvent
         */
        public void actionPerformed(ActionEvent e) {
            // Opens the take-out-of-circulation dialog for the scanned item with the rag option
            // chosen. The dialog and its panel are created on first use and reused afterwards;
            // firstTime makes sure the dialog is positioned only once.
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            boolean firstTime = false;

            UniqueItem uniqueItem = (UniqueItem) load(uniqueItemScanInfo.getId());

            if (returnToStockDialog == null) {
                returnToStockDialog = new JABSDialog(getDialogInfo(), getParentFrame(),
                    res.getString("titleTakeItemsOutOfCirculation"),
                    false) {
                    // Hiding the dialog closes the ports of the return-to-stock panel and reopens
                    // this form's ports, so scanning continues here after the dialog closes.
                    public void setVisible(boolean visible) {
                        super.setVisible(visible);
                        if (!visible) {
                            try {
                                jReturnToStock.closeCOMPorts();
                                openComports();
                            } catch (Exception ex) {
                                ExceptionHandler.handle(ex);
                            }
                        }
                    }
                };
                jReturnToStock = new JReturnToStock(getDialogInfo(), null,
                                                    returnToStockDialog);
                returnToStockDialog.getContentPane().setLayout(new BorderLayout());
                returnToStockDialog.getContentPane().add(jReturnToStock,
                    BorderLayout.CENTER);
                firstTime = true;
            }

            // The item must load and be accepted by the return-to-stock panel; otherwise the
            // cursor is reset, this form's ports are reopened and the dialog is not shown.
            boolean ok = (uniqueItem != null
                          && jReturnToStock.setUniqueItemFromMaintainUnique(
                                  uniqueItem,uniqueItem.getPrimaryID()));
            if (!ok) {
                try {
                    setCursor(Cursor.getDefaultCursor());
                    openComports();
                } catch (Exception ex) {
                    ExceptionHandler.handleWithDialog(ex,res.getString("msgCannot_open_comports_"));
                }
                return;
            }
            jReturnToStock.selectRagAndEnableRagOption();

            returnToStockDialog.pack();
            if (firstTime) {
                returnToStockDialog.setLocationRelativeTo(getParentFrame());
            }
            returnToStockDialog.setVisible(true);
            // The panel gets this form as its scan parent so it can call itemRagged, which rescans
            // the item that was ragged.
            jReturnToStock.setScanParentPanel(CheckPointScanForm.this);
            setCursor(Cursor.getDefaultCursor());
        }
    }
    
    private class StockroomAction extends AbstractAction {

    	/**
    	 * Constructor
    	 */
    	public StockroomAction() {
    	}

    	/**
    	 * actionPerformed
    	 *
    	 * @param e ActionEvent
    	 */
    	public void actionPerformed(ActionEvent e) {
    		// First asks for confirmation if the item's stay already matches the stockroom stay; a
    		// no restores the cursor and stops. A server error in this check is reported and
    		// processing goes on.
    		setCursor(new Cursor(Cursor.WAIT_CURSOR));
    		try {
    			//check that the item is already in Stockroom
    			long stayStockroomID = ProxyAppServer.getInstance().getStayID(1, 10, Locale.getDefault());
    			if (uniqueItemScanInfo.getStayID() == stayStockroomID)
    			{
    				//Item is already in Stockroom stay
        			if (!showConfirmDialog(res.getString("msgAlreadyInStockroom"), res.getString("titleWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)) {
        				setCursor(Cursor.getDefaultCursor());
        				return;
        			}
    			}
    		} catch (ServerArchipelException ex) {
    			ExceptionHandler.handle(ex);
    		}

    		// Moves the item to the stockroom stay with the in-circulation status; both IDs are
    		// looked up again here and the cursor is restored whatever the outcome.
    		try {
    			//get Stockroom stay
    			long stayStockroomID = ProxyAppServer.getInstance().getStayID(1, 10, Locale.getDefault());
    			//status IN CIRCULATION
    			long statusInCirculationID = ProxyAppServer.getInstance().getStatusID("UI", "20", Locale.getDefault());
    			//Process the Stockroom Action
    			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processStockroomActionForUniqueItem(uniqueItemScanInfo.getId(), stayStockroomID, statusInCirculationID);
    		} catch (ServerArchipelException ex) {
    			ExceptionHandler.handle(ex);
    		}
            setCursor(Cursor.getDefaultCursor());
    	}
    }

    /**
     * Loads the full unique item by ID; returns null after reporting the error if loading fails,
     * which RagAction treats as not ok.
     */
    public PersistentObject load(long id) {
        PersistentObject po = null;
        try {
            po = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItem(id);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return po;
    }

    ///////////////////////////////////////////////////////////////////////
    //              I N N E R     C L A S S E S
    ///////////////////////////////////////////////////////////////////////

    private class ScanHistoryTablePanel extends JABSTablePanel {

        /**
         * Read-only, unsortable history list with a fixed preferred size so it fits beside the
         * item fields.
         */
        ScanHistoryTablePanel(DTODialogInfo dialogInfo) {
            super(dialogInfo, true, 0);
            setTitle(res.getString("lblScanHistory"));
            table.setSortingAllowed(false);
            table.setEditingAllowed(false);
            setPreferredSize(new Dimension(350,130));
        }

        /**
         * Two columns, timestamp (width 100) and transaction type (width 150), matching
         * ScanHistoryTableModel's columns 0 and 1.
         */
        protected TableColumnModel initTableColumnModel() {
            TableColumnModel tcm;
            tcm= new DefaultTableColumnModel();
            tcm.addColumn(new TableColumn(0, 100));
            tcm.addColumn(new TableColumn(1, 150));
            return tcm;
        }

        protected IABSTableModel initTableModel() {
            scanHistoryTableModel = new ScanHistoryTableModel();
            return scanHistoryTableModel;
        }

        /**
         * Returns the scan history for the current item, asking for 5 entries; without a scanned
         * item it returns null.
         */
        public Collection getCollection(SelectionCriteria conditions)
               throws Exception {
            if (uniqueItemScanInfo != null) {
                return (ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
                        getScanHistory(uniqueItemScanInfo.getId(), 5));
            }
            else {
                return null;
            }
        }

        public void deleteRecord(long id)
            throws Exception {
            //Method is not implemented here
        }

        protected DataEntryFormIC createDataEntryDialog()
                       throws Exception {
            //Method is not implemented here
            return null;
        }

    }

    /**
     * Each row object is a list whose element 0 is the timestamp and element 1 the transaction
     * type; the model is read-only, so editing and updates do nothing.
     */
    private class ScanHistoryTableModel extends ABSPOTableModel {

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int col) {
            String string;

            switch (col) {
                case 0:
                    string = res.getString("colTimestamp");
                    break;
                    
                case 1:
                    string = res.getString("colTransactionType");
                    break;
                     
                default:
                    string = "";
            }

            return string;
        }

        public Class getColumnClass(int col) {
            Class c;

            switch (col) {
                case 0:
                    c = java.sql.Date.class;
                    break;

                case 1:
                    c = String.class;
                    break;
                     
                default:
                    c = String.class;
            }

            return c;
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        public Object getValueAt(int row, int col) {
            // Any column other than 0 or 1 yields null rather than an index error.
            ArrayList value = (ArrayList) getObjectAt(row);
            Object o;

            switch (col) {
                case 0:
                    o = value.get(0);
                    break;
                     
                case 1:
                    o = value.get(1);
                    break;

                default:
                    o = null;
            }

            return o;
        }

        public void setValueAt(Object value,
                               int row,
                               int col) {}

        public void updateObject(int row,
                                 Object obj) {}

    }

/**
 * This class handles action on the next and previous quality test types
 */
protected class SelectQualityTestTypeAction extends AbstractAction {
       /**
        * Step added to index per click: -1 for the previous button, +1 for the next button.
        */
       private int step;

       private SelectQualityTestTypeAction(int s) {
           step = s;
       }

       /**
        * Implement action
        * @param e ActionEvent
        */
        public void actionPerformed(ActionEvent e) {
          // Moves the selection only when the Test toggle is on and a list is loaded. Example with
          // 3 types at index 0: next gives 1 (both enabled), next gives 2 (next disabled), another
          // next leaves 2; previous then gives 1, then 0 (previous disabled), and a further
          // previous leaves 0.
          if (buttonTestOn && (qualityTestTypes != null  || qualityTestTypesPerBU != null)) {
            int idx = index + step;
            if (idx == 0)
            	index = 0;
            if ((idx - 1) < 0) {
                btnPrevious.setEnabled(false);
                if (noOfQualityTests >= 2)
                   btnNext.setEnabled(true);
            } else if ((idx + 1) >= noOfQualityTests) {
            			btnNext.setEnabled(false);
            			if ((idx + 1) == noOfQualityTests)
            				index = idx;
                        if (noOfQualityTests >= 2)
                 		    btnPrevious.setEnabled(true);
            		} else {
                        btnPrevious.setEnabled(true);
                        btnNext.setEnabled(true);
                        index = idx;
                    }
            String description = null;
            // The per-business-unit list is used when it has entries, otherwise the global list;
            // the code, a dash and the description in the current language are shown and the type
            // ID is handed to the scan panel, with an empty description when none exists in that
            // language.
            if (!qualityTestTypesPerBU.isEmpty()) {
	            if (qualityTestTypesPerBU.get(index).getQualityTestType().getDescription(ABSSettings.getCurrentLanguage()) != null)
	               description = qualityTestTypesPerBU.get(index).getQualityTestType().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
	            else
		           description = "";
	            txtQualityTestType.setText(qualityTestTypesPerBU.get(index).getQualityTestType().getCode() + " - " + description);
	            setQualityTestTypeID(qualityTestTypesPerBU.get(index).getQualityTestType().getID());
            }
            else if (!qualityTestTypes.isEmpty()) {
	            if (qualityTestTypes.get(index).getDescription(ABSSettings.getCurrentLanguage()) != null)
	               description = qualityTestTypes.get(index).getDescription(ABSSettings.getCurrentLanguage()).getDescription();
	            else
		           description = "";
	            txtQualityTestType.setText(qualityTestTypes.get(index).getCode() + " - " + description);
	            setQualityTestTypeID(qualityTestTypes.get(index).getID());
            }
          }
        }
    }

/**
 * This class handles action on toggle button TEST
 */
    protected class SetQualityTestTypeAction extends AbstractAction {

	    private SetQualityTestTypeAction() {
	    }

	     /**
	      * Switching on shows the default type, or, if there is none, the first type of the global
	      * list, which becomes the default with previous disabled. It then finds that type's
	      * position to set index for the arrow buttons. Switching off clears the text, disables
	      * the arrows and sets the type ID to -1.
	      */
	     public void actionPerformed(ActionEvent e) {
               if (!buttonTestOn) {
                   btnPrevious.setEnabled(true);
                   btnNext.setEnabled(true);
	               String description = null;

                   if (defaultQualityTestType != null) {
  		               if (defaultQualityTestType.getDescription(ABSSettings.getCurrentLanguage()) != null)
  		                 description = defaultQualityTestType.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
  		               else
  			             description = "";
  		               txtQualityTestType.setText(defaultQualityTestType.getCode() + " - " + description);
  		               setQualityTestTypeID(defaultQualityTestType.getID());
                	 }
                	 else
                      if (qualityTestTypes != null) {
                       defaultQualityTestType = qualityTestTypes.get(0);
        	           btnPrevious.setEnabled(false);
                       if (qualityTestTypes.get(0).getDescription(ABSSettings.getCurrentLanguage()) != null)
          	                 description = qualityTestTypes.get(0).getDescription(ABSSettings.getCurrentLanguage()).getDescription();
          	               else
          		             description = "";
  	               txtQualityTestType.setText(qualityTestTypes.get(0).getCode() + " - " + description);
           	           setQualityTestTypeID(qualityTestTypes.get(0).getID());
                      }
                      

                  // The global list is searched first, matching by compareTo against the default
                  // type; if no entry matches, index keeps its old value.
                  if (qualityTestTypes != null) {
                    for (QualityTestType qtt : qualityTestTypes ) {
                      if (qtt.compareTo(defaultQualityTestType) == 0) {
                        index = qualityTestTypes.indexOf(qtt);
                        break;
                      }
                    }
                  }
                  else if (qualityTestTypesPerBU != null) {
                       for (QualityTestTypePerBU qtt : qualityTestTypesPerBU ) {
	                     if (qtt.compareTo(defaultQualityTestType) == 0) {
	                        index = qualityTestTypesPerBU.indexOf(qtt);
	                        break;
                          }
                        }	
                      }  
                  // The icon shows the state the next click will switch to: Off while testing is
                  // on, On while it is off.
                  buttonTestOn = true;
                  btnTest.setIcon(ABSIconProvider.getInstance().
	                   getImageIcon("/obvatia/icons/Off.gif"));
                } else {
                    buttonTestOn = false;
                    btnTest.setIcon(ABSIconProvider.getInstance().
	                        getImageIcon("/obvatia/icons/On.gif"));
	                txtQualityTestType.setText("");
        	        btnPrevious.setEnabled(false);
                    btnNext.setEnabled(false);
                    setQualityTestTypeID(-1);
                }
            }
        }

  /**
   * The base clear would also wipe the day total, so its text is saved first and put back
   * afterwards; the customer-owned background is reset as well.
   */
  protected void clearAllFields(JPanel panel) {
        String dayTotal = txtDayTotal.getText();
        super.clearAllFields(panel);
        txtDayTotal.setText(dayTotal);
        txtCustomerOwned.setBackground(defaultBkColor);
    }

    /**
     * Rescans the item when it is the one that was scanned last
     */
    public void itemRagged(UniqueItem raggedItem) {
      // Only when the ragged item's primary ID equals the last scanned ID, ignoring case, is it
      // rescanned so the screen shows its new state; any other item leaves the display unchanged.
      if (raggedItem != null && raggedItem.getPrimaryID().equalsIgnoreCase(prevIDCode)) {
          scanPerformed(new ScanEvent(raggedItem.getPrimaryID(), true, ""));
      }
    }

  /**
   * Sets this screen's defaults on the replacement order: its dialog code, a finished thread, no
   * free-of-charge reason and no rag after replacement.
   */
  public void fillDTO(DTOWoReplacement dto) {
        dto.setDlgCode("CheckPointScan");
        dto.setCreateFinishedThread(true);
        dto.setReasonCodeFreeOfCharge(null);
        dto.setRagAfterReplacement(false);
        dto.setRagReasonCode(null);
   }

  /**
   * Stores the item that startReplace later reads; it must be set before startReplace runs.
   */
  public void setUniqueItem(UniqueItem ui) {
        uniqueItemForReplace = ui;
    }
}
