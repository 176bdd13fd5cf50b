package obvatia.dto.contract;

import java.io.Serializable;

public class DTOContractForContractProduct implements Serializable {

	private Object customerRelated;
	private Object wearerInventoryControl;
	private boolean allowAutomaticSales;
	private boolean soilCount;

	public Object getCustomerRelated() {
		return customerRelated;
	}
	public void setCustomerRelated(Object customerRelated) {
		this.customerRelated = customerRelated;
	}
	public Object getWearerInventoryControl() {
		return wearerInventoryControl;
	}
	public void setWearerInventoryControl(Object wearerInventoryControl) {
		this.wearerInventoryControl = wearerInventoryControl;
	}
	public boolean isAllowAutomaticSales() {
		return allowAutomaticSales;
	}
	public void setAllowAutomaticSales(boolean allowAutomaticSales) {
		this.allowAutomaticSales = allowAutomaticSales;
	}
	public boolean isSoilCount() {
		return soilCount;
	}
	public void setSoilCount(boolean soilCount) {
		this.soilCount = soilCount;
	}
}
