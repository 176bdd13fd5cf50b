/*
 * Lists delivery scans in 25 columns: route, stop, department, distribution point, delivery point,
 * quantities by delivery-date class, address, transport article, customer and a dispatch card
 * count. Each row is a DTODeliveryScan that getValueAt reads. Only column 24 can be edited,
 * through setValueAt, which writes back into the same object. The includeFuture and includeNoDate
 * flags are state read only by the total in column 14, so setting them changes that total on its
 * next read.
 */
package obvatia.models.scan;

import obvatia.dto.delivery.DTODeliveryScan;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class GarmentDeliveryScanTableModel extends ABSPOTableModel
{
    
    /**
     * Transient, so it is left out when the model is serialized; headers come from the
     * GarmentDeliveryNote_Res bundle.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("GarmentDeliveryNote_Res");
    /**
     * Both flags default to false, so the column 14 total starts as only the late and
     * delivery-date quantities.
     */
    private boolean includeFuture = false;
    private boolean includeNoDate = false;

    public GarmentDeliveryScanTableModel(){
        super();
    }

    public Object getValueAt(int row, int col)
    {
        // The row object is cast to DTODeliveryScan without a check, so only such objects may be
        // added as rows.
        DTODeliveryScan deliveryscan = (DTODeliveryScan)getObjectAt(row);

        if(deliveryscan == null)
            return null;


        switch (col)
        {
            case 0:
                // Route, stop, department and distribution point may be missing, and then give an
                // empty cell. Delivery point, address, transport article and customer are read
                // without null checks, so each scan is expected to carry them.
                return (deliveryscan.getRoute()!=null)? deliveryscan.getRoute().getRouteNumber() : null;
            case 1:
                return (deliveryscan.getRoute()!=null)? deliveryscan.getRoute().getDescription(): null;
            case 2:
                return (deliveryscan.getStop()!=null)? deliveryscan.getStop().getStopNumber() : null;
            case 3:
                return (deliveryscan.getDepartment()!=null)? deliveryscan.getDepartment().getDepartmentNumber() : null;
            case 4:
                return (deliveryscan.getDepartment()!=null)? deliveryscan.getDepartment().getDescription(): null;
            case 5:
                return (deliveryscan.getDistributionPoint()!=null)? deliveryscan.getDistributionPoint().getDistributionPointNumber() : null;
            case 6:
                return (deliveryscan.getDistributionPoint()!=null)? deliveryscan.getDistributionPoint().getDescription(): null;
            case 7:
                return deliveryscan.getDeliveryPoint().getCode();
            case 8:
                return deliveryscan.getDeliveryPoint().getDescription();
            case 9:
                return deliveryscan.getNextDelDate();
            case 10:
                // A quantity of zero returns null, so the cell shows blank instead of 0; columns
                // 11-14, 20 and 21 do the same.
                return deliveryscan.getQtyLate() != 0 ? deliveryscan.getQtyLate() : null;
            case 11:
                return deliveryscan.getQtyDelDate() != 0 ? deliveryscan.getQtyDelDate() : null;
            case 12:
                return deliveryscan.getQtyFuture() != 0 ? deliveryscan.getQtyFuture() : null;
            case 13:
                return deliveryscan.getQtyNoDate() != 0 ? deliveryscan.getQtyNoDate() : null;
            case 14:
                // Late and delivery-date quantities always count; no-date and future ones count
                // only when their flag is set. Example: late 2, delivery date 3, no date 4, future
                // 5, with includeNoDate true and includeFuture false, gives 2+3+4 = 9. With both
                // flags false and late and delivery date both 0, the cell is blank.
                int qty = deliveryscan.getQtyLate() + deliveryscan.getQtyDelDate() + (includeNoDate ? deliveryscan.getQtyNoDate() : 0) + (includeFuture ? deliveryscan.getQtyFuture() : 0);
                return qty != 0 ? qty : null;
            case 15:
                return deliveryscan.getDeliveryAddress().getCity();
            case 16:
                return deliveryscan.getDeliveryAddress().getStreet();
            case 17:
                return deliveryscan.getDeliveryAddress().getZipCode();
            case 18:
                return deliveryscan.getTransportArticle().getCode();
            case 19:
                return deliveryscan.getTransportArticle().getDescription();
            case 20:
                return deliveryscan.getQtyNotDelivered() != 0 ? deliveryscan.getQtyNotDelivered() : null;
            case 21:
                return deliveryscan.getQtyNotDeliveredCOG() != 0 ? deliveryscan.getQtyNotDeliveredCOG() : null;
            case 22:
                return deliveryscan.getCustomer().getCustomerNumber();
            case 23:
                return deliveryscan.getCustomer().getName();
            case 24:
                // Returned without the zero-to-null mapping the other quantity columns use.
                return deliveryscan.getNumberDispatchCards();
            default:
                return null;
        }

    }

    /**
     * Only column 24 is stored, and values for other columns are ignored, which matches
     * isCellEditable.
     */
    public void setValueAt(Object value, int row, int col) {
        DTODeliveryScan ds = (DTODeliveryScan)getObjectAt(row);
        switch (col) {
            case 24:
                // A cleared cell arrives as null and is stored as 0 dispatch cards; any other
                // value is cast to Integer, which agrees with the Integer class declared for
                // column 24.
                if(value==null) {
                    ds.setNumberDispatchCards(0);
                }else {
                    ds.setNumberDispatchCards((Integer)value);
                }
                // Hands the changed object back to the base model for this row, after the setter
                // has run.
                updateObject(row, ds);
                break;

        }
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        switch (col) {
            case 24:
                return true;
            default:
                return false;
        }
    }

    public int getColumnCount()
    {
        // Indices run from 0 to 24 and must stay in step with the switches in getValueAt,
        // getColumnName and getColumnClass.
        return 25;
    }

    public String getColumnName(int col)
    {
        switch (col)
        {
            case 0:
                return res.getString("lblRoute_Number");
            case 1:
                return res.getString("lblRoute_Description");
            case 2:
                return res.getString("lblStop_Number");
            case 3:
                return res.getString("lblDepartment_Number");
            case 4:
                return res.getString("lblDepartment_Name");
            case 5:
                return res.getString("lblCons_Point_Number");
            case 6:
                return res.getString("lblCons_Point_Name");
            case 7:
                return res.getString("lblDeliveryPointCode");
            case 8:
                return res.getString("lblDeliveryPointDescr");
            case 9:
                return res.getString("lblNextDelDate");
            case 10:
                return res.getString("lblQtyLate");
            case 11:
                return res.getString("lblQtyDelDate");
            case 12:
                return res.getString("lblQtyFuture");
            case 13:
                return res.getString("lblQtyNoDate");
            case 14:
                return res.getString("lblQtyToDeliver");
            case 15:
                return res.getString("lblCity");
            case 16:
                return res.getString("lblStreet");
            case 17:
                return res.getString("lblZipcode");
            case 18:
                return res.getString("lblTransportArticleCode");
            case 19:
                return res.getString("lblTransportArticleDesc");
            case 20:
                return res.getString("lblNotDelivered");
            case 21:
                return res.getString("lblNotDeliveredCOG");
            case 22:
                return res.getString("lblCustomer_Number");
            case 23:
                return res.getString("lblCustomer_Name");
            case 24:
                return res.getString("nrDispatchCards");

            default:
                // Unknown indices give an empty header rather than null.
                return "";
        }
    }

    /**
     * Numbers are Integer or Long and the next delivery date is java.sql.Date; every column not
     * listed, including codes, descriptions and address parts, is String.
     */
    public Class getColumnClass(int col)
    {
        Class c;

        switch (col)
        {
            case 0:
                c = Integer.class;
                break;
            case 2:
                c = Integer.class;
                break;
            case 3:
                c = Long.class;
                break;
            case 5:
                c = Long.class;
                break;
            case 9:
                c = Date.class;
                break;
            case 10:
                c = Integer.class;
                break;
            case 11:
                c = Integer.class;
                break;
            case 12:
                c = Integer.class;
                break;
            case 13:
                c = Integer.class;
                break;
            case 14:
                c = Integer.class;
                break;
            case 20:
                c = Integer.class;
                break;
            case 21:
                c = Integer.class;
                break;
            case 22:
                c = Long.class;
                break;
            case 24:
                c = Integer.class;
                break;
            default:
                c = String.class;        }
        return c;
    }

    /**
     * No column is tied to a property name; every index gives null.
     */
    public String getColumnProperty(int col)
    {
        switch (col)
        {
            default:
                return null;
        }
    }

    /**
     * Only stores the flag; the column 14 total uses it the next time a cell is read.
     */
    public void setIncludeFuture(boolean includeFuture) {
        this.includeFuture = includeFuture;
    }

    public void setIncludeNoDate(boolean includeNoDate) {
        this.includeNoDate = includeNoDate;
    }

    public boolean isIncludeFuture() {
        return includeFuture;
    }

    public boolean isIncludeNoDate() {
        return includeNoDate;
    }
}
