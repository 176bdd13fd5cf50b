/*
 * Presents ContractProduct rows as a 25-column table. Headers come from the ContractComponents_Res
 * bundle, getColumnClass gives each column its type, and getValueAt reads the matching field from
 * the row fetched through getObjectAt. Three module flags, read from the application server when
 * the model is created, decide through isColumnSuposeToShow whether the brandless, image-care and
 * BM6 columns are shown. All four methods share the same column indexes, so adding or moving a
 * column means changing every switch together.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.contract.ContractProduct;
import obvatia.models.billing.ImageCareRBBtnGroupModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

@SuppressWarnings("serial")
public class ContractProductsTableModel extends ABSPOTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
	/**
	 * Module flags are read once per model instance, so a module switched on later is only seen by
	 * a newly created model.
	 */
	private boolean hasContractManagementBrand = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTMANAGEMENTBRAND);
	private boolean hasImageCare = ProxyAppServer.getInstance().hasModule(ABSModules.IMAGECARE);
	private boolean hasBM6 = ProxyAppServer.getInstance().hasModule(ABSModules.BILLINGMETHOD6);


	@Override
	public int getColumnCount() {
		// Must equal the highest case index plus one in getColumnName and getValueAt, so valid
		// indexes run from 0 to 24.
		return 25;
	}
	
	@Override
	public String getColumnName(int col){
		switch (col) {
		case 0: return res.getString("colProductCode"); 
		case 1: return res.getString("colProductDesc");
		case 2: return res.getString("colSizeCode1"); 
		case 3: return res.getString("colSizeDesc1");
		case 4: return res.getString("colFinishingMethodDesc");
		case 5: return res.getString("colStartDate"); 
		case 6: return res.getString("colEndDate");
		case 7: return res.getString("colFinishingMethodCode");
		case 8: return res.getString("colProductGroupCode");
		case 9: return res.getString("colProductGroupDesc");
		case 10: return res.getString("colSystemUser"); 
		case 11: return res.getString("colTimestamp");
		case 12: return res.getString("colRelease"); 
		case 13: return res.getString("colNotAllCust");
		case 14: return res.getString("colBrandless"); 
		case 15: return res.getString("colBillingMethod");
		case 16: return res.getString("lblDelayed_Even_Exchange");
		case 17: return res.getString("lblSoil_Count_Method");
		case 18: return res.getString("lblImageCare_Text");
		case 19: return res.getString("lblMinimumTurnAround");
		case 20: return res.getString("lblSrc_Method");
		case 21: return res.getString("lblSrc_Percentage_Soil");
		case 22: return res.getString("lblSrc_Percentage");
		case 23: return res.getString("lblSrc_Percentage_BilledQty");
		case 24: return res.getString("lblBM6InventoryMaintenancePercentage");
		// An index outside 0 to 24 gets an empty header instead of an exception.
		default: return "";
		}
	}
	
	@Override
	public Class<?> getColumnClass(int col) { 
		// The coded choice columns 15 to 18 and 20 map to radio-button group model classes, most
		// of them nested in ProductListPerCustomerTableModel. Dates, booleans and the timestamp
		// get their own classes, and every other column is reported as String.
		switch (col) {
		case 5: case 6 : return Date.class;
		case 12: case 13: case 14 : return Boolean.class;
		case 11 :	return Timestamp.class;
		case 15 :  		return BillingMethodRBGroup.class;
		case 16 :  		return ProductListPerCustomerTableModel.ReturnMerchandiseRBGroup.class;
		case 17 :  		return ProductListPerCustomerTableModel.SoilCountedRBGroup.class;
		case 18 :  		return ImageCareRBBtnGroupModel.class;
		case 20 :  		return ProductListPerCustomerTableModel.SystematicReplacementRBGroup.class;
		default:
			return String.class;
		}
	}

	@Override
	public boolean isColumnSuposeToShow(int idx) {
		// Column 14 is shown only with the contract management brand module, 18 only with image
		// care, and 24 only with BM6. Every other column is always shown.
		if(idx==14)
			return hasContractManagementBrand;
		else if(idx==18)
			return hasImageCare;
		else if(idx==24)
			return hasBM6;
		return true;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// ret stays null for any column index outside 0 to 24.
		Object ret = null;

		// Each row object is expected to be a ContractProduct; the cast fails otherwise.
		ContractProduct cp = (ContractProduct) getObjectAt(rowIndex);
		
		switch (columnIndex) {
		// When the related product, size definition, finishing method or product group is missing,
		// columns 0 to 4 and 7 to 9 give an empty string rather than null.
		case 0: ret = cp.getProduct() != null ? cp.getProduct().getCode() : ""; break;
		case 1: ret = cp.getProduct() != null ? cp.getProduct().getDescription() : ""; break;
		case 2: ret = cp.getSizeDefinition() != null ? cp.getSizeDefinition().getCode() : ""; break;
		case 3: ret = cp.getSizeDefinition() != null ? cp.getSizeDefinition().getDescription() : ""; break;
		case 4: ret = cp.getFinishingMethod() != null ? cp.getFinishingMethod().getDescription() : ""; break;
		// A start or end date equal to the ABS maximum date counts as not set and is returned as
		// null, leaving the cell blank. For example, an end date equal to getABSMaxDate() compares
		// as 0 and yields null, while any other date is returned as stored.
		case 5: ret = ABSDateUtils.compareSQLDates(ABSDateUtils.getABSMaxDate(), cp.getStartDate()) == 0 ? null : cp.getStartDate(); break; 
		case 6:	ret = ABSDateUtils.compareSQLDates(ABSDateUtils.getABSMaxDate(), cp.getEndDate()) == 0 ? null : cp.getEndDate(); break;
		case 7:	ret = cp.getFinishingMethod() != null ? cp.getFinishingMethod().getCode() : ""; break;
		case 8: ret = (cp.getProduct() != null) && (cp.getProduct().getProductGroup() != null) ? cp.getProduct().getProductGroup().getCode() : ""; break;
		case 9: ret = (cp.getProduct() != null) && (cp.getProduct().getProductGroup() != null) ? cp.getProduct().getProductGroup().getDescription() : ""; break;
		// The user id is turned into a name through the application server each time the cell is
		// read.
		case 10: ret = ProxyAppServer.getInstance().getSysUserName(cp.getSystemUserID()); break;
		case 11: ret =  cp.getTimestamp(); break;
		case 12: ret = cp.isReleased(); break;
		case 13: ret = cp.isNotDefinedForAllCustomers(); break;
		case 14: ret = cp.isBrandless(); break;
		// In columns 15 to 20, a missing billing, order delivery, image care or additional billing
		// part yields an empty string in place of the value.
		case 15: ret = cp.getContractProductBilling() != null ? cp.getContractProductBilling().getBillingMethod() : "" ; break;
		case 16: ret = ((cp.getContractProductOrderDelivery() != null) ? cp.getContractProductOrderDelivery().getDelayedEvenExchange() : ""); break;
		case 17: ret = ((cp.getContractProductOrderDelivery() != null) ? cp.getContractProductOrderDelivery().getSoilCountMethod() : ""); break;
		case 18: ret = ((cp.getContractProductImageCare() != null) ? cp.getContractProductImageCare().getImageCare() : ""); break;
		case 19: ret = ((cp.getContractProductBilling() != null) ? cp.getContractProductBilling().getMinimumTurnAround() : ""); break;
		case 20: ret = (cp.getContractProductAddBilling() != null ? cp.getContractProductAddBilling().getSrcMethod() : ""); break;
		// Columns 21 to 23 each show one percentage, chosen by SrcMethod: 1 fills 21 with the
		// soil-count percentage, 2 fills 22 with the inventory percentage, and 4 fills 23 with the
		// billed-quantity percentage. For example, SrcMethod 2 puts a value in 22 and empty
		// strings in 21 and 23.
		case 21: ret = (cp.getContractProductAddBilling() != null && cp.getContractProductAddBilling().getSrcMethod() == 1 ? cp.getContractProductAddBilling().getSrcPercentageSoilCount() : ""); break;
		case 22: ret = (cp.getContractProductAddBilling() != null && cp.getContractProductAddBilling().getSrcMethod() == 2 ? cp.getContractProductAddBilling().getSrcPercentageInventory() : ""); break;
		// Column 23 also needs a billing method other than 6, while column 24 needs exactly 6 plus
		// a product and a BM6 part. So for any one row, at most one of these two columns shows a
		// value.
		case 23: ret = (cp.getContractProductAddBilling() != null && cp.getContractProductAddBilling().getSrcMethod() == 4 && cp.getContractProductBilling().getBillingMethod()!=6 ? cp.getContractProductAddBilling().getSrcPercentageBilledQty() : ""); break;
		case 24: ret = cp.getProduct() != null && cp.getContractProductBM6()!=null && cp.getContractProductBilling().getBillingMethod()==6 ? cp.getContractProductBM6().getInventoryMaintPerc() : ""; break;
		}
		
		return ret;
	}
}
