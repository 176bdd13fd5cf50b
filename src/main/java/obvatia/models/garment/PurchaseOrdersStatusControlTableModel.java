/*
 * Presents purchase order headers as a read-only table of 60 columns, one order per row.
 * getValueAt maps each column index to a field of the PurchaseOrderHeader, getColumnName turns the
 * same index into a header text from the PurchaseOrder_Res bundle, and getColumnClass tells the
 * table which type each column holds. isColumnSuposeToShow hides groups of columns according to
 * module flags read from the application server. The shared bundle field res1 is loaded only
 * inside getColumnName, so column 35 values and the send-by descriptions rely on the headers
 * having been asked for first.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.forms.garment.GeneratePurchaseRequisitionForm;
import obvatia.forms.garment.JPurchaseOrder;
import obvatia.forms.garment.ShipToRBGroupModel;
import obvatia.models.product.ElectronicDataTransferRBGroupModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;

public class PurchaseOrdersStatusControlTableModel extends ABSPOTableModel
{
    /**
     * Header and label bundle, filled on the first getColumnName call and null before it; being
     * transient, it is not kept when the model is serialized.
     */
    private transient ABSResourceBundle res1;
    /**
     * Each module flag is asked of the application server once, when the model is built, so module
     * changes show only in a newly built model.
     */
    private boolean hasPOSPLITmodule = ProxyAppServer.getInstance().hasModule(ABSModules.POSPLIT);
    private boolean hasModulePOSHIPMENT = ProxyAppServer.getInstance().hasModule(ABSModules.POSHIPMENT);
    private boolean hasADVANCEDPURCHASING = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);
    private boolean hasModuleEDIPURCHASING = ProxyAppServer.getInstance().hasModule(ABSModules.EDIPURCHASING);
    
    @Override
    public Object getValueAt(int row, int col)
    {
        // Each row object must be a PurchaseOrderHeader; any other type fails on this cast.
        PurchaseOrderHeader po = (PurchaseOrderHeader) getObjectAt(row);
        
        switch (col)
        {
        case 0:
        	return po.getPurchaseOrderNumber();
        case 1:
            // Widened to long to match the Long class that getColumnClass reports for column 1.
            return (long) po.getSupplier().getSupplierNumber();
        case 2:
        	return po.getSupplier().getName();
        case 3:
            return po.getOrderDate();
        case 4:
            return po.getRequestedDate();
        case 5:
        	return po.getStatus().getDescription(ABSSettings.getCurrentLanguage());
        case 6:
        	return po.getApprovalDate();
        case 7:
        	return po.getRemark();
        case 8:
        	return po.getBusinessUnit().getDescription();
        case 9:
        	return getOrderTypeDescription(po.getOrdertype());
        case 10:
        	return po.getExportDate();
        case 11:
        	// A batch number of -999 is shown as an empty string and any other value as an
        	// Integer, e.g. 17 gives Integer 17 while -999 gives "".
        	return ((po.getExportBatchnumber() != -999)?Integer.valueOf(po.getExportBatchnumber()):"");
        case 12:
        	return po.getConfirmDate();
        case 13:
        	// User ids are turned into names by a call to the application server each time the
        	// cell is read, and the same holds for columns 14, 15, 21, 23 and 24.
        	return ProxyAppServer.getInstance().getSysUserName(po.getApprovalUser_id());
        case 14:
        	return ProxyAppServer.getInstance().getSysUserName(po.getExportUser_id());
        case 15:
        	return ProxyAppServer.getInstance().getSysUserName(po.getConfirmedUser_id());
        case 16:
        	return po.getFirstReceivingDate();
        case 17:
        	return po.getCurrency().getCode();
        case 18:
        	return po.getOrigin();
        case 19:
        	return po.getLastReceivingDate();
        case 20:
        	return po.getCancelDate();
        case 21:
        	return ProxyAppServer.getInstance().getSysUserName(po.getCancelUser_id());
        case 22:
        	return po.getTotalOrderAmount();
        case 23:
        	return ProxyAppServer.getInstance().getSysUserName(po.getOrderUser_id());
        case 24:
        	return ProxyAppServer.getInstance().getSysUserName(po.getSystemUserID());
        case 25:
        	return po.getTimestamp();
        case 26:
        	return getSendPurchaseOrderByDescription(po.getSupplier().getSendPurchaseOrder());
        case 27:
        	// A purchaseorderType of 1 is shown as a checked Boolean cell, the type that
        	// getColumnClass gives column 27; any other value is false.
        	return po.getPurchaseorderType() == 1;
        case 28:
        	// The SDO number is shown only for type 1 orders with a nonzero number; a type 1 order
        	// with SDO number 0, or a type 2 order with any number, gives an empty cell.
        	if ((po.getSDONumber() == 0) || (po.getPurchaseorderType() != 1))
        		return null;
            return Long.valueOf(po.getSDONumber()).toString();
        case 29:
        	if (po.getSDOStatus() == null)
        		return null;
            // With no SDO status description in the current language, the cell falls back to the
            // factory description of the order's own status.
            return po.getSDOStatus().getDescription(ABSSettings.getCurrentLanguage()) != null ?
            	po.getSDOStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription() :
            		po.getStatus().getFactoryDescription();
        case 30:
        	return (po.getOrderPriority() != null) ? po.getOrderPriority().getSequenceNumber() : null;
        case 31:
        	return (po.getOrderPriority() != null) ? po.getOrderPriority().getPriorityCode() : null;
        case 32:
        	return (po.getOrderPriority() != null) ? po.getOrderPriority().getFactoryDescription() : null;
        case 33:
        	// The stored hex colour text is turned into a Color so it matches column 33's class;
        	// an order without a priority or without a colour gives null.
        	if (po.getOrderPriority() != null && po.getOrderPriority().getPriorityColor() != null)
        		return ABSStringUtils.getColorFromHexaValue(po.getOrderPriority().getPriorityColor());
        	else
        		return null;
        case 34:
        	return (po.getCreationBusinessUnit() != null) ? po.getCreationBusinessUnit().getCode() : null;
        case 35:
        	// Code 1 shows the bundle's "Internal" text and 2 its "External" text; any other code
        	// leaves the cell empty.
        	if (po.getExecutedBy() == 1)
        		return this.res1.getString("Internal");
        	else if (po.getExecutedBy() == 2)
        		return this.res1.getString("External");
        	else
        		return null;
        case 36:
        	return (po.getSplitCustomerLink() != null) ? Long.valueOf(po.getSplitCustomerLink().getNumber()) : null;
        case 37:
        	return (po.getSplitCustomerLink() != null) ? po.getSplitCustomerLink().getName() : null;
        case 38:
        	// Column 38 reads the same requested date as column 4 but sits under a different
        	// header.
        	return po.getRequestedDate();
        case 39:
        	return (po.getReasonCode() != null) ? po.getReasonCode().getCode() : null;
        case 40:
        	return (po.getReasonCode() != null) ? po.getReasonCode().getPriorityDescription() : null;
        case 41:
        	// Only the exact text "Y" counts as allowed; null, "N" or a lower case "y" all give
        	// false.
        	if ("Y".equals(po.getAllowPhasedDelivery()))
        		return true;
        	else
        		return false;
        case 42:
        	return (po.getShipmentType()==null) ? null : po.getShipmentType().getCode();
        case 43:
        	return (po.getShipmentType()==null) ? null : po.getShipmentType().getDescription(ABSSettings.getCurrentLanguage());
        case 44:
        	return (po.getOrderPriority() != null) ? po.getOrderPriority().getPurchaseCategory() : null;
        case 45:
        	return po.getShipTo();
        case 46:
        	// Ship-to code 0 means the order's own stockroom is used, so that stockroom must be
        	// set; any other code reads the separate ship-to stockroom and gives null when it is
        	// missing.
        	if (po.getShipTo()==0){
        		return po.getStockRoom().getCode();
        	}
        	return (po.getShipToStockroom()!=null) ? po.getShipToStockroom().getCode() : null;
        case 47:
        	if (po.getShipTo()==0){
        		return po.getStockRoom().getName();
        	}
        	return (po.getShipToStockroom()!=null) ? po.getShipToStockroom().getName() : null;
        case 48:
        	return (po.getDeliveryPointLinkId() != null) ? po.getDeliveryPointLinkId().getCustomer().getNumber() : null;
        case 49:
        	return (po.getDeliveryPointLinkId() != null) ? po.getDeliveryPointLinkId().getCustomer().getName() : null;
        case 50:
        	return (po.getDeliveryPointLinkId() != null) ? po.getDeliveryPointLinkId().getCode() : null;
        case 51:
        	return (po.getDeliveryPointLinkId() != null) ? po.getDeliveryPointLinkId().getDescription() : null;
        case 52:
        	return po.getBillToCompany();
        case 53:
        	// Bill-to code 0 takes the legal entity of the order's stockroom, any other code the
        	// order's own legal entity; either way a missing entity gives null, and column 54
        	// repeats this choice for the name.
        	if(po.getBillToCompany()==0){
            	if (po.getStockRoom().getLegalEntity() != null){
            		return po.getStockRoom().getLegalEntity().getCode();
            	}
            }else{
            	if(po.getLegalEntity() != null){
            		return po.getLegalEntity().getCode();
            	}
            }
            return null;
        case 54:
        	if(po.getBillToCompany()==0){
            	if (po.getStockRoom().getLegalEntity() != null){
            		return po.getStockRoom().getLegalEntity().getName();
            	}
            }else{
            	if(po.getLegalEntity() != null){
            		return po.getLegalEntity().getName();
            	}
            }
            return null;
        case 55:
        	return (po.getApprovalEmployee() != null) ? po.getApprovalEmployee().getEmployeeNumber() : null;
        case 56:
        	return (po.getApprovalEmployee() != null) ? po.getApprovalEmployee().getName() : null;
        case 57:
        	return (po.getSupplier() != null) ? po.getSupplier().getElectronicDataTransfer() : null;
        case 58:
        	// Only an export state of 2 counts as exported to EDI; every other value shows false.
        	return po.getExportedToEDI() == 2;
        case 59:
        	return po.getInternalRemark();
        // Indexes outside 0 to 59 reach the null return below.
        default:
        	break;
        }
        return null;
    }
    
    @Override
    public boolean isCellEditable(int row, int col)
    {
    	// Every cell is read-only, whatever the row or column.
    	return false;
    }
    
    @Override
    public int getColumnCount()
    {
    	// This count has to stay in step with the cases of getValueAt, getColumnName and
    	// getColumnClass, which all cover indexes 0 to 59.
    	return 60;
    }
    
    @Override
    public boolean isColumnSuposeToShow(int column)
    {
        // Columns 30 to 41 need the split or advanced purchasing module, 42 and 43 the shipment or
        // advanced module, 44 to 56 advanced purchasing alone and 58 EDI purchasing; the rest, 57
        // and 59 included, are always shown. For example, with only POSPLIT, column 35 is shown
        // but column 45 is not.
        if (column > 29 && column < 42)
            return this.hasPOSPLITmodule || this.hasADVANCEDPURCHASING;
        if ((column == 42) || (column == 43))
            return this.hasModulePOSHIPMENT || this.hasADVANCEDPURCHASING;
        if ((column > 43) && (column < 57))
            return this.hasADVANCEDPURCHASING;
        if (column == 58)
            return this.hasModuleEDIPURCHASING;
        return true;
    }
    
    @Override
    public String getColumnName(int col)
    {
    	// The bundle is loaded here on first use and kept in res1, where getValueAt and
    	// getSendPurchaseOrderByDescription later read it.
    	if (this.res1 == null)
    		this.res1 = ABSResourceBundle.getBundle("PurchaseOrder_Res");
    	// Starts empty so an index without a case gives an empty header rather than null.
    	String text = "";
    	switch(col)
    	{
    		case 0: text = res1.getString("Order_number");
    		break;
    		case 1: text = res1.getString("Supplier_number");
    		break;
    		case 2: text = res1.getString("Name");
    		break;
    		case 3: text = res1.getString("Order_Date");
    		break;
    		case 4: text = res1.getString("Request_Date");
    		break;
    		case 5: text = res1.getString("Status");
    		break;
    		case 6: text = res1.getString("Approval_Date");
    		break;
    		case 7: text = res1.getString("titleExternalRemark");
    		break;
    		case 8: text = res1.getString("Business_Unit");
    		break;
    		case 9: text = res1.getString("Ordertype");
    		break;
    		case 10: text = res1.getString("Export_Date");
    		break;
    		case 11: text = res1.getString("Export_batch_number");
    		break;
    		case 12: text = res1.getString("Confirmed_Date1");
    		break;
    		case 13: text = res1.getString("Approval_User");
    		break;
    		case 14: text = res1.getString("Export_User");
    		break;
    		case 15: text = res1.getString("Confirm_User1");
    		break;
    		case 16: text = res1.getString("First_Receiving_Date");
    		break;
    		case 17: text = res1.getString("Currency");
    		break;
    		case 18: text = res1.getString("Origin");
    		break;
    		case 19: text = res1.getString("Last_Receiving_Date");
    		break;
    		case 20: text = res1.getString("Cancel_Date");
    		break;
    		case 21: text = res1.getString("Cancel_User");
    		break;
    		case 22: text = res1.getString("Order_Amount");
    		break;
    		case 23: text = res1.getString("Order_User");
    		break;
    		case 24: text = res1.getString("System_User1");
    		break;
    		case 25: text = res1.getString("Timestamp1");
    		break;
    		case 26: text = res1.getString("Send_By");
    		break;
    		case 27: text = res1.getString("Internal_Order");
    		break;
    		case 28: text = res1.getString("SDO_Number");
    		break;
    		case 29: text = res1.getString("SDO_Status");
    		break;
    		case 30: text = res1.getString("lblPriority");
    		break;
    		case 31: text = res1.getString("PriorityCode");
    		break;
    		case 32: text = res1.getString("PriorityDesc");
    		break;
    		case 33: text = res1.getString("PriorityColor");
    		break;
    		case 34: text = res1.getString("lblCreationBU");
    		break;
    		case 35: text = res1.getString("lblExecutedBy");
    		break;
    		case 36: text = res1.getString("SplitCust");
    		break;
    		case 37: text = res1.getString("SplitCustName");
    		break;
    		case 38: text = res1.getString("lblRequestedDeliveryDate");
    		break;
    		case 39: text = res1.getString("lblReasonCode");
    		break;
    		case 40: text = res1.getString("ReasonCodeDesc");
    		break;
    		case 41: text = res1.getString("lblAllowPhasedDelivery");
    		break;
    		case 42: text = res1.getString("shipmentType_Code");
    		break;
    		case 43: text = res1.getString("shipmentType_Desc");
    		break;
    		case 44: text = res1.getString("colPriorityCategory");
    		break;
    		case 45: text = res1.getString("colShipTo");
    		break;
    		case 46: text = res1.getString("colShipToStockroomCode");
    		break;
    		case 47: text = res1.getString("colShipToStockroomName");
    		break;
    		case 48: text = res1.getString("colShipToCustomer");
    		break;
    		case 49: text = res1.getString("colShipToCustomerName");
    		break;
    		case 50: text = res1.getString("colDeliveryPointCode");
    		break;
    		case 51: text = res1.getString("colDeliveryPointDescription");
    		break;
    		case 52: text = res1.getString("colBillToCompany");
    		break;
    		case 53: text = res1.getString("colBillToCompanyCode");
    		break;
    		case 54: text = res1.getString("colBillToCompanyName");
    		break;
    		case 55: text = res1.getString("colEmployeeNumber");
    		break;
    		case 56: text = res1.getString("colEmployeeName");
    		break;
    		case 57: text = res1.getString("colDataTransfer");
    		break;
    		case 58: text = res1.getString("colExportedToEDI");
    		break;
    		case 59: text = res1.getString("titleInternalRemark");
    	}
    	return text;
    }
    
    @Override
    public Class<?> getColumnClass(int col)
    {
    	// Columns not listed fall back to String.class; the button group classes for columns 18,
    	// 44, 45, 52 and 57 let the table show a stored code as its matching option label.
    	switch(col){
    		case 0: return Long.class;
    		case 1: return Long.class;
    		case 3: return Date.class;
    		case 4: return Date.class;
    		case 6: return Date.class;
    		case 10: return Date.class;
    		case 11: return Integer.class;
    		case 12: return Date.class;
    		case 16: return Date.class;
    		case 18: return OriginRBBtnGroup.class;
    		case 19: return Date.class;
    		case 20: return Date.class;
    		case 22: return Double.class;
    		case 25: return Timestamp.class;
    		case 27: return Boolean.class;
    		case 30: return Long.class;
    		case 33: return Color.class;
    		case 35: return Integer.class;
    		case 36: return Long.class;
    		case 38: return Date.class;
    		case 41: return Boolean.class;
    		case 44: return GeneratePurchaseRequisitionForm.PurchaseCategoryBtnGroup.class;
    		case 45: return ShipToRBGroupModel.class;
    		case 48: return Long.class;
    		case 52: return JPurchaseOrder.BillToRBtnGroup.class;
    		case 55: return Long.class;
    		case 57: return ElectronicDataTransferRBGroupModel.class;
    		case 58: return Boolean.class;
    	}
    	return String.class;
    }
    
    /*
     * Property name behind a column, or null when the column has none.
     */
    @Override
    public String getColumnProperty(int col)
    {
    	// Only the listed columns have a property name; sorting or lookup code that uses it gets
    	// null for all the others.
    	switch(col){
    	case 0: return "purchaseOrderNumber";
        case 1: return "supplierNumber";
        case 3: return "orderDate";
        case 31: return "PRIORITY_CODE";
        case 34: return "code";
		case 35: return "executedby";
		case 36: return "customernumber";
		case 37: return "name";
		case 38: return "requesteddeliverydate";
		case 41: return "allowphaseddelivery";
		case 58: return "exportedtoedi";
    	}
    	return null;
    }
    
    /**
     * Radio button group model for the order origin column, built from six origin labels in the
     * order in which they appear in the bundle.
     */
    public static class OriginRBBtnGroup extends ABSRBBtnGroupModel
    {
        /**
         * Static, so the bundle is loaded once for the class and shared by all instances.
         */
        static ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");
        public OriginRBBtnGroup(){
        	super.configureABSRBBtnGroup(new String[]{res.getString("txtOrigin_Text"),res.getString("txtOrigin_Text1"),
        		res.getString("txtOrigin_Text2"),res.getString("txtOrigin_Text3"),res.getString("txtOrigin_Text4"),res.getString("txtOrigin_Text5")});
        }
    }
    /**
     * Get the OrderType description
     */
    private String getOrderTypeDescription(int orderType)
    {
    	// Unlike res1, this bundle is fetched again on every call.
    	ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");
    	// Order types other than 0, 1 and 2 leave the description empty.
    	String text = "";
    	switch(orderType)
    	{
	    	case 0: text = res.getString("txtOrderTypeManual");
	    	break;
	    	case 1: text = res.getString("txtOrderTypePersonalized");
	    	break;
	    	case 2: text = res.getString("txtOrderTypeStandard");
    	}
    	return text;
    }
    
    /**
     * Get the send purchase order by option description
     */
    private String getSendPurchaseOrderByDescription(int sendPurchaseOrderBy)
    {
    	// Code 1 and any code above 4 have no case and give an empty description; the lookups read
    	// res1, which getColumnName must already have loaded.
    	String text = "";
    	switch(sendPurchaseOrderBy)
    	{
    		case 0: text = this.res1.getString("rbRegularMail");
    		break;
    		case 2: text = this.res1.getString("rbEmail");
    		break;
    		case 3: text = this.res1.getString("rbEdi");
    		break;
    		case 4: text = this.res1.getString("rbFile");
    	}
    	return text;
    }
}
