/*
 * Shows the credits recorded against one wearer inventory line. A header shows the wearer, product
 * and size, above a five-column grid of return date, quantity, amount, invoice number and invoice
 * date. The header fields are built in createHeaderPanel and must exist before
 * displayWearerInventoryInfo fills them. getCollection returns null, so the panel does not load
 * its own rows; its owner sets the model's data array. Deleting, data entry and print headers are
 * not supported.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WearerInventoryCredit;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Displays credits information for one WearerInventory.
 */
public class WearerInventoryCreditsTable extends JABSTablePanel {
    /**
     * createHeaderPanel and the model's getColumnName load the bundle themselves, so they still
     * work if called while this field is null.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("Wearer_Res");

    // Labels for the header panel:
    JLabel lblWearer;
    JLabel lblProduct;
    JLabel lblSize;
    // JTextFields for the wearer inventory header panel:
    JABSRedisplayField txtWearer;
    JABSRedisplayField txtProduct;
    JABSRedisplayField txtSize;


    /**
     * Constructor for WearerInventoryCreditsTable.
     * @param dialogInfo DTODialogInfo
     * @param frame Frame
     */
    public WearerInventoryCreditsTable(DTODialogInfo dialogInfo, Frame frame) {
        super(dialogInfo,false,0);
        setTitle(res.getString("titleWearerInventoryCreditsTable"));
        setDisplayCounterInStatusBar(false);
    }

    /**
     * Displays information relative to the given WearerInventory
     * in the header of the dialog.
     * @param wi WearerInventory
     */
    public void displayWearerInventoryInfo(WearerInventory wi) {
        // The wearer number is joined to "" to make it a String. The third argument tells the
        // field whether to show the wearer as inactive.
        txtWearer.setText(
                "" + wi.getWearerEmployment().getWearer().getWearerNumber(),
                wi.getWearerEmployment().getWearer().getFullName(),
				wi.getWearerEmployment().getWearer().isDisplayInactive());
        // A product may lack a description in the current language; the field then gets an empty
        // description. The third argument is true for inactive products.
        if (wi.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null)
            txtProduct.setText(wi.getProduct().getCode(),
                    wi.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription(),
					!wi.getProduct().isActive());
        else
            txtProduct.setText(wi.getProduct().getCode(),
                    "",
					!wi.getProduct().isActive());
        // Same fallback for the size, but without an inactive flag.
        if (wi.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null)
            txtSize.setText(wi.getSizeDefinition().getCode(),
                    wi.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
        else
            txtSize.setText(wi.getSizeDefinition().getCode(),"");
    }

    /**
     * Creates the table header panel.
     */
    protected void createHeaderPanel() {
        res = ABSResourceBundle.getBundle("Wearer_Res");
        // Builds three label and field rows at grid positions (row, column). The panel is placed
        // WEST so the grid keeps its preferred width instead of stretching across the header.
        headerPanel = new JPanel(new BorderLayout());
        lblWearer = new JLabel(res.getString("Wearer"));
        txtWearer = new JABSRedisplayField();
        txtWearer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblProduct = new JLabel(res.getString("Product"));
        txtProduct = new JABSRedisplayField();
        txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblSize = new JLabel(res.getString("Size"));
        txtSize = new JABSRedisplayField();
        txtSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        ABSGridBagPanel panel = new ABSGridBagPanel( getDialogInfo());

        panel.addComponent(lblWearer,1,1);
        panel.addComponent(txtWearer,1,2);
        panel.addComponent(lblProduct,2,1);
        panel.addComponent(txtProduct,2,2);
        panel.addComponent(lblSize,3,1);
        panel.addComponent(txtSize,3,2);

        headerPanel.add(panel, BorderLayout.WEST);
    }

    /**
     * Not used.
     * @return null
     * @throws Exception
     */
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Returns no dialog, since credits are not edited here.
        return null;
    }

    /**
     * Not used.
     * @param id long
     * @throws Exception
     */
    public void deleteRecord(long id) throws Exception {
    }

    /**
     * Initializes the TableModel for this instance.
     * @return IABSTableModel
     */
    protected IABSTableModel initTableModel() {
        // The inner model is non-static, so it shares this panel's resource bundle.
        return new WearerInventoryCreditsTableModel();
    }

    /**
     * Initializes the TableColumnModel for this instance.
     * @return TableColumnModel
     */
    protected TableColumnModel initTableColumnModel() {
        // Each view column maps to model indexes 0 to 4 in order; the amount columns are narrower
        // than the two invoice columns.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 80));
        tcm.addColumn(new TableColumn(1, 80));
        tcm.addColumn(new TableColumn(2, 80));
        tcm.addColumn(new TableColumn(3, 100));
        tcm.addColumn(new TableColumn(4, 100));
        return tcm;
    }

    /**
     * Not used.
     * @param conditions SelectionCriteria
     * @return null
     */
    public Collection getCollection(SelectionCriteria conditions) {
        return null;
    }

    /**
     * Rows are WearerInventoryCredit objects from the data array; column names and types follow
     * the same 0 to 4 order as initTableColumnModel.
     */
    public class WearerInventoryCreditsTableModel extends ABSPOTableModel {
        public int getColumnCount() {
            return 5;
        }

        public String getColumnName(int col) {
            if (res==null) {
                res = ABSResourceBundle.getBundle("Wearer_Res");
            }
            switch (col) {
                case 0:
                    return res.getString("lblReturnDate");
                case 1:
                    return res.getString("lblQuantity");
                case 2:
                    return res.getString("lblAmount");
                case 3:
                    return res.getString("lblInvoiceNumber");
                case 4:
                    return res.getString("lblInvoiceDate");
            }
            // Any column outside 0 to 4 has no name.
            return null;
        }


        public Object getValueAt(int row, int col) {
            WearerInventoryCredit wic = (WearerInventoryCredit) getObjectAt(row);
            try {
                // The data is stored in the object structure
                switch (col) {
                    case 0:
                        return wic.getReturnDate();
                    case 1:
                        return wic.getQuantity();
                    case 2:
                        return wic.getAmount();
                    case 3:
                        // A credit without an invoice header throws NullPointerException, which
                        // the catch below turns into null. Columns 3 and 4 then show blank while
                        // columns 0 to 2 still show their values.
                        return wic.getInvoiceHeader().getInvoiceNumber();
                    case 4:
                        return wic.getInvoiceHeader().getInvoiceDate();
                }
                return null;
            }
            catch (NullPointerException e) {
                return null;
            }
        }
        /**
         * These types choose the renderers: Integer for quantity, Double for amount, Long for
         * invoice number, and java.sql.Date for both dates. Other columns return null.
         */
        public Class getColumnClass(int col) {
            switch(col) {
                case 1:
                    return Integer.class;
                case 2:
                    return Double.class;
				case 3:
                	return Long.class;
                case 0:
                case 4:
                    return Date.class;
            }
            return null;
        }
    }

    /**
     * Not used.
     * @return null
     */
    public ArrayList getHeaderForPrint() {
        return null;
    }
}
