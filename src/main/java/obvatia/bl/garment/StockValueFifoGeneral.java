package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;

public class StockValueFifoGeneral extends PersistentObject {

    private Product product;
    private Object productgroup;
    private int customerStockQty;
    private int generalStockQty;
    private Object value;

    public StockValueFifoGeneral() {
        this(-1);
    }

    public StockValueFifoGeneral(long id) {
        super(id);
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Object getProductgroup() {
        return productgroup;
    }

    public void setProductgroup(Object productgroup) {
        this.productgroup = productgroup;
    }

    public int getCustomerStockQty() {
        return customerStockQty;
    }

    public void setCustomerStockQty(int customerStockQty) {
        this.customerStockQty = customerStockQty;
    }

    public int getGeneralStockQty() {
        return generalStockQty;
    }

    public void setGeneralStockQty(int generalStockQty) {
        this.generalStockQty = generalStockQty;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
