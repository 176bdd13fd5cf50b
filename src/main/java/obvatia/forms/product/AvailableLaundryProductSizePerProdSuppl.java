package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSizePerSupProduct;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.SupplierProduct;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This is an available options form which is to be used when dealing with laundry products per supplier sizes
 */
public class AvailableLaundryProductSizePerProdSuppl extends JABSAvailableOptions implements PropertyChangeListener{

    //MASTER PROPERTIES
    private transient ABSResourceBundle res;

    //HEADER FIELDS
    private JABSRedisplayField txtSupplier;
    private JABSRedisplayField txtSupplierProduct;
    private JABSRedisplayField txtSupplierSize;
    private JABSProductSearchField srfProduct;
    
    /**
     * Creates a new instance of AvailableLaundryProductSizePerProdSuppl.
     * @param dialogInfo DTODialogInfo - machine from where the client comes
     * @param accessLevel int - the access level to this module of the form
     * @param tablePanel JABSTablePanel - the maintenance table panel
     */
    public AvailableLaundryProductSizePerProdSuppl(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel);
        // res is loaded by createHeaderPanel, which the super constructor must already have run
        // for these lookups to work.
        setTitleForm(res.getString("titleLaundryProductSize"));
        setTitleAvailable(res.getString("titleAvailable_Sizes"));
        setTitleSelected(res.getString("titleSelected_Sizes"));
        table.setSortingAllowed(false);           
    }

    /**
     * Returns the initial collection of available elements. Usually this is an empty collection
     * @return ArrayList
     */
    @Override
    public ArrayList getInitialCollectionAvailable() {
        // The available side starts empty; it is filled only from getCollectionAvailable once a
        // product has been picked.
        return new ArrayList();
    }

    /**
     * Always starts with an empty selected side; existing sizes are not loaded into it.
     */
    @Override
    public ArrayList getCollectionSelected() {
        return new ArrayList();
    }

    /**
     * Initializes the table column model.
     * @return TableColumnModel 
     */
    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn 
        (0, 100));//code
        tcm.addColumn(new TableColumn 
        (1, 130));//description
        return tcm;
    }

    /**
     * Returns the collection of available elements
     * @return List 
     */
    @Override
    public List<? extends SizeDefinition> getCollectionAvailable() {
        // Returns nothing until both a product is chosen and a parent supplier product exists.
        Product product = srfProduct.getSelectedProduct();
        if (product != null && getParentPresentationObject() != null) {
            SupplierProduct supplierProduct = (SupplierProduct) getParentPresentationObject().getCurrentObject();
            return getSizesNotDefinedForSupplier(product.getID(), supplierProduct.getID(),
                    (supplierProduct.getSupplier() != null)?supplierProduct.getSupplier().getID():-1, true);
        }
        return new ArrayList<>();
    }

    /**
     * Returns the PersistentObject that must be stored in the table from the given PersistentObject
     * We create a ProductSizePerSupProduct object here
     * @param po PersistentObject
     * @return PersistentObject 
     */
    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        SizeDefinition sd = (SizeDefinition)po;
        // Every chosen size becomes a new ProductSizePerSupProduct linked to the parent supplier
        // product and the chosen product. The 'I' flag marks it for insertion.
        SupplierProduct supplierProduct = (SupplierProduct) getParentPresentationObject().getCurrentObject();
        ProductSizePerSupProduct productSizePerSupProduct = new ProductSizePerSupProduct();
        productSizePerSupProduct.setSupplierProductID(supplierProduct.getID());
        productSizePerSupProduct.setProduct(srfProduct.getPersistentObject());
        productSizePerSupProduct.setDbFlag('I');
        productSizePerSupProduct.setSizeDefinition(sd);        
        return productSizePerSupProduct;
    }

    /**
     * Fill the controls from the upper part of the form
     *
     */
    @Override
    public void fillHeaderPanelControls() {
        // Falls back to blank fields when there is no current supplier product or it has no
        // supplier.
        SupplierProduct supplierProduct = (SupplierProduct) getParentPresentationObject().getCurrentObject();
        if (supplierProduct != null && supplierProduct.getSupplier() != null) {
            txtSupplier.setText(""+supplierProduct.getSupplier().getSupplierNumber(), supplierProduct.getSupplier().getName());
            txtSupplierProduct.setText(supplierProduct.getSupplierProductCode(), supplierProduct.getSupplierProductDescription());
            txtSupplierSize.setText(supplierProduct.getSupplierSizeCode());
        }
        else {
            txtSupplier.setText("");
            txtSupplierProduct.setText("");
            txtSupplierSize.setText("");
        }        
        // The product choice is cleared each time the header is refilled, which also empties the
        // available list until a new product is picked.
        srfProduct.setPersistentObject(null);
    }

    /**
     * Creates the upper panel of the form.
     */
    @Override
    protected void createHeaderPanel() {
        res = ABSResourceBundle.getBundle("ProductsPerSupplier_Res");
        headerPanel = new ABSGridBagPanel(getDialogInfo());

        JLabel lblSupplier = new JLabel();
        lblSupplier.setText(res.getString("lblSupplier"));
        txtSupplier = new JABSRedisplayField();
        txtSupplier.setPreferredSize(ABSGridBagPanel.LONG_FIELD);        
        lblSupplier.setLabelFor(txtSupplier);

        JLabel lblSupplierProduct = new JLabel();
        lblSupplierProduct.setText(res.getString("lblSupplierProduct"));
        txtSupplierProduct = new JABSRedisplayField();
        txtSupplierProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);        
        lblSupplierProduct.setLabelFor(txtSupplierProduct);

        JLabel lblSupplierSize = new JLabel();
        lblSupplierSize.setText(res.getString("lblSupplierSize"));
        txtSupplierSize = new JABSRedisplayField();
        txtSupplierSize.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);        
        lblSupplierSize.setLabelFor(txtSupplierSize);

        JLabel lblProduct = new JLabel();
        lblProduct.setText(res.getString("srfProduct"));
        srfProduct = new JABSProductSearchField(getDialogInfo());
        // Only active products of the allowed merchandise types can be picked.
        srfProduct.setFilterForActive(true);
        srfProduct.setType('B');
        srfProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);              
        //type products to be used
        srfProduct.setAllowedTypesOfMerchandize(1, 3, 2, 4);
        
        // This form listens for changes on the product field; each change reloads both lists in
        // propertyChange.
        srfProduct.addPropertyChangeListener(this);
        
        lblProduct.setLabelFor(srfProduct);
        // Called after every header field exists, because it writes to all of them.
        fillHeaderPanelControls();
        
        ((ABSGridBagPanel) headerPanel).addComponent(lblSupplier, 1, 1);
        ((ABSGridBagPanel) headerPanel).addComponent(txtSupplier, 1, 2);

        ((ABSGridBagPanel) headerPanel).addComponent(lblSupplierProduct, 2, 1);
        ((ABSGridBagPanel) headerPanel).addComponent(txtSupplierProduct, 2, 2);

        ((ABSGridBagPanel) headerPanel).addComponent(lblSupplierSize, 3, 1);
        ((ABSGridBagPanel) headerPanel).addComponent(txtSupplierSize, 3, 2);
        
        ((ABSGridBagPanel) headerPanel).addComponent(lblProduct, 4, 1);
        ((ABSGridBagPanel) headerPanel).addComponent(srfProduct, 4, 2);
    }     
    
    /**
     * Gets the sizes that have not been defined for a specified laundry supplier product
     * @param productID long product to filter on
     * @param supplierProductID long supplier product to filter on
     * @param supplierID long
     * @param removeStar boolean whether to remove the size with code *
     * @return List
     */
    public List<? extends SizeDefinition> getSizesNotDefinedForSupplier(long productID, long supplierProductID, long supplierID, boolean removeStar) {
        try {
            List<? extends SizeDefinition> dataArray = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).
                    getSizesAvailableForProductsPerSupplier(productID, supplierProductID, supplierID, supplierProductID > 0);
            // When removeStar is false, or the list is empty, the server list is returned as is.
            if (!removeStar || dataArray.isEmpty()) {
                return dataArray;
            }
            // we remove the size whose code is a star
            List<SizeDefinition> data = new ArrayList<>();
            Iterator<? extends SizeDefinition> it = dataArray.iterator();
            while (it.hasNext()) {
                SizeDefinition size = it.next();
                // Drops only sizes whose code is exactly "*". Sizes with a null code are kept.
                if (!"*".equals(size.getCode())) {
                    data.add(size);
                }
            }
            return data;
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            // Returns null, not an empty list, after the error is handled, so callers must be
            // ready for null.
            return null;
        }        
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only events from the product field reload the lists. Any property change on it, not just
        // the chosen value, triggers a reload.
        if (evt.getSource() == srfProduct) {
            populateAvailable();
            populateSelected();
        }
    }

}
