/*
 * Links a client invoice category to one product together with a size definition and a finishing
 * method, as a persistent child carrying a dbFlag. All three references start null and are set one
 * by one through the setters; the class itself does not check that they fit together.
 */
package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** A product of a client invoice category. */
public class ClientInvoiceCategoryProduct extends PersistentObject implements IPOChild {

	private char dbFlag;
	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizeDefinition;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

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
}
