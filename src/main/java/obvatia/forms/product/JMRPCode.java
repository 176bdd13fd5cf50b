/*
 * Edits a single MRP code record (code, description, active flag) and shows the products that
 * carry it in a read-only grid. load fetches the code together with its product list from the
 * product manager and keeps that list in productsHavingMRPCode. The embedded ProductsTable reads
 * that list on every populate, and validateObject consults it before allowing inactivation.
 * create, store and remove each forward the current object to the product manager, while
 * mapObjectToScreen and mapScreenToObject copy fields between that object and the widgets.
 * initialize must run before the widgets are used, which jbInit guarantees by calling it first.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.MRPCode;
import obvatia.bl.product.Product;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextField;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JMRPCode extends JABSPresentationObject {
    private ABSResourceBundle res;
    protected JLabel lblCode;
    protected JABSTextField txtCode;
    protected JLabel lblDescription;
    protected JABSTextField txtDescription;
    protected JABSCheckBox cbActive;
    private JABSTablePanel products;
    /**
     * Products linked to the loaded code. It is null before any load and after mapObjectToScreen
     * runs in mode 1, and both the grid and the inactivation check treat null as no products.
     */
    private List<Product> productsHavingMRPCode;
    
    public JMRPCode(final DTODialogInfo dialogInfo) {
        super(dialogInfo);
        this.setCurrentObject(new MRPCode());
    }
    
    public PersistentObject load(final long id) throws Exception {
        final Map<MRPCode, List<Product>> jMRPCodeInfo = ProxyAppServer.getInstance().getProductMgr(this.getDialogInfo()).getExtendedDTOMRPCode(id);
        // Only the first map entry is used, so one entry keyed by the requested code is expected;
        // an empty map makes next() throw NoSuchElementException.
        final Map.Entry<MRPCode, List<Product>> entry = jMRPCodeInfo.entrySet().iterator().next();
        final PersistentObject po = entry.getKey();
        this.productsHavingMRPCode = entry.getValue();
        return po;
    }
    
    public void create() throws Exception {
        final MRPCode po = (MRPCode)this.getCurrentObject();
        // The ID returned by addMRPCode is written back so that later store or remove calls
        // address the new row.
        po.setID(ProxyAppServer.getInstance().getProductMgr(this.getDialogInfo()).addMRPCode(po));
    }
    
    public void remove() throws Exception {
        ProxyAppServer.getInstance().getProductMgr(this.getDialogInfo()).deleteMRPCode(this.getCurrentObject().getID());
    }
    
    public void store() throws Exception {
        ProxyAppServer.getInstance().getProductMgr(this.getDialogInfo()).updateMRPCode((MRPCode)this.getCurrentObject());
    }
    
    protected void mapObjectToScreen(final PersistentObject po) {
        final MRPCode code = (MRPCode)po;
        this.txtCode.setText(code.getCode());
        this.txtDescription.setText(code.getDescription());
        this.cbActive.setSelected(code.isActive());
        // When getMode() is 1, the product list from any earlier load is discarded and the active
        // box is forced on, overriding the value just copied from the object.
        if (this.getMode() == 1) {
            this.productsHavingMRPCode = null;
            this.cbActive.setSelected(true);
        }
        // Repopulating after the list is settled keeps the product grid in step with
        // productsHavingMRPCode.
        this.products.populate();
    }
    
    protected void mapScreenToObject(final PersistentObject po) {
        final MRPCode code = (MRPCode)po;
        code.setCode(this.txtCode.getText());
        code.setDescription(this.txtDescription.getText());
        code.setActive(this.cbActive.isSelected());
    }
    
    protected boolean validateObject() {
        if (!super.validateObject()) {
            return false;
        }
        if (this.txtCode.getText() == null) {
            JOptionPane.showMessageDialog(this, this.res.getString("codeCannotBeNull"), this.res.getString("Error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (this.txtDescription.getText() == null) {
            JOptionPane.showMessageDialog(this, this.res.getString("descriptionCannotBeNull"), this.res.getString("Error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The active flag below is read from the current object, not from cbActive, so it reflects
        // the last value mapped into that object.
        final MRPCode code = (MRPCode)this.getCurrentObject();
        // Inactivation is refused while any linked product is active. With P1 active and P2
        // inactive, clearing the flag fails; with both inactive it passes. A null or empty list
        // skips the check.
        if (!code.isActive() && this.productsHavingMRPCode != null && !this.productsHavingMRPCode.isEmpty()) {
            boolean hasAtLeastOneActive = false;
            for (final Product p : this.productsHavingMRPCode) {
                if (p.isActive()) {
                    hasAtLeastOneActive = true;
                }
            }
            if (hasAtLeastOneActive) {
                JOptionPane.showMessageDialog(this, this.res.getString("cannotInactivate"), this.res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        boolean exist = false;
        // A failed existence lookup counts as a duplicate, so the save is blocked whenever the
        // server cannot answer.
        try {
            exist = ProxyAppServer.getInstance().getProductMgr(this.getDialogInfo()).existsMRPCode(code);
        }
        catch (Exception e) {
            exist = true;
        }
        if (exist) {
            JOptionPane.showMessageDialog(this, this.res.getString("codeAlreadyExists"), this.res.getString("Error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
    
    protected void initialize() {
        // The bundle must be loaded first because every label and the product grid's title read
        // from it.
        this.res = ABSResourceBundle.getBundle("MRPCode_Res");
        (this.lblCode = new JLabel()).setText(this.res.getString("lblCode"));
        (this.txtCode = new JABSTextField()).setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        this.txtCode.setNotNull(true);
        // Code is capped at 8 characters and description at 30; both are also marked not-null for
        // the fields' own checks.
        this.txtCode.setNoOfChars(8);
        (this.lblDescription = new JLabel()).setText(this.res.getString("lblDescription"));
        (this.txtDescription = new JABSTextField()).setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        this.txtDescription.setNotNull(true);
        this.txtDescription.setNoOfChars(30);
        this.cbActive = new JABSCheckBox(this.res.getString("lblActive"));
        // ProductsTable reads res in its constructor, so it is created only after the bundle is
        // set.
        this.products = new ProductsTable(this.getDialogInfo());
    }
    
    protected void jbInit() {
        // initialize builds every widget placed below, so it has to run before the layout is
        // assembled.
        this.initialize();
        final ABSGridBagPanel northPanel = new ABSGridBagPanel(this.getDialogInfo());
        northPanel.addComponent(this.lblCode, 1, 1);
        northPanel.addComponent(this.txtCode, 1, 2);
        northPanel.addComponent(this.lblDescription, 2, 1);
        northPanel.addComponent(this.txtDescription, 2, 2);
        northPanel.addComponent(this.cbActive, 3, 1);
        this.setLayout(new BorderLayout());
        this.add(northPanel, "North");
        this.add(this.products);
    }
    
    /**
     * Returns true on the first active product and stops looking; it returns false for a null or
     * empty list.
     */
    private boolean hasAtLeastOneProductActive() {
        boolean hasAtLeastOneActive = false;
        if (this.productsHavingMRPCode != null && !this.productsHavingMRPCode.isEmpty()) {
            for (final Product p : this.productsHavingMRPCode) {
                if (p.isActive()) {
                    hasAtLeastOneActive = true;
                    break;
                }
            }
        }
        return hasAtLeastOneActive;
    }
    
    /**
     * Read-only grid over the enclosing form's productsHavingMRPCode, with editing switched off.
     */
    private class ProductsTable extends JABSTablePanel
    {
        private JABSCheckBox cbShowOnlyActive;
        
        public ProductsTable(final DTODialogInfo dialogInfo) {
            super(dialogInfo, false, 0);
            this.setTitle(( JMRPCode.this.res.getString("titleProducts")));
            this.setHowMany(5L);
            this.setEditable(false);
        }
        
        /**
         * Builds the rows from the parent's list: all products, or only the active ones when the
         * filter box is ticked. For example, three products with one inactive give three rows
         * unfiltered and two filtered. A null list gives an empty collection.
         */
        public Collection getCollection(final SelectionCriteria sc) throws Exception {
            final ArrayList result = new ArrayList();
            if ( JMRPCode.this.productsHavingMRPCode != null) {
                result.addAll( JMRPCode.this.productsHavingMRPCode);
            }
            // cbShowOnlyActive is read without a null check, so createAddToolPanel must have run
            // before the first populate.
            if (this.cbShowOnlyActive.isSelected() && JMRPCode.this.productsHavingMRPCode != null && !JMRPCode.this.productsHavingMRPCode.isEmpty()) {
                final Iterator it =  JMRPCode.this.productsHavingMRPCode.iterator();
                result.clear();
                while (it.hasNext()) {
                    final Product p = (Product) it.next();
                    if (p.isActive()) {
                        result.add(p);
                    }
                }
            }
            return result;
        }
        
        public void deleteRecord(final long id) throws Exception {
        }
        
        protected IABSTableModel initTableModel() {
            return new ProductsTableModel();
        }
        
        protected TableColumnModel initTableColumnModel() {
            final TableColumnModel tcm = new DefaultTableColumnModel();
            // Only model columns 0 and 1 (ID and code) get view columns here, at preferred widths
            // 75 and 80.
            tcm.addColumn(new TableColumn(0, 75));
            tcm.addColumn(new TableColumn(1, 80));
            return tcm;
        }
        
        protected DataEntryFormIC createDataEntryDialog() throws Exception {
            return null;
        }
        
        protected void createAddToolPanel() {
            this.cbShowOnlyActive = new JABSCheckBox();
            this.cbShowOnlyActive.setText(( JMRPCode.this.res.getString("cbShowOnlyActive")));
            // Toggling the filter repopulates the grid so that getCollection applies the new
            // setting.
            this.cbShowOnlyActive.addItemListener(event -> populate());
            (this.addToolPanel = new JPanel()).setLayout(new BorderLayout());
            this.addToolPanel.add(this.cbShowOnlyActive, "Center");
        }
    }
    
    /**
     * Column order here must match the value order produced by mapObjectToRow.
     */
    private class ProductsTableModel extends ABSDefaultTableModel
    {
        public ProductsTableModel() {
            this.addColumn("COLUMN_0", "ID", Long.class, false, null);
            this.addColumn("COLUMN_1", ( JMRPCode.this.res.getString("lblCode")), Integer.class, true, null);
            this.addColumn("COLUMN_2", ( JMRPCode.this.res.getString("lblDescription")), String.class, true, null);
            this.addColumn("COLUMN_3", ( JMRPCode.this.res.getString("lblActive")), String.class, false, null);
        }
        
        protected ArrayList mapObjectToRow(final Object obj) {
            final Product p = (Product)obj;
            // Values are added in column order: ID, code, description in the current settings
            // language, then the active flag.
            final ArrayList row = new ArrayList(6);
            row.add(p.getID());
            row.add(p.getCode());
            row.add(p.getDescription(ABSSettings.getCurrentLanguage()));
            row.add(p.isActive());
            return row;
        }
    }
}
