/*
 * Feeds a read-only Swing table of delivery routes, one Route per row, with 48 fixed column
 * indexes shared by getValueAt, getColumnName, getColumnClass, getColumnProperty and
 * isColumnSuposeToShow. The constructor asks the application server once for module and setting
 * flags and loads the list of days. These cached values decide which columns show and which header
 * column 35 gets. They also decide whether the depot, driver, truck, district and route manager
 * columns read from the route or from its main route. Cells are computed from the row's Route on
 * each call, and no edit is written back.
 */
package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Day;
import obvatia.bl.delivery.Route;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

public class RouteTableModel extends ABSPOTableModel {

    /**
     * Texts for the headers and for the sort order cells come from this bundle.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("Route_Res");
    /**
     * Days loaded in the constructor and used by findDay to turn a day number into a localized
     * description; it stays null if loading failed.
     */
    List<Day> days;
    /**
     * This and the following flags are read once in the constructor, so a module or setting
     * changed later is not seen by an existing model.
     */
    private boolean useSystemSorting;
    private boolean useCOMMISION;
    private boolean settlementActive;
    private boolean hasWashroom;
    private boolean hasPrintTransportLabelsInAdv;
    private boolean hasROUTESORTING;
    private boolean hasCREDITFLOW;
    /**
     * When set, shared columns come from the main route through getRouteOrMainRoute, and columns
     * 44 and 45 are shown.
     */
    private boolean combinedRouteLogistics;
    private boolean hasUNFCUSTOM;

    /**
     * Reads all flags and the day list before the table asks for any cell. A failure while loading
     * days goes to ExceptionHandler, and the remaining flags are still read.
     */
    public RouteTableModel(DTODialogInfo dialogInfo) {
        useSystemSorting = ProxyAppServer.getInstance().hasModule(ABSModules.SORTINGSYSTEM);
        hasPrintTransportLabelsInAdv = ProxyAppServer.getInstance().hasModule(ABSModules.PRINTTRANSPORTLABELSINADV);
        try {
            // Fetches the Day rows through the customer manager for this dialog.
            days = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(null, Day.class);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        useCOMMISION = ProxyAppServer.getInstance().hasModule(ABSModules.COMMISSION);
        settlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
        hasWashroom = ProxyAppServer.getInstance().hasModule(ABSModules.WASHROOM);
        hasROUTESORTING = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTESORTING);
        hasCREDITFLOW = ProxyAppServer.getInstance().hasModule(ABSModules.CREDITFLOW);
        combinedRouteLogistics = ProxyAppServer.getInstance().hasModule(ABSModules.COMBINEDROUTELOGISTICS);
        hasUNFCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);
    }

    /**
     * Scans the cached days in order for the first one whose number equals daynr and returns its
     * code description in the current language. Returns "??" when that day exists but the code
     * lookup or its description throws NullPointerException, for example when the day has no code
     * for the current language. Returns an empty string when no day has that number.
     */
    private String findDay(int daynr) {
        for (Iterator<Day> it = days.iterator(); it.hasNext();) {
            Day day = it.next();
            if (day.getDayNumber() == daynr) {
                try {
                    return day.getCode(ABSSettings.getCurrentLanguage()).getDescription();
                } catch (NullPointerException npe) {
                    return "??";
                }
            }
        }
        return "";
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Every row is cast to Route, so the model must only hold Route objects.
        Route r = (Route) getObjectAt(row);
        switch (col) {
            case 0:
                // The driving day is shown by its localized description rather than by its number.
                return findDay(r.getDrivingDay().getDayNumber());
            case 1:
                return r.getRouteNumber();
            case 2:
                return r.getDescription();
            case 3:
                return r.getStartTime();
            case 4:
                return r.getEndTime();

            case 5:
                // Columns 5 to 8 go through helpers that may swap in the main route.
                return getDepotCode(r);
            case 6:
                return getDepotDescription(r);
            case 7:
                return getDriverName(r);
            case 8:
                return getTruckDescription(r);
            case 9:
                return r.getCodeOnLabel();
            case 10:
                // A route without a packing day gives an empty cell.
                if (r.getPackingDay() == null) {
                    return null;
                }
                return r.getPackingDay().getDescription();
            case 11:
                return r.getPackingDeadLine();
            case 12:
                return r.getLoadingDock();
            case 13:
                // The stored user id is resolved to a name through the application server on every
                // call.
                return ProxyAppServer.getInstance().getSysUserName(r.getSystemUserID());
            case 14:
                return r.getTimestamp();
            case 15:
                // Columns 15, 18, 20, 21 and 22 hold a numeric sort order, which getSortOrder
                // shows as text.
                return getSortOrder(r.getPutUpReportPerCustomer());
            case 16:
                return r.isPutUpReportPerRoute();
            case 17:
                return r.isPutUpReportPerDepot();
            case 18:
                return getSortOrder(r.getPutUpReportPerRouteStop());
            case 19:
                return r.isPrintSoilTicket();
            case 20:
                return getSortOrder(r.getPrintOrderForm());
            case 21:
                return getSortOrder(r.getBundleTagsFlatw());
            case 22:
                return getSortOrder(r.getBundleTagsGarm());
            case 23:
                return r.isActive();
            case 24:
                // A missing delivery scheme shows an empty code here but a null description in
                // column 25.
                return r.getDeliveryScheme() == null ? "" : r.getDeliveryScheme().getCode();
            case 25:
                return r.getDeliveryScheme() == null ? null : r.getDeliveryScheme().getDescription();
            case 26:
                // District code and description go through getRouteOrMainRoute, so with combined
                // route logistics they follow the main route.
                return getDistrictCode(r);
            case 27:
                return getDistrictDescription(r);
            case 28:
                // This reads the route's own district plant, not the main route's, and assumes it
                // is non-null, as column 26 does. Without an employee the cell is empty.
                return r.getDistrictPlant().getEmployee() == null ? null : Long.valueOf(r.getDistrictPlant().getEmployee().getEmployeeNumber());
            case 29:
                return r.getDistrictPlant().getEmployee() == null ? "" : r.getDistrictPlant().getEmployee().getName();
            case 30:
                // Route manager and driver number also follow the main route when combined route
                // logistics is on; without an employee, numbers are null and the manager name is
                // an empty string.
                return getRouteManagerNumber(r);
            case 31:
                return getRouteManagerName(r);
            case 32:
                return getDriverNumber(r);
            case 33:
                // Without a sort batch definition the cell is an empty string; column 46 does the
                // same for the batch number.
                return r.getSortBatchDefinition() == null ? "" : r.getSortBatchDefinition().getDescription();
            case 34:
                // The commission flag comes from the main route whenever one is linked, whatever
                // the combined route logistics flag says.
                return isCommisionPayable(r);
            case 35:
                // The header for this column depends on the credit flow module; see getColumnName.
                return r.isSpareRoute();
            case 36:
                return r.isSplitPerPackingDept();

            case 37:
                return r.isPrintPickListRSC();
            case 38:
                return r.isPrintMoutingOrders();
            case 39:
                return r.isPrintDismountingOrders();
            case 40:
                return r.isPrintSalesNotes();
            case 41:
                return r.isPrintTransportLabels();
            case 42:
                return r.getRouteCode();

            case 43:
                return r.isAutoSettle();
            case 44:
                return r.isMainRoute();
            case 45:
                // True only when extra info exists and names a main route, that is, when this
                // route points to another route as its main route.
                return r.getRouteExtraInfo() != null && r.getRouteExtraInfo().getMainRoute() != null;
            case 46:
                return r.getSortBatchDefinition() != null ? r.getSortBatchDefinition().getBatchNumber() : "";
            case 47:
                // Missing extra info counts as no automatic finalization.
                return r.getRouteExtraInfo() != null && r.getRouteExtraInfo().isAutomaticFinalization();
            default:
                // Indexes outside 0 to 47 give an empty cell.
                return null;
        }
    }

    /**
     * Returns the driver commission flag of the main route when the route's extra info links one,
     * and otherwise the route's own flag. Unlike getRouteOrMainRoute, it does not look at
     * combinedRouteLogistics.
     */
    private Boolean isCommisionPayable(Route route) {
        Route mainRoute = route.getRouteExtraInfo() != null && route.getRouteExtraInfo().getMainRoute() != null ? route.getRouteExtraInfo().getMainRoute() : null;
        if (mainRoute != null) {
            return mainRoute.isCommisionPayableDriver();
        } else {
            return route.isCommisionPayableDriver();
        }
    }

    /**
     * This and the following helpers first resolve the route with getRouteOrMainRoute and then
     * read one field. Most of them return null or an empty string when the referenced object is
     * missing.
     */
    private Long getDriverNumber(Route r) {
        r = getRouteOrMainRoute(r);
        return r.getDriver() == null ? null : Long.valueOf(r.getDriver().getEmployeeNumber());
    }

    private String getRouteManagerName(Route r) {
        r = getRouteOrMainRoute(r);
        return r.getRouteManager() == null ? "" : r.getRouteManager().getName();
    }

    private Long getRouteManagerNumber(Route r) {
        r = getRouteOrMainRoute(r);
        return r.getRouteManager() == null ? null : Long.valueOf(r.getRouteManager().getEmployeeNumber());
    }

    private String getDistrictDescription(Route r) {
        r = getRouteOrMainRoute(r);
        return r.getDistrictPlant() != null ? r.getDistrictPlant().getDescription() : null;
    }

    private String getDistrictCode(Route r) {
        r = getRouteOrMainRoute(r);
        return r.getDistrictPlant().getCode();
    }

    private String getTruckDescription(Route r) {
        r = getRouteOrMainRoute(r);
        return r.getTruck() == null ? null : r.getTruck().getDescription();
    }

    private String getDriverName(Route r) {
        r = getRouteOrMainRoute(r);
        return r.getDriver() == null ? null : r.getDriver().getName();
    }

    private String getDepotDescription(Route r) {
        r = getRouteOrMainRoute(r);
        return r.getDepot() == null ? null : r.getDepot().getDescription();
    }

    private String getDepotCode(Route route) {
        route = getRouteOrMainRoute(route);
        return route.getDepot() == null ? null : route.getDepot().getCode();
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must stay in step with the case indexes in getValueAt, getColumnName and getColumnClass,
        // which run from 0 to 47.
        return 48;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblDay");
            case 1:
                return res.getString("lblCode");
            case 2:
                return res.getString("lblDescription");
            case 3:
                return res.getString("lblStart_Time");
            case 4:
                return res.getString("lblEnd_Time");

            case 5:
                return res.getString("lblDepot_Code");
            case 6:
                return res.getString("lblDepot_Description");
            case 7:
                return res.getString("lblDriver");
            case 8:
                return res.getString("lblTruck");
            case 9:
                return res.getString("lblCodeOnLabel");
            case 10:
                return res.getString("lblPackingDay");
            case 11:
                return res.getString("lblPackingDeadline");
            case 12:
                return res.getString("lblLoadingdock");
            case 13:
                return res.getString("lblSystem_User");
            case 14:
                return res.getString("lblTimestamp");
            case 15:
                return res.getString("lblPutUpReportsPerCustomer");
            case 16:
                return res.getString("lblPutUpReportsPerRoute");
            case 17:
                return res.getString("lblPutUpReportsPerDepot");
            case 18:
                return res.getString("lblPutUpReportsPerRouteStop");
            case 19:
                return res.getString("lblPrintSoilTicket");
            case 20:
                return res.getString("cbPrintOrderForm");
            case 21:
                return res.getString("cbBundleTagsForNonGarments");
            case 22:
                return res.getString("cbBundleTagsForGarments");
            case 23:
                return res.getString("lblActive");
            case 24:
                return res.getString("Delivery_Scheme_Code1");
            case 25:
                return res.getString("Delivery_Scheme1");
            case 26:
                return res.getString("District_Code");
            case 27:
                return res.getString("District_Desc");
            case 28:
                return res.getString("DistrictPlant_DistrictsManagerNumber");
            case 29:
                return res.getString("DistrictPlant_DistrictsManagerName");
            case 30:
                return res.getString("AccountManager_EmployeeNumber");
            case 31:
                return res.getString("AccountManager_EmployeeName");
            case 32:
                return res.getString("lblDriverNumber");
            case 33:
                return res.getString("lblSortBatch");
            case 34:
                return res.getString("lblCommisionPayable");
            case 35:
                // With the credit flow module, the same spare route flag is labelled as a house
                // route.
                return res.getString(hasCREDITFLOW? "lblHouseRoute" : "lblSpareRoute");
            case 36:
                return res.getString("cbSplitPerPackingDept");
            case 37:
                return res.getString("cbPrintTruckLoadList");
            case 38:
                return res.getString("cbPrintMountingOrders");
            case 39:
                return res.getString("cbPrintDismountOrders");
            case 40:
                return res.getString("cbPrintSalesNotes");
            case 41:
                return res.getString("cbPrintTransportLabels");
            case 42:
                return res.getString("colRouteCode");
            case 43:
                return res.getString("lblAutoSettleRoute");
            case 44:
                return res.getString("colMainRoute");
            case 45:
                return res.getString("colVirtualRoute");
            case 46:
                return res.getString("colSortBatchNr");
            case 47:
                return res.getString("colAutomaticFinalization");
            default:
                return "";
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Times, the timestamp, numbers and flags get their own classes so the table can pick
        // matching renderers. Every other column is String, including the sort order text columns.
        switch (col) {
            case 3:
            case 4:
            case 11:
                return Time.class;
            case 14:
                return Timestamp.class;
            case 1:
            case 28:
            case 30:
            case 32:
            case 46:
                return Integer.class;
            case 16:
            case 17:
            case 19:
            case 23:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 43:
            case 44:
            case 45:
            case 47:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        // Returns a property name for columns backed by a stored field. Computed columns such as
        // 13, 14, 34, 37 to 40 and 42 return null, and so do 44 and 45 through the default branch.
        switch (col) {
            case 0:
                return "DRIVINGDAY";
            case 1:
                return "ROUTENUMBER";
            case 2:
                return "DESCRIPTION";
            case 3:
                return "SCHEDULEDSTARTTIME";
            case 4:
                return "SCHEDULEDENDTIME";
            case 5:
                return "DEPOT.code";
            case 6:
                return "DEPOT.description";
            case 7:
                return "DRIVER";
            case 8:
                return "TRUCK";
            case 9:
                return "CODEONLABEL";
            case 10:
                return "PACKINGDAY";
            case 11:
                return "PACKINGDEADLINE";
            case 12:
                return "LOADINGDOCK";
            case 13:
                return null;
            case 14:
                return null;
            case 15:
                return "PUTUPREPORTPERCUSTOMER";
            case 16:
                return "PUTUPREPORTPERROUTE";
            case 17:
                return "PUTUPREPORTPERDEPOT";
            case 18:
                return "PUTUPREPORTROUTESTOP";
            case 19:
                return "PRINTSOILTICKET";
            case 20:
                return "PRINTORDERFORM";
            case 21:
                return "BUNDLETAGSFLATW";
            case 22:
                return "BUNDLETAGSGARM";
            case 23:
                return "ACTIVE";
            case 24:
                return "DELIVERYSCHEMECODE";
            case 25:
                return "DELIVERYSCHEMEDESCRIPTION";
            case 26:
                return "DISTRICTCODE";
            case 27:
                return "DISTRICTDESCRIPTION";
            case 28:
                return "ACCOUNTMANAGERNUMBER";
            case 29:
                return "ACCOUNTMANAGERNAME";
            case 30:
                return "ROUTEMANAGER_NUMBER";
            case 31:
                return "ROUTEMANAGER_NAME";
            case 32:
                return "EMPLOYEENUMBER";
            case 33:
                return "SORTBATCHDEFINITION";
            case 34:
                return null;
            case 35:
                return "SPAREROUTE";

            case 36:
                return "SPLITPERPACKINGDEPT";
            case 37:
                return null;
            case 38:
                return null;
            case 39:
                return null;
            case 40:
                return null;
            case 41:
                return "PRINTTRANSPORTLABELS";

            case 42:
                return null;

            case 43:
                return "AUTOSETTLE";

            case 46:
                return "sortbatchnr";
            case 47:
                return "AUTOMATIC_FINALIZATION";
            default:
                return null;
        }
    }

    @Override
    public boolean isColumnSuposeToShow(int column) {
        // Hides columns whose feature is off, using the flags cached by the constructor. For
        // example, without the sorting system module, columns 33 and 46 are hidden. Any column not
        // listed here is always shown.
        if (column == 33 || column == 46) {
            return useSystemSorting;
        }
        if (column == 34) {
            return useCOMMISION;
        }
        if (column == 35 || column == 43) {
            return settlementActive;
        }
        if (column == 37 || column == 38 || column == 39 || column == 40) {
            return hasWashroom;
        }
        if (column == 41) {
            return hasPrintTransportLabelsInAdv;
        }
        if (column == 42) {
            return hasROUTESORTING;
        }
        if (column == 44 || column == 45) {
            return combinedRouteLogistics;
        }
        if (column == 47) {
            return hasUNFCUSTOM;
        }

        return true;
    }

    private Route getRouteOrMainRoute(Route r) {
        // A route defers to its main route only when combined route logistics is on; otherwise the
        // row's own route is used.
        if (!combinedRouteLogistics) {
            return r;
        }
        // The main route is taken only when both the extra info and its main route exist;
        // otherwise the route itself is returned.
        Route mainRoute = r.getRouteExtraInfo() != null && r.getRouteExtraInfo().getMainRoute() != null ? r.getRouteExtraInfo().getMainRoute() : null;
        if (mainRoute != null) {
            return mainRoute;
        } else {
            return r;
        }
    }

    /**
     * Maps 1 to the normal text and 2 to the reversed text; any other value, such as 0 or 3, gives
     * an empty string.
     */
    protected String getSortOrder(int number) {
        if (number == 1) {
            return res.getString("rbNormal");
        } else if (number == 2) {
            return res.getString("rbReversed");
        }

        return "";
    }
}
