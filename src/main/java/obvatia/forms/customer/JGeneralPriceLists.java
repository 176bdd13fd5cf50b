/*
 * Builds a tabbed Swing screen with one general price list table per price category, and loads
 * each table only when the user first reaches it. jbInit calls initialize, which creates the
 * tables, attaches focus or mouse listeners, and then adds tabs to a JTabbedPane. Which tabs
 * appear depends on annotated license-module flags and a system setting. Each listener calls
 * populateForTab with a TAB_ constant; that method reloads the table, re-applies the previously
 * selected row index, and sets a per-table flag so later events skip the reload. The screen-level
 * persistence overrides do nothing, so this class itself never loads, stores or reports changes.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.forms.customer.containerbilling.GeneralPriceListContainerDeliveryTable;
import obvatia.forms.customer.containerbilling.GeneralPriceListContainerRentTable;
import obvatia.forms.customer.containerbilling.GeneralPriceListContainerReturnTable;
import obvatia.forms.customer.containerrepair.GeneralPriceListContainerRepairTable;
import obvatia.forms.customer.serviceevent.GeneralPriceListServiceEventTable;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * In this class the TAB_ constants serve only as keys passed to populateForTab. Several tabs are
 * added conditionally, so a constant need not equal the tab's position in mainPanel. For example,
 * if the special size charge tab is left out and the container billing tabs are added, the
 * container rent tab sits at position 9, not 10.
 */
public class JGeneralPriceLists extends JABSPresentationObject {
	
	private final static Logger logger = LogManager.getLogger();

	// tab indices
  public final static int TAB_WASH_PRICES                = 0;
  public final static int TAB_RENT_PRICES                = 1;
  public final static int TAB_REPLACEMENT_PRICES         = 2;
  public final static int TAB_SALES_PRICES               = 3;
  public final static int TAB_WEIGHT_PRICES              = 4;
  public final static int TAB_EMBELM_PRICES              = 5;
  public final static int TAB_REPAIR_PRICES              = 6;
  public final static int TAB_INSURANCE_PRICES           = 7;
  public final static int TAB_SPECIAL_CHARGE_PRICES      = 8;
  public final static int TAB_SPECIAL_SIZE_CHARGE_PRICES = 9;
  public final static int TAB_CONTAINER_RENT_PRICES		  = 10;
  public final static int TAB_CONTAINER_DELIVERY_PRICES   = 11;
  public final static int TAB_CONTAINER_RETURN_PRICES	  = 12;
  public final static int TAB_SERVICE_EVENT_PRICES	  = 13;
  public final static int TAB_CONTAINER_REPAIR			  = 14;

  
  /**
   * Holds the tabs in the order initialize and its helpers add them; that call order alone decides
   * the tab order the user sees.
   */
  protected JTabbedPane mainPanel;
  /**
   * Each table is built in initialize or one of its helper methods. The three container billing
   * tables are created only when both hasKNT and hasContainerBilling are true; otherwise those
   * fields stay null.
   */
  protected GeneralPriceListWashTable washPricesTable;
  protected GeneralPriceListRentTable rentPricesTable;
  protected GeneralPriceListReplacementTable replacementPricesTable;
  protected GeneralPriceListSalesTable salesPricesTable;
  protected GeneralPriceListWeightTable weightPricesTable;
  protected GeneralPriceListEmblemTable emblemPricesTable;
  protected GeneralPriceListRepairTable repairPricesTable;
  protected GeneralPriceListInsuranceTable insurancePricesTable;
  protected GeneralPriceListSpecialChargeTable specialChargesPricesTable;
  protected GeneralPriceListSpecSizeChargeTable specialSizeChargesPricesTable;
  protected GeneralPriceListContainerRentTable containerRentTable;
  protected GeneralPriceListContainerDeliveryTable containerDeliveryTable;
  protected GeneralPriceListContainerReturnTable containerReturnTable;
  protected GeneralPriceListServiceEventTable serviceEventTable;
  protected GeneralPriceListContainerRepairTable containerRepairTable;
  
  
  /**
   * Set to true by populateForTab and never reset in this class, so each listener loads its table
   * at most once. A direct call to populateForTab still reloads regardless of the flag. The
   * container billing and service event flags have no initializer and start as the boolean
   * default, false.
   */
  private boolean washTabWasPopulated                = false;
  private boolean rentTabWasPopulated                = false;
  private boolean replacementTabWasPopulated         = false;
  private boolean salesTabWasPopulated               = false;
  private boolean weightTabWasPopulated              = false;
  private boolean emblemTabWasPopulated              = false;
  private boolean repairTabWasPopulated              = false;
  private boolean insuranceTabWasPopulated           = false;
  private boolean specialChargesTabWasPopulated      = false;
  private boolean specialSizeChargesTabWasPopulated  = false;
  private boolean containerRentTableWasPopulated;
  private boolean containerDeliveryTableWasPopulated;
  private boolean containerReturnTableWasPopulated;
  private boolean serviceEventTableWasPopulated;
  private boolean containerRepairTableWasPopulated =false;
 
  /**
   * Read only while the tabs are being built: the image care and budget protection flags choose
   * the insurance tab's title, and the others decide whether optional tabs are added.
   */
  @LicenseModuleAvailable(module = ABSModules.IMAGECARE)
  private boolean hasImageCare;
  
  @LicenseModuleAvailable(module = ABSModules.BUDGETPROTECTION)
  private boolean hasBudgetProtection;
  
  @LicenseModuleAvailable(module = ABSModules.ONEOFFSPECIALSIZECHARGE)
  private boolean hasOneOffSpecialSizeCharge;
  
  @LicenseModuleAvailable(module = ABSModules.CONTRACTMANAGEMENT)
  private boolean hasContractManagement;
  
  @LicenseModuleAvailable(module=ABSModules.KNT)
  private boolean hasKNT;
  
  @LicenseModuleAvailable(module=ABSModules.CONTAINERBILLING)
  private boolean hasContainerBilling;
  
  @LicenseModuleAvailable(module=ABSModules.ERGON_CONTAINER)
  private boolean hasErgonContainer;
  
	/**
	 * When true, the service event tab is not added, although its table and listener are still
	 * created.
	 */
	@SystemSettingValue(settingCode = "SETTLEMENTACTIVE")
	private boolean settlementActive;
	
  /**
   * Builds no components itself; the tables and tabs are created later through jbInit.
   */
  public JGeneralPriceLists(DTODialogInfo dialogInfo) {
    super(dialogInfo);
  }

  /**
   * Left empty because no persistent object backs this screen; each tab's table handles its own
   * data.
   */
  @Override
  protected void mapObjectToScreen(PersistentObject po) {
  }

  /**
   * Reloads the table for the given TAB_ key and marks it populated. Every case follows the same
   * three steps: read the selected row, call populate, then re-select that row index. The
   * selection is restored by position, not by record. If a reload reorders the rows, the same
   * index can therefore point to a different price entry.
   */
  protected void populateForTab(int index) {
    switch (index) {
    case TAB_WASH_PRICES: {
      // The row is read before populate so that the old selection index is still available after
      // the reload.
      int rowWash = washPricesTable.getTable().getSelectedRow();
			washPricesTable.populate();
			washPricesTable.getTable().setRowSelectionInterval(rowWash, rowWash);
      // Setting the flag stops the wash table's click listener from triggering another reload on
      // later clicks.
      washTabWasPopulated = true;
      break;
    }
    case TAB_RENT_PRICES: {
      int rowRent = rentPricesTable.getTable().getSelectedRow();
      rentPricesTable.populate();
      rentPricesTable.getTable().setRowSelectionInterval(rowRent, rowRent);
      rentTabWasPopulated = true;
      break;
    }
    case TAB_REPLACEMENT_PRICES: {
      int rowReplacement = replacementPricesTable.getTable().getSelectedRow();
      replacementPricesTable.populate();
      replacementPricesTable.getTable().setRowSelectionInterval(rowReplacement, rowReplacement);
      replacementTabWasPopulated = true;
      break;
    }
    case TAB_SALES_PRICES: {
      int rowSales = salesPricesTable.getTable().getSelectedRow();
      salesPricesTable.populate();
      salesPricesTable.getTable().setRowSelectionInterval(rowSales, rowSales);
      salesTabWasPopulated = true;
      break;
    }
    case TAB_WEIGHT_PRICES: {
      int rowWeight = weightPricesTable.getTable().getSelectedRow();
      weightPricesTable.populate();
      weightPricesTable.getTable().setRowSelectionInterval(rowWeight, rowWeight);
      weightTabWasPopulated = true;
      break;
    }
    case TAB_EMBELM_PRICES: {
      int rowEmblem = emblemPricesTable.getTable().getSelectedRow();
      emblemPricesTable.populate();
      emblemPricesTable.getTable().setRowSelectionInterval(rowEmblem, rowEmblem);
      emblemTabWasPopulated = true;
      break;
    }
    case TAB_REPAIR_PRICES: {
      int rowRepair = repairPricesTable.getTable().getSelectedRow();
      repairPricesTable.populate();
      repairPricesTable.getTable().setRowSelectionInterval(rowRepair, rowRepair);
      repairTabWasPopulated = true;
      break;
    }
    case TAB_INSURANCE_PRICES: {
      int rowInsurancePrices = insurancePricesTable.getTable().getSelectedRow();
      insurancePricesTable.populate();
      insurancePricesTable.getTable().setRowSelectionInterval(rowInsurancePrices, rowInsurancePrices);
      insuranceTabWasPopulated = true;
      break;
    }
    case TAB_SPECIAL_CHARGE_PRICES: {
      int rowSpecialCharge = specialChargesPricesTable.getTable().getSelectedRow();
      specialChargesPricesTable.populate();
      specialChargesPricesTable.getTable().setRowSelectionInterval(rowSpecialCharge, rowSpecialCharge);
      specialChargesTabWasPopulated = true;
      break;
    }
    case TAB_SPECIAL_SIZE_CHARGE_PRICES: {
      int rowSpecialSizeCharge = specialSizeChargesPricesTable.getTable().getSelectedRow();
      specialSizeChargesPricesTable.populate();
      specialSizeChargesPricesTable.getTable().setRowSelectionInterval(rowSpecialSizeCharge, rowSpecialSizeCharge);
      specialSizeChargesTabWasPopulated = true;
      break;
    }
    // The container billing cases depend on tables that exist only when the container billing
    // licenses are present; the other branches use tables that initialize always creates.
    case TAB_CONTAINER_RENT_PRICES:
	   	{
	   		int rowContainerRent = containerRentTable.getTable().getSelectedRow();
	   		containerRentTable.populate();
	   		containerRentTable.getTable().setRowSelectionInterval(rowContainerRent, rowContainerRent);
	   		containerRentTableWasPopulated = true;
	   		break;
	   	}
	   	case TAB_CONTAINER_DELIVERY_PRICES:
	   	{
	   		int rowContainerDelivery = containerDeliveryTable.getTable().getSelectedRow();
	   		containerDeliveryTable.populate();
	   		containerDeliveryTable.getTable().setRowSelectionInterval(rowContainerDelivery, rowContainerDelivery);
	   		containerDeliveryTableWasPopulated = true;
	   		break;
	   	}
	   	case TAB_CONTAINER_RETURN_PRICES:
	   	{
	   		int rowContainerReturn = containerReturnTable.getTable().getSelectedRow();
	   		containerReturnTable.populate();
	   		containerReturnTable.getTable().setRowSelectionInterval(rowContainerReturn, rowContainerReturn);
	   		containerReturnTableWasPopulated = true;
	   		break;
	   	}
	    // The service event table is always created, so this branch can run even while
	    // settlementActive hides its tab.
	    case TAB_SERVICE_EVENT_PRICES: {
	      int rowServiceEvent = serviceEventTable.getTable().getSelectedRow();
	      serviceEventTable.populate();
	      serviceEventTable.getTable().setRowSelectionInterval(rowServiceEvent, rowServiceEvent);
	      serviceEventTableWasPopulated = true;
	      break;
	  }
	   	// The container repair table is always created, even when hasErgonContainer leaves its tab
	   	// out.
	   	case TAB_CONTAINER_REPAIR:
	  {
	  		int rowContainerRepair = containerRepairTable.getTable().getSelectedRow();
	  		containerRepairTable.populate();
	  		containerRepairTable.getTable().setRowSelectionInterval(rowContainerRepair, rowContainerRepair);
	  		containerRepairTableWasPopulated = true;
	  		break;
	  }
      // Any index outside the fifteen constants is ignored, and no flag changes.
      default:
        break;
    }
  }

  @Override
  protected void mapScreenToObject(PersistentObject po) {
  }

  /**
   * Returns null for any id because this screen has no object of its own to load.
   */
  @Override
  public PersistentObject load(long oID) {
    return null;
  }

  @Override
  public void store() {
  }

  @Override
  public void create() {
  }

  @Override
  public void remove() {
  }

  /**
   * Always reports no changes, so no unsaved-changes handling at screen level ever applies to it.
   */
  @Override
  public boolean isSomethingChanged() {
    return false;
  }

  protected void initialize() {
    // The same bundle name is looked up again in addTabsForContainerBilling, so both methods draw
    // their tab titles from one resource set.
    ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());

    // Any exception thrown while building tables or tabs is caught and logged below. The panel is
    // attached only at the end of this block, so a failure partway through leaves nothing added to
    // this component.
    try {

      washPricesTable = new GeneralPriceListWashTable(this);
      // The wash table is the only one triggered by a mouse click instead of a focus gain; only
      // mouseClicked does any work, and the other four callbacks are required by MouseListener.
      washPricesTable.getTable().addMouseListener(new MouseListener() {
        @Override
        public void mouseClicked(MouseEvent e) {
          if (!washTabWasPopulated) {
            populateForTab(TAB_WASH_PRICES);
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
      });

      rentPricesTable = new GeneralPriceListRentTable(this);
      // Focus on the rent table, whether from clicking or from keyboard traversal, triggers the
      // first load.
      rentPricesTable.getTable().addFocusListener(new FocusAdapter() {

        @Override
        public void focusGained(FocusEvent e) {
          if (!rentTabWasPopulated) {
            populateForTab(TAB_RENT_PRICES);
          }
        }
      });

      replacementPricesTable = new GeneralPriceListReplacementTable(this);
      replacementPricesTable.getTable().addFocusListener(new FocusAdapter() {

        @Override
        public void focusGained(FocusEvent e) {
          if (!replacementTabWasPopulated) {
            populateForTab(TAB_REPLACEMENT_PRICES);
          }
        }
      });

      salesPricesTable = new GeneralPriceListSalesTable(this);
      salesPricesTable.getTable().addFocusListener(new FocusAdapter() {

        @Override
        public void focusGained(FocusEvent e) {
          if (!salesTabWasPopulated) {
            populateForTab(TAB_SALES_PRICES);
          }
        }
      });

      weightPricesTable = new GeneralPriceListWeightTable(this);
      weightPricesTable.getTable().addFocusListener(new FocusAdapter() {

        @Override
        public void focusGained(FocusEvent e) {
          if (!weightTabWasPopulated) {
            populateForTab(TAB_WEIGHT_PRICES);
          }
        }
      });

      emblemPricesTable = new GeneralPriceListEmblemTable(this);
      emblemPricesTable.getTable().addFocusListener(new FocusAdapter() {

        @Override
        public void focusGained(FocusEvent e) {
          if (!emblemTabWasPopulated) {
            populateForTab(TAB_EMBELM_PRICES);
          }
        }
      });

      repairPricesTable = new GeneralPriceListRepairTable(this);
      repairPricesTable.getTable().addFocusListener(new FocusAdapter() {

        @Override
        public void focusGained(FocusEvent e) {
          if (!repairTabWasPopulated) {
            populateForTab(TAB_REPAIR_PRICES);
          }
        }
      });

      insurancePricesTable = new GeneralPriceListInsuranceTable(this);
      insurancePricesTable.getTable().addFocusListener(new FocusAdapter() {

        @Override
        public void focusGained(FocusEvent e) {
          if (!insuranceTabWasPopulated) {
            populateForTab(TAB_INSURANCE_PRICES);
          }
        }
      });

      specialChargesPricesTable = new GeneralPriceListSpecialChargeTable(this);
      specialChargesPricesTable.getTable().addFocusListener(new FocusAdapter() {

        @Override
        public void focusGained(FocusEvent e) {
          if (!specialChargesTabWasPopulated) {
            populateForTab(TAB_SPECIAL_CHARGE_PRICES);
          }
        }
      });

      specialSizeChargesPricesTable = new GeneralPriceListSpecSizeChargeTable(this);
      specialSizeChargesPricesTable.getTable().addFocusListener(new FocusAdapter() {

        @Override
        public void focusGained(FocusEvent e)  {
          if (!specialSizeChargesTabWasPopulated) {
            populateForTab(TAB_SPECIAL_SIZE_CHARGE_PRICES);
          }
        }
      });
      
      // These helpers must run before the addTab calls below, because they assign the table fields
      // that those calls place into tabs.
      initializeTablesForContainerBilling();
      initializeServiceEventTable();
      initializeContainerRepairTable();
      
      mainPanel = new JTabbedPane();
      // Tabs for the first seven categories are always added, in the same order as their TAB_
      // constants 0 through 6.
      mainPanel.addTab(res.getString("lblWash"), washPricesTable);
      mainPanel.addTab(res.getString("lblRent"), rentPricesTable);
      mainPanel.addTab(res.getString("lblReplacement"), replacementPricesTable);
      mainPanel.addTab(res.getString("lblSales"), salesPricesTable);
      mainPanel.addTab(res.getString("lblWeight"), weightPricesTable);
      mainPanel.addTab(res.getString("lblEmblem"), emblemPricesTable);
      mainPanel.addTab(res.getString("lblRepair"), repairPricesTable);

      // The insurance tab's title depends on the licenses. Image care takes precedence: if both
      // hasImageCare and hasBudgetProtection are true, the title comes from lblImageCare. If
      // neither is true, the default lblInsurance title is kept.
      String lblInsurance = res.getString("lblInsurance");
      if (hasImageCare) {
        lblInsurance = res.getString("lblImageCare");
      } else if (hasBudgetProtection) {
        lblInsurance = res.getString("lblBudgetProtection");
      }
      
      mainPanel.addTab(lblInsurance, insurancePricesTable);
      mainPanel.addTab(res.getString("lblSpecialCharge"), specialChargesPricesTable);
      // The special size charge tab needs both licenses. With only one of them, the table is still
      // created and listened to but never shown.
      if (hasOneOffSpecialSizeCharge && hasContractManagement) {
        mainPanel.addTab(res.getString("lblSpecialSizeCharge"), specialSizeChargesPricesTable);
      }
      // Adds the container rent, delivery and return tabs, in that order, under the same license
      // test used when their tables were created.
      addTabsForContainerBilling();      
      // With settlement active, the service event tab is omitted, so any later tab shifts one
      // position to the left.
      if (!settlementActive) mainPanel.addTab(res.getString("lblServiceEvent"), serviceEventTable);
      // The container repair tab, when present, is always the last tab, because it is added after
      // every other one.
      addContainerRepairTab(res);
      panel.add(mainPanel, BorderLayout.CENTER);
      
      // The component gets its own BorderLayout, and the wrapper panel fills its center, so the
      // tabbed pane takes all available space.
      setLayout(new BorderLayout());
      add(panel, BorderLayout.CENTER);  
        
    }
 catch (Exception e) {
      // The error is logged with an empty message and not rethrown, so the caller of jbInit sees
      // the screen as built even when construction failed.
      logger.error("", e);
    }
  }

/**
 * Adds the container repair tab only when the ERGON_CONTAINER module flag is set; the table itself
 * was created earlier without that condition.
 */
private void addContainerRepairTab(ABSResourceBundle res) {
	if (hasErgonContainer) {
		mainPanel.addTab(res.getString("lblContainerRepair"), containerRepairTable);
	}
	
}

/**
 * Creates the service event table and its one-time focus loader on every run, whatever
 * settlementActive says; the setting only decides whether a tab is added.
 */
private void initializeServiceEventTable() {
	serviceEventTable = new GeneralPriceListServiceEventTable(this);	
	serviceEventTable.getTable().addFocusListener(new FocusAdapter(){		
		@Override
		public void focusGained(FocusEvent e) {
			if(!serviceEventTableWasPopulated) {
				populateForTab(TAB_SERVICE_EVENT_PRICES);
			}
		}
	});
}

/**
 * Creates the container repair table with a focus listener that loads it on first focus. This runs
 * before addContainerRepairTab, which needs the field to be assigned.
 */
private void initializeContainerRepairTable() {
	containerRepairTable = new GeneralPriceListContainerRepairTable(this);
	containerRepairTable.getTable().addFocusListener(new FocusAdapter(){
		@Override
		public void focusGained(FocusEvent e) {
			if(!containerRepairTableWasPopulated) {
				populateForTab(TAB_CONTAINER_REPAIR);
			}
		}
	});
	
}

/**
 * Must use the same hasKNT and hasContainerBilling test as initializeTablesForContainerBilling.
 * Otherwise tabs would be added for table fields that were never assigned.
 */
private void addTabsForContainerBilling() {
	if(hasKNT && hasContainerBilling) {
		mainPanel.addTab(ABSResourceBundle.getBundle("GeneralPriceList_Res").getString("lblContainerRent"), containerRentTable);
		mainPanel.addTab(ABSResourceBundle.getBundle("GeneralPriceList_Res").getString("lblContainerDelivery"), containerDeliveryTable);
		mainPanel.addTab(ABSResourceBundle.getBundle("GeneralPriceList_Res").getString("lblContainerReturn"), containerReturnTable);
	}	
}

/**
 * Creates all three container billing tables only when both licenses are present, each with its
 * own focus listener and populated flag. Without the licenses no table is created here, and the
 * related fields remain null.
 */
private void initializeTablesForContainerBilling() {
	if(hasKNT && hasContainerBilling) {
		containerRentTable = new GeneralPriceListContainerRentTable(this);
		containerRentTable.getTable().addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				if(!containerRentTableWasPopulated){
					populateForTab(TAB_CONTAINER_RENT_PRICES);
				}
			}		
		});
		
		containerDeliveryTable = new GeneralPriceListContainerDeliveryTable(this);
		containerDeliveryTable.getTable().addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				if(!containerDeliveryTableWasPopulated){
					populateForTab(TAB_CONTAINER_DELIVERY_PRICES);
				}				
			}			
		});
		
		containerReturnTable = new GeneralPriceListContainerReturnTable(this);
		containerReturnTable.getTable().addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				if(!containerReturnTableWasPopulated){
					populateForTab(TAB_CONTAINER_RETURN_PRICES);
				}
			}			
		});
	}	
}

  /**
   * Builds the whole screen by delegating to initialize; this method is the only caller of
   * initialize in this class.
   */
  @Override
  protected void jbInit() {
    initialize();
  }
}
