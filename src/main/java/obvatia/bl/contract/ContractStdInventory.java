package obvatia.bl.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;

import java.util.List;

public class ContractStdInventory extends PersistentObject {

	private double actualPrice;
	private List defaultPrices;
	private ContractWearerFunction contractWearerFunction;
	private FinishingMethod finishingMethod;

	public ContractStdInventory() {
		this(-1);
	}

	public ContractStdInventory(long ID) {
		super(ID);
	}

	public double getActualPrice() {
		return actualPrice;
	}
	public void setActualPrice(double actualPrice) {
		this.actualPrice = actualPrice;
	}
	public List getDefaultPrices() {
		return defaultPrices;
	}
	public void setDefaultPrices(List defaultPrices) {
		this.defaultPrices = defaultPrices;
	}
	public ContractWearerFunction getContractWearerFunction() {
		return contractWearerFunction;
	}
	public void setContractWearerFunction(ContractWearerFunction contractWearerFunction) {
		this.contractWearerFunction = contractWearerFunction;
	}
	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}
	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}
}
