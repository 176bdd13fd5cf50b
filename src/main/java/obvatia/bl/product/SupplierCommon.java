/*
 * Base for supplier classes that keeps delivery-day data: a list of all delivery days plus one
 * current delivery day. The constructor calls fillDefaultValues, which subclasses override, so an
 * override runs before the subclass's own field initializers.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.SupplierDelDays;

import java.util.ArrayList;
import java.util.List;

public class SupplierCommon extends PersistentObject{

    private List<SupplierDelDays> allDeliveryDays;
    SupplierDelDays deliveryDay;
    //INCOMING PARAMETERS
    public static final String SUPPLIERDELDAY       ="DELIVERYDAYS";
    public static final String  ONLYACTIVE           ="onlyActive";
    
    public static final int TERMSLEVEL_MODEL = 1;
    public static final int TERMSLEVEL_PRODUCT = 2;
    public static final int TERMSLEVEL_PRODUCT_SIZE = 3;
    
    public SupplierCommon()
    {
        this(-1L);
    }
    public SupplierCommon(long ID)
    {
        super(ID);
        fillDefaultValues();
    }
    
    @Override
    public  void fillDefaultValues(){
        allDeliveryDays = new ArrayList<>();
        deliveryDay = new SupplierDelDays();
        deliveryDay.setDays(Supplier.DEFAULT_DELIVERY_DAYS_DEFAULT);
        // An ID below 0, such as the default -1, marks an unsaved object, so the default delivery
        // day gets flag 'I' for insert.
        if (this.getID()<0)
            deliveryDay.setDbFlag('I');
    }
    
    public void setAllDelDays(List<SupplierDelDays> deldays){
        allDeliveryDays = deldays;
    }
    public List<SupplierDelDays> getAllDelDays(){
        return allDeliveryDays;
    }
    
    public SupplierDelDays getDeliveryDay() {
        return deliveryDay;
    }

    public void setDeliveryDay(SupplierDelDays deliveryDays) {
        this.deliveryDay = deliveryDays;
    }
    
}
