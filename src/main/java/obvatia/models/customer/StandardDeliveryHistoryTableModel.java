/*
 * Swing table model that shows and edits standard delivery lines, one StandardDeliveryLine per
 * row, taking product, size, finishing method, ordering and counting data from the line's
 * distribution-point product list and extra columns from server modules and settings. Models are
 * kept per main-frame tab in a static map: getInstance creates one on the first lookup for a tab,
 * and setCurrentTabInstance and destroy re-key or drop them. Each time a tab model is created,
 * static feature flags and radio-button models are reloaded from ProxyAppServer, and these flags
 * decide which dynamic columns exist, show and return values. The seven Day records loaded at
 * construction index every per-day column by day number minus one, so amount columns, editability
 * checks and headers all depend on them. Loading rows through setDataArray or addObject links
 * lines of the same product list and period across seasons and, on the BDE database, recomputes
 * shift totals.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.AmountPerDay;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.CustomerDeliverySchemePerWeek;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryDay;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.bl.customer.TemporaryDeliveryStop;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.JStandardDeliveryHistory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSDynTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormatSymbols;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Rows are StandardDeliveryLine objects held by the base model. Column indexes are fixed
 * constants, not positions, and the static and dynamic ranges leave gaps between them. Each getter
 * dispatches on the constant and falls back to null, an empty name or Integer.class for indexes it
 * does not handle.
 */
public class StandardDeliveryHistoryTableModel extends ABSPOTableModel implements IABSDynTableModel {

    /**
     * Maps a Long tab key to the model for that tab, with the switchboard under key 999. It is
     * static and raw, so every tab shares it. createInstanceForNewTab creates it lazily, and
     * destroy sets it back to null after removing the last entry.
     */
    private static HashMap allInstances;
    /**
     * True when the database code reported by the application server equals the BDE customer code,
     * ignoring case. It enables the price, route, shift and next-delivery columns and the BDE data
     * loading in setDataArray, addObject and updateObject.
     */
    private static boolean hasBDE;
    /**
     * Transient, so it is not restored by deserialization; it supplies every column header and the
     * duplicate-line message in addObject.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDelivery_Res");
    /**
     * Key under which this model is stored in allInstances; destroy and setCurrentTabInstance
     * change it so it keeps matching the map key.
     */
    private int instanceID;

    /** The static column indexes */
    public static final int PRODUCT_CODE = 0;
    public static final int PRODUCT_DESC = 1;
    public static final int SIZE_CODE = 2;
    public static final int SIZE_DESC = 3;
    public static final int FM_CODE = 4;
    public static final int FM_DESC = 5;
    public static final int ORDERING_METHOD = 6;
    public static final int HOLIDAY_USAGE = 7;
    public static final int RENTAL_QTY = 8;
    public static final int DEL_SCHEME_CODE = 9;
    public static final int DEL_SCHEME_DESC = 10;
    public static final int START_DATE = 11;
    public static final int END_DATE = 12;
    public static final int TS_START_YEAR = 13;
    public static final int TS_END_YEAR = 14;
    public static final int LOCATION = 15;
    public static final int SYSUSER = 16;
    public static final int TIMESTAMP = 17;
    public static final int DEL_SCHEME = 18;
    public static final int SEASON_CODE = 19;
    /**
     * First of seven delivery-amount columns, 20 to 26, one per day number 1 to 7; column 22, for
     * example, maps to day number 22 - 20 + 1 = 3.
     */
    public static final int DELIVERY_DAY_START = 20;
    /**
     * First of seven counting columns, 27 to 33, mapped to day numbers the same way, so column 27
     * is day 1; COUNT_SEQUENCE follows directly at 34.
     */
    public static final int COUNT_DAY_START = 27;
    public static final int COUNT_SEQUENCE = 34;
    public static final int FIX_RENT_QTY = 35;
    public static final int DEP_NUMBER = 36;
    public static final int CONS_NUMBER = 37;
    public static final int SEASON_TYPE_CODE = 38;
    public static final int TS_START_WEEK = 39;
    public static final int TS_END_WEEK = 40;
    public static final int TS_START_YEAR_WEEK = 41;
    public static final int TS_END_YEAR_WEEK = 42;
    public static final int TS_RENT_YEAR_WEEK = 43;
    public static final int TS_RENT_WEEK = 44;
    public static final int ON_SITE_QTY = 45;
    public static final int QTY_FREE_OF_CHARGE = 46;
    public static final int FREE_FREQUENCY = 47;
    public static final int TS_START_DATE = 48;
    public static final int TS_END_DATE = 49;
    public static final int TS_RENT_FOR_DATE = 50;
    public static final int WEBUSER = 51;
    public static final int QTY_FIRST_DELIVERY = 52;
    
    /**
     * These phase-in, conversion and phase-out columns are read straight from the line and are
     * never editable, because isCellEditable only allows dates, scheme, planned quantity and day
     * columns.
     */
    public static final int PHASE_IN_PRODUCT_CODE = 53;
    public static final int PRODUCT_CONVERSION_STARTDATE = 54;
    public static final int PHASE_OUT_PRODUCT_CODE = 55;

    /** Dynamic Columns */
    public static final int RENT_PRICE = 152;
    /**
     * The dynamic block starts at RENT_PRICE, 152, well above the static range. Columns 152 to 155
     * hold prices, and isColumnSuposeToShow treats everything from 152 through CUSTOM_DESCRIPTION
     * as BDE-only.
     */
    public static final int WASH_PRICE = 153;
    public static final int SALES_PRICE = 154;
    public static final int WASH_COG_PRICE = 155;
    /**
     * First of seven route-number columns, 156 to 162, answered only when hasBDE; the range ends
     * just below NO_SHIFTS at 163.
     */
    public static final int ROUTE_DAY_START = 156;

    public static final int NO_SHIFTS = 163;
    public static final int TOTAL_NO_SHIFTS = 164;
    public static final int NEXT_DEL_DATE = 165;
    public static final int NEXT_DEL_WEEK = 166;
    public static final int NEXT_DEL_DAYOFWEEK = 167;
    public static final int DEL_SCHEME_FREQ = 168;
    public static final int CUSTOM_DESCRIPTION = 169;

    //For duplicate contract lines
    public static final int RENEWAL_START_DATE = 170;
    /**
     * The four renewal columns from RENEWAL_START_DATE to RENEWAL_DONE are answered, named and
     * shown only while isAllowDuplicateCPL is true.
     */
    public static final int RENEWAL_END_DATE = 171;
    public static final int RENEWAL = 172;
    public static final int RENEWAL_DONE = 173;

    //for multiple temporary delivery stops
    public static final int MULTIPLE_TEMP_STOPS = 174;

    //for columnn prodCodePerCustomer
    public static final int PLPC_SIZE_CODE = 175;

    //PWP
    public static final int DEL_QTY_PREV_YEAR = 176;
    /**
     * The planned-data columns 176 to 178 are shown only with the WEBPLANNEDDATA module. The
     * previous-year values come from the distribution-point product list and read as 0 when a line
     * has none. Only the current-year planned quantity can be edited.
     */
    public static final int PREV_YEAR = 177;
    public static final int PLANNED_DEL_QTY_CURRENT_YEAR = 178;

    /**
     * Static flags filled by loadSystemSettings. Only isDELIVERYDAYSUS has an initializer here;
     * the others default to false until the first tab model loads settings.
     */
    private static boolean hasBILLINGMETHOD6, hasWEBPLANNEDDATA, isROUTEOBLIGATED , isDELIVERYDAYSUS = false;
    /**
     * Last tab key written by getInstance(dialogInfo, boolean) or the constructor; shared by all
     * models.
     */
    private static int id;
    /**
     * Only isMultipleTempDelStopsCPL is explicitly initialized in this declaration; both flags are
     * static, so changing them changes column count and headers for every open model.
     */
    private static boolean isAllowDuplicateCPL, isMultipleTempDelStopsCPL = false;
    /**
     * Passed to every server manager lookup this model makes, for days, delivery days, line
     * reloads and BDE data.
     */
    private DTODialogInfo dialogInfo;
    /**
     * Read per instance from the MULTIPLETEMPDELSTOPSCPL setting at construction, separately from
     * the static isMultipleTempDelStopsCPL that drives the columns.
     */
    boolean multipleTemporaryDeliveryStops;
    /**
     * Remembers whether the last lookup came from the switchboard, so the one-argument getInstance
     * resolves the same key. The constructor also resets it, to true only for id 999.
     */
    private static boolean fromSwitch = false;

    /**
     * When true, the free-of-charge quantity and frequency come from the distribution-point
     * product list instead of the line. A zero frequency then switches getFreeFrequency to the
     * price-frequency options.
     */
    private static boolean isFreeOfChargeInCplPerDate = false;

    //-----------------------------------------------------------------------------
    /* create inner class for the ordering method radiobutton group model */
    public static class OrderingMethodRBGroup extends ABSRBBtnGroupModel {

        ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDelivery_Res");

        /**
         * Labels come from the resource bundle in a fixed two-option order. getColumnClass returns
         * this class for ORDERING_METHOD, and createOrderingMethodRBGroupModel builds one.
         */
        public OrderingMethodRBGroup() {
            configureABSRBBtnGroup(new String[]{res.getString("1Count_Stock"), res.getString("2Order")});
        }
    }

    /* Creates Free of Charge Fequency RadioBtn model */
    private static ABSRBBtnGroupModel rbFreeOfChargeFreq;

    /**
     * Both option models stay null until createFreeOfChargeFreqencyRBGroup runs, which
     * loadSystemSettings does for every new tab model. getFreeFrequency needs them to be set.
     */
    private static ABSRBBtnGroupModel rbPriceFrequencyNumber;

    /**
     * Rebuilds both static option models; the price-frequency model comes from
     * GenericRentPriceTableModel.
     */
    public static void createFreeOfChargeFreqencyRBGroup() {
        rbFreeOfChargeFreq = new JStandardDeliveryHistory.FreeOfChargeFreqencyRBGroup();
        rbPriceFrequencyNumber = GenericRentPriceTableModel.createRBPriceFrequencyNumber();
    }

    /**
     * Picks the label source. If invFreq is 0 with the per-date setting on, or invFreqType is 40,
     * it uses the price-frequency option for invFreqType; otherwise it uses the free-of-charge
     * option for invFreq. For example, invFreq 3 with invFreqType 10 gives the free-of-charge
     * label for 3 whatever the setting.
     */
    public String getFreeFrequency(int invFreq, int invFreqType) {
        return ((invFreq == 0 && isFreeOfChargeInCplPerDate) || invFreqType == 40) ? rbPriceFrequencyNumber.getOptionText(invFreqType) : rbFreeOfChargeFreq.getOptionText(invFreq);
    }

    /**
     * Records the switchboard choice in the static id and fromSwitch, then delegates. The key is
     * recomputed by getCurrentTabId: 999 for the switchboard, otherwise the selected tab number,
     * with -1 turned into 0.
     */
    public static StandardDeliveryHistoryTableModel getInstance(DTODialogInfo dialogInfo, boolean fromSwitchBoard) {
        if (fromSwitchBoard) {
            id = 999;
            fromSwitch = true;
        } else {
            id = MainFrame.getInstance().getSelectedTabNumber();
            fromSwitch = false;
        }
        return getInstance(dialogInfo);
    }

    /**
     * Refreshes every static flag from the server. Only the database-code read is wrapped in a
     * catch; a failure there is reported, leaves hasBDE as it was and lets the remaining reads
     * run. Because the flags are static, loading for one tab changes column layout and behaviour
     * for every open model.
     */
    private static void loadSystemSettings() {
        //0. Read which system we are launching
        try {            
            hasBDE = (CustomerCode.BDE.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode()));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

        // BILLINGMETHOD6 makes isCellEditable lock every cell of lines whose customer product list
        // uses billing method 6. WEBPLANNEDDATA shows the planned-data columns. ROUTEOBLIGATED
        // makes a delivery-day cell editable only when a route stop is active today.
        // ALLOWDUPLICATECPL adds four renewal columns and turns off the overlap check in
        // addObject.
        hasBILLINGMETHOD6 = ProxyAppServer.getInstance().hasModule(ABSModules.BILLINGMETHOD6);
        hasWEBPLANNEDDATA = ProxyAppServer.getInstance().hasModule(ABSModules.WEBPLANNEDDATA);

         //Get Route Obligated from custom setting
        isROUTEOBLIGATED = ProxyAppServer.getInstance().getBooleanSettingValue("ROUTEOBLIGATED");
        //Get allow duplicate CPL
        isAllowDuplicateCPL = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWDUPLICATECPL");
        //get multiple temporary delivery stops CPL
        isMultipleTempDelStopsCPL = ProxyAppServer.getInstance().getBooleanSettingValue("MULTIPLETEMPDELSTOPSCPL");
        //get cpl per date
        isFreeOfChargeInCplPerDate = ProxyAppServer.getInstance().getBooleanSettingValue("FREEOFCHARGEINCPLPERDATE");
        //get "Delivery Days" US
        isDELIVERYDAYSUS = ProxyAppServer.getInstance().getBooleanSettingValue("DELIVERYDAYS_US");

        // Runs last, so the radio models exist before getValueAt builds a FREE_FREQUENCY label.
        createFreeOfChargeFreqencyRBGroup();
    }

    /**
     * The switchboard maps to 999. Otherwise the main frame's selected tab number is used, with -1
     * mapped to 0, so a result of -1 and tab 0 share one model.
     */
    private static int getCurrentTabId(boolean fromSwitchBoard) {
        int id = 0;
        if (fromSwitchBoard) {
            id = 999;
        } else {
            id = MainFrame.getInstance().getSelectedTabNumber();
        }
        if (id == -1) {
            id = 0;
        }
        return id;
    }

    /**
     * Always builds a fresh model and puts it under the key, replacing any earlier one. It then
     * reloads settings, so changed server settings take effect for all models from this point on.
     */
    public static void createInstanceForNewTab(DTODialogInfo dialogInfo, boolean fromSwitchBoard) {
        int tabId = getCurrentTabId(fromSwitchBoard);

        StandardDeliveryHistoryTableModel inst = new StandardDeliveryHistoryTableModel(dialogInfo, tabId);
        if (allInstances == null) {
            allInstances = new HashMap();
        }
        // Keys are boxed as Long, so every lookup must use Long.valueOf as well; an Integer key
        // would not match.
        allInstances.put(Long.valueOf(tabId), inst);

        loadSystemSettings();
    }

    /**
     * Picks the key from the static fromSwitch left by the last caller, so a switchboard caller
     * must go through the two-argument overload first. On a miss it creates the model and reads it
     * back from the map under the same key.
     */
    public static StandardDeliveryHistoryTableModel getInstance(DTODialogInfo dialogInfo) {
        int tabId = getCurrentTabId(fromSwitch);

        StandardDeliveryHistoryTableModel inst = null;
        if (allInstances != null) {
            inst = (StandardDeliveryHistoryTableModel) allInstances.get(Long.valueOf(tabId));
        }
        if (inst == null) {
            createInstanceForNewTab(dialogInfo, fromSwitch);
            inst = (StandardDeliveryHistoryTableModel) allInstances.get(Long.valueOf(tabId));
        }
        return inst;
    }

    /**
     * If the model's stored key differs from the tab now selected, moves it to that tab's key and
     * updates its instanceID to match. Any model already under the new key is replaced. Expects
     * allInstances to exist.
     */
    public static void setCurrentTabInstance(boolean fromSwitchBoard, StandardDeliveryHistoryTableModel instCurrent) {
        int tabId = getCurrentTabId(fromSwitchBoard);
        if (instCurrent.getInstanceID() != tabId) {
            allInstances.remove(Long.valueOf(instCurrent.getInstanceID()));
            instCurrent.setInstanceID(tabId);
            allInstances.put(Long.valueOf(tabId), instCurrent);
        }
    }

    /**
     * Works in two modes. When the main frame closes all other forms, the map shrinks to one model
     * under key 0 and this model's day arrays are rebuilt. Otherwise this model's entry is removed
     * and, unless the frame is replacing a form, the models keyed id+1 up to 4 shift down by one.
     * Example: with models under 0, 1 and 2, destroying 1 moves the former 2 to key 1 with
     * instanceID 1.
     */
    public void destroy() {
        int id = instanceID;

        if (MainFrame.getInstance().isCloseAllOtherForms()) {
            if (allInstances != null) {
                // If the stored id is larger than the map size, position size-1 is used instead,
                // never below 0. With two entries and id 3, the model under key 1 is kept.
                if (allInstances.size() < id) {
                    id = allInstances.size() - 1;
                    if (id == -1) {
                        id = 0;
                    }
                }
                StandardDeliveryHistoryTableModel instCurrent = (StandardDeliveryHistoryTableModel) allInstances.get(Long.valueOf(id));
                if (instCurrent != null) {
                    // Clearing and then re-putting leaves exactly one entry, the survivor, under
                    // key 0.
                    allInstances.clear();
                    allInstances.put(Long.valueOf(0L), instCurrent);
                    id = 0;
                    days = null;
                    enabledCountDays = null;
                    enabledDeliveryDays = null;
                    dayText = null;
                    routeDayText = null;
                    // The fields are nulled first because initializeArrays only rebuilds while
                    // days is null; this makes it reload the Day records from the server.
                    initializeArrays();
                }
            }
            return;
        } else {
            if (allInstances != null) {
                StandardDeliveryHistoryTableModel inst = (StandardDeliveryHistoryTableModel) allInstances.get(Long.valueOf(id));
                if (inst != null) {
                    allInstances.remove(Long.valueOf(id));
                    inst = null;
                    //reset the instanceID for all instances above current (substracting 1 for all)
                    if (allInstances.isEmpty()) {
                        // The emptied map is dropped, so the next getInstance starts a new one.
                        allInstances = null;
                    } else {
                        int i = id + 1;
                        if (!MainFrame.getInstance().isReplaceForm()) {
                            // Only keys up to 4 are renumbered, so the switchboard key 999 never
                            // shifts. Going upward keeps each target key free, because the key
                            // just below was vacated by the previous step.
                            for (; i < 5; i++) {
                                StandardDeliveryHistoryTableModel instTmp = (StandardDeliveryHistoryTableModel) allInstances.get(Long.valueOf(i));
                                if (instTmp != null) {
                                    if (i >= 1) {
                                        instTmp.setInstanceID(i - 1);
                                        allInstances.put(Long.valueOf(i - 1), instTmp);
                                        allInstances.remove(Long.valueOf(i));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Releases this model's per-day arrays on the normal close path; the close-all path
        // returns earlier after rebuilding them.
        days = null;
        enabledCountDays = null;
        enabledDeliveryDays = null;
        dayText = null;
        routeDayText = null;
    }

    /**
     * Private, so models come only from getInstance or createInstanceForNewTab. It also writes the
     * static id and fromSwitch: creating a tab model resets fromSwitch to false, and id 999 sets
     * it to true. The Day records are loaded here through initializeArrays.
     */
    private StandardDeliveryHistoryTableModel(DTODialogInfo dialogInfo, int id) {
        this.dialogInfo = dialogInfo;
        instanceID = id;
        this.id = id;
        fromSwitch = (this.id == 999);
        initializeArrays();
        multipleTemporaryDeliveryStops = ProxyAppServer.getInstance().getBooleanSettingValue("MULTIPLETEMPDELSTOPSCPL");
    }

    /**
     * Set by the caller to allow editing of PLANNED_DEL_QTY_CURRENT_YEAR in isCellEditable.
     */
    private boolean parentSDPlannedData;

    /**
     * Per-day state, indexed by day number minus one (0 to 6) and built together by
     * initializeArrays; destroy nulls it.
     */
    private boolean[] enabledCountDays;
    private boolean[] enabledDeliveryDays;
    /**
     * Day ids of the line's standard delivery days, supplied by setSdlDeliveryDays and used in the
     * department branch of isCellEditable.
     */
    private List<Byte> sdlDeliveryDays;
    /**
     * Delivery days of the customer product list. It is set from outside, but the no-department
     * branch of isCellEditable overwrites it with a server load, so its value can change between
     * calls.
     */
    private List<DeliveryDay> plpcDeliveryDays;
    /**
     * Filled by setDays at position dayNumber-1; an entry stays null if the server returns no Day
     * for that number.
     */
    private Day[] days;
    private String[] dayText;
    private String[] routeDayText;
    /**
     * When true, every delivery-day cell of a line with an active scheme is editable, skipping the
     * department, delivery-day and route checks.
     */
    private boolean usageStandard;

    /**
     * Runs only while days is null, so repeated calls keep the loaded data. Day records are
     * fetched with a justOneDescription condition and placed by setDays. A server error is
     * reported and leaves null entries, and getColumnName then returns null for day columns. Both
     * flag arrays start all false, so no counting day is editable until setEnabledDays runs.
     */
    private void initializeArrays() {
        if (days == null) {
            days = new Day[7];
            dayText = new String[7];
            routeDayText = new String[7];
            enabledCountDays = new boolean[7];
            enabledDeliveryDays = new boolean[7];

            try {
                SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("justOneDescription", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
                setDays(ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(sc, Day.class));
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
            
            for (int i = 0; i < 7; i++) {
                enabledCountDays[i] = false;
                enabledDeliveryDays[i] = false;
                
            }
        }
    }
    /**
     * Reset to false by each delivery-day edit in setValueAt; callers read and set it through the
     * accessors.
     */
    private boolean amountsNotValid;

    /**
     * Drops every row whose id matches, appends the replacement lines, and reloads through
     * setDataArray so related seasonal lines and BDE shift totals are rebuilt. Does nothing when
     * the model has no data list.
     */
    public void replaceSDLHistoryLines(long standardDeliveryLineID, ArrayList sdLines) {
        List dataArray = getDataArray();
        if (dataArray == null) {
            return;
        }

        for (Iterator it = dataArray.iterator(); it.hasNext();) {
            StandardDeliveryLine sdh = (StandardDeliveryLine) it.next();
            if (sdh.getID() == standardDeliveryLineID) {

                it.remove();
            }
        }
        if (sdLines != null) {
            dataArray.addAll(sdLines);
        }
        setDataArray(dataArray);
    }
    
    /**
     * Marks day i as a delivery day when deliveryDays contains days[i]. Counting days are marked
     * from countingDays only when refreshCountingDays is true. A null list clears all of its
     * flags. initializeArrays runs first, so the arrays exist even after destroy.
     */
    public void setEnabledDays(boolean usageStandard, List<Day> deliveryDays,  ArrayList countingDays, boolean refreshCountingDays) {
        this.usageStandard = usageStandard;
        initializeArrays();
        for (int i = 0; i < 7; i++) {           
                enabledDeliveryDays[i] = deliveryDays != null && deliveryDays.contains(days[i]);
            if (refreshCountingDays) {
                enabledCountDays[i] = countingDays != null && countingDays.contains(days[i]);
            }
        }
    }

    public void setSdlDeliveryDays(List<Byte> sdlDeliveryDays) {
        this.sdlDeliveryDays = sdlDeliveryDays;
    }

    public void setPlpcDeliveryDays(List<DeliveryDay> plpcDeliveryDays) {
        this.plpcDeliveryDays = plpcDeliveryDays;
    }

    /**
     * Takes the row's line, its distribution-point product list and its standard delivery. Range
     * columns (delivery amounts, counting amounts, BDE route numbers) are answered before the
     * fixed switch. The BDE, duplicate and multiple-stop switches run only when their flags are
     * on, and unknown columns give null.
     */
    @Override
    public Object getValueAt(int row, int col) {
        StandardDeliveryLine sdh = (StandardDeliveryLine) getObjectAt(row);
        ProductListPerDistributionPoint plpdp = sdh.getProductListPerDistrPoint();
        StandardDelivery sd = sdh.getStandardDelivery();

        Product product = null;
        SizeDefinition sdef = null;
        FinishingMethod finMeth = null;
        TemporaryDeliveryStop tds = null;
        // Chooses one temporary stop to show. A single stop is used as it is. Among several, the
        // one with both start and end week nonzero is used, but if two or more qualify, none is
        // shown. Example: stops with weeks (0,0) and (5,8) show (5,8); stops (5,8) and (10,12)
        // show nothing.
        List<TemporaryDeliveryStop> temporaryDeliveryStops = sdh.getTemporaryDeliveryStops();
        if (temporaryDeliveryStops != null) {
            if (temporaryDeliveryStops.size() == 1) {
                tds = sdh.getTemporaryDeliveryStops().get(0);
            } else {
                for (TemporaryDeliveryStop tempDelStop : temporaryDeliveryStops) {
                    if (tempDelStop.getTemporaryStopStartWeek() != 0 && tempDelStop.getTemporaryStopEndWeek() != 0) {
                        if (tds != null) {
                            tds = null;
                            break;
                        }
                        tds = tempDelStop;
                    }
                }
            }
        }
        // Without a product list, product, size and finishing method stay null, and their columns
        // are empty.
        if (plpdp != null) {
            product = plpdp.getProduct();
            sdef = plpdp.getSizeDefinition();
            finMeth = plpdp.getFinishingMethod();
        }

        //amount per week days
        if (col >= DELIVERY_DAY_START && col < COUNT_DAY_START) {
            // Delivery-amount columns read the line's own amounts and are empty when the line has
            // no delivery scheme; column 20 asks for day number 1.
            if (sdh.getDeliveryScheme() == null) {
                return null;
            }
            return getAmountPerDay(col - DELIVERY_DAY_START + 1, sdh.getAllAmounts());
        } else if (col >= COUNT_DAY_START && col < COUNT_SEQUENCE) {
            // Counting cells that are not editable show nothing, so what they display follows
            // setEnabledDays.
            if (plpdp == null || !isCellEditable(row, col))
            {
                return null;
            }
            // With ordering method 2 the cell is a checkbox that tells whether any amount entry
            // exists for the day, matching getCellClass; otherwise the counted amount is shown.
            if (sdh.getProductListPerDistrPoint().getOrderingMethod() == 2) {
                return isAmountDefinded(col - COUNT_DAY_START + 1, plpdp.getAllAmounts());
            }
            return getAmountPerDay(col - COUNT_DAY_START + 1, plpdp.getAllAmounts());
        } else if (col >= ROUTE_DAY_START && col < ROUTE_DAY_START + 7 && hasBDE) {
            // Route numbers are answered only under BDE, by searching the scheme's routes for the
            // day; without a scheme the result is null.
            return getRouteNumberPerDay(col - ROUTE_DAY_START + 1, sdh.getDeliveryScheme() != null ? sdh.getDeliveryScheme().getAllRoutes() : null);
        }

        switch (col) {
            case PRODUCT_CODE:
                return product == null ? null : product.getCode();
            case PRODUCT_DESC:
                return product == null ? null : product.getDescription(ABSSettings.getCurrentLanguage());
            case SIZE_CODE:
                return sdef == null ? null : sdef.getCode();
            case SIZE_DESC:
                return sdef == null ? null : sdef.getDescription(ABSSettings.getCurrentLanguage());
            case FM_CODE:
                return finMeth == null ? null : finMeth.getCode();
            case FM_DESC:
                return finMeth == null ? null : finMeth.getDescription(ABSSettings.getCurrentLanguage());
            case ORDERING_METHOD:
                return plpdp == null ? null : plpdp.getOrderingMethod();
            case HOLIDAY_USAGE:
                return plpdp == null ? null : plpdp.getHolydayUsageFactor();
            case RENTAL_QTY:
                return plpdp == null ? null : plpdp.getRentalQuantity();
            case DEL_SCHEME_CODE:
                return sdh.getDeliveryScheme() == null ? null : sdh.getDeliveryScheme().getCode();
            case DEL_SCHEME_DESC:
                return sdh.getDeliveryScheme() == null ? null : sdh.getDeliveryScheme().getDescription(ABSSettings.getCurrentLanguage());
            case START_DATE:
                return sdh.getDateActive();
            case END_DATE:
                return sdh.getDateInactive();
            case TS_START_YEAR:
                return tds == null ? null : tds.getTemporaryStopStartYear();
            case TS_END_YEAR:
                return tds == null ? null : tds.getTemporaryStopEndYear();
            case LOCATION:
                return sdh.getLocation();
            case SYSUSER:
                // Asks ProxyAppServer for the user name each time the cell is read; only the id is
                // stored on the line.
                return ProxyAppServer.getInstance().getSysUserName(sdh.getSystemUserID());
            case TIMESTAMP:
                return sdh.getTimestamp();
            case DEL_SCHEME:
                return sdh.getDeliveryScheme();
            case SEASON_CODE:
                return sdh.getSeason() == null ? null : sdh.getSeason().getCode();
            case COUNT_SEQUENCE:
                return plpdp == null ? null : plpdp.getCountSequence();
            case FIX_RENT_QTY:
                // The fixed rent quantity is shown only when the line's isShowRent is true;
                // otherwise the cell is empty.
                return sdh.isShowRent() ? Integer.valueOf(sdh.getFixedRentQuantity()) : null;
            case DEP_NUMBER:
                // Any link of line, distribution point or department may be null, and any gap
                // gives an empty cell.
                if (sd == null || sd.getDistributionPoint() == null || sd.getDistributionPoint().getDepartment() == null) {
                    return null;
                }
                return sd.getDistributionPoint().getDepartment().getNumber();
            case CONS_NUMBER:
                if (sd == null || sd.getDistributionPoint() == null) {
                    return null;
                }
                return sd.getDistributionPoint().getDistributionPointNumber();
            case SEASON_TYPE_CODE:
                if (sdh.getSeason() == null || sdh.getSeason().getSeasonType() == null) {
                    return null;
                }
                return sdh.getSeason().getSeasonType().getCode();
            case TS_START_WEEK:
                return tds == null ? null : tds.getTemporaryStopStartWeek();
            case TS_END_WEEK:
                return tds == null ? null : tds.getTemporaryStopEndWeek();
            case TS_START_YEAR_WEEK:
                return tds == null ? null : tds.getTemporaryStopStartYearWeek();
            case TS_END_YEAR_WEEK:
                return tds == null ? null : tds.getTemporaryStopEndYearWeek();
            case TS_RENT_YEAR_WEEK:
                // When no single stop was chosen, the rent-stop flags show false rather than null,
                // so these Boolean columns never render empty.
                return tds == null ? Boolean.valueOf(false) : Boolean.valueOf(tds.isTempRentStopYearWeek());
            case TS_RENT_WEEK:
                return tds == null ? Boolean.valueOf(false) : Boolean.valueOf(tds.isTempRentStopWeek());
            case ON_SITE_QTY:
                return plpdp == null ? null : plpdp.getOnSiteQuantity();
            case QTY_FREE_OF_CHARGE:                
                    // Boxed as Long to match getColumnClass. The source follows the per-date
                    // setting: either the product list's quantity (0 when there is no list) or the
                    // line's own quantity.
                    return (long) ((isFreeOfChargeInCplPerDate)? (plpdp == null ? 0 : plpdp.getFreeOfChargeQuantity()) : sdh.getQtyFreeOfCharge());            
            case FREE_FREQUENCY:
                // The frequency passed depends on the same setting, while the frequency type
                // always comes from the line; getFreeFrequency then picks the label set.
                return getFreeFrequency((isFreeOfChargeInCplPerDate) ? (plpdp == null ? 0 : plpdp.getFreeQtyFrequency()) : sdh.getFreeQtyFrequency(), sdh.getInvFreqNo());
            case TS_START_DATE:
                return tds == null ? null : tds.getStartDate();
            case TS_END_DATE:
                return tds == null ? null : tds.getEndDate();
            case TS_RENT_FOR_DATE:
                return tds == null ? Boolean.valueOf(false) : Boolean.valueOf(tds.isTempStopRentForDate());
            case WEBUSER: {
                return sdh.getWebUser() == null ? null : sdh.getWebUser().getLoginName();
            }
            case QTY_FIRST_DELIVERY:{
                return sdh.getQtyFirstDelivery();
            }
           
            case PHASE_IN_PRODUCT_CODE:{
                return sdh.getPhaseInProductCode();
            }
            case PRODUCT_CONVERSION_STARTDATE:{
               return sdh.getProdConversionStartDate();
            }
            case PHASE_OUT_PRODUCT_CODE:{
                return sdh.getPhaseOutProductCode();
            }          
            case PLPC_SIZE_CODE:
                // Reads the size code of the customer product list attached to the line, not the
                // size of the distribution-point list.
                return sdh.getProductListPerCustomer() == null ? null : sdh.getProductListPerCustomer().getSizeDefinition().getCode();
            case DEL_QTY_PREV_YEAR: {
                // Without a product list, these planned-data columns show 0 rather than null.
                return sdh.getProductListPerDistrPoint() == null ? 0 :sdh.getProductListPerDistrPoint().getDelQtyPrevYear();
            }
            case PREV_YEAR: {
                return sdh.getProductListPerDistrPoint() == null ? 0 :sdh.getProductListPerDistrPoint().getPrevYear();
            }
            case PLANNED_DEL_QTY_CURRENT_YEAR: {
                return sdh.getProductListPerDistrPoint() == null ? 0 :sdh.getProductListPerDistrPoint().getPlannedDelQtyCurrentYear();
            }
        }
        // BDE columns are answered only when hasBDE is true; on other databases they fall through
        // to null.
        if (hasBDE) {
            switch (col) {
                case RENT_PRICE:
                    // Each price column takes the customer product list's current price for a
                    // fixed price-type argument and returns it as a Double. It returns null when
                    // the list or that price is missing.
                    return sdh.getProductListPerCustomer() == null ? null : sdh.getProductListPerCustomer().getCurrentPrice(2) == null ? null : Double.valueOf(sdh.getProductListPerCustomer().getCurrentPrice(2).getPrice());
                case WASH_PRICE:
                    return sdh.getProductListPerCustomer() == null ? null : sdh.getProductListPerCustomer().getCurrentPrice(1) == null ? null : Double.valueOf(sdh.getProductListPerCustomer().getCurrentPrice(1).getPrice());                    
                case SALES_PRICE:
                    return sdh.getProductListPerCustomer() == null ? null : sdh.getProductListPerCustomer().getCurrentPrice(4) == null ? null : Double.valueOf(sdh.getProductListPerCustomer().getCurrentPrice(4).getPrice());
                case WASH_COG_PRICE:
                    return sdh.getProductListPerCustomer() == null ? null : sdh.getProductListPerCustomer().getCurrentPrice(100) == null ? null : Double.valueOf(sdh.getProductListPerCustomer().getCurrentPrice(100).getPrice());                    
                case NO_SHIFTS:
                    return sdh.getNoShifts();
                case TOTAL_NO_SHIFTS:
                    return sdh.getTotalNoShifts();
                case NEXT_DEL_DATE:
                {
                    return sdh.getNextDeliveryDate();
                }
                case NEXT_DEL_WEEK:
                {
                    // The week and the day-of-week are derived from the next delivery date through
                    // ABSDateUtils and are null when no date is set.
                    if(sdh.getNextDeliveryDate() == null ) return null;
                    return ABSDateUtils.getWeekNumber(sdh.getNextDeliveryDate());
                }
                case NEXT_DEL_DAYOFWEEK:{
                    if(sdh.getNextDeliveryDate() == null) return null;
                    return ABSDateUtils.getABSDayOfWeek(sdh.getNextDeliveryDate());
                }
                case DEL_SCHEME_FREQ: {
                    if(sdh.getDeliveryScheme() == null) return null;
                    return sdh.getDeliveryScheme().getFrequency();
                }
                case CUSTOM_DESCRIPTION:
                    return sdh.getProductListPerCustomer() == null ? null : sdh.getProductListPerCustomer().getCustomDescription();
            }
        }

        // Renewal values are returned only while duplicate lines are allowed.
        if (isAllowDuplicateCPL) {
            switch (col) {
                case RENEWAL_START_DATE:
                    return sdh.getRenewalStartDate();
                case RENEWAL_END_DATE:
                    return sdh.getRenewalEndDate();
                case RENEWAL:
                    return sdh.isRenewal();
                case RENEWAL_DONE:
                    return sdh.isRenewalDone();
            }
        }

        if (isMultipleTempDelStopsCPL) {
            switch (col) {
                case MULTIPLE_TEMP_STOPS:
                    // True when the line has more than one temporary stop, which is also when the
                    // single-stop columns above may be empty.
                    return sdh.getTemporaryDeliveryStops() != null && sdh.getTemporaryDeliveryStops().size() > 1;
            }
        }
        return null;
    }

    /**
     * Writes one edited cell back into the line or its product list, marks the line changed, fires
     * a row update and sets isAnythingEdited. Line-level edits call updateChangeFlags(2), and
     * product-list edits call updateChangeFlags(1). A column not handled below still marks the
     * line as updated and fires the event.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
        StandardDeliveryLine sdh = (StandardDeliveryLine) getObjectAt(row);

        //start of contract
        if (col == START_DATE) {
            // Editors pass a java.util.Date, which is converted to java.sql.Date through its
            // millisecond value; null clears the date.
            sdh.setDateActive(value == null ? null : new Date(((java.util.Date) value).getTime()));
            sdh.updateChangeFlags(2);
        }
        if (col == END_DATE) {
            sdh.setDateInactive(value == null ? null : new Date(((java.util.Date) value).getTime()));
            sdh.updateChangeFlags(2);
        }

        //delivery scheme
        if (col == DEL_SCHEME) {
            // The value must be a CustomerDeliverySchemePerWeek, or the cast throws.
            sdh.setDeliveryScheme((CustomerDeliverySchemePerWeek) value);
            sdh.updateChangeFlags(2);
        }
        // Stored only for an Integer value on a line that has a product list; other values are
        // ignored.
        if (col == PLANNED_DEL_QTY_CURRENT_YEAR && sdh.getProductListPerDistrPoint() != null && value instanceof Integer) {
            sdh.getProductListPerDistrPoint().setPlannedDelQtyCurrentYear(((Integer)value));
            sdh.updateChangeFlags(1);
        }        
        
        //amounts per week day
        if (col >= DELIVERY_DAY_START && col <= DELIVERY_DAY_START + 6) {
            // Uses the same 20 to 26 range as getValueAt. Without a delivery scheme the edit is
            // dropped before any flag or event, so the row is not marked changed.
            if (sdh.getDeliveryScheme() == null) {
                return;
            }

            List<AmountPerDay> amounts = sdh.getAllAmounts();
            if (amounts == null) {
                amounts = new ArrayList<AmountPerDay>();
            }
            amountsNotValid = false;
            // A non-Integer value, such as null from a cleared cell, removes the day's entry
            // instead of storing a value.
            if (value instanceof Integer) {
                setAmountPerDay(col - DELIVERY_DAY_START + 1, (Integer) value, amounts);
            } else {
                setAmountPerDay(col - DELIVERY_DAY_START + 1, null, amounts);
            }
            // Written back to the line so that a list created here, when the line had none, is
            // kept.
            sdh.setAllAmounts(amounts);
            sdh.updateChangeFlags(2);
        }

        //amounts that are counted
        if (col >= COUNT_DAY_START && col <= COUNT_DAY_START + 6) {
            // Counting edits change the amounts of the product list, not the line's amounts.
            boolean check;
            List<AmountPerDay> amounts = sdh.getProductListPerDistrPoint().getAllAmounts();
            if (amounts == null) {
                amounts = new ArrayList<AmountPerDay>();
            }
            // For ordering method 2, a checked box stores amount 0 to mark the day and an
            // unchecked box removes it; this is the presence that getValueAt reads back. Otherwise
            // an Integer is stored as the amount. Any other value leaves the amounts unchanged,
            // though they are still set back and the change flag is updated.
            if (sdh.getProductListPerDistrPoint().getOrderingMethod() == 2 && value instanceof Boolean) {
                check = ((Boolean) value).booleanValue();
                if (check) {
                    setAmountPerDay(col - COUNT_DAY_START + 1, Integer.valueOf(0), amounts);
                } else {
                    setAmountPerDay(col - COUNT_DAY_START + 1, null, amounts);
                }
            } else if (value instanceof Integer) {
                setAmountPerDay(col - COUNT_DAY_START + 1, (Integer) value, amounts);
            }
            sdh.getProductListPerDistrPoint().setAllAmounts(amounts);
            sdh.updateChangeFlags(1);
        }

        // A line still marked 'I' keeps that flag; any other line becomes 'U'.
        if (sdh.getDbFlag() != 'I') {
            sdh.setDbFlag('U');
        }
        fireTableRowsUpdated(row, row);
        isAnythingEdited = true;
    }

    /**
     * Checks editability in a fixed order: the billing-method-6 lock, then the always-editable
     * date and scheme columns, the planned quantity, counting days from enabledCountDays, and
     * finally delivery days through the scheme and department rules. Every other column is
     * read-only.
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        StandardDeliveryLine sdh = (StandardDeliveryLine) getObjectAt(row);
        // With BILLINGMETHOD6, this lock overrides every later rule, including the date columns.
        if (hasBILLINGMETHOD6 && sdh != null && sdh.getProductListPerCustomer() != null
                && sdh.getProductListPerCustomer().getBillingMethod() == 6) {
            return false;
        }

        if (col == START_DATE || col == END_DATE || col == DEL_SCHEME) {
            return true;
        }
        //Planned Delivery Quantity Current Year
        if (col == PLANNED_DEL_QTY_CURRENT_YEAR && isParentSDPlannedData()) {
           return true; 
        } 
        
        // Counting cells use the flags from setEnabledDays. When those flags are null, the column
        // falls into the branch below and, not being a delivery-day column, ends up read-only.
        if (col >= COUNT_DAY_START && col <= COUNT_DAY_START + 6 && enabledCountDays != null) {
            return enabledCountDays[col - COUNT_DAY_START];
        } else {
            CustomerDeliverySchemePerWeek sdhDeliveryScheme = sdh.getDeliveryScheme();
            // Every remaining editable column needs the line to have an active delivery scheme.
            if (sdhDeliveryScheme == null || !sdhDeliveryScheme.isActive()) {
                return false;
            }
            List<Day> sdhDeliverySchemeDays = sdhDeliveryScheme.getAllDays();
            if (col >= DELIVERY_DAY_START && col <= DELIVERY_DAY_START + 6) {

                // Delivery days stay read-only when the Day records are missing or the customer
                // product list has allowSales equal to 1.
                if (days == null || (sdh.getProductListPerCustomer() != null && sdh.getProductListPerCustomer().getAllowSales() == 1)) {
                    return false;
                }
                if (usageStandard) {
                    return true;
                }
                boolean enableTheDay;
                int colDeliveryDayStart = col - DELIVERY_DAY_START;
                StandardDelivery sd = sdh.getStandardDelivery();
                // Lines without a department use this branch: the day must be flagged in
                // enabledDeliveryDays and must belong to the scheme's days.
                if (sd == null || sd.getDistributionPoint() == null || sd.getDistributionPoint().getDepartment() == null) {
                    if(enabledDeliveryDays != null && enabledDeliveryDays.length > colDeliveryDayStart && !enabledDeliveryDays[colDeliveryDayStart]){
                        return false;
                    }
                    enableTheDay = sdhDeliverySchemeDays.contains(days[colDeliveryDayStart]);
                    if (enableTheDay) {
                        plpcDeliveryDays = getPlpcDeliveryDays(sdh);
                        // If the customer product list's delivery days, reloaded from the server
                        // just above, lack this day and DELIVERYDAYS_US is on, the line's own
                        // standard delivery days decide instead. These are also fetched from the
                        // server and compared by day id cast to byte.
                        if(plpcDeliveryDays != null && plpcDeliveryDays.indexOf(days[colDeliveryDayStart])  == -1 && isDELIVERYDAYSUS){
                            enableTheDay = getSdlDeliveryDays(sdh).contains((byte) days[colDeliveryDayStart].getID());
                        }
                    }
                    // With route obligation, a scheme day without route stops causes the line to
                    // be reloaded from the server to get them. The day is then enabled only if
                    // some stop is active today, counting both dates. If even the reload has no
                    // stops, the result of the checks above stands.
                    if (enableTheDay && isROUTEOBLIGATED) {
                        int idxDayToEnable = sdhDeliverySchemeDays.indexOf(days[colDeliveryDayStart]);
                        if (sdhDeliverySchemeDays.get(idxDayToEnable).getRouteStops() == null) {
                            sdhDeliverySchemeDays = getDeliverySchemeDays(sdh);
                            if (sdhDeliverySchemeDays == null) {
                                return false;
                            }
                        }
                        if (sdhDeliverySchemeDays.get(idxDayToEnable).getRouteStops() != null) {
                            boolean enableDay = false;
                            //active from && active to
                            java.util.Date today = new Date(System.currentTimeMillis());
                            for (RouteStop rs : sdhDeliverySchemeDays.get(idxDayToEnable).getRouteStops()) {
                                if (ABSDateUtils.compareSQLDates(rs.getActiveDate(), today) <= 0
                                        && ABSDateUtils.compareSQLDates(rs.getInactiveDate(), today) >= 0) {
                                    enableDay = true;
                                    break;
                                }
                            }
                            return enableDay;
                        }
                    }
                    return enableTheDay;
                }
                // With a department, the editable days are those both in the scheme and among the
                // department's delivery days; a null intersection makes the cell read-only.
                List<Day> sdhDeliveryDays = PersistentObject.intersect(sdhDeliverySchemeDays, sd.getDistributionPoint().getDepartment().getAllDeliveryDays());
                if (sdhDeliveryDays == null) {
                    return false;
                }
                enableTheDay = sdhDeliveryDays.contains(days[colDeliveryDayStart]);
                // Here the plpcDeliveryDays and sdlDeliveryDays values from the setters are used
                // without reloading, so sdlDeliveryDays must be set whenever this condition can
                // hold.
                if (enableTheDay && plpcDeliveryDays != null
                        && plpcDeliveryDays.indexOf(days[colDeliveryDayStart]) == -1 && isDELIVERYDAYSUS) {
                    
                    enableTheDay = sdlDeliveryDays.contains((byte) days[colDeliveryDayStart].getID());
                }
                // With route obligation, the matching day entry must have route stops, and at
                // least one of them must be active today, counting both dates. Missing stops or
                // missing scheme days make the cell read-only.
                if (enableTheDay && isROUTEOBLIGATED) {
                    int idxDay = sdhDeliveryDays.indexOf(days[colDeliveryDayStart]);
                    List<RouteStop> sdhRouteStops = sdhDeliveryDays.get(idxDay).getRouteStops();
                    if (sdhRouteStops == null || sdhDeliveryScheme.getAllDays() == null) {
                        return false;
                    }
                    enableTheDay = false;
                    java.util.Date today = Date.valueOf(LocalDate.now());
                    for (RouteStop rs : sdhRouteStops) {
                        if (ABSDateUtils.compareSQLDates(rs.getActiveDate(), today) <= 0
                                && ABSDateUtils.compareSQLDates(rs.getInactiveDate(), today) >= 0) {
                            enableTheDay = true;
                            break;
                        }
                    }
                }
                return enableTheDay;
            }
            
        }
        return false;
    }
    //load delivery days for PLPC from BL proxy
     private List<DeliveryDay> getPlpcDeliveryDays(StandardDeliveryLine sdh){
         // Asks the delivery manager for the delivery days of the line's customer product list. On
         // a server error it reports the error and returns the empty list created here.
         List<DeliveryDay> plpcDays = new ArrayList();
        try {            
            plpcDays = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).getProductListPerCustomerDeliveryDays(sdh.getProductListPerCustomerID());         
        } catch (ServerArchipelException e) {
             ExceptionHandler.handle(e);
        }        
       return plpcDays;
     }
     //load delivery days for Standard Delivery Line from BL proxy
     private List<Byte> getSdlDeliveryDays(StandardDeliveryLine sdh){
         // Asks the delivery manager for the standard delivery day ids keyed by the line's
         // customer product list id. On a server error it reports the error and returns an empty
         // list.
         List<Byte> sdlDays = new ArrayList();
        try {            
            sdlDays = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).getStandardDeliveryDayList(sdh.getProductListPerCustomerID());       
        } catch (ServerArchipelException e) {
             ExceptionHandler.handle(e);
        }        
       return sdlDays;
     }
     //load scheme days from BL proxy
    private List<Day> getDeliverySchemeDays(StandardDeliveryLine sdh) {
        // Reloads the whole line by id to get the route stops of its scheme days. On failure it
        // reports the error and returns the days of the line that was passed in.
        try {
            sdh = ProxyAppServer.getInstance().getHelperMgr(dialogInfo).genericLoad(sdh.getID(), StandardDeliveryLine.class);
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e, e.getMessage());
        }
        return sdh.getDeliveryScheme().getAllDays();
    }

    /**
     * Counts 52 base columns, plus 18 with BDE, 4 when duplicate lines are allowed and 1 with
     * multiple temporary stops; with all three, 52 + 18 + 4 + 1 gives 75.
     */
    @Override
    public int getColumnCount() {

        byte nc = 52;
        if (hasBDE) {
             nc += 18;
        }
        if (isAllowDuplicateCPL) {
            nc += 4;
        }

        if (isMultipleTempDelStopsCPL) {
            nc += 1;
        }
        return nc;
    }

    /**
     * Headers come from the StandardDelivery_Res bundle. Day columns use the labels from setDays,
     * route columns under BDE use "Route " followed by that label, and unknown indexes give an
     * empty string.
     */
    @Override
    public String getColumnName(int col) {
        switch (col) {
            case PRODUCT_CODE:
                return res.getString("Code");
            case PRODUCT_DESC:
                return res.getString("Description");
            case SIZE_CODE:
                return res.getString("Size_Code");
            case SIZE_DESC:
                return res.getString("Size_Description");
            case FM_CODE:
                return res.getString("Fin_Meth_Code");
            case FM_DESC:
                return res.getString("Fin_Meth_Description");
            case ORDERING_METHOD:
                return res.getString("Ordering_Method");
            case HOLIDAY_USAGE:
                return res.getString("Holiday_Usage_Factor");
            case RENTAL_QTY:
                return res.getString("Current_Quantity");
            case DEL_SCHEME_CODE:
                return res.getString("Del_Sch_Code");
            case DEL_SCHEME_DESC:
                return res.getString("Del_Sch_Description");
            case START_DATE:
                return res.getString("Start_Date");
            case END_DATE:
                return res.getString("End_Date");
            case TS_START_YEAR:
                return res.getString("Tmp_Stop_Start");
            case TS_END_YEAR:
                return res.getString("Tmp_Stop_End_Year");
            case LOCATION:
                return res.getString("Location");
            case SYSUSER:
                return res.getString("System_User");
            case TIMESTAMP:
                return res.getString("Timestamp");
            case DEL_SCHEME:
                return res.getString("Delivery_Scheme");
            case SEASON_CODE:
                return res.getString("Season");
            case COUNT_SEQUENCE:
                return res.getString("Count_Sequence");
            case FIX_RENT_QTY:
                return res.getString("colFixRentQty");
            case DEP_NUMBER:
                return res.getString("colDepartment");
            case CONS_NUMBER:
                return res.getString("colConsPoint");
            case SEASON_TYPE_CODE:
                return res.getString("colSeasonType");
            case TS_START_WEEK:
                return res.getString("Tmp_Stop_Start_Week");
            case TS_END_WEEK:
                return res.getString("Tmp_Stop_End_Week");
            case TS_START_YEAR_WEEK:
                return res.getString("Tmp_Stop_Start_Week_Of_Year");
            case TS_END_YEAR_WEEK:
                return res.getString("Tmp_Stop_End_Week_Of_Year");
            case TS_RENT_YEAR_WEEK:
                return res.getString("Tmp_Rent_Stop_Year_Week");
            case TS_RENT_WEEK:
                return res.getString("Tmp_Rent_Stop_Week");
            case ON_SITE_QTY:
                return res.getString("OnSite_Quantity");
            case QTY_FREE_OF_CHARGE:
                return res.getString("QtyFreeOfCharge");
            case FREE_FREQUENCY:
                return res.getString("FreeFrequency");
            case TS_START_DATE:
                return res.getString("Tmp_Stop_Start_Date");
            case TS_END_DATE:
                return res.getString("Tmp_Stop_End_Date");
            case TS_RENT_FOR_DATE:
                return res.getString("Tmp_Stop_Rent_For_Date");
            case WEBUSER:
                return res.getString("webUser");
            case QTY_FIRST_DELIVERY:
                return res.getString("qtyFirstDelivery");
            
            case PHASE_IN_PRODUCT_CODE:
                return res.getString("phaseInProductCode");
            case PRODUCT_CONVERSION_STARTDATE:                
                return res.getString("prodConversionStartDate");
            case PHASE_OUT_PRODUCT_CODE:                
                return res.getString("phaseOutProductCode");
            case PLPC_SIZE_CODE:
                return res.getString("lblPlpcSizeCode");
            case DEL_QTY_PREV_YEAR: 
                return res.getString("colDelQtyPrevYear");
            case PREV_YEAR: 
                return res.getString("colPrevYear");
            case PLANNED_DEL_QTY_CURRENT_YEAR:
                return res.getString("colPlannedDelQtyCurrentYear");
            default:
                // The delivery and counting columns share the same day labels, with index 0 for
                // day number 1.
                if (col >= DELIVERY_DAY_START && col <= DELIVERY_DAY_START + 6) {
                    return dayText[col - DELIVERY_DAY_START];
                } else if (col >= COUNT_DAY_START && col <= COUNT_DAY_START + 6) {
                    return dayText[col - COUNT_DAY_START];
                } else if (col >= ROUTE_DAY_START && col <= ROUTE_DAY_START + 6 && hasBDE) {
                    return routeDayText[col - ROUTE_DAY_START];
                }

        }
        // Reached only for indexes the first switch did not name, so the BDE labels apply only
        // when hasBDE is true.
        if (hasBDE) {
            switch (col) {
                case RENT_PRICE:
                        return res.getString("lblRent_Price");
                case WASH_PRICE:
                        return res.getString("lblWash_Price");                    
                case SALES_PRICE:
                        return res.getString("lblSales_Price");
                case WASH_COG_PRICE:
                        return res.getString("lblWash_Price_COG");                    
                case NO_SHIFTS:
                        return res.getString("lblNumber_of_Shifts");
                case TOTAL_NO_SHIFTS:
                        return res.getString("lblTotal_Number_of_Shifts");
                case NEXT_DEL_DATE:
                        return res.getString("lblNext_Delivery_Date");
                case NEXT_DEL_WEEK: 
                        return res.getString("lblNext_Delivery_Week");
                case NEXT_DEL_DAYOFWEEK: 
                        return res.getString("lblNext_Delivery_Day_of_Week");
                case DEL_SCHEME_FREQ: 
                        return res.getString("lblDel_Scheme_Frequency");
                case CUSTOM_DESCRIPTION: {
                    return res.getString("lblProductCustomDescription");
                } 
                default: 

            }
        }

        if (isAllowDuplicateCPL) {
            switch (col) {
                case RENEWAL_START_DATE:
                    return res.getString("colRenewalStartDate");
                case RENEWAL_END_DATE:
                    return res.getString("colRenewalEndDate");
                case RENEWAL:
                    return res.getString("colRenewal");
                case RENEWAL_DONE:
                    return res.getString("colRenewalDone");
            }
        }
        if (isMultipleTempDelStopsCPL) {
            switch (col) {
                case MULTIPLE_TEMP_STOPS:
                    return res.getString("colMultipleTempDelStops");
            }
        }
        return "";
    }

    /**
     * Types drive rendering and editing. ORDERING_METHOD gets the radio-group class, DEL_SCHEME
     * gets DeliveryScheme, and any index not listed, including the per-day columns, falls back to
     * Integer.
     */
    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case PRODUCT_CODE:
                return String.class;
            case PRODUCT_DESC:
                return String.class;
            case SIZE_CODE:
                return String.class;
            case SIZE_DESC:
                return String.class;
            case FM_CODE:
                return String.class;
            case FM_DESC:
                return String.class;
            case ORDERING_METHOD:
                return OrderingMethodRBGroup.class;
            case HOLIDAY_USAGE:
                return Integer.class;
            case RENTAL_QTY:
                return Integer.class;
            case DEL_SCHEME_CODE:
                return String.class;
            case DEL_SCHEME_DESC:
                return String.class;
            case START_DATE:
                // This is java.sql.Date, as imported in this file, not java.util.Date.
                return Date.class;
            case END_DATE:
                return Date.class;
            case TS_START_YEAR:
                return Integer.class;
            case TS_END_YEAR:
                return Integer.class;
            case LOCATION:
                return String.class;
            case SYSUSER:
                return String.class;
            case TIMESTAMP:
                return Timestamp.class;
            case DEL_SCHEME:
                return DeliveryScheme.class;
            case SEASON_CODE:
                return String.class;
            case COUNT_SEQUENCE:
                return Integer.class;
            case FIX_RENT_QTY:
                return Integer.class;
            case DEP_NUMBER:
                return Long.class;
            case CONS_NUMBER:
                return Long.class;
            case SEASON_TYPE_CODE:
                return String.class;
            case TS_START_WEEK:
                return Integer.class;
            case TS_END_WEEK:
                return Integer.class;
            case TS_START_YEAR_WEEK:
                return Integer.class;
            case TS_END_YEAR_WEEK:
                return Integer.class;
            case TS_RENT_YEAR_WEEK:
                return Boolean.class;
            case TS_RENT_WEEK:
                return Boolean.class;
            case ON_SITE_QTY:
                return Integer.class;
            case QTY_FREE_OF_CHARGE:
                // Long, to match the boxed long that getValueAt returns for this column.
                return Long.class;
            case FREE_FREQUENCY:
                return String.class;
            case TS_START_DATE:
                return Date.class;
            case TS_END_DATE:
                return Date.class;
            case TS_RENT_FOR_DATE:
                return Boolean.class;
            case WEBUSER:
                return String.class;
            case PHASE_IN_PRODUCT_CODE:                
                return String.class;
            case PRODUCT_CONVERSION_STARTDATE:                
                return Date.class;
            case PHASE_OUT_PRODUCT_CODE:                
                return String.class;
            case PLPC_SIZE_CODE:
                return String.class;
            case DEL_QTY_PREV_YEAR: 
                return Integer.class;  
            case PREV_YEAR: 
                return Integer.class;
            case PLANNED_DEL_QTY_CURRENT_YEAR: 
                return Integer.class;
            default:

        }
        if (hasBDE) {
            switch (col) {
                case RENT_PRICE:
                    return Double.class;
                case WASH_PRICE:
                    return Double.class;
                case SALES_PRICE:
                    return Double.class;
                case WASH_COG_PRICE:
                    return Double.class;                    
                case NO_SHIFTS:
                    return Integer.class;
                case TOTAL_NO_SHIFTS:
                    return Integer.class;
                case NEXT_DEL_DATE:
                    return Date.class;
                case NEXT_DEL_WEEK:
                    return Integer.class;
                case NEXT_DEL_DAYOFWEEK:
                    return Integer.class;
                case DEL_SCHEME_FREQ:
                    return Integer.class;
                case CUSTOM_DESCRIPTION:
                    return String.class;
                default:

            }

        }

        if (isAllowDuplicateCPL) {
            switch (col) {
                case RENEWAL_START_DATE:
                    return Date.class;
                case RENEWAL_END_DATE:
                    return Date.class;
                case RENEWAL:
                    return Boolean.class;
                case RENEWAL_DONE:
                    return Boolean.class;
            }
        }

        if (isMultipleTempDelStopsCPL) {
            switch (col) {
                case MULTIPLE_TEMP_STOPS:
                    return Boolean.class;
            }
        }

        return Integer.class;
    }

    /**
     * Per-cell override: editable counting cells of a line with ordering method 2 render as
     * checkboxes, matching the Boolean that getValueAt returns for them. Every other cell uses its
     * column class.
     */
    @Override
    public Class getCellClass(int row, int col) {
        StandardDeliveryLine sdh = (StandardDeliveryLine) getObjectAt(row);
        if (col >= COUNT_DAY_START && col <= COUNT_DAY_START + 6 && isCellEditable(row, col) && sdh.getProductListPerDistrPoint().getOrderingMethod() == 2) {
            return Boolean.class;
        }
        return getColumnClass(col);
    }

    /**
     * Returns null for every column, so no column is bound to a property name.
     */
    @Override
    public String getColumnProperty(int col) {
        return null;
    }

    /**
     * Returns the route number of the first stop whose route drives on the given day number and
     * whose inactive date is today or later; stops with a past inactive date are skipped. Returns
     * null when there are no routes or none match.
     */
    private Long getRouteNumberPerDay(int day, List<RouteStop> routes) {
        if (routes == null) {
            return null;
        }
        for (RouteStop rs : routes) {

            if (rs.getRoute().getDrivingDay().getDayNumber() == day
                    && ABSDateUtils.compareSQLDates(rs.getInactiveDate(),
                            new Timestamp(System.currentTimeMillis())) >= 0) {
                return (long) rs.getRoute().getRouteNumber();
            }
        }
        return null;
    }

    /**
     * Linear search by day number in which the first matching entry wins; a null list or a missing
     * day gives null.
     */
    private Integer getAmountPerDay(int day, List<AmountPerDay> amounts) {
        if (amounts == null) {
            return null;
        }
        for (Iterator it = amounts.iterator(); it.hasNext();) {
            AmountPerDay amountPerDay = (AmountPerDay) it.next();
            if (amountPerDay.getDayNumber() == day) {
                return amountPerDay.getAmount();
            }
        }
        return null;
    }

    /**
     * A presence test only: an entry with amount 0 still counts as defined, which is how
     * ordering-method-2 checkboxes are stored.
     */
    private boolean isAmountDefinded(int day, List<AmountPerDay> amounts) {
        if (amounts == null) {
            return false;
        }
        for (Iterator it = amounts.iterator(); it.hasNext();) {
            AmountPerDay amountPerDay = (AmountPerDay) it.next();
            if (amountPerDay.getDayNumber() == day) {
                return true;
            }
        }
        return false;
    }

    /**
     * Updates the first entry for the day in place: a null amount removes it, and a negative
     * amount is stored as 0, so -3 becomes 0. When no entry exists and the amount is not null, a
     * new AmountPerDay is appended for days[day-1] with the amount as given. The list is changed
     * in place, so callers set it back afterwards.
     */
    private void setAmountPerDay(int day, Integer amount, List<AmountPerDay> amounts) {
        for (Iterator<AmountPerDay> it = amounts.iterator(); it.hasNext();) {
            AmountPerDay amountPerDay = it.next();
            if (amountPerDay.getDayNumber() == day) {
                if (amount != null) {
                    if (amount >= 0) {
                        amountPerDay.setAmount(amount);
                    } else {
                        amountPerDay.setAmount(0);
                    }
                } else {
                    it.remove();
                }
                return;
            }
        }
        //add if it does not exist
        if (amount != null) {
            amounts.add(new AmountPerDay(days[day - 1], amount.intValue()));
        }
    }

    public boolean isAmountsNotValid() {
        return amountsNotValid;
    }

    public void setAmountsNotValid(boolean amountsNotValid) {
        this.amountsNotValid = amountsNotValid;
    }

    /**
     * Puts each Day at index dayNumber-1 and labels it with the description of its
     * current-language code. Without one, the JDK short weekday name is used through
     * ABSDateUtils.fromABSToJavaDayOfWeek, because getShortWeekdays is indexed by Calendar day
     * constants and leaves slot 0 empty. A null list leaves the arrays unfilled, and day numbers
     * outside 1 to 7 would overrun them.
     */
    private void setDays(List<Day> dbDays) {
        if (dbDays == null) {
            return;
        }
        String[] weekDays = new DateFormatSymbols().getShortWeekdays();
        for (Iterator<Day> it = dbDays.iterator(); it.hasNext();) {
            Day day = it.next();
            days[day.getDayNumber() - 1] = day;
            String dayCode = day.getCode(ABSSettings.getCurrentLanguage()) == null ? null : day.getCode(ABSSettings.getCurrentLanguage()).getDescription();
            if (dayCode == null) {
                //get default day short name (in case db is empty)
                dayCode = weekDays[ABSDateUtils.fromABSToJavaDayOfWeek(day.getDayNumber())];
            }
            dayText[day.getDayNumber() - 1] = dayCode;
            routeDayText[day.getDayNumber() - 1] = "Route " + dayCode;
        }
    }

    /**
     * Before storing, each seasonal line's related lines are rebuilt from the other lines with the
     * same product list id, identical active and inactive dates and a different season; lines
     * without a season keep their related lines. Under BDE the list is then sorted by product list
     * id and shift totals are set, so row order follows that sort.
     */
    @Override
    public void setDataArray(List dataArray) {
        if (dataArray == null) {
            super.setDataArray(null);
            return;
        }

        for (Iterator it = dataArray.iterator(); it.hasNext();) {
            StandardDeliveryLine sdl = (StandardDeliveryLine) it.next();

            if (sdl.getSeason() != null) {
                sdl.setAllRelatedLines(null);
                for (Iterator it1 = dataArray.iterator(); it1.hasNext();) {
                    StandardDeliveryLine sdl1 = (StandardDeliveryLine) it1.next();
                    // Lines are matched by product list id rather than object identity, so
                    // separately loaded copies of one product list still link.
                    if (sdl1.getID() != sdl.getID()
                            && sdl1.getProductListPerDistrPoint().getID() == sdl.getProductListPerDistrPoint().getID()
                            && ABSDateUtils.compareSQLDates(sdl1.getDateActive(), sdl.getDateActive()) == 0
                            && ABSDateUtils.compareSQLDates(sdl1.getDateInactive(), sdl.getDateInactive()) == 0
                            && !sdl.getSeason().equals(sdl1.getSeason())) {
                        sdl.addRelatedLine(sdl1);
                    }
                }
            }
        }

        if (hasBDE) {
            dataArray = setTotalNoShiftsInGrid(dataArray, new Date(System.currentTimeMillis()));
        }

        super.setDataArray(dataArray);
    }

    /**
     * Rejects an overlapping duplicate, optionally replaces the line with BDE-enriched data from
     * the server and adds it. It then adds the related seasonal lines with dates and product list
     * copied from it, refreshes BDE shift totals and fires a full data change.
     */
    @Override
    public void addObject(Object obj) {

        StandardDeliveryLine sdl = (StandardDeliveryLine) obj;

        // check if there are duplicates
        for (Iterator it = getDataArray().iterator(); it.hasNext();) {

            // A duplicate has the same product list id, the same season (both null or equal) and
            // the same delivery scheme (both null or equal).
            StandardDeliveryLine sdl1 = (StandardDeliveryLine) it.next();
            //only on same pl, season and delivery scheme

            if (sdl1.getProductListPerDistrPoint().getID() == sdl.getProductListPerDistrPoint().getID()
                    && ((sdl.getSeason() == null && sdl1.getSeason() == null)
                    || (sdl.getSeason() != null && sdl1.getSeason() != null && sdl.getSeason().equals(sdl1.getSeason())))
                    && ((sdl.getDeliveryScheme() == null && sdl1.getDeliveryScheme() == null)
                    || (sdl.getDeliveryScheme() != null && sdl1.getDeliveryScheme() != null && sdl.getDeliveryScheme().equals(sdl1.getDeliveryScheme())))) {

                // Overlap means the two lines' date ranges share at least one date, inclusive.
                boolean overlap = (ABSDateUtils.compareSQLDates(sdl.getDateActive(), sdl1.getDateInactive()) <= 0
                        && ABSDateUtils.compareSQLDates(sdl1.getDateActive(), sdl.getDateInactive()) <= 0);
                // Unless duplicates are allowed, an overlapping duplicate aborts the add with a
                // RuntimeException carrying the localized message, before anything is added.
                // Because both ends count, a range ending on day 10 and one starting on day 10
                // overlap.
                if (!isAllowDuplicateCPL && overlap) {
                    throw new RuntimeException(res.getString("There_is_another1"));
                }
            }
        }

        // Lines whose inactive date is today or later count as active, and only these are
        // enriched; a server error keeps the original object.
        Date currentDate = new Date(System.currentTimeMillis());
        // only for lines still active
        if (ABSDateUtils.compareSQLDates(sdl.getDateInactive(), currentDate) >= 0) {
            try {
                //if we have BDE get additional data
                if (hasBDE) {
                    obj = ProxyAppServer.getInstance().getContractMgr(dialogInfo).loadInfoBDE(sdl);
                }
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }
        // The possibly reloaded object is added, while the related-line handling below still works
        // on the original line sdl.
        super.addObject(obj);

        // Each related line gets the new line's dates and product list, is linked to the other
        // related lines that still match it and to the new line, and is added as its own row.
        if (sdl.getAllRelatedLines() != null) {
            for (Iterator it = sdl.getAllRelatedLines().iterator(); it.hasNext();) {
                StandardDeliveryLine sdl1 = (StandardDeliveryLine) it.next();
                sdl1.setDateActive(sdl.getDateActive());
                sdl1.setDateInactive(sdl.getDateInactive());
                sdl1.setProductListPerDistrPoint(sdl.getProductListPerDistrPoint());
                for (Iterator it1 = sdl.getAllRelatedLines().iterator(); it1.hasNext();) {
                    StandardDeliveryLine sdl2 = (StandardDeliveryLine) it1.next();
                    if (sdl2.getProductListPerDistrPoint().getID() == sdl1.getProductListPerDistrPoint().getID()
                            && ABSDateUtils.compareSQLDates(sdl2.getDateActive(), sdl1.getDateActive()) == 0
                            && ABSDateUtils.compareSQLDates(sdl2.getDateInactive(), sdl1.getDateInactive()) == 0
                            && !sdl1.getSeason().equals(sdl2.getSeason()))
                    {
                        sdl1.addRelatedLine(sdl2);
                    }
                }
                sdl1.addRelatedLine(sdl);
                super.addObject(sdl1);
            }
        }

        // Totals are recomputed over every row now in the model, so the new line's product list
        // group is updated too.
        if (hasBDE) {
            List allLines = getDataArray();
            setTotalNoShiftsInGrid(allLines, currentDate);
        }
        super.fireTableDataChanged();
    }

    /**
     * Replaces a row and copies the new product list, system user id and timestamp to every other
     * row with the same product list id, each through the base updateObject. When hasBDE is true,
     * a line that is still active is first reloaded with BDE data.
     */
    @Override
    public void updateObject(int row, Object obj) {
        StandardDeliveryLine sdl = (StandardDeliveryLine) obj;
        Date currentDate = new Date(System.currentTimeMillis());
        boolean hasData = true;
        // hasData becomes false when the line's inactive date is today or later, that is, when the
        // line is still active, and that is the case that triggers the reload below.
        if (ABSDateUtils.compareSQLDates(sdl.getDateInactive(), currentDate) >= 0) {
                hasData = false;
        }
        // only for lines still active
        if (!hasData) {
            try {
                //if we have BDE get additional data
                if (hasBDE) {
                    sdl = ProxyAppServer.getInstance().getContractMgr(dialogInfo).loadInfoBDE(sdl);
                }

            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }
        /*Find other rows for the product (different season) and update it*/
        for (int row1 = 0; row1 < getRowCount(); row1++) {
            // Sibling rows are found by product list id, so changes to shared product list data
            // show on all of them.
            if (row1 != row) {
                StandardDeliveryLine sdl1 = (StandardDeliveryLine) super.getObjectAt(row1);
                if (sdl1.getProductListPerDistrPoint().getID() == sdl.getProductListPerDistrPoint().getID()) {
                    sdl1.setProductListPerDistrPoint(sdl.getProductListPerDistrPoint());
                    sdl1.setSystemUserID(sdl.getSystemUserID());
                    sdl1.setTimestamp(sdl.getTimestamp());
                    super.updateObject(row1, sdl1);
                }
            }
        }
        super.updateObject(row, sdl);
    }

    /**
     * Removes by position and fires a full data change. Related lines and BDE totals are not
     * recomputed here, whereas removeRowID does recompute them.
     */
    @Override
    public void removeRow(int row) {
        StandardDeliveryLine sdl = (StandardDeliveryLine) super.getObjectAt(row);
        super.removeRow(row);
        super.fireTableDataChanged();
    }

    /**
     * Removes every row with the given id, then reloads through setDataArray so related lines and
     * BDE totals are rebuilt; does nothing without a data list.
     */
    public void removeRowID(long rowID) {
        List dataArray = getDataArray();
        if (dataArray == null) {
            return;
        }
        for (Iterator it = dataArray.iterator(); it.hasNext();) {
            StandardDeliveryLine sdh = (StandardDeliveryLine) it.next();
            if (sdh.getID() == rowID) {
                it.remove();
            }
        }
        setDataArray(dataArray);
    }

    /**
     * dayNo is zero-based: 0 sums the first delivery-day column, 20, and 6 sums the last, 26.
     */
    public int getSumDelAmount(int dayNo) {
        return getSumAtColumn(DELIVERY_DAY_START + dayNo);
    }

    /**
     * Sums the fixed rent quantity over lines active today whose season, if any, contains the
     * current week. It skips lines that have a year-week stop flagged as a rent stop, a week stop
     * flagged as a rent stop, or a date stop today.
     */
    public int getSumFixRentQty() {
        int sum = 0;
        Date cDate = new Date(System.currentTimeMillis());
        int cWeek = ABSDateUtils.getWeekNumber(cDate);
        for (int row = 0; row < getRowCount(); row++) {
            StandardDeliveryLine sdh = (StandardDeliveryLine) super.getObjectAt(row);

            if (ABSDateUtils.compareSQLDates(sdh.getDateActive(), cDate) <= 0
                    && ABSDateUtils.compareSQLDates(cDate, sdh.getDateInactive()) <= 0
                    && (sdh.getSeason() == null || sdh.getSeason().containsWeek(cWeek))) {

                TemporaryDeliveryStop tdsYW = sdh.getYearWeekStop(cDate);
                boolean stopYearWeek = tdsYW == null ? false : tdsYW.isTempRentStopYearWeek();
                TemporaryDeliveryStop tdsW = sdh.getWeekStop(cDate);
                boolean stopWeek = tdsW == null ? false : tdsW.isTempRentStopWeek();

                if (!stopYearWeek && !stopWeek && !sdh.hasDateStop(cDate)) {
                    sum += sdh.getFixedRentQuantity();
                }
            }
        }
        return sum;
    }

    /**
     * Sums a column's Integer values over lines whose active period includes today and whose
     * season, if any, contains the current week; null cells add nothing. The column must return an
     * Integer or null, or the cast throws. Example: active lines holding 3, null and 4 give 7.
     */
    public int getSumAtColumn(int col) {
        int sum = 0;
        Date cDate = new Date(System.currentTimeMillis());
        int cWeek = ABSDateUtils.getWeekNumber(cDate);
        for (int row = 0; row < getRowCount(); row++) {
            StandardDeliveryLine sdh = (StandardDeliveryLine) super.getObjectAt(row);
            if (ABSDateUtils.compareSQLDates(sdh.getDateActive(), cDate) <= 0
                    && ABSDateUtils.compareSQLDates(cDate, sdh.getDateInactive()) <= 0) {

                if (sdh.getSeason() == null) {
                    Integer i = (Integer) getValueAt(row, col);
                    if (i != null) {
                        sum += i.intValue();
                    }
                } else {
                    if (sdh.getSeason().containsWeek(cWeek)) {
                        Integer i = (Integer) getValueAt(row, col);
                        if (i != null) {
                            sum += i.intValue();
                        }
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Returns false for an empty model. Otherwise, every line active today and in season must have
     * at least one delivery-day amount. Lines outside their period are ignored, so a model holding
     * only inactive lines returns true.
     */
    public boolean isDeliveredAmountDefined() {
        Date cDate = new Date(System.currentTimeMillis());
        int cWeek = ABSDateUtils.getWeekNumber(cDate);
        if (getRowCount() == 0) {
            return false;
        }
        for (int row = 0; row < getRowCount(); row++) {
            StandardDeliveryLine sdh = (StandardDeliveryLine) super.getObjectAt(row);
            if (ABSDateUtils.compareSQLDates(sdh.getDateActive(), cDate) <= 0
                    && ABSDateUtils.compareSQLDates(cDate, sdh.getDateInactive()) <= 0
                    && (sdh.getSeason() == null || sdh.getSeason().containsWeek(cWeek))) {
                boolean found = false;
                // Once one day has a value, the remaining getValueAt calls are skipped, although
                // the loop still runs through all seven columns.
                for (int col = DELIVERY_DAY_START; col < DELIVERY_DAY_START + 7; col++) {
                    if (!found) {
                        found = getValueAt(row, col) != null;
                    }
                }
                if (!found) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Collects the product lists of lines that pass the same active, season and stop filters as
     * getSumFixRentQty. It returns null rather than an empty list when none qualify, and the
     * result may hold one list more than once.
     */
    public ArrayList getProductListPerDistributionPoint() {
        ArrayList plpds = null;

        Date cDate = new Date(System.currentTimeMillis());
        int cWeek = ABSDateUtils.getWeekNumber(cDate);
        for (int row = 0; row < getRowCount(); row++) {
            StandardDeliveryLine sdh = (StandardDeliveryLine) super.getObjectAt(row);

            if (ABSDateUtils.compareSQLDates(sdh.getDateActive(), cDate) <= 0
                    && ABSDateUtils.compareSQLDates(cDate, sdh.getDateInactive()) <= 0
                    && (sdh.getSeason() == null || sdh.getSeason().containsWeek(cWeek))) {
                TemporaryDeliveryStop tdsYW = sdh.getYearWeekStop(cDate);
                boolean stopYearWeek = tdsYW == null ? false : tdsYW.isTempRentStopYearWeek();
                TemporaryDeliveryStop tdsW = sdh.getWeekStop(cDate);
                boolean stopWeek = tdsW == null ? false : tdsW.isTempRentStopWeek();

                if (!stopYearWeek && !stopWeek && !sdh.hasDateStop(cDate)
                        && sdh.getProductListPerDistrPoint() != null) {
                    if (plpds == null) {
                        plpds = new ArrayList();
                    }
                    plpds.add(sdh.getProductListPerDistrPoint());
                }
            }
        }
        return plpds;
    }

    /**
     * Returns the Day records for which any line overlapping the given period, counting both ends,
     * has a delivery amount; the season filter still uses the current week rather than that
     * period. Days come out in day-number order, so amounts on days 3 and 1 give days[0] and then
     * days[2].
     */
    public ArrayList getUnionDeliveryDays(Date plpcDateActive, Date plpcDateInactive) {
        Date cDate = new Date(System.currentTimeMillis());
        int cWeek = ABSDateUtils.getWeekNumber(cDate);

        boolean[] flag = new boolean[7];
        for (int col = 0; col < 7; col++) {
            flag[col] = false;
        }

        for (int row = 0; row < getRowCount(); row++) {
            StandardDeliveryLine sdh = (StandardDeliveryLine) super.getObjectAt(row);
            if (ABSDateUtils.compareSQLDates(sdh.getDateActive(), plpcDateInactive) <= 0
                    && ABSDateUtils.compareSQLDates(plpcDateActive, sdh.getDateInactive()) <= 0
                    && (sdh.getSeason() == null || sdh.getSeason().containsWeek(cWeek))) {
                for (int col = DELIVERY_DAY_START; col < DELIVERY_DAY_START + 7; col++) {
                    if (getValueAt(row, col) != null) {
                        flag[col - DELIVERY_DAY_START] = true;
                    }
                }
            }
        }

        ArrayList union = new ArrayList();
        for (int col = 0; col < 7; col++) {
            if (flag[col]) {
                union.add(days[col]);
            }
        }

        return union;
    }

    public static ABSRBBtnGroupModel createOrderingMethodRBGroupModel() {
        return new OrderingMethodRBGroup();
    }

    public void setInstanceID(int instanceID) {
        this.instanceID = instanceID;
    }

    public int getInstanceID() {
        return this.instanceID;
    }

    /*
     * This one is about columns that should not be enabled for different versions of the system
     */
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {

        // Ranges are checked in order: 152 to 169 need BDE, 170 to 173 need duplicate lines
        // allowed, 174 needs multiple temporary stops, and 176 to 178 need WEBPLANNEDDATA. Every
        // other index is shown.
        if (columnIndex >= RENT_PRICE && columnIndex <= CUSTOM_DESCRIPTION) {
            return hasBDE;
        }
        
        if (columnIndex >= RENEWAL_START_DATE && columnIndex <= RENEWAL_DONE) {
            return isAllowDuplicateCPL;
        }
        
        if (columnIndex == MULTIPLE_TEMP_STOPS) {
            return isMultipleTempDelStopsCPL;
        }

        //NOT FOR ALL
        if (columnIndex >= DEL_QTY_PREV_YEAR && columnIndex <= PLANNED_DEL_QTY_CURRENT_YEAR) {
            return hasWEBPLANNEDDATA;
        }

        return true;
    }

    public boolean hasBDELicense() {
        return hasBDE;
    }

    /**
     * Sorts the list by product list id. For each run of two or more lines with the same id, it
     * sums their shift counts and stores the sum as the total on the lines of that run still
     * active on currentDate. Example: ids 5, 5, 7 with shifts 2, 3, 1 set total 5 on the active
     * id-5 lines and leave the id-7 line untouched. Returns the same list, now sorted.
     */
    public List setTotalNoShiftsInGrid(List allLines, Date currentDate) {
        int samePLPDP = -1;
        int sum = 0;
        // Collections.sort is stable, so lines with equal ids keep their relative order.
        Collections.sort(allLines, new MyLinesComparator());
        for (int i = 0; i < allLines.size() - 1; i++) {
            if (((StandardDeliveryLine) allLines.get(i)).getProductListPerDistrPoint().getID()
                    == ((StandardDeliveryLine) allLines.get(i + 1)).getProductListPerDistrPoint().getID()) {
                if (samePLPDP == -1) {
                    samePLPDP = i;
                }
            } else {
                if (samePLPDP > -1) {
                    for (int j = samePLPDP; j <= i; j++) {
                        sum += ((StandardDeliveryLine) allLines.get(j)).getNoShifts();
                    }
                    for (int j = samePLPDP; j <= i; j++) {
                        if (ABSDateUtils.compareSQLDates(((StandardDeliveryLine) allLines.get(j)).getDateInactive(), currentDate) >= 0) {
                            ((StandardDeliveryLine) allLines.get(j)).setTotalNoShifts(sum);
                        }
                    }
                }
                samePLPDP = -1;
                sum = 0;
            }
        }
        // A run still open at the end of the list is closed here, because the loop only closes a
        // run when the id changes.
        if (samePLPDP > -1) {
            for (int j = samePLPDP; j < allLines.size(); j++) {
                sum += ((StandardDeliveryLine) allLines.get(j)).getNoShifts();
            }
            for (int j = samePLPDP; j < allLines.size(); j++) {
                if (ABSDateUtils.compareSQLDates(((StandardDeliveryLine) allLines.get(j)).getDateInactive(), currentDate) >= 0) {
                    ((StandardDeliveryLine) allLines.get(j)).setTotalNoShifts(sum);
                }
            }
        }
        return allLines;
    }

    /**
     * Orders lines by product list id only, and equal ids compare as 0; this ordering is what
     * groups lines for setTotalNoShiftsInGrid.
     */
    private static class MyLinesComparator implements Comparator, Serializable {

        public int compare(Object o1, Object o2) {
            StandardDeliveryLine sdl1 = (StandardDeliveryLine) o1;
            StandardDeliveryLine sdl2 = (StandardDeliveryLine) o2;
            if (sdl1.getProductListPerDistrPoint().getID() == sdl2.getProductListPerDistrPoint().getID()) {
                return 0;
            } else if (sdl1.getProductListPerDistrPoint().getID() < sdl2.getProductListPerDistrPoint().getID()) {
                return -1;
            } else {
                return 1;
            }
        }
    }


    public boolean hasWebPlannedData() {
        return hasWEBPLANNEDDATA;
    } 
    
    
    /**
     * Gates editing of the current-year planned quantity in isCellEditable.
     */
    public void setParentSDPlannedData(boolean hasPlannedData) {
        this.parentSDPlannedData = hasPlannedData;
    }    
    
    public boolean isParentSDPlannedData() {
        return parentSDPlannedData;
    }    
    
    public static boolean isAllowDuplicateCPL() {
        return isAllowDuplicateCPL;
    }

    /**
     * Changes the flag for every model at once: the column count, headers, renewal values and the
     * overlap check in addObject all follow it immediately.
     */
    public static void setAllowDuplicateCPL(boolean isAllowDuplicateCPL) {
        StandardDeliveryHistoryTableModel.isAllowDuplicateCPL = isAllowDuplicateCPL;
    }

    public static boolean isMultipleTempDelStopsCPL() {
        return isMultipleTempDelStopsCPL;
    }


}
