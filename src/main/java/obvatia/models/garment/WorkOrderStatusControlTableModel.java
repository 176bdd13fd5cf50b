/*
 * Presents work orders as rows of a 128-column Swing table model, with headers, types, property
 * names and visibility all keyed on the same column index. Cell values mostly come from
 * WorkOrderStatusControlRowHelper. Column 119 is the exception: it is answered directly when the
 * partial-approval setting is on. The constructor reads the installed modules and one system
 * setting once. isColumnSuposeToShow combines those cached values with the tab number (selType) to
 * decide which columns appear. Nested radio-button group models supply the option lists for the
 * status, origin and deliver-from columns. Row colouring only works after setParent has supplied
 * the owning panel.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderStatusControlRowHelper;
import obvatia.forms.scan.JIssueGarments;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSBackColoredRowTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class WorkOrderStatusControlTableModel extends ABSPOTableModel implements IABSBackColoredRowTableModel
{
    /**
     * Supplies the localized header text for getColumnName. Being transient, it is left out of
     * default Java serialization. The constructor assigns it again, so a freshly built model
     * always holds a loaded bundle.
     */
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res"); // NOI18N
    /**
     * Built in the constructor from the dialog info, the current language and selType. getValueAt
     * delegates every cell to it except the partial-approval case of column 119. Being transient,
     * it is not part of the serialized form.
     */
    transient WorkOrderStatusControlRowHelper tableRowHelper;
    private boolean useAxaptaWorkOrder;
    private boolean hasCentralStockRoom;
    private boolean hasFixedWOReference;
    /**
     * The tab number. getTabNo returns it, it is passed on to the row helper, and
     * isColumnSuposeToShow tests it for the values 0 to 6.
     */
    private int selType;
    private boolean hasInternalCalc;
    private boolean hasTrade;
    private boolean hasSalesForce;
    private boolean hasAdvancedPicking;
    private boolean hasPOSPLIT;
    private boolean hasBKLINTERNET;
    private boolean hasADVANCEDPURCHASING;
    private boolean hasEXTENDEDCUSTOMERSERVICE;
    /**
     * The panel whose table supplies the stripe colours and column visibility in
     * getBackgroundColorForRow. It stays null until setParent is called.
     */
    private JABSTablePanel parent;
    /**
     * Integer value of the ALLOWPARTIALAPPROVALSDO setting. Any non-zero value counts as enabled.
     * Together with selType 1 it switches on column 119, both its value and its visibility.
     */
    private int ssAllowPartialApprovalSDO;
    
    /**
     * Builds the model for one tab. It caches the module flags and the system setting, then
     * creates the row helper with the language that is current at this moment. A later language
     * change does not reach an existing helper.
     */
    public WorkOrderStatusControlTableModel(DTODialogInfo dialogInfo, int selType)
    {
        this.selType = selType;
        hasInternalCalc = false;

        // Each flag comes from a separate hasModule query on the ProxyAppServer singleton. Keeping
        // the answers in fields lets the many per-column visibility checks read plain booleans.
        useAxaptaWorkOrder = ProxyAppServer.getInstance().hasModule(ABSModules.AXAPTAWORKORDER);
        hasCentralStockRoom = ProxyAppServer.getInstance().hasModule(ABSModules.CENTRALSTOCK);
        hasFixedWOReference = ProxyAppServer.getInstance().hasModule(ABSModules.FIXEDWOREFERENCE);
        hasInternalCalc = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
        hasTrade = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);
        hasSalesForce = ProxyAppServer.getInstance().hasModule(ABSModules.SALESFORCE);
        hasAdvancedPicking = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPICKING);
        hasPOSPLIT = ProxyAppServer.getInstance().hasModule(ABSModules.POSPLIT);
        hasBKLINTERNET = ProxyAppServer.getInstance().hasModule(ABSModules.BKLINTERNET);
        hasADVANCEDPURCHASING = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);
        hasEXTENDEDCUSTOMERSERVICE = ProxyAppServer.getInstance().hasModule(ABSModules.EXTENDEDCUSTOMERSERVICE);

        // Must run before any getValueAt or isColumnSuposeToShow call, because both test
        // ssAllowPartialApprovalSDO.
        initializeSystemSettings();
        // ABSSettings.getCurrentLanguage is read here once, so the helper's language is fixed for
        // the life of this model.
        tableRowHelper = new WorkOrderStatusControlRowHelper(dialogInfo, ABSSettings.getCurrentLanguage(), selType);
        res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res"); // NOI18N
    }
    
    /**
     * Reads the partial-approval setting as an integer. Zero leaves column 119 hidden and lets the
     * helper supply its value.
     */
    private void initializeSystemSettings() {
		this.ssAllowPartialApprovalSDO = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWPARTIALAPPROVALSDO");
	}

    /**
     * Returns the selType passed to the constructor, so callers can tell which tab this model
     * serves.
     */
    public int getTabNo()
    {
        return selType;
    }

    @Override
    public int getColumnCount()
    {
        // Valid column indexes are 0 to 127. Adding a column means raising this count and
        // extending each switch below, and presumably the row helper too. Without that, the new
        // column gets an empty header, String type and a null property.
        return 128;
    }

    @Override
    public Object getValueAt(int row, int col){
        // Every row object is cast to WorkOrder, so a row of any other type throws
        // ClassCastException here.
        WorkOrder wo = (WorkOrder)getObjectAt(row);

        // approval status column
        if (col == 119 && selType == 1 && this.ssAllowPartialApprovalSDO != 0){
        	// Only column 119, only on tab 1 and only with the partial-approval setting non-zero
        	// returns the work order's partial-approval flag directly. Column 119 on tab 2, for
        	// example, still goes to the helper. The same three-part condition makes column 119
        	// visible in isColumnSuposeToShow.
        	return wo.isPartiallyApproved();
        }
        else
			return this.tableRowHelper.getValueAtColumn(wo, col);
    }

    @Override
    public String getColumnName(int col)
    {
        // Each index maps to a key in the WorkOrderStatusControl_Res bundle. Most keys start with
        // "col", but 104, 105 and 107 use other keys. An index outside 0 to 127 falls to the
        // default and gets an empty header.
        String string;
        switch (col)
        {
            case 0:
                string = res.getString("colNumber"); // NOI18N
                break;

            case 1:
                string = res.getString("colStatus"); // NOI18N
                break;

            case 2:
                string = res.getString("colNeeded_Date"); // NOI18N
                break;

            case 3:
                string = res.getString("colExpected_FulFill_Date"); // NOI18N
                break;

            case 4:
                string = res.getString("colRoute"); // NOI18N
                break;

            case 5:
                string = res.getString("colRoute_description"); // NOI18N
                break;

            case 6:
                string = res.getString("colRoute_day"); // NOI18N
                break;

            case 7:
                string = res.getString("colCustomer"); // NOI18N
                break;

            case 8:
                string = res.getString("colCustomer_name"); // NOI18N
                break;

            case 9:
                string = res.getString("colDept"); // NOI18N
                break;

            case 10:
                string = res.getString("colDept_name"); // NOI18N
                break;

            case 11:
                string = res.getString("colSystem_User"); // NOI18N
                break;

            case 12:
                string = res.getString("colTimestamp"); // NOI18N
                break;

            case 13:
                string = res.getString("colFromStock"); // NOI18N
                break;

            case 14:
                string = res.getString("colOrdered"); // NOI18N
                break;

            case 15:
                string = res.getString("colCustRef"); // NOI18N
                break;

            case 16:
                string = res.getString("colOrigin"); // NOI18N
                break;

            case 17:
                string = res.getString("colEntryDate"); // NOI18N
                break;

            case 18:
                string = res.getString("colRequestDate"); // NOI18N
                break;

            case 19:
                string = res.getString("colCompletionDate"); // NOI18N
                break;

            case 20:
                string = res.getString("colCustomerOwned"); // NOI18N
                break;

            case 21:
                string = res.getString("colBillToCustomerRelated"); // NOI18N
                break;

            case 22:
                string = res.getString("colAllowPhasedDelivery"); // NOI18N
                break;

            case 23:
                string = res.getString("colLabelsPrinted"); // NOI18N
                break;

            case 24:
                string = res.getString("colEmblemPickListPrinted"); // NOI18N
                break;

            case 25:
                string = res.getString("colPickListPrinted"); // NOI18N
                break;

            case 26:
                string = res.getString("colBUCode"); // NOI18N
                break;

            case 27:
                string = res.getString("colRemark"); // NOI18N
                break;

            case 28:
                string = res.getString("colAvailability"); // NOI18N
                break;

            case 29:
                string = res.getString("colHasSubstitutes"); // NOI18N
                break;

            case 30:
                string = res.getString("colDirectInvoice"); // NOI18N
                break;

            case 31:
                string = res.getString("colInvoiceBusinessUnit"); // NOI18N
                break;

            case 32:
                string = res.getString("colDistributionPoint"); // NOI18N
                break;

            case 33:
                string = res.getString("colServiceTeamCode"); // NOI18N
                break;

            case 34:
                string = res.getString("colServiceTeamDesc"); // NOI18N
                break;

            case 35:
                string = res.getString("colReasonCode"); // NOI18N
                break;

            case 36:
                string = res.getString("colReasonDesc"); // NOI18N
                break;

            case 37:
                string = res.getString("colStartRentFrom"); // NOI18N
                break;

            case 38:
                string = res.getString("colStartRentDate"); // NOI18N
                break;

            case 39:
                string = res.getString("colPlantDeptCode"); // NOI18N
                break;

            case 40:
                string = res.getString("colPlantDeptDesc"); // NOI18N
                break;

            case 41:
                string = res.getString("colUserName"); // NOI18N
                break;

            case 42:
                string = res.getString("colWebUser"); // NOI18N
                break;

            case 43:
                string = res.getString("colReplacement"); // NOI18N
                break;

            case 44:
                string = res.getString("colWorkorderPrinted"); // NOI18N
                break;

            case 45:
                string = res.getString("colPickListNumber"); // NOI18N
                break;

            case 46:
                string = res.getString("colLastPrintedDate"); // NOI18N
                break;

            case 47:
                string = res.getString("colLastPrintedSystemUserID"); // NOI18N
                break;

            case 48:
                string = res.getString("colStockroomCode"); // NOI18N
                break;

            case 49:
                string = res.getString("colStockroomName"); // NOI18N
                break;

            case 50:
                string = res.getString("colProcessingBU"); // NOI18N
                break;

            case 51:
                string = res.getString("colProcessingPlant"); // NOI18N
                break;

            case 52:
                string = res.getString("colFixedStockroom"); // NOI18N
                break;

            case 53:
                string = res.getString("colExpressOrder"); // NOI18N
                break;

            case 54:
                string = res.getString("colAvailabilityTimestamp"); // NOI18N
                break;

            case 55:
                string = res.getString("colOldWearerNumber"); // NOI18N
                break;

            case 56:
                string = res.getString("colOldWearerName"); // NOI18N
                break;

            case 57:
                string = res.getString("colOldCustomerNumber"); // NOI18N
                break;

            case 58:
                string = res.getString("colPriority"); // NOI18N
                break;

            case 59:
                string = res.getString("colPriorityCode"); // NOI18N
                break;

            case 60:
                string = res.getString("colPriorityDescription"); // NOI18N
                break;

            case 61:
                string = res.getString("colPriorityActive"); // NOI18N
                break;

            case 62:
                string = res.getString("colPriorityColor"); // NOI18N
                break;

            case 63:
                string = res.getString("colRanking"); // NOI18N
                break;

            case 64:
                string = res.getString("colWearer"); // NOI18N
                break;

            case 65:
                string = res.getString("colWearer_name"); // NOI18N
                break;

            case 66:
                string = res.getString("colWearerRemark"); // NOI18N
                break;

            case 67:
                string = res.getString("colAxaptaVKONr"); // NOI18N
                break;

            case 68:
                string = res.getString("colExported"); // NOI18N
                break;

            case 69:
                string = res.getString("colExportDate"); // NOI18N
                break;

            case 70:
                string = res.getString("colDriverSales"); // NOI18N
                break;

            case 71:
                string = res.getString("colEmpNum"); // NOI18N
                break;

            case 72:
                string = res.getString("colEmpName"); // NOI18N
                break;

            case 73:
                string = res.getString("colTruckCode"); // NOI18N
                break;

            case 74:
                string = res.getString("colTruckDesc"); // NOI18N
                break;

            case 75:
                string = res.getString("colSLADeliveryDate"); // NOI18N
                break;

            case 76:
                string = res.getString("colLineNumber"); // NOI18N
                break;

            case 77:
                string = res.getString("colReservationTimeStamp"); // NOI18N
                break;

            case 78:
                string = res.getString("colWOReferenceNumber_Number"); // NOI18N
                break;

            case 79:
                string = res.getString("colWOReferenceNumber_Description"); // NOI18N
                break;

            case 80:
                string = res.getString("colWOInternalBU_Code"); // NOI18N
                break;

            case 81:
                string = res.getString("colSubType"); // NOI18N
                break;

            case 82:
                string = res.getString("colDebtorName"); // NOI18N
                break;

            case 83:
                string = res.getString("colDebtorNumber"); // NOI18N
                break;

            case 84:
                string = res.getString("colDeliveryTerms_Code"); // NOI18N
                break;

            case 85:
                string = res.getString("colDeliveryTerms_Desc"); // NOI18N
                break;

            case 86:
                string = res.getString("colShipmentType_Code"); // NOI18N
                break;

            case 87:
                string = res.getString("colShipmentType_Desc"); // NOI18N
                break;

            case 88:
                string = res.getString("colContPerson_Name"); // NOI18N
                break;

            case 89:
                string = res.getString("colContPerson_Number"); // NOI18N
                break;

            case 90:
                string = res.getString("colBlock"); // NOI18N
                break;

            case 91:
                string = res.getString("colOffer"); // NOI18N
                break;

            case 92:
                string = res.getString("colCommunicationMethod_Code"); // NOI18N
                break;

            case 93:
                string = res.getString("colCommunicationMethod_Desc"); // NOI18N
                break;

            case 94:
                string = res.getString("colOpportunity"); // NOI18N
                break;

            case 95:
                string = res.getString("colAddedToItemPickingPool"); // NOI18N
                break;

            case 96:
                string = res.getString("colApprovalUserName"); // NOI18N
                break;

            case 97:
                string = res.getString("colApprovalUserFullName"); // NOI18N
                break;

            case 98:
                string = res.getString("colApprovalTimestamp"); // NOI18N
                break;

            case 99:
                string = res.getString("colAddressStreet"); // NOI18N
                break;

            case 100:
                string = res.getString("colAddressStreet2"); // NOI18N
                break;

            case 101:
                string = res.getString("colAddressZipCode"); // NOI18N
                break;

            case 102:
                string = res.getString("colAddressCity"); // NOI18N
                break;

            case 103:
                string = res.getString("colExecutedBy"); // NOI18N
                break;

            case 104:
                // The key here has no "col" prefix, unlike most headers, so the bundle entry must
                // use exactly this name.
                string = res.getString("ConfDatePurchOrder");
                break;
            case 105:
                string = res.getString("PON");
                break;

            case 106:
                string = res.getString("colIssuedPickListNumber");
                break;

            case 107:
                string = res.getString("ApprovedByCustomer");
                break;

            case 108:
                string = res.getString("colStockRoomTransferTimestamp"); // NOI18N
                break;

            case 109:
                string = res.getString("colIPOPriority");
                break;

            case 110:
                string = res.getString("colIPOPriorityCode");
                break;

            case 111:
                string = res.getString("colIPOPriorityDescription");
                break;

            case 112:
                string = res.getString("colIPOPriorityColor");
                break;

            case 113:
                string = res.getString("colIPOPriorityCategory");
                break;

            case 114:
                string = res.getString("colInternalShippingDate");
                break;
            case 115:
                string = res.getString("colHasModifications"); // NOI18N
                break;
            case 116:
                string = res.getString("colWebOrderApprovalUser"); // NOI18N
                break;
            case 117:
                string = res.getString("colWebOrderApprovalTimestamp"); // NOI18N
                break;
            case 118:
                string = res.getString("colHasEmblemTamplate"); // NOI18N
                break;
            case 119:
                string = res.getString("colApprovalStatus"); // NOI18N
                break;
            case 120:
                string = res.getString("colWearerFirstName"); // NOI18N
                break;
			case 121:
				string = res.getString("colDepotCode");
				break;
			case 122:
				string = res.getString("colDepotDescription");
				break;
			case 123:
				string = res.getString("colDeliverFrom");
				break;
			case 124:
				string = res.getString("colCreatedBy");
				break;
			case 125:
				string = res.getString("colRequestedGrades");
				break;
			case 126:
				string = res.getString("colChainCode");
				break;
			case 127:
				string = res.getString("colChainName");
				break;
            // Reached for any index without a case, for example a negative one or 128 and above.
            // It yields an empty header rather than throwing.
            default:
                string = "";
        }

        return string;
    }

    /**
     * The rules are tried top to bottom, and the first one that returns decides. Several rules
     * return an answer directly (the trade group, 104, 114, the address columns, 125), so later
     * rules never see those columns. Example: column 64 on tab 6 passes the tab 4/5 wearer rule
     * and is then hidden by the customer/wearer rule. Column 9 on tab 3 passes every rule and
     * reaches the final true.
     */
    @Override
    public boolean isColumnSuposeToShow(int column)
    {
        // fixedstockroom, expressorder
        if (!hasCentralStockRoom && (column == 52 || column == 53))
        {
            // Stockroom-related flags 52 and 53 need the CENTRALSTOCK module, whatever the tab.
            return false;
        }

        // axaptaVKONr, exported, exportDate, slaDeliveryDate, lineNumber
        if (!useAxaptaWorkOrder && (column == 67 || column == 68 || column == 69 || column == 75 || column == 76))
        {
            // These five columns need the AXAPTAWORKORDER module.
            return false;
        }

        // ranking
        if (column == 63 && selType != 2 && selType != 0 && selType != 1)
        {
            // Ranking (63) is shown only on tabs 0, 1 and 2.
            return false;
        }
        
        // dept, dept_name
        if ((column == 9 || column == 10) && selType != 3)
        {
            // Department columns appear only on tab 3.
            return false;
        }
        
        // wearer, wearer_name, wearer remark
        if ((column == 64 || column == 65 || column == 66) && (selType == 5 || selType == 4))
        {
            // Wearer columns are hidden on tabs 4 and 5 here. Tab 6 hides them later through the
            // customer/wearer rule.
            return false;
        }
        
        // vehicle, driver and reservation columns
        if ((column == 73 || column == 74 || column == 77 || column == 70 || column == 71 || column == 72)
          && (selType == 0 || selType == 1))
        {
            // Driver, truck and reservation columns (70 to 74 and 77) are hidden on tabs 0 and 1.
            return false;
        }
        
        // reference number, reference description
        if (!hasFixedWOReference && (column == 78 || column == 79))
		{	 
            // Reference number columns need the FIXEDWOREFERENCE module.
            return false;
		}

        // internal BU code
        if (column == 80 && !hasInternalCalc){
            // Column 80 needs the INTERNALCALC module.
            return false;
        }
        
        // trade columns: debtor, delivery terms, shipment type, contact person, block, offer, communication method
		if (column == 82 || column == 83 || column == 84 || column == 85 || column == 86 || column == 87
				|| column == 88 || column == 89 || column == 90 || column == 91 || column == 92 || column == 93)
		{
            // Returns for all twelve trade columns (82 to 93), so no later rule applies to them.
            // They show only with the TRADE module and on tab 2 or 3. For example, TRADE on tab 0
            // gives false.
            return hasTrade && (selType == 2 || selType == 3);
		}
		// Column 94 needs SALESFORCE and is hidden on tabs 1 and 5 even when the module is
		// present.
		if (column == 94 && (!hasSalesForce || selType == 1 || selType == 5)) {
			return false;
		}
		// Column 95 needs the ADVANCEDPICKING module.
		if (column == 95 && !hasAdvancedPicking) {
			return false;
		}
		// Column 104 depends only on the POSPLIT module. The tab number plays no part.
		if (column == 104) {
			return hasPOSPLIT;
		}
		// Column 107 needs the BKLINTERNET module.
		if (!hasBKLINTERNET && column == 107) {
			return false;
		}
		
		// customer and wearer columns
		if((column == 8 || column == 7 || column == 15 || column == 57 || column == 64 || column == 65
				|| column == 66 || column == 55 || column == 56)
				&& selType == 6)
			return false;
		// internal PO priority columns
	    if (column == 109 || column == 110 || column == 111 || column == 112 || column == 113) {
		    // The five internal PO priority columns (109 to 113) show only on tab 1 with
		    // ADVANCEDPURCHASING. When both hold, control falls through the later rules to the
		    // final true.
		    if (!(hasADVANCEDPURCHASING && selType == 1)) {
		        return false;
		    }
        }
        // Column 114 depends only on the EXTENDEDCUSTOMERSERVICE module.
        if (column == 114) {
        	return hasEXTENDEDCUSTOMERSERVICE;
        }
        
        // approval status
        if (column == 119) {
        	// Mirrors the getValueAt condition, so column 119 is visible exactly when its value
        	// comes from isPartiallyApproved.
        	if (!(selType == 1 && ssAllowPartialApprovalSDO != 0))
        		return false;
        }
        // wearer first name
        if (column == 120) {
        	// Column 120 shows only on tabs 2 and 3.
        	if (!(selType == 2 || selType == 3))
        		return false;
        }

        // address columns
        if (column == 102 || column == 99 || column == 100 || column == 101){
            // Address columns 99 to 102 are hidden on tabs 0 and 1 and shown on every other tab.
            return selType != 0 && selType != 1;
        }

        // requested grades
        if (column == 125) {
            // Column 125 is the reverse of the address rule: it shows only on tabs 0 and 1.
            return selType == 0 || selType == 1;
        }
        
        // Any column no rule rejected is visible. That includes indexes without a rule here, such
        // as 121 to 124, 126 and 127.
        return true;
    }

    @Override
    public Class<?> getColumnClass(int col)
    {
        // Columns without a case fall back to String, which covers the name and description
        // columns. Identifier columns are Long, flags are Boolean, and dates use java.sql Date or
        // Timestamp. Columns 1, 16, 28, 37 and 123 declare radio-button group classes as their
        // type.
        Class c;
        switch (col)
        {
            case 0:
                c = Long.class; // number
                break;

            case 1:
                c = WorkOrderStatusRBBtnGroup.class; // status
                break;

            case 2:
                c = Date.class; // needed_date
                break;

            case 3:
                c = Date.class; // expected_fulfill_date
                break;

            case 4:
                c = Integer.class; // route
                break;

            case 7:
                c = Long.class; // customer
                break;

            case 9:
                c = Long.class; // dept
                break;

            case 12:
                c = Timestamp.class; // timestamp
                break;

            case 13:
                c = Boolean.class; // fromstock
                break;

            case 14:
                c = Boolean.class; // ordered
                break;

            case 16:
                c = OriginRBBtnGroup.class; // origin
                break;

            case 17:
                c = Date.class; // entry_date
                break;

            case 18:
                c = Date.class; // request_date
                break;

            case 19:
                c = Date.class; // completion_date
                break;

            case 20:
                c = Boolean.class; // customerowned
                break;

            case 21:
                c = Boolean.class; // billtocustomerrelated
                break;

            case 22:
                c = Boolean.class; // allowphaseddelivery
                break;

            case 23:
                c = Boolean.class; // labelsprinted
                break;

            case 24:
                c = Boolean.class; // emblempicklistprinted
                break;

            case 25:
                c = Boolean.class; // picklistprinted
                break;

            case 28:
                c = WorkOrderAvailabilityRBBtnGroup.class; // availability
                break;

            case 29:
                c = Boolean.class; // hassubstitutes
                break;

            case 30:
                c = Boolean.class; // directinvoice
                break;

            case 32:
                c = Long.class; // distributionpoint
                break;

            case 37:
                c = JIssueGarments.StartRentRBGroup.class; // startrentfrom
                break;

            case 38:
                c = Date.class; // startrentdate
                break;

            case 43:
                c = Boolean.class; // replacement
                break;

            case 44:
                c = Boolean.class; // workorderprinted
                break;

            case 46:
                c = Date.class; // lastPrintedDate
                break;

            case 52:
                c = Boolean.class; // fixedstockroom
                break;

            case 53:
                c = Boolean.class; // expressorder
                break;

            case 54:
                c = Timestamp.class; // availabilitytimestamp
                break;

            case 55:
                c = Long.class; // axaptawearer_number
                break;

            case 57:
                c = Long.class; // axaptacustomer_number
                break;

            case 61:
                c = Boolean.class; // priorityactive
                break;

            case 62:
                c = Color.class; // prioritycolor
                break;

            case 63:
                c = String.class; // ranking
                break;

            case 64:
                c = Long.class; // wearer
                break;

            case 68:
                c = Boolean.class; // exported
                break;

            case 69:
                c = Date.class; // exportDate
                break;

            case 70:
                c = Boolean.class; // driverSales
                break;

            case 71:
                c = Long.class; // driver
                break;

            case 75:
                c = Date.class; // slaDeliveryDate
                break;

            case 76:
                c = String.class; // lineNumber
                break;

            case 77:
                c = Timestamp.class; // ReservationTimestamp
                break;

            case 78:
                c = Long.class; // ReferenceNumber_Number
                break;

            case 81:
                c = Integer.class; // subType
                break;

            case 90:
                c = Boolean.class; // block
                break;

            case 91:
                c = Boolean.class; // offer
                break;

            case 95:
                c = Boolean.class; // addedToItemPickingPool
                break;

            case 98:
                c = Timestamp.class; // approvalTimestamp
                break;

            case 104:
                c = Date.class; // ConfPurchDate
                break;

            case 105:
                c = Long.class; // PON
                break;

            case 107:
                c = Boolean.class; // approved by customer
                break;

            case 108:
                c = Timestamp.class; // stock room transfer timestamp
                break;

            case 109:
                c = Integer.class; // IPO Priority - Number
                break;

            case 112:
                c = Color.class; // IPOPriorityColor
                break;

            case 114:
                c = Date.class; // internalshippingdate
                break;

            case 115:
                c = Boolean.class; // hasModifications
                break;

            case 117:
                c = Timestamp.class; // WebOrderApprovalDate
                break;

            case 118:
                c = Boolean.class; // hasEmblemTemplate
                break;

            case 119:
                c = Boolean.class; // APPROVALSTATUS
                break;

            case 123:
                c = DeliverFromRBBtnGroup.class; // deliverfrom
                break;

            default:
                c = String.class;
        }

        return c;
    }

    /**
     * Maps a column index to a property or field name. The spelling is mixed: camelCase, upper
     * case, and dotted forms such as "StockRoom.CODE". Columns without a mapping get null, for
     * example status (1), route description (5) and timestamp (12).
     */
    @Override
    public String getColumnProperty(int col)
    {
        String s;
        switch (col)
        {
            case 0:
                s = "workOrderNumber"; // NOI18N
                break;

            case 2:
                s = "neededDate"; // NOI18N
                break;

            case 3:
                s = "expectedCompleteDate"; // NOI18N
                break;

            case 4:
                s = "ROUTENUMBER"; // NOI18N
                break;

            case 6:
                s = "DRIVINGDAY"; // NOI18N
                break;

            case 7:
                s = "customernumber"; // NOI18N
                break;

            case 8:
                s = "name"; // NOI18N
                break;

            case 9:
                s = "wo_deptnumber"; // NOI18N
                break;

            case 10:
                s = "wo_deptname"; // NOI18N
                break;

            case 13:
                s = "FROMSTOCK"; // NOI18N
                break;

            case 14:
                s = "ordered"; // NOI18N
                break;

            case 15:
                s = "referenceNumber"; // NOI18N
                break;

            case 16:
                s = "origin"; // NOI18N
                break;

            case 17:
                s = "entryDate"; // NOI18N
                break;

            case 18:
                s = "requestDate"; // NOI18N
                break;

            case 19:
                s = "completionDate"; // NOI18N
                break;

            case 20:
                s = "customerOwned"; // NOI18N
                break;

            case 21:
                s = "billToCustomerRelated"; // NOI18N
                break;

            case 22:
                s = "allowPhasedDelivery"; // NOI18N
                break;

            case 23:
                s = "labelsPrinted"; // NOI18N
                break;

            case 24:
                s = "emblemPickListPrinted"; // NOI18N
                break;

            case 25:
                s = "pickListPrinted"; // NOI18N
                break;

            case 26:
                s = "bucode"; // NOI18N
                break;

            case 27:
                s = "remark"; // NOI18N
                break;

            case 28:
                s = "availability"; // NOI18N
                break;

            case 29:
                s = "existSubstitutes"; // NOI18N
                break;

            case 30:
                s = "directinvoice"; // NOI18N
                break;

            case 31:
                s = "invoicebusinessunit"; // NOI18N
                break;

            case 33:
                s = "serviceTeamCode"; // NOI18N
                break;

            case 34:
                s = "serviceTeamDesc"; // NOI18N
                break;

            case 35:
                s = "reasonCode"; // NOI18N
                break;

            case 37:
                s = "startrentfrom"; // NOI18N
                break;

            case 38:
                s = "startrentdate"; // NOI18N
                break;

            case 39:
                s = "plantDeptCode"; // NOI18N
                break;

            case 40:
                s = "plantDeptDesc"; // NOI18N
                break;

            case 41:
                s = "username"; // NOI18N
                break;

            case 42:
                s = "webuser"; // NOI18N
                break;

            case 43:
                s = "replacement"; // NOI18N
                break;

            case 44:
                s = "workorderprinted"; // NOI18N
                break;

            case 45:
                s = "pl.picklistnumber"; // NOI18N
                break;

            case 46:
                s = "lastprinted_date"; // NOI18N
                break;

            case 47:
                s = "lastprintedsystemuser_id"; // NOI18N
                break;

            case 48:
                s = "StockRoom.CODE"; // NOI18N
                break;

            case 49:
                s = "StockRoom.NAME"; // NOI18N
                break;

            case 50:
                s = "ProcessingBUCode"; // NOI18N
                break;

            case 51:
                s = "ProcessingBUPlantCode"; // NOI18N
                break;

            case 52:
                s = "fixedstockroom"; // NOI18N
                break;

            case 53:
                s = "expressorder"; // NOI18N
                break;

            case 58:
                s = "SEQUENCENUMBER"; // NOI18N
                break;

            case 59:
                s = "PRIORITY_CODE"; // NOI18N
                break;

            case 63:
                s = "ranking"; // NOI18N
                break;

            case 64:
                s = "wearerempl_wearernumber"; // NOI18N
                break;

            case 65:
                s = "wearerempl_wearername"; // NOI18N
                break;

            case 66:
                s = "wearerempl_wearerremark"; // NOI18N
                break;

            case 67:
                s = "axaptaVKONr"; // NOI18N
                break;

            case 68:
                s = "exported"; // NOI18N
                break;

            case 69:
                s = "exportDate"; // NOI18N
                break;

            case 70:
                s = "driverSales"; // NOI18N
                break;

            case 71:
                // The generic names "number" here and "description" for column 74 are returned as
                // they stand, with no table prefix.
                s = "number"; // NOI18N
                break;

            case 72:
                s = "Employee.NAME"; // NOI18N
                break;

            case 73:
                s = "Truck.CODE"; // NOI18N
                break;

            case 74:
                s = "description"; // NOI18N
                break;

            case 75:
                s = "slaDeliveryDate"; // NOI18N
                break;

            case 76:
                s = "lineNumber"; // NOI18N
                break;

            case 77:
                s = "RESERVATIONTIMESTAMP"; // NOI18N
                break;

            case 78:
                s = "REFERENCENUMBER_NUMBER"; // NOI18N
                break;

            case 79:
                s = "REFERENCENUMBER_DESC"; // NOI18N
                break;

            case 82:
                s = "DEBTOR_NAME"; // NOI18N
                break;

            case 83:
                s = "DEBTOR_NUMBER"; // NOI18N
                break;

            case 84:
                s = "DELIVERY_TERMS_CODE"; // NOI18N
                break;

            case 85:
                s = "DELIVERY_TERMS_DESC"; // NOI18N
                break;

            case 86:
                s = "SHIPMENT_TYPE_CODE"; // NOI18N
                break;

            case 87:
                s = "SHIPMENT_TYPE_DESC"; // NOI18N
                break;

            case 88:
                s = "CONTACTPERS_NAME"; // NOI18N
                break;

            case 89:
                s = "CONTACTPERS_NUMBER"; // NOI18N
                break;

            case 90:
                s = "BLOCK"; // NOI18N
                break;

            case 91:
                s = "OFFER"; // NOI18N
                break;

            case 92:
                s = "COMMUNICATION_METHOD_CODE"; // NOI18N
                break;

            case 93:
                s = "COMMUNICATION_METHOD_DESC"; // NOI18N
                break;

            case 94:
                s = "OPPORTUNITY"; // NOI18N
                break;

            case 95:
                s = "ADDEDTOITEMPICKINGPOOL"; // NOI18N
                break;

            case 96:
                s = "APPROVALUSERNAME"; // NOI18N
                break;

            case 97:
                s = "APPROVALFULLUSERNAME"; // NOI18N
                break;

            case 98:
                s = "APPROVALTIMESTAMP"; // NOI18N
                break;

            case 99:
                s = "street"; // NOI18N
                break;

            case 100:
                s = "street2"; // NOI18N
                break;

            case 101:
                s = "zipCode"; // NOI18N
                break;

            case 102:
                s = "city"; // NOI18N
                break;

            case 107:
                s = "APPROVEDBYCUSTOMER"; // NOI18N
                break;

            case 109:
                s = "INTERNAL_PO_PRIORITY_NUMBER"; // NOI18N
                break;

            case 110:
                s = "INTERNAL_PO_PRIORITY_CODE"; // NOI18N
                break;

            case 114:
                s = "INTERNALSHIPPINGDATE"; // NOI18N
                break;
            
            case 116:
            	s = "webOrderApprovalUser";
            	break;
            case 117:
            	s = "WEBORDERAPPROVALDATE";
            	break;
            case 118:
            	s = "EMBLEMTEMPLATE";
            	break;
            case 119:
            	s = "APPROVALSTATUS";
            	break;
			case 121:
				s = "DepotCode";
				break;
			case 122:
				s = "DEPOTDESC";
				break;
            case 123:
                s = "deliverFrom";
                break;                        
			case 126:
				s = "CHAIN_CODE";
				break;
            default:
                // Any index without a case, including 1, 5, 11 and 12, returns null rather than a
                // name.
                s = null;
        }

        return s;
    }

    /**
     * Builds its options from the server's statuses of type "WO". Each status code is parsed to an
     * int for optionValues, and the matching localized text goes into optionText at the same
     * position. For example, codes "10" and "20" give optionValues {10, 20}. Every construction
     * runs the server query again.
     */
    public static class WorkOrderStatusRBBtnGroup extends ABSRBBtnGroupModel
    {
        public WorkOrderStatusRBBtnGroup()
        {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("type", SelectionCriteria.EQUAL, "WO", SelectionCriteria.AND);
            try
            {
                // Selects only statuses whose "type" equals "WO".
                List<Status> woStatuses = ProxyAppServer.getInstance().getDeliveryMgr(null).genericGetAll(sc, Status.class);
                if (woStatuses.isEmpty())
                {
                    // With no statuses the arrays are never assigned, so they keep whatever the
                    // superclass gives them.
                    return;
                }

                // Both arrays are sized to the list so that option i in optionValues and
                // optionText describes the same status.
                optionValues = new int[woStatuses.size()];
                optionText = new String[woStatuses.size()];
                for (int i = 0; i < woStatuses.size(); i++)
                {
                    Status s = woStatuses.get(i);
                    // A code that is not a number throws NumberFormatException. The catch below
                    // handles it, leaving later positions at their defaults (0 and null).
                    optionValues[i] = Integer.parseInt(s.getCode());
                    // A status with no description in the current language gets an empty label
                    // rather than null.
                    if (s.getDescription(ABSSettings.getCurrentLanguage()) != null)
                    {
                        optionText[i] = s.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }
                    else
                    {
                        optionText[i] = "";
                    }
                }
            }
            catch (Exception e)
            {
                // Errors from the server call or from parsing are passed to ExceptionHandler and
                // not rethrown, so construction always completes.
                ExceptionHandler.handle(e);
            }
        }
    }

    /**
     * A fixed list of thirteen origin options. The texts come from a static bundle loaded once
     * when the class is initialized.
     */
    public static class OriginRBBtnGroup extends ABSRBBtnGroupModel
    {
        /**
         * The value stored for the push-order option.
         */
        protected final static int ORIGIN_PUSH_ORDER = 121;
        static ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res"); // NOI18N

        public OriginRBBtnGroup()
        {
            optionValues = new int[13];
            optionText = new String[13];

            optionValues[0] = 1;
            optionText[0] = res.getString("Origin_WearerInventory");

            optionValues[1] = 2;
            optionText[1] = res.getString("Origin_ManualAdd");

            optionValues[2] = 3;
            optionText[2] = res.getString("Origin_WebModule");

            optionValues[3] = 4;
            optionText[3] = res.getString("Origin_RouteAssistant");

            optionValues[4] = 5;
            optionText[4] = res.getString("Origin_Conversion");

            optionValues[5] = 6;
            optionText[5] = res.getString("Origin_SalesNote");

            optionValues[6] = 7;
            optionText[6] = res.getString("Origin_CreditNote");

            optionValues[7] = 8;
            optionText[7] = res.getString("Origin_InternalPO");
            
            optionValues[8] = 9;
            optionText[8] = res.getString("Origin_DirectStockDelivery");

            optionValues[9] = 10;
            optionText[9] = res.getString("Origin_MountingOrder");

            optionValues[10] = 11;
            optionText[10] = res.getString("Origin_DismountingOrder");
            
            // Position 11 holds 121 and position 12 holds 12, so the values are not in ascending
            // order and a value cannot be found from its position.
            optionValues[11] = ORIGIN_PUSH_ORDER;
            optionText[11] = res.getString("Origin_PushOrder");
            
            optionValues[12] = 12;
            optionText[12] = res.getString("Origin_StockReplenishment");
        }
    }

    /**
     * The four labels for the deliver-from column (123), which declares this class as its type.
     * They are taken from the static bundle and handed to configureABSRBBtnGroup in this order.
     */
    public static class DeliverFromRBBtnGroup extends ABSRBBtnGroupModel
    {
        static ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res"); // NOI18N

        public DeliverFromRBBtnGroup()
        {
            configureABSRBBtnGroup(false,
            		new String[]
                    {
                        res.getString("ToBeDetermined"), // NOI18N
                        res.getString("DirectOrderSupplier"), // NOI18N
                        res.getString("Stock"), // NOI18N
                        res.getString("NotApplicable") // NOI18N
                    });
        }
    }
    
    /**
     * The same four deliver-from slots as DeliverFromRBBtnGroup, labelled with a different set of
     * bundle keys.
     */
    public static class DeliverFromRBBtnGroupRepl extends ABSRBBtnGroupModel
    {
        static ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res"); // NOI18N

        public DeliverFromRBBtnGroupRepl()
        {
            configureABSRBBtnGroup(false,
            		new String[]
                    {
                        res.getString("lblDeliverFromNotDetermined"),
                        res.getString("lblDeliverFromDirectPurchase"),
                        res.getString("lblDeliverFromStock"),
                        res.getString("lblDeliverFromNotApplicable")
                    });
        }
    }

	/**
	 * Returns the panel set by setParent, or null before that.
	 */
	public JABSTablePanel getParent() {
		return parent;
	}

	/**
	 * Must be called before getBackgroundColorForRow can return a colour. Until then every row
	 * gets null.
	 */
	public void setParent(JABSTablePanel parent) {
		this.parent = parent;
	}
	
	@Override
	public Color getBackgroundColorForRow(int modelRow) {
		// With no parent there is no table to read colours or column visibility from, so null is
		// returned.
		if (this.parent == null)
			return null;
		JABSTable table = this.parent.getTable();
		
		Object obj = this.getObjectAt(modelRow); 
		// A missing row object also yields null rather than a stripe colour.
		if (obj == null)
			return null;
		WorkOrder wo = ((WorkOrder)obj);
		// The stripe follows model-row parity: row 0 uses getBackgroundAlt, row 1 getBackground,
		// and so on. After sorting, the stripes therefore track model order, not view order.
		Color color;
		if (modelRow % 2 == 0)
			color = table.getBackgroundAlt();
		else
			color = table.getBackground();

		// hasModifications and hasEmblemTemplate columns
		boolean isModVisible = table.convertColumnIndexToView(115) > -1;
		boolean colHasEmblemTemplateIsVisible = table.convertColumnIndexToView(118) > -1;
		// The modifications check comes first. A work order with both flags and both columns
		// visible gets the carrot colour. If column 115 is hidden and 118 is visible, an emblem
		// template gives the purple colour.
		if (wo.isHasModifications() && isModVisible)
			color = ABSStyleProperties.NEW_CARROT_COLOR;
		else if(colHasEmblemTemplateIsVisible && wo.isHasEmblemTemplate())
			color = ABSStyleProperties.NEW_PURPLE_COLOR;					

		return color;
	}
    
    /**
     * Exposes the helper built in the constructor, the same one getValueAt delegates to.
     */
    public WorkOrderStatusControlRowHelper getTableRowHelper(){
        return tableRowHelper;
    }    
}
