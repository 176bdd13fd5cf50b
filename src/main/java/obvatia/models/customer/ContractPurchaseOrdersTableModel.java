/*
 * Supplies the column names, types and cell values of an 18-column table whose rows are contract
 * purchase orders. The base class hands each row object to getValueAtColumn, which casts it to
 * ContractPurchaseOrder and picks a getter by column index. Labels come from the Contract_Res
 * bundle, and the column order must match across getColumnName, getColumnClass and
 * getValueAtColumn. Two kinds of column are derived: column 11 computes the invoiced percentage,
 * and columns 15 and 16 go through getSingleCustomerField to show either a lone customer or a
 * shared label. Column 12 is typed as the nested CloseActionRBGroup, which holds three labels.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.dto.contract.DTOContractPurchaseOrderCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.List;
import java.util.stream.Collectors;

public class ContractPurchaseOrdersTableModel extends ABSPOChildTableModel{

	ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");

	/**
	 * Must equal the highest case index in the switches below plus one; any higher index reaches
	 * the default branches.
	 */
	@Override
	public int getColumnCount() {
		return 18;
	}

	@Override
	public String getColumnName(int col) {
		String name;
		switch (col) {
			case 0:
				name = res.getString("colStartDate");
				break;
			case 1:
				name = res.getString("colPONumber");
				break;
			case 2:
				name = res.getString("colExpirationDate");
				break;
			case 3:
				name = res.getString("colValue");
				break;
			case 4:
				name = res.getString("colInvoicedAmount");
				break;
			case 5:
				name = res.getString("colWarnPercentage");
				break;
			case 6:
				name = res.getString("colWarnDays");
				break;
			case 7:
				name = res.getString("colBuCode");
				break;
			case 8:
				name = res.getString("colBuDesc");
				break;
			case 9:
				name = res.getString("colSystemUser");
				break;
			case 10:
				name = res.getString("colTimestamp");
				break;
      		case 11:
        		name = res.getString("colPercInvoicedAmount");
        		break;
      		case 12:
        		name = res.getString("colCloseAction");
        		break;
      		case 13:
        		name = res.getString("colMaxPercentage");
        		break;
			case 14:
				name = res.getString("colSingleCustomerPO");
				break;
			case 15:
				name = res.getString("colCustomerNumber");
				break;
			case 16:
				name = res.getString("colCustomerName");
				break;
			case 17:
				name = res.getString("colEstWeekRemaining");
				break;


			// An index outside 0–17 gets an empty header instead of an exception.
			default:
				name = "";
				break;
		}
		return name;
		
	}
	/**
	 * Column 12 reports the nested CloseActionRBGroup class, so the table can pick a renderer or
	 * editor registered for that type. An unknown index returns null.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public Class getColumnClass(int col) {
		Class columnClass;
		switch (col) {
			case 0:
				columnClass = String.class;
				break;
			case 1:
				columnClass = Long.class;
				break;
			case 2:
				columnClass = String.class;
				break;
			case 3:
				columnClass = Double.class;
				break;
			case 4:
				columnClass = Double.class;
				break;
			case 5:
				columnClass = Double.class;
				break;
			case 6:
				columnClass = Integer.class;
				break;
			case 7:
				columnClass = String.class;
				break;
			case 8:
				columnClass = String.class;
				break;
			case 9:
				columnClass = String.class;
				break;
			case 10:
				columnClass = Timestamp.class;
				break;
			case 11:
				columnClass = Double.class;
				break;
			case 12:
				columnClass = CloseActionRBGroup.class;
				break;
			case 13:
				columnClass = Double.class;
				break;
			case 14:
				columnClass = Boolean.class;
				break;
			case 15:
				columnClass = String.class;
				break;
			case 16:
				columnClass = String.class;
				break;
			case 17:
				columnClass = Long.class;
				break;


			default:
				columnClass = null;
				break;
		}
		return columnClass;
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		// The cast assumes every row object is a ContractPurchaseOrder; any other IPOChild throws
		// ClassCastException.
		ContractPurchaseOrder cpo = (ContractPurchaseOrder) poChild;
		Object value;
		switch (col) {
			case 0:
				value = cpo.getStartDate();
				break;
			case 1:
				value = cpo.getPurchaseOrderNumber();
				break;
			case 2:
				value = cpo.getExpirationDate();
				break;
			case 3:
				value = cpo.getValue();
				break;
			case 4:
				value = cpo.getInvoicedAmount();
				break;
			case 5:
				value = cpo.getWarnPercentage();
				break;
			case 6:
				value = cpo.getWarnDays();
				break;
			case 7:
				// A purchase order without a business unit shows empty code and description cells
				// rather than failing.
				value = (cpo.getBusinessUnit() != null ? cpo.getBusinessUnit().getCode() : null);
				break;
			case 8:
				value = (cpo.getBusinessUnit() != null ? cpo.getBusinessUnit().getDescription() : null);
				break;
			case 9:
				// The stored user ID is resolved to a display name through the application server
				// proxy each time this cell is read.
				value = ProxyAppServer.getInstance().getSysUserName(cpo.getSystemUserID());
				break;
			case 10:
				value = cpo.getTimestamp();
				break;
			case 11:
			// This is the percentage of the order value already invoiced, computed only when both
			// amounts are positive so there is no division by zero. For example, 250 invoiced of a
			// value of 1000 gives 25.0. The conditional promotes the literal 0 to double, so the
			// cell is a Double in both branches, matching the column class.
			value = (cpo.getInvoicedAmount() > 0 && cpo.getValue() > 0) ? 
					Double.valueOf((cpo.getInvoicedAmount() / cpo.getValue()) * 100) : 0;
			break;
			case 12:
			value = cpo.getCloseAction();
			break;
			case 13:
			value = cpo.getMaxPercentage();
			break;
			case 14: 
				value = cpo.isSingleCustomerPO();
				break;
			case 15: 
				// Both customer columns pass their own index, so the helper knows whether to
				// return the number or the name.
				value = getSingleCustomerField(cpo.getContractPOCustomers(), col, res);		
				break;
			case 16: 
				value = getSingleCustomerField(cpo.getContractPOCustomers(), col, res);		
				break;
			case 17: 
				value = cpo.getEstimatedWeeksRemaining();
				break;			
		

			default:
				value = null;
				break;
		}
		return value;
		
	}

	/**
	 * Option group built from three Contract_Res labels in a fixed order; the bundle is static and
	 * is loaded once for the class.
	 */
	public static class CloseActionRBGroup extends ABSRBBtnGroupModel
	{
  		static ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");
  		public CloseActionRBGroup() {
    		super();
    		configureABSRBBtnGroup(
    			false,
				new String[] {
					res.getString("lbl1Close_PO"),
					res.getString("lbl2Continue_until_expired"),
					res.getString("lbl3Continue_until_expired_or_percentage_reached")
		    	});
  		}
	}

	/**
	 * Returns the text for customer columns 15 and 16 of one purchase order, counting only
	 * customers whose db flag is not 'D'. With exactly one such customer, column 15 gives its
	 * number as a string and column 16 gives its name. With two or more, both columns show the
	 * lblMultiple label. A null list, no remaining customers, or one customer with any other
	 * column index yields an empty string.
	 */
	public static String getSingleCustomerField(List<DTOContractPurchaseOrderCustomer> contractPOCustomers, int columnIndex, ABSResourceBundle res){
        
		if(contractPOCustomers != null){
			List<DTOContractPurchaseOrderCustomer> actualContractPOCustomers = contractPOCustomers.stream().filter(dto -> dto.getDbFlag() != 'D').collect(Collectors.toList());
			if(actualContractPOCustomers.size() == 1){
				switch(columnIndex){
					case 15:
						return String.valueOf(actualContractPOCustomers.get(0).getCustomerNumber());
					case 16:
						return actualContractPOCustomers.get(0).getCustomerName();
					default:
						break;
				}
			} else if(actualContractPOCustomers.size() > 1){
				return res.getString("lblMultiple");
			}
		}
		return "";
	}


}
