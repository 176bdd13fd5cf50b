/*
 * Assigns a residual value scheme to a product group, with a flag marking it as the default; all
 * three fields are read-only here.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.ProductGroup;

public class DefResidualValueScheme extends PersistentObject {

    private ProductGroup productGroup;
    private ResidualValueScheme residualValueScheme;
    private boolean useAsDefault;

    public DefResidualValueScheme() {
        this(-1);
    }

    public DefResidualValueScheme(long id) {
        super(id);
    }

    public ProductGroup getProductGroup() {
        return productGroup;
    }

    public ResidualValueScheme getResidualValueScheme() {
        return residualValueScheme;
    }

    public boolean isUseAsDefault() {
        return useAsDefault;
    }
}
