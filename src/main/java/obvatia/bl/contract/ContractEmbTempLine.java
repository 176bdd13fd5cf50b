package obvatia.bl.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;

public class ContractEmbTempLine extends PersistentObject {

	private ContractEmbTemp contractEmbTemp;
	private Product product;

	public ContractEmbTemp getContractEmbTemp() {
		return contractEmbTemp;
	}
	public void setContractEmbTemp(ContractEmbTemp contractEmbTemp) {
		this.contractEmbTemp = contractEmbTemp;
	}
	public Product getProduct() {
		return product;
	}
	public void setProduct(Product product) {
		this.product = product;
	}
}
