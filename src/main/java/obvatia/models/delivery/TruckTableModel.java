/*
 * Presents a list of Truck objects as a 22-column table, one truck per row taken from getObjectAt.
 * The constructor reads module licences and boolean system settings from ProxyAppServer once and
 * caches them in the flag fields. getValueAt, getColumnName, getColumnProperty and
 * isColumnSuposeToShow all consult those flags, so column 7 changes meaning and several columns
 * are shown or hidden depending on the installation. Headers come from the Truck_Res bundle, while
 * getColumnClass and getColumnProperty give each column's type and property name alongside its
 * values.
 */
package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.delivery.Truck;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class TruckTableModel extends ABSPOTableModel {

    /**
     * Holds the header texts used by getColumnName; every key looked up there comes from this
     * bundle.
     */
    protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("Truck_Res");
    /**
     * True when the route assistant module is present; together with isRecordPassiveTruckStock it
     * decides whether column 7 holds mileage or the stock room code.
     */
    protected boolean isModuleRouteAssistant = false;
    protected boolean isRecordPassiveTruckStock = false;
    /**
     * Combined with ssRecordTruckBarcode, this decides whether the barcode column 19 is shown.
     */
    protected boolean hasTruckLoadAssistant;
    protected boolean ssRecordTruckBarcode;
    /**
     * Combined with isRecordPassiveTruckStock, this decides whether the internal customer columns
     * 20 and 21 are shown.
     */
    protected boolean hasFacilityService;

    public TruckTableModel() {
        super();
        // The flags must be filled before any column method runs, because every call reads them
        // and they would otherwise still be false.
        loadSystemSettingsAndModules();
    }
    /**
     * Reads all five flags once, so later changes to modules or settings only take effect in a
     * newly created model.
     */
    private void loadSystemSettingsAndModules() {
        isModuleRouteAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTEU);
        isRecordPassiveTruckStock = ProxyAppServer.getInstance().getBooleanSettingValue("RECORDPASSIVETRUCKSTOCK");
        hasTruckLoadAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.TRUCKLOADASSISTANT);
        ssRecordTruckBarcode = ProxyAppServer.getInstance().getBooleanSettingValue("RECORDTRUCKBARCODE");
        hasFacilityService = ProxyAppServer.getInstance().hasModule(ABSModules.FACILITYSERVICE);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object objValue = null;
        // The row object is cast to Truck, so a row holding any other type throws
        // ClassCastException.
        Truck localTruck = (Truck) this.getObjectAt(rowIndex);

        switch (columnIndex) {
            case 0: {
                objValue = localTruck.getCode();
                break;
            }
            case 1: {
                objValue = localTruck.getDescription();
                break;
            }
            case 2: {
                // Optional references such as driver, stock room, location, service user and
                // internal customer give null when absent, which leaves the cell blank instead of
                // failing.
                objValue = localTruck.getDefaultDriver() == null ? null : localTruck.getDefaultDriver().getName();
                break;
            }
            case 3: {
                objValue = localTruck.getMaxWeight();
                break;
            }
            case 4: {
                objValue = localTruck.getMaxContainers();
                break;
            }
            case 5: {
                // The user ID is turned into a name through the app server on every call; the
                // result is not cached here.
                objValue = ProxyAppServer.getInstance().getSysUserName(localTruck.getSystemUserID());
                break;
            }
            case 6: {
                objValue = localTruck.getTimestamp();
                break;
            }
            case 7: {
                // Column 7 is shared. With route assistant on and passive stock off it shows
                // mileage; otherwise it shows the stock room code. Example: with both flags true
                // this cell holds the stock room code, and mileage appears in column 12, which is
                // only visible then.
                if (isModuleRouteAssistant && !isRecordPassiveTruckStock) {
                    // Mileage goes through ABSNumberUtils.round with precision 2 and is then
                    // turned into a String, so the cell holds text, matching the String class that
                    // getColumnClass gives for column 7.
                    objValue = String.valueOf(ABSNumberUtils.round(localTruck.getMileage(), 2));
                } else {
                    objValue = localTruck.getStockRoom() == null ? null : localTruck.getStockRoom().getCode();
                }
                break;
            }
            case 8: {
                objValue = localTruck.getStockRoom() == null ? null : localTruck.getStockRoom().getName();
                break;
            }
            case 9: {
                objValue = localTruck.getStockRoomLocation() == null ? null : localTruck.getStockRoomLocation().getRowCode();
                break;
            }
            case 10: {
                objValue = localTruck.getStockRoomLocation() == null ? null : localTruck.getStockRoomLocation().getLocationCode();
                break;
            }
            case 11: {
                objValue = localTruck.getStockRoomLocation() == null ? null : localTruck.getStockRoomLocation().getUniqueID();
                break;
            }
            case 12: {
                objValue = String.valueOf(ABSNumberUtils.round(localTruck.getMileage(), 2));
                break;
            }
            case 13: {
                objValue = localTruck.getLastCheckDate() == null ? null : localTruck.getLastCheckDate();
                break;
            }
            case 14: {
                objValue = localTruck.getNextServiceDueDate() == null ? null : localTruck.getNextServiceDueDate();
                break;
            }
            case 15: {
                objValue = String.valueOf(ABSNumberUtils.round(localTruck.getNextServiceDueMilage(), 2));
                break;
            }
            case 16: {
                objValue = localTruck.getServiceRemark();
                break;
            }
            case 17: {
                objValue = localTruck.getLastServiceUser() == null ? null : localTruck.getLastServiceUser().getName();
                break;
            }
            case 18: {
                objValue = localTruck.getLastServiceTimestamp() == null ? null : localTruck.getLastServiceTimestamp();
                break;
            }
            case 19: {
                objValue = localTruck.getTruckBarCode();
                break;
            }
            case 20: {
                // The customer number is boxed as a Long to match the Long class that
                // getColumnClass declares for column 20.
                objValue = localTruck.getInternalCustomer() != null ? Long.valueOf(localTruck.getInternalCustomer().getNumber()) : null;
                break;
            }
            case 21: {
                objValue = localTruck.getInternalCustomer() != null ? localTruck.getInternalCustomer().getName() : null;
                break;
            }
            // Any index outside 0 to 21 gives null.
            default:
                objValue = null;
        }
        return objValue;
    }

    /**
     * Edits are ignored; together with isCellEditable returning false, this makes the table
     * read-only.
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int colIndex) {
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex) {

        return false;
    }

    @Override
    public int getColumnCount() {
        // Must stay in step with cases 0 to 21 in getValueAt, getColumnName and getColumnClass.
        return 22;
    }

    /**
     * Columns not listed below are always shown. Example: with route assistant on and passive
     * stock off, columns 6 and 7 show, 8 to 13 are hidden, and 20 and 21 are hidden whatever the
     * facility service flag.
     */
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        boolean isSuposetoShow = true;
        if (columnIndex == 6) {//timestamp
            isSuposetoShow = isRecordPassiveTruckStock || isModuleRouteAssistant;
        } else if (columnIndex == 7) {//mileage or stock room code
            // Only the route assistant flag decides visibility here; what column 7 contains still
            // depends on the passive stock flag, as in getValueAt.
            isSuposetoShow = isModuleRouteAssistant;
        } else if (columnIndex == 8 || columnIndex == 9 || columnIndex == 10 || columnIndex == 11 || columnIndex == 12) {
            isSuposetoShow = isRecordPassiveTruckStock;//stockRoom
        } else if (columnIndex == 13) {//LastCheckDate
            isSuposetoShow = isRecordPassiveTruckStock && isModuleRouteAssistant;
        } else if (columnIndex == 19) {
            isSuposetoShow = hasTruckLoadAssistant && ssRecordTruckBarcode;
        } else if (columnIndex == 20 || columnIndex == 21) {
            isSuposetoShow = isRecordPassiveTruckStock && hasFacilityService;
        }
        return isSuposetoShow;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0: {
                return res.getString("lblCode");
            }
            case 1: {
                return res.getString("lblDescription");
            }
            case 2: {
                return res.getString("lblDefault_Driver_Name");
            }
            case 3: {
                return res.getString("lblMax_Weight");
            }
            case 4: {
                return res.getString("lblMax_Containers");
            }
            case 5: {
                return res.getString("lblSystem_User");
            }
            case 6: {
                return res.getString("Timestamp");
            }
            case 7: {
                // The header follows the same condition as the value in getValueAt, so the title
                // and the content always agree.
                if (isModuleRouteAssistant && !isRecordPassiveTruckStock) {
                    return res.getString("lblMileage");
                } else {
                    return res.getString("lblStockRoomCode");
                }
            }
            case 8: {
                return res.getString("lblStockRoomName");
            }
            case 9: {
                return res.getString("lblStockRoomLocRowCode");
            }
            case 10: {
                return res.getString("lblStockRoomLocCode");
            }
            case 11: {
                return res.getString("lblStockRoomLocUniqueID");
            }
            case 12: {
                return res.getString("lblMileage");
            }
            case 13: {
                return res.getString("lblLastCheckDate");
            }
            case 14: {
                return res.getString("lblNextServiceDueDate");
            }
            case 15: {
                return res.getString("lblNextServiceDueMilage");
            }
            case 16: {
                return res.getString("lblServiceRemark");
            }
            case 17: {
                return res.getString("lblLastServiceUser");
            }
            case 18: {
                return res.getString("lblLastServiceTimestamp");
            }
            case 19: {
                return res.getString("lblTruckBarCode");
            }
            case 20: {
                return res.getString("lblInternalCustomerNumber");
            }
            case 21: {
                return res.getString("lblInternalCustomerName");
            }
            default: {
                return "";
            }
        }
    }

    /**
     * Columns not listed default to String, including the mileage values in columns 7, 12 and 15,
     * which getValueAt returns as text.
     */
    @Override
    public Class<?> getColumnClass(int index) {
        Class classcolumn = null;
        switch (index) {
            case 3: {
                classcolumn = Integer.class;
                break;
            }
            case 4: {
                classcolumn = Integer.class;
                break;
            }
            case 6: {
                classcolumn = Timestamp.class;
                break;
            }
            case 13: {
                classcolumn = Date.class;
                break;
            }
            case 14: {
                classcolumn = Date.class;
                break;
            }
            case 18: {
                classcolumn = Timestamp.class;
                break;
            }
            case 20: {
                classcolumn = Long.class;
                break;
            }
            default: {
                classcolumn = String.class;
            }
        }
        return classcolumn;
    }

    /**
     * Only columns 0 to 4, 7, 9 and 13 have a property name; all others return null. Column 7
     * gives mileage or stockRoom under the same condition that getValueAt uses for its value.
     */
    @Override
    public String getColumnProperty(int index) {
        String colProperty = null;
        switch (index) {
            case 0: {
                colProperty = "code";
                break;
            }
            case 1: {
                colProperty = "description";
                break;
            }
            case 2: {
                colProperty = "defaultDriver";
                break;
            }
            case 3: {
                colProperty = "maxWeight";
                break;
            }
            case 4: {
                colProperty = "maxContainers";
                break;
            }
            case 7: {
                if (isModuleRouteAssistant && !isRecordPassiveTruckStock) {
                    colProperty = "mileage";
                } else {
                    colProperty = "stockRoom";
                }
                break;
            }
            case 9: {
                colProperty = "stockRoomLocation";
                break;
            }
            case 13: {
                colProperty = "lastCheckDate";
                break;
            }
            default: {
                colProperty = null;
            }
        }
        return colProperty;

    }
}
