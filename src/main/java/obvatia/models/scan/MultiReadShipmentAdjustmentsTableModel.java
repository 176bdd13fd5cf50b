/*
 * Backs a Swing table for adjusting the delivered amount of packing note lines. Each row is a
 * PackingNoteLine taken from the base model, and fifteen fixed columns show its packing note,
 * department, consumption point, product, size, finishing method, quantities and packing sequence.
 * Only the delivered amount column (12) can be edited. Each edit writes the new amount into the
 * line and then hands the line to the consumer given at construction. A customer check made once
 * in the constructor can narrow editing to uniquely coded rows, and footer totals are summed from
 * all lines over the four quantity columns.
 */
package obvatia.models.scan;

import obvatia.bl.customer.CustomerCode;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Iterator;
import java.util.function.Consumer;

/**
 * Table Model for editing delivered amount in "Shipment adjustment".
 *
 */
public class MultiReadShipmentAdjustmentsTableModel extends ABSPOTableModel {
    /**
     * Supplies the column header texts and the footer's totals label.
     */
    protected ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadShipment_Res");
    /**
     * Called after every delivered-amount edit with the edited line, so the owner can react to the
     * change.
     */
    private Consumer<PackingNoteLine> packingNoteLineConsumer;
    /**
     * Fixed at construction. When true, editing column 12 also requires the row's product list
     * entry to be uniquely coded (see isCellEditable).
     */
    private boolean isCustomerELI = false;

    /* number of columns in the table */
    private static final int COLUMN_NUMBER = 15;

    /**
     * The company short name from the app server is compared with the ELI customer code once,
     * ignoring case. Later calls on this instance reuse that result.
     */
    public MultiReadShipmentAdjustmentsTableModel(Consumer<PackingNoteLine> packingNoteLineConsumer) {
        this.packingNoteLineConsumer = packingNoteLineConsumer;
        this.isCustomerELI = CustomerCode.ELI.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
    }

    @Override
    public int getColumnCount() {
        return COLUMN_NUMBER;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Rows must hold PackingNoteLine objects; any other type fails this cast with
        // ClassCastException.
        PackingNoteLine packingNoteLine = (PackingNoteLine)getObjectAt(row);
        // Combined labels join number and description with " | ". For example, number 12 and
        // description Kitchen give "12 | Kitchen". Columns 2/3 and 5/6 expose the two parts
        // separately.
        String department = packingNoteLine.getPackingNote().getDistributionPoint().getDepartment().getNumber() + " | " + packingNoteLine.getPackingNote().getDistributionPoint().getDepartment().getDescription();
        String consumptionPoint = packingNoteLine.getPackingNote().getDistributionPoint().getDistributionPointNumber() + " | " + packingNoteLine.getPackingNote().getDistributionPoint().getDescription();

        // Prefers the description in the current UI language and falls back to the product's
        // default description when that language has none. Size and finishing method below follow
        // the same pattern. All three lookups run on every cell read, whichever column is asked
        // for.
        String productDescription = packingNoteLine.getProduct().getDescription(ABSSettings.getCurrentLanguage())!= null ? packingNoteLine.getProduct().getDescription(ABSSettings.getCurrentLanguage()).toString(): null;
        if (productDescription == null){
            productDescription = packingNoteLine.getProduct().getDescription();
        }
        String sizeDescription = packingNoteLine.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null ? packingNoteLine.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).toString(): null;
        if (sizeDescription == null){
            sizeDescription = packingNoteLine.getSizeDefinition().getDescription();
        }
        String fmDescription = packingNoteLine.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) != null ? packingNoteLine.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).toString(): null;
        if (fmDescription == null){
            fmDescription = packingNoteLine.getFinishingMethod().getDescription();
        }

        Object value;
        // Column indexes must stay in step with getColumnName, getColumnClass, COLUMN_NUMBER,
        // getColumnFooterValue and getSumColumnQuantity. Moving a column means changing all of
        // them together.
        switch (col) {
            case 0:
                value = packingNoteLine.getPackingNote().getNoteNumber();
                break;
            case 1:
                value = department;
                break;
            case 2: // Department Code
                value = packingNoteLine.getPackingNote().getDistributionPoint().getDepartment().getNumber();
                break;
            case 3: // Department Description
                value = packingNoteLine.getPackingNote().getDistributionPoint().getDepartment().getDescription();
                break;
            case 4:
                value = consumptionPoint;
                break;
            case 5: // Consumption Point Code
                value = packingNoteLine.getPackingNote().getDistributionPoint().getDistributionPointNumber();
                break;
            case 6: // Consumption Point Description
                value = packingNoteLine.getPackingNote().getDistributionPoint().getDescription();
                break;
            case 7: //Product Description
                value = productDescription;
                break;
            case 8:
                value = sizeDescription;
                break;
            case 9:
                value = fmDescription;
                break;
            case 10:
                value = packingNoteLine.getToBeDeliveredAmount();
                break;
            case 11:
                value = packingNoteLine.getScannedQty();
                break;
            case 12:
                value = packingNoteLine.getDeliveredAmount();
                break;
            case 13:
                // Balance is delivered minus to-be-delivered, so over-delivery is positive and
                // short delivery is negative. For example, 8 delivered of 10 gives -2.
                value = packingNoteLine.getDeliveredAmount() - packingNoteLine.getToBeDeliveredAmount();
                break;
            case 14:
                value = packingNoteLine.getPackingSequence();
                break;
            // Indexes outside 0–14 yield null.
            default:
                value = null;
                break;
        }
        return value;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        PackingNoteLine pnl = (PackingNoteLine)getObjectAt(row);
        // Only column 12 is written; values for other columns are ignored. The cast expects an
        // Integer, which matches the Integer class declared for this column in getColumnClass.
        if (col == 12){
            Integer deliveredAmount = (Integer) value;
            pnl.setDeliveredAmount(deliveredAmount);
            // The consumer runs after the amount is stored, so it sees the new value. No table
            // change event is fired here.
            packingNoteLineConsumer.accept(pnl);
        }
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // For the ELI customer, a row is editable only if its product list per customer entry
        // reports isCodeUniquely true. For every other customer, column 12 is editable on all
        // rows.
        if (isCustomerELI){
            return (col == 12 && isPLPCUniquelyCoded(row));
        }
        return (col == 12);
    }

    @Override
    public String getColumnName(int col) {
        String columnName;

        // Header keys come from the MultiReadShipment_Res bundle; any index outside 0–14 gets an
        // empty header.
        switch (col) {
            case 0: // Packing note number
                columnName = res.getString("colPackingNoteNumber");
                break;
            case 1:
                columnName = res.getString("colDepartment");
                break;
            case 2:
                columnName = res.getString("colDepartmentCode");
                break;
            case 3:
                columnName = res.getString("colDepartmentDescription");
                break;
            case 4:
                columnName = res.getString("colConsumptionPoint");
                break;
            case 5:
                columnName = res.getString("colConsumptionPointCode");
                break;
            case 6:
                columnName = res.getString("colConsumptionPointDescription");
                break;
            case 7:
                columnName = res.getString("colProductDescription");
                break;
            case 8:
                columnName = res.getString("colSizeDefinition");
                break;
            case 9:
                columnName = res.getString("colFinishingMethod");
                break;
            case 10:
                columnName = res.getString("colToBeDeliveredAmount");
                break;
            case 11:
                columnName = res.getString("colScannedQty");
                break;
            case 12:
                columnName = res.getString("colDeliveredAmount");
                break;
            case 13:
                columnName = res.getString("colBalance");
                break;
            case 14:
                columnName = res.getString("colPackingSequence");
                break;
            default:
                columnName = "";
                break;
        }
        return columnName;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // JTable picks renderers and editors from these classes. The note number is Long, text
        // columns are String, and columns 10–14 are Integer, so the delivered amount is edited
        // through the numeric editor.
        Class columnClass;
        switch (col) {
            case 0: // Packing note number
                columnClass = Long.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            case 2:
                columnClass = String.class;
                break;
            case 3:
                columnClass = String.class;
                break;
            case 4:
                columnClass = String.class;
                break;
            case 5:
                columnClass = String.class;
                break;
            case 6:
                columnClass = String.class;
                break;
            case 7:
                columnClass = String.class;
                break;
            case 8:
                columnClass = String.class;
                break;
            case 9:
                columnClass = String.class;
                break;
            case 10:
                columnClass = Integer.class;
                break;
            case 11:
                columnClass = Integer.class;
                break;
            case 12:
                columnClass = Integer.class;
                break;
            case 13:
                columnClass = Integer.class;
                break;
            case 14:
                columnClass = Integer.class;
                break;
            default:
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

    /**
     * Implements the getColumnFooterValue method from the ABSPOTableModel.
     *
     * @param  columnIndex table column index.
     * @return the totals label, the column sum or a blank
     */
    @Override
    public Object getColumnFooterValue(int columnIndex) {
        if (columnIndex == 0)
            return res.getString("Totals");
        // Only the quantity columns 10–13 get totals. The packing sequence column 14 is Integer
        // but is not summed, and every other column shows a single space.
        if (columnIndex == 10 || columnIndex == 11 || columnIndex == 12 || columnIndex == 13) {
            return getSumColumnQuantity(columnIndex);
        }
        return " ";
    }

    private long getSumColumnQuantity(int columnToSum) {
        Iterator<?> iterator = getDataArray().iterator();
        long sum = 0;
        while (iterator.hasNext()) {
            PackingNoteLine line = (PackingNoteLine) iterator.next();
            switch (columnToSum) {
                case 10:
                    sum += line.getToBeDeliveredAmount();
                    break;
                case 11:
                    sum += line.getScannedQty();
                    break;
                case 12:
                    sum += line.getDeliveredAmount();
                    break;
                case 13:
                    sum += line.getDeliveredAmount() - line.getToBeDeliveredAmount();
                    break;
            }
        }
        return sum;
    }

    private boolean isPLPCUniquelyCoded(int row){
        // Reads the flag from the row's own line each time, so editability is decided per row
        // whenever the table asks.
        return ((PackingNoteLine)getObjectAt(row)).getProductListPerCustomer().isCodeUniquely();
    }
}
