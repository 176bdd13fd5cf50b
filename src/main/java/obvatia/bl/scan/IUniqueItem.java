package obvatia.bl.scan;

import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.sql.Timestamp;

/** An item as the replaced-items list shows it: a unique item or a replaced non-pool item. */
public interface IUniqueItem {

    /**
     * Implementations need only supply these four values for the replaced-items list.
     */
    String getPrimaryID();

    Product getProduct();

    SizeDefinition getSizeDefinition();

    Timestamp getLastScanDate();
}
