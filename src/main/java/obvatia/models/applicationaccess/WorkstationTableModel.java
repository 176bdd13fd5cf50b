/*
 * Builds a table model that shows one row per workstation, with 72 columns of settings, printers,
 * scanners and module-specific options. The constructor defines the columns in a fixed order and
 * reads module and setting flags from the application server once. isColumnSuposeToShow uses those
 * flags to hide module-specific columns. mapObjectToRow uses the same flags to fill each cell, so
 * a column's visibility and its content follow the same switch. mapObjectToRow appends cells
 * strictly in column order, with one helper per group of related columns, and turns numeric codes
 * into localized labels from the Workstation_Res bundle. The nested radio-button group models
 * supply option lists for columns whose class is one of them.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.CustomerCode;
import obvatia.dto.DTOCode;
import obvatia.forms.applicationaccess.JWorkstation;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

/**
 * Workstation list model
 *
 */
public class WorkstationTableModel extends ABSDefaultTableModel {

    private static final String DISABLED = "Disabled";
    /**
     * Serves two purposes: the printer name or code is compared to this value without regard to
     * case, and it is also the resource key for the localized text shown in that case.
     */
    private static final String MULTIPLE_PRINTERS = "multiple";
    private static final String WORKSTATION_RES = "Workstation_Res";
    /**
     * Instance bundle used for the column headers and every label in the rows; it is transient, so
     * it is skipped when the model is serialized.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle(WORKSTATION_RES);
    /**
     * These module and setting flags are assigned only in the constructor and are then read by
     * both isColumnSuposeToShow and mapObjectToRow, so a model created before a module changes
     * keeps its old flags.
     */
    private boolean batchInscan;
    private boolean hasPrintCrSticker;
    private boolean hasSignalLights;
    private boolean hasImageViewer;
    private boolean hasUHFReader;
    private boolean hasUHFBuffer;
    private boolean hasContainer;
    private boolean rfl;
    private boolean hasLinen;
    private boolean hasErgonContainer;
    private boolean hasExchangeCarts;
    private boolean displayDefSoilWeighingType;

    /**
     * Constructor, sets the data and the columns
     */
    public WorkstationTableModel() {
        //Invisible column for ID
        addColumn("Column_0", "ID", Long.class, false, null);
        //Visible columns
        addColumn("Column_1", res.getString("lblCode"), StringAsNumber.class, true, "code");
        // Columns must be added in the same order in which mapObjectToRow appends cells; Column_0
        // is added with visibility false and holds the workstation ID.
        addColumn("Column_2", res.getString("lblDescription"), String.class, true, "description");
        addColumn("Column_3", res.getString("lblBusiness_Unit"), String.class, true, null);
        addColumn("Column_4", res.getString("lblLast_Used"), Date.class, true, null);
        addColumn("Column_5", res.getString("lblDeliveryNote_printprocessing"), String.class, true, null);
        addColumn("Column_6", res.getString("lblDeliveryNote_rec"), Boolean.class, true, null);
        addColumn("Column_7", res.getString("lblDeliveryNote_history"), Integer.class, true, null);
        addColumn("Column_8", res.getString("lblDeliveryNote_allow"), JWorkstation.DNAllowAddProductsComboModel.class, true, null);
        addColumn("Column_9", res.getString("lblDeliveryNote_allowoutstanding"), Boolean.class, true, null);
        addColumn("Column_10", res.getString("lblDeliveryNote_add_for"), Boolean.class, true, null);
        addColumn("Column_11", res.getString("lblDeliveryNote_add_from"), Boolean.class, true, null);
        addColumn("Column_12", res.getString("lblDeliveryNote"), Boolean.class, true, null);
        addColumn("Column_13", res.getString("lblDeliveryNote_record"), Boolean.class, true, null);
        addColumn("Column_14", res.getString("lblWeight_change_past"), Boolean.class, true, null);
        addColumn("Column_15", res.getString("lblWeight_change_date"), Boolean.class, true, null);
        addColumn("Column_16", res.getString("lblWeight_create_in_past"), Boolean.class, true, null);
        addColumn("Column_17", res.getString("lblWeight_rec_employee"), Boolean.class, true, null);
        addColumn("Column_18", res.getString("lblWeight_soil"), Boolean.class, true, null);
        addColumn("Column_19", res.getString("lblWeight_only"), Boolean.class, true, null);
        addColumn("Column_20", res.getString("lblSystem_user"), String.class, true, null);
        addColumn("Column_21", res.getString("lblTimestamp"), Timestamp.class, true, null);
        addColumn("Column_22", res.getString("cbAutomaticAddPrefix_Text"), Boolean.class, true, null);
        addColumn("Column_23", res.getString("cbTouchScreenConnected_Text"), Boolean.class, true, null);
        addColumn("Column_24", res.getString("cbStartClientMaximized_Text"), Boolean.class, true, null);
        addColumn("Column_25", res.getString("cbConfirmClosingClient_Text"), Boolean.class, true, null);
        addColumn("Column_26", res.getString("lblInquiryDeliveryNotes_Text"), WorkstationTableModel.DeliveryNotesRBBtnGroup.class, true, null);
        addColumn("Column_27", res.getString("lblPackingDepartment_Text"), String.class, true, null);
        addColumn("Column_28", res.getString("lblAddForCounting"), String.class, true, null);
        addColumn("Column_29", res.getString("lblAddOutscans"), String.class, true, null);
        addColumn("Column_30", res.getString("lblOutscanPoolItems"), String.class, true, null);
        addColumn("Column_31", res.getString("lblPrintOrderForm"), String.class, true, null);
        addColumn("Column_32", res.getString("lblDeliveryNote_allowFree"), Boolean.class, true, null);
        addColumn("Column_33", res.getString("cbKeyboardScannerAttached"), Boolean.class, true, null);
        addColumn("Column_34", res.getString("cbMultiReadScannerAttached"), Boolean.class, true, null);
        addColumn("Column_35", res.getString("cbPrintContainerStickers"), Boolean.class, true, null);
        addColumn("Column_36", res.getString("lblPlant"), String.class, true, "plant_name");
        addColumn("Column_37", res.getString("lblBusiness_Unit_Code"), String.class, true, "bu_code");
        addColumn("Column_38", res.getString("lblTimezone"), String.class, true, null);
        // rfl is set to false before the lookup, so an exception from the server call leaves these
        // columns hidden instead of stopping construction.
        rfl = false;
        try {
            // Calling equalsIgnoreCase on the customer code constant means a null database code
            // just gives false.
            rfl = CustomerCode.RFL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        addColumn("Column_39", res.getString("lblDefDept_Text"), String.class, true, null);
        addColumn("Column_40", res.getString("lblDefWeighingCatCode"), String.class, true, null);
        // The flag reads are mixed in among the addColumn calls, but each read is independent of
        // the columns, so their position only matters for readability.
        batchInscan = ProxyAppServer.getInstance().hasModule(ABSModules.BATCHINSCAN);
        addColumn("Column_41", res.getString("lblCreateDelScanAtInscan"), Boolean.class, true, null);
        hasPrintCrSticker = ProxyAppServer.getInstance().hasModule(ABSModules.PRINTCRSTICKER);
        addColumn("Column_42", res.getString("lblPrintCrSticker"), Boolean.class, true, null);
        hasSignalLights = ProxyAppServer.getInstance().hasModule(ABSModules.SIGNALLIGHTS);
        hasImageViewer = ProxyAppServer.getInstance().hasModule(ABSModules.IMAGEVIEWER);
        hasUHFReader = ProxyAppServer.getInstance().hasModule(ABSModules.UHFREADER);
        hasContainer = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
        hasUHFBuffer = ProxyAppServer.getInstance().hasModule(ABSModules.UHFBUFFER);
        addColumn("Column_43", res.getString("cbSignalLightsSet"), String.class, true, null);
        addColumn("Column_44", res.getString("colSignalLightsSetDesc"), String.class, true, null);
        addColumn("Column_45", res.getString("colReportServer"), String.class, true, null);
        addColumn("Column_46", res.getString("colWebCamImageSize"), ImageSizeRBBtnGroup.class, true, null);
        addColumn("Column_47", res.getString("colWebCamDriverName"), String.class, true, null);
        addColumn("Column_48", res.getString("colWebCamDeviceName"), String.class, true, null);
        addColumn("Column_49", res.getString("cbPreferenceOpenLastUsed"), String.class, true, null);
        addColumn("Column_50", res.getString("lblUnattendedUHFScanStation"), Boolean.class, true, null);
        addColumn("Column_51", res.getString("lblUHFConcentrator"), String.class, true, null);
        addColumn("Column_52", res.getString("lblTransactionType"), String.class, true, null);
        addColumn("Column_53", res.getString("lblShowatUHFMonitor"), Boolean.class, true, null);
        addColumn("Column_54", res.getString("lblProductionProcessBuffer"), String.class, true, null);
        addColumn("Column_55", res.getString("colAutoCloseReportSelection"), Boolean.class, true, null);
        addColumn("Column_56", res.getString("colOperatingSystem"), String.class, true, null);
        addColumn("Column_57", res.getString("colOSArchitecture"), Integer.class, true, null);
        addColumn("Column_58", res.getString("colMaxMemory"), Long.class, true, null);
        addColumn("Column_59", res.getString("lblTransactionType_TextKnt"), String.class, true, null);
        addColumn("Column_60", res.getString("lblPrinterName"), String.class, true, null);
        addColumn("Column_61", res.getString("lblPrinterCode"), String.class, true, null);
        addColumn("Column_62", res.getString("lblPrinterDesc"), String.class, true, null);
        addColumn("Column_63", res.getString("colAllowChangeGDNDelDate"), JWorkstation.GarmentDeliveryNoteRBBtnGroup.class, true, null);
        hasLinen = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
        addColumn("Column_64", res.getString("colPlantDepartmentMachine"), String.class, true, null);
        addColumn("Column_65", res.getString("colPrintSoilReceptionTicket"), Boolean.class, true, null);
        addColumn("Column_66", res.getString("colAutoConfCustChange"), Boolean.class, true, null);
        // The setting only affects whether the default soil weighing column is visible;
        // mapObjectToRow still fills that cell whenever the linen module is present.
        displayDefSoilWeighingType = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWCREDITWEIGHING");
        addColumn("Column_67", res.getString("colDefSoilWeighingType"), DefSoilWeighingTypeRBBtnGroup.class, true, null);
        addColumn("Column_68", res.getString("colAutoConfCaptWeight"), Boolean.class, true, null);
        addColumn("Column_69", res.getString("lblSoilCountMethod"), String.class, true, null);
        hasExchangeCarts = ProxyAppServer.getInstance().hasModule(ABSModules.EXCHANGECARTS);
        addColumn("Column_70", res.getString("colPrintCleanReturnTicket"), Boolean.class, true, null);
        hasErgonContainer = ProxyAppServer.getInstance().hasModule(ABSModules.ERGON_CONTAINER);
        addColumn("Column_71", res.getString("colPrintContainerLabel"), Boolean.class, true, null);
    }

    /**
     * @see ABSDefaultTableModel#isColumnSuposeToShow(int)
     *
     * @param columnIndex, the column index
     *
     * @return true if supposed to show false otherwise
     */
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Each index tested here is one less than the number in its column's Column_N name: 38 and
        // 39 pair with Column_39 and Column_40, 40 with Column_41, and 70 with Column_71. Adding
        // or removing a column before these therefore means updating the indices here.
        if (columnIndex == 38 || columnIndex == 39) {
            return rfl;
        } else if (columnIndex == 40) {
            return batchInscan;
        } else if (columnIndex == 41) {
            return hasPrintCrSticker;
        } else if (columnIndex == 42 || columnIndex == 43) {
            return hasSignalLights;
        } else if (columnIndex == 45 || columnIndex == 46 || columnIndex == 47) {
            return hasImageViewer;
        } else if (columnIndex == 49 || columnIndex == 50 || columnIndex == 51 || columnIndex == 52) {
            return hasUHFReader;
        } else if (columnIndex == 53) {
            return hasUHFBuffer;
        } else if (columnIndex == 58) {
            // The container transaction type column needs both the UHF reader and the container
            // module; mapObjectToRow uses the same pair of flags, plus a null check.
            return hasUHFReader && hasContainer;
        } else if (columnIndex == 63 || columnIndex == 64 || columnIndex == 65 || columnIndex == 67 || columnIndex == 68) {
            // Index 66 is left out of this group because the default soil weighing type also needs
            // the credit weighing setting.
            return hasLinen;
        } else if (columnIndex == 66) {
            return hasLinen && displayDefSoilWeighingType;
        } else if (columnIndex == 69) {
            return hasLinen && hasExchangeCarts;
        } else if (columnIndex == 70) {
            return hasErgonContainer;
        } else {
            // Any index not listed, including the hidden ID column and out-of-range values, is
            // reported as shown.
            return true;
        }
    }

    /**
     * see ABSDefaultTableModel#mapObjectToRow(java.lang.Object)
     */
    @Override
    protected ArrayList<Object> mapObjectToRow(Object obj) {
        // The object must be a Workstation, because the cast throws ClassCastException for any
        // other type. The method appends exactly 72 cells, one per column from Column_0 to
        // Column_71. Every branch and every helper must add the same number of cells, because one
        // missing or extra cell would shift every later value into the wrong column.
        Workstation ws = (Workstation) obj;
        ArrayList<Object> row = new ArrayList<>();
        row.add(ws.getID());
        // The code is wrapped in StringAsNumber to match the class declared for Column_1.
        row.add(new StringAsNumber(ws.getCode()));
        row.add(ws.getDescription());
        // A workstation without a business unit gets an empty string here rather than null; the
        // business unit code further on is handled the same way.
        row.add(ws.getBusinessUnit() != null ? ws.getBusinessUnit().getDescription() : "");
        row.add(ws.getDateLastUsed());
        // Adds exactly one cell, Column_5.
        addDelNotePrintAndProcessing(ws, row);
        row.add(ws.isDelNoteReqEmployeeNumber());
        row.add(ws.getDelNoteHistoryConsult());
        row.add(ws.getDelNoteAllowAddProducts());
        row.add(ws.isDelNoteAllowDeliveryVariations());
        row.add(ws.isDelNoteAddForCounting());
        row.add(ws.isDelNoteAddFromDelStd());
        row.add(ws.isAllowScanContainers());
        row.add(ws.isDelNoteRecordWeight());
        row.add(ws.isWeightChangePast());
        row.add(ws.isWeightChangeDate());
        row.add(ws.isWeightCreateInPastWeek());
        row.add(ws.isDelNoteReqEmployeeNumber());
        row.add(ws.isWeightSoil());
        row.add(ws.isWeightOnlyProcessing());
        // The system user ID is resolved to a name through the app server once for each row that
        // is mapped.
        row.add(ProxyAppServer.getInstance().getSysUserName(ws.getSystemUserID()));
        row.add(ws.getTimestamp());
        row.add(ws.isAutomaticAddPrefix());
        row.add(ws.isTouchScreenConnected());
        row.add(ws.isStartClientMaximized());
        row.add(ws.isConfirmClosingClient());
        // The history consult value is added a second time here, for Column_26, whose class is the
        // three-option DeliveryNotesRBBtnGroup; Column_7 shows the same value as an Integer.
        row.add(ws.getDelNoteHistoryConsult());
        // The helpers below each add one cell, in order: packing department, add for counting, add
        // outscans, outscan pool items and print order form.
        addPlantDepartment(ws, row);
        addDelNotAddForCounting(ws, row);
        addOutscanPoolItems(ws, row);
        addPoolItems(ws, row);
        addPrinterOrderForm(ws, row);
        row.add(ws.isAllowFreeOfChargeDeliv());
        row.add(ws.isKeyboardScannerAttached());
        row.add(ws.isMultiReadScannerAttached());
        row.add(ws.isPrintContainerSticker());
        row.add(ws.getPlant().getName());
        row.add(ws.getBusinessUnit() != null ? ws.getBusinessUnit().getCode() : "");
        row.add(ws.getTimezone());

        // Without the matching module or customer, placeholder cells (null or false) are still
        // added so that later columns stay aligned; the columns themselves are hidden by
        // isColumnSuposeToShow.
        if (rfl) {
            row.add(ws.getDefaultDeptNo());
            row.add(ws.getDefaultWeighingCategCode());
        } else {
            row.add(null);
            row.add(null);
        }
        if (batchInscan) {
            row.add(ws.isCreateDelScanAtInscan());
        } else {
            row.add(false);
        }
        if (hasPrintCrSticker) {
            row.add(ws.isPrintCrSticker());
        } else {
            row.add(false);
        }
        // addSignalLights adds two cells (set code and description) and addReportServerCluster
        // adds one.
        addSignalLights(ws, row);
        addReportServerCluster(ws, row);
        // The three cells match Column_46 to Column_48: the image size value for the
        // ImageSizeRBBtnGroup column, then the driver and device names.
        if (hasImageViewer) {
            row.add(ws.getImageSize());
            row.add(ws.getWebCamDriverName());
            row.add(ws.getWebCamDeviceName());
        } else {
            row.add(null);
            row.add(null);
            row.add(null);
        }
        // The option of the open-last-used preference is stored as its string form to match the
        // String class of Column_49.
        row.add(String.valueOf(ws.getPreferenceOpenLastUsed().getOption()));
        // addUhfConcentrator adds four cells and addUHFBuffer adds one, so together they fill
        // Column_50 to Column_54.
        addUhfConcentrator(ws, row);
        addUHFBuffer(ws, row);
        row.add(ws.isAutoCloseReportScr());
        // Adds two cells: the operating system text and the architecture label.
        addOperatingSystem(ws, row);
        // A zero or negative value becomes null, so no meaningless memory size is shown; for
        // example, 0 gives null and 2048 is kept as 2048.
        if (ws.getMaxMemory() > 0L) {
            row.add(ws.getMaxMemory());
        } else {
            row.add(null);
        }

        // The null check guards getFactoryDescription, which is read from the transaction type.
        if (hasUHFReader && hasContainer && ws.getUnattendedScanTransactTypeKnt() != null) {
            row.add(ws.getUnattendedScanTransactTypeKnt().getFactoryDescription());
        } else {
            row.add(null);
        }
        // Adds one printer-name cell, then the label printer code and description, filling
        // Column_60 to Column_62.
        addPrinterPerWorkstation(ws, row);
        addWorkstationLabelPrinters(ws, row);

        // The delivery-date option is not gated by any module and feeds the
        // GarmentDeliveryNoteRBBtnGroup column.
        row.add(ws.getWorkstationExtraInfo().getAllowChangeGDNDelDate());
        addPlantDepartmentMachine(ws, row);
        // Linen cells hold FALSE or null when the module is absent, so a hidden column never
        // carries a stale value.
        row.add(hasLinen ? ws.isPrintSoilReceptionTicket() : Boolean.FALSE);
        row.add(hasLinen ? ws.isAutoConfCustChange() : Boolean.FALSE);
        // The raw weighing type is converted to the radio-group option value; for example, type 1
        // becomes 2.
        row.add(hasLinen ? getDefaultWeighingTypeValue(ws.getDefaultSoilWeighingType()) : null);
        row.add(hasLinen ? ws.isAutoConfCaptureWeight() : Boolean.FALSE);
        // Returns an empty string without the linen module or for unknown methods, unlike the
        // FALSE or null used by the neighbouring linen cells.
        row.add(getSoilCountMethodDescription(ws.getSoilCountMethod()));
        // The clean return ticket needs both linen and exchange carts, which matches the
        // visibility rule for Column_70.
        row.add(hasLinen && hasExchangeCarts ? ws.getWorkstationExtraInfo().isPrintCleanReturnTicket() : Boolean.FALSE);
        row.add(hasErgonContainer ? ws.getWorkstationExtraInfo().isPrintContainerLabel() : Boolean.FALSE);
        return row;
    }

    /**
     * Maps the default soil weighing type to the option value of the radio button group
     */
    private static int getDefaultWeighingTypeValue(int weightDefaultType) {
        // Type 0 gives 1 and type 1 gives 2. Every other value, such as -1 or 7, also falls back
        // to 1, so the result is always 1 or 2, matching the two options soil and credit in
        // DefSoilWeighingTypeRBBtnGroup.
        int i;
        switch (weightDefaultType) {
            case 0:
                i = 1;
                break;
            case 1:
                i = 2;
                break;
            default:
                i = 1;
                break;
        }
        return i;
    }

    /**
     * Adds to the columns the plant department of this workstation
     *
     * @param ws, the workstation
     * @param row, current row of the table
     */
    private void addPlantDepartment(Workstation ws, ArrayList<Object> row) {
        // A workstation without a packing department gets an empty string rather than null.
        if (ws.getPlantDepartment() != null) {
            row.add(ws.getPlantDepartment().getDescription());
        } else {
            row.add("");
        }
    }

    /**
     * Adds the machine description for Column_64 only when the linen module is present and both
     * the plant department machine and its machine are set; otherwise it adds null.
     */
    private void addPlantDepartmentMachine(Workstation ws, ArrayList<Object> row) {
        if (hasLinen && ws.getWorkstationExtraInfo().getPlantDepartmentMachine() != null && ws.getWorkstationExtraInfo().getPlantDepartmentMachine().getMachine() != null) {
            row.add(ws.getWorkstationExtraInfo().getPlantDepartmentMachine().getMachine().getDescription());
        } else {
            row.add(null);
        }
    }

    /**
     * Adds to the columns if the poolitem are available for this workstation
     *
     * @param ws, the workstation
     * @param row, current row of the table
     */
    private void addPoolItems(Workstation ws, ArrayList<Object> row) {
        // Any non-zero setting counts as enabled, so 1, 2 or even -1 all show the Enabled label.
        if (ws.getOutscanPoolItems() != 0) {
            row.add(res.getString("Enabled"));
        } else {
            row.add(res.getString(DISABLED));
        }
    }

    /**
     * Adds to the columns Report Server Cluster data
     *
     * @param ws, the workstation
     * @param row, current row of the table
     */
    private void addReportServerCluster(Workstation ws, ArrayList<Object> row) {
        // Adds the cluster description, or null when no report server cluster is assigned.
        if (ws.getReportServerCluster() != null) {
            row.add(ws.getReportServerCluster().getDescription());
        } else {
            row.add(null);
        }
    }

    /**
     * Adds to the columns Signal lights data
     *
     * @param ws, the workstation
     * @param row, current row of the table
     */
    private void addSignalLights(Workstation ws, ArrayList<Object> row) {
        // Always adds two cells, code then description, or two nulls when the module is off or no
        // set is assigned.
        if (hasSignalLights && ws.getSignalLightsSet() != null) {
            row.add(ws.getSignalLightsSet().getCode());
            row.add(ws.getSignalLightsSet().getDescription());
        } else {
            row.add(null);
            row.add(null);
        }
    }

    /**
     * Adds to the columns UHF Buffer data
     *
     * @param ws, the workstation
     * @param row, current row of the table
     */
    private void addUHFBuffer(Workstation ws, ArrayList<Object> row) {
        // Adds the buffer code only when the module is present and a production process buffer is
        // set; both fallbacks add a single null.
        if (hasUHFBuffer) {
            if (ws.getProductionProcessBuffer() != null) {
                row.add(ws.getProductionProcessBuffer().getCode());
            } else {
                row.add(null);
            }
        } else {
            row.add(null);
        }
    }

    /**
     * Adds to the columns Printer for Order form for this workstation
     *
     * @param ws, the workstation
     * @param row, current row of the table
     */
    private void addPrinterOrderForm(Workstation ws, ArrayList<Object> row) {
        // 0 maps to never and 1 to upon confirmation; any other value, including negatives, maps
        // to always automatically.
        if (ws.getPrintOrderForm() == 0) {
            row.add(res.getString("never"));
        } else if (ws.getPrintOrderForm() == 1) {
            row.add(res.getString("uponConfirmation"));
        } else {
            row.add(res.getString("alwaysAutomatically"));
        }
    }

    /**
     * Adds to the columns DelNotAddForCounting
     *
     * @param ws, the workstation
     * @param row, current row of the table
     */
    private void addDelNotAddForCounting(Workstation ws, ArrayList<Object> row) {

        // The two flags give four cases: both true gives Enabled_add_from2; counting only gives
        // Enabled_add_from3; neither gives Disabled. Add-from-standard without counting falls to
        // the last branch and adds null.
        if (ws.isDelNoteAddForCounting() && ws.isDelNoteAddFromDelStd()) {
            row.add(res.getString("Enabled_add_from2"));
        } else if (ws.isDelNoteAddForCounting() && !ws.isDelNoteAddFromDelStd()) {
            row.add(res.getString("Enabled_add_from3"));
        } else if (!ws.isDelNoteAddForCounting() && !ws.isDelNoteAddFromDelStd()) {
            row.add(res.getString(DISABLED));
        } else {
            row.add(null);
        }

    }

    /**
     * Adds to the columns the add outscans setting for this workstation
     *
     * @param ws, the workstation
     * @param row, current row of the table
     */
    private void addOutscanPoolItems(Workstation ws, ArrayList<Object> row) {
        // A setting of 1 (only for this packing) without a packing department is shown as
        // Disabled. For example, 1 with a department gives Only_for_this_packing, and 2 or any
        // value other than 0 and 1 gives For_all_packing.
        if (ws.getPlantDepartment() == null && ws.getAddOutscans() == 1) {
            row.add(res.getString(DISABLED));
        } else if (ws.getAddOutscans() == 0) {
            row.add(res.getString(DISABLED));
        } else if (ws.getAddOutscans() == 1) {
            row.add(res.getString("Only_for_this_packing"));
        } else {
            row.add(res.getString("For_all_packing"));
        }
    }

    /**
     * Adds the operating system and architecture for this workstation
     *
     * @param ws, the workstation
     * @param row, current row of the table
     */
    private void addOperatingSystem(Workstation ws, ArrayList<Object> row) {
        row.add(ws.getOperatingSystem());
        // Architecture 1 maps to the 32-bit label and 2 to the 64-bit label; any other value, such
        // as 0, gives an empty string.
        if (ws.getOsArchitecture() == 1) {
            row.add(res.getString("32bit"));
        } else if (ws.getOsArchitecture() == 2) {
            row.add(res.getString("64bit"));
        } else {
            row.add("");
        }
    }

    /**
     * Adds the unattended UHF scan station data for this workstation
     *
     * @param ws, the workstation
     * @param row, current row of the table
     */
    private void addUhfConcentrator(Workstation ws, ArrayList<Object> row) {
        // Always adds four cells: unattended flag, concentrator code, transaction type description
        // and monitor flag. Without the UHF module the two flags are false and the two texts are
        // null.
        if (hasUHFReader) {
            row.add(ws.isUnattendedUHFScanStation());
            if (ws.getUhfConcentrator() != null) {
                row.add(ws.getUhfConcentrator().getCode());
            } else {
                row.add(null);
            }

            if (ws.getUnattendedScanTransactType() != null) {
                row.add(ws.getUnattendedScanTransactType().getFactoryDescription());
            } else {
                row.add(null);
            }
            row.add(ws.isShowAtUHFMonitor());
        } else {
            row.add(false);
            row.add(null);
            row.add(null);
            row.add(false);
        }
    }

    /**
     * Adds the delivery note print and processing mode for this workstation
     *
     * @param ws, the current workstation
     * @param row, current row of the table
     */
    private void addDelNotePrintAndProcessing(Workstation ws, ArrayList<Object> row) {
        // Each known mode adds exactly one label; any other mode adds an empty cell.
        switch (ws.getDelNotePrintAndProcessing()) {
            case 1 -> {
                row.add(res.getString("lblPrintProcess"));
            }
            case 2 -> {
                row.add(res.getString("lblOnlyProcess"));
            }
            case 3 -> {
                row.add(res.getString("lblOnlyPrint"));
            }
            case 4 -> {
                row.add(res.getString("lblOnlyGenerate"));
            }
            case 5 -> {
                row.add(res.getString("lblPackedNotDelivered"));
            }
            case 6 -> {
                row.add(res.getString("lblPackedPrint"));
            }
            case 7 -> {
                row.add(res.getString("lblGeneratePrint"));
            }
            default -> {
                row.add(null);
            }
        }
    }

    private void addPrinterPerWorkstation(Workstation ws, ArrayList<Object> row) {
        // A null or blank printer name gives null. A name equal to multiple, in any case such as
        // MULTIPLE, is replaced by the localized text, and any other name is shown as it is.
        if (ws.getPrinterPerWorkstationName() != null && !ws.getPrinterPerWorkstationName().isBlank()) {
            if (MULTIPLE_PRINTERS.equalsIgnoreCase(ws.getPrinterPerWorkstationName())) {
                row.add(res.getString(MULTIPLE_PRINTERS));
            } else {
                row.add(ws.getPrinterPerWorkstationName());
            }
        } else {
            row.add(null);
        }
    }

    /**
     * Always adds two cells, code then description. When the code is the multiple marker, both
     * cells get the localized multiple text, so no single printer description appears.
     */
    private void addWorkstationLabelPrinters(Workstation ws, ArrayList<Object> row) {
        DTOCode labelPrinter = ws.getLabelPrinterCodeDesc();
        if (labelPrinter != null && labelPrinter.getCode() != null && !labelPrinter.getCode().isBlank()) {
            if (MULTIPLE_PRINTERS.equalsIgnoreCase(labelPrinter.getCode())) {
                row.add(res.getString(MULTIPLE_PRINTERS));
                row.add(res.getString(MULTIPLE_PRINTERS));
            } else {
                row.add(labelPrinter.getCode());
                row.add(labelPrinter.getDescription());
            }
        } else {
            row.add(null);
            row.add(null);
        }
    }

    private String getSoilCountMethodDescription(int soilCountMethod) {
        // Methods 0 to 7 each map to one localized label, for example 3 gives the rejects-only
        // label; any other value, or no linen module, gives an empty string.
        if (hasLinen) {
            return switch (soilCountMethod) {
                case 0 ->
                    res.getString("lblNotApplicable");
                case 1 ->
                    res.getString("lblAllSoilRejectsAbused");
                case 2 ->
                    res.getString("lblSoilCountOnly");
                case 3 ->
                    res.getString("lblRejectsOnly");
                case 4 ->
                    res.getString("lblSoilCountRejects");
                case 5 ->
                    res.getString("lblAbusedOnly");
                case 6 ->
                    res.getString("lblSoilCountAbused");
                case 7 ->
                    res.getString("lblRejectsAbused");
                default ->
                    "";
            };
        }
        return "";
    }

    /**
     * Model for the Deliverynotes Button Group
     *
     */
    public static class DeliveryNotesRBBtnGroup extends ABSRBBtnGroupModel {

        /**
         * Each nested group loads its own static copy of the bundle, because it is built
         * independently of any table model instance.
         */
        static ABSResourceBundle res = ABSResourceBundle.getBundle(WORKSTATION_RES);

        /**
         * Constructor for the DeliveryNotesRBBtnGroup
         */
        public DeliveryNotesRBBtnGroup() {
            // Supplies the three option labels for the inquiry delivery notes column, in order:
            // not in the past, one week back, all weeks.
            configureABSRBBtnGroup(new String[]{res.getString("lbl1Not_in_past_today_s"),
                res.getString("lbl2One_week_back"),
                res.getString("lbl3All_weeks")});
        }
    }

    public static class DefSoilWeighingTypeRBBtnGroup extends ABSRBBtnGroupModel {

        static ABSResourceBundle res = ABSResourceBundle.getBundle(WORKSTATION_RES);

        /**
         * Constructor for the DefSoilWeighingTypeRBBtnGroup
         */
        public DefSoilWeighingTypeRBBtnGroup() {
            // The two labels are given in the order soil, then credit.
            configureABSRBBtnGroup(new String[]{res.getString("lblSoil"),
                res.getString("lblCredit")});
        }
    }

    /**
     * Workstation web cam image size
     *
     */
    public static class ImageSizeRBBtnGroup extends ABSRBBtnGroupModel {

        private static ABSResourceBundle res = ABSResourceBundle.getBundle(WORKSTATION_RES);

        /**
         * Constructor for the ImageSizeRBBtnGroup
         */
        public ImageSizeRBBtnGroup() {
            // The no-argument constructor includes the No Web Cam option.
            this(true);
        }

        /**
         * Constructor for the ImageSizeRBBtnGroup
         *
         * @param allValues, true if the No Web Cam option needs to be added
         */
        public ImageSizeRBBtnGroup(boolean allValues) {
            // optionValues and optionText are inherited fields filled directly in parallel. The
            // five sizes get values 1 to 5, so index i holds value i + 1.
            optionValues = new int[allValues ? 6 : 5];
            optionText = new String[allValues ? 6 : 5];

            optionValues[0] = 1;
            optionText[0] = "320 x 240";
            optionValues[1] = 2;
            optionText[1] = "640 x 480";
            optionValues[2] = 3;
            optionText[2] = "800 x 600";
            optionValues[3] = 4;
            optionText[3] = "1024 x 768";
            optionValues[4] = 5;
            optionText[4] = "1366 x 768";
            // The No Web Cam option has value 0 and comes last, at index 5; it exists only when
            // allValues is true, giving six options instead of five.
            if (allValues) {
                optionValues[5] = 0;
                optionText[5] = res.getString("noWebCam");
            }
        }
    }
}
