/*
 * Backs an editable Swing table of per-plant product-size settings, with one
 * PlantProductSizeSettings object per row. Each row shows product, group and default size values
 * next to the plant-specific overrides. Module and setting flags are read once from ProxyAppServer
 * at construction, and they decide which columns are shown and which cells can be edited. An edit
 * in setValueAt writes into the row object, marks it with db flag 'U', stores it back through
 * updateObject and sets isAnythingEdited. The plant-specific stockroom column holds a stockroom
 * ID, and its renderer turns that ID back into text from the static list that the combo box editor
 * loads, so that list must be loaded before IDs can show as text.
 */
package obvatia.models.product;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.PlantProductSizeSettings;
import obvatia.forms.product.MerchandiseTypeRBBtnGroupModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class PlantProductSizeSettingsTableModel extends ABSPOTableModel {

    /**
     * Shared by the outer model and the nested combo box model for their column headings.
     */
    private static final ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProductSettings_Res");
    /**
     * Column positions used by every switch below; each must stay unique and below NO_OF_COLUMNS,
     * and getValueAt, setValueAt, getColumnName, getColumnClass and isCellEditable must all agree
     * on them.
     */
    private static final int PRODUCT_CODE_INDEX = 0;
    private static final int PRODUCT_DESCRIPTION_INDEX = 1;
    public static final int PRODUCT_TYPE_OF_MERCHANDISE_INDEX = 2;
    public static final int PRODUCT_GROUP_CODE_INDEX = 3;
    public static final int PRODUCT_GROUP_DESCRIPTION_INDEX = 4;
    public static final int SYSTEM_USERNAME_INDEX = 5;
    public static final int TIMESTAMP_INDEX = 6;
    public static final int PRODUCT_SIZE_CODE_INDEX = 7;
    public static final int PRODUCT_SIZE_DESCRIPTION_INDEX = 8;
    public static final int PRODUCT_SIZE_PACKING_AMOUNT_INDEX = 9;
    public static final int PLANT_PRODUCT_SIZE_PACKING_AMOUNT_INDEX = 10;
    //central stock
    public static final int PRODUCT_SIZE_STOCKROOM_CODE_NAME_INDEX = 11;
    public static final int PRODUCT_SIZE_IS_FIXED_STOCKROOM_INDEX = 12;
    public static final int PLANT_PRODUCT_SIZE_STOCKROOM_ID_INDEX = 13;
    public static final int PLANT_PRODUCT_SIZE_IS_FIXED_STOCKROOM_INDEX = 14;
    public static final int PLANT_PRODUCT_SIZE_MAX_CART_QTY_INDEX = 15;
    public static final int EXISTS_MAX_CART_QTY_TRANSPORT_ARTICLE_PER_PRODUCT_SIZE_INDEX = 16;
    public static final int EXISTS_MAX_CART_QTY_TRANSPORT_ARTICLE_PER_PLANT_PRODUCT_SIZE_INDEX = 17;
    public static final int PRODUCT_SIZE_MAX_CART_QTY_INDEX = 18;
    public static final int PRODUCT_SIZE_THEORETICAL_WEIGHT = 19;
    public static final int PLANT_PRODUCT_SIZE_THEORETICAL_WEIGHT = 20;
    /**
     * Returned by getColumnCount, so it must be one more than the highest column index, which is
     * 20.
     */
    public static final int NO_OF_COLUMNS = 21;
    
    /**
     * This flag, the other module flags and the PRODUCTTRANSPORTARTICLES integer setting are
     * filled once by configureTableModel and read by isColumnSuposeToShow and isCellEditable.
     */
    private boolean hasCentralStock;
    /**
     * Static, so every instance and the static renderer share it; each getSpecificStockroomList
     * call replaces it with the list it returns.
     */
    private static List<StockRoom> specificStockroomList;
    private boolean isLoadOptimizerActive;
    private boolean hasTruckLoadAssistant;
    private int ssProductTransportArticles;
    private boolean hasLinen;
    /**
     * Plant code used for the per-plant linen check in isCellEditable; it stays null until
     * setSelectedPlantCode is called.
     */
    private String selectedPlantCode;
    /**
     * Passed to the getProductMgr and getStockRoomMgr server lookups.
     */
    private DTODialogInfo dialogInfo;

    public PlantProductSizeSettingsTableModel(DTODialogInfo dialogInfo) {
        super();
        this.dialogInfo = dialogInfo;
        // The module and setting flags must be filled here before any question about column
        // visibility or editability is asked.
        configureTableModel();
    }

    public void setParentPanel(JPanel panel) {
    }

    private void configureTableModel() {
        hasCentralStock = ProxyAppServer.getInstance().hasModule(ABSModules.CENTRALSTOCK);
        isLoadOptimizerActive = ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER);
        hasTruckLoadAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.TRUCKLOADASSISTANT);
        // Compared with 1 for the transport-article columns and with 0 for editing the plant max
        // cart quantity.
        ssProductTransportArticles = ProxyAppServer.getInstance().getIntegerSettingValue("PRODUCTTRANSPORTARTICLES");
        hasLinen = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
    }

    protected boolean hasLoadOptimizerForAtLeastOnPlant() {
        return false;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Both default and plant-specific stockroom columns depend only on the central stock
        // module.
        if (columnIndex == PRODUCT_SIZE_STOCKROOM_CODE_NAME_INDEX
                || columnIndex == PRODUCT_SIZE_IS_FIXED_STOCKROOM_INDEX
                || columnIndex == PLANT_PRODUCT_SIZE_STOCKROOM_ID_INDEX
                || columnIndex == PLANT_PRODUCT_SIZE_IS_FIXED_STOCKROOM_INDEX) {
            return hasCentralStock;
        } else if (((!isLoadOptimizerActive && !hasTruckLoadAssistant) || ssProductTransportArticles != 1)
                && (columnIndex == EXISTS_MAX_CART_QTY_TRANSPORT_ARTICLE_PER_PRODUCT_SIZE_INDEX
                || columnIndex == EXISTS_MAX_CART_QTY_TRANSPORT_ARTICLE_PER_PLANT_PRODUCT_SIZE_INDEX)) {
            // The transport-article existence columns need the load optimizer or the truck load
            // assistant, plus the setting equal to 1. For example, with the load optimizer on and
            // the setting at 0 they are hidden, while the max cart quantity columns below stay
            // visible.
            return false;
        } else if (!isLoadOptimizerActive && !hasTruckLoadAssistant
                && (columnIndex == PLANT_PRODUCT_SIZE_MAX_CART_QTY_INDEX
                || columnIndex == PRODUCT_SIZE_MAX_CART_QTY_INDEX)) {
            // The max cart quantity columns are hidden only when neither the load optimizer nor
            // the truck load assistant is active; the transport setting plays no part here.
            return false;
        } else if (columnIndex == PRODUCT_SIZE_THEORETICAL_WEIGHT
                || columnIndex == PLANT_PRODUCT_SIZE_THEORETICAL_WEIGHT) {
            return hasLinen;
        }
        // Columns 0 to 10 and any index not named above are shown unconditionally.
        return true;
    }

    public Object getValueAt(int row, int col) {
        // The columns named PRODUCT_SIZE or PRODUCT read through the row's product size, while the
        // PLANT_PRODUCT_SIZE columns read the plant-level override on the row itself.
        PlantProductSizeSettings pps = ((PlantProductSizeSettings) getObjectAt(row));
        Language lng = ABSSettings.getCurrentLanguage();
        switch (col) {
            case PRODUCT_CODE_INDEX:
                return pps.getProductSize().getProduct().getCode();
            case PRODUCT_DESCRIPTION_INDEX:
                return pps.getProductSize().getProduct().getDescription(lng);
            case PRODUCT_TYPE_OF_MERCHANDISE_INDEX:
                return pps.getProductSize().getProduct().getTypeOfMerchandise();
            case PRODUCT_GROUP_CODE_INDEX:
                return pps.getProductSize().getProduct().getProductGroup().getCode();
            case PRODUCT_GROUP_DESCRIPTION_INDEX:
                return pps.getProductSize().getProduct().getProductGroup().getDescription(lng);
            case SYSTEM_USERNAME_INDEX:
                return ProxyAppServer.getInstance().getSysUserName(pps.getSystemUserID());
            case TIMESTAMP_INDEX:
                return pps.getTimestamp();
            case PRODUCT_SIZE_CODE_INDEX:
                return pps.getProductSize().getCode();
            case PRODUCT_SIZE_DESCRIPTION_INDEX:
                return pps.getProductSize().getDescription(lng);
            case PRODUCT_SIZE_PACKING_AMOUNT_INDEX:
                return pps.getProductSize().getPackingAmount();
            case PLANT_PRODUCT_SIZE_PACKING_AMOUNT_INDEX:
                return pps.getPackingAmount();
            case PRODUCT_SIZE_STOCKROOM_CODE_NAME_INDEX:
                // Code and name are joined with no separator, so code A1 and name Main give
                // A1Main; a null code gives an empty string.
                return pps.getProductSize().getDefaultStockRoom().getCode() != null
                        ? pps.getProductSize().getDefaultStockRoom().getCode() + pps.getProductSize().getDefaultStockRoom().getName()
                        : "";
            case PRODUCT_SIZE_IS_FIXED_STOCKROOM_INDEX:
                return pps.getProductSize().isFixedStockRoom();
            case PLANT_PRODUCT_SIZE_STOCKROOM_ID_INDEX:
                // Returns the stockroom ID, which SpecificStockroomRenderer turns back into code
                // and name; a stockroom with no code counts as none and gives null.
                return (pps.getDefaultStockRoom() != null 
                        && pps.getDefaultStockRoom().getCode() != null) 
                        ? pps.getDefaultStockRoom().getID()
                        : null;
            case PLANT_PRODUCT_SIZE_IS_FIXED_STOCKROOM_INDEX:
                return pps.isFixedStockRoom();
            case PLANT_PRODUCT_SIZE_MAX_CART_QTY_INDEX:
                return pps.getMaxCartQty();

            case EXISTS_MAX_CART_QTY_TRANSPORT_ARTICLE_PER_PRODUCT_SIZE_INDEX:
                // Asks the product manager on the server each time the cell is read; any exception
                // shows as false instead of breaking the table.
                try {
                return ProxyAppServer.getInstance().getProductMgr(dialogInfo).existsMaxCartTransportArticlesPerProductSize(
                        pps.getProductSize().getProduct().getID(), pps.getProductSize().getID()); }
                catch(Exception ex) {return false;}
            case EXISTS_MAX_CART_QTY_TRANSPORT_ARTICLE_PER_PLANT_PRODUCT_SIZE_INDEX:
                // The same server query, scoped to the row's plant, with the same false fallback.
                try {
                    return ProxyAppServer.getInstance().getProductMgr(dialogInfo).existsMaxCartTransportArticlesPerPlantProductSize(
                            pps.getPlant().getID(), pps.getProductSize().getProduct().getID(), pps.getProductSize().getID());
                }catch(Exception ex){return false;}
                
            case PRODUCT_SIZE_MAX_CART_QTY_INDEX:
                return pps.getProductSize().getMaxCartQty();

            case PRODUCT_SIZE_THEORETICAL_WEIGHT:
                return pps.getProductSize().getTheoreticalWeight();
            case PLANT_PRODUCT_SIZE_THEORETICAL_WEIGHT:
                return pps.getTheoreticalWeight();
        }
        // Unknown column indexes give null.
        return null;
    }

    /**
     * Stores only the plant-level columns: packing amount, specific stockroom, fixed stockroom,
     * max cart quantity and specific theoretical weight. Any other column returns without touching
     * the row or isAnythingEdited.
     */
    public void setValueAt(Object value, int row, int col) {

        PlantProductSizeSettings pps = (PlantProductSizeSettings) getObjectAt(row);


        if (col == PLANT_PRODUCT_SIZE_PACKING_AMOUNT_INDEX) {
            // Clearing the cell removes the override, and the row is flagged only if there was an
            // override to remove.
            if (value == null) {
                if (pps.getPackingAmount() != null) {
                    pps.setPackingAmount(null);
                    pps.setDbFlag('U');
                }
            } else if (pps.getPackingAmount() == null
                    || pps.getPackingAmount() != null
                    && pps.getPackingAmount().longValue() != Long.valueOf(((Integer) value).intValue()).longValue()) {
                // The editor supplies an Integer, which is widened to long and compared with the
                // stored Long. With 12 stored, typing 12 changes nothing, while typing 15 stores
                // 15 and flags the row.
                pps.setPackingAmount((long) ((Integer) value).intValue());
                pps.setDbFlag('U');
            }
        } else if (col == PLANT_PRODUCT_SIZE_STOCKROOM_ID_INDEX) {
            if (value == null) {
                // A null selection leaves the row untouched and skips updateObject.
                return;
            }

            StockRoom sr = (StockRoom) value;
            // A stockroom with a null code is the placeholder that getSpecificStockroomList puts
            // first. Picking it clears the override and also the fixed flag, because
            // isCellEditable allows the fixed flag only while a stockroom is set.
            if (sr.getCode() == null) {
                pps.setDefaultStockRoom(null);
                pps.setFixedStockRoom(false);
            } else {
                pps.setDefaultStockRoom(sr);
            }
            pps.setDbFlag('U');
        } else if (col == PLANT_PRODUCT_SIZE_IS_FIXED_STOCKROOM_INDEX) {
            Boolean bol = (Boolean) value;
            pps.setFixedStockRoom(bol);
            // Any boolean edit flags the row, even when it matches the current value.
            pps.setDbFlag('U');
        } else if (col == PLANT_PRODUCT_SIZE_MAX_CART_QTY_INDEX) {
            if (value == null) {
                // Null input keeps the existing quantity and skips updateObject.
                return;
            }
            pps.setMaxCartQty(((Integer) value).intValue());
            pps.setDbFlag('U');
         
        } else if (col == PLANT_PRODUCT_SIZE_THEORETICAL_WEIGHT) {

            // Stored with no change check; a null value is passed straight through.
            pps.setTheoreticalWeight((Double) value);
            pps.setDbFlag('U');
        } else {
            return;
        }

        // Reached for packing-amount edits even when the value did not change, so isAnythingEdited
        // becomes true after any edit on these columns.
        updateObject(row, pps);
        isAnythingEdited = true;

    }

    /**
     * Only plant-level columns can be edited, each under its own condition; every other column,
     * including each default-value column, is read-only.
     */
    public boolean isCellEditable(int row, int col) {


        if (col == PLANT_PRODUCT_SIZE_PACKING_AMOUNT_INDEX) {
            // Packing amount is editable on every row, whatever modules are active.
            return true;
        }
        //check for specific stockroom
        if (col == PLANT_PRODUCT_SIZE_STOCKROOM_ID_INDEX) {
            PlantProductSizeSettings pps = (PlantProductSizeSettings) getObjectAt(row);
            // The stockroom column is editable whenever the row holds an object.
            return pps != null;
        } //check for fixed stockroom
        else if (col == PLANT_PRODUCT_SIZE_IS_FIXED_STOCKROOM_INDEX) {
            PlantProductSizeSettings pps = (PlantProductSizeSettings) getObjectAt(row);
            // The fixed flag can be edited only once a real stockroom, one with a code, is set,
            // which matches the clearing done in setValueAt.
            return pps != null && pps.getDefaultStockRoom() != null && pps.getDefaultStockRoom().getCode() != null;
        } else if (col == PLANT_PRODUCT_SIZE_MAX_CART_QTY_INDEX && ssProductTransportArticles == 0) {
            //check for max cart qty
            return true;
        }
        //allow the weight editing only if linen module is active for the current plant
        //and only for types of merchandise 1, 2 and 3
        else if (ProxyAppServer.getInstance().hasModuleForPlant(selectedPlantCode, ABSModules.LINEN) && col == PLANT_PRODUCT_SIZE_THEORETICAL_WEIGHT) {
            // Reached only when the linen module is active for selectedPlantCode. The module is
            // checked before the column index, so that server call runs for every column that gets
            // this far. For example, merchandise type 2 is editable and type 4 is not.
            int typeOfMerchandise = ((PlantProductSizeSettings) getObjectAt(row)).getProductSize().getProduct().getTypeOfMerchandise();
            return typeOfMerchandise == 1
                    || typeOfMerchandise == 2
                    || typeOfMerchandise == 3;
        }
        return false;



    }

    public int getColumnCount() {
        return NO_OF_COLUMNS;
    }

    /**
     * Headings come from the PlantProductSettings_Res bundle; any other index gives an empty
     * string.
     */
    public String getColumnName(int col) {
        switch (col) {
            case PRODUCT_CODE_INDEX:
                return res.getString("ProductCode");
            case PRODUCT_DESCRIPTION_INDEX:
                return res.getString("ProductDesc");
            case PRODUCT_TYPE_OF_MERCHANDISE_INDEX:
                return res.getString("TypeOfMerchandise");
            case PRODUCT_GROUP_CODE_INDEX:
                return res.getString("ProductGroupCode");
            case PRODUCT_GROUP_DESCRIPTION_INDEX:
                return res.getString("ProductGroupDesc");
            case SYSTEM_USERNAME_INDEX:
                return res.getString("System_User");
            case TIMESTAMP_INDEX:
                return res.getString("Timestamp");
            case PRODUCT_SIZE_CODE_INDEX:
                return res.getString("SizeCode");
            case PRODUCT_SIZE_DESCRIPTION_INDEX:
                return res.getString("SizeDesc");
            case PRODUCT_SIZE_PACKING_AMOUNT_INDEX:
                return res.getString("DefPackingAmt");
            case PLANT_PRODUCT_SIZE_PACKING_AMOUNT_INDEX:
                return res.getString("PackingAmt");
            case PRODUCT_SIZE_STOCKROOM_CODE_NAME_INDEX:
                return res.getString("defaultStockroom");
            case PRODUCT_SIZE_IS_FIXED_STOCKROOM_INDEX:
                return res.getString("fixedStockroom");
            case PLANT_PRODUCT_SIZE_STOCKROOM_ID_INDEX:
                return res.getString("specificStockroomColumnName");
            case PLANT_PRODUCT_SIZE_IS_FIXED_STOCKROOM_INDEX:
                return res.getString("fixedStockroomColumnName");
            case PLANT_PRODUCT_SIZE_MAX_CART_QTY_INDEX:
                return res.getString("SpecMaxCartQty");
            case EXISTS_MAX_CART_QTY_TRANSPORT_ARTICLE_PER_PRODUCT_SIZE_INDEX:
                return res.getString("defMaxLoadTransArt");
                case EXISTS_MAX_CART_QTY_TRANSPORT_ARTICLE_PER_PLANT_PRODUCT_SIZE_INDEX:
                return res.getString("specMaxLoadTransArt");
                case PRODUCT_SIZE_MAX_CART_QTY_INDEX:
                return res.getString("DefMaxCartQty");
            case PRODUCT_SIZE_THEORETICAL_WEIGHT:
                return res.getString("colDefTheoreticalWeight");
            case PLANT_PRODUCT_SIZE_THEORETICAL_WEIGHT:
                return res.getString("colSpecificTheoreticalWeight");
            default:
                return "";
        }
    }

    /**
     * Declared class per column, which the table uses to choose renderers and editors; unknown
     * indexes fall back to String.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case PRODUCT_CODE_INDEX:
                return String.class;
            case PRODUCT_DESCRIPTION_INDEX:
                return String.class;
            case PRODUCT_TYPE_OF_MERCHANDISE_INDEX:
                return MerchandiseTypeRBBtnGroupModel.class;
            case PRODUCT_GROUP_CODE_INDEX:
                return String.class;
            case PRODUCT_GROUP_DESCRIPTION_INDEX:
                return String.class;
            case SYSTEM_USERNAME_INDEX:
                return String.class;
            case TIMESTAMP_INDEX:
                return java.sql.Timestamp.class;
            case PRODUCT_SIZE_CODE_INDEX:
                return String.class;
            case PRODUCT_SIZE_DESCRIPTION_INDEX:
                return String.class;
            case PRODUCT_SIZE_PACKING_AMOUNT_INDEX:
                return Long.class;
            case PLANT_PRODUCT_SIZE_PACKING_AMOUNT_INDEX:
                return Long.class;
            case PRODUCT_SIZE_STOCKROOM_CODE_NAME_INDEX:
                return String.class;
            case PRODUCT_SIZE_IS_FIXED_STOCKROOM_INDEX:
                return Boolean.class;
            case PLANT_PRODUCT_SIZE_STOCKROOM_ID_INDEX:
                return String.class;
            case PLANT_PRODUCT_SIZE_IS_FIXED_STOCKROOM_INDEX:
                return Boolean.class;
            case PLANT_PRODUCT_SIZE_MAX_CART_QTY_INDEX:
                return Long.class;
            case EXISTS_MAX_CART_QTY_TRANSPORT_ARTICLE_PER_PRODUCT_SIZE_INDEX:
                return Boolean.class;
            case EXISTS_MAX_CART_QTY_TRANSPORT_ARTICLE_PER_PLANT_PRODUCT_SIZE_INDEX:
                return Boolean.class;
            case PRODUCT_SIZE_MAX_CART_QTY_INDEX:
                return Long.class;
            case PRODUCT_SIZE_THEORETICAL_WEIGHT:
                return Double.class;
            case PLANT_PRODUCT_SIZE_THEORETICAL_WEIGHT:
                return Double.class;
            default:
                return String.class;
        }
    }

    /**
     * Creates a stockroom JComboBox
     * 
     * @return the specific stockroom combo for plant settings table model
     */
    public JABSComboBox createSpecificStockroomComboBox(DTODialogInfo dialogInfo) {
        // The combo box lists the placeholder plus stockrooms loaded with no plant and merchandise
        // type 0. Loading them also refreshes the static list that the renderer reads.
        PlantSettingsSpecificStockroomComboBoxModel cmbModel = new PlantSettingsSpecificStockroomComboBoxModel();
        cmbModel.setDataArray(getSpecificStockroomList(null, 0));
        return new JABSComboBox(dialogInfo, cmbModel);
    }


    /**
     * Creates a stockroom table renderer
     * 
     * @return the specific stockroom renderer
     */
    public static SpecificStockroomRenderer createSpecificStockroomRenderer() {
        // Each call returns a new renderer, and every such renderer reads the same static
        // stockroom list.
        return new SpecificStockroomRenderer();
    }

    /**
     * The renderer for stockroom column
     */
    private static final class SpecificStockroomRenderer extends DefaultTableCellRenderer {

        /**
         * Expects a Long stockroom ID, as getValueAt produces for the specific stockroom column.
         * An ID not found in the loaded list gives a null description, which the superclass
         * renders as an empty cell.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            if (value != null) {
                long val = ((Long) value).longValue();
                String desc = getStockroomDescriptionForID(val);
                return super.getTableCellRendererComponent(table, desc, isSelected, hasFocus, row, col);
            }
            // A null ID, which means no specific stockroom, shows an empty cell.
            return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
        }
    }

    /**
     * getSpecificStockroomList loads the stockrooms
     *
     * @return specificStockroomList
     */
    public List<StockRoom> getSpecificStockroomList(Plant plant, int typeOfMerchandise) {
        List<StockRoom> lines = new ArrayList<StockRoom>();
        List<StockRoom> stockrooms = null;
        // A stockroom with null code and name is added first so the combo box offers a way to
        // clear the selection; setValueAt recognises it by its null code.
        StockRoom noStockroom = new StockRoom();
        noStockroom.setCode(null);
        noStockroom.setName(null);
        lines.add(noStockroom);
        try {
            SelectionCriteria crt = new SelectionCriteria();
            stockrooms = ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).getAllStockRoomsLinkedToPlant(plant, typeOfMerchandise);
        }
        catch (Exception ex) {
            // A server failure is passed to ExceptionHandler, and the list then holds only the
            // placeholder.
            ExceptionHandler.handle(ex);
        }
        if (stockrooms != null) {
            lines.addAll(stockrooms);
        }
        // Replaces the static list shared with the renderer, even when only the placeholder could
        // be loaded.
        specificStockroomList = lines;
        return lines;
    }

    /**
     * The combo box model for JABSComboBox
     */
    public static final class PlantSettingsSpecificStockroomComboBoxModel extends ABSPOTableModel {

        /**
         * Two-column layout for the combo box popup: stockroom code and name.
         */
        public int getColumnCount() {
            return 2;
        }
        private static final int CODE_INDEX = 0;
        private static final int DESCRIPTION_INDEX = 1;

        public String getColumnName(int col) {
            switch (col) {
                case CODE_INDEX:
                    return res.getString("code");
                case DESCRIPTION_INDEX:
                    return res.getString("description");
                default:
                    return null;
            }
        }

        /**
         * A null code or name shows as an empty string, so the placeholder row appears blank.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            StockRoom obj = (StockRoom) getObjectAt(rowIndex);
            if (obj == null) {
                return null;
            }
            if (columnIndex == CODE_INDEX) {
                return obj.getCode() != null ? obj.getCode() : "";
            } else if (columnIndex == DESCRIPTION_INDEX) {
                return obj.getName() == null ? "" : obj.getName();
            }
            return null;
        }
    }

    /**
     * PlantSettings helper method
     * 
     * @param id the stockroom ID
     * @return the specific stockroom
     */
    private static StockRoom getSpecificStockroomFromID(long id) {
        // When no list has been loaded yet, or the list is empty, there is no match.
        if (specificStockroomList == null || specificStockroomList.isEmpty()) {
            return null;
        }

        // A linear scan that returns the first stockroom whose ID equals the given one.
        for (int i = 0; i < specificStockroomList.size(); i++) {
            StockRoom sr = specificStockroomList.get(i);
            if (sr.getID() == id) {
                return sr;
            }

        }
        return null;
    }

    /**
     * PlantSettings helper method
     *
     * @param id the stockroom ID
     * @return the specific stockroom description
     */
    private static String getStockroomDescriptionForID(long id) {
        StockRoom sr = getSpecificStockroomFromID(id);
        // Formats the match as code, a pipe and the name, for example A1 | Main; no match gives
        // null.
        return sr != null ? sr.getCode() + " | " + sr.getName() : null;
    }

    /**
     * Must be set before the weight column's editability is checked, because the per-plant linen
     * check uses it.
     */
    public void setSelectedPlantCode(String selectedPlantCode) {
        this.selectedPlantCode = selectedPlantCode;
    }
}
