package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.garment.WearersInventoryTableRowHelper;
import obvatia.forms.garment.WearerInventoryTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.swing.table.IABSColoredRowTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Wearer inventory grid. Column 0 is a Long ID, followed by 80 columns described by the getMy*
 * methods. Column i of those methods becomes model column i+1 and gets the name "COLUMN_" + (i+1).
 */
public class WearersInventoryTableModel extends ABSDefaultTableModel implements IABSColoredRowTableModel {

    // Row list indexes (the ID column occupies index 0)
    private static final int TEMPORARY_RENT_STOP_START_DATE = 32;
    private static final int TEMPORARY_RENT_STOP_END_DATE = 33;

    transient ABSResourceBundle res = ABSResourceBundle.getBundle("Wearer_Res");
    transient WearersInventoryTableRowHelper tableRowHelper;

    /**
     * The module flags and the setting are read once, when the model is built. A change on the
     * server is only seen by a new model.
     */
    private boolean hasWearerInvoiceCategory = ProxyAppServer.getInstance().hasModule(ABSModules.WEARERINVOICECATEGORY);

    private int ssSIMPLEINVOICEPO = ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO");

    private boolean hasWearerInventoryControl =
            ProxyAppServer.getInstance().hasModule(ABSModules.WEARERINVENTORYCONTROL);

    public WearersInventoryTableModel() {
        super ();
        // The helper is given the current language once. Rows mapped later keep that language.
        tableRowHelper = new WearersInventoryTableRowHelper(ABSSettings.getCurrentLanguage());
        res = ABSResourceBundle.getBundle("Wearer_Res");
        final String COLUMN_ = "COLUMN_";
        addColumn(COLUMN_ + 0, "ID", Long.class, false, null);
        int cnt = 1;
        // 80 must cover every case handled by getMyColumnName, getMyColumnClass and
        // getMyColumnProperty, which go up to 79. Every added column is passed true for the
        // editable-style flag.
        for (int i = 0; i < 80; i++) {
            addColumn(COLUMN_ + cnt, getMyColumnName(i), getMyColumnClass(i),
                    true, getMyColumnProperty(i));
            cnt++;
        }
    }

    @Override
    protected ArrayList mapObjectToRow(Object object) {
        // The view object is first turned into the model object. The helper then flattens it into
        // the row list that getForegroundColorForRow reads by index.
        Object wearerinventory = tableRowHelper.fromViewObjectToModelObject(object);
        return tableRowHelper.mapObjectToRow(wearerinventory);
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // These columns are always hidden: 40, 51 to 56, 67 to 69, 61 and 73 to 75. Some of them
        // have no header text in getMyColumnName.
        if (columnIndex == 40) {
            return false;
        } else if (columnIndex >= 51
                && columnIndex <= 56) {
            return false;
        } else if (columnIndex >= 67
                && columnIndex <= 69) {
            return false;
        } else if (columnIndex == 57
                || columnIndex == 58) {
            // Invoice category columns appear only when the WEARERINVOICECATEGORY module is
            // present.
            return hasWearerInvoiceCategory;
        } else if (columnIndex == 61
                || columnIndex == 73
                || columnIndex == 74
                || columnIndex == 75) {
            return false;
        } else if (columnIndex == 62
                || columnIndex == 63
                || columnIndex == 64
                || columnIndex == 65
                || columnIndex == 66) {
            // Contract purchase order columns appear only while the SIMPLEINVOICEPO setting is 0.
            return ssSIMPLEINVOICEPO == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO;
        } else if (columnIndex == 71
                || columnIndex == 72
                || columnIndex == 76) {
            // Inventory control columns appear only with the WEARERINVENTORYCONTROL module.
            return hasWearerInventoryControl;
        }

        return true;
    }

    /**
     * @return String
     *
     */
    public String getMyColumnName(int column) {
        // Indexes with no case, such as 51 to 56, 61, 67 to 69 and 73 to 75, get an empty header.
        String s;
        switch (column) {
        case 0:
            s = res.getString("Wearer_");
            break;
        case 1:
            s = res.getString("Name");
            break;
        case 2:
            s = res.getString("Seq_");
            break;
        case 3:
            s = res.getString("Product");
            break;
        case 4:
            s = res.getString("Size1");
            break;
        case 5:
            s = res.getString("Description1");
            break;
        case 6:
            s = res.getString("Circ_Inv_1");
            break;
        case 7:
            s = res.getString("Changes_wk");
            break;
        case 8:
            s = res.getString("Size_Description1");
            break;
        case 9:
            s = res.getString("Finishing_Method");
            break;
        case 10:
            s = res.getString("Finishing_Method1");
            break;
        case 11:
            s = res.getString("Modification12");
            break;
        case 12:
            s = res.getString("Modification13");
            break;
        case 13:
            s = res.getString("Modification22");
            break;
        case 14:
            s = res.getString("Modification23");
            break;
        case 15:
            s = res.getString("Max_Inv_1");
            break;
        case 16:
            s = res.getString("lblFree_Qty");
            break;
        case 17:
            s = res.getString("lblMaxFreeInv");
            break;
        case 18:
            s = res.getString("Special_Grade2");
            break;
        case 19:
            s = res.getString("Special_Grade3");
            break;
        case 20:
            s = res.getString("Emblem_Template2");
            break;
        case 21:
            s = res.getString("Emblem_Template3");
            break;
        case 22:
            s = res.getString("lblWearerDateActive");
            break;
        case 23:
            s = res.getString("lblWearerDateInactive");
            break;
        case 24:
            s = res.getString("SystemUser1");
            break;
        case 25:
            s = res.getString("Timestamp1");
            break;
        case 26:
            s = res.getString("Modification3");
            break;
        case 27:
            s = res.getString("lblModification31");
            break;
        case 28:
            s = res.getString("Date_Active");
            break;
        case 29:
            s = res.getString("Date_Inactive");
            break;
        case 30:
            s = res.getString("lblSeason");
            break;
        case 31:
            s = res.getString("lblTemporary1");
            break;
        case 32:
            s = res.getString("lblTemporary2");
            break;
        case 33:
            s = res.getString("Search_Name");
            break;
        case 34:
            s = res.getString("lblRemark_Text");
            break;
        case 35:
            s = res.getString("lblCredit");
            break;
        case 36:
            s = res.getString("lblPersonalized");
            break;
        case 37:
            s = res.getString("lblSeasonDescr");
            break;
        case 38:
            s = res.getString("lblTotalMax");
            break;
        case 39:
            s = res.getString("lblTotalCirc");
            break;
        case 40:
            // This header is a fixed text, not a resource key.
            s = "weareremployment_id";
            break;
        case 41:
            s = res.getString("Price");
            break;
        case 42:
            s = res.getString("Delivery_Point2");
            break;
        case 43:
            s = res.getString("Delivery_Point1");
            break;
        case 44:
            s = res.getString("colDepartmentNumber");
            break;
        case 45:
            s = res.getString("Department");
            break;
        case 46:
            s = res.getString("lblDistributionPoint_Text");
            break;
        case 47:
            s = res.getString("msgDistrib_Point_Desc");
            break;
        case 48:
            s = res.getString("CostCenterCode");
            break;
        case 49:
            s = res.getString("CostCenterDesc");
            break;
        case 50:
            s = res.getString("lblIssuedQuit");
            break;
        case 57:
            s = res.getString("colInvoiceCategoryCode");
            break;
        case 58:
            s = res.getString("colInvoiceCategoryDesc");
            break;
        case 59:
            s = res.getString("Bank");
            break;
        case 60:
            s = res.getString("Locker");
            break;
        case 62:
            s = res.getString("lblContractPurchaseOrderNumber");
            break;
        case 63:
            s = res.getString("lblContractPurchaseOrderExpDate");
            break;
        case 64:
            s = res.getString("lblContractPurchaseOrderValue");
            break;
        case 65:
            s = res.getString("lblContractPurchaseOrderInvoicedAmount");
            break;
        case 66:
            s = res.getString("lblContractPurchaseOrderLineNumber");
            break;
        case 70:
            s = res.getString("colReplacementBillingStatus");
            break;
        case 71:
            s = res.getString("lblControlMax");
            break;
        case 72:
            s = res.getString("lblControlCirc");
            break;
        case 76:
            s = res.getString("lblScanInLast60Days");
            break;
        case 77:
            s = res.getString("inventoryCreatedBy");
            break;
        case 78:
            s = res.getString("inventoryCreatedOn");
            break;
        case 79:
            s = res.getString("inventoryExternallyModifiedOn");
            break;
        default:
            s = "";

        }
        return s;
    }

    /**
     * @return Class
     *
     */
    public Class getMyColumnClass(int column) {
        // Every index without a case defaults to String. The class chosen here decides which
        // renderer and sorter the table uses for the column.
        Class class1;
        switch (column) {
        case 0:
            class1 = Long.class;
            break;
        case 2:
            class1 = Integer.class;
            break;
        case 6:
            class1 = Integer.class;
            break;
        case 7:
            class1 = Integer.class;
            break;
        case 15:
            class1 = Integer.class;
            break;
        case 16:
            class1 = Integer.class;
            break;
        case 17:
            class1 = Integer.class;
            break;
        case 22:
            class1 = java.sql.Date.class;
            break;
        case 23:
            class1 = java.sql.Date.class;
            break;
        case 25:
            class1 = Timestamp.class;
            break;
        case 28:
            class1 = java.sql.Date.class;
            break;
        case 29:
            class1 = java.sql.Date.class;
            break;
        case 31:
            class1 = java.sql.Date.class;
            break;
        case 32:
            class1 = java.sql.Date.class;
            break;
        case 35:
            class1 = Integer.class;
            break;
        case 36:
            class1 = Boolean.class;
            break;
        case 38:
            class1 = Integer.class;
            break;
        case 39:
            class1 = Integer.class;
            break;
        case 40:
            class1 = Long.class;
            break;
        case 41:
            class1 = Long.class;
            break;
        case 44:
            class1 = Long.class;
            break;
        case 46:
            class1 = Long.class;
            break;
        case 50:
            class1 = Integer.class;
            break;
        case 51:
            class1 = Boolean.class;
            break;
        case 52:
            class1 = Boolean.class;
            break;
        case 53:
            class1 = Boolean.class;
            break;
        case 54:
            class1 = Long.class;
            break;
        case 55:
            class1 = Long.class;
            break;
        case 56:
            class1 = Long.class;
            break;
        case 63:
            class1 = Date.class;
            break;
        case 64:
            class1 = Double.class;
            break;
        case 65:
            class1 = Double.class;
            break;
        case 66:
            class1 = Integer.class;
            break;
        case 67:
            class1 = Long.class;
            break;
        case 68:
            class1 = Long.class;
            break;
        case 69:
            class1 = Long.class;
            break;
        case 71:
            class1 = Long.class;
            break;
        case 72:
            class1 = Long.class;
            break;
        case 76:
            class1 = Long.class;
            break;
        case 78:
            class1 = Timestamp.class;
            break;
        case 79:
            class1 = Timestamp.class;
            break;
        default:
            class1 = String.class;
        }
        return class1;
    }

    /**
     * @return String
     *
     */
    public String getMyColumnProperty(int column) {
        // Maps a column to the object property it shows, using dotted paths for nested codes.
        // Indexes with no case return null, meaning there is no property.
        String s;
        switch (column) {
        case 0:
            s = "wearerNumber";
            break;
        case 1:
            s = "fullName";
            break;
        case 2:
            s = "sequenceNumber";
            break;
        case 3:
            s = "product.code";
            break;
        case 4:
            s = "sizedefinition.code";
            break;
        case 6:
            s = "circInventory";
            break;
        case 7:
            s = "changesPerWeek";
            break;
        case 9:
            s = "finishingmethod.code";
            break;
        case 11:
            s = "modification1";
            break;
        case 15:
            s = "maxInventory";
            break;
        case 16:
            s = "freeOfChargeQty";
            break;
        case 17:
            s = "maxFreeOfCharge";
            break;
        case 18:
            s = "qualitygrade.code";
            break;
        case 20:
            s = "emblemtemplate.code";
            break;
        case 22:
            s = "wearer.dateactive";
            break;
        case 23:
            s = "wearer.dateinactive";
            break;
        case 28:
            s = "dateActive";
            break;
        case 29:
            s = "dateInactive";
            break;
        case 30:
            s = "season.code";
            break;
        case 31:
            s = "temporaryRentStopStartDate";
            break;
        case 32:
            s = "temporaryRentStopEndDate";
            break;
        case 33:
            s = "searchName";
            break;
        case 38:
            s = "totalmaxInventory";
            break;
        case 39:
            s = "totalcircInventory";
            break;
        case 50:
            s = "issuedQuit";
            break;
        case 77:
            s = "creationSystemUserID";
            break;
        case 78:
            s = "creationTimestamp";
            break;
        case 79:
            s = "externalTimestamp";
            break;
        default:
            s = null;
        }
        return s;
    }

	@Override
	public Color getForegroundColorForRow(int modelRow) {

		// Returns null, so the default colour is used, when there is no row object.
		Object obj = getObjectAt(modelRow);
        if (obj == null) {
            return null;
        }
        ArrayList alist = (ArrayList) obj;
        Date startDate = null;
        Date endDate = null;
        // A slot that is not a Date, including null, is treated as a missing date, and both dates
        // are passed on as they are.
        if (alist.get(TEMPORARY_RENT_STOP_START_DATE) instanceof Date) {
        	startDate = (Date) alist.get(TEMPORARY_RENT_STOP_START_DATE);
        }
        if (alist.get(TEMPORARY_RENT_STOP_END_DATE) instanceof Date) {
        	endDate = (Date) alist.get(TEMPORARY_RENT_STOP_END_DATE);
        }

        return WearerInventoryTable.getTemporaryRentStopColor(startDate, endDate);
	}


}
