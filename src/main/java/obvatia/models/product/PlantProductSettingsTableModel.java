/*
 * Backs a Swing table with one PlantProductSettings object per row, showing each product's default
 * values beside the values set for the plant, and writing edits back onto the row object. The
 * constructor reads module and setting flags from ProxyAppServer once, and those flags decide
 * which columns show and which cells may be edited. Columns that hold a choice return only an ID
 * or code from getValueAt. The static combo-box factories load the choice lists into static fields
 * that every instance shares, and the nested renderers look IDs up in those same fields to print
 * "code | description" text. A list must be loaded through its factory or loader before its
 * renderer can resolve IDs, and deleteStaticLists empties them all.
 */
package obvatia.models.product;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.ors.TreatmentCheckScheme;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.CodeTapePlacement;
import obvatia.bl.product.PackingFamily;
import obvatia.bl.product.PlantProductSettings;
import obvatia.bl.product.WashingProcess;
import obvatia.forms.product.MerchandiseTypeRBBtnGroupModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Rows are read with getObjectAt and stored back with updateObject, both inherited from
 * ABSPOTableModel, so every method below works on the row object in place.
 */
public class PlantProductSettingsTableModel extends ABSPOTableModel{
    /**
     * Static so that the static text helpers, the nested combo models and the renderers can all
     * read column headers and choice texts without a model instance.
     */
    private static final ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProductSettings_Res");
    
    /**
     * Column positions. getValueAt, setValueAt, getColumnName, getColumnClass and
     * isColumnSuposeToShow all switch on these, so a new column needs a constant here, a case in
     * each of those methods and a larger NO_OF_COLUMNS.
     */
    public static final int PRODUCT_CODE_INDEX = 0;
    public static final int PRODUCT_DESCRIPTION_INDEX = 1;
    public static final int PRODUCT_TOM_INDEX = 2;
    public static final int PRODUCTGROUP_CODE_INDEX = 3;
    public static final int PRODUCTGROUP_DESCRIPTION_INDEX = 4;
    public static final int SYSTEM_USERNAME_INDEX = 5;
    public static final int TIMESTAMP_INDEX = 6;
    public static final int PRODUCT_PACKING_SEQUENCE_INDEX = 7;
    public static final int PACKING_SEQUENCE_INDEX = 8;
    public static final int PUTUPTYPE_INDEX = 9;
    public static final int TREATMENTCHECK_INDEX = 10;
    public static final int PRODUCT_DEFAULT_STOCKROOM_INDEX = 11;
    public static final int PRODUCT_FIXED_STOCKROOM_INDEX = 12;
    public static final int PPS_SPECIFIC_STOCKROOM_INDEX = 13;
    public static final int PPS_FIXED_STOCKROOM_INDEX = 14;
    public static final int PPS_ACTIVE_INDEX = 15;
    public static final int PRODUCT_WASHPROCESS_INDEX = 16;
    public static final int PRODUCT_MAX_CART_INDEX = 17;
    public static final int PPS_FULLFILMENT_INDEX = 18;
    public static final int PRODUCT_FULLFILMENT_INDEX = 19;
    public static final int FULLFILMENT_GROUP_INDEX = 20;
    public static final int ALLOW_ROUTE_ASSISTANT_ADD = 21;
    public static final int MIN_APPROVAL_QTY = 22;
    public static final int PPS_MIN_APPROVAL_QTY = 23;
    public static final int PPS_PACKING_GROUP = 24;
    public static final int PPS_PACKING_PRODUCT_TYPE = 25;
    public static final int DEF_TRANSPORT_ARTICLES = 26;
    public static final int SPEC_TRANSPORT_ARTICLES = 27;
    public static final int DEF_CRB_PAIR_SCAN = 28;
    public static final int SPEC_CRB_PAIR_SCAN = 29;
    public static final int PRDUCT_AUTOMATICREPLACEMENT = 30;
    public static final int PPS_CODE_TAPE_PLACEMENT = 31;
    public static final int PRODUCT_CODE_TAPE_PLACEMENT = 32;
    public static final int PRODUCT_SUPPRESS_ON_PACKING_REPORTS = 33;
    public static final int PPS_SUPPRESS_ON_PACKING_REPORTS = 34;
    public static final int PRODUCT_PACKING_FAMILY = 35;
    public static final int PPS_PACKING_FAMILY = 36;
    public static final int PRODUCT_THEORETICAL_WEIGHT = 37;
    public static final int PPS_THEORETICAL_WEIGHT = 38;
    
    /**
     * Must be one more than the highest index: 38 + 1 = 39. getColumnCount reports it, so the
     * table never asks for an index at or above it.
     */
    public static final int NO_OF_COLUMNS = 39;
    
    /**
     * Module flags filled once during construction and never refreshed afterwards.
     * isColumnSuposeToShow, isCellEditable and setValueAt all branch on them.
     */
    private boolean isLoadOptimizerActive;
    private boolean useApparelInterface;
    /**
     * Integer setting read from the server. Zero hides the treatment-check column, and any other
     * value shows it.
     */
    private int useTreatmentCheck;
    private boolean hasCentralStock;
    private boolean hasRouteAssistantContract;
    private boolean hasModuleBKLINTERNET;
    private boolean hasTruckLoadAssistant;
    
    /**
     * Choice lists shared by all instances and by the static renderers. Each is assigned by its
     * loader method, read by the ID lookups below and set to null by deleteStaticLists.
     */
    private static List<WashingProcess> washProcessList;
    private static List<TreatmentCheckScheme> treatmentCheckList;    
    private static List<StockRoom> specificStockroomList;
    private static List<CodeTapePlacement> codeTapePlacementList;
    private static List<PackingFamily> activePackingFamilyList;
    private static List<PackingFamily> packingFamilyList;
    
    /**
     * Integer setting. The two transport-article columns show only when it equals 1 and a load
     * module is also present.
     */
    private int ssProductTransportArticles;
    private boolean hasCleanroomBatchesModule;
    
    /**
     * Boolean setting that shows or hides the pair of suppress-on-packing-reports columns.
     */
    private boolean ssAllowSuppressOnPackingRpt;
    private boolean hasLinen;
    
    /**
     * Given by setSelectedPlantCode. isCellEditable passes it to the per-plant LINEN check for the
     * theoretical-weight column, and it stays null until that setter is called.
     */
    private String selectedPlantCode;
    
    /**
     * Passed to every manager call this instance makes, including the plant lookup done while the
     * constructor runs.
     */
    private DTODialogInfo dialogInfo;
    
    /**
     * Order matters here. dialogInfo must be stored before the plant lookup, which passes it to
     * getPlantMgr, and both flag passes must finish before the table asks which columns show.
     */
    public PlantProductSettingsTableModel(DTODialogInfo dialogInfo){
        super();
        this.dialogInfo=dialogInfo;
        this.isLoadOptimizerApparelInterfaceActive();
        configureTableModel();
    }
    
    private void configureTableModel(){
        // Reset to 0 here and then overwritten below by the USETREATMENTCHECK setting.
        this.useTreatmentCheck=0;
        
        // These are system-wide module checks, unlike the per-plant load-optimizer check that runs
        // before this method.
        this.hasCentralStock=ProxyAppServer.getInstance().hasModule(ABSModules.CENTRALSTOCK);
        this.hasRouteAssistantContract=ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTCONTRACT);
        this.hasModuleBKLINTERNET=ProxyAppServer.getInstance().hasModule(ABSModules.BKLINTERNET);
        this.hasTruckLoadAssistant=ProxyAppServer.getInstance().hasModule(ABSModules.TRUCKLOADASSISTANT);
        
        this.hasCleanroomBatchesModule=ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOMBATCHES);
        
        // Server settings are read as plain values here and are not watched for later changes.
        this.useTreatmentCheck=ProxyAppServer.getInstance().getIntegerSettingValue("USETREATMENTCHECK");
        this.ssProductTransportArticles=ProxyAppServer.getInstance().getIntegerSettingValue("PRODUCTTRANSPORTARTICLES");
        this.ssAllowSuppressOnPackingRpt=ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWSUPPRESSONPACKINGRPT");
        
        this.hasLinen=ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);            
    }
    
    
    /**
     * Each rule hides a group of columns when its module or setting is missing, and a column no
     * rule catches is shown. Example: without CENTRALSTOCK, all four stockroom columns (11 to 14)
     * return false whatever the other flags are.
     */
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        if(this.useTreatmentCheck==0 && columnIndex==TREATMENTCHECK_INDEX){
            return false;
        }
        if(!this.hasCentralStock && (columnIndex==PRODUCT_DEFAULT_STOCKROOM_INDEX || columnIndex==PRODUCT_FIXED_STOCKROOM_INDEX || columnIndex==PPS_SPECIFIC_STOCKROOM_INDEX || columnIndex==PPS_FIXED_STOCKROOM_INDEX)){
            return false;
        }
        // The product and plant fulfilment-group columns depend on the apparel-interface flag
        // computed from the plant list.
        if(!this.useApparelInterface && (columnIndex==PRODUCT_FULLFILMENT_INDEX || columnIndex==FULLFILMENT_GROUP_INDEX)){
            return false;
        }
        if(!this.hasRouteAssistantContract && columnIndex==ALLOW_ROUTE_ASSISTANT_ADD){
            return false;
        }
        
        // The two max-cart columns need the load optimizer on some plant or the truck-load
        // assistant. They are hidden only when both are absent.
        if(!this.isLoadOptimizerActive && !this.hasTruckLoadAssistant && ((columnIndex==PRODUCT_MAX_CART_INDEX)||(columnIndex==PPS_FULLFILMENT_INDEX))){
            return false;
        }
        
        // Packing group and packing product type depend on the load optimizer alone, so the
        // truck-load assistant does not reveal them.
        if(!this.isLoadOptimizerActive && ((columnIndex==PPS_PACKING_GROUP)||(columnIndex==PPS_PACKING_PRODUCT_TYPE))){
            return false;
        }
        
        if(!this.hasModuleBKLINTERNET && ((columnIndex==MIN_APPROVAL_QTY)||(columnIndex==PPS_MIN_APPROVAL_QTY))){
            return false;
        }
        
        // The transport-article columns need a load module and PRODUCTTRANSPORTARTICLES equal to
        // 1. A load module here means the load optimizer or the truck-load assistant. Example:
        // with the truck-load assistant present and the setting 0, both columns return false.
        if(!((this.isLoadOptimizerActive || (this.hasTruckLoadAssistant))&& this.ssProductTransportArticles==1) &&((columnIndex==DEF_TRANSPORT_ARTICLES)||(columnIndex==SPEC_TRANSPORT_ARTICLES))){
            return false;
        }
         if(!this.hasCleanroomBatchesModule &&((columnIndex==DEF_CRB_PAIR_SCAN)||(columnIndex==SPEC_CRB_PAIR_SCAN))){
            return false;
        }
        if(!this.ssAllowSuppressOnPackingRpt &&((columnIndex==PRODUCT_SUPPRESS_ON_PACKING_REPORTS)||(columnIndex==PPS_SUPPRESS_ON_PACKING_REPORTS))){
            return false;
        } 
        if(!this.hasLinen &&((columnIndex==PRODUCT_PACKING_FAMILY)||(columnIndex==PPS_PACKING_FAMILY))){
            return false;
        }
        // The theoretical-weight columns show exactly when LINEN is present. The packing-family
        // rule above says the same, but this one is written as a direct return.
        if((columnIndex==PRODUCT_THEORETICAL_WEIGHT)||(columnIndex==PPS_THEORETICAL_WEIGHT)){
          return hasLinen;
        }
        return true;
    }
    
    /**
     * Asks the plant manager for the current system user's plants and sets isLoadOptimizerActive
     * when LOADOPTIMIZER is active for any one of them. useApparelInterface takes the system-wide
     * APPARELINTERFACE check once at least one non-null plant is seen. With no plants, both flags
     * stay false. A failing call is passed to ExceptionHandler and treated as an empty list, so
     * construction still completes.
     */
    private void isLoadOptimizerApparelInterfaceActive(){
        
        List<Plant> dataArray=null;
        
        // Cleared first because the loop only ORs values into them.
        this.isLoadOptimizerActive=false;
        this.useApparelInterface=false;
        
        try{
            dataArray=ProxyAppServer.getInstance().getPlantMgr(dialogInfo).getCollectionPerSystemUser();
        }catch(Exception ex){
            ExceptionHandler.handle(ex);
        }
        
        // A null result from the manager, or from a caught exception, becomes an empty list, so
        // the loop below runs zero times instead of failing.
        if (dataArray==null){
            dataArray=new ArrayList<Plant>();
        }

        for(int i=0; i<dataArray.size(); i++){
            Plant p = dataArray.get(i);

            if(p!=null){
                // The flags are OR-accumulated, so a single plant with the module is enough and no
                // later plant can turn a flag off again.
                this.isLoadOptimizerActive=this.isLoadOptimizerActive || ProxyAppServer.getInstance().hasModuleForPlant(p.getCode(),ABSModules.LOADOPTIMIZER);
                this.useApparelInterface=this.useApparelInterface || ProxyAppServer.getInstance().hasModule(ABSModules.APPARELINTERFACE);
            }

            // Stops as soon as both flags are true, because no further plant can change them.
            if(this.isLoadOptimizerActive && this.useApparelInterface)break;
        }
        
    }
    
    public void setParentPanel(JPanel panel){
    }
    
    /**
     * Reads one cell from the row object. Choice columns return an ID or code instead of text, and
     * the matching renderer turns that into a description. An index not covered by a case returns
     * null.
     */
    @Override
    public  Object getValueAt(int row, int col) {
        PlantProductSettings pps = (PlantProductSettings)getObjectAt(row);
        
        // Read on every call, so product and group descriptions follow the current language when
        // the table repaints.
        Language lng = ABSSettings.getCurrentLanguage();
        
        switch (col) {
            // These columns dereference the row's product and, below, its product group, so every
            // row is expected to carry both.
            case PlantProductSettingsTableModel.PRODUCT_CODE_INDEX: return pps.getProduct().getCode();
            case PlantProductSettingsTableModel.PRODUCT_DESCRIPTION_INDEX:  return pps.getProduct().getDescription(lng);
            case PlantProductSettingsTableModel.PRODUCT_TOM_INDEX:  return pps.getProduct().getTypeOfMerchandise();
            case PlantProductSettingsTableModel.PRODUCTGROUP_CODE_INDEX:  return pps.getProduct().getProductGroup().getCode();
            case PlantProductSettingsTableModel.PRODUCTGROUP_DESCRIPTION_INDEX:  return pps.getProduct().getProductGroup().getDescription(lng);
            // Converts the stored user ID into a name through the server proxy each time the cell
            // is painted.
            case PlantProductSettingsTableModel.SYSTEM_USERNAME_INDEX: return ProxyAppServer.getInstance().getSysUserName(pps.getSystemUserID());
            case PlantProductSettingsTableModel.TIMESTAMP_INDEX: return pps.getTimestamp();
            case PlantProductSettingsTableModel.PRODUCT_PACKING_SEQUENCE_INDEX :  return pps.getProduct().getPackingSequence();
            case PlantProductSettingsTableModel.PACKING_SEQUENCE_INDEX :  return pps.getPackingSequence();
            case PlantProductSettingsTableModel.PUTUPTYPE_INDEX : return pps.getPutUpType();
            // Returns the scheme ID, or null when no scheme is set. TreatmentCheckRenderer maps
            // the ID back to a description.
            case PlantProductSettingsTableModel.TREATMENTCHECK_INDEX : return (pps.getTreatmentCheckScheme()!=null) ? pps.getTreatmentCheckScheme().getID() : null;
            // Joins code and name with no separator, so code A1 and name Main give A1Main. The
            // result is an empty string when the product's default stockroom has no code.
            case PlantProductSettingsTableModel.PRODUCT_DEFAULT_STOCKROOM_INDEX : return (pps.getProduct().getDefaultStockroom().getCode()!=null) ? pps.getProduct().getDefaultStockroom().getCode()+pps.getProduct().getDefaultStockroom().getName() : "";
            case PlantProductSettingsTableModel.PRODUCT_FIXED_STOCKROOM_INDEX : return pps.getProduct().isFixedStockRoom();
            // Returns the plant's own stockroom as its ID for SpecificStockroomRenderer, or null
            // when none is set.
            case PlantProductSettingsTableModel.PPS_SPECIFIC_STOCKROOM_INDEX : return (pps.getDefaultStockroom()!=null) ? pps.getDefaultStockroom().getID() : null;
            case PlantProductSettingsTableModel.PPS_FIXED_STOCKROOM_INDEX : return pps.isFixedStockroom();
            case PlantProductSettingsTableModel.PPS_ACTIVE_INDEX: return pps.isActive();
            // The plant's own wash process wins. Only when it is null is the product's process
            // used, and the ID of whichever is found goes to WashProcessRenderer. Example: a row
            // with no plant process, whose product has process ID 7, returns 7.
            case PlantProductSettingsTableModel.PRODUCT_WASHPROCESS_INDEX: {
                WashingProcess washProcess=pps.getWashProcess();
                if (washProcess==null){
                    washProcess=pps.getProduct().getWashingProcess();
                }
                return (washProcess!=null)? washProcess.getID() : null;
            }
            // The product column and the plant column for max-cart quantity are separate getters,
            // so the default can be compared with the plant override side by side.
            case PlantProductSettingsTableModel.PRODUCT_MAX_CART_INDEX:  return pps.getProduct().getMaxCartQty();
            case PlantProductSettingsTableModel.PPS_FULLFILMENT_INDEX:  return pps.getMaxCartQty();
            case PlantProductSettingsTableModel.PRODUCT_FULLFILMENT_INDEX:  return pps.getProduct().getFulFillmentGroup();
            case PlantProductSettingsTableModel.FULLFILMENT_GROUP_INDEX:  return pps.getFulfillmentGroup();
            case PlantProductSettingsTableModel.ALLOW_ROUTE_ASSISTANT_ADD :  return pps.isAllowRouteAssistantAdd();
            case PlantProductSettingsTableModel.MIN_APPROVAL_QTY:  return pps.getProduct().getMinApprovalQty();
            case PlantProductSettingsTableModel.PPS_MIN_APPROVAL_QTY:  return pps.getMinApprovalQty();
            case PlantProductSettingsTableModel.PPS_PACKING_GROUP:  return pps.getPackingGroup();
            case PlantProductSettingsTableModel.PPS_PACKING_PRODUCT_TYPE: return (pps.getPackingProductType()!=null)?pps.getPackingProductType():null;
            // Asks the product manager whether transport-article max-cart entries exist for the
            // product. The question goes to the server on every paint of the cell, and any
            // exception shows as false instead of breaking the paint.
            case PlantProductSettingsTableModel.DEF_TRANSPORT_ARTICLES:{
                try{
                    return ProxyAppServer.getInstance().getProductMgr(dialogInfo).existsMaxCartTransportArticlesPerProduct(pps.getProduct().getID());
                }catch (Exception ex){
                    return false;
                }
            }
            // The same question as the column before, asked for the plant and product pair. It
            // falls back to false on error in the same way.
            case PlantProductSettingsTableModel.SPEC_TRANSPORT_ARTICLES:{
                try{
                    return ProxyAppServer.getInstance().getProductMgr(dialogInfo).existsMaxCartTransportArticlesPerPlantProduct(pps.getPlant().getID(),pps.getProduct().getID());
                }catch (Exception ex){
                    return false;
                }
            }
            case PlantProductSettingsTableModel.DEF_CRB_PAIR_SCAN:{
                // The product default for clean-room pair scan. The plant column below is the only
                // one of the two that can be edited.
                return pps.getProduct().isCleanRoomBatchPairScan();
            }
            case PlantProductSettingsTableModel.SPEC_CRB_PAIR_SCAN:{
                return pps.isCleanRoomBatchPairScan();
            }
            case PlantProductSettingsTableModel.PRDUCT_AUTOMATICREPLACEMENT:{
                return pps.getProduct().getAutoReplacement();
            }                
            case PlantProductSettingsTableModel.PPS_CODE_TAPE_PLACEMENT:{
                return (pps.getCodeTapePlacement()!=null)?pps.getCodeTapePlacement().getID():null;
            } 
            // Unlike the plant code-tape column, this returns ready text from
            // getProductCodePlacement. Its column class is the default String, so no ID lookup is
            // needed to show it.
            case PlantProductSettingsTableModel.PRODUCT_CODE_TAPE_PLACEMENT:{
                return (pps.getProduct()!=null && pps.getProduct().getCodeTapePlacement()!=null)?getProductCodePlacement(pps.getProduct().getCodeTapePlacement()):null;
            }
            // A row without a product yields false here rather than null.
            case PlantProductSettingsTableModel.PRODUCT_SUPPRESS_ON_PACKING_REPORTS:{
                return (pps.getProduct()!=null && pps.getProduct().isSuppressOnPackingReports());
            }
            // Returns the stored 0 to 2 code, which SuppressOnPackingReportsRenderer turns into
            // inherit, print or suppress text.
            case PlantProductSettingsTableModel.PPS_SUPPRESS_ON_PACKING_REPORTS: return pps.getSuppressOnPackingReports();    
            // Both packing-family columns return IDs. ProductPackingFamilyRenderer and
            // PackingFamilyRenderer resolve them against different static lists.
            case PlantProductSettingsTableModel.PRODUCT_PACKING_FAMILY:  return (pps.getProduct().getPackingFamily()!=null)?pps.getProduct().getPackingFamily().getID():null;
            case PlantProductSettingsTableModel.PPS_PACKING_FAMILY:  return (pps.getPackingFamily()!=null)?pps.getPackingFamily().getID():null;
            case PlantProductSettingsTableModel.PRODUCT_THEORETICAL_WEIGHT: return pps.getProduct().getTheoreticalWeight();
            case PlantProductSettingsTableModel.PPS_THEORETICAL_WEIGHT: return pps.getTheoreticalWeight();            
        }
        
        return null;
    }
    
    /**
     * Builds text for the product's code-tape placement. The result is "code | description"
     * through CodeTapeRenderer when the placement has a non-zero ID and a non-null code, and an
     * empty string otherwise. It never consults codeTapePlacementList, so it works before any
     * combo box has been built.
     */
    private String getProductCodePlacement(CodeTapePlacement codeTapePlacement){
        return (codeTapePlacement.getID()!=0 && codeTapePlacement.getCode() !=null) ? CodeTapeRenderer.getDescriptionForCodeTape(codeTapePlacement): ""; 
    }
    
    
    /**
     * Writes an edited cell onto the row object. Some edits mark the row with DB flag 'U', others
     * set changedForUpdate, and several do both. After any branch, the row goes back through
     * updateObject and the model is marked as edited.
     */
    @Override
    public  void setValueAt(Object value, int row, int col){
        
        PlantProductSettings pps = (PlantProductSettings)getObjectAt(row);
        
        // A null value clears the packing sequence and an Integer replaces it. The flag is set
        // only when the value really changes: stored 5 with new 5 leaves the row untouched, while
        // new 6 stores 6 and sets 'U'. A non-null value that is not an Integer fails the cast.
        if(col==PlantProductSettingsTableModel.PACKING_SEQUENCE_INDEX){
            if(value==null){
                if(pps.getPackingSequence()!=null){
                    pps.setPackingSequence(null);
                    pps.setDbFlag('U');
                }
            }else{
                if(pps.getPackingSequence()==null || (pps.getPackingSequence()!=null && (pps.getPackingSequence().intValue()!=((Integer)value).intValue()))){
                    pps.setPackingSequence( (Integer)value );
                    pps.setDbFlag('U');
                }
            }
        }else{
            // When either load module is active, column 18 holds the plant-specific max-cart
            // quantity. It uses the same change-only update as the packing sequence.
            if(((this.isLoadOptimizerActive) || (this.hasTruckLoadAssistant)) && col==PlantProductSettingsTableModel.PPS_FULLFILMENT_INDEX){
                if(value==null){
                    if(pps.getMaxCartQty()!=null){
                        pps.setMaxCartQty(null);
                        pps.setDbFlag('U');
                    }
                }else{
                    if(pps.getMaxCartQty()==null || (pps.getMaxCartQty()!=null && (pps.getMaxCartQty().intValue()!=((Integer)value).intValue()))){
                        pps.setMaxCartQty( (Integer)value );
                        pps.setDbFlag('U');
                    }
                }
            }
            // Because && binds tighter than ||, this branch runs for FULLFILMENT_GROUP_INDEX in
            // every case, and for PPS_FULLFILMENT_INDEX only when neither load module is active.
            // In that second case column 18 writes into the fulfilment group. A non-Integer value
            // is ignored, while an Integer always sets 'U', even when unchanged.
            if(!((this.isLoadOptimizerActive) || (this.hasTruckLoadAssistant)) && col==PlantProductSettingsTableModel.PPS_FULLFILMENT_INDEX || col==PlantProductSettingsTableModel.FULLFILMENT_GROUP_INDEX){
                if(value==null){
                    if(pps.getFulfillmentGroup()!=null){
                        pps.setFulfillmentGroup(null);
                        pps.setDbFlag('U');
                    }
                }else{
                    if (value instanceof Integer){
                        pps.setFulfillmentGroup( (Integer)value );
                        pps.setDbFlag('U');
                    }
                }
            }

            // Put-up edits arrive from the combo box as a PutUpSelection, and only its code is
            // stored on the row.
            if (col==PlantProductSettingsTableModel.PUTUPTYPE_INDEX){
                if( value instanceof PutUpSelection){
                    pps.setPutUpType( ((PutUpSelection)value).getCode() );
                    pps.setDbFlag('U');
                    pps.setChangedForUpdate(true);
                }
                
            }else if (col==PlantProductSettingsTableModel.PPS_ACTIVE_INDEX && (value instanceof Boolean)){
                // The active flag is stored directly, with no DB flag or changedForUpdate set
                // here.
                pps.setActive( (Boolean)value );
            }else if (col==PlantProductSettingsTableModel.PPS_FIXED_STOCKROOM_INDEX && (value instanceof Boolean)){
                pps.setFixedStockroom( (Boolean)value );
                pps.setChangedForUpdate(true);
            }else if (col==PlantProductSettingsTableModel.PRODUCT_WASHPROCESS_INDEX && (value instanceof WashingProcess) && (value!=null)){
                // The chosen process is written to both the plant row and its product, so
                // getValueAt shows it whichever of the two it reads.
                pps.setWashProcess((WashingProcess)value);
                pps.getProduct().setWashingProcess((WashingProcess)value);
                pps.setChangedForUpdate(true);
            }

            // Treatment-check edits arrive as the scheme object chosen in the combo box, and
            // values of any other type are ignored.
            if (col==PlantProductSettingsTableModel.TREATMENTCHECK_INDEX && (value instanceof TreatmentCheckScheme)){
                pps.setTreatmentCheckScheme((TreatmentCheckScheme)value);
                pps.setChangedForUpdate(true);
            }
            
            if(col ==PlantProductSettingsTableModel.PPS_CODE_TAPE_PLACEMENT){
                // Only a CodeTapePlacement object is accepted, and the plant row keeps the whole
                // object rather than its ID.
                if(value instanceof CodeTapePlacement){
                    CodeTapePlacement codeTapePlacement=(CodeTapePlacement)value;
                    pps.setCodeTapePlacement(codeTapePlacement);
                    pps.setChangedForUpdate(true);
                }
            }
        
            // The first entry from getSpecificStockroomList is a placeholder with a null code.
            // Choosing it clears the row's stockroom and also resets the fixed-stockroom flag to
            // false. Any other stockroom is stored as chosen.
            if(col==PlantProductSettingsTableModel.PPS_SPECIFIC_STOCKROOM_INDEX && (value instanceof StockRoom)){
                StockRoom sr=(StockRoom)value;
                if(sr.getCode()==null){
                    pps.setDefaultStockroom(null);
                    pps.setFixedStockroom(false);
                }else{
                    pps.setDefaultStockroom(sr);
                }
                pps.setChangedForUpdate(true);
            }
        }
        
        // The checks from here on sit outside the packing-sequence if/else, so they apply
        // whichever branch ran above.
        if (col==PlantProductSettingsTableModel.ALLOW_ROUTE_ASSISTANT_ADD && value instanceof Boolean){
             pps.setAllowRouteAssistantAdd((Boolean)value);
        }
        if (col==PlantProductSettingsTableModel.PPS_MIN_APPROVAL_QTY && value instanceof Integer){
            pps.setMinApprovalQty((Integer)value);
        }
        // A null value clears the group and an Integer sets it. The 'U' flag is set even for a
        // value of another type, which leaves the group unchanged.
        if (col==PlantProductSettingsTableModel.PPS_PACKING_GROUP ){
            if (value== null){
                pps.setPackingGroup(null);
            }else if (value instanceof Integer){
                pps.setPackingGroup((Integer)value);
            }
            pps.setDbFlag('U');
        }
        if(col==PlantProductSettingsTableModel.PPS_PACKING_PRODUCT_TYPE && value instanceof PackingProductTypeSelection) {
            // Codes below 1 are stored as null. For example, the 0 entry of the
            // packing-product-type combo clears the value, while code 2 stores 2.
            pps.setPackingProductType(((PackingProductTypeSelection)value).getCode()<1?null:((PackingProductTypeSelection)value).getCode());
            pps.setDbFlag('U');
            pps.setChangedForUpdate(true);
        }
        if(value instanceof Boolean&& col==PlantProductSettingsTableModel.SPEC_CRB_PAIR_SCAN){
            pps.setCleanRoomBatchPairScan((Boolean)value);
        }
        if(value instanceof SuppressOnPackingReportsTypeSelection  && col ==  PlantProductSettingsTableModel.PPS_SUPPRESS_ON_PACKING_REPORTS) {
           // The stored value is the selection's code, 0, 1 or 2, as built by
           // getDataForSuppressOnPackingReportsTypeComboBox.
           pps.setSuppressOnPackingReports(((SuppressOnPackingReportsTypeSelection)value).getCode());
           pps.setChangedForUpdate(true);
        }
        if(value instanceof PackingFamily  && col ==  PlantProductSettingsTableModel.PPS_PACKING_FAMILY) {
           pps.setPackingFamily((PackingFamily)value);
           pps.setChangedForUpdate(true);
        }
        if(col==PlantProductSettingsTableModel.PPS_THEORETICAL_WEIGHT){
           // Any value is cast to Double, so the editor must supply a Double or null, and the row
           // is flagged in both ways.
           pps.setTheoreticalWeight((Double)value);
           pps.setDbFlag('U');
           pps.setChangedForUpdate(true);
        }
        // Runs for every column, even when no branch above matched, and isAnythingEdited is set
        // the same way.
        updateObject(row,pps);
        
        isAnythingEdited=true;
    }
    
    @Override
    public  boolean isCellEditable (int row, int col){
        // A row with no object or no product can never be edited. Columns not named in the chain
        // below return false, which covers every product-default and information column.
        PlantProductSettings pps = (PlantProductSettings)getObjectAt(row);
        if(pps!=null && pps.getProduct()!=null){
            if(col==PlantProductSettingsTableModel.PUTUPTYPE_INDEX){
                return true;
            }else if(col==PlantProductSettingsTableModel.TREATMENTCHECK_INDEX){
                // The treatment-check scheme can be edited only for merchandise types 1 and 2.
                return (pps.getProduct().getTypeOfMerchandise()==1 || pps.getProduct().getTypeOfMerchandise()==2);
            }else if(col==PlantProductSettingsTableModel.PPS_SPECIFIC_STOCKROOM_INDEX){
                return true;
            }else if(col==PlantProductSettingsTableModel.PPS_FIXED_STOCKROOM_INDEX){
                return true;
            }else if(col==PlantProductSettingsTableModel.PACKING_SEQUENCE_INDEX || col==PlantProductSettingsTableModel.PPS_FULLFILMENT_INDEX || col==PlantProductSettingsTableModel.FULLFILMENT_GROUP_INDEX){
                return true;
            }else if(col==PlantProductSettingsTableModel.PPS_ACTIVE_INDEX || col==PlantProductSettingsTableModel.PRODUCT_WASHPROCESS_INDEX){
                return true;
            }else if (hasRouteAssistantContract && col== ALLOW_ROUTE_ASSISTANT_ADD && (pps.getProduct().getTypeOfMerchandise()==1
                ||pps.getProduct().getTypeOfMerchandise()==3)){
                // The route-assistant flag needs the contract module and merchandise type 1 or 3.
                return true;
            }else if (hasModuleBKLINTERNET && col==PlantProductSettingsTableModel.PPS_MIN_APPROVAL_QTY && pps.getProduct().getTypeOfMerchandise()==2){
                // The minimum approval quantity needs BKLINTERNET and merchandise type 2.
                return true;
            }else if (col==PlantProductSettingsTableModel.PPS_PACKING_PRODUCT_TYPE || col==PlantProductSettingsTableModel.PPS_PACKING_GROUP){
                return true;
            }else if(col == PlantProductSettingsTableModel.PPS_CODE_TAPE_PLACEMENT){
                // The code-tape placement can be edited only for merchandise type 2.
                return pps.getProduct().getTypeOfMerchandise()==2;
            }else if (col==PlantProductSettingsTableModel.PPS_SUPPRESS_ON_PACKING_REPORTS){
                return true;
            }else if (col==PlantProductSettingsTableModel.PPS_PACKING_FAMILY && pps.getProduct().getProductGroup().isUsePackingFamily()){
                // The packing family can be edited only when the product's group has packing
                // families enabled, which also means the row needs a product group.
                return true;
            }else if ((ProxyAppServer.getInstance().hasModuleForPlant(selectedPlantCode, ABSModules.LINEN))&& col==PlantProductSettingsTableModel.PPS_THEORETICAL_WEIGHT){
               // The theoretical weight needs LINEN for the plant set by setSelectedPlantCode and
               // merchandise type 1, 2 or 3. The module check comes before the column test, so
               // hasModuleForPlant is called for every column that reaches this branch.
               return pps.getProduct().getTypeOfMerchandise()==1
                      || pps.getProduct().getTypeOfMerchandise()==2
                      || pps.getProduct().getTypeOfMerchandise()==3;
            }
            // Reached only when the chain above finds no match. The plant's clean-room pair scan
            // can always be edited on a row that has a product.
            if(col == PlantProductSettingsTableModel.SPEC_CRB_PAIR_SCAN){
                return true;
             }
        }
        return false;
    }
    
    @Override
    public int getColumnCount(){
        return NO_OF_COLUMNS;
    }
    
    /**
     * Headers come from the resource bundle by key, and an index outside 0 to 38 gets an empty
     * header.
     */
    @Override
    public String getColumnName(int col){
        String string;
        switch(col){
            case PlantProductSettingsTableModel.PRODUCT_CODE_INDEX:
                string=res.getString("ProductCode");
                break;
            case PlantProductSettingsTableModel.PRODUCT_DESCRIPTION_INDEX:
                string=res.getString("ProductDesc");
                break;
            case PlantProductSettingsTableModel.PRODUCT_TOM_INDEX:
                string=res.getString("TypeOfMerchandise");
                break;
            case PlantProductSettingsTableModel.PRODUCTGROUP_CODE_INDEX:
                string=res.getString("ProductGroupCode");
                break;
            case PlantProductSettingsTableModel.PRODUCTGROUP_DESCRIPTION_INDEX:
                string=res.getString("ProductGroupDesc");
                break;
            case PlantProductSettingsTableModel.SYSTEM_USERNAME_INDEX:
                string=res.getString("System_User");
                break;
            case PlantProductSettingsTableModel.TIMESTAMP_INDEX:
                string=res.getString("Timestamp");
                break;
            case PlantProductSettingsTableModel.PRODUCT_PACKING_SEQUENCE_INDEX :
                string=res.getString("DefPackingSeq");
                break;
            case PlantProductSettingsTableModel.PACKING_SEQUENCE_INDEX :
                string=res.getString("SpecPackingSeq");
                break;
            case PlantProductSettingsTableModel.PUTUPTYPE_INDEX :
                string=res.getString("putUpColumnName");
                break;
            case PlantProductSettingsTableModel.TREATMENTCHECK_INDEX :
                string=res.getString("treatmentCheckColumnName");
                break;
            case PlantProductSettingsTableModel.PRODUCT_DEFAULT_STOCKROOM_INDEX :
                string=res.getString("defaultStockroom");
                break;
            case PlantProductSettingsTableModel.PRODUCT_FIXED_STOCKROOM_INDEX :
                string=res.getString("fixedStockroom");
                break;
            case PlantProductSettingsTableModel.PPS_SPECIFIC_STOCKROOM_INDEX :
                string=res.getString("specificStockroomColumnName");
                break;
            case PlantProductSettingsTableModel.PPS_FIXED_STOCKROOM_INDEX :
                string=res.getString("fixedStockroomColumnName");
                break;
            case PlantProductSettingsTableModel.PPS_ACTIVE_INDEX: 
                string=res.getString("ppsActive");
                break;
            case PlantProductSettingsTableModel.PRODUCT_WASHPROCESS_INDEX:
                string=res.getString("washingProcess");
                break;
            case PlantProductSettingsTableModel.PRODUCT_MAX_CART_INDEX:
                string=res.getString("DefMaxCartQty");
                break;
            case PlantProductSettingsTableModel.PPS_FULLFILMENT_INDEX:
                string=res.getString("SpecMaxCartQty");
                break;
            case PlantProductSettingsTableModel.PRODUCT_FULLFILMENT_INDEX:
                string=res.getString("ProdFulfillment");
                break;
            case PlantProductSettingsTableModel.FULLFILMENT_GROUP_INDEX:
                string=res.getString("PSSFulfillment");
                break;
            case PlantProductSettingsTableModel.ALLOW_ROUTE_ASSISTANT_ADD :
                string=res.getString("cbAllowRouteAssistantAdd");
                break;
            case PlantProductSettingsTableModel.MIN_APPROVAL_QTY:
                string=res.getString("DefMinApprovalQty");
                break;
            case PlantProductSettingsTableModel.PPS_MIN_APPROVAL_QTY:
                string=res.getString("SpecificMinApprovalQty");
                break;
            case PlantProductSettingsTableModel.PPS_PACKING_GROUP:
                string=res.getString("cbPackingGroup");
                break;
            case PlantProductSettingsTableModel.PPS_PACKING_PRODUCT_TYPE:
                string=res.getString("cbProductGroupType");
                break;
            case PlantProductSettingsTableModel.DEF_TRANSPORT_ARTICLES:
                string=res.getString("cbTransportArticles");
                break;
            case PlantProductSettingsTableModel.SPEC_TRANSPORT_ARTICLES:
                string=res.getString("cbSpecTransportArticles");
                break;
            case PlantProductSettingsTableModel.DEF_CRB_PAIR_SCAN:
                string=res.getString("cbDefCRBPairScan");
                break;
            case PlantProductSettingsTableModel.SPEC_CRB_PAIR_SCAN:
                string=res.getString("cbSpecCRBPairScan");
                break;
            case PlantProductSettingsTableModel.PRDUCT_AUTOMATICREPLACEMENT:
                string=res.getString("cbProductAutomaticReplacement");
                break;
            case PlantProductSettingsTableModel.PPS_CODE_TAPE_PLACEMENT:
                string=res.getString("colCodeTape");
                break;
            case PlantProductSettingsTableModel.PRODUCT_CODE_TAPE_PLACEMENT:
                string=res.getString("colProdCodeTape");
                break;
            case PlantProductSettingsTableModel.PRODUCT_SUPPRESS_ON_PACKING_REPORTS:
                string=res.getString("colProductSuppressPackingReports");
                break;
            case PlantProductSettingsTableModel.PPS_SUPPRESS_ON_PACKING_REPORTS:
                string=res.getString("colPSSSuppressPackingReports");
                break;
            case PlantProductSettingsTableModel.PRODUCT_PACKING_FAMILY:
                string=res.getString("colProductPackingFamily");
                break;
            case PlantProductSettingsTableModel.PPS_PACKING_FAMILY:
                string=res.getString("colPPSPackingFamily");
                break;
            case PlantProductSettingsTableModel.PRODUCT_THEORETICAL_WEIGHT:
                string=res.getString("colDefTheoreticalWeight");
                break;
            case PlantProductSettingsTableModel.PPS_THEORETICAL_WEIGHT:
                string=res.getString("colSpecificTheoreticalWeight");
                break;
            default:
                string="";
                break;
        }
        return string;
    }
    
    @Override
    public Class getColumnClass(int col){
        // The class tells the table how to pick a renderer or editor by type. Choice columns
        // report their choice class, such as PutUpSelection or StockRoom, so a renderer or editor
        // set for that class can handle them. Unlisted columns report String.
        Class c;
        switch(col){
            case PlantProductSettingsTableModel.PRODUCT_TOM_INDEX:
                c=MerchandiseTypeRBBtnGroupModel.class;
                break;
            case PlantProductSettingsTableModel.TIMESTAMP_INDEX:
                c=Timestamp.class;
                break;
            case PlantProductSettingsTableModel.PRODUCT_PACKING_SEQUENCE_INDEX :
            case PlantProductSettingsTableModel.PACKING_SEQUENCE_INDEX :
            case PlantProductSettingsTableModel.PRODUCT_MAX_CART_INDEX:
            case PlantProductSettingsTableModel.PPS_FULLFILMENT_INDEX:
            case PlantProductSettingsTableModel.FULLFILMENT_GROUP_INDEX:
            case PlantProductSettingsTableModel.MIN_APPROVAL_QTY:
            case PlantProductSettingsTableModel.PPS_MIN_APPROVAL_QTY:
            case PlantProductSettingsTableModel.PPS_PACKING_GROUP:
            // The plant suppress column holds the 0 to 2 code, so it is typed Integer here, while
            // the product column is a Boolean.
            case PlantProductSettingsTableModel.PPS_SUPPRESS_ON_PACKING_REPORTS:
                c=Integer.class;
                break;
            case PlantProductSettingsTableModel.PUTUPTYPE_INDEX:
                c=PutUpSelection.class;
                break;
            case PlantProductSettingsTableModel.PPS_ACTIVE_INDEX:
            case PlantProductSettingsTableModel.ALLOW_ROUTE_ASSISTANT_ADD:
            case PlantProductSettingsTableModel.PRODUCT_FIXED_STOCKROOM_INDEX :
            case PlantProductSettingsTableModel.PPS_FIXED_STOCKROOM_INDEX :
            case PlantProductSettingsTableModel.SPEC_TRANSPORT_ARTICLES:
            case PlantProductSettingsTableModel.DEF_TRANSPORT_ARTICLES:
            case PlantProductSettingsTableModel.DEF_CRB_PAIR_SCAN:
            case PlantProductSettingsTableModel.SPEC_CRB_PAIR_SCAN:
            case PlantProductSettingsTableModel.PRODUCT_SUPPRESS_ON_PACKING_REPORTS:
                c=Boolean.class;
                break;
            case PlantProductSettingsTableModel.TREATMENTCHECK_INDEX :
                c=TreatmentCheckScheme.class;
                break;
            case PlantProductSettingsTableModel.PRODUCT_WASHPROCESS_INDEX:
                c=WashingProcess.class;
                break;
            case PlantProductSettingsTableModel.PPS_SPECIFIC_STOCKROOM_INDEX :
                c=StockRoom.class;
                break;
            case PlantProductSettingsTableModel.PPS_PACKING_PRODUCT_TYPE:
                c=PackingProductTypeSelection.class;
                break;  
            case PlantProductSettingsTableModel.PPS_CODE_TAPE_PLACEMENT:
                c=CodeTapePlacement.class;
                break;
            case PlantProductSettingsTableModel.PRODUCT_PACKING_FAMILY:
            case PlantProductSettingsTableModel.PPS_PACKING_FAMILY:
                c=PackingFamily.class;
                break;
            // Automatic replacement shares the Double type with the two weight columns.
            case PlantProductSettingsTableModel.PRDUCT_AUTOMATICREPLACEMENT:
            case PlantProductSettingsTableModel.PRODUCT_THEORETICAL_WEIGHT:
            case PlantProductSettingsTableModel.PPS_THEORETICAL_WEIGHT:
                c=Double.class;
                break;
            default:
                c=String.class;
                break;
        }
        return c;
    }
    
    @Override
    public String getColumnProperty(int col){
        // The product fixed-stockroom column gets a property name only when CENTRALSTOCK is
        // present. Otherwise it falls through to the switch, which returns null.
        if (hasCentralStock && col==PRODUCT_FIXED_STOCKROOM_INDEX){
            return "productFixedStockroom";
        }
        String s;
        switch (col) {
            // Only code, description, type of merchandise and system user have property names, and
            // every other column returns null.
            case PRODUCT_CODE_INDEX: s="productcode"; break;
            case PRODUCT_DESCRIPTION_INDEX: s="productdesc"; break;
            case PRODUCT_TOM_INDEX: s="typeofmerchandise"; break;
            case SYSTEM_USERNAME_INDEX: s="SYSTEMUSER"; break;
            default: s=null; break;
        }
        return s;
    }

    /**
     * These are read-only views of flags that were fixed when the model was built.
     */
    public boolean isIsLoadOptimizerActive() {
        return isLoadOptimizerActive;
    }
    public boolean hasTruckLoadAssistant(){
        return hasTruckLoadAssistant;
    }

    public boolean isUseApparelInterface() {
        return useApparelInterface;
    }
    
    /**
     * Maps a put-up code to display text. Code 0 and unknown codes give an empty string, and code
     * 3 uses a different text when PACKERS is present.
     */
    private static String getPutUpTypeDescription(int type,boolean hasPackers){
        switch(type){
            case 0 : return "";
            case 1 : return res.getString("putUpType_1");
            case 2 : return res.getString("putUpType_2");
            case 3 : if (hasPackers) return res.getString("putUpType_3_1"); else return res.getString("putUpType_3");
            case 4 : return res.getString("putUpType_4");
            case 5 : return res.getString("putUpType_5");
            default: return "";
        }
    }
    
    /**
     * Codes 1 and 2 have texts. Code 0 and any other code become an empty string, which is how the
     * 0 combo entry appears blank.
     */
    private static String getPackingProductTypeDescription(int type){
        String string;
        switch(type){
            case 1 : 
                string=res.getString("baseproduct");
                break;
            case 2 : 
                string=res.getString("supplemantaryprod");
                break;
            default: string="";
        }
        return string;
    }
    
    /**
     * Codes 0, 1 and 2 map to the inherit, print and suppress texts, and any unknown code also
     * shows the inherit text.
     */
    private static String getSuppressOnPackingRptTypeDescription(int type) {
        switch(type) {
            case 0: return res.getString("cmbValueInherit");
            case 1: return  res.getString("cmbValuePrint");
            case 2: return res.getString("cmbValueSuppress");
            default: return res.getString("cmbValueInherit");
        }
    }
    
    /**
     * Builds the put-up choices. Codes 0 to 3 are always present, 4 only with MATSTORAGE and 5
     * only with PACKERS, so the list holds four to six entries. Example: PACKERS without
     * MATSTORAGE gives codes 0, 1, 2, 3 and 5, with code 3 using its packers text.
     */
    private static ArrayList getDataForPutUpComboBox(){
        boolean hasMatStorage;
        boolean hasPackers;
        hasMatStorage=ProxyAppServer.getInstance().hasModule(ABSModules.MATSTORAGE);
        hasPackers=ProxyAppServer.getInstance().hasModule(ABSModules.PACKERS);
 
        PutUpSelection number3=new PutUpSelection(3,getPutUpTypeDescription(3,hasPackers));
        ArrayList list = new ArrayList();
        list.add(new PutUpSelection(0,getPutUpTypeDescription(0,hasPackers)));
        list.add(new PutUpSelection(1,getPutUpTypeDescription(1,hasPackers)));
        list.add(new PutUpSelection(2,getPutUpTypeDescription(2,hasPackers)));
        list.add(number3);
        if (hasMatStorage){list.add(new PutUpSelection(4,getPutUpTypeDescription(4,hasPackers)));}
        if (hasPackers){list.add(new PutUpSelection(5,getPutUpTypeDescription(5,hasPackers)));}
        
        return list;
    }
    
    /**
     * Always three entries, 0 to 2, and setValueAt stores the 0 choice as null.
     */
    private static ArrayList getDataForPackingProductTypeComboBox(){
        ArrayList list = new ArrayList();
        list.add(new PackingProductTypeSelection(0,getPackingProductTypeDescription(0)));
        list.add(new PackingProductTypeSelection(1,getPackingProductTypeDescription(1)));
        list.add(new PackingProductTypeSelection(2,getPackingProductTypeDescription(2)));
        
        return list;
    }
    
    /**
     * Always three entries, whose codes 0 to 2 become the row's stored suppress value.
     */
    private static ArrayList getDataForSuppressOnPackingReportsTypeComboBox() {
        ArrayList list=new ArrayList();
        list.add(new SuppressOnPackingReportsTypeSelection(0, getSuppressOnPackingRptTypeDescription(0)));
        list.add(new SuppressOnPackingReportsTypeSelection(1, getSuppressOnPackingRptTypeDescription(1)));
        list.add(new SuppressOnPackingReportsTypeSelection(2, getSuppressOnPackingRptTypeDescription(2)));
        return list;
    }
    
    /**
     * Finds the cached process that equals a process built from the ID. It returns null when the
     * list is unloaded, empty or has no match, and WashProcessRenderer then shows a blank cell.
     */
    private static WashingProcess getWashingProcessFromID(long id){
        if(washProcessList!=null && !washProcessList.isEmpty()){
            int ind=washProcessList.indexOf(new WashingProcess(id));
            if(ind>-1){
                return washProcessList.get(ind);
            }
        }
        return null;
    }
    
    /**
     * Works the same way against treatmentCheckList. Because that list holds only active schemes,
     * an inactive scheme's ID finds no match.
     */
    private static TreatmentCheckScheme getTreatmentCheckSchemeFromID(long id){
        if(treatmentCheckList!=null && !treatmentCheckList.isEmpty()){
            int ind=treatmentCheckList.indexOf(new TreatmentCheckScheme(id));
            if(ind>-1){
                return treatmentCheckList.get(ind);
            }
        }
        return null;
    }
        
    /**
     * Scans by getID instead of indexOf and returns the first stockroom with that ID, or null when
     * none matches.
     */
    private static StockRoom getSpecificStockroomFromID(long id){
        if(specificStockroomList!=null && !specificStockroomList.isEmpty()){
            StockRoom sr;
            int i=0;
            while(i<specificStockroomList.size()){
                sr=specificStockroomList.get(i);
                if(sr.getID()==id){
                    return sr;
                }
                i++;
            }
        }
        return null;
    }
    
     /**
      * Formats "code | description" in the current language, and a missing description gives "code
      * | " with nothing after the bar.
      */
     private static String getDescForWp(WashingProcess ws){
        if(ws==null)return null;
        DescriptionObject desc=ws.getDescription(ABSSettings.getCurrentLanguage());
        String description = (desc!=null)?((desc.getDescription()!=null)?desc.getDescription() : ""):"";
        return ws.getCode() + " | " + description;
    }
     
     /**
      * Returns null when the ID is not in the cached list, so the cell renders empty.
      */
     private static String getWashProcessDescriptionForID(long id){
        WashingProcess ws=getWashingProcessFromID(id);
        return (ws!=null) ? getDescForWp(ws) : null;
    }
        
    private static String getTreatmentCheckDescriptionForID(long id){
        TreatmentCheckScheme tcs=getTreatmentCheckSchemeFromID(id);
        return (tcs!=null) ? tcs.getDescription() : null;
    }
    
    /**
     * Stockroom text uses the same "code | name" layout as the other choice descriptions.
     */
    private static String getStockroomDescriptionForID(long id){
        StockRoom sr=getSpecificStockroomFromID(id);
        return (sr!=null) ? sr.getCode() + " | " + sr.getName() : null;
    }
    
    /**
     * Loads all washing processes, stores them as the shared washProcessList and returns them.
     * After a failure, ExceptionHandler is called and the empty list replaces whatever was cached
     * before.
     */
    public static List<WashingProcess> getWashingProcessList(DTODialogInfo dialogInfo){
        List<WashingProcess> lines=new ArrayList<WashingProcess>();
        try{
            lines=ProxyAppServer.getInstance().getProductMgr(dialogInfo).genericGetAll(null,WashingProcess.class);
        }catch(Exception ex){
            ExceptionHandler.handle(ex);
        }
        PlantProductSettingsTableModel.washProcessList=lines;
        return lines;
    }
                
    /**
     * Loads only schemes whose active_YN is true. A row still pointing at an inactive scheme
     * therefore shows a blank cell in TreatmentCheckRenderer.
     */
    public static List<TreatmentCheckScheme> getTreatmentCheckList(DTODialogInfo dialogInfo){
        List<TreatmentCheckScheme> lines = new ArrayList<TreatmentCheckScheme>();
        try {
            SelectionCriteria sc=new SelectionCriteria();
            sc.addCondition("active_YN",SelectionCriteria.EQUAL,true,SelectionCriteria.AND);
            lines = ProxyAppServer.getInstance().getProductMgr(dialogInfo).genericGetAll(sc,TreatmentCheckScheme.class);
        } catch (Exception ex){
            ExceptionHandler.handle(ex);
        }
        PlantProductSettingsTableModel.treatmentCheckList=lines;
        return lines;
    }


    /**
     * Loads all code-tape placements into the list that CodeTapeRenderer reads, with the same
     * failure handling as the other loaders.
     */
    public static List<CodeTapePlacement> getCodeTapePlacementList(DTODialogInfo dialogInfo){
        List<CodeTapePlacement> lines=new ArrayList<>();
        try{
             lines=ProxyAppServer.getInstance().getProductMgr(dialogInfo).genericGetAll(null,CodeTapePlacement.class);
        }catch(Exception ex){
            ExceptionHandler.handle(ex);
        }
      PlantProductSettingsTableModel.codeTapePlacementList=lines;
      return lines;
    }
    
    /**
     * Builds the stockroom choices for a plant and merchandise type, with a placeholder of null
     * code and name first, followed by the stockrooms linked to the plant. The result becomes
     * specificStockroomList only while that list is null. Later calls still return fresh choices
     * but do not change what SpecificStockroomRenderer looks up until deleteStaticLists runs.
     */
    public List<StockRoom> getSpecificStockroomList(Plant plant, int typeOfMerchandise){
        List<StockRoom> lines=new ArrayList<>();
        List<StockRoom> stockrooms=null;
        
        // This placeholder means "no specific stockroom". setValueAt treats a selection with a
        // null code as clearing the row's stockroom, and the combo model shows it with empty code
        // and name.
        StockRoom noStockroom=new StockRoom();
        noStockroom.setCode(null);
        noStockroom.setName(null);
        lines.add(noStockroom);
        
        try{
            // A failure leaves only the placeholder in the list, so the combo box still offers the
            // clearing choice.
            stockrooms=ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).getAllStockRoomsLinkedToPlant(plant, typeOfMerchandise);
        }catch(Exception ex){
            ExceptionHandler.handle(ex);
        }
        if(stockrooms!=null){
            lines.addAll(stockrooms);
        }
       
        if(specificStockroomList==null){
            specificStockroomList=lines;
        }
       
        return lines;
    }
    
    /**
     * Makes the same server call as getActivePackingFamiliesList, and the two differ only in which
     * shared list they fill. packingFamilyList feeds ProductPackingFamilyRenderer, while
     * activePackingFamilyList feeds PackingFamilyRenderer. Whether either list holds only active
     * families depends on the onlyActive value the caller passes.
     */
    public static List<PackingFamily> getPackingFamiliesList(DTODialogInfo dialogInfo, boolean onlyActive){
        List<PackingFamily> lines=new ArrayList<>();
        try{
            lines=ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getPackingFamiliesForComboBox(onlyActive);
        }catch(Exception ex){
            ExceptionHandler.handle(ex);
        }
            PlantProductSettingsTableModel.packingFamilyList=lines;
            return lines;
    }
    public static List<PackingFamily> getActivePackingFamiliesList(DTODialogInfo dialogInfo,  boolean onlyActive){
        List<PackingFamily> lines=new ArrayList<>();
        try{
            lines=ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getPackingFamiliesForComboBox(onlyActive);
        }catch(Exception ex){
            ExceptionHandler.handle(ex);
        }
            PlantProductSettingsTableModel.activePackingFamilyList=lines;
            return lines;
    }
    
    
    /**
     * Each factory fills a fresh combo model with its choices and wraps it in a JABSComboBox. The
     * factories backed by server lists also refresh the shared static list that the matching
     * renderer reads.
     */
    public static JABSComboBox createPutUpTypeComboBox(DTODialogInfo dialogInfo){
        PlantSettingsPutUpTypeComboBoxModel cmbModel = new PlantSettingsPutUpTypeComboBoxModel();
        cmbModel.setDataArray(getDataForPutUpComboBox());
        return new JABSComboBox(dialogInfo,cmbModel);
    }
    
    public static JABSComboBox createWashProcessComboBox(DTODialogInfo dialogInfo){
        PlantSettingsWashingProcessComboBoxModel cmbModel = new PlantSettingsWashingProcessComboBoxModel();
        cmbModel.setDataArray(getWashingProcessList(dialogInfo));
        return new JABSComboBox(dialogInfo,cmbModel);
    }
                
    public static JABSComboBox createTreatmentCheckComboBox(DTODialogInfo dialogInfo){
        PlantSettingsTreatmentCheckComboBoxModel cmbModel = new PlantSettingsTreatmentCheckComboBoxModel();
        cmbModel.setDataArray(getTreatmentCheckList(dialogInfo));
        return new JABSComboBox(dialogInfo,cmbModel);
    }
       
    public static JABSComboBox createCodeTapeComboBox(DTODialogInfo dialogInfo){
        PlantSettingsCodeTapeComboBoxModel cmbModel = new PlantSettingsCodeTapeComboBoxModel();
        cmbModel.setDataArray(getCodeTapePlacementList(dialogInfo));
        return new JABSComboBox(dialogInfo,cmbModel);
    }
    
    /**
     * An instance method because the stockroom loader uses this model's dialogInfo. It asks for
     * all linked stockrooms with a null plant and merchandise type 0.
     */
    public JABSComboBox createSpecificStockroomComboBox(DTODialogInfo dialogInfo){
        PlantSettingsSpecificStockroomComboBoxModel cmbModel = new PlantSettingsSpecificStockroomComboBoxModel();
        cmbModel.setDataArray(getSpecificStockroomList(null, 0));
        return new JABSComboBox(dialogInfo,cmbModel);
    }
    
    public static JABSComboBox createPackingProductTypeComboBox(DTODialogInfo dialogInfo){
        PlantSettingsPackingProductTypeComboBoxModel cmbModel = new PlantSettingsPackingProductTypeComboBoxModel();
        cmbModel.setDataArray(getDataForPackingProductTypeComboBox());
        return new JABSComboBox(dialogInfo,cmbModel);
    }
    
    public static JABSComboBox createSuppressOnPackingReportsComboBox(DTODialogInfo dialogInfo) {
        SuppressOnPackingReportsTypeComboBoxModel model=new SuppressOnPackingReportsTypeComboBoxModel();
        model.setDataArray(getDataForSuppressOnPackingReportsTypeComboBox());
        return new JABSComboBox(dialogInfo, model);
    }
    
    /**
     * Fills packingFamilyList, which ProductPackingFamilyRenderer uses to resolve the product's
     * packing family.
     */
    public static JABSComboBox createProductPackingFamilyComboBox(DTODialogInfo dialogInfo, boolean onlyActive) {
        PackingFamilyProcessComboBoxModel model=new PackingFamilyProcessComboBoxModel();
        model.setDataArray(getPackingFamiliesList(dialogInfo, onlyActive));
        return new JABSComboBox(dialogInfo, model);
    }
    
     /**
      * Fills activePackingFamilyList. A family missing from it is shown as "?" on orange in the
      * plant column.
      */
     public static JABSComboBox createPackingFamilyComboBox(DTODialogInfo dialogInfo, boolean onlyActive) {
        PackingFamilyProcessComboBoxModel model=new PackingFamilyProcessComboBoxModel();   
        model.setDataArray(getActivePackingFamiliesList(dialogInfo, onlyActive));
        return new JABSComboBox(dialogInfo, model);
    }
    
    /**
     * Each renderer factory returns a new instance and loads no data. The list-based renderers
     * therefore show blanks until the matching combo box or loader has run.
     */
    public static PutUpTypeRenderer createPutUpTypeRenderer(){
        return new PutUpTypeRenderer();
    }
    
    public static PackingProductTypeRenderer createPackingProductTypeRenderer(){
        return new PackingProductTypeRenderer();
    }
    
    public static TreatmentCheckRenderer createTreatmentCheckRenderer(){
        return new TreatmentCheckRenderer();
    }
    
    public static SpecificStockroomRenderer createSpecificStockroomRenderer(){
        return new SpecificStockroomRenderer();
    }
    
    public static WashProcessRenderer createWashProcessRenderer(){
        return new WashProcessRenderer();
    }
    
    public static CodeTapeRenderer createCodeTapeRenderer(){
        return new CodeTapeRenderer();
    }
    
    public static SuppressOnPackingReportsRenderer createSuppressPackingReportsRenderer(){
        return new SuppressOnPackingReportsRenderer();
    }
    
    public static ProductPackingFamilyRenderer creatProductPackingFamilyRenderer(){
        return new ProductPackingFamilyRenderer();
    }
    
    public static PackingFamilyRenderer creatPackingFamilyRenderer(){
        return new PackingFamilyRenderer();
    }
    
    
    /**
     * A one-column model over the put-up selections that shows only their descriptions.
     */
    public static final class PlantSettingsPutUpTypeComboBoxModel extends ABSPOTableModel {
        
        public int getColumnCount(){
            return 1;
        }
            
        public String getColumnName(int col) {
            return ((col==0)? res.getString("putUpColumnName") : null);
        }
            
        public Object getValueAt(int rowIndex, int columnIndex) {
            PutUpSelection obj=(PutUpSelection)getObjectAt(rowIndex);
            // An empty or out-of-range row gives null for every column.
            if (obj==null) { return null; }
            if (columnIndex==0) { return obj.getDescription(); }
            return null;
        }        
    }
    
    /**
     * A two-column model over washing processes, with the code in column 0 and the localized
     * description in column 1.
     */
    public static final class PlantSettingsWashingProcessComboBoxModel extends ABSPOTableModel {
            
        public int getColumnCount(){
            return 2;
        }
        public String getColumnName(int col) {
            String string;
            switch(col){
                case 0:
                    string=res.getString("code");
                    break;
                case 1:
                    string=res.getString("description");
                    break;
                default:
                    string=null;
                    break;
            }
            return string;
        }
        public Object getValueAt(int rowIndex, int columnIndex) {
            WashingProcess obj=(WashingProcess)getObjectAt(rowIndex);
            if (obj==null) { return null; }
            if (columnIndex==0) { return obj.getCode(); }
            if (columnIndex==1) { 
                DescriptionObject desc=obj.getDescription(ABSSettings.getCurrentLanguage());
                // A missing description object or text shows as an empty string rather than null.
                return (desc!=null)?((desc.getDescription()!=null)?desc.getDescription() : ""):"";
            }
            return null;
        }        
    }
    
    public static final class PlantSettingsTreatmentCheckComboBoxModel extends ABSPOTableModel {
            
        public int getColumnCount(){
            return 2;
        }
        public String getColumnName(int col) {
            String string;
            switch(col){
                case 0:
                    string=res.getString("code");
                    break;
                case 1:
                    string=res.getString("description");
                    break;
                default:
                    string=null;
                    break;
            }
            return string;
        }
        public Object getValueAt(int rowIndex, int columnIndex) {
            TreatmentCheckScheme obj=(TreatmentCheckScheme)getObjectAt(rowIndex);
            if (obj==null) { return null; }
            if (columnIndex==0) { return obj.getCode(); }
            // A scheme without a description shows an empty string in column 1.
            if (columnIndex==1) { return obj.getDescription()==null?"":obj.getDescription(); }
            return null;
        }        
    }
    
        public static final class PlantSettingsCodeTapeComboBoxModel extends ABSPOTableModel {
            
            public int getColumnCount(){
                return 2;
            }
            
            public String getColumnName(int col) {
                String string;
                switch(col){
                    case 0:
                        string=res.getString("code");
                        break;
                    case 1:
                        string=res.getString("description");
                        break;
                    default:
                        string=null;
                        break;
                }
                return string;
            }
            
            public Object getValueAt(int rowIndex, int columnIndex) {
            CodeTapePlacement obj=(CodeTapePlacement)getObjectAt(rowIndex);
            if (obj==null) { return null; }
            if (columnIndex==0) { return obj.getCode(); }
            if (columnIndex==1) { 
                DescriptionObject desc=obj.getDescription(ABSSettings.getCurrentLanguage());
                // The code-tape description follows the same empty-string rule as the wash-process
                // model.
                return (desc!=null && desc.getDescription() !=null) ? desc.getDescription() : "";}
            return null;
        }        
    }
    
    public static final class PlantSettingsSpecificStockroomComboBoxModel extends ABSPOTableModel {
        public int getColumnCount(){
            return 2;
        }
        public String getColumnName(int col) {
            String string;
            switch(col){
                case 0:
                    string=res.getString("code");
                    break;
                case 1:
                    string=res.getString("description");
                    break;
                default:
                    string=null;
                    break;
            }
            return string;
        }
        
        public Object getValueAt(int rowIndex, int columnIndex) {
            StockRoom obj=(StockRoom)getObjectAt(rowIndex);
            if (obj==null) { return null; }
            
            // The placeholder's null code and name display as empty strings here.
            if (columnIndex==0) { return obj.getCode()==null?"":obj.getCode(); }
            if (columnIndex==1) { return obj.getName()==null?"":obj.getName(); }
            return null;
            }
        }
    
    /**
     * Used by both packing-family combo boxes, which differ only in the list they are filled with.
     */
    public static final class PackingFamilyProcessComboBoxModel extends ABSPOTableModel {
            
        public int getColumnCount(){
            return 2;
        }
        public String getColumnName(int col) {
            String string;
            switch(col){
                case 0:
                    string=res.getString("code");
                    break;
                case 1:
                    string=res.getString("description");
                    break;
                default:
                    string=null;
                    break;
            }
            return string;
        }
        public Object getValueAt(int rowIndex, int columnIndex) {
            PackingFamily obj=(PackingFamily)getObjectAt(rowIndex);
            if (obj==null) { return null; }
            if (columnIndex==0) { return obj.getCode(); }
            if (columnIndex==1) { 
                DescriptionObject desc=obj.getDescription(ABSSettings.getCurrentLanguage());
                return (desc!=null)?((desc.getDescription()!=null)?desc.getDescription() : ""):"";
            }
            return null;
        }        
    }
    
    /**
     * Turns the stored put-up code into its text. The PACKERS check is made once when the renderer
     * is created, so a module change needs a new renderer to show.
     */
    private static final class PutUpTypeRenderer extends DefaultTableCellRenderer {
        
        boolean hasPackers=false;
        public PutUpTypeRenderer(){
            hasPackers=ProxyAppServer.getInstance().hasModule(ABSModules.PACKERS);
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable table,
					       Object value,
					       boolean isSelected,
					       boolean hasFocus,
					       int row, int col) {
            if (value!=null) {
                // The cell value must be an Integer, and getValueAt supplies the row's put-up
                // type.
                int type=(Integer)value;
                return super.getTableCellRendererComponent
                    (table, getPutUpTypeDescription(type,hasPackers),
                     isSelected, hasFocus, row, col);
            }
            return super.getTableCellRendererComponent
                (table, null, isSelected, hasFocus,
                 row, col);
        }
    }
    
     private static final class PackingProductTypeRenderer extends DefaultTableCellRenderer {
        
        
        public PackingProductTypeRenderer(){
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable table,
					       Object value,
					       boolean isSelected,
					       boolean hasFocus,
					       int row, int col) {
            if (value!=null) {
                // Codes are turned into text by getPackingProductTypeDescription, so 0 and unknown
                // codes render blank.
                int type=(Integer)value;
                return super.getTableCellRendererComponent
                    (table, getPackingProductTypeDescription(type),
                     isSelected, hasFocus, row, col);
            }
            return super.getTableCellRendererComponent
                (table, null, isSelected, hasFocus,
                 row, col);
        }
    }
     
     private static final class TreatmentCheckRenderer extends DefaultTableCellRenderer{
                
        public TreatmentCheckRenderer(){
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable table,
					       Object value,
					       boolean isSelected,
					       boolean hasFocus,
					       int row, int col) {
            if (value!=null) {
                // Resolves the scheme ID through treatmentCheckList, and an unknown ID or an
                // unloaded list gives a blank cell.
                long val=(Long)value;
                String desc=getTreatmentCheckDescriptionForID(val);
                return super.getTableCellRendererComponent
                    (table, desc,isSelected, hasFocus, row, col);
            }
            return super.getTableCellRendererComponent
                (table, null, isSelected, hasFocus,row, col);
        }
    }
     
     /**
      * Resolves code-tape IDs through codeTapePlacementList. Its static text helper is also used
      * by getProductCodePlacement for the product column.
      */
     private static final class CodeTapeRenderer extends DefaultTableCellRenderer{
     
         public CodeTapeRenderer(){
         }
         
         @Override
         public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row, int col) {
             if (value!=null) {
                 long val=(Long)value;
                 String desc=getCodeTapeDescriptionForID(val);
                 return super.getTableCellRendererComponent
                     (table, desc,isSelected, hasFocus, row, col);
             }
             return super.getTableCellRendererComponent
                 (table, null, isSelected, hasFocus,row, col);
         }
         
         private static String getCodeTapeDescriptionForID(long id){
             CodeTapePlacement ctp=getCodeTapeFromID(id);
             return (ctp!=null)? getDescriptionForCodeTape(ctp) : null;
         }
         
         /**
          * Gives "code | description" in the current language, with an empty description when none
          * is found.
          */
         private static String getDescriptionForCodeTape(CodeTapePlacement ctp){
             if(ctp==null) return null;
             DescriptionObject desc=ctp.getDescription(ABSSettings.getCurrentLanguage());
             String description = (desc!=null && desc.getDescription() != null) ? desc.getDescription() : "";
             return ctp.getCode()+" | " + description;
         }
         
         /**
          * Finds a placement by equality with one built from the ID, and returns null when the
          * list is unloaded, empty or has no match.
          */
         private static CodeTapePlacement getCodeTapeFromID(long id){
             if(codeTapePlacementList!=null && !codeTapePlacementList.isEmpty()){
                 int ind=codeTapePlacementList.indexOf(new CodeTapePlacement(id));
                 if(ind>-1) return codeTapePlacementList.get(ind);
             }
             return null;
         }
     }
     
     private static final class SpecificStockroomRenderer extends DefaultTableCellRenderer{
              
        public SpecificStockroomRenderer(){
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,boolean hasFocus, int row, int col) {
            // Unlike the other ID renderers, a null value is passed on as an empty string. A null
            // description still shows blank, because DefaultTableCellRenderer prints null as empty
            // text.
            if (value!=null) {
                long val=(Long)value;
                String desc=getStockroomDescriptionForID(val);
                return super.getTableCellRendererComponent
                    (table, desc,isSelected, hasFocus, row, col);
            }
            return super.getTableCellRendererComponent
                (table, "",isSelected, hasFocus,row, col);
        }
    }
     
    private static final class WashProcessRenderer extends DefaultTableCellRenderer{
        public WashProcessRenderer(){
        }
        @Override
        public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row, int col) {
            if (value!=null) {
                // The value is the wash-process ID from getValueAt, which may be the product's
                // process when the plant has none.
                long val=(Long)value;
                String desc=getWashProcessDescriptionForID(val);
                return super.getTableCellRendererComponent
                    (table, desc,isSelected, hasFocus, row, col);
            }
            return super.getTableCellRendererComponent
                (table, null, isSelected, hasFocus,row, col);
        }
    }
    
    /**
     * A one-column model over the three suppress selections that shows their descriptions.
     */
    public static final class SuppressOnPackingReportsTypeComboBoxModel extends ABSPOTableModel {   
        public int getColumnCount(){
            return 1;
        }
        public String getColumnName(int col) {
            return ((col==0)? res.getString("suppressPackingReportsType") : null);
        }
        public Object getValueAt(int rowIndex, int columnIndex) {
            SuppressOnPackingReportsTypeSelection obj=(SuppressOnPackingReportsTypeSelection)getObjectAt(rowIndex);
            if (obj==null) { return null; }
            if (columnIndex==0) { return obj.getDescription(); }
            return null;
        }        
    }
    
     private static final class SuppressOnPackingReportsRenderer extends DefaultTableCellRenderer{
            
            public SuppressOnPackingReportsRenderer(){
            }
            
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
                if (value!=null) {
                    // The stored 0 to 2 code is turned into text, and unknown codes show the
                    // inherit text.
                    int type = (Integer)value;
                    return super.getTableCellRendererComponent
                        (table, getSuppressOnPackingRptTypeDescription(type),
                         isSelected, hasFocus, row, col);
                }
                return super.getTableCellRendererComponent
                    (table, null, isSelected, hasFocus,row, col);
            }
        }
     
     /**
      * Shows the product's packing family from packingFamilyList. A known active family gets the
      * alternating row colour, tableAlternateColor on even rows and white on odd ones, while an
      * inactive family or unknown ID turns the cell orange. setBackground on a
      * DefaultTableCellRenderer also becomes its unselected background, so the colour carries over
      * to later null cells this renderer draws.
      */
     private static final class ProductPackingFamilyRenderer extends DefaultTableCellRenderer{
         
         public ProductPackingFamilyRenderer(){
         }
         
         @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
                if (value!=null) {
                    long val=(Long)value;
                    String desc;
                    PackingFamily ws=getPackingFamilyFromID(val);
                    desc=getDescForPackingFamily(ws);
                    if(ws!=null && ws.isActive()){
                        if (row % 2 == 0) {
                        super.setBackground(ABSStyleProperties.tableAlternateColor);
                     } else {
                        super.setBackground(Color.WHITE);
                     }
                    }else{
                        super.setBackground(Color.ORANGE);
                    }
                    return super.getTableCellRendererComponent(table,desc,isSelected,hasFocus,row, col);
                }
                return super.getTableCellRendererComponent(table,null,isSelected,hasFocus,row, col);
            }
     }
     
     /**
      * Looks the ID up only in activePackingFamilyList. A family missing from that list shows "?"
      * on orange, while a found family shows its "code | description" text on the alternating row
      * colour.
      */
     private static final class PackingFamilyRenderer extends DefaultTableCellRenderer{
         
         public PackingFamilyRenderer(){
         }
         
         @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
                if (value!=null) {
                    long val=(Long)value;
                    String desc="?";
                    PackingFamily ws=getActivePackingFamilyFromID(val);
                    if(ws!=null){
                        desc=getDescForPackingFamily(ws);
                        if (row % 2 == 0) {
                        super.setBackground(ABSStyleProperties.tableAlternateColor);
                     } else {
                        super.setBackground(Color.WHITE);
                     }
                    }else{
                        super.setBackground(Color.ORANGE);
                    }
                    return super.getTableCellRendererComponent(table,desc,isSelected,hasFocus,row, col);
                }
                return super.getTableCellRendererComponent(table,null,isSelected,hasFocus,row, col);
            }
     }
     
     /**
      * Returns null when packingFamilyList is unloaded, empty or has no family equal to one built
      * from the ID.
      */
     private static PackingFamily getPackingFamilyFromID(long id){
            if(packingFamilyList!=null && !packingFamilyList.isEmpty()){
                int ind=packingFamilyList.indexOf(new PackingFamily(id));
                if(ind>-1){
                    return packingFamilyList.get(ind);
                }
            }
            return null;
        }
     /**
      * Returns null under the same conditions, but searches activePackingFamilyList.
      */
     private static PackingFamily getActivePackingFamilyFromID(long id){
            if(activePackingFamilyList!=null && !activePackingFamilyList.isEmpty()){
                int ind=activePackingFamilyList.indexOf(new PackingFamily(id));
                if(ind>-1){
                    return activePackingFamilyList.get(ind);
                }
            }
            return null;
        }
     
     
      /**
       * Uses the same "code | description" format as the wash-process text, with an empty
       * description when none is found.
       */
      private static String getDescForPackingFamily(PackingFamily packingFamily){
       if(packingFamily==null) return null;
        DescriptionObject desc=packingFamily.getDescription(ABSSettings.getCurrentLanguage());
        String description = (desc!=null)?((desc.getDescription()!=null)?desc.getDescription() : ""):"";
       return packingFamily.getCode() + " | " + description;
     }
     /**
      * A one-column model over the three packing-product-type selections that shows their
      * descriptions.
      */
     public static final class PlantSettingsPackingProductTypeComboBoxModel extends ABSPOTableModel {
        
        public int getColumnCount(){
            return 1;
        }
            
        public String getColumnName(int col) {
            return ((col==0)? res.getString("ProductGroupTypeColumnName") : null);
        }
            
        public Object getValueAt(int rowIndex, int columnIndex) {
            PackingProductTypeSelection obj=(PackingProductTypeSelection)getObjectAt(rowIndex);
            if (obj==null) { return null; }
            if (columnIndex==0) { return obj.getDescription(); }
            return null;
        }        
    }
    
    /**
     * Clears every shared choice list for all instances, not just this one. Renderers then show
     * blanks, or "?" for plant packing families, until the lists are loaded again, and
     * getSpecificStockroomList can once more set its list.
     */
    public void deleteStaticLists(){
        PlantProductSettingsTableModel.washProcessList=null;
        PlantProductSettingsTableModel.treatmentCheckList=null;   
        PlantProductSettingsTableModel.specificStockroomList=null;
        PlantProductSettingsTableModel.codeTapePlacementList=null;
        PlantProductSettingsTableModel.activePackingFamilyList=null;
        PlantProductSettingsTableModel.packingFamilyList=null;
    }
    
    /**
     * Must be called with the plant in view before the theoretical-weight column can become
     * editable.
     */
    public void setSelectedPlantCode(String selectedPlantCode) {
           this.selectedPlantCode = selectedPlantCode;
    }

}
