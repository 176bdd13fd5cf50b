/*
 * Shows the characteristics recorded for one treatment scan in a four-column table panel. The
 * caller first hands over the scan with setTreatmentScan. getCollection then asks the application
 * server's scan manager for that scan's characteristics. Column 1 is drawn by an inner renderer
 * that formats numbers with as many fraction digits as the row's characteristic length, fetching
 * the same list again to learn that length.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.TreatmentScan;
import obvatia.bl.scan.TreatmentScanCharacteristic;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.ors.TreatmentScanCharacteristicsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TreatmentScanCharacteristicsTable extends JABSTablePanel {
		
	/**
	 * Set by setTreatmentScan and read by both getCollection and the renderer; until it is set,
	 * their getID() calls fail with a NullPointerException.
	 */
	private TreatmentScan treatmentScan;
		
	/**
	 * Constructor 
	 *
	 * @param dialogInfo
	 * @param title
	 */
	public TreatmentScanCharacteristicsTable(DTODialogInfo dialogInfo, String title) {	
		super(dialogInfo ,false ,0);
		setTitle(title);
	}
	

	/**
	 * @see obvatia.swing.JABSTablePanel#initTableModel()
	 */
	@Override
	protected IABSTableModel initTableModel() {
		return new TreatmentScanCharacteristicsTableModel();		
	}	

	
	/**
	 * @see obvatia.swing.JABSTablePanel#getCollection(obvatia.util.SelectionCriteria)
	 */
	@Override
	public List<TreatmentScanCharacteristic> getCollection(SelectionCriteria sc) throws Exception {		
		// Stays null if the server call throws: the exception goes to ExceptionHandler.handle and
		// null is returned instead of being rethrown.
		List<TreatmentScanCharacteristic> al = null;
		
		try {
			al = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
				.getTreatmentScanCharacteristics(treatmentScan.getID());
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		return al;
	}
	
	/**
	 * @see obvatia.swing.JABSTablePanel#initTableColumnModel()
	 */
	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Four columns, each 100 pixels wide, bound to model columns 0 to 3 by their model index.
		tcm.addColumn(new TableColumn(0,100));
		tcm.addColumn(new TableColumn(1,100));
		tcm.addColumn(new TableColumn(2,100));
		tcm.addColumn(new TableColumn(3,100));
		
		return tcm;
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() {
		return null;
	}

	@Override
	public void deleteRecord(long id) {
		// Deleting is ignored, so no characteristic is removed through this panel.
		return;
	}
		
	/**
	 * Sets the treatment scan whose characteristics are shown.
	 * @param treatmentScan
	 */
	public void setTreatmentScan(TreatmentScan treatmentScan){
		this.treatmentScan = treatmentScan;
	}
	
	@Override
	protected void configureTable() {
        // Only column 1 gets the digit-aware renderer, and it is registered before the base
        // configuration runs.
        table.setCellRenderer(1, new NumberValueCellRenderer());
        super.configureTable();
     }
	
	class NumberValueCellRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col ) {
			NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
			int numberOfDigits = 2;		
	        List<TreatmentScanCharacteristic> tscList = new ArrayList<TreatmentScanCharacteristic>();
	        
	    	try {
				// The full list is fetched again for every rendered cell; the entry at the same
				// row index supplies the digit count.
				tscList  = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getTreatmentScanCharacteristics(treatmentScan.getID());
			} catch (ServerArchipelException e) {
				//no specific exception to throw here, only need number of digits
				//so log the exception, set default number of digits and continu
				ExceptionHandler.handleWithLogOnly(e, "");
				numberOfDigits = 2;
			}
			// Falls back to 2 digits when the list is null, empty or not longer than row. Example:
			// a characteristic length of 3 and a value of 1.5 give 1.500 in an English locale,
			// because minimum and maximum are both set to 3.
			if ( tscList != null && !tscList.isEmpty() && tscList.size() > row )
	        	numberOfDigits = tscList.get(row).getCharacteristic().getLength();
	        
	        numberFormat.setMinimumFractionDigits(numberOfDigits);
	        numberFormat.setMaximumFractionDigits(numberOfDigits);
	        // Non-numeric values such as text or null pass through unformatted.
	        Object shown = value instanceof Number ? numberFormat.format(value) : value;
	        return super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, col);
		 }
	}
}
