package obvatia.bl.price;

import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.DTOCodeDesc;

public class GeneralRentPrice extends GenericRentPrice {

	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizeDefinition;
	private DTOCodeDesc dtoFinishingMethod;
	private DTOCodeDesc dtoProduct;
	private DTOCodeDesc dtoSizeDefinition;

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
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

	public DTOCodeDesc getDTOFinishingMethod() {
		return dtoFinishingMethod;
	}

	public void setDTOFinishingMethod(DTOCodeDesc dtoFinishingMethod) {
		this.dtoFinishingMethod = dtoFinishingMethod;
	}

	public DTOCodeDesc getDTOProduct() {
		return dtoProduct;
	}

	public void setDTOProduct(DTOCodeDesc dtoProduct) {
		this.dtoProduct = dtoProduct;
	}

	public DTOCodeDesc getDTOSizeDefinition() {
		return dtoSizeDefinition;
	}

	public void setDTOSizeDefinition(DTOCodeDesc dtoSizeDefinition) {
		this.dtoSizeDefinition = dtoSizeDefinition;
	}
}
