package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;

/** A product of an inventory category. */
public class InventoryCategoryProduct extends PersistentObject implements IPOChild {

	/**
	 * A char, so it reads as the char value zero until setDbFlag is called, as in the other
	 * IPOChild classes here.
	 */
	private char dbFlag;
	/**
	 * product and inventoryCategory are set independently, and nothing here ties one to the other.
	 */
	private Product product;
	private InventoryCategory inventoryCategory;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	/** The category that holds the product (its parent: genericLoadAll(categoryID, InventoryCategoryProduct.class) lists a category's products). */
	public InventoryCategory getInventoryCategory() {
		return inventoryCategory;
	}

	public void setInventoryCategory(InventoryCategory inventoryCategory) {
		this.inventoryCategory = inventoryCategory;
	}
}
