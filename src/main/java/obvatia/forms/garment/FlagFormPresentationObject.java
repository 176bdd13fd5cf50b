/*
 * Builds the flag maintenance form: a flag type selector above a table of flags and, when there is
 * more than one plant, a second tab for the current plant's plant-specific flags. The initialize
 * method creates the widgets and counts plants, and jbInit then lays them out. Changing the
 * selected type goes through flagTypeChanged, which refreshes both tables. The child tables report
 * their data-entry dialogs back through childDialogOpened and childDialogClosed, and the type
 * selector stays locked while either one is open.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.plant.Plant;
import obvatia.models.garment.FlagType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

public class FlagFormPresentationObject extends JABSPresentationObject { 
  
  /**
   * These ids are passed by child tables to childDialogOpened and childDialogClosed to say which
   * of the two open-dialog flags to change.
   */
  public static final int TAB_FLAGS = 1;
  public static final int TAB_FLAGS_PLANT = 2;
 
  private transient ABSResourceBundle res;

  private FlagTable flagTable;
  private JLabel lblPlant;
  private JABSRedisplayField txtPlant;
  private PlantFlagTable plantFlagTable;

  private JLabel lblFlagType;
  private FlagTypeComboBox cmbFlagType;
    
  /**
   * Holds the combo index last handled by flagTypeChanged. Setting it to -1 forces the next call
   * to refresh, since no real index is -1.
   */
  long lastItemSelected = -1;
  private boolean flagDlgOpen;
  private boolean flgPerPlantDlgOpen;
  private int noOfPlants;
  @LicenseModuleAvailable(module =  ABSModules.ERGON_CONTAINER)  
  private boolean hasErgonContainer;
  JTabbedPane tabbedPanel;

//--------------------------------------------------------------------------
  public FlagFormPresentationObject(DTODialogInfo dialogInfo) {
    super(dialogInfo);
  }
  
//--------------------------------------------------------------------------
  public void actionsAfterInit() {
    // With no type selected, both tables receive null. Otherwise the guard is reset so
    // flagTypeChanged does not skip the index that initialize already recorded before the tables
    // existed.
    if (cmbFlagType.getSelectedItem() == null && flagTable != null) {
      flagTable.actionFlagTypeChanged(null);
      plantFlagTable.actionFlagTypeChanged(null);
    } else if (flagTable != null) {
      lastItemSelected = -1;
      flagTypeChanged();
    }
    if(txtPlant != null)
		txtPlant.setText(ABSSettings.getCurrentBusinessUnit().getPlant().getCode(), ABSSettings.getCurrentBusinessUnit().getPlant().getName());
  }
  
  public void enableKeyFields() {
    cmbFlagType.setEnabled(true);
  }

//-------------------------------------------------------------------------- 
  protected void initialize() {
    res =  ABSResourceBundle.getBundle("Flag_Res");
	  // Defaults to one plant, so an empty plant list or a failed lookup falls back to the
	  // single-table layout.
	  noOfPlants = 1;
	  try {
    	List<Plant> plants = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericGetAll(null , Plant.class);
		if (plants != null && !plants.isEmpty()) {
    		noOfPlants = plants.size();	
    	}
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
    lblFlagType = new JLabel();
    lblFlagType.setText(res.getString("lblFlagType_Text"));
    cmbFlagType = FlagTypeComboBox.createComboBox(getDialogInfo());
    cmbFlagType.refresh();
    cmbFlagType.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    lblFlagType.setLabelFor(cmbFlagType);
    cmbFlagType.addActionListener(new MyActionListener());
    cmbFlagType.addItemListener(new MyItemListener());
    // At this point flagTable and tabbedPanel are still null, so this call only records the index.
    // For that reason actionsAfterInit resets the guard and repeats it.
    if (cmbFlagType.getSelectedItem() != null) {
      lastItemSelected = -1;
      flagTypeChanged();
    }
    flagTable = new FlagTable(this); 
    lblPlant = new JLabel();
    lblPlant.setText(res.getString("lblPlant_Text"));
    txtPlant = new JABSRedisplayField();
    txtPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
	txtPlant.setText(ABSSettings.getCurrentBusinessUnit().getPlant().getCode(), ABSSettings.getCurrentBusinessUnit().getPlant().getName());
    plantFlagTable = new PlantFlagTable(this);     
  }

//-------------------------------------------------------------------------- 
  protected void jbInit()
  {
	  // Widgets and the plant count must exist before the layout below decides between the tabbed
	  // and single-table form.
	  initialize();

		setLayout(new BorderLayout());
		 
		ABSGridBagPanel mainPanel = new ABSGridBagPanel(getDialogInfo());
		mainPanel.addComponent(lblFlagType, 1, 1, 1, 1);
		mainPanel.addComponent(cmbFlagType, 1, 2, 3, 1);
		
		// With two or more plants, tab 0 holds the flag table and tab 1 holds the plant field and
		// plant flag table. Otherwise the plant widgets are created but never added.
		if(noOfPlants > 1) {
			 tabbedPanel = new JTabbedPane();
			 tabbedPanel.addTab(res.getString("flagsTabTitle"),flagTable);
			 ABSGridBagPanel plantFlagsTab = new ABSGridBagPanel(getDialogInfo());
			 plantFlagsTab.addComponent(lblPlant, 1, 1);
			 plantFlagsTab.addComponent(txtPlant, 1, 2, 3, 1);
			 plantFlagsTab.addFilledComponent(plantFlagTable, 2, 1, 6, 9, GridBagConstraints.BOTH);
			 tabbedPanel.addTab(res.getString("plantSpecificFlagsTabTitle"), plantFlagsTab); 
			 mainPanel.addFilledComponent(tabbedPanel, 2, 1, 6, 10, GridBagConstraints.BOTH);
		}else {
				mainPanel.addFilledComponent(flagTable, 2, 1, 6, 10, GridBagConstraints.BOTH);
		}
		add(mainPanel,BorderLayout.CENTER);
  }


  
//-------------------------------------------------------------------------- 
  public void flagTypeChanged() {
    long itemSelected = cmbFlagType.getSelectedIndex(); 
    // A JComboBox item listener fires for both deselection and selection. Comparing indexes lets
    // only the first event for a new selection reload the tables.
    if (lastItemSelected!=itemSelected){
      lastItemSelected = itemSelected;
      FlagType ft = (FlagType)cmbFlagType.getSelectedItem();
      if (flagTable != null )
    	  flagTable.actionFlagTypeChanged(ft);
      
      // The plant tab is enabled unless the annotated Ergon container flag is set and the type
      // number is 3. For example, with tabs present and that flag true, type 3 gives false and
      // type 1 gives true.
      boolean isPlantFlagTableVisible = tabbedPanel != null && (!hasErgonContainer || ft.getFlagTypeNo() != 3);
      
      if(tabbedPanel != null) {
    	   // Tab 0 is selected before tab 1 may be disabled, so the view never rests on a disabled
    	   // tab.
    	   tabbedPanel.setSelectedIndex(0);
    	   tabbedPanel.setEnabledAt(1,isPlantFlagTableVisible);
      }
      // A plant flag table behind a disabled tab, or in a form without tabs, is not reloaded.
      if (isPlantFlagTableVisible)
    	  plantFlagTable.actionFlagTypeChanged(ft);
      
    }
  }
  
//--------------------------------------------------------------------------
  public void populateTable() {
    flagTable.populate();
    plantFlagTable.populate();
  }

//--------------------------------------------------------------------------
  /* (non-Javadoc)
 * @see obvatia.swing.JABSPresentationObject#updateControlsForChildDlg(boolean)
 */
  @Override
protected void updateControlsForChildDlg(boolean anyChildDlgOpen)
  {
    cmbFlagType.setEnabled(!anyChildDlgOpen);
  }
  

//--------------------------------------------------------------------------
  public void childDialogOpened(int dialogType) {
    switch (dialogType) {
      case TAB_FLAGS:
        flagDlgOpen = true;
        break;
      case TAB_FLAGS_PLANT:
        flgPerPlantDlgOpen = true;
        break;
    }
    enableDisableHeaderControls();
  }
  
//--------------------------------------------------------------------------
  private void enableDisableHeaderControls() {
    // The type selector stays disabled while either child table has a dialog open. For example,
    // after opening both and closing one, it is still locked.
    cmbFlagType.setEnabled(!flagDlgOpen && !flgPerPlantDlgOpen);
  }
     
//--------------------------------------------------------------------------
  public void childDialogClosed(int dialogType) {
    switch (dialogType) {
      case TAB_FLAGS:
        flagDlgOpen = false;
        break;
      case TAB_FLAGS_PLANT:
        flgPerPlantDlgOpen = false;
        break;
    }
    enableDisableHeaderControls();
  }

//--------------------------------------------------------------------------
  public int getMode() {
    return 2;
  }

  public PersistentObject load(long oID) {
    return null;
  }  
  
  protected void mapObjectToScreen(PersistentObject po) {
  }
  protected void mapScreenToObject(PersistentObject po){
  }
  
  public void store() {}

  public void create() {}
  
  public void remove() {}
  
//--------------------------------------------------------------------------
  private class MyActionListener implements ActionListener {

    public MyActionListener() {}

    public void actionPerformed(ActionEvent e) {
    }
  }
  
//--------------------------------------------------------------------------  
  private class MyItemListener implements ItemListener {

    public MyItemListener() {}

    public void itemStateChanged(ItemEvent ie) {

      // Every item event is forwarded, and flagTypeChanged filters out repeats by index.
      flagTypeChanged();
    }
  }
  
}
