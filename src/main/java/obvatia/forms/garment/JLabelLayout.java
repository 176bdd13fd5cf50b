/*
 * Swing form for viewing and editing one LabelLayout: its code, description, label type (chosen
 * from an eight-button radio group), default price, several flags and a table of label print
 * engines. jbInit calls initialize, which reads the licensed modules, loads the resource bundle
 * and builds every control, and then arranges the controls in grids whose columns depend on those
 * modules. mapObjectToScreen fills the controls from a layout and sets which checkboxes are
 * enabled from the mode and label type. mapScreenToObject copies the controls back. validateObject
 * checks the result before the garment manager's generic load, update and create calls persist it.
 * A property-change listener on the type group re-applies the checkbox rules whenever the
 * selection changes.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LabelPrintEngine;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.customer.Country;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.LabelLayoutEngine;
import obvatia.bl.garment.LabelLayoutPrice;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Label Layout. Configure label layouts here.
 */


public class JLabelLayout extends JABSPresentationObject{
  /**
   * Matched case-insensitively against print-engine descriptions in initializeModules to pick
   * sparkEngine.
   */
  private static final String SPARK = "SPARK";
  /**
   * Loaded in initialize before any control text is read, so every getString call depends on
   * initialize running first.
   */
  private transient ABSResourceBundle res;
  //labels
  JLabel lblCode;
  JLabel lblDescription;
  JLabel lblType;
  JLabel lblDefaultPrice;
  JLabel lblInterfaceCode;
  
  //input controls
  JABSStringTextField txtCode;
  JABSStringTextField txtDescription;
  ABSRBBtnGroup rbType;
  //default price
  JABSPriceField txtPrice;
  JABSCheckBox cbDefault;
  JABSCheckBox cbLayoutReceiveOnStock;
  JABSCheckBox cbUsedForPool;
  JABSCheckBox cbSterile;
  
  
  //Table
  protected LabelLayoutEngineTable enginesTable;
  //other attributes
  int decimals;
  LabelLayout labelLayout;
  boolean hasModuleSpark;
  boolean hasModuleORS;

  /**
   * Together with hasModuleORS, this decides whether the ORS column, the sterile checkbox and the
   * sterile mapping are active; no statement in this class assigns it.
   */
  @LicenseModuleAvailable(module = ABSModules.CLEANROOM)
  boolean hasCLEANROOM;

  /**
   * The first engine described as SPARK, or null when Spark is unlicensed, the lookup fails or no
   * entry matches; it is given to the engine row synthesized in mapObjectToScreen.
   */
  LabelPrintEngine sparkEngine;

  /**
   * Module flags read in initializeModules; they decide which type buttons are enabled and which
   * columns jbInit lays out.
   */
  boolean useBKL;
  boolean usePWB;
    boolean useCurtains;

    /**
   * Constructor
   * @param dialogInfo DTODialogInfo
   */
  public JLabelLayout(DTODialogInfo dialogInfo){
    super(dialogInfo);
    setCurrentObject(new LabelLayout());

    MyPropertyChangeListener myPropertyChangeListener = new MyPropertyChangeListener();
    // Relies on rbType already existing at this point, since it is only created in initialize.
    rbType.addPropertyChangeListener(myPropertyChangeListener);
  }

    @Override
    protected void mapObjectToScreen(PersistentObject po){
      labelLayout=(LabelLayout)po;
      txtCode.setText(labelLayout.getCode());
      txtDescription.setText(labelLayout.getDescription());
      // A type of 0 becomes 1 so that the radio group always has a selection; this changes the
      // object itself, not only the screen.
      if(labelLayout.getLabelType()==0){
           labelLayout.setLabelType(1);
      }
      rbType.setSelectedValue(labelLayout.getLabelType());

      cbDefault.setSelected(labelLayout.isDefaultLayout());
      // A default layout cannot be un-defaulted except in mode 4. Otherwise, if the access level
      // is not 1, canEnable decides; at access level 1 a non-default layout's enabled state is
      // left as it was.
      if (labelLayout.isDefaultLayout() && getMode() != 4) {
          cbDefault.setEnabled(false);
      }  else if (getAccessLevel() != 1) {
          cbDefault.setEnabled(canEnable());
      }

      // The server lookups below search for another layout holding a flag; in mode 2 this layout's
      // own ID is excluded so that it does not count against itself, while -1 excludes nothing
      // real.
      long exceptedID = -1;
      if (getMode() == 2) {
          exceptedID = labelLayout.getID();
      }
      
      // In mode 4 receive-on-stock is cleared, and used-for-pool is preselected only for type 1
      // when no other layout already holds that flag.
      if (getMode() == 4) {
          labelLayout.setLayoutReceiveOnStock(false);
          boolean labelForPoolAlreadySet = isAnotherLLForUsedForPool(exceptedID);
          
          cbUsedForPool.setEnabled(enableCbUsedForPool(labelLayout.getLabelType(),exceptedID));
          cbUsedForPool.setSelected(labelLayout.getLabelType() == 1 && !labelForPoolAlreadySet);
      } else {
          cbUsedForPool.setEnabled(enableCbUsedForPool(labelLayout.getLabelType(),exceptedID));
          cbUsedForPool.setSelected(labelLayout.isUsedForPool());
      }
      
      

      cbLayoutReceiveOnStock.setEnabled(enableCbLayoutReceiveOnStock(labelLayout.getLabelType(),exceptedID));
      cbLayoutReceiveOnStock.setSelected(labelLayout.isLayoutReceiveOnStock());

      if (this.hasModuleORS || this.hasCLEANROOM){
          cbSterile.setSelected(labelLayout.isSterile());
      }

      // Only modes 4 and 2 change the optimize setting; in any other mode the price field keeps
      // its previous setting before refresh.
      if (getMode() == 4) {
          txtPrice.setOptimizePriceField(true);
      } else if (getMode() == 2){
          txtPrice.setOptimizePriceField(false);
      }
      txtPrice.refresh();
      
      try {
        List engines= ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).
          getAllLabelLayoutEngines(labelLayout.getID());
        // With Spark licensed, in mode 1, and with no engines either on the server or on the
        // object, one default engine row is synthesized for the current plant and sparkEngine,
        // flagged 'I', and used as the table content so the table is never empty in that case.
        if(this.hasModuleSpark && (this.getMode()==1) && (engines==null || engines.isEmpty()) &&
                (labelLayout.getAllEngines()==null || labelLayout.getAllEngines().isEmpty())){   
          labelLayout.setAllEngines(new ArrayList(1));
          LabelLayoutEngine labelLayoutEngine= new LabelLayoutEngine();
          labelLayoutEngine.setPlant(ABSSettings.getCurrentBusinessUnit().getPlant()); //Plant
          labelLayoutEngine.setLabelLayout(labelLayout); // LabelLayout
          labelLayoutEngine.setInterfaceCode(null); //Interface code
          labelLayoutEngine.setDefaultLabelLayoutEngine(true);
          labelLayoutEngine.setDbFlag('I');
          labelLayoutEngine.setLabelPrintEngine(this.sparkEngine); //Label print engine
          labelLayout.getAllEngines().add(labelLayoutEngine);
          engines= new ArrayList(1);
          engines.add(labelLayoutEngine);
        }
        
        enginesTable.populate(engines);
        // In mode 4 every engine and price row is re-pointed at this layout and flagged 'I', the
        // same flag given to the synthesized engine above.
        if (getMode() == 4) {
            Iterator it = engines.iterator();
            LabelLayoutEngine lle = null;
            while(it.hasNext()) {
                lle = (LabelLayoutEngine)it.next();
                lle.setLabelLayout(labelLayout);
                lle.setDbFlag('I');
            }
            
            Iterator priceIt = txtPrice.getAllPrices().iterator();
            LabelLayoutPrice llp = null;
            while(priceIt.hasNext()) {
                llp = (LabelLayoutPrice)priceIt.next();
                llp.setLabelLayout(labelLayout);
                llp.setDbFlag('I');
            }
        }
      }
      catch (ServerArchipelException e) {
        ExceptionHandler.handle(e);
      }

     // Buttons 1 and 2 need BKL and button 3 needs PWB; disabled buttons stay visible only if
     // jbInit placed them.
     if(!useBKL){
         rbType.getRBButton(1).setEnabled(false);
         rbType.getRBButton(2).setEnabled(false);
     }
     if(!usePWB){
         rbType.getRBButton(3).setEnabled(false);
     }
     // Without BKL but with PWB, a type of 1 or 2 cannot be chosen, so button 3 is selected
     // instead.
     if (!useBKL && usePWB && labelLayout.getLabelType() < 3){
         rbType.getRBButton(3).setSelected(true);
     }
     // Type 3 allows neither the default flag nor receive-on-stock, so both are cleared and locked
     // whatever the object held.
     if (3 == labelLayout.getLabelType()){
         cbDefault.setEnabled(false);
         cbDefault.setSelected(false);
         cbLayoutReceiveOnStock.setEnabled(false);
         cbLayoutReceiveOnStock.setSelected(false);
     }

  }

    /**
     * Example: type 1, canEnable true and no other layout with the flag gives true; type 2 always
     * gives false without asking the server.
     */
    protected boolean enableCbLayoutReceiveOnStock(int labelType, long exceptedID) {
        // label type 1 must be enabled, if there is not already a LL for "layout receive on stock"
        if (labelType != 1) {
            return false;
        }
        return canEnable() && !isAnotherLLForReceiveOnStock(exceptedID);
    }
    
    /**
     * Same rule as enableCbLayoutReceiveOnStock, applied to the used-for-pool flag through its own
     * server lookup.
     */
    protected boolean enableCbUsedForPool(int labelType, long exceptedID) {
        // label type 1 must be enabled, if there is not
        // already a LL for "used for pool"
        if (labelType != 1) {
            return false;
        }
        return canEnable() && !isAnotherLLForUsedForPool(exceptedID);
    }
    
  /**
   * mapScreenToObject
   * @param po PersistentObject
   */
  @Override
  protected void mapScreenToObject(PersistentObject po){
    // The engine list is taken from the table model, so rows added or edited in the table,
    // including a synthesized default row, reach the object here.
    LabelLayout currentLabelLayout = (LabelLayout) po;
    currentLabelLayout.setCode(txtCode.getText());
    currentLabelLayout.setDescription(txtDescription.getText());
    currentLabelLayout.setLabelType(rbType.getSelectedValue());
    //all prices
    currentLabelLayout.setAllPrices(txtPrice.getAllPrices());
    currentLabelLayout.setDefaultLayout(cbDefault.isSelected());
    currentLabelLayout.setLayoutReceiveOnStock(cbLayoutReceiveOnStock.isSelected());
    currentLabelLayout.setUsedForPool(cbUsedForPool.isSelected());
    currentLabelLayout.setAllEngines(this.enginesTable.getTableModel().getDataArray());
    //actual price
    currentLabelLayout.setActualPrice(txtPrice.getPersistentObject());
    // Sterile is written only when the ORS or cleanroom module is active; otherwise the object
    // keeps its existing value.
    if (this.hasModuleORS || this.hasCLEANROOM){
        currentLabelLayout.setSterile(cbSterile.isSelected());
    }
  }

  /**
   * @param oID oID
   * @throws Exception if exception occurs
   * @return PersistentObject
   */
  @Override
  public PersistentObject load(long oID) throws Exception {
    // Loads the layout by ID through the garment manager's generic load.
    return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).
      genericLoad(oID,LabelLayout.class);
  }

  /**
   * @throws Exception if exception occurs
   */
  @Override
  public void store() throws Exception {
    // Sends the whole current object to the garment manager's generic update.
    ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).
      genericUpdate(getCurrentObject());
  }

  /**
   * @throws Exception if exception occurs
   */
  @Override
  public void create() throws Exception {
    PersistentObject po=getCurrentObject();
    // The server assigns the new ID, which is written back so later updates target the created
    // record.
    po.setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).
                        genericCreate(po));
  }

  /**
   * @throws Exception if exception occurs
   */
  @Override
  public void remove() throws Exception {
  }

  /**
   * Module flags are read first because the rest of the form depends on them; the resource bundle
   * must be loaded before any control text is set.
   */
  protected void initialize(){
        initializeModules();
      useBKL = ProxyAppServer.getInstance().hasModule(ABSModules.BKLBASIS);
    hasModuleSpark=ProxyAppServer.getInstance().hasModule(ABSModules.SPARK);
    res = ABSResourceBundle.getBundle("LabelLayout_Res");
    // Falls back to 2 fraction digits; for example, if the plant's country currency reports 3
    // decimals, price input allows 3. A server failure is only logged and leaves 2.
    decimals=2;
    try{
      Country country=ABSSettings.getCurrentBusinessUnit().
                   getPlant().getCountry();
      country=ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
      genericLoad(country.getID(),Country.class);
      decimals=country.getDefaultCurrency().getDecimals();
    } catch (ServerArchipelException e) {
      ExceptionHandler.handleWithLogOnly(e,"");
    }
    //code
    lblCode=new JLabel();
    lblCode.setText(res.getString("lblCode_Text"));    
    txtCode = new JABSStringTextField();
    txtCode.setNotNull(true);
    // The code is limited to 6 characters and forced to uppercase; the description allows 30.
    txtCode.setNoOfChars(6);
    txtCode.setUppercase(true);
    txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
    lblCode.setLabelFor(txtCode);
    
    //description
    lblDescription = new JLabel();
    lblDescription.setText(res.getString("lblDescription_Text"));
    txtDescription = new JABSStringTextField();
    txtDescription.setNotNull(true);
    txtDescription.setNoOfChars(30);
    txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    lblDescription.setLabelFor(txtDescription);

    //type
    lblType = new JLabel();
    lblType.setText(res.getString("lblType_Text"));
    TypeRBBtnGroup btn = new TypeRBBtnGroup();
    rbType = btn.createABSRBBtnGroup();
    
    //price
    lblDefaultPrice= new JLabel();
    lblDefaultPrice.setText(this.res.getString("lblDefaultPrice_Text"));
    // The price field keeps the LABELLAYOUTPRICE price rows that are later copied to the object
    // and, in mode 4, re-pointed at this layout.
    txtPrice=new JABSPriceField(this);
    txtPrice.setPriceType("LABELLAYOUTPRICE");
    txtPrice.setNotNull(true);
    txtPrice.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    txtPrice.setFractionDigits(this.decimals);
    txtPrice.getAccessibleContext().setAccessibleName(this.res.getString("lblDefaultPrice_Text"));
    lblDefaultPrice.setLabelFor(txtPrice);
    
    //checkbox default
    cbDefault = new JABSCheckBox();
    cbDefault.setText(res.getString("cbDefault_Text"));
    
    cbLayoutReceiveOnStock = new JABSCheckBox();
    cbLayoutReceiveOnStock.setText(res.getString("cbLayoutReceiveOnStock"));
    
    cbUsedForPool = new JABSCheckBox();
    cbUsedForPool.setText(res.getString("cbUsedForPool"));
    
    cbSterile = new JABSCheckBox();
    cbSterile.setText(res.getString("lblSterile")); 

    //Table
    enginesTable= new LabelLayoutEngineTable(this){
      // Refreshing reloads the engines from the server for the layout last mapped to the screen,
      // so unsaved table edits are replaced; nothing happens when actionsBeforeRefresh returns
      // false.
      @Override
      public void actionRefreshGrid() {
        if (!actionsBeforeRefresh())
          return;
        try {
          List engines= ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).
            getAllLabelLayoutEngines(labelLayout.getID());
          this.populate(engines);
        }
        catch (ServerArchipelException e) {
          ExceptionHandler.handle(e);
        }
        actionsAfterRefresh();
      }
    };
    enginesTable.setPreferredSize(new Dimension(600, 200));
  }

    /**
     * Must run before the BKL, PWB and Spark checks in jbInit and mapObjectToScreen, since they
     * read these flags.
     */
    private void initializeModules() {
        //General modules
        hasModuleORS = ProxyAppServer.getInstance().hasModule(ABSModules.ORS);
        usePWB =ProxyAppServer.getInstance().hasModule(ABSModules.PWBBASIS);
        useBKL =ProxyAppServer.getInstance().hasModule(ABSModules.BKLBASIS);
        useCurtains=ProxyAppServer.getInstance().hasModule(ABSModules.CURTAINS);
        //Spark
        hasModuleSpark=ProxyAppServer.getInstance().hasModule(ABSModules.SPARK);
        if(this.hasModuleSpark){
            this.sparkEngine = null;
            List<LabelPrintEngine> values = null;
            try {
                values= ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                        .getLabelPrinterEngines(null, true);
            } catch (ServerArchipelException ex) {
                ExceptionHandler.handle(ex);
            }
            // Scans until the first matching engine. Entries before it are removed from the list
            // and later entries are never examined; for example, with [A, SPARK, B], A is removed,
            // SPARK becomes sparkEngine and B stays.
            if (values!=null && !values.isEmpty()) {
                Iterator<LabelPrintEngine> it = values.iterator();
                LabelPrintEngine lpe = null;
                boolean found = false;
                while (!found && it.hasNext()) {
                    lpe = it.next();
                    if (lpe != null && lpe.getDescription() != null && lpe.getDescription().equalsIgnoreCase(SPARK)) {
                        found = true;
                        this.sparkEngine = lpe;
                    } else {
                        it.remove();
                    }
                }
            }
        }
    }


    @Override
    protected void jbInit() {
        // Builds every control first; the layout below only places them.
        initialize();
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

        // Code and description labels sit in column 1, with their fields in column 2.
        ABSGridBagPanel codeDescGrid = new ABSGridBagPanel(getDialogInfo());

        codeDescGrid.addComponent(lblCode, 1, 1);
        codeDescGrid.addComponent(txtCode, 1, 2);

        codeDescGrid.addComponent(lblDescription, 2, 1);
        codeDescGrid.addComponent(txtDescription, 2, 2);

        gridBagPanel.addFilledComponent(codeDescGrid, 1, 1, 1, 1, 13);

        //Type grid
        ABSGridBagPanel labelTypesGrid = new ABSGridBagPanel(getDialogInfo());

        JABSFaddingLabel titleType = new JABSFaddingLabel();
        titleType.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        titleType.setText(res.getString("lblType_Text"));

        labelTypesGrid.addFilledComponent(titleType, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL);

        // Each module group gets its own column starting at column 2, and the column advances only
        // when a group is shown, so hidden groups leave no gap; row restarts at 1 for each group.
        int row = 1;
        int col = 2;

        labelTypesGrid.addComponent(lblType, 2, 1);

        // With BKL on, column 2 holds the title in row 1, button 1 in row 2, the two flag
        // checkboxes in rows 3 and 4 and button 2 in row 5; the column then becomes 3.
        if (useBKL) {
            JABSFaddingLabel titleGarments = new JABSFaddingLabel();
            titleGarments.setPreferredSize(ABSGridBagPanel.SHORT_5_FIELD);
            titleGarments.setText(res.getString("lblTypeGarments"));
            labelTypesGrid.addFilledComponent(titleGarments, row++, col, 1, 1, GridBagConstraints.HORIZONTAL);

            labelTypesGrid.addComponent(rbType.getRBButton(1), row++, col);
            labelTypesGrid.addComponent(cbLayoutReceiveOnStock, row++, col);
            labelTypesGrid.addComponent(cbUsedForPool, row++, col);
            labelTypesGrid.addComponent(rbType.getRBButton(2), row++, col++);

        }
        row = 1;

        if (usePWB){
            JABSFaddingLabel titleResidential = new JABSFaddingLabel();
            titleResidential.setPreferredSize(ABSGridBagPanel.SHORT_5_FIELD);
            titleResidential.setText(res.getString("lblTypeResidential"));
            labelTypesGrid.addFilledComponent(titleResidential, row++, col, 1, 1, GridBagConstraints.HORIZONTAL);
            labelTypesGrid.addComponent(rbType.getRBButton(3), row++, col++);
        }

         row = 1;

        // ORS adds buttons 4 to 6 and cleanroom adds button 7 under one shared title; the sterile
        // checkbox follows the last of them.
        if (this.hasModuleORS || this.hasCLEANROOM){
            JABSFaddingLabel titleORS = new JABSFaddingLabel();
            titleORS.setPreferredSize(ABSGridBagPanel.SHORT_5_FIELD);
            titleORS.setText(res.getString("lblORServices"));
            labelTypesGrid.addFilledComponent(titleORS, row++, col);
            if (this.hasModuleORS){
                  labelTypesGrid.addComponent(rbType.getRBButton(4), row++, col);
                  labelTypesGrid.addComponent(rbType.getRBButton(5), row++, col);
                  labelTypesGrid.addComponent(rbType.getRBButton(6), row++, col);
            }
            if (this.hasCLEANROOM){
                  labelTypesGrid.addComponent(rbType.getRBButton(7), row++, col);
            }
            labelTypesGrid.addComponent(cbSterile, row++, col++);
        }

         row = 1;
        // The curtains group is placed last and does not advance the column.
        if (useCurtains){            
            JABSFaddingLabel titleCurtains = new JABSFaddingLabel();
            titleCurtains.setPreferredSize(ABSGridBagPanel.SHORT_5_FIELD);
            titleCurtains.setText(res.getString("lblTitleCurtains"));
            labelTypesGrid.addFilledComponent(titleCurtains, row++, col);
            labelTypesGrid.addComponent(rbType.getRBButton(8), row, col);
        }

        gridBagPanel.addFilledComponent(labelTypesGrid, 2, 1, 1, 1, 11);

        //Default setting grid
        ABSGridBagPanel labelSettingsGrid = new ABSGridBagPanel(getDialogInfo());
        
        // The general-settings title is placed directly on the outer panel in row 3, above the
        // price and default grid in row 4.
        JABSFaddingLabel titleGeneralSettings = new JABSFaddingLabel();
        titleGeneralSettings.setText(res.getString("lblGeneralSettings"));
        gridBagPanel.addFilledComponent(titleGeneralSettings, 3, 1, 1, 1, GridBagConstraints.BOTH);


        labelSettingsGrid.addComponent(lblDefaultPrice,1,1);
        labelSettingsGrid.addComponent(txtPrice,1,2);
        labelSettingsGrid.addComponent(cbDefault,2,2);

        gridBagPanel.addFilledComponent(labelSettingsGrid, 4, 1, 1, 1, 13);

        //Table grid
        gridBagPanel.addFilledComponent(enginesTable, 5, 1, 4, 2, GridBagConstraints.BOTH);

        this.setLayout(new BorderLayout());
        this.add(gridBagPanel, BorderLayout.CENTER);
    }

  /**
   * Supplies eight captions, which the rest of the form addresses as buttons and label-type values
   * 1 to 8.
   */
  private class TypeRBBtnGroup extends ABSRBBtnGroupModel {   
    TypeRBBtnGroup() {
      String []rbModel=new String[] {res.getString("lblCode_Label"),
                                     res.getString("lblName_Label"),
                                     res.getString("lblClient_Label"),
                                     res.getString("lblOrAssembly_Label"),
                                     res.getString("lblOrDelivery_Label"),
                                     res.getString("lblORProductionLabel"),
                                     res.getString("lblORCleanroomLabel"),
                                    res.getString("lblCurtains")
                                    };   
      configureABSRBBtnGroup(rbModel);
    }
  }

  
    protected boolean isAnotherLLForReceiveOnStock(long exceptedID) {
        try {
            // The server is asked for a layout with receive-on-stock set, skipping exceptedID; a
            // server error is reported and treated as no such layout, which leaves the checkbox
            // enabled for type 1.
            LabelLayout llForReceiveOnStock = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getLabelLayoutForReceiveOnStock(exceptedID);
            return (llForReceiveOnStock != null);
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handle(ex);
            return false;
        }
    }
    
    protected boolean isAnotherLLForUsedForPool(long exceptedID) {
        try {
            // Same pattern as isAnotherLLForReceiveOnStock: a server error is reported and counted
            // as no other pool layout.
            LabelLayout llForUsedForPool = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getLabelLayoutForUsedForPool(exceptedID);
            
            // if another LL with "used for pool" exist then cb.
            // "used for pool" must not be selected
            return (llForUsedForPool != null);
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handle(ex);
            return false;
        }
    }
  /* Custom Validation */
  /**
   * validateObject
   * @return boolean
   */
  @Override
  protected boolean validateObject(){
    // The base checks run first, and their failure ends validation before any server call.
    boolean bRet = super.validateObject();
    if (!bRet){
        return false;
    }
    //1. label curtains
        try {
            // Only one curtains layout (type 8) may exist. The server is asked about one other
            // than this ID; if that check fails on the server, the error is reported and
            // validation continues.
            if (((LabelLayout)this.getCurrentObject()).getLabelType() == 8 && 
                    ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).existsLabelLayoutForCurtains(this.getCurrentObject().getID())) {
                JOptionPane.showMessageDialog(this, this.res.getString("msgErrorLabelForCurtainsExists"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
                return false;
            } 
        } catch (ServerArchipelException ex) {
                ExceptionHandler.handle(ex);
        }
//2. at least one engine
    if(enginesTable.getTableModel().getRowCount()==0){
        JOptionPane.showMessageDialog(this,
        this.res.getString("msgError2"),this.res.getString("msgWarning"),
        JOptionPane.WARNING_MESSAGE);
        return false;
    }
//3. interface code between 1 and 99 for print engine 3
    List engineList=this.enginesTable.getTableModel().getDataArray();
    Iterator it=engineList.iterator();
    int iPos=0;
    while(it.hasNext()){
        iPos++;
        LabelLayoutEngine labelLayoutEngine=(LabelLayoutEngine)it.next();
        if(labelLayoutEngine.getLabelPrintEngine()!=null && labelLayoutEngine.getLabelPrintEngine().getID()==3){
                int valueNum=0;
                try{
                valueNum=Integer.parseInt(labelLayoutEngine.getInterfaceCode());
                }catch(NumberFormatException nfe){
                    valueNum=0;
                }
                if(valueNum<=0 || valueNum>=100){
                    JOptionPane.showMessageDialog(this,
                        this.res.getString("msgError3"),this.res.getString("msgWarning"),
                        JOptionPane.WARNING_MESSAGE);
                    // Keeps the form marked as changed so the rejected edit is not treated as
                    // saved.
                    setSomethingChanged(true);
                    return false;
                }
        }
    }
    return bRet;
  }
  
  private class MyPropertyChangeListener implements PropertyChangeListener {

        /**
         * Runs on every property change of the type group and recomputes every dependent checkbox
         * from the currently selected type.
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            
            long exceptedID = -1;
            if (getMode() == 2) {
                // Mirrors mapObjectToScreen: only mode 2 excludes the edited layout's own ID from
                // the flag lookups.
                exceptedID = getObject().getID();
            }
            
            int labelType = rbType.getSelectedValue();
            cbLayoutReceiveOnStock.setEnabled(
                    enableCbLayoutReceiveOnStock(labelType, exceptedID));

            // Leaving type 1 clears both flags, since they are only allowed for type 1.
            if (labelType != 1) {
                cbLayoutReceiveOnStock.setSelected(false);
            }
            
            cbUsedForPool.setEnabled(
                    enableCbUsedForPool(labelType, exceptedID));

            if (labelType != 1) {
                cbUsedForPool.setSelected(false);
            }
            
            
            // Type 3 forces the default flag off and type 8 forces it on, both locked; any other
            // type clears it and lets canEnable decide, so switching types drops a previously set
            // default.
            if (labelType == 3) {
                cbDefault.setSelected(false);
                cbDefault.setEnabled(false);
            } else if (labelType == 8){
                cbDefault.setSelected(true);
                cbDefault.setEnabled(false);
            } else {
                cbDefault.setSelected(false);
                cbDefault.setEnabled(canEnable());
            }

            if (JLabelLayout.this.hasModuleORS || JLabelLayout.this.hasCLEANROOM) {
                // Types 4 to 7 always enable and select sterile; every other type disables and
                // clears it.
                if ((labelType == 4)|| (labelType == 5) 
                        || (labelType == 6) 
                            || (labelType == 7)){
                    cbSterile.setEnabled(true);
                    cbSterile.setSelected(true);
                }else{
                    cbSterile.setEnabled(false);
                    cbSterile.setSelected(false);
                }
            }            

        }

  }
}
