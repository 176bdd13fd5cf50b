/*
 * Shows the WeighingTicketLine children of a parent object as a 20-column table of weights,
 * categories, departments, distribution and delivery points and delivery notes. The constructor
 * caches the weight decimals, the weight unit and the soil delivery note module flag from
 * ProxyAppServer. getValueAtColumn uses the decimals and the unit to round and label weights, and
 * isColumnSuposeToShow uses the module flag to hide delivery note columns 18 and 19. Headers come
 * from a resource bundle that is loaded the first time one is needed.
 */
package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.delivery.WeighingTicketLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class WeighingTicketLinesTableModel extends ABSPOChildTableModel {
    /**
     * Loaded lazily by getColumnName, so it stays null until the first header is requested.
     */
    private transient ABSResourceBundle res;
    
    /**
     * Fallback precision for weights, used when a line carries no positive decimal count of its
     * own.
     */
    private int ssNoOfDecimals;
    /**
     * Unit text shown in column 7; it is the same for every row.
     */
    private String ssWeightUnit;
    private boolean hasSoilDeliveryNote;

    public WeighingTicketLinesTableModel() {
        super();
        // Settings are read only here, so changes on the server take effect only in a new model.
        readSystemSettingsAndModules();
    }
    
    private void readSystemSettingsAndModules () {
        ssNoOfDecimals = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");
        ssWeightUnit = ProxyAppServer.getInstance().getStringSettingValue("WEIGHTUNIT");
        hasSoilDeliveryNote = ProxyAppServer.getInstance().hasModule(ABSModules.SOILTODELIVERYNOTE);
    }
    
     @Override
    public int getColumnCount() {
        return 20;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int columnIndex) {
            Object valueAt = null;
            WeighingTicketLine wtl = (WeighingTicketLine) poChild;
            // Sets the precision for columns 4 to 6: the line's own decimals when above 0,
            // otherwise ssNoOfDecimals. Example: a line with 0 decimals and a setting of 3 rounds
            // to 3, while a line with 2 uses 2.
            int weightDecimals = wtl.getWeightDecimals();
            switch(columnIndex) {
                case 0 : // weighed container
                    // A missing container or container type shows as an empty string, whereas
                    // missing distribution point numbers or packing note data give null.
                    valueAt = wtl.getContainer() != null ? wtl.getContainer().getPrimaryID() : "";
                break;                
                case 1 : // container type
                    valueAt = wtl.getContainerType() != null ? wtl.getContainerType().getDescription(ABSSettings.getCurrentLanguage()) : "";
                break;
                case 2 : // weighing category code
                    // The weighing category, and the department in columns 12 and 13, are used
                    // without a null check, so a line lacking them throws NullPointerException.
                    valueAt = wtl.getWeighingCategory().getCode();
                break;
                case 3 : // weighing category description
                    valueAt = wtl.getWeighingCategory().getDescription(ABSSettings.getCurrentLanguage());
                break;
                case 4 : // gross weight
                    valueAt = ABSNumberUtils.round(wtl.getGrossWeight(), weightDecimals > 0? weightDecimals : ssNoOfDecimals);
                break;
                case 5 : // tare weight
                    valueAt = ABSNumberUtils.round(wtl.getTareWeight(), weightDecimals > 0? weightDecimals : ssNoOfDecimals);
                break;
                case 6 : // net weight
                    // Net weight is computed from the unrounded gross and tare and rounded once,
                    // so in the last digit it can differ from the rounded column 4 minus the
                    // rounded column 5.
                    valueAt = ABSNumberUtils.round(wtl.getGrossWeight() - wtl.getTareWeight(), weightDecimals > 0? weightDecimals : ssNoOfDecimals);
                break;      
                case 7 : // unit
                    valueAt = ssWeightUnit;
                break;
                case 8 : // creation timestamp
                    valueAt = wtl.getWeighingTimestamp();
                break;
                case 9 : // creation system user
                    // The creation user comes from the parent weighing ticket, whereas column 11
                    // uses the line's own system user ID.
                    valueAt = ProxyAppServer.getInstance().getSysUserName(wtl.getWeighingTicket().getCreationSystemUserID());
                break;
                case 10 : // timestamp
                    valueAt = wtl.getTimestamp();
                break;                
                case 11 : // system user
                    valueAt = ProxyAppServer.getInstance().getSysUserName(wtl.getSystemUserID());
                break;                
                case 12 : // department no
                    valueAt = wtl.getDepartment().getNumber();
                break;
                case 13 : // department description
                    valueAt = wtl.getDepartment().getDescription();
                break;
                case 14 : // distribution point no
                    valueAt = wtl.getDistributionPoint() != null ? Long.valueOf(wtl.getDistributionPoint().getDistributionPointNumber()) : null;
                break;
                case 15 : // distribution point description
                    valueAt = wtl.getDistributionPoint() != null ? wtl.getDistributionPoint().getDescription() : "";
                break;
                case 16 : // delivery point code
                    // The delivery point is reached through the distribution point, and only the
                    // distribution point is checked for null.
                    valueAt = wtl.getDistributionPoint() != null ? wtl.getDistributionPoint().getDeliveryPoint().getCode() : "";
                break;
                case 17 : // delivery point description
                    valueAt = wtl.getDistributionPoint() != null ? wtl.getDistributionPoint().getDeliveryPoint().getDescription() : "";
                break;
                case 18 : // del note number
                    valueAt = wtl.getPackingNote() != null ? Long.valueOf(wtl.getPackingNote().getNoteNumber()) : null;
                break;
                case 19 : // del note delivery date
                    valueAt = wtl.getPackingNote() != null ? wtl.getPackingNote().getDeliveryDate() : null;
                break;
            }
            return valueAt; 
    }
    
    
    
    
     @Override
    public String getColumnName(int column) {
        // The bundle is created on the first call and reused on every later one.
        if(res==null){
            res = ABSResourceBundle.getBundle("MaintainWeighingTickets_Res");
        }
        switch (column) {
            case 0: {
                return res.getString("colWeighedContainer");
            }
            case 1: {
                return res.getString("colContainerType");
            }
            case 2: {
                return res.getString("colWeighingCategoryCode");
            }
            case 3: {
                return res.getString("colWeighingCategoryDesc");
            }
            case 4: {
                return res.getString("colGrossWeight");
            }
            case 5: {
                return res.getString("colTaraWeight");
            }
            case 6: {
                return res.getString("colNetWeight");
            }
            case 7: {
                return res.getString("colRegistrationUnit");
            }
            case 8: {
                return res.getString("colCreationTimestamp");
            }
            case 9: {
                return res.getString("colCreationSystemUser");
            }
            case 10: {
                return res.getString("colTimestamp");
            }
            case 11: {
                return res.getString("colSystemUser");
            }
            case 12: {
                return res.getString("colDepartmentNo");
            }
            case 13: {
                return res.getString("colDepartmentDesc");
            }
            case 14: {
                return res.getString("colDistribPointNo");
            }
            case 15: {
                return res.getString("colDistribPointDesc");
            }
            case 16: {
                return res.getString("colDeliveryPointCode");
            }
            case 17: {
                return res.getString("colDeliveryPointDesc");
            }
            case 18: {
                return res.getString("colDelNoteNumber");
            }
            case 19: {
                return res.getString("colDelNoteDeliveryDate");
            }
            default: {
                return "";
            }
        }
    }
    
    /**
     * Weights in columns 4 to 6 are Double, columns 8 and 10 are Timestamp, columns 12, 14, 16 and
     * 18 are Long, and column 19 is Date; every other column defaults to String.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        Class classcolumn = null;
        switch (columnIndex) {
            case 4: {
                classcolumn = Double.class;
                break;
            }
            case 5: {
                classcolumn = Double.class;
                break;
            }
            case 6: {
                classcolumn = Double.class;
                break;
            }
            case 8: {
                classcolumn = Timestamp.class;
                break;
            }
            case 10: {
                classcolumn = Timestamp.class;
                break;
            }
            case 12: {
                classcolumn = Long.class;
                break;
            }
            case 14: {
                classcolumn = Long.class;
                break;
            }
            case 16: {
                classcolumn = Long.class;
                break;
            }
            case 18: {
                classcolumn = Long.class;
                break;
            }
            case 19: {
                classcolumn = Date.class;
                break;
            }
            default: {
                classcolumn = String.class;
            }
        }
        return classcolumn;
    }
    @Override
    public boolean isColumnSuposeToShow(int columnIndex){
        // Delivery note columns 18 and 19 appear only when the soil-to-delivery-note module is
        // present; every other column is always shown.
        if (columnIndex == 18 || columnIndex == 19) {
            return hasSoilDeliveryNote;
        }
        return true;
    }        
}
