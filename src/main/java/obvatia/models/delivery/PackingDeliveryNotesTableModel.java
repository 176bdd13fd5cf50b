/*
 * Feeds a Swing table of packing and delivery notes. Each row holds either a PackingNote or its
 * DTOPackingNote, and getValueAt turns the row into the DTO and picks one of 80 columns from it.
 * The constructor reads once which server modules are present and caches the localized labels;
 * isColumnSuposeToShow, getColumnProperty and isCellEditable check those flags. An edit to one of
 * the three editable columns reloads the full note from the server and saves it with
 * genericUpdate. It then hands the note to updateObject, which fills in distribution point and
 * customer, keeps the row's reference number and stores a fresh DTO. Columns built from containers
 * go through getObjectToDisplay and getSum.
 */
package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteContainer;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.dto.delivery.DTOPackingNoteAssembler;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

/**
 * Column indexes 0 to 79 are fixed positions shared by getValueAt, getColumnName, getColumnClass,
 * getColumnProperty, isColumnSuposeToShow and isCellEditable. Moving or inserting a column means
 * changing every one of these switches and getColumnCount together.
 */
public class PackingDeliveryNotesTableModel extends ABSPOTableModel {

    /**
     * Reference to the resource bundle containing all texts used in the
     * module(s) that use this tablemodel.
     */
    transient ABSResourceBundle res;

    /**
     * Decides whether column 49 (number of colli) is editable in isCellEditable.
     */
    private boolean hasRouteOptTcs;
    /**
     * True when the configured company short name equals the BDE customer code, ignoring case.
     * Only then does column 46 get a column property.
     */
    private boolean isBDE;

    /**
     * Module flags read once in the constructor. A module switched on or off later is only seen by
     * a newly built model.
     */
    boolean hasRouteAssistent;
    boolean hasRouteAssistentEU;
    boolean hasOMDINTERFACE;

    /**
     * Bracketed placeholder built from the "Multiple" text, shown where a note has more than one
     * container or cleanroom batch number.
     */
    String multiple;

    /**
     * Origin labels for column 0, cached so that no bundle lookup happens on every cell render.
     */
    private String originBulk;
    private String originCustomerPackingNote;
    private String originTicket;

    /**
     * Fallback labels for column 0 when the origin has no label of its own; the status code
     * chooses between them.
     */
    private String originDelNote;
    private String originPackNote;
    private String packFinished;
    private String packNotFinished;
    private String originMultireadShipmentT;
    /**
     * True only when the INTERNALCALC module is present and the database setting for an overall
     * unique garment ID is on. It controls columns 54 and 55 and the properties of columns 21 and
     * 54.
     */
    private boolean hasInternalCalcAndOverallUniqueID;
    private String originSalesNote;
    private String originCreditNote;
    private boolean hasTrade;
    private boolean hasRESIDENTDELNOTE;
    private boolean hasCleanroomBatches;
    private boolean hasPackingAssistantAndroid;
    private boolean hasLinen;
    private boolean hasTRUCKLOADASSISTANT;
    private String originCurtains;
    private String originDeliverRejectedItems;
    /**
     * Passed to every server manager call this model makes, both in the constructor and in later
     * edits and lookups.
     */
    private DTODialogInfo dialogInfo;
    private String originECA;


    //#######################################################
    // constructors
    //#######################################################    

    public PackingDeliveryNotesTableModel(DTODialogInfo dialogInfo) {
        // Module and company checks below run once. Their results are fixed for the life of the
        // model.
        super();
        this.dialogInfo = dialogInfo;

        try {
            hasRouteOptTcs = true;
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            hasRouteOptTcs = false;
        }
        try {
            // If the configuration manager or company name cannot be read, the handler is called
            // and the model acts as a non-BDE installation.
            isBDE = (CustomerCode.BDE.getCode()).equalsIgnoreCase(ProxyAppServer.getInstance().getConfigurationMgr(dialogInfo).
                    getCompanyShortName());
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            isBDE = false;
        }

        // Route assistant counts as present if either the plain or the Android module is
        // installed; the EU variant is kept separately but treated the same way for columns 52 and
        // 53.
        hasRouteAssistent = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANT)
                || ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID);
        hasRouteAssistentEU = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTEU);
        hasOMDINTERFACE = ProxyAppServer.getInstance().hasModule(ABSModules.OMDINTERFACE);
        hasTrade = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);
        hasRESIDENTDELNOTE = ProxyAppServer.getInstance().hasModule(ABSModules.RESIDENTDELNOTE);
        hasCleanroomBatches = ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOMBATCHES);
        hasPackingAssistantAndroid = ProxyAppServer.getInstance().hasModule(ABSModules.PACKINGASSISTANTANDROID);
        hasLinen = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
        hasTRUCKLOADASSISTANT = ProxyAppServer.getInstance().hasModule(ABSModules.TRUCKLOADASSISTANT);

        // The bundle field is transient, so it is null after deserialization; getColumnName
        // repeats this lazy load for that reason.
        if (res == null) {
            res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
        }

        // With the "Multiple" text read as, say, Several, the placeholder becomes "<Several>".
        multiple = "<" + res.getString("Multiple") + ">";
        originBulk = res.getString("BulkDeliveryNote");
        originTicket = res.getString("Correction_Ticket");

        originDelNote = res.getString("Deliverynote1");
        originPackNote = res.getString("Packingnote1");
        packFinished = res.getString("PackingFinished");
        packNotFinished = res.getString("PackingNotFinished");
        originSalesNote = res.getString("salesOrder");
        originCreditNote = res.getString("creditOrder");
        originCustomerPackingNote = res.getString("CustomerPackingnote");
        originMultireadShipmentT = res.getString("originMultiReadShipment");

        originCurtains = res.getString("originCurtainOutscan");
        originDeliverRejectedItems = res.getString("originDeliverRejectedItems");
        originECA = res.getString("originECA");

        hasInternalCalcAndOverallUniqueID = false;
        // The && short-circuits, so the database settings cache is only read when the INTERNALCALC
        // module is present.
        hasInternalCalcAndOverallUniqueID = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC)
                && ProxyAppServer.getInstance().getDatabaseSettingsCache(dialogInfo).isDatabaseSettingsOverAllUniqueGarmentID();

    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Signature columns are shown only with a route assistant module (any of the three).
        if (columnIndex == 52 || columnIndex == 53) {
            return hasRouteAssistent || hasRouteAssistentEU;
        }
        if (columnIndex == 55 || columnIndex == 54) {
            return hasInternalCalcAndOverallUniqueID;
        }

        // Proof-of-delivery and OMD export columns depend on the OMDINTERFACE module.
        if (columnIndex == 59 || columnIndex == 60 
                || columnIndex == 73 || columnIndex == 74
                || columnIndex == 66 
                || columnIndex == 61) {
            return hasOMDINTERFACE;
        }

        // Sales order number and parcel trace code need the TRADE module. Column 69 stays editable
        // in isCellEditable even when it is hidden here.
        if (columnIndex == 64
                || columnIndex == 69) {
            return hasTrade;
        }

        if (columnIndex == 68) {
            return hasRESIDENTDELNOTE;
        }

        if (columnIndex == 43) {
            // the numeric customer number column is never shown
            return false;
        }
        if (columnIndex == 70
                || columnIndex == 72) {
            return hasCleanroomBatches;
        }
        if (columnIndex == 75) {
            // The parked-by column is shown when either module is present or when this workstation
            // prints park notes. That last setting is read on every call, not cached.
            return hasLinen || hasPackingAssistantAndroid || ABSSettings.getWorkstationSettings().isPrintParkNote();
        }
        if (columnIndex == 76 
                || columnIndex == 77) {
            return hasTRUCKLOADASSISTANT;
        }
        // Every column not listed above, including 71, 78 and 79, is always shown.
        return true;
    }

    @Override
    public Object getValueAt(int row, int col) {
        try {
            // A row can hold a PackingNote or a DTOPackingNote. A PackingNote is converted with
            // the current language on every call and is not cached, so each cell read of such a
            // row builds a new DTO.
            Object obj = getObjectAt(row);
            if (obj instanceof PackingNote) {
                obj = DTOPackingNoteAssembler.createDTOPackingNote((PackingNote) obj, ABSSettings.getCurrentLanguage().getID());
            }
            // Any other row type fails this cast; the outer catch passes it to the handler and the
            // cell shows null.
            DTOPackingNote pn = (DTOPackingNote) obj;
            try {
                switch (col) {
                    case 0:
                        // Origins with their own cached label return it directly. For example,
                        // origin 6 gives the bulk delivery note label.
                        switch (pn.getOrigin()) {
                            case 3:
                                return originTicket;
                            case 6:
                                return originBulk;
                            case 11:
                                return originSalesNote;
                            case 12:
                                return originCreditNote;
                            case 14:
                                return originMultireadShipmentT;
                            case 16:
                                return originCustomerPackingNote;
                            case 17:
                                return originCurtains;
                            case 21:
                                return originDeliverRejectedItems;
                            case 22:
                                return originECA;
                            default:
                                // For the remaining origins, status codes "30", "20" and "25" give
                                // the delivery note label and every other status gives the packing
                                // note label. getStatusCode is dereferenced here, so a null status
                                // code ends in the NullPointerException catch and a null cell.
                                if (pn.getStatusCode().equals("30") || pn.getStatusCode().equals("20") 
                                        || pn.getStatusCode().equals("25")) {
                                    return originDelNote;
                                } else {
                                    return originPackNote;
                                }
                        }
                    case 1:
                        return pn.getNoteNumber();
                    case 2:
                        return pn.getProductionDate();
                    case 3:
                        return pn.getDeliveryDate();
                    case 4:
                        // cancelled processes show the cancelled status on their packing note
                        return "30".equals(pn.getStatusCode()) && pn.getInvoiceStatus() ==
                                3 ? res.getString("statusProcessCancelled")
                                : pn.getStatusDescription();
                    case 5:
                        return pn.getCustomerNumber();
                    case 6:
                        return pn.getDepartmentNumber();
                    case 7:
                        return pn.getDistributionPointNumber();
                    case 8:
                        return pn.getEmployeeName();
                    case 9:
                        // Container columns 9, 19, 22, 30 and 38 are resolved from the note's
                        // container list by getObjectToDisplay.
                        return getObjectToDisplay(col, pn.getAllPNContainers());
                    case 10:
                        return pn.getRemark();
                    case 11:
                        return pn.getDeliveryPointCode();
                    case 12:
                        return pn.getPlantDepartmentCode();
                    case 13:
                        return pn.getTransportArticleCode();
                    case 14:
                        return pn.getProcessBUDescription();
                    case 15:
                        // A route number of -1 is shown as an empty cell rather than as -1.
                        return pn.getRouteNumber() != -1 ? pn.getRouteNumber() : null;
                    case 16:
                        return pn.isCleanReturn();
                    case 17:
                        return pn.getDeadline();
                    case 18:
                        return pn.getOccupancy();
                    case 19:
                        return getObjectToDisplay(col, pn.getAllPNContainers());
                    case 20:
                        return pn.getInvoiceBUDescription();
                    case 21:
                        return pn.getProcessBUCode();
                    case 22:
                        return getObjectToDisplay(col, pn.getAllPNContainers());
                    case 23:
                        return pn.getOriginalDate();
                    case 24:
                        // -999 is treated as "no invoice" and shown as an empty cell.
                        long maxInvoiceNumber = pn.getMaxInvoiceNumber();
                        if (maxInvoiceNumber == -999) {
                            return null;
                        }
                        return maxInvoiceNumber;
                    case 25:
                        return pn.getEndDateForUse();
                    case 26:
                        // Returns the raw origin code. getColumnClass declares
                        // PNOriginRBBtnGroupModel for this column, whose labels are ordered by
                        // that code.
                        return pn.getOrigin();
                    case 27:
                        return pn.getStopNumber();
                    case 28:
                        return pn.getDayNumber();
                    case 29:
                        return pn.getCorrectedNoteNumber();
                    case 30:
                        return getObjectToDisplay(col, pn.getAllPNContainers());
                    case 31:
                        return pn.getCreationTimestamp();
                    case 32:
                        return pn.getReferenceNumber();
                    case 33:
                        return pn.getReturnDateLoan();
                    case 34:
                        return pn.isStraightEvenReturn();
                    case 35:
                        // Looks up the user name through the server proxy on every render; unlike
                        // columns 57 and 58, an ID of 0 is not filtered out first.
                        return ProxyAppServer.getInstance().getSysUserName(pn.getSystemUserID());
                    case 36:
                        return pn.getTimestamp();
                    case 37:
                        // Only positive consignment note numbers are shown; 0 or negatives give an
                        // empty cell.
                        return pn.getConsignmentNoteNr() > 0 ? pn.getConsignmentNoteNr() : null;
                    case 38:
                        return getObjectToDisplay(col, pn.getAllPNContainers());
                    case 39:
                        return pn.getFreeOfChargeReasonCode();
                    case 40:
                        return pn.getCustomerName();
                    case 41:
                        return pn.getDepartmentDescription();
                    case 42:
                        return pn.isShowOnInvoiceAppendix();
                    case 43:
                        // Same value as column 5, but isColumnSuposeToShow always hides this
                        // column; it is kept for its "customernumber" column property.
                        return pn.getCustomerNumber();
                    case 44:
                        return pn.getTotalAmountExcludingVat();
                    case 45:
                        return pn.getTransportArticleDesc();
                    case 46:
                        // Any non-zero finished-packing value shows the finished label; only 0
                        // shows the not-finished label.
                        return pn.getFinishedPacking() == 0 ? packNotFinished : packFinished;
                    case 47:
                        // -1 marks a missing weighing ticket and is shown as empty.
                        return pn.getWeighingTicketNumber() != -1 ? pn.getWeighingTicketNumber() : null;
                    case 48:
                        return pn.getWeighingTicketDate();
                    case 49:
                        return pn.getNumberOfColli();
                    case 50:
                        return pn.getEmailStatus();
                    case 51:
                        return pn.isEmailMayBeSent();
                    case 52:
                        return pn.isSignatureRequired();
                    case 53:
                        return pn.isSigned();
                    case 54:
                        return pn.getInternalProcessingBUCode();
                    case 55:
                        return pn.getInternalProcessingBUDescription();
                    case 56:
                        return pn.getProcessedTimestamp();
                    case 57:
                        // getUserName returns an empty string for ID 0 without a server call.
                        return getUserName(pn.getProcessedBySystemUserID());
                    case 58:
                        return getUserName(pn.getCreationSystemUserID());
                    case 59:
                        return pn.isProofOfDelivery();
                    case 60:
                        return pn.getProofOfDeliveryExternalId();
                    case 61:
                        return pn.getProofOfDeliveryEmailStatus();
                    case 62:
                        return pn.getDeliveryPointDescription();
                    case 63:
                        return pn.getDistributionPointDescription();
                    case 64:
                        return pn.getSalesNoteNumber() != -1 ? pn.getSalesNoteNumber() : null;
                    case 65:
                        return pn.getConsNoteEmailStatus();
                    case 66:
                        return pn.isOmdExportStatus();
                    case 67:
                        return pn.getPnRemark();
                    case 68:
                        return pn.isResidentialCorrection();
                    case 69:
                        return pn.getParcelTraceCode();
                    case 70:
                        return pn.isCleanroomBatch();
                    case 71:
                        // True when the note is not linked to any route control, i.e. the route
                        // control ID is null.
                        return pn.getRouteControlId() == null;
                    case 72:
                        // Cleanroom batch numbers: none gives null, one gives that number, two or
                        // more give the placeholder.
                        return getSingleElementOrMultipleLabel(pn.getCleanroomBatchNumberList());
                    case 73:
                        return pn.isInternalProofOfDelivery();
                    case 74:
                        return pn.getProofOfDeliveryInternalId();
                    case 75:
                        return pn.getParkedByEmployee();
                    case 76:
                        return pn.getTruckLoadTimestamp();
                    case 77:
                        return ProxyAppServer.getInstance().getSysUserName(pn.getTruckLoadedBy());
                    case 78:
                        // A null code or description becomes an empty string. A null correction
                        // reason object itself ends in the NullPointerException catch below, which
                        // leaves the cell null.
                        return pn.getCorrectionReasonCode().getCode() != null ? pn.getCorrectionReasonCode().getCode() : "";
                    case 79:
                        return pn.getCorrectionReasonCode().getDescription() != null ? pn.getCorrectionReasonCode().getDescription() : "";
                    default:
                        return null;
                }
            } catch (NullPointerException ex) {
                // no code needed
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        // Reached after a NullPointerException anywhere in the column switch or after any other
        // exception has been handled.
        return null;
    }

    @Override
    public void updateObject(int row, Object obj) {
        // Starts as the incoming object, so a row update with anything other than a PackingNote is
        // passed to the base class unchanged.
        Object obj2 = obj;
        // Read before the row is replaced, so the old row's reference number can be carried over
        // below.
        Object existingObj = getObjectAt(row);

        if (obj instanceof PackingNote) {
            PackingNote pn = (PackingNote) obj;
            // Only notes already stored (positive ID) without a distribution point are completed.
            // getDistributionPoint returns an empty object when the lookup fails, so the customer
            // step below still runs in that case.
            if (pn.getID() > 0 && pn.getDistributionPoint() == null) {
                DistributionPoint dp = getDistributionPoint(pn.getID());
                pn.setDistributionPoint(dp);
            }
            // The customer ID is resolved through the chain packing note to distribution point to
            // department to customer. A result of -1 means some link was missing, and the customer
            // is then left unset.
            if (pn.getID() > 0 && pn.getDistributionPoint() != null && pn.getCustomer() == null) {
                long customerId = getCustomerId(pn.getID());
                if (customerId > 0) {
                    // Fallback holding only the ID. If loading number and name fails, this bare
                    // customer is attached instead and the error is only logged.
                    Customer cust = new Customer(customerId);
                    try {
                        cust = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).loadCustomerNumberAndName(customerId);
                    } catch (ServerArchipelException ex) {
                        ExceptionHandler.handleWithLogOnly(ex, "");
                    }
                    // The customer is attached to the department of the distribution point, where
                    // the assembler is expected to read it when building the DTO.
                    pn.getDistributionPoint().getDepartment().setCustomer(cust);
                }
            }
            // The reference number shown in the existing row wins over the one on the incoming
            // note, unless the existing one is null.
            if (existingObj instanceof DTOPackingNote) {
                DTOPackingNote existingDto = (DTOPackingNote) existingObj;
                // Keep the reference number of the existing row
                if (existingDto.getReferenceNumber() != null) {
                    pn.setReferenceNumber(existingDto.getReferenceNumber());
                }
            }
            // The row is always stored as a DTO built with the current language, so later
            // getValueAt calls on it skip the conversion.
            obj2 = DTOPackingNoteAssembler.createDTOPackingNote(pn, ABSSettings.getCurrentLanguage().getID());
        }
        super.updateObject(row, obj2);
    }

    @Override
    public int getColumnCount() {
        // Must match the highest case in getValueAt and getColumnName plus one; those switches run
        // from 0 to 79.
        return 80;
    }

    private String getUserName(long systemUserID) {
        // ID 0 means no user and gives an empty string without asking the server.
        if (systemUserID == 0) {
            return "";
        }

        return ProxyAppServer.getInstance().getSysUserName(systemUserID);
    }

    @Override
    public String getColumnName(int col) {
        // Column headers can be requested after deserialization, when the transient bundle is
        // null; it is reloaded here before use.
        if (res == null) {
            res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
        }
        String string;
        switch (col) {
            case 0:
                string = res.getString("Type_of_note");
                break;
            case 1:
                string = res.getString("Notenumber");
                break;
            case 2:
                string = res.getString("Production_date");
                break;
            case 3:
                string = res.getString("Delivery_date");
                break;
            case 4:
                string = res.getString("Status");
                break;
            case 5:
                string = res.getString("Customer");
                break;
            case 6:
                string = res.getString("Department");
                break;
            case 7:
                string = res.getString("Distribution_Point");
                break;
            case 8:
                string = res.getString("Employee");
                break;
            case 9:
                string = res.getString("Container_Type");
                break;
            case 10:
                string = res.getString("Remark");
                break;
            case 11:
                string = res.getString("Delivery_Point");
                break;
            case 12:
                string = res.getString("Plant_Department");
                break;
            case 13:
                string = res.getString("Transport_Article");
                break;
            case 14:
                string = res.getString("Process_BusinessUnit");
                break;
            case 15:
                string = res.getString("Route");
                break;
            case 16:
                string = res.getString("Clean_Return");
                break;
            case 17:
                string = res.getString("Deadline");
                break;
            case 18:
                string = res.getString("Occupancy");
                break;
            case 19:
                string = res.getString("Weighing_Category");
                break;
            case 20:
                string = res.getString("Invoice_BusinessUnit");
                break;
            case 21:
                string = res.getString("Process_BusinessUnitCode");
                break;
            case 22:
                string = res.getString("Net_Weight");
                break;
            case 23:
                string = res.getString("Original_Delivery");
                break;
            case 24:
                string = res.getString("Invoicenr");
                break;
            case 25:
                string = res.getString("End_Date_for_Use");
                break;
            case 26:
                string = res.getString("Origin");
                break;
            case 27:
                string = res.getString("Stop_number");
                break;
            case 28:
                string = res.getString("Day_number");
                break;
            case 29:
                string = res.getString("Corrected_Notenumber");
                break;
            case 30:
                string = res.getString("Soil_portion");
                break;
            case 31:
                string = res.getString("Creation_Timestamp");
                break;
            case 32:
                string = res.getString("Reference_Number");
                break;
            case 33:
                string = res.getString("Return_Date_Loan");
                break;
            case 34:
                string = res.getString("StraightEvenReturn");
                break;
            case 35:
                string = res.getString("System_User");
                break;
            case 36:
                string = res.getString("Timestamp");
                break;
            case 37:
                string = res.getString("Consignmentnote");
                break;
            case 38:
                string = res.getString("ContainerID");
                break;
            case 39:
                string = res.getString("FreeOfChargeReason");
                break;
            case 40:
                string = res.getString("CustDesc");
                break;
            case 41:
                string = res.getString("DeptDesc");
                break;
            case 42:
                string = res.getString("showOnInvoiceAppendix");
                break;
            case 43:
                string = res.getString("customernumber");
                break;
            case 44:
                string = res.getString("Net_Price");
                break;
            case 45:
                string = res.getString("Transport_Article_Desc");
                break;
            case 46:
                string = res.getString("finishedPacking");
                break;
            case 47:
                string = res.getString("WeighTicket");
                break;
            case 48:
                string = res.getString("WeighDate");
                break;
            case 49:
                string = res.getString("numberOfColli");
                break;
            case 50:
                string = res.getString("emailStatus");
                break;
            case 51:
                string = res.getString("emailMayBeSent");
                break;
            case 52:
                string = res.getString("col_signatureRequired");
                break;
            case 53:
                string = res.getString("col_signed");
                break;
            case 54:
                string = res.getString("InternalProcess_BusinessUnitCode");
                break;
            case 55:
                string = res.getString("InternalProcess_BusinessUnit");
                break;
            case 56:
                string = res.getString("processedTimestamp");
                break;
            case 57:
                string = res.getString("processedBySystemUser");
                break;
            case 58:
                string = res.getString("creationSystemUser");
                break;
            case 59:
                string = res.getString("colPOD");
                break;
            case 60:
                string = res.getString("colPODNumber");
                break;
            case 61:
                string = res.getString("colPODEmailStatus");
                break;
            case 62:
                string = res.getString("Delivery_Point_Desc");
                break;
            case 63:
                string = res.getString("Distribution_Point_Desc");
                break;
            case 64:
                string = res.getString("SalesOrderNumber");
                break;
            case 65:
                string = res.getString("colConsignmentNoteEmailStatus");
                break;
            case 66:
                string = res.getString("colOmdexport");
                break;
            case 67:
                string = res.getString("colPnRemark");
                break;
            case 68:
                string = res.getString("colResidentialCorrection");
                break;
            case 69:
                string = res.getString("lblParcelNumber");
                break;
            case 70:
                string = res.getString("lblCleanroomBatch");
                break;
            case 71:
                string = res.getString("colNotAssignedToRouteControl");
                break;
            case 72:
                string = res.getString("lblCleanroomBatchNumber");
                break;
            case 73:
                string = res.getString("colPODInternal");
                break;
            case 74:
                string = res.getString("colPODInternalNumber");
                break;
            case 75:
                string = res.getString("colParkedByEmployee");
                break;
            case 76:
                string = res.getString("colTruckLoadTimestamp");
                break;
            case 77:
                string = res.getString("colTruckLoadedBy");
                break;
            case 78:
                string = res.getString("colReasonCode");
                break;
            case 79:
                string = res.getString("colReasonCodeDescription");
                break;
            // Indexes of 80 and above get an empty header instead of an exception.
            default:
                string = "";
                break;
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        // The declared class should fit what getValueAt returns for the column. Columns 26, 50, 61
        // and 65 name radio-button group models, whose label arrays are indexed by the raw code
        // the cell holds.
        Class c;
        switch (col) {
            case 0:
                c = String.class;
                break;
            case 1:
                c = Long.class;
                break;
            case 2:
                c = Date.class;
                break;
            case 3:
                c = Date.class;
                break;
            case 4:
                c = String.class;
                break;
            case 5:
                c = Long.class;
                break;
            // Numeric customer number, listed out of order next to column 5, which has the same
            // type.
            case 43:
                c = Long.class;
                break;
            case 6:
                c = Long.class;
                break;
            case 7:
                c = Long.class;
                break;
            case 11:
                c = String.class;
                break;
            case 8:
                c = String.class;
                break;
            case 10:
                c = String.class;
                break;
            case 9:
                c = String.class;
                break;
            case 12:
                c = String.class;
                break;
            case 13:
                c = String.class;
                break;
            case 14:
                c = String.class;
                break;
            case 15:
                c = Integer.class;
                break;
            case 16:
                c = Boolean.class;
                break;
            case 17:
                // The deadline column is typed as a time of day, not a full date.
                c = Time.class;
                break;
            case 18:
                c = Integer.class;
                break;
            case 19:
                c = String.class;
                break;
            case 20:
                c = String.class;
                break;
            case 21:
                c = String.class;
                break;
            case 22:
                c = Double.class;
                break;
            case 23:
                c = Date.class;
                break;
            case 24:
                c = Long.class;
                break;
            case 25:
                c = Date.class;
                break;
            case 26:
                c = PNOriginRBBtnGroupModel.class;
                break;
            case 27:
                c = Integer.class;
                break;
            case 28:
                c = Integer.class;
                break;
            case 29:
                c = Long.class;
                break;
            case 30:
                c = Double.class;
                break;
            case 31:
                c = Timestamp.class;
                break;
            case 32:
                c = String.class;
                break;
            case 33:
                c = Date.class;
                break;
            case 34:
                c = Boolean.class;
                break;
            case 35:
                c = String.class;
                break;
            case 36:
                c = Timestamp.class;
                break;
            case 37:
                c = Long.class;
                break;
            case 38:
                c = String.class;
                break;
            case 39:
                c = String.class;
                break;
            case 40:
                c = String.class;
                break;
            case 41:
                c = String.class;
                break;
            case 42:
                c = Boolean.class;
                break;
            case 44:
                c = Double.class;
                break;
            case 45:
                c = String.class;
                break;
            case 46:
                c = String.class;
                break;
            case 47:
                c = Long.class;
                break;
            case 48:
                c = Date.class;
                break;
            case 49:
                c = Long.class;
                break;
            case 50:
                c = PNEmailStatusRBBtnGroupModel.class;
                break;
            case 51:
                c = Boolean.class;
                break;
            case 52:
                c = Boolean.class;
                break;
            case 53:
                c = Boolean.class;
                break;
            case 54:
                c = String.class;
                break;
            case 55:
                c = String.class;
                break;
            case 56:
                c = Timestamp.class;
                break;
            case 57:
                c = String.class;
                break;
            case 58:
                c = String.class;
                break;
            case 59:
                c = Boolean.class;
                break;
            case 60:
                c = String.class;
                break;
            case 61:
                c = ProofOfDeliveryEmailStatusRBBtnGroupModel.class;
                break;
            case 62:
                c = String.class;
                break;
            case 63:
                c = String.class;
                break;
            case 64:
                c = Long.class;
                break;
            case 65:
                c = PNEmailStatusRBBtnGroupModel.class;
                break;
            case 66:
                c = Boolean.class;
                break;
            case 67:
                c = String.class;
                break;
            case 68:
                c = Boolean.class;
                break;
            case 69:
                c = String.class;
                break;
            case 70:
                c = Boolean.class;
                break;
            case 71:
                c = Boolean.class;
                break;
            case 72:
                c = String.class;
                break;
            case 73:
                c = Boolean.class;
                break;
            case 74:
                c = String.class;
                break;
            case 75:
                c = String.class;
                break;
            case 76:
                c = Timestamp.class;
                break;
            case 77:
                c = String.class;
                break;
            // Columns 78 and 79 and any index out of range fall here and are treated as String,
            // which matches the strings getValueAt returns for 78 and 79.
            default:
                c = String.class;
        }
        return c;
    }

    /**
     * Use 0 based colindexes!
     */
    @Override
    public String getColumnProperty(int col) {
        // Columns not listed, and conditional columns whose module or company check fails, break
        // out of the switch and return null, i.e. no property.
        switch (col) {
            case 1:
                return "noteNumber";
            case 15:
                return "routenumber";
            case 21:
                // The process business unit code only gets a property when internal calculation
                // with overall unique garment IDs is active.
                if (hasInternalCalcAndOverallUniqueID) {
                    return "processBUCode";
                }
                break;
            case 26:
                return "origin";
            case 32:
                return "referencenumber";
            case 39:
                return "freeofchargereason_code";
            case 43:
                return "customernumber";
            case 46:
                if (isBDE) {
                    return "finishedPacking";
                }
                break;
            case 52:
                if (hasRouteAssistent || hasRouteAssistentEU) {
                    return "signatureRequired";
                }
                break;
            case 53:
                if (hasRouteAssistent || hasRouteAssistentEU) {
                    return "signed";
                }
                break;
            case 54:
                if (hasInternalCalcAndOverallUniqueID) {
                    return "internalProcessingBU";
                }
                break;
            case 65:
                return "consNotesEmailStatus";
            case 69:
                if (hasTrade) {
                    // Returned in upper case, unlike the other property names.
                    return "PARCELTRACECODE";
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {

        // For a DTO row the full PackingNote is fetched from the server by ID, because only the
        // domain object can be changed and saved. If that fetch fails, pn stays null and the edit
        // is dropped after the handler runs.
        Object pn = null;
        if (getObjectAt(row) instanceof DTOPackingNote) {
            try {
                pn = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).getPackingNote(((DTOPackingNote) getObjectAt(row)).getID(), false, false, false);
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        } else {
            pn = getObjectAt(row);
        }

        // A null value ends the edit with nothing saved. The server load above has already
        // happened by then.
        if (value == null) {
            return;
        }

        // Each editable column compares the new value with the current one first, so confirming an
        // unchanged cell causes no save. For example, 3 typed over 3 colli does nothing, while 4
        // over 3 saves and refreshes the row.
        if (col == 49) {
            // The value is read as a Number and compared as a long, so an Integer or Long from the
            // editor both work.
            if (pn != null && ((PackingNote) pn).getNumberOfColli() != ((Number) value).longValue()) {
                ((PackingNote) pn).setNumberOfColli(((Number) value).longValue());
                try {
                    // The server save must succeed before updateObject runs; on failure the row
                    // keeps its old DTO and a dialog with the cannot-save text is shown. The
                    // fetched PackingNote has already been changed in memory by then.
                    ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).genericUpdate((PackingNote) pn);
                    updateObject(row, pn);
                } catch (Exception ex) {
                    ExceptionHandler.handleWithDialog(ex, res.getString("msgCannotSave"));
                }
            }
        }
        // The e-mail flag is only changed here if isCellEditable allowed it; setValueAt does not
        // check the origin or department rule again.
        if (col == 51) {
            if (pn != null && ((PackingNote) pn).isEmailMayBeSent() != ((Boolean) value).booleanValue()) {
                ((PackingNote) pn).setEmailMayBeSent((Boolean) value);
                try {
                    ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).genericUpdate((PackingNote) pn);
                    updateObject(row, pn);
                } catch (Exception ex) {
                    ExceptionHandler.handleWithDialog(ex, res.getString("msgCannotSave"));
                }
            }
        }
        if (col == 69) {
            // A null stored parcel trace code always counts as changed, so any non-null value is
            // saved. The new value is stored as its toString form.
            if (pn != null
                    && (((PackingNote) pn).getParcelTraceCode() == null
                    || !((PackingNote) pn).getParcelTraceCode().equals(value.toString()))) {
                ((PackingNote) pn).setParcelTraceCode(value.toString());
                try {
                    ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).genericUpdate((PackingNote) pn);
                    updateObject(row, pn);
                } catch (Exception ex) {
                    ExceptionHandler.handleWithDialog(ex, res.getString("msgCannotSave"));
                }
            }
        }

    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // The parcel trace code is editable on every row, whether or not the TRADE module is
        // present.
        if (col == 69) {
            return true;
        }
        if (hasRouteOptTcs) {
            if (col == 49) {
                return true;
            }
        }
        // The e-mail flag is editable only when the origin is neither 6 nor 7 and e-mail is
        // allowed for the note. For DTO rows that comes from the DTO's department flag; for
        // PackingNote rows it comes from the department itself.
        if (col == 51) {
            Object pn = null;
            pn = getObjectAt(row);
            if (pn instanceof DTOPackingNote) {
                try {
                    if ((((DTOPackingNote) pn).getOrigin() != 6 && ((DTOPackingNote) pn).getOrigin() != 7)
                            && ((DTOPackingNote) pn).isEmailMayBeSentDepartmet()) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception ex) {
                    ExceptionHandler.handle(ex);
                }
                // Reached only when reading the DTO threw; after handling, the cell is treated as
                // editable.
                return true;
            } else {
                // Any row that is not a DTO is cast to PackingNote here, so the department must be
                // loaded for this check to work.
                if ((((PackingNote) pn).getOrigin() != 6 && ((PackingNote) pn).getOrigin() != 7)
                        && ((PackingNote) pn).getDepartment().isDelNoteToEmail()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        // Every other column is read-only.
        return false;
    }

    /**
     * For column 22 it adds the net weight (gross minus tare minus soil portion) of each container
     * that has a weighing category, skipping the others. For column 30 it adds the soil portion of
     * every container. For example, two weighed containers with gross 50, tare 5 and soil 2 give
     * 43 + 43 = 86. Any other column returns 0.0.
     */
    protected Double getSum(int column, List<PackingNoteContainer> allPNContainers) {
        double sum = 0;
        for (PackingNoteContainer packingNoteContainer : allPNContainers) {
            // A container without a weighing category reaches the else branch; with column 22 that
            // branch adds nothing, so such containers do not count towards net weight.
            if (column == 22
                    && packingNoteContainer.getWeighingCategory() != null) {
                sum += packingNoteContainer.getGrossWeight() - packingNoteContainer.getTareWeight()
                        - packingNoteContainer.getSoilPortion();
            } else {
                if (column == 30) {
                    sum = sum + packingNoteContainer.getSoilPortion();
                }
            }
        }
        return sum;
    }

    protected Object getObjectToDisplay(int column, List allPNContainers) {
        // A note without containers shows an empty cell in all container columns.
        if (allPNContainers == null || allPNContainers.isEmpty()) {
            return null;
        } else if (allPNContainers.size() > 1) {
            switch (column) {
                case 9:
                    return multiple;
                case 19:
                    return multiple;
                case 30:
                    return getSum(column, allPNContainers);
                case 22:
                    return getSum(column, allPNContainers);
                case 38:
                    return multiple;
                default:
                    return null;
            }
        }
        // Exactly one container: its values are shown directly.
        PackingNoteContainer packingNoteContainer = (PackingNoteContainer) allPNContainers.get(0);
        switch (column) {
            case 9:
                if (packingNoteContainer.getContainerType() == null) {
                    return null;
                }
                return packingNoteContainer.getContainerType().getCode();
            case 19:
                if (packingNoteContainer.getWeighingCategory() == null) {
                    return null;
                }
                return packingNoteContainer.getWeighingCategory().getCode();
            case 30:
                return packingNoteContainer.getSoilPortion();
            case 22:
                // Net weight is only shown for a weighed container, the same rule getSum applies
                // when several are summed.
                if (packingNoteContainer.getWeighingCategory() == null) {
                    return null;
                }
                return packingNoteContainer.getGrossWeight() - packingNoteContainer.getTareWeight() - packingNoteContainer.getSoilPortion();
            case 38:
                if (packingNoteContainer.getContainer() != null) {
                    return packingNoteContainer.getContainer().getPrimaryID();
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Labels of the packing note origins, indexed by origin code.
     */
    public static class PNOriginRBBtnGroupModel extends ABSRBBtnGroupModel {
        /**
         * Static nested classes have no access to the outer instance's bundle, so each instance
         * loads the bundle itself.
         */
        private ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");

        public PNOriginRBBtnGroupModel() {
            // The label's position in the array equals the origin code returned in column 26. For
            // example, the labels at positions 6, 11, 12, 14, 17, 21 and 22 use the same bundle
            // keys column 0 uses for those origins.
            configureABSRBBtnGroup(false, new String[]{res.getString("GenOrder"), res.getString("Manual"), res.getString("GenOutscan"), res.getString("CorTicket"),
                        res.getString("StockDelNote"), res.getString("SpecialOrder"), res.getString("BulkDeliveryNote"), res.getString("BinNote"), res.getString("TransferWeights"),
                        res.getString("Imported"), res.getString("MountingOrder"), res.getString("salesOrder"), res.getString("creditOrder"), res.getString("originResidentialDeliveryNote"),
                        res.getString("originMultiReadShipment"), res.getString("chargeToProductProcess"), res.getString("originCustomerPackingNote"),
                        res.getString("originCurtainOutscan"), "", res.getString("originBM6Ordering"), res.getString("originTruckReplenishment"), res.getString("originDeliverRejectedItems"), res.getString("originECA")});
        }
    }

    /**
     * Labels of the e-mail statuses of a packing note.
     */
    public static class PNEmailStatusRBBtnGroupModel extends ABSRBBtnGroupModel {

        /**
         * Loaded per instance for the same reason as in PNOriginRBBtnGroupModel.
         */
        private ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");

        public PNEmailStatusRBBtnGroupModel() {
            // Four labels, used for both e-mail status columns 50 and 65 through getColumnClass.
            configureABSRBBtnGroup(false, new String[]{res.getString("emailStatusNotApplicable"), res.getString("emailStatusReadyToBeSent"), res.getString("emailStatusExported"), res.getString("emailStatusConfirmationReceived")});
        }
    }

    /**
     * Labels of the proof of delivery e-mail statuses.
     */
    public static class ProofOfDeliveryEmailStatusRBBtnGroupModel extends ABSRBBtnGroupModel {

        /**
         * Loaded per instance, as in the other nested models.
         */
        private ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");

        public ProofOfDeliveryEmailStatusRBBtnGroupModel() {
            // Four labels for the proof-of-delivery e-mail status shown in column 61.
            configureABSRBBtnGroup(false, new String[]{res.getString("podEmailStatusNotProcessed"),
                        res.getString("podEmailStatusProcessedNotSent"),
                        res.getString("podEmailStatusProcessedArchived"),
                        res.getString("podEmailStatusError")
                    });
        }
    }

    /**
     * This method returns a single Object from a given List. If the list is
     * empty then a null value is returned; if it contains more than one element
     * then a "multiple" String including greather-than and less-than signs are
     * returned.
     */
    public Object getSingleElementOrMultipleLabel(List<?> elementList) {
        Object result = null;
        if (!ABSCollectionsUtils.isEmpty(elementList)) {
            // A single element is returned as it is and not converted to a String, even though
            // column 72 is declared as String.
            if (elementList.size() == 1) {
                result = elementList.get(0);
            } else {
                // For example, batch numbers 17 and 18 give the placeholder rather than either
                // number.
                result = multiple;
            }
        }
        return result;
    }

    private DistributionPoint getDistributionPoint(long pnId) {
        // Returned as an empty object when no distribution point ID is found or the lookup fails,
        // so the caller never receives null from this method itself.
        DistributionPoint dp = new DistributionPoint();
        long distribPointId = -1;
        try {
            // Reads the distributionpoint_id column of the packingnote row whose packingnote_id
            // equals pnId. A value of 0 or less means none.
            distribPointId = ProxyAppServer.getInstance().getHelperMgr(dialogInfo).getIDByCode("packingnote", "packingnote_id", "distributionpoint_id",
                    pnId);
            if (distribPointId > 0) {
                // Loaded only for a positive ID, through the delivery manager's generic loader.
                dp = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).genericLoad(distribPointId,
                        DistributionPoint.class);
            }
        } catch (ServerArchipelException ex) {
            // Failures are only logged; the empty object built above is returned.
            ExceptionHandler.handleWithLogOnly(ex, "");
        }
        return dp;
    }

    /**
     * Follows three ID lookups through the tables and returns -1 as soon as one link is missing or
     * any lookup fails. For example, note 5 to point 12 to department 3 to customer 40 returns 40,
     * while a department with no customer returns -1.
     */
    private long getCustomerId(long pnId) {
        try {
            long distribPointId = ProxyAppServer.getInstance().getHelperMgr(dialogInfo).getIDByCode("packingnote", "packingnote_id", "distributionpoint_id",
                    pnId);

            if (distribPointId <= 0) {
                return -1;
            }

            // The second hop uses the distribution point ID from the first lookup to find its
            // department.
            long departmentId = ProxyAppServer.getInstance().getHelperMgr(dialogInfo).getIDByCode("distributionpoint", "distributionpoint_id", "department_id",
                    distribPointId);

            if (departmentId <= 0) {
                return -1;
            }

            // The last hop reads the customer of that department.
            long customerId = ProxyAppServer.getInstance().getHelperMgr(dialogInfo).getIDByCode("department", "department_id", "customer_id", departmentId);

            if (customerId <= 0) {
                return -1;
            }

            return customerId;
        } catch (ServerArchipelException ex) {
            // Failures are only logged; the method then falls through and returns -1.
            ExceptionHandler.handleWithLogOnly(ex, "");
        }
        return -1;
    }

    /**
     * Returns the same placeholder string that multi-valued cells hold, so callers can recognise
     * those cells.
     */
    public String getMultiple() {
        return multiple;
    }
}
