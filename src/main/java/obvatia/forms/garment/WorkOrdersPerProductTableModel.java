/*
 * Supplies a 47-column table of DTOWorkOrdersPerProduct rows, one row per work order line and
 * product, with column names and classes taken from EnumWorkOrdersPerProductTableColumn.
 * getValueAt first handles product, quantity and lookup columns itself, then passes the rest to a
 * second switch for work-order, customer, department, route and flag columns. updateObject can
 * take a whole WorkOrder and turn it into one updated row object per work order line. Row colors
 * alternate by view row, and rows with modifications or an emblem template are highlighted when
 * the matching flag column is shown. getColumnProperty names the bean property behind a subset of
 * columns.
 */
package obvatia.forms.garment;

import obvatia.bl.garment.DTOStockroomForWO;
import obvatia.bl.garment.DTOWorkOrderForWOPerProduct;
import obvatia.bl.garment.DTOWorkOrdersPerProduct;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSBackColoredRowTableModel;
import obvatia.util.ABSStyleProperties;

import java.awt.Color;
import java.util.Optional;

/**
 * Table model for {@link DTOWorkOrdersPerProduct} list
 */
public class WorkOrdersPerProductTableModel extends ABSPOTableModel implements IABSBackColoredRowTableModel {

    /**
     * Value shown for name, description and code columns whose related object is absent. Number
     * and date columns show null instead.
     */
    private static final String EMPTY_STRING = "";
    //the parent tablePanel in which this table model is being used
    private JABSTablePanel parent;

    /**
     * parent may be null; then getBackgroundColorForRow returns null for every row.
     */
    public WorkOrdersPerProductTableModel(JABSTablePanel parent) {
        this.parent = parent;
    }

    @Override
    public int getColumnCount() {
        // Column indices run from 0 to 46 and must match the enum and both value switches.
        return 47;
    }

    /**
     * @return the value object for the given column from the {@link DTOWorkOrdersPerProduct} located in the given row.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The object at the row is cast to DTOWorkOrdersPerProduct, so every row object must be of
        // that type.
        DTOWorkOrdersPerProduct dtoWorkOrdersPerProduct = (DTOWorkOrdersPerProduct) getObjectAt(rowIndex);
        Object value;
        switch (columnIndex) {
            // Product, size definition, finishing method, status, quality grade, reason code,
            // chain and route day are read without null checks and are expected to be present.
            case 0:
                value = dtoWorkOrdersPerProduct.getProduct().getCode();
                break;
            case 1:
                value = dtoWorkOrdersPerProduct.getProduct().getDescription();
                break;
            case 2:
                value = dtoWorkOrdersPerProduct.getQuantityOrdered();
                break;
            case 8:
                value = dtoWorkOrdersPerProduct.getSizeDefinition().getCode();
                break;
            case 9:
                value = dtoWorkOrdersPerProduct.getSizeDefinition().getDescription();
                break;
            case 10:
                value = dtoWorkOrdersPerProduct.getFinishingMethod().getCode();
                break;
            case 11:
                value = dtoWorkOrdersPerProduct.getFinishingMethod().getDescription();
                break;
            case 12:
                value = dtoWorkOrdersPerProduct.getStatus().getCode();
                break;
            case 18:
                // Wearer columns are wrapped in Optional: the number and inactive date become
                // null, and the full name becomes EMPTY_STRING, when the row has no wearer.
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getWearer()).map(wearer -> wearer.getNumber()).orElse(null);
                break;
            case 19:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getWearer()).map(wearer -> wearer.getFullName()).orElse(EMPTY_STRING);
                break;
            case 20:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getWearer()).map(wearer -> wearer.getDateInactive()).orElse(null);
                break;
            case 21:
                value = dtoWorkOrdersPerProduct.getQuantityCancelled();
                break;
            case 22:
                value = dtoWorkOrdersPerProduct.getQuantityFilled();
                break;
            case 23:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getProductGroup()).map(pg -> pg.getCode()).orElse(EMPTY_STRING);
                break;
            case 24:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getProductGroup()).map(pg -> pg.getDescription()).orElse(EMPTY_STRING);
                break;
            case 25:
                value = dtoWorkOrdersPerProduct.getRequestedQualityGrade().getCode();
                break;
            case 26:
                value = dtoWorkOrdersPerProduct.getRequestedQualityGrade().getDescription();
                break;
            case 31:
                value = dtoWorkOrdersPerProduct.getWorkOrderLineReasonCode().getCode();
                break;
            case 32:
                value = dtoWorkOrdersPerProduct.getWorkOrderLineReasonCode().getDescription();
                break;
            case 33:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getStockroomLocation()).map(stockLoc -> stockLoc.getRowCode()).orElse(EMPTY_STRING);
                break;
            case 34:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getStockroomLocation()).map(stockLoc -> stockLoc.getLocationCode()).orElse(EMPTY_STRING);
                break;
            case 35:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getStockroomLocation()).map(stockLoc -> stockLoc.getAreaCode()).orElse(EMPTY_STRING);
                break;
            case 41:
                value = dtoWorkOrdersPerProduct.getAvailability();
                break;
            case 42:
                value = dtoWorkOrdersPerProduct.getAvailabilityTimestamp();
                break;
            case 43:
                value = dtoWorkOrdersPerProduct.getChain().getCode();
                break;
            case 44:
                value = dtoWorkOrdersPerProduct.getChain().getDescription();
                break;
            case 45:
                value = dtoWorkOrdersPerProduct.getRouteDay().getDescription();
                break;
            default:
                // Columns 3–7, 13–17, 27–30, 36–40 and 46 are answered by the work order helper.
                // Any index it does not know yields null.
                value = getValueForWorkOrderSpecificColumn(columnIndex, dtoWorkOrdersPerProduct);
                
        }
        return value;
    }

    /**
     * @return the value for a column that is related to work order data
     */
    private Object getValueForWorkOrderSpecificColumn(int columnIndex, DTOWorkOrdersPerProduct dtoWorkOrdersPerProduct) {
        Object value;
        switch (columnIndex) {
            case 3:
                // Work order number, origin, dates and reference come from the nested work order
                // DTO, which must not be null.
                value = dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkorderNumber();
                break;
            case 4:
                value = dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkorderOrigin();
                break;
            case 5:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getCustomer()).map(c -> c.getNumber()).orElse(null);
                break;
            case 6:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getCustomer()).map(c -> c.getName()).orElse(EMPTY_STRING);
                break;
            case 7:
                value = dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkorderCreationTimestamp();
                break;
            case 12:
                value = dtoWorkOrdersPerProduct.getStatus().getCode();
                break;
            case 13:
                // Same status code as column 12, returned as an Integer.
                value = Integer.valueOf(dtoWorkOrdersPerProduct.getStatus().getCode());
                break;
            case 14:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getDepartment()).map(department -> department.getNumber()).orElse(null);
                break;
            case 15:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getDepartment()).map(department -> department.getName()).orElse(EMPTY_STRING);
                break;
            case 16:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getDistributionPoint()).map(dp -> dp.getNumber()).orElse(null);
                break;
            case 17:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getDistributionPoint()).map(dp -> dp.getName()).orElse(EMPTY_STRING);
                break;
            case 27:
                value = dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkOrderNeededDate();
                break;
            case 28:
                value = dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkOrderExpectedCompletionDate();
                break;
            case 29:
                value = dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkorderCompletionDate();
                break;
            case 30:
                value = dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkOrderReference();
                break;
            case 36:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getRoute()).map(route -> route.getNumber()).orElse(null);
                break;
            case 37:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getRoute()).map(route -> route.getName()).orElse(EMPTY_STRING);
                break;
            case 38:
                value = Optional.ofNullable(dtoWorkOrdersPerProduct.getStop()).map(stop -> stop.getNumber()).orElse(null);
                break;
            case 39:
                // Columns 39 and 40 hold the two flags that getBackgroundColorForRow also reads
                // for highlighting.
                value = dtoWorkOrdersPerProduct.hasModifications();
                break;
            case 40:
                value = dtoWorkOrdersPerProduct.hasEmblemTemplate();
                break;
            case 46:
                value = dtoWorkOrdersPerProduct.getDtoWorkOrder().getWorkorderRequestDate();
                break;
            default:
                value = null;
        }
        return value;
    }

    /**
     * @return column name from {@link EnumWorkOrdersPerProductTableColumn}
     */
    @Override
    public String getColumnName(int column) {
        return EnumWorkOrdersPerProductTableColumn.getColumnName(column);
    }

    
    @Override
    public Class<?> getColumnClass(int col) {
        return EnumWorkOrdersPerProductTableColumn.getColumnClass(col);
    }

    /**
     * Updates a {@link DTOWorkOrdersPerProduct} with the data of the given {@link WorkOrder}
     */
    @Override
    protected void updateObject(int row, Object obj, boolean fire) {
        // Only a WorkOrder gets special handling; any other object goes straight to the superclass
        // update.
        if (obj instanceof WorkOrder) {
            WorkOrder wo = (WorkOrder) obj;
            DTOWorkOrdersPerProduct dtoWorkOrdersPerProduct = (DTOWorkOrdersPerProduct) getObjectAt(row);
            DTOWorkOrderForWOPerProduct dtoWorkOrder = dtoWorkOrdersPerProduct.getDtoWorkOrder();
            DTOStockroomForWO processingStockRoom = null;
            // The processing stockroom is rebuilt only when the work order has one and the row has
            // none or one with a different ID.
            if (wo.getProcessingStockRoom() != null
                    && (dtoWorkOrdersPerProduct.getProcessingStockroom() == null
                    || dtoWorkOrdersPerProduct.getProcessingStockroom().getID() != wo.getProcessingStockRoom().getID())) {

                StockRoom woProcessingStockroom = wo.getProcessingStockRoom();

                processingStockRoom = new DTOStockroomForWO(woProcessingStockroom.getID());
                processingStockRoom.setRegisterPickingForWorkorder(woProcessingStockroom.isRegisterPickingForWorkorder());
                processingStockRoom.setRegisterPickingForSalesNote(woProcessingStockroom.isRegisterPickingForSalesNote());
                processingStockRoom.setRegisterPickingForGeneralPool(woProcessingStockroom.isRegisterPickingForGeneralPool());
                processingStockRoom.setRegisterPickingForCustomerPool(woProcessingStockroom.isRegisterPickingForCustomerPool());
                processingStockRoom.setRegisterPickingForStockDeliver(woProcessingStockroom.isRegisterPickingForStockDeliver());
                // The managing business unit is stored by ID, with 0 when the stockroom has no
                // managing business unit.
                processingStockRoom.setManagedByBUId(woProcessingStockroom.getManagedByBU() != null ? woProcessingStockroom.getManagedByBU().getID() : 0L);

                dtoWorkOrdersPerProduct.setProcessingStockroom(processingStockRoom);
            }
            // Work order dates, timestamp, phased-delivery flag, deliver-from and subtype are
            // written into the row's nested work order DTO before the per-line copies are made.
            dtoWorkOrder.setWorkorderCompletionDate(wo.getCompletionDate());
            dtoWorkOrder.setWorkOrderExpectedCompletionDate(wo.getExpectedCompleteDate());
            dtoWorkOrder.setWorkOrderNeededDate(wo.getNeededDate());
            dtoWorkOrder.setWorkOrderTimestamp(wo.getTimestamp());
            dtoWorkOrder.setWorkorderAllowPhaseDelivery(wo.isAllowPhasedDelivery());
            dtoWorkOrder.setWorkOrderDeliverFrom(wo.getDeliverFrom());
            dtoWorkOrder.setWorkOrderSubType(wo.getSubType());
            // Each work order line yields a copy of the row object carrying that line's ID and
            // quantities. All copies go to the superclass with the same row index, so a work order
            // with three lines produces three update calls in line order.
            for (WorkOrderLine wol : wo.getAllWorkOrderLines()) {
                DTOWorkOrdersPerProduct dtoWorkOrdersPerProductLine = (DTOWorkOrdersPerProduct) dtoWorkOrdersPerProduct.makeCopy();
                dtoWorkOrdersPerProductLine.setWorkOrderLineId(wol.getID());
                dtoWorkOrdersPerProductLine.setQuantityCancelled(wol.getQuantityCancelled());
                dtoWorkOrdersPerProductLine.setQuantityFilled(wol.getQuantityFilled());
                dtoWorkOrdersPerProductLine.setQuantityOrdered(wol.getQuantityOrdered());
                super.updateObject(row, dtoWorkOrdersPerProductLine, fire);
            }
        } else {
            super.updateObject(row, obj, fire);
        }
    }

    /**
     * Returns the background color for the given model row: the alternating row color, or a highlight
     * color when the row has modifications or an emblem template and the matching column is visible.
     */
    @Override
    public Color getBackgroundColorForRow(int modelRow) {
        // Returns null, leaving the color choice to the table, when there is no parent panel or no
        // object at the row.
        if (null == parent) {
            return null;
        }
        JABSTable table = parent.getTable();
        Object obj = getObjectAt(modelRow);
        if (obj == null) {
            return null;
        }
        DTOWorkOrdersPerProduct dtoWO = (DTOWorkOrdersPerProduct) obj;
        Color color;

        // Stripes follow the view row, so they stay alternating after sorting. For example, view
        // row 0 gets the alternate background and view row 1 the normal one.
        if (table.convertModelRowToViewRow(modelRow) % 2 == 0) {
            color = table.getBackgroundAlt();
        } else {
            color = table.getBackground();
        }

        // convertColumnIndexToView returns -1 for a hidden column, so each highlight applies only
        // while its flag column (39 or 40) is shown.
        boolean isModVisible = table.convertColumnIndexToView(39) > -1;
        boolean colHasEmblemTemplateIsVisible = table.convertColumnIndexToView(40) > -1;

        // The modifications highlight wins over the emblem template highlight when a row has both.
        if (dtoWO.hasModifications() && isModVisible) {
            color = ABSStyleProperties.NEW_CARROT_COLOR;
        } else if (colHasEmblemTemplateIsVisible && dtoWO.hasEmblemTemplate()) {
            color = ABSStyleProperties.NEW_PURPLE_COLOR;
        }
        return color;
    }

    /**
     * Returns the bean property of the {@link DTOWorkOrdersPerProduct} corresponding to the
     * given column index or null if the column has no such property.
     */
    @Override
    public String getColumnProperty(int col) {
        String property;
        // Thirteen columns have a property name; every other column returns null. Column 12 maps
        // to statusCodeFilter rather than to a plain status code name.
        switch (col) {
            case 2:
                property = "quantityOrdered";
                break;
            case 22:
                property = "quantityFilled";
                break;
            case 0:
                property = "productCode";
                break;
            case 12:
                property = "statusCodeFilter";
                break;
            case 28:
                property = "expectedCompleteDate";
                break;
            case 27:
                property = "neededDate";
                break;
            case 39:
                property = "HAS_MODIFICATIONS";
                break;
            case 40:
                property = "hasEmblemTemplate";
                break;
            case 36:
                property = "routeNumber";
                break;
            case 41:
                property = "availability";
                break;
            case 46:
                property = "requestDate";
                break;
            case 45:
                property = "routeDay";
                break;
            case 43:
                property = "chainCode";
                break;
            default:
                property = null;
        }

        return property;
    }

}
