/*
 * Lists stock rows per size and grade for the product-per-stock object set as this panel's parent,
 * and opens a details dialog for a chosen row. getCollection asks the stock-room manager for a
 * two-element list: the first list fills the table and the second is kept in arrayNewUsed for
 * callers that use its getter. populate(StockRoom) stores the stock room, which getHeaderForPrint
 * later reads along with the parent product. configureTable sets renderers that highlight
 * out-of-service rows, but only when the PSPOOS module is present. The modify button is relabelled
 * as a details button.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ProductPerStock;
import obvatia.bl.garment.ProductSizePerStock;
import obvatia.bl.garment.StockRoom;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.models.garment.SizesInStockPerGradeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.BooleanColorRenderer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SizesInStockPerGradeTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the title, the button texts and the column header names that configureTable looks
	 * up.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("InquiryStockQuantity_Res");
	
	StockRoom stockroom;
	
    /**
     * Set by getCollection from the first and second element of the server result; both stay null
     * until the first successful load.
     */
    List<ProductSizePerStock> arrayGrades 		= null;
    List<ProductSizePerStock> arrayNewUsed 		= null;
    
    /**
     * Constructor used for creating an instance of the form.
     * @param dialogInfo
     * @param parentDataEntryForm
     */
    public SizesInStockPerGradeTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
    	super(dialogInfo, false, 98);
    	setTitle(res.getString("Sizes_in_Stock"));
    	
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setParentPresentationObject(parentDataEntryForm);
        
        setOneFaddingLabel();
        // The modify button gets the details icon and texts, so it reads as opening the details
        // dialog for the selected row.
        btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/details.gif"));
        btnModify.setText(res.getString("btnModify_Text1"));
        btnModify.setToolTipText(res.getString("btnModify_ToolTipText1"));
        // The button text is shown on the toolbar only when the settings ask for it.
        if (ABSSettings.isShowToolbarText())
        	btnModify.setABSText();
    }
    
    /**
     * Empty, so no earlier selection criteria are restored.
     */
    public void populateLastSelectionCriteria(){}
    
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
    	// The dialog shares this panel's table model, so it works on the rows loaded here.
    	return new InquiryQuantitiesDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }
    
    /**
     * Deleting a record does nothing in this panel.
     */
    public void deleteRecord(long id) throws Exception {
    }
    
    /**
     * Creates an instance of the TableModel
     * @return
     */
    protected IABSTableModel initTableModel() {
        return new SizesInStockPerGradeTableModel(true);
    }
    
    /**
     * Creates the model for the columns of the table.
     */
    protected TableColumnModel initTableColumnModel() {
        // Each TableColumn maps a model index to a width: there are eight columns, indices 0 to 7,
        // and column 1 is 200 wide while the others are 100.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 200));
        tcm.addColumn(new TableColumn(2, 100));
        tcm.addColumn(new TableColumn(3, 100));
        tcm.addColumn(new TableColumn(4, 100));
        tcm.addColumn(new TableColumn(5, 100));
        tcm.addColumn(new TableColumn(6, 100));
        tcm.addColumn(new TableColumn(7, 100));
        return tcm;
    }

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The parent is cast to ProductPerStock, so a parent of another type throws
		// ClassCastException.
		ProductPerStock pps = (ProductPerStock) getParentObject();
		// With no parent or no stock definition items, the server is not called and null is
		// returned, so there are no rows.
		if(pps!=null && pps.getStockDefinitionItems()!=null){
			try{
		        // The result is read as at least two lists: index 0 becomes the table rows and
		        // index 1 is stored through setArrayNewUsed.
		        List<List<ProductSizePerStock>> list = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllSizesPerStockRoom(pps.getStockDefinitionItems());
		        arrayGrades 	= list.get(0);
		        setArrayNewUsed	(list.get(1));
		        
				// Only the first list is returned as the table's rows.
				return arrayGrades;
			}
			catch (ExhaustedResultSetException e) {
				// ExhaustedResultSetException gives null; any other exception propagates to the
				// caller.
				return null;
			}
		}
		return null;
	}
	
    public void populate(StockRoom stockroom) {
        // The stock room is stored before super.populate() so that getHeaderForPrint can read it
        // later.
        this.stockroom = stockroom;
        super.populate();
    }
	
	/**
	 * Builds two header rows: the stock room code and name, then the product code and description.
	 * It expects populate(StockRoom) to have been called and a parent to be set.
	 */
	public ArrayList getHeaderForPrint() {
		ArrayList header = new ArrayList();
		ProductPerStock pps = (ProductPerStock) getParentObject();

		header.add(new ABSPrintGridHeaderRow(res.getString("Stockroom"), stockroom.getCode(), stockroom.getName()));
		header.add(new ABSPrintGridHeaderRow(res.getString("Product"), pps.getProductCode(), pps.getProductDescription()));
		return header;
	}

	public void setArrayNewUsed(List<ProductSizePerStock> arrayNewUsed) {
		this.arrayNewUsed = arrayNewUsed;
	}

	public List<ProductSizePerStock> getArrayNewUsed() {
		return arrayNewUsed;
	}

	protected void configureTable() {
		boolean modulePSPOOS = ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);
		// If the field is still null, the bundle is loaded again so that the column lookups below
		// have a bundle to read from.
		if (res == null)
			res = ABSResourceBundle.getBundle("InquiryStockQuantity_Res");
		
		// Columns are found by their localized header text. findColumn gives a negative index when
		// a header is absent, and the checks below then skip that column.
		int colOOS 			= getTableModel().findColumn(res.getString("lblOutOfService_Text"));
		int colSizeCode 	= getTableModel().findColumn(res.getString("Size_Code"));
		int colGradeCode 	= getTableModel().findColumn(res.getString("Grade_code"));
		// Without the module or without the out-of-service column, no renderer is set and all
		// columns keep their default rendering.
		if (modulePSPOOS && colOOS >= 0) {
			table.setCellRenderer(colOOS, new BooleanColorRenderer());
			
			if (colSizeCode >= 0)
				table.setCellRenderer(colSizeCode, new MyColorCellRenderer());
			
			if (colGradeCode >= 0)
				table.setCellRenderer(colGradeCode, new MyColorCellRenderer());
		}
	}
	
	/**
	 * Renderer for the size and grade code cells: a non-null cell whose row has its out-of-service
	 * flag set is painted red.
	 */
	private class MyColorCellRenderer extends DefaultTableCellRenderer {

		private transient ABSResourceBundle res = ABSResourceBundle.getBundle("InquiryStockQuantity_Res");
		
		public MyColorCellRenderer() {
		}
		
    	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
    		JABSTable absTable = table instanceof JABSTable ? (JABSTable)table : null;
    		// The original model position is used because the row object is a list indexed by
    		// model columns, whatever order the view shows.
    		int colOOS 			= ((ABSDefaultTableModel)getTableModel()).findColumnOriginalPosition(res.getString("lblOutOfService_Text"));
    		
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
    		if (absTable != null && colOOS >= 0) {
    			try {
    				// The view row is converted to a model row so that a sorted view still reads
    				// the matching row object.
    				ArrayList objList = (ArrayList) tableModel.getObjectAt(absTable.convertViewRowToModelRow(row));
    				// For example, if the out-of-service column was originally at position 5, the
    				// flag is read from objList.get(5).
    				Boolean isOOS = (Boolean)objList.get(colOOS);
	    			if (value != null && isOOS)
	    				comp.setBackground(ABSStyleProperties.NEW_RED_COLOR);
    			} catch (Exception e) {
				}
        		// DefaultTableCellRenderer keeps a colour set with setBackground as its unselected
        		// background, so rendering again applies the red to this cell.
        		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);        			
    		}
    		return null;
    	}
    }
	
    /**
     * Dialog showing the stock quantities per product size.
     */
    private class InquiryQuantitiesDialog extends JDataEntryDialog {
    	
        /**
         * The dialog is 900 by 600 and takes its title from the outer panel's bundle.
         */
        public InquiryQuantitiesDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel1) throws Exception {
            super(dialogInfo, accessLevel, tableModel1);
            setTitleForm(SizesInStockPerGradeTable.this.res.getString("Stock_Quantities_Per"));
            setSize(900, 600);
        }

        protected JABSPresentationObject createPresentationObject() {
            // A row's details are shown in a JStockQuantitiesPerProductSize.
            return new JStockQuantitiesPerProductSize(getDialogInfo());
        }
        
        public boolean actionSave() {
        	boolean ret = super.actionSave();
        	// Only after a successful save does the outer panel's parent receive this dialog's
        	// parent object as its current object; a failed save leaves the parent unchanged.
        	if (ret) {
        		SizesInStockPerGradeTable.this.getParentPresentationObject().setCurrentObject(getParentObject());
        	}
        	return ret;
        }

        /**
         * parentInModifyMode is fixed to true, so the branch depends only on dbAccessEnabled. With
         * database access, the row is selected, reloaded by its row ID, shown, and written back
         * into the model at the same index. Without it, the cached row object is shown as it is.
         */
        protected void updatePresentationObject(int modelIndex) throws Exception {
        	boolean parentInModifyMode = true;
            if (parentInModifyMode && dbAccessEnabled) {
                // The selection model works in view coordinates, so the model index is converted
                // to a view row first.
                int row = table.convertModelRowToViewRow(modelIndex);
                table.getSelectionModel().setSelectionInterval(row, row);
                PersistentObject po = absPresentationObject.load(tableModel.getRowID(modelIndex));
                absPresentationObject.setCurrentObject(po);
                tableModel.updateObject(modelIndex, po);
            } else {
                absPresentationObject.setCurrentObject((PersistentObject) tableModel.getObjectAt(modelIndex));
            }
        }
        

    }
}
