/*
 * Lists supplier products in a fourteen-column search table, filtered by supplier type and,
 * optionally, by product and size. populate builds the criteria, fetches the matching supplier
 * products from the stock room manager and replaces the model's rows with them, while
 * getCollection returns null, so rows arrive only through populate. Three radio buttons in the
 * tool panel choose external, internal or all suppliers, and their listener calls populate again
 * with the product and size kept from the last call.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.SupplierTypeForSelectionCriteria;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.SupplierProduct;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SearchSupplierTable extends JABSTablePanel
{

    /**
     * Supplier resource texts; the radio group reloads them if this is null.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("Supplier_Res");

    /**
     * Set once in the constructor; decides whether column 13 can show.
     */
    boolean moduleFinInterfacePos=false;

    ABSRBBtnGroup rbShowFilter;
    /**
     * Kept from the last populate call, so a supplier-type change repeats the same product and
     * size filter.
     */
    private Product product;
    private SizeDefinition sizeDefinition;

    public SearchSupplierTable(DTODialogInfo dialogInfo,JABSPresentationObject parentDataEntryForm)
    {
        super(dialogInfo,false, 101);
        setTitle(res.getString("lblSuppliers"));
        // The parent form may be null; the access level is then left unchanged.
        if(parentDataEntryForm!=null){
            setAccessLevel(parentDataEntryForm.getAccessLevel());
        }
        setDelFromDatabase(false);
        setParentPresentationObject(parentDataEntryForm);
        // Add and delete buttons are hidden; deleteRecord and createDataEntryDialog do nothing
        // here.
        btnAdd.setVisible(false);
        btnDelete.setVisible(false);

        moduleFinInterfacePos = ProxyAppServer.getInstance().hasModule(ABSModules.FININTERFACEPOS);

    }

public void populate(int requestedSupplierType, Product product, SizeDefinition sizeDefinition) {
    this.product = product;
    this.sizeDefinition = sizeDefinition;

    SelectionCriteria sc = new SelectionCriteria();

    // 0 filters to external, 1 to internal, and any other value to all types; the radio listener
    // passes -1 for all.
    switch (requestedSupplierType) {
        case 0:
            sc.addCondition("filterOnSupplierType", SelectionCriteria.EQUAL, SupplierTypeForSelectionCriteria.EXT, SelectionCriteria.AND);
            break;
        case 1:
            sc.addCondition("filterOnSupplierType", SelectionCriteria.EQUAL, SupplierTypeForSelectionCriteria.INT2, SelectionCriteria.AND);
            break;
        default:
            sc.addCondition("filterOnSupplierType", SelectionCriteria.EQUAL, SupplierTypeForSelectionCriteria.ALL2, SelectionCriteria.AND);
            break;
    }
    if (product != null) {
        sc.addCondition("selectForProductID", SelectionCriteria.EQUAL, product.getID(), SelectionCriteria.AND);
    }
    // "*" stands for all sizes, so no size filter is added
    if (sizeDefinition != null && !"*".equals(sizeDefinition.getCode())) {
        sc.addCondition("selectForSizeDefinitionID", SelectionCriteria.EQUAL, sizeDefinition.getID(), SelectionCriteria.AND);
    }

    // Without a product nothing is fetched and the current rows stay as they are, even though the
    // criteria were built.
    if (product != null) {

         List<SupplierProduct> sp = new ArrayList();
         // On a server error the list stays empty, so the table is cleared rather than left
         // showing old rows.
         try {
            sp = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getSupplierProduct(sc);
        } catch (Exception e) { ExceptionHandler.handle(e);
        }

    ABSPOTableModel poChildTM = (ABSPOTableModel)tableModel;
    // Old rows are removed before the new list is added, so results never mix.
    poChildTM.removeAllRows();

    poChildTM.populate(sp);

    }
}

    
    public Collection getCollection(SelectionCriteria conditions)
            throws Exception
    {
        // Returns null; this table is filled only by populate(int, Product, SizeDefinition).
        return null;
    }

    public void deleteRecord(long id)
                            throws Exception
    {
    }

    protected DataEntryFormIC createDataEntryDialog()
            throws Exception
    {
        return null;
    }

    
    protected IABSTableModel initTableModel()
    {
        return new SearchSupplierTableModel();
    }



    protected TableColumnModel initTableColumnModel()
    {
        // Fourteen columns on model indexes 0 to 13, each 75 wide; isColumnSuposeToShow hides
        // column 13 without the module.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 75));
        tcm.addColumn(new TableColumn(2, 75));
        tcm.addColumn(new TableColumn(3, 75));
        tcm.addColumn(new TableColumn(4, 75));
        tcm.addColumn(new TableColumn(5, 75));
        tcm.addColumn(new TableColumn(6, 75));
        tcm.addColumn(new TableColumn(7, 75));
        tcm.addColumn(new TableColumn(8, 75));
        tcm.addColumn(new TableColumn(9, 75));
        tcm.addColumn(new TableColumn(10, 75));
        tcm.addColumn(new TableColumn(11, 75));
        tcm.addColumn(new TableColumn(12, 75));
        tcm.addColumn(new TableColumn(13, 75));
        return tcm;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex){
        // column 13 is only shown with the FININTERFACEPOS module
        if (columnIndex==13 && !moduleFinInterfacePos) return false;
        return tableModel.isColumnSuposeToShow(columnIndex);
    }

    protected void createAddToolPanel()
    {
        addToolPanel = new JPanel();
        // The listener is attached to the group, so a selection change reloads the rows.
        rbShowFilter = (new SupplierTypeRBBtnGroup()).createABSRBBtnGroup();
        rbShowFilter.addPropertyChangeListener(new SupplierTypeChangeListener());
       
        addToolPanel.add(rbShowFilter.getRBButton(1));
        addToolPanel.add(rbShowFilter.getRBButton(2));
        addToolPanel.add(rbShowFilter.getRBButton(3));
    }

    private class SupplierTypeChangeListener implements PropertyChangeListener
    {

        /**
         * @param   evt  a  PropertyChangeEvent object describing the event source and the property that has changed.
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            // Only events from the supplier-type group act; values 1, 2 and 3 map to populate
            // types 0, 1 and -1, and other values are ignored. Example: choosing value 2 reruns
            // populate(1, product, sizeDefinition).
            if(evt.getSource() == rbShowFilter)
            {
                switch(rbShowFilter.getSelectedValue())
                {
                case 1:
                    populate(0, product, sizeDefinition);
                    break;

                case 2:
                    populate(1, product, sizeDefinition);
                    break;

                case 3:
                    populate(-1, product, sizeDefinition);
                    break;

                default:
                    break;
                }
            }
            return;
        }

    }

    private class SupplierTypeRBBtnGroup extends ABSRBBtnGroupModel
    {

        public SupplierTypeRBBtnGroup()
        {
            // The outer bundle is reloaded if null, since the labels are read from it here.
            if(res == null)
                res = ABSResourceBundle.getBundle("Supplier_Res");
            // Three labels, in the order external suppliers, internal supplier, all types.
            String rbShowSelectLabels[] = new String[3];
            rbShowSelectLabels[0] = res.getString("rbExternalSuppliers");
            rbShowSelectLabels[1] = res.getString("rbInternalSupplier");
            rbShowSelectLabels[2] = res.getString("rbAllTypes");
            configureABSRBBtnGroup(rbShowSelectLabels);
        }

    }
}
