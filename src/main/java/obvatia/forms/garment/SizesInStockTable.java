/*
 * Lists stock reservations per grade for one stock room, product and customer-ownership setting,
 * with a check box that hides empty locations. populate(...) stores these keys and reloads.
 * getCollection and actionRefresh both query the stock-room manager with the keys and the current
 * state of the box: the first passes selection criteria and returns the rows, the second writes
 * them into the model directly. Column 3 is coloured by each row's quality grade. Rows cannot be
 * opened or deleted from this panel.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockReservationPerGrade;
import obvatia.models.garment.SizesInStockTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SizesInStockTable extends JABSTablePanel {

	/**
	 * Loaded in createAddToolPanel, which also builds the check box; the constructor reads both
	 * after super().
	 */
	ABSResourceBundle res;
	
	/**
	 * These query keys are set by populate; they stay zero or false until it is called.
	 */
	long stockRoomID;
	long productID;
	boolean customerOwned;
	long customerID;

	JABSCheckBox cbDontShowEmptyLocations;

    /**
     * Constructor used for creating an instance of the form.
     * @param dialogInfo
     * @param parentDataEntryForm
     */
    public SizesInStockTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
        super(dialogInfo, false, 112);
    	setTitle(res.getString("titleSize_grade"));
    	
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setParentPresentationObject(parentDataEntryForm);
        cbDontShowEmptyLocations.setSelected(false);
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
    	// Returns null, so there is no data-entry dialog for these rows.
    	return null;
    }

    public void deleteRecord(long id) throws Exception {
    }
    
	protected IABSTableModel initTableModel() {
		return new SizesInStockTableModel();
	}

	protected TableColumnModel initTableColumnModel() {
        // Nine columns with model indices 0 to 8, each 100 wide.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0,100));
        tcm.addColumn(new TableColumn(1,100));
        tcm.addColumn(new TableColumn(2,100));
        tcm.addColumn(new TableColumn(3,100));
        tcm.addColumn(new TableColumn(4,100));
        tcm.addColumn(new TableColumn(5,100));
        tcm.addColumn(new TableColumn(6,100));
        tcm.addColumn(new TableColumn(7,100));
        tcm.addColumn(new TableColumn(8,100));
        return tcm;
	}

	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The box is read on each load, so hiding empty locations follows its current state.
		final boolean notEmptyOnly = cbDontShowEmptyLocations.isSelected();
		try{
			// Null criteria are replaced by an empty SelectionCriteria before the server call.
			if (sc == null)
				sc = new SelectionCriteria();
			return ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getSizesReserved(sc, stockRoomID, productID, customerOwned, customerID, notEmptyOnly);
		}
		catch (Exception ex) {
			// Any failure gives null with no message, whereas actionRefresh reports its errors
			// through ExceptionHandler.
			return null;
		}
	}

	public void populate(long stockRoomID, long productID, boolean customerOwned, long customerID) {
		this.stockRoomID = stockRoomID;
		this.productID = productID;
		this.customerOwned = customerOwned;
		this.customerID = customerID;
		// The keys are stored first so that populate() loads with them.
		populate();
	}

	protected void createAddToolPanel() {
		res = ABSResourceBundle.getBundle("RagItemsFromStock_Res");
		cbDontShowEmptyLocations = new JABSCheckBox(res.getString("cbDontShowEmptyLocations"));
		cbDontShowEmptyLocations.setSelected(false);
		// Ticking or clearing the box reloads the rows through actionRefresh.
		cbDontShowEmptyLocations.addActionListener(e -> actionRefresh());
		
		addToolPanel = new JPanel();
		addToolPanel.setLayout(new BorderLayout());
		addToolPanel.add(cbDontShowEmptyLocations, BorderLayout.CENTER);
	}

	@Override
	public void actionRefresh() {
		final boolean notEmptyOnly = cbDontShowEmptyLocations.isSelected();
		try {
			// Fetches without selection criteria and replaces the model's data. On an error,
			// ExceptionHandler is called and the table keeps its previous rows.
			List<StockReservationPerGrade> sizesReserved = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getSizesReserved(stockRoomID, productID, customerOwned, customerID, notEmptyOnly);
			getTableModel().setDataArray(sizesReserved);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
	
	public ArrayList getHeaderForPrint() {
		// Returns null, so no print header is supplied.
		return null;
	}
	
	protected void configureTable() {
		table.setCellRenderer(3, new SizeTableCellRenderer());
	}
	
	class SizeTableCellRenderer extends DefaultTableCellRenderer {

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// Casts the table to JABSTable to map the view row to the model row, so that the
			// colour follows the right record when the view is sorted.
			int modelRow = ((JABSTable) table).convertViewRowToModelRow(row);
			StockReservationPerGrade srg = (StockReservationPerGrade) getTableModel().getObjectAt(modelRow);
			
			// New garments show red, other graded rows green; rows without a grade use the
			// table's background.
			if (srg != null && srg.getQualityGrade() != null && srg.getQualityGrade().isNewGarment())
				setBackground(ABSStyleProperties.NEW_RED_COLOR);
			else if (srg != null && srg.getQualityGrade() != null)
				setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
			else
				setBackground(null);

			// The background is chosen before this call so that the call applies it to the cell.
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
}
