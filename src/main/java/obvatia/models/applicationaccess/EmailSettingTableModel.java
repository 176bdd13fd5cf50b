/*
 * Builds a table model listing email settings and a radio-button model of the document types a
 * user can pick. The constructor calls init, which declares eleven localized columns.
 * mapObjectToRow then turns one EmailSetting into a row whose values are appended in that same
 * column order. Numeric document types become text through the static getDocumentTypes lookup,
 * which the nested DocumentTypeRBBtnGroup also uses for its labels. That group asks the
 * application server which modules and settings are present, counts how many entries it needs, and
 * fills two parallel arrays of type numbers and labels in a fixed display order.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.EmailSetting;
import obvatia.bl.customer.CustomerCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * This class implements the TableModel consisting of all the email settings.
 * 
 */
public class EmailSettingTableModel extends ABSDefaultTableModel {
    /** Localized resource bundle for key-value string storage. */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("EmailSetting_Res");

    /**
     * Constructs an EmailSettingTableModel object.
     */
    public EmailSettingTableModel() {
        // The field initializer for res has already run when init is called here, so every column
        // header below can be looked up in the bundle.
        init();
    }

    /**
     * Initializes the columns of the model.
     */
    public void init() {
        // The eleven columns are positional: mapObjectToRow appends exactly one value per column
        // in this order, so adding, removing or reordering a column here means changing the row
        // mapping the same way. The ID column takes a fixed header, while all the others take
        // their header text from EmailSetting_Res.
        addColumn("Column_0", "ID", Long.class, false, null);
        addColumn("Column_1", res.getString("Document_Type"), String.class, true, "documentType");
        addColumn("Column_2", res.getString("Business_Unit"), String.class, true, "BU_DESCRIPTION");
        addColumn("Column_3", res.getString("From_Account"), String.class, true, "fromAccount");
        addColumn("Column_4", res.getString("Subject"), String.class, true, "subject");
        addColumn("Column_5", res.getString("CC"), String.class, true, "toCC");
        addColumn("Column_6", res.getString("BCC"), String.class, true, "toBCC");
        addColumn("Column_7", res.getString("Delay"), String.class, true, "Delay");
        addColumn("Column_8", res.getString("Business_Unit_Code"), String.class, true, "BU_CODE");
        addColumn("Column_9", res.getString("System_User"), String.class, true, null);
        addColumn("Column_10", res.getString("Timestamp"), Timestamp.class, true, null);
    }

    /**
     * All the data of emailSetting object will be put each in the 'row' list, the specific object is given into the method as
     * parameter.
     * 
     * @param obj an object mapped to a row in the table
     * @return an ArrayList with all the data of new emailSetting object.
     */
    protected ArrayList mapObjectToRow(final Object obj) {
        // Builds one row from an EmailSetting, with each value at the index of its column in init
        // (ID at 0, document type text at 1, and so on to the timestamp at 10). The cast fails
        // with ClassCastException for any other object type.
        final ArrayList<Object> row = new ArrayList<>();
        final EmailSetting emailSetting = (EmailSetting)obj;
        row.add(Long.valueOf(emailSetting.getID()));
        // Stores the localized label rather than the number, so the table sorts and displays text.
        // For example, a type of 2 shows the Statement text and an unmapped type such as 7 shows
        // the Unknown_Document_Type text.
        row.add(getDocumentTypes(res, emailSetting.getDocumentType()));
        // A setting without a business unit gets empty strings in both the description column and
        // the code column (the code is added further down) instead of a null.
        row.add(emailSetting.getBusinessUnit() != null ? emailSetting.getBusinessUnit().getDescription() : "");
        row.add(emailSetting.getFromAccount());
        row.add(emailSetting.getSubject());
        row.add(emailSetting.getToCC());
        row.add(emailSetting.getToBCC());
        row.add(Integer.valueOf(emailSetting.getDelay()));
        row.add(emailSetting.getBusinessUnit() != null ? emailSetting.getBusinessUnit().getCode() : "");
        // Resolves the stored system user ID to a name through the application server, so each
        // mapped row costs one lookup call.
        row.add(ProxyAppServer.getInstance().getSysUserName(emailSetting.getSystemUserID()));
        row.add(emailSetting.getTimestamp());
        return row;
    }

    /**
     * This method returns a text corresponding to the given document type (int value).
     * 
     * @param res the resource bundle with all texts used to display the documentTypes
     * @param index the identification of document type
     * @return string corresponding to the specified document type
     */
    public static String getDocumentTypes(final ABSResourceBundle res, final int index) {
        // Maps a document type number to its label from the given bundle. The bundle is passed in
        // so the static nested group can call this with its own bundle. Numbers with no case here
        // fall through to default: 7, 11, 16, 29, 30 and 32, as well as anything below 1 or above
        // 44. The numbers are stored values, so an existing case must keep its number and label
        // pairing.
        final String string;
        switch (index) {
            case 1:
                string = res.getString("Invoice");
                break;
            case 2:
                string = res.getString("Statement");
                break;
            case 3:
                string = res.getString("PurchaseOrder");
                break;
            case 4:
                string = res.getString("ForgotPassword");
                break;
            case 5:
                string = res.getString("webWorkOrder");
                break;
            case 6:
                string = res.getString("invoiceJobChecklist");
                break;
            case 8:
                string = res.getString("logMessage");
                break;
            case 9:
                string = res.getString("deliveryNoteConsignmentNote");
                break;
            case 10:
                string = res.getString("stockCountOrder");
                break;
            case 12:
                string = res.getString("proofOfDelivery");
                break;
            case 13:
                string = res.getString("onSiteScanList");
                break;
            case 14:
                string = res.getString("ShipmentList");
                break;
            case 15:
                string = res.getString("CommissionReport");
                break;
            case 17:
                string = res.getString("RecalculationNormStockLevels");
                break;
            case 18:
                string = res.getString("RecalculationStandardDeliveries");
                break;
            case 19:
                string = res.getString("IncidentalInventory");
                break;
            case 20:
                string = res.getString("ContainerUsageReport");
                break;
            case 21:
                string = res.getString("ProcessedORPacks");
                break;
            case 22:
                string = res.getString("UnattendedUHFReaderStatusChanged");
                break;
            case 23:
                string = res.getString("futurePlannedDeliveries");
                break;
            case 24:
                string = res.getString("clientInvoices");
                break;
            case 25:
                string = res.getString("overuseNotification");
                break;
            case 26:
                string = res.getString("stockReservationQtyCheck");
                break;
            case 27:
                string = res.getString("MUA_NewPin");
                break;
            case 28:
                string = res.getString("MUA_PasswordChange");
                break;
            case 31:
                string = res.getString("MUA_WelcomeEmail");
                break;
            case 33:
                string = res.getString("importPaymentNotification");
                break;
            case 34:
                string = res.getString("customerPOException");
                break;
            case 35:
                string = res.getString("diagnostics");
                break;
            case 36:
                string = res.getString("CreditCardPaymentNotification");
                break;
            case 37:
                string = res.getString("contactNotificationWeb");
                break;
            case 38:
                string = res.getString("contactNotificationInternal");
                break;
            case 39:
                string = res.getString("CreditCardPaymentReceipt");
                break;
            case 40:
                string = res.getString("rejectBagReceived");
                break;
            case 41:
                string = res.getString("rejectBagProcessed");
                break;
            case 42:
                string = res.getString("deliquencyLetter");
                break;
            case 43:
                string = res.getString("oneTimeDriverChange");
                break;
            case 44:
                string = res.getString("permanentDriverChange");
                break;
            // Used for every number without its own case, so the method never returns without a
            // label lookup.
            default:
                string = res.getString("Unknown_Document_Type");
        }
        return string;
    }

    /**
     * Radio button group model with the document types available for the installed modules.
     */

    public static class DocumentTypeRBBtnGroup
        extends ABSRBBtnGroupModel {

        /**
         * The group keeps its own bundle because, as a static nested class, it cannot reach the
         * outer model's res. The bundle is initialized before the constructor body runs, so the
         * getDocumentTypes calls below have it available.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("EmailSetting_Res"); // $NON-NLS-1$

        /**
         * Create a new DocumentTypeRBBtnGroup
         */

        public DocumentTypeRBBtnGroup() {
            // Build the group of buttons according to the module settings
            final boolean hasInvoiceJob = ProxyAppServer.getInstance().hasModule(ABSModules.INVOICEJOBS);
            // Every module flag is read once up front. The counting pass and the filling pass
            // below both use these same local values, so the two passes cannot disagree about
            // which modules are present.
            final boolean hasInterTrade = ProxyAppServer.getInstance().hasModule(ABSModules.INTERTRADE);
            final boolean hasLVMInternet = ProxyAppServer.getInstance().hasModule(ABSModules.LVMINTERNET);
            final boolean hasOMDINTERFACE = ProxyAppServer.getInstance().hasModule(ABSModules.OMDINTERFACE);
            final boolean hasRouteAssistantSoilScan = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTSOILSCAN);
            final boolean hasRouteAssistantDeliveryScan = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTDELIVERYSCAN);
            final boolean hasShipmentList = ProxyAppServer.getInstance().hasModule(ABSModules.SHIPMENTLIST);
            final boolean hasCommission = ProxyAppServer.getInstance().hasModule(ABSModules.COMMISSION);
            final boolean hasBKLInternet = ProxyAppServer.getInstance().hasModule(ABSModules.BKLINTERNET);
            final boolean hasAverageBasedNormStock = ProxyAppServer.getInstance().hasModule(ABSModules.AVERAGEBASEDNORMSTOCK);
            final boolean hasAverageBasedStandards = ProxyAppServer.getInstance().hasModule(ABSModules.AVERAGEBASEDSTANDARDS);
            final boolean hasKNT = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
            final boolean hasORS = ProxyAppServer.getInstance().hasModule(ABSModules.ORS);
            final boolean hasIncidentalInventory = ProxyAppServer.getInstance().hasModule(ABSModules.INCIDENTALINVENTORY);
            final boolean hasPWBBASIS = ProxyAppServer.getInstance().hasModule(ABSModules.PWBBASIS);
            final boolean hasWISBASIS = ProxyAppServer.getInstance().hasModule(ABSModules.WISBASIS);
            final boolean hasBKLBASIS = ProxyAppServer.getInstance().hasModule(ABSModules.BKLBASIS);
            final boolean hasERPINTEGRATION = ProxyAppServer.getInstance().hasModule(ABSModules.ERPINTEGRATION);
            final boolean hasMYUNIFORMASSISTANT = ProxyAppServer.getInstance().hasModule(ABSModules.MYUNIFORMASSISTANT);
            final boolean hasCREDITCARDINTERFACE = ProxyAppServer.getInstance().hasModule(ABSModules.CREDITCARDINTERFACE);
            // This flag is not final because the check below can turn it off even though the
            // module is installed.
            boolean hasUHFReaderWithPositiveValue = ProxyAppServer.getInstance().hasModule(ABSModules.UHFREADER);
            final boolean hasContactManager = ProxyAppServer.getInstance().hasModule(ABSModules.CONTACTMANAGER);
            final boolean hasPWBInternet = ProxyAppServer.getInstance().hasModule(ABSModules.PWBINTERNET);
            final boolean hasLinen = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
            final boolean hasRAS = ProxyAppServer.getInstance().hasModule(ABSModules.RAS);

            // if UHFReader -> a module value of 0 counts as not present
            if (hasUHFReaderWithPositiveValue) {
                // Treats the UHF reader as present only when its module value is a positive
                // integer. For example, "2" keeps the flag true, while "0", a negative number or
                // an empty string leave the value at 0 and clear it. A non-numeric value makes
                // Integer.parseInt throw NumberFormatException, and the constructor fails with it.
                int moduleUHFReaderValue = 0;
                String moduleUHFReaderParameter = ProxyAppServer.getInstance().getModuleValue(ABSModules.UHFREADER);
                if (moduleUHFReaderParameter.length() > 0 && Integer.parseInt(moduleUHFReaderParameter) > 0) moduleUHFReaderValue = Integer.parseInt(moduleUHFReaderParameter);
                if (moduleUHFReaderValue == 0) hasUHFReaderWithPositiveValue = false;
            }

            // Both integer settings act as switches below. The commission entry needs
            // COMMISSIONEXTENSION equal to 1. CREDITCARDGATEWAY equal to 1 adds the payment
            // notification (36), equal to 3 adds the payment receipt (39), and any other value
            // adds neither.
            final int ssCREDITCARDGATEWAY = ProxyAppServer.getInstance().getIntegerSettingValue("CREDITCARDGATEWAY");
            final int commissionExtension = ProxyAppServer.getInstance().getIntegerSettingValue("COMMISSIONEXTENSION");
            // ANF doc types.
            final String dbCode = ProxyAppServer.getInstance().getDatabaseCode();
            // The arrays must be sized exactly before they are filled. The base of 10 counts the
            // unconditional entries 1, 2, 3, 4, 5, 43, 44, 8, 9 and 35. Each condition below must
            // add exactly as many entries as the matching block in the filling pass writes. A
            // count that is too low overflows the arrays with ArrayIndexOutOfBoundsException, and
            // one that is too high leaves trailing zero values and null labels.
            int nrmax = 10;
            if (hasInvoiceJob) {
                ++nrmax;
            }
            if (hasLVMInternet) {
                ++nrmax;
            }
            if (hasOMDINTERFACE) {
                ++nrmax;
            }
            // Either of the two route assistant modules adds the single on-site scan list entry
            // (13), so having both still counts once.
            if (hasRouteAssistantSoilScan || hasRouteAssistantDeliveryScan) {
                ++nrmax;
            }
            if (hasShipmentList) {
                ++nrmax;
            }
            if (hasCommission && commissionExtension == 1) {
                ++nrmax;
            }
            if (hasAverageBasedNormStock) {
                ++nrmax;
            }
            if (hasAverageBasedStandards) {
                ++nrmax;
            }
            if (hasKNT) {
                ++nrmax;
            }
            // The processed OR packs entry (21) needs both modules, not just ORS.
            if (hasLVMInternet && hasORS) {
                ++nrmax;
            }
            if (hasIncidentalInventory) {
                ++nrmax;
            }
            if (hasUHFReaderWithPositiveValue) {
                ++nrmax;
            }
            if (hasPWBBASIS) {
                ++nrmax;
            }
            // Either basis module yields the one overuse notification entry (25).
            if (hasBKLBASIS || hasWISBASIS) {
                ++nrmax;
            }
            // Compares the database code to the ANF customer code without regard to case, so the
            // stock reservation check entry (26) appears only for that customer's database. The
            // same test gates the entry in the filling pass.
            if (CustomerCode.ANF.getCode().equalsIgnoreCase(dbCode)) {
                ++nrmax;
            }
            if (hasInterTrade) {
                ++nrmax; // Customer PO exception
            }
            if (hasERPINTEGRATION) {
                ++nrmax; // Import payment notification
            }
            if (hasMYUNIFORMASSISTANT) {
                // Matches the three entries 27, 28 and 31 written in the MyUniform Assistant
                // block.
                nrmax += 3; // MyUniform Assistant: new pin, password change, welcome email
            }
            if (hasCREDITCARDINTERFACE && ssCREDITCARDGATEWAY == 1) {
                ++nrmax; // Credit card payment notification
            }
            // Contact notifications (37 and 38) need the contact manager together with at least
            // one of the three internet modules.
            if (hasContactManager && (hasLVMInternet || hasBKLInternet || hasPWBInternet)) {
                nrmax += 2;
            }
            if (hasRAS) {
                nrmax++; // Deliquency letter
            }

            if (hasLinen) {
                nrmax += 2; // Reject bags received/processed
            }
            // With the gateway setting at 3, this counts the receipt instead of the notification
            // counted above. At most one of the two can apply, because the setting has a single
            // value.
            if (hasCREDITCARDINTERFACE && ssCREDITCARDGATEWAY == 3) {
                ++nrmax; // Credit card payment receipt
            }

            // idx is the next free slot shared by both arrays. Each entry writes optionValues[idx]
            // first and then optionText[idx++], so the number and its label always sit at the same
            // index.
            int idx = 0;

            // optionValues and optionText come from ABSRBBtnGroupModel. They are replaced here, so
            // the group shows exactly the entries written below, in array order.
            optionValues = new int[nrmax];
            optionText = new String[nrmax];

            // Display order is the order of these writes, not numeric order. For example, 43 and
            // 44 follow 5, 35 follows 9, 19 comes after 21, 42 comes before 40 and 41, and 39 is
            // last.
            optionValues[idx] = 1;
            optionText[idx++] = getDocumentTypes(res, 1);

            optionValues[idx] = 2;
            optionText[idx++] = getDocumentTypes(res, 2);

            optionValues[idx] = 3;
            optionText[idx++] = getDocumentTypes(res, 3);

            optionValues[idx] = 4;
            optionText[idx++] = getDocumentTypes(res, 4);

            optionValues[idx] = 5;
            optionText[idx++] = getDocumentTypes(res, 5);

            // The two driver change types are always offered, whatever modules are installed.
            optionValues[idx] = 43;
            optionText[idx++] = getDocumentTypes(res, 43);

            optionValues[idx] = 44;
            optionText[idx++] = getDocumentTypes(res, 44);

            // The invoice job checklist (6) sits between the always-present entries 44 and 8 when
            // the module is installed.
            if (hasInvoiceJob) {
                optionValues[idx] = 6;
                optionText[idx++] = getDocumentTypes(res, 6);
            }

            optionValues[idx] = 8;
            optionText[idx++] = getDocumentTypes(res, 8);

            optionValues[idx] = 9;
            optionText[idx++] = getDocumentTypes(res, 9);

            optionValues[idx] = 35;
            optionText[idx++] = getDocumentTypes(res, 35);

            // Stock count orders (10) depend only on the LVM internet module here, although the
            // same flag also enters the OR packs and contact conditions.
            if (hasLVMInternet) {
                optionValues[idx] = 10;
                optionText[idx++] = getDocumentTypes(res, 10);
            }

            if (hasOMDINTERFACE) {
                optionValues[idx] = 12;
                optionText[idx++] = getDocumentTypes(res, 12);
            }

            if (hasRouteAssistantSoilScan || hasRouteAssistantDeliveryScan) {
                optionValues[idx] = 13;
                optionText[idx++] = getDocumentTypes(res, 13);
            }

            if (hasShipmentList) {
                optionValues[idx] = 14;
                optionText[idx++] = getDocumentTypes(res, 14);
            }

            if (hasCommission && commissionExtension == 1) {
                optionValues[idx] = 15;
                optionText[idx++] = getDocumentTypes(res, 15);
            }

            if (hasAverageBasedNormStock) {
                optionValues[idx] = 17;
                optionText[idx++] = getDocumentTypes(res, 17);
            }

            if (hasAverageBasedStandards) {
                optionValues[idx] = 18;
                optionText[idx++] = getDocumentTypes(res, 18);
            }

            if (hasKNT) {
                optionValues[idx] = 20;
                optionText[idx++] = getDocumentTypes(res, 20);
            }

            if (hasLVMInternet && hasORS) {
                optionValues[idx] = 21;
                optionText[idx++] = getDocumentTypes(res, 21);
            }

            // The incidental inventory entry (19) is written after 20 and 21, which places it out
            // of numeric order in the list.
            if (hasIncidentalInventory) {
                optionValues[idx] = 19;
                optionText[idx++] = getDocumentTypes(res, 19);
            }

            if (hasUHFReaderWithPositiveValue) {
                optionValues[idx] = 22;
                optionText[idx++] = getDocumentTypes(res, 22);
            }

            if (hasPWBBASIS) {
                optionValues[idx] = 24;
                optionText[idx++] = getDocumentTypes(res, 24);
            }

            if (hasBKLBASIS || hasWISBASIS) {
                optionValues[idx] = 25;
                optionText[idx++] = getDocumentTypes(res, 25);
            }

            // ANF document type.
            if (CustomerCode.ANF.getCode().equalsIgnoreCase(dbCode)) {
                optionValues[idx] = 26;
                optionText[idx++] = getDocumentTypes(res, 26);
            }

            // start MyUniform Assistant settings
            if (hasMYUNIFORMASSISTANT) {
                // These three writes match the increment of 3 in the counting pass.
                optionValues[idx] = 27;
                optionText[idx++] = getDocumentTypes(res, 27);

                optionValues[idx] = 28;
                optionText[idx++] = getDocumentTypes(res, 28);

                optionValues[idx] = 31;
                optionText[idx++] = getDocumentTypes(res, 31);
            }
            // end MyUniform Assistant settings

            if (hasERPINTEGRATION) {
                // Import payment notification
                optionValues[idx] = 33;
                optionText[idx++] = getDocumentTypes(res, 33);
            }

            if (hasInterTrade) {
                optionValues[idx] = 34;
                optionText[idx++] = getDocumentTypes(res, 34);
            }

            if (hasCREDITCARDINTERFACE && ssCREDITCARDGATEWAY == 1) {
                optionValues[idx] = 36;

                optionText[idx++] = getDocumentTypes(res, 36);
            }

            if (hasContactManager && (hasLVMInternet || hasBKLInternet || hasPWBInternet)) {
                optionValues[idx] = 37;
                optionText[idx++] = getDocumentTypes(res, 37);
                optionValues[idx] = 38;
                optionText[idx++] = getDocumentTypes(res, 38);
            }
            // The delinquency letter (42) comes before the linen entries even though its number is
            // higher.
            if (hasRAS) {
                optionValues[idx] = 42;
                optionText[idx++] = getDocumentTypes(res, 42);
            }

            // Reject bag received (40) and processed (41) are added together, matching the
            // increment of 2 in the counting pass.
            if (hasLinen) {
                optionValues[idx] = 40;
                optionText[idx++] = getDocumentTypes(res, 40);
                optionValues[idx] = 41;
                optionText[idx++] = getDocumentTypes(res, 41);
            }

            // The last write. When the counts agree, idx reaches nrmax here.
            if (hasCREDITCARDINTERFACE && ssCREDITCARDGATEWAY == 3) {
                optionValues[idx] = 39;

                optionText[idx++] = getDocumentTypes(res, 39);
            }

        }
    }
}
