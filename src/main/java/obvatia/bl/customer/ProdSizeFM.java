/*
 * Bundles one product with a chosen size and finishing method as a serializable value whose three
 * references are set once by the constructor and only read afterwards.
 */
package obvatia.bl.customer;

import obvatia.bl.product.Product;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.bl.product.ProductSize;

import java.io.Serializable;

/**
 * A product with the size and finishing method picked for it.
 */
public class ProdSizeFM implements Serializable {

    /**
     * Fixed serial version, so serialized forms stay readable while the field layout is unchanged;
     * writing an instance also needs Product, ProductSize and ProductFinishingMethod to be
     * serializable.
     */
    private static final long serialVersionUID = 1L;

    private final Product product;
    private final ProductSize sizeDefinition;
    private final ProductFinishingMethod finishingMethod;

    /**
     * Stores the arguments as given, without null checks, so any of the three getters can return
     * null.
     */
    public ProdSizeFM(Product product, ProductSize sizeDefinition, ProductFinishingMethod finishingMethod) {
        this.product = product;
        this.sizeDefinition = sizeDefinition;
        this.finishingMethod = finishingMethod;
    }

    public Product getProduct() {
        return product;
    }

    public ProductSize getSizeDefinition() {
        return sizeDefinition;
    }

    public ProductFinishingMethod getFinishingMethod() {
        return finishingMethod;
    }
}
