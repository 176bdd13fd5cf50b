/*
 * One assembled pack that can be cancelled, identified by its primary ID, with a product, size
 * definition and finishing method that all have setters, plus a read-only assembly date. No
 * constructor is declared, so PersistentObject's no-argument constructor runs.
 */
package obvatia.dto.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.sql.Date;

public class DTOCancelPacks extends PersistentObject {

	private String primaryID;
	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	/**
	 * assemblyDate has no setter and is read-only here.
	 */
	private Date assemblyDate;

	public String getPrimaryID() {
		return primaryID;
	}

	public void setPrimaryID(String primaryID) {
		this.primaryID = primaryID;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public Date getAssemblyDate() {
		return assemblyDate;
	}
}
