/*
 * Table model that shows contract products in seven columns: localized product description, size
 * code, finishing method code, start date, product code, end date and billing method. Headers come
 * from the ContractCustomerAdd_Res bundle, and column 6 declares BillingMethodRBGroup as its
 * class.
 */
package obvatia.forms.contract;

import obvatia.bl.contract.ContractProduct;
import obvatia.models.customer.BillingMethodRBGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

public class CopyContractProductsTableModel extends ABSPOTableModel {
	
	private ABSResourceBundle res=ABSResourceBundle.getBundle("ContractCustomerAdd_Res");

	@Override
	public int getColumnCount() {
		return 7;
	}	
	
	public Class getColumnClass(int col) {
		if(col==6) return BillingMethodRBGroup.class;
		return super.getColumnClass(col);
	}
	
	public Object getValueAt(int row, int col) {
		ContractProduct cp=(ContractProduct)getObjectAt(row);
		switch(col){
		case 0:
			// Uses the product's description for the current language when one exists; otherwise
			// it uses the product's default description.
			return (cp.getProduct().getDescription(ABSSettings.getCurrentLanguage())!=null?
					cp.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription():cp.getProduct().getDescription());
		case 1:
			return cp.getSizeDefinition().getCode();
		case 2:
			return cp.getFinishingMethod().getCode();
		case 3:
			return cp.getStartDate();
		case 4:
			return cp.getProduct().getCode();
		case 5:
			// A null end date, or one equal to the maximum date, shows as a blank cell. For
			// example, a product stored with the maximum date as its end shows empty, while any
			// real end date is shown as is.
			if (cp.getEndDate()!=null && cp.getEndDate().compareTo(ABSDateUtils.getABSMaxDate())!=0)
				return cp.getEndDate();
			else
				return  null;
		case 6:
			// A product with no billing record shows an empty string rather than null.
			return (cp.getContractProductBilling()!=null?cp.getContractProductBilling().getBillingMethod():"");		
		}
		// Any index outside 0 to 6 returns null, both here and in getColumnName.
		return null;
	}
	
	public String getColumnName(int col) {
		switch(col){
		case 0:
			return res.getString("colProductDesc");
		case 1:
			return res.getString("colSize");
		case 2:
			return res.getString("colFM");
		case 3:
			return res.getString("colStartDate");
		case 4:
			return res.getString("colProduct");
		case 5:
			return res.getString("colEndDate");
		case 6:
			return res.getString("colBillingMethod");
		}
		return null;
	}
	
}
