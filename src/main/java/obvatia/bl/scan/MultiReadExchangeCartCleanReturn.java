/*
 * Holds one product, size and finishing method combination together with a boolean flag, two int
 * counters and a long value, and it can be serialized. Equality and hashing use only the product,
 * size definition and finishing method, so two instances with different counters or flags are
 * equal. This lets instances serve as keys in hash-based collections, one entry per product, size
 * and finishing combination, while the other fields ride along as data.
 */
package obvatia.bl.scan;

import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.io.Serializable;

public class MultiReadExchangeCartCleanReturn implements Serializable {

	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	private boolean codeUniquely;
	private int par;
	private int scanned;
	private long productListPerDistributionPoint;
	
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
	public boolean isCodeUniquely() {
		return codeUniquely;
	}
	public void setCodeUniquely(boolean codeUniquely) {
		this.codeUniquely = codeUniquely;
	}
	public int getPar() {
		return par;
	}
	public void setPar(int par) {
		this.par = par;
	}
	public int getScanned() {
		return scanned;
	}
	public void setScanned(int scanned) {
		this.scanned = scanned;
	}
	public long getProductListPerDistributionPoint() {
		return productListPerDistributionPoint;
	}
	public void setProductListPerDistributionPoint(
			long productListPerDistributionPoint) {
		this.productListPerDistributionPoint = productListPerDistributionPoint;
	}
	/**
	 * Folds the same three fields that equals compares, using the usual multiplier 31 and 0 for a
	 * null field, so equal objects always get equal hash codes. For example, with all three fields
	 * null the result is ((1 * 31) * 31) * 31 = 29791.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((finishingMethod == null) ? 0 : finishingMethod.hashCode());
		result = prime * result + ((product == null) ? 0 : product.hashCode());
		result = prime * result
				+ ((sizeDefinition == null) ? 0 : sizeDefinition.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact runtime class must match, so a subclass instance is never equal to an instance
		// of this class, even with the same three fields.
		if (getClass() != obj.getClass())
			return false;
		MultiReadExchangeCartCleanReturn other = (MultiReadExchangeCartCleanReturn) obj;
		// Each of the three fields is compared null-safely: two nulls match, and null against
		// non-null does not. Any mismatch returns false at once, and the remaining fields are not
		// checked.
		if (finishingMethod == null) {
			if (other.finishingMethod != null)
				return false;
		} else if (!finishingMethod.equals(other.finishingMethod))
			return false;
		if (product == null) {
			if (other.product != null)
				return false;
		} else if (!product.equals(other.product))
			return false;
		if (sizeDefinition == null) {
			if (other.sizeDefinition != null)
				return false;
		} else if (!sizeDefinition.equals(other.sizeDefinition))
			return false;
		return true;
	}
}
