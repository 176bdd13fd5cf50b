package obvatia.bl.price;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** A general price list price for one product and size. */
public interface IGeneralPSPrice {

	Product getProduct();

	void setProduct(PersistentObject product);

	SizeDefinition getSizeDefinition();

	void setSizeDefinition(PersistentObject sizeDefinition);

	/**
	 * The concrete implementers shown do not declare this, so they inherit it from GenericPrice.
	 */
	int getVolume();
}
