package obvatia.bl.product;

/** A finishing method as set for one product, with the product's own expiration days. */
public class ProductFinishingMethod extends FinishingMethod {

    /**
     * expirationDays is 0 until set. It is held per product, beside the fields inherited from
     * FinishingMethod.
     */
    private int expirationDays;
    private Product product;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getExpirationDays() {
        return expirationDays;
    }

    public void setExpirationDays(int expirationDays) {
        this.expirationDays = expirationDays;
    }
}
