package obvatia.dto.scan;

import obvatia.bl.customer.ProductListPerCustomer;

import java.io.Serializable;

/** The details needed to return an item to stock. */
public class DTODetailsForReturnToStock implements Serializable {

    /**
     * Has a getter and no setter, so outside code only reads it.
     */
    private ProductListPerCustomer plpc;

    public ProductListPerCustomer getPlpc() {
        return plpc;
    }
}
