package obvatia.bl.customer;

import java.io.Serializable;

public class ProdSizeFM implements Serializable {

    private static final long serialVersionUID = 1L;
}
