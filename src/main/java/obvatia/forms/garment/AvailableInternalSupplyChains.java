/*
 * Offers internal suppliers that can be linked to a stockroom's supply chain for one grade
 * category, next to the rows already in the parent table. The available side is fetched from the
 * garment manager using the stockroom and grade category, and each supplier is wrapped in a new
 * InternalSupplyChain. The selected side is the parent table's rows not flagged 'D'. The stockroom
 * is read from the parent InternalSupplyChainTable when the header is filled. The grade category
 * must be set through its setter before the available list is loaded; otherwise it stays 0.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.InternalSupplyChain;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.product.Supplier;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AvailableInternalSupplyChains extends JABSAvailableOptions {

    /**
     * This field has no initializer, so a value assigned while the superclass constructor runs is
     * kept. The constructor below reads it right after super.
     */
    protected transient ABSResourceBundle res;
    private JABSRedisplayField txtStockroom;
    private StockRoom stockroom;
    private int gradeCategoryDefinition;

    public AvailableInternalSupplyChains(DTODialogInfo dialogInfo, int accessLevel,
            JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel);

        setTitleForm(res.getString("titleSuppliersPerSupplyChain"));
        setTitleAvailable(res.getString("Suppliers1"));
        setTitleSelected(res.getString("Stokcroom_suppliers"));
    }

    protected IABSTableModel initTableModel() {
        return new MyTableModel();
    }

    protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		
		// Column widths: 80 for the supplier number and 150 for the name.
		tcm.addColumn(new TableColumn(0,80));
		tcm.addColumn(new TableColumn(1,150));
		
		return tcm;
	}

    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        InternalSupplyChain isc = (InternalSupplyChain) po;
        // Marks the moved object with flag 'I' and returns the same object, not a copy.
        isc.setDbFlag('I');
        return isc;
    }

    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();

        // Rows flagged 'D' stay in the parent's data array but are left out of the selected list.
        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
        while (it.hasNext()) {
            InternalSupplyChain obj = (InternalSupplyChain) it.next();
            if (obj.getDbFlag() != 'D') {
                selectedArray.add(obj);
            }
        }

        return selectedArray;
    }

    public ArrayList getInitialCollectionAvailable() {
        ArrayList allData = new ArrayList();
        try {
            // If this throws, the error is handled and the list built so far is returned, which is
            // empty when the fetch itself failed.
            ArrayList internalSuppliers = getInternalSupplyChainCollection();
            Iterator it = internalSuppliers.iterator();
            while (it.hasNext()) {
                
                Supplier supplier = (Supplier) it.next();
                InternalSupplyChain isc = new InternalSupplyChain();
                isc.setSupplier(supplier);
                // Each wrapper takes the grade category and stockroom held at the time of the
                // call.
                isc.setGradeCategory(gradeCategoryDefinition);
                isc.setStockroom(stockroom);
                allData.add(isc);
            }
            return allData;
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }  
        return allData;
    }
    
    protected ArrayList getInternalSupplyChainCollection() throws Exception{
        // stockroom must be set. If it is null, this throws and getInitialCollectionAvailable
        // reports the error and returns an empty list.
        return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                .getAllInternalSuppliersForSupplyChains(stockroom.getID(), -1L, gradeCategoryDefinition);
    }

    @Override
    public void fillHeaderPanelControls() {

        // Requires the parent panel to be an InternalSupplyChainTable. It replaces any stockroom
        // given through setStockroom.
        stockroom = ((InternalSupplyChainTable) getParentTablePanel()).getStockroom();
        if (stockroom != null) {
            txtStockroom.setText(stockroom.getCode() + " - " + stockroom.getName());
        } else {
            txtStockroom.setText("");
        }

    }

    @Override
    protected void createHeaderPanel() {

        // The bundle is first assigned here, during header creation.
        res = ABSResourceBundle.getBundle("StockRoom_Res");

        headerPanel = new ABSGridBagPanel(getDialogInfo());

        javax.swing.JLabel lblStockroom = new javax.swing.JLabel();
        lblStockroom.setText(res.getString("Stockroom"));
        txtStockroom = new JABSRedisplayField();
        txtStockroom.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblStockroom.setLabelFor(txtStockroom);

        // Filled before the components are added to the panel, so the stockroom field already
        // shows "code - name" or empty text.
        fillHeaderPanelControls();

        ((ABSGridBagPanel) headerPanel).addComponent(lblStockroom, 1, 1);
        ((ABSGridBagPanel) headerPanel).addComponent(txtStockroom, 1, 2);
    }

    public StockRoom getStockroom() {
        return stockroom;
    }

    public void setStockroom(StockRoom stockroom) {
        this.stockroom = stockroom;
    }

    public int getGradeCategoryDefinition() {
        return gradeCategoryDefinition;
    }

    public void setGradeCategoryDefinition(int gradeCategoryDefinition) {
        this.gradeCategoryDefinition = gradeCategoryDefinition;
    }

    private class MyTableModel extends ABSPOTableModel {

        
        public MyTableModel(){
        	
        }
        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int col) {
            String string = null;
            // Loads the bundle lazily in case column names are asked for while res is still null.
            if (res == null) {
                res = ABSResourceBundle.getBundle("StockRoom_Res");
            }
            switch (col) {
                case 0:
                    string = res.getString("lblSupplierNumber");
                    break;
                case 1:
                    string = res.getString("Name");
                    break;
            }
            return string;
        }

        public Class getColumnClass(int col) {
            Class c = null;
            switch (col) {
                case 0:
                    c = String.class;
                    break;
                case 1:
                    c = String.class;
                    break;
            }
            return c;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            Object o = null;
            // Both columns read from the row's supplier, so every row needs a supplier set.
            InternalSupplyChain isc = (InternalSupplyChain) getObjectAt(rowIndex);
            switch (columnIndex) {
                case 0:
                    o = isc.getSupplier().getSupplierNumber();
                    break;
                case 1:
                    o = isc.getSupplier().getName();
                    break;
            }
            return o;
        }
    }

}
