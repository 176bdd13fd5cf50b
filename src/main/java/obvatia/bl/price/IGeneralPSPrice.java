package obvatia.bl.price;

import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public interface IGeneralPSPrice {

	Product getProduct();

	SizeDefinition getSizeDefinition();

	int getVolume();
}
