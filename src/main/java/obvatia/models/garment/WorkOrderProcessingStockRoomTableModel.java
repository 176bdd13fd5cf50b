/*
 * Backs a grid in which each row is a WearerInventory whose work order needs a processing
 * stockroom, showing product, size, wearer and inventory figures next to the first line of that
 * work order. Choosing a stockroom in column 5 stores it on the work order and recalculates the
 * line's available quantity. Depending on modules and the WORKORDERRESERVATION setting, it also
 * refreshes the expected date and out-of-service data. Static helpers load selectable stockrooms
 * into a class-wide list that StockroomRenderer searches by ID, so that list must be loaded before
 * IDs render as text.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.OOSRestriction;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockroomOOSActions;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.garment.GenerateWorkOrderForm;
import obvatia.forms.garment.WorkOrderProcessingStockRoomForm;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSTable;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class WorkOrderProcessingStockRoomTableModel extends ABSPOTableModel {
    
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
    
    /**
     * Class-wide cache of the last list loaded by getStockroomList, shared by every instance and
     * by getStockroomFromID. Each load replaces it, and it is null until the first load.
     */
    private static ArrayList stockroomList;
    
    private boolean hasEXTENDEDCUSTOMERSERVICE;
    
    /**
     * Raw value of WORKORDERRESERVATION. Only 1 enables the expected-date recalculation in
     * setValueAt.
     */
    private int ssWorkOrderReservation;
    
    /**
     * Set through setParentDialog. setValueAt casts it to WorkOrderProcessingStockRoomForm, so
     * only that form type may be passed when the date recalculation can run.
     */
    private ABSSelectionDialog parentDialog;
    
    /**
     * Supplies the stockroom level labels shown in column 12.
     */
    private transient ABSResourceBundle resStockRoom = ABSResourceBundle.getBundle("StockRoom_Res");
    
    private boolean hasPSPOOS;
    
    private boolean hasCentralStock;
    
    private DTODialogInfo dialogInfo;
    
    public WorkOrderProcessingStockRoomTableModel(DTODialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
        // Module flags and the setting are fetched once here, so later changes on the server do
        // not reach an existing model.
        hasEXTENDEDCUSTOMERSERVICE = ProxyAppServer.getInstance().hasModule(ABSModules.EXTENDEDCUSTOMERSERVICE);
        hasCentralStock = ProxyAppServer.getInstance().hasModule(ABSModules.CENTRALSTOCK);
        hasPSPOOS = ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);
        ssWorkOrderReservation = ProxyAppServer.getInstance().getIntegerSettingValue("WORKORDERRESERVATION");
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        Object value;
        WearerInventory wi = (WearerInventory) getObjectAt(row);
        WorkOrderLine wol;
        
        // Expects the work order to have at least one line. Every line-based column reads only the
        // first line.
        wol = wi.getWorkOrder().getAllWorkOrderLines().get(0);
        
        switch (col) {
            case 0: 
                value = wi.getProduct().getCode();
                break;
            case 1: 
                value = wi.getProduct().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 2: 
                value = wi.getSizeDefinition().getCode();
                break;
            case 3: 
                value = wi.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 4: 
                value = wol.getQuantityOrdered();
                break;
            case 5: 
                // Yields the stockroom ID, or -1 when none is set. StockroomRenderer casts this
                // back to a Long and looks it up in the cached list.
                value = wi.getWorkOrder().getProcessingStockRoom()!=null ? Long.valueOf( wi.getWorkOrder().getProcessingStockRoom().getID() ).longValue() : -1L;
                break;
            case 6: 
                // False when no stockroom is set, because the && short-circuits before
                // isFixedStockroom is called.
                value = wi.getWorkOrder().getProcessingStockRoom()!=null && Boolean.valueOf( wi.getWorkOrder().getProcessingStockRoom().isFixedStockroom() ); 
                break;
            case 7: 
                value = wol.getQuantityPicked();
                break;
            case 8: 
                value = wi.getWorkOrder().isExpressOrder();
                break;
            case 9: 
                value = wi.getWearerEmployment().getWearer().getWearerNumber();
                break;
            case 10: 
                value = wi.getWearerEmployment().getWearer().getFullName();
                break;
            case 11: 
                value = wi.getWearerEmployment().getSequenceNumber();
                break;
            case 12: 
                // The key is built from the level number. For example, level 2 reads
                // "defaultstockroomlevel2" from the StockRoom_Res bundle.
                value = wi.getWorkOrder().getProcessingStockRoom()!=null ? resStockRoom.getString( "defaultstockroomlevel" + wi.getWorkOrder().getProcessingStockRoom().getStockroomDefinedAtLevel() ) : "";
                break;
            case 13:
                value = wi.getWorkOrder().getProcessingStockRoom()!=null ? wi.getWorkOrder().getProcessingStockRoom().getCode() + " | " + wi.getWorkOrder().getProcessingStockRoom().getName() : "";
                break;
            case 14: 
                value = wi.getMaxFreeOfCharge();
                break;
            case 15: 
                value = wi.getFreeOfChargeQty();
                break;
            case 16: 
                value = wi.getMaxInventory();
                break;
            case 17: 
                value = wi.getCircInventory();
                break;
            case 18: 
                value = wi.getChangesPerWeek();
                break;
            case 19: 
                value = wol.getInstructions();
                break;
            case 20: 
                value = wol.getExpectedDate();
                break;
            case 21:
                value = wol.isOutOfServiceProduct();
                break;
            case 22:
                // Only out-of-service lines with a stockroom get a restriction text, and it is
                // fetched from the server on each read. All other rows show an empty string.
                value = wol.isOutOfServiceProduct() && wi.getWorkOrder().getProcessingStockRoom() != null ? getOOSRestrictionDescription( wi.getWorkOrder().getProcessingStockRoom().getID() ) : "";
                break;
            default: 
                value = null;
                break;
        }
        return value;
    }
    
    protected String getOOSRestrictionDescription(long id) {
       // Looks up the restriction tied to OOS action ID 4 of the stockroom and yields null when
       // there is none.
       OOSRestriction oosRestriction = getStockRoomOOSRestriction(id, 4L ); 
       return oosRestriction != null ? oosRestriction.getDescription() : null;
    }
    
    /**
     * Asks the server for all OOS actions of the stockroom and returns the restriction of the
     * first one whose action ID matches. Returns null when nothing matches or the call fails, with
     * the failure passed to ExceptionHandler.
     */
    public OOSRestriction getStockRoomOOSRestriction(long stockroomID, long oosActionID) {
        OOSRestriction oosRestriction = null;
        try {
            List <StockroomOOSActions> list = ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).getAllStockroomOOSActions(stockroomID);
            for( StockroomOOSActions sooa: list ) {
                if( sooa.getOOSAction().getID() == oosActionID ) {
                    oosRestriction = sooa.getOOSRestriction();
                    break;
                }
            }
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return oosRestriction;
    }
    
    @Override
    public void setValueAt(Object value, int row, int col) {
        WearerInventory wi = (WearerInventory) getObjectAt(row);
        switch (col) {
            case 5: 
            {
                // Captured before the stockroom is replaced, so a new stockroom inherits the fixed
                // flag of the old one. Through the table editor this is false, since
                // isCellEditable blocks fixed rows.
                boolean fixed = wi.getWorkOrder().getProcessingStockRoom() != null && wi.getWorkOrder().getProcessingStockRoom().isFixedStockroom();
                if( value != null ) {
                    StockRoom sr = (StockRoom) value;
                    // A stockroom without a code stands for the empty choice. The work order gets
                    // a non-fixed placeholder with ID -1, matching the -1 that getValueAt shows
                    // when no stockroom is set.
                    if ( sr.getCode() == null ) {
                        wi.getWorkOrder().setProcessingStockRoom(new StockRoom(-1L));
                        wi.getWorkOrder().getProcessingStockRoom().setFixedStockroom(false);
                    } else {
                        wi.getWorkOrder().setProcessingStockRoom(sr);
                        wi.getWorkOrder().getProcessingStockRoom().setFixedStockroom(fixed);
                    }
                    if( wi.getWearerEmployment() != null && wi.getWearerEmployment().getWearer() != null ) {
                        // Recomputes the stock available to this wearer and reason against the new
                        // stockroom. The result is narrowed to int and becomes the picked quantity
                        // shown in column 7.
                        int availableStock = (int) GenerateWorkOrderForm.calculateAvailableStock(dialogInfo, wi,wi.getWearerEmployment().getWearer().getCustomer(),
                                                                                                wi.getWearerEmployment().getWearer(),
                                                                                                wi.getWorkOrder().getReasonCode(),
                                                                                                wi.getWearerEmployment().getWearerFunction());
                        wi.getWorkOrder().getAllWorkOrderLines().get(0).setQuantityPicked(availableStock);
                        
                        // The expected date is recalculated only with extended customer service or
                        // central stock, and only when the reservation setting equals 1.
                        if( ( hasEXTENDEDCUSTOMERSERVICE || hasCentralStock ) && ssWorkOrderReservation == 1 ) { // calculate date
                            Date expDate = ABSDateUtils.getABSMaxDate();
                            // Stays -1 when the employment has no distribution point or that point
                            // has no department.
                            long departmentID = -1L;
                            
                            if( wi.getWearerEmployment().getDistributionPoint() != null && wi.getWearerEmployment().getDistributionPoint().getDepartment() != null ) {
                                departmentID = wi.getWearerEmployment().getDistributionPoint().getDepartment().getID();
                            }
                            // Uses the newly set stockroom, the wearer's customer, the current
                            // business unit and today's date. The result replaces the max-date
                            // default set above.
                            expDate = GenerateWorkOrderForm.calculateExpectedDeliveryDateForExtendedCustomerService( dialogInfo, wi.getWorkOrder().getProcessingStockRoom().getID(),
                                                                                                                     wi.getWearerEmployment().getWearer().getCustomer().getID(),
                                                                                                                     wi.getWearerEmployment().getWearer().getID(),
                                                                                                                     ABSSettings.getCurrentBusinessUnit().getID(),
                                                                                                                     new Date( System.currentTimeMillis() ), wi.getID(),departmentID );
                            wi.getWorkOrder().getAllWorkOrderLines().get( 0 ).setExpectedDate(expDate);
                            // When a parent dialog is set, the form redisplays the date and marks
                            // the requested date as not changed by the user.
                            if( parentDialog != null ) {
                                ( (WorkOrderProcessingStockRoomForm) parentDialog ).displayExpectedDeliveryDate( wi.getWearerEmployment().getWearer().getCustomer(),wi.getWearerEmployment().getWearer(),true);
                                ( (WorkOrderProcessingStockRoomForm) parentDialog ).setRequestedDateChangedByUser(false);
                            }
                        }
                    }

                    // Passes the selected object sr, even when it had no code and the work order
                    // received the -1 placeholder instead.
                    if( hasPSPOOS ) {                    
                        GenerateWorkOrderForm.fillOOSInfoForWOL(dialogInfo, wi, sr,wi.getWorkOrder().getAllWorkOrderLines().get( 0 ));
                    }

                }
                break;
            }
            case 8: 
                // The editor for this Boolean column supplies a Boolean, which is stored as the
                // work order's express flag.
                Boolean bol = (Boolean) value;
                (wi.getWorkOrder()).setExpressOrder(bol);
                break;
        }
        // Reached for every column, including a null value in column 5 or an unhandled column. The
        // row is repainted, written back through updateObject, and the model is marked as edited.
        super.fireTableRowsUpdated(row, row);
        updateObject(row, wi);
        isAnythingEdited = true;
    }
    
    @Override
    public boolean isCellEditable(int row, int col) {
        if (col == 8) {
            return true;
        }
        // Editable when no stockroom is assigned or the assigned one is not fixed. Every column
        // other than 5 and 8 is read-only.
        if (col == 5) { // stockroom
            WearerInventory wi = (WearerInventory) getObjectAt(row);
            /** If fixed stockroom, should not be editable. */
            return wi.getWorkOrder().getProcessingStockRoom() == null || !(wi.getWorkOrder().getProcessingStockRoom().isFixedStockroom());
        }
        return false;
    }
    
    @Override
    public int getColumnCount() {
       // Without PSPOOS, the OOS columns 21 and 22 are left off, so their value and header cases
       // go unused.
       return hasPSPOOS ? 23 : 21; 
    }
    
    @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0: 
                string = res.getString("lblProduct");
                break;
            case 1: 
                string = res.getString("lblDescription");
                break;
            case 2: 
                string = res.getString("lblSize");
                break;
            case 3: 
                string = res.getString("lblSize_Description");
                break;
            case 4: 
                string = res.getString("lblQuantity");
                break;
            case 5: 
                string = res.getString("lblStockroom");
                break;
            case 6: 
                string = res.getString("lblFixedStockRoom_Text");
                break;
            case 7: 
                string = res.getString("lblAvailableQuantity_Text");
                break;
            case 8: 
                string = res.getString("lblExpressOrder_Text");
                break;
            case 9: 
                string = res.getString("lblWearer");
                break;
            case 10: 
                string = res.getString("lblWearer_Name");
                break;
            case 11: 
                // Column 11's header is the employment label followed by "#".
                string = res.getString("lblEmployment_Text") + "#";
                break;
            case 12: 
                string = res.getString( "colStockRoomLevel" );
                break;
            case 13: 
                string = res.getString( "colDefaultStockroom" );
                break;
            case 14: 
                string = res.getString("colMaxFreeOfCharge");
                break;
            case 15: 
                string = res.getString("colFreeOfCharge");
                break;
            case 16: 
                string = res.getString("colMaxInventory");
                break;
            case 17: 
                string = res.getString("colCircInventory");
                break;
            case 18: 
                string = res.getString("colChanges/Week");
                break;
            case 19: 
                // Column 19 holds the line's instructions, shown under the label keyed lblGrade.
                string = res.getString("lblGrade");
                break;
            case 20: 
                string = res.getString("lblExpectedDeliveryDate");
                break;
            case 21:
                string = res.getString("colOOS");
                break;
            case 22:
                string = res.getString("colOOSRes");
                break;
            default: 
                string = "";
                break;
        }
        return string;
    }
    
    @Override
    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
            case 0: 
                c = String.class;
                break;
            case 1: 
                c = String.class;
                break;
            case 2: 
                c = String.class;
                break;
            case 3: 
                c = String.class;
                break;
            case 4: 
                c = Integer.class;
                break;
            case 5: 
                // Reports StockRoom, the type the stockroom editor passes to setValueAt, although
                // getValueAt returns the ID as a long.
                c = StockRoom.class;
                break;
            case 6: 
                c = Boolean.class;
                break;
            case 7: 
                c = Integer.class;
                break;
            case 8: 
                c = Boolean.class;
                break;
            case 9: 
                c = Long.class;
                break;
            case 10: 
                c = String.class;
                break;
            case 11: 
                c = Short.class;
                break;
            case 12: 
                c = String.class;
                break;
            case 13: 
                c = String.class;
                break;    
            case 14: 
                c = Integer.class;
                break;
            case 15: 
                c = Integer.class;
                break;
            case 16: 
                c = Integer.class;
                break;
            case 17: 
                c = Integer.class;
                break;
            case 18: 
                c = Integer.class;
                break;
            case 19: 
                c = String.class;
                break;
            case 20: 
                c = Date.class;
                break;
            case 21:
                c = Boolean.class;
                break;
            case 22:
                c = String.class;
                break;
            default: 
                c = String.class;
                break;
        }
        return c;
    }
    
    @Override
    public String getColumnProperty(int col) {
        // No property name is mapped for any column.
        return null;
    }
    
    /**
     *
     * @param dialogInfo
     * @return ArrayList containing StockRoom
     */
    public static ArrayList getStockroomList(DTODialogInfo dialogInfo) {
    // Loads stockrooms without the customer filter.
    return getStockroomList(dialogInfo,false,null);
    }
    
    /**
     * Queries stockrooms matching the checkServicingBU condition and adds a filter on the
     * customer's ID when calculateBUFromCustomer is true, in which case customer must be non-null.
     * On any failure the error goes to ExceptionHandler and the result is empty. In either case
     * the returned list also replaces the static cache read by the renderer.
     */
    public static ArrayList getStockroomList(DTODialogInfo dialogInfo, boolean calculateBUFromCustomer, Customer customer) {
        List lines = new ArrayList();
        List<StockRoom> stockrooms = null;
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("checkServicingBU", SelectionCriteria.EQUAL, "", SelectionCriteria.AND);
            
            if( calculateBUFromCustomer ) {
                sc.addCondition("checkServicingBUOfCustomer", SelectionCriteria.EQUAL, Long.valueOf(customer.getID()), SelectionCriteria.AND);
            }//END IF
            stockrooms = ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).genericGetAll(sc, StockRoom.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        if( stockrooms != null ) {
            lines.addAll(stockrooms);
        }
        stockroomList = (ArrayList) lines;
    return (ArrayList) lines;
    }
    
    /**
     *
     * @return JABSComboBox
     */
    public static JABSComboBox createStockroomComboBox(DTODialogInfo dialogInfo) {
        StockRoomComboModel cmbModel = new StockRoomComboModel();
        // Loading the combo's entries also refreshes the static cache, so the renderer can
        // describe every ID the combo offers.
        cmbModel.setDataArray(getStockroomList(dialogInfo));
        return new JABSComboBox(dialogInfo, cmbModel);
    }
    
    public static StockroomRenderer createStockroomRenderer(DTODialogInfo dialogInfo, IABSTableModel iabsTableModel) {
        return new StockroomRenderer(dialogInfo,iabsTableModel);
    }
    
    /**
     * This variant checks servicing against the customer's processing business units instead of
     * the current business unit.
     */
    public static StockroomRenderer createStockroomRenderer(DTODialogInfo dialogInfo, IABSTableModel iabsTableModel, boolean calculateBUFromCustomer, Customer customer) {
        return new StockroomRenderer(dialogInfo,iabsTableModel,calculateBUFromCustomer,customer);
    }
    
    /**
     * Formats a stockroom as code, " | ", name. For example, code S1 and name Main give "S1 |
     * Main". Returns null when the ID is not cached.
     */
    private static String getStockroomDescriptionForID(long id) {
        StockRoom sr = getStockroomFromID(id);
        String desc;
        if( sr != null ) {
            desc = sr.getCode() + " | " + sr.getName();
        } else {
            desc = null;
        }
    return desc;
    }
    
    /**
     * Searches the cached list linearly and returns the first entry with the ID. Returns null when
     * the cache is unset, empty or holds no match, as for the -1 "no stockroom" value unless a
     * cached stockroom has that ID.
     */
    private static StockRoom getStockroomFromID(long id) {
        StockRoom sr = null;
        if( stockroomList != null && !stockroomList.isEmpty() ) {
            for(int i = 0; i < stockroomList.size(); i++){
                StockRoom tempSr = (StockRoom) stockroomList.get(i);
                if( tempSr.getID() == id ) {
                    sr = tempSr;
                    break;
                }
            }
            
        }
    return sr;
    }
    
    /**
     * Shows a stockroom ID as its cached description. Paints the cell red when the stockroom does
     * not serve the relevant business units or the row's first work order line is out of service.
     */
    private static final class StockroomRenderer extends DefaultTableCellRenderer {
        
        
        private IABSTableModel model;
        private boolean calculateBUFromCustomer;
        private Customer customer;
        private DTODialogInfo dialogInfo;
        
        public StockroomRenderer(DTODialogInfo dialogInfo,IABSTableModel iabsTableModel) {
            this(dialogInfo,iabsTableModel,false,null);
        }
        
        public StockroomRenderer(DTODialogInfo dialogInfo,IABSTableModel iabsTableModel, boolean calculateBUFromCustomer, Customer customer) {
            super();
            this.dialogInfo = dialogInfo;
            this.model = iabsTableModel;
            this.calculateBUFromCustomer = calculateBUFromCustomer;
            this.customer = customer;
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            // The renderer component is reused for each cell, so a red background set for one cell
            // is cleared before the next is drawn.
            setBackground(null);
            if( value != null ){
                WorkOrder wo = null;
                JABSTable absTable = table instanceof JABSTable? (JABSTable)table: null;
                WorkOrderLine wol = null;
                
                // Finds the row's first work order line for the out-of-service check. Any failure
                // here, including a table that is not a JABSTable, is ignored and leaves wol null,
                // so only the servicing check applies.
                try{
                     int selectedRow = absTable.convertViewRowToModelRow( row );
                        Object selRow = model.getObjectAt(selectedRow);
                        wo = selRow instanceof WearerInventory ? ((WearerInventory) selRow).getWorkOrder() : null;
                        if( wo != null && wo.getAllWorkOrderLines() != null ) {
                            wol = wo.getAllWorkOrderLines().get(0); 
                        }
                }catch(Exception e){
                    
                }

                // The value must be the Long stockroom ID that getValueAt produces for column 5.
                long val =(Long) value;
                //stockroom display code
                String desc = WorkOrderProcessingStockRoomTableModel.getStockroomDescriptionForID(val);
                // For an ID missing from the cache, the null description is passed as the cell
                // value.
                Component c = super.getTableCellRendererComponent(table, desc, isSelected, hasFocus, row, col);
                List<Long> businessUnitIDs = new ArrayList<Long>();
                // In customer mode, every processing business unit of the customer is collected. A
                // server failure is only logged and leaves the list empty.
                if( calculateBUFromCustomer ) {
                    try {
                        ProxyAppServer.getInstance().getBillingMgr(dialogInfo).getAllProcessingBUForCustomer( customer.getID() ).stream().forEach((businessUnit) -> {
                            businessUnitIDs.add( businessUnit.getID() );
                        });
                    } catch (ServerArchipelException ex) {
                        ExceptionHandler.addToLog("An exception has occurred: " + ex.getClass() + "/" + ex.getMessage());
                    }
                } else {
                    businessUnitIDs.add( ABSSettings.getCurrentBusinessUnit().getID() );
                }//END IF
                // Starts true, so a failed server check, which is only logged, does not turn the
                // cell red.
                boolean isServicingBU = true;
                try {
                    // Each render of a non-null cell asks the server for this answer, and in
                    // customer mode also for the business units.
                    isServicingBU = ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).areBUsServicingStockroom(val, businessUnitIDs);
                } catch (ServerArchipelException ex) {
                    ExceptionHandler.addToLog("An exception has occurred: " + ex.getClass() + "/" + ex.getMessage());
                }//END TRY
                if( ! isServicingBU || ( wol != null && wol.isOutOfServiceProduct() ) ) {
                   c.setBackground( ABSStyleProperties.NEW_RED_COLOR );
                }//END IF
                return c;
            }  
            // A null value renders as an empty cell without the red check.
            return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
        }
        
    }
    
    /**
     * Must be set for a stockroom edit to update the form's displayed date. Without it, setValueAt
     * still stores the date but skips the form calls.
     */
    public void setParentDialog(ABSSelectionDialog dialog) {
        parentDialog = dialog;
    }
    
}
