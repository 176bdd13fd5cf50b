package obvatia.dto.scan;

import obvatia.bl.customer.ProductListPerCustomer;

import java.io.Serializable;

public class DTODetailsForReturnToStock implements Serializable {

    private ProductListPerCustomer plpc;

    public ProductListPerCustomer getPlpc() {
        return plpc;
    }

    public void setPlpc(ProductListPerCustomer plpc) {
        this.plpc = plpc;
    }
}
