/*
 * Rent price keyed by product, size and finishing method, adding these keys to the rent terms of
 * GenericRentPrice. Each slot accepts any PersistentObject. Every read tests the type: a stored
 * domain object is returned as is, a DTOCodeDesc is converted or dropped according to _class, and
 * any other type gives null. The getDTO methods return the DTOCodeDesc only when that is what the
 * slot holds.
 */
package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.DTOCodeDesc;

/** General rent price for a product, size and finishing method. */
public class GeneralRentPrice extends GenericRentPrice implements IPOChild, IGeneralPSPrice {

	// Product, size and finishing method are held either as the domain object or as a DTOCodeDesc, as in GeneralWashPrice.
	private PersistentObject product;
	private PersistentObject sizeDefinition;
	private PersistentObject finishingMethod;

	public Product getProduct() {
		// The no-argument form always asks for conversion, so callers going through
		// IGeneralPSPrice also get a Product when a DTOCodeDesc was stored.
		return getProduct(true);
	}

	/** With _class true a DTOCodeDesc is turned into a Product; with false it gives null. */
	public Product getProduct(boolean _class) {
		// A real Product is returned whatever _class says, so getProduct(false) also returns a
		// stored Product.
		if (product instanceof Product) {
			return (Product) product;
		}
		return _class && product instanceof DTOCodeDesc ? ((DTOCodeDesc) product).getProduct() : null;
	}

	public DTOCodeDesc getDTOProduct() {
		return product instanceof DTOCodeDesc ? (DTOCodeDesc) product : null;
	}

	public void setProduct(PersistentObject product) {
		this.product = product;
	}

	public void setProduct(Product product) {
		// The cast to PersistentObject selects the other overload; without it this call would
		// resolve to this same method and recurse without end.
		setProduct((PersistentObject) product);
	}

	public SizeDefinition getSizeDefinition() {
		return getSizeDefinition(true);
	}

	/** As getProduct(boolean). */
	public SizeDefinition getSizeDefinition(boolean _class) {
		if (sizeDefinition instanceof SizeDefinition) {
			return (SizeDefinition) sizeDefinition;
		}
		return _class && sizeDefinition instanceof DTOCodeDesc ? ((DTOCodeDesc) sizeDefinition).getSizeDefinition() : null;
	}

	public DTOCodeDesc getDTOSizeDefinition() {
		return sizeDefinition instanceof DTOCodeDesc ? (DTOCodeDesc) sizeDefinition : null;
	}

	public void setSizeDefinition(PersistentObject sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		setSizeDefinition((PersistentObject) sizeDefinition);
	}

	public FinishingMethod getFinishingMethod() {
		return getFinishingMethod(true);
	}

	/** As getProduct(boolean). */
	public FinishingMethod getFinishingMethod(boolean _class) {
		if (finishingMethod instanceof FinishingMethod) {
			return (FinishingMethod) finishingMethod;
		}
		return _class && finishingMethod instanceof DTOCodeDesc ? ((DTOCodeDesc) finishingMethod).getFinishingMethod() : null;
	}

	public DTOCodeDesc getDTOFinishingMethod() {
		return finishingMethod instanceof DTOCodeDesc ? (DTOCodeDesc) finishingMethod : null;
	}

	public void setFinishingMethod(PersistentObject finishingMethod) {
		this.finishingMethod = finishingMethod;
	}
}
