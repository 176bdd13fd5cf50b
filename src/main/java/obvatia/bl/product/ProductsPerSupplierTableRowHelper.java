package obvatia.bl.product;

import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

public class ProductsPerSupplierTableRowHelper extends TableRowHelper implements ITableRowHelper {

    private int requestedQuantity;

    public int getRequestedQuantity() {
        return requestedQuantity;
    }
    public void setRequestedQuantity(int requestedQuantity) {
        this.requestedQuantity = requestedQuantity;
    }
}
