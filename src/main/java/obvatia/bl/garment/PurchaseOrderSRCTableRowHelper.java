/*
 * Turns a PurchaseOrderHeader into one table row for a purchase order list. First come ten display
 * values: ids, codes, dates as longs, and texts localized through crtLanguage and the
 * PurchaseOrder_Res bundle. After them come five of the header's raw objects. Consumers read the
 * row by position, so the order of the add calls is the column layout.
 */
package obvatia.bl.garment;

import obvatia.bl.customer.Language;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;

public class PurchaseOrderSRCTableRowHelper extends TableRowHelper implements ITableRowHelper{
    
    private Language crtLanguage;
    /**
     * Loaded once per helper instance. Every text label in the rows comes from this bundle.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");

    public PurchaseOrderSRCTableRowHelper(Language crtLanguage){
        super(); 
        this.crtLanguage = crtLanguage;

    }

    /**
    *
    * @param obj - Object The object to map
    * @return ArrayList The row
    */
    @Override
    public ArrayList mapObjectToRow(Object obj){
        // The cast throws ClassCastException if anything other than a PurchaseOrderHeader is
        // passed in.
        PurchaseOrderHeader purchaseOrder = (PurchaseOrderHeader)obj;
        // The initial capacity is 20, but each row holds 15 entries.
        ArrayList row = new ArrayList(20);
        
        row.add(Long.valueOf(purchaseOrder.getID()));
        row.add(Long.valueOf(purchaseOrder.getPurchaseOrderNumber()));

        // An empty string stands in for a missing stock room or customer, so the later columns
        // keep their positions.
        if(purchaseOrder.getStockRoom()!=null)
            row.add(purchaseOrder.getStockRoom().getCode());
        else
            row.add("");

        if(purchaseOrder.getCustomer()!=null)
            row.add(Long.valueOf(purchaseOrder.getCustomer().getNumber()));
        else
            row.add("");

        // The supplier is not checked for null, unlike the stock room and the customer.
        row.add(Integer.valueOf(purchaseOrder.getSupplier().getSupplierNumber()));
        row.add(Long.valueOf(ABSDateUtils.fromDateToLong(purchaseOrder.getRequestedDate())));
        row.add(Long.valueOf(ABSDateUtils.fromDateToLong(purchaseOrder.getOrderDate())));
        
        if(purchaseOrder.getStatus().getDescription(crtLanguage)!=null)
            row.add(purchaseOrder.getStatus().getDescription(crtLanguage).getDescription());
        else
            row.add("");
        
        row.add(getOriginDescription(purchaseOrder.getOrigin()));
        
        // Type 0 shows as External, and any other value shows as Internal.
        row.add(purchaseOrder.getPurchaseorderType() == 0 ? res.getString("External") : res.getString("Internal"));
        
        // The raw objects follow the display columns, in the order status, customer, supplier,
        // stock room, type. Customer and stock room may be null here.
        row.add(purchaseOrder.getStatus());
        row.add(purchaseOrder.getCustomer());
        row.add(purchaseOrder.getSupplier());
        row.add(purchaseOrder.getStockRoom());
        row.add(purchaseOrder.getPurchaseorderType());

        return row;
    }
    
    /**
     * Returns the localized description of a purchase order origin.
     *
     * @param origin - the origin code
     * @return String the description, or an empty string for unknown origins
     */
    private String getOriginDescription(int origin)
    {
        String res2;
        // Origins 1 to 6 map to bundle keys. Origin 6 uses txtOrigin_Text6, so no key ends in 5.
        // Any other value, such as 0 or 7, gives an empty string.
        switch (origin) {
        case 1:
            res2 = res.getString("txtOrigin_Text");
            break;

        case 2:
            res2 = res.getString("txtOrigin_Text1");
            break;

        case 3:
            res2 = res.getString("txtOrigin_Text2");
            break;

        case 4:
            res2 = res.getString("txtOrigin_Text3");
            break;

        case 5:
            res2 = res.getString("txtOrigin_Text4");
            break;
            
        case 6:
            res2 = res.getString("txtOrigin_Text6");
            break;

        default:
            res2 = "";
        }
        return res2;
    }
    
    
}
