/*
 * Shows the outscan pool scan-and-count contents as a table. There is one row per parent scan and
 * count record, and the current multi-read scan batch is merged onto those rows. init receives the
 * parent records and the selected scan and count in a map, fills the header with delivery date,
 * customer, department and consumption point, then populates the table. getCollection rebuilds the
 * rows from the parent records and folds in the batch contents returned by the server. A private
 * renderer colours every cell of a row by the value in model column 5 and right-aligns columns 3
 * to 5.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadOutscanPoolScanAndCountBatchContents;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.bl.scan.ScanAndCount;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.models.scan.MultiReadOutscanPoolScanAndCountBatchContentsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.MultiReadScanBatchManager;
import obvatia.scan.multiread.view.table.TableDimensionsFactory;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTable;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Batch contents table of the multi-read outscan pool scan and count, combining the parent table
 * records with the contents of the current scan batch.
 */
public class MultiReadOutscanPoolScanAndCountBatchContentsTable extends MultiReadBatchContentsTable {
	
	//Attributes
	
	/**
	 * JABSRedisplayDate to hold the delivery date
	 */
	private JABSRedisplayDate txtDeliveryDate;
	
	/**
	 * JABSRedisplayField to load the customer record
	 */
	private JABSRedisplayCustomer txtCustomer;
	
	/**
	 * JABSRedisplayField to load the department
	 */
	private JABSRedisplayField txtDepartment;
	
	/**
	 * JABSRedisplayField to load consumption point
	 */
	private JABSRedisplayField txtConsPoint;
	
	/**
	 * ScanAndCount what is the parent details for all the table records  
	 */
	private ScanAndCount scanAndCount;
	
	/**
	 * The scan and count records of the parent table
	 */
	private List<ScanAndCount> parentTableScansAndCounts;
	//Methods
	/**
	* Constructor
	 * @param dialogInfo 
	 * @param f 
	*/
	public MultiReadOutscanPoolScanAndCountBatchContentsTable(DTODialogInfo dialogInfo,Frame f) {
		this(dialogInfo,f,0);
	}

	public MultiReadOutscanPoolScanAndCountBatchContentsTable(DTODialogInfo dialogInfo,Frame f, int config) {
		// The same renderer class is installed for String and Long columns so text and numeric
		// cells share the row colouring. Row height comes from the shared table dimensions, the
		// same source the renderer uses for its default font.
		super(dialogInfo, f, config);
		titleLabel.setVisible(false);
		table.setDefaultRenderer(String.class, new MyDefaultRenderer());
		table.setDefaultRenderer(Long.class, new MyDefaultRenderer());
		table.setRowHeight(TableDimensionsFactory.getTableDimensions().getRowHeight());
	}
	
	
	/**
	 * Used to get the collection object.
	 */
	@Override
	public Collection<?> getCollection(SelectionCriteria conditions) throws Exception {

		// Rows are rebuilt from the parent records on every call, so the batch quantities added
		// below start again from the parent totals each time and are not added twice across
		// refreshes.
		List<MultiReadOutscanPoolScanAndCountBatchContents> batchContents = new ArrayList<MultiReadOutscanPoolScanAndCountBatchContents>();
		// Requires init to have set parentTableScansAndCounts; a null list fails here.
		for (ScanAndCount parentScanAndCount : parentTableScansAndCounts) {
			MultiReadOutscanPoolScanAndCountBatchContents batchContent = buildBatchContentFromScanAndCount(parentScanAndCount);
			batchContents.add(batchContent);
		}
		
		// With no current batch, the table shows only the parent records' own scan totals.
		MultiReadScanBatch batch = MultiReadScanBatchManager.getInstance().get();
		if(batch == null){
			return batchContents;
		}
		// The server returns the contents of the current batch, looked up by the batch ID.
		List<MultiReadOutscanPoolScanAndCountBatchContents> scannedBatchContents = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getBatchContentsForOutscanPoolScanAndCount(batch.getID());
		
		for (MultiReadOutscanPoolScanAndCountBatchContents scannedBatchContent : scannedBatchContents) {
			// indexOf matches through the batch contents' equals, so a scanned row is merged into
			// the parent row it equals. Scanned rows that match no parent row are appended after
			// all the parent rows.
			int index = batchContents.indexOf(scannedBatchContent);
			if(index >= 0){
				MultiReadOutscanPoolScanAndCountBatchContents batchContent = batchContents.get(index);
				// Example: a parent row with in 10 and out 4, and a scanned row with in-extra 2,
				// out 5 and rescanned 1. The result is in 10+2=12 and out 4+5-1=8, while the
				// approved quantity is replaced by the batch value rather than summed.
				batchContent.setQtyScannedIn(batchContent.getQtyScannedIn()+scannedBatchContent.getQtyScannedInExtra());
				batchContent.setQtyScannedOut(batchContent.getQtyScannedOut()+scannedBatchContent.getQtyScannedOut() - scannedBatchContent.getQtyRescanned());
				batchContent.setQtyApproved(scannedBatchContent.getQtyApproved());
			}else{
				batchContents.add(scannedBatchContent);
			}
		}
		
		return batchContents; 

	}

	
	
	/**
	 * Copies the codes and descriptions of product, size and finishing method from the parent's
	 * product list entry, plus its IN and OUT scan counts; the approved quantity is left unset.
	 * Each description is looked up in the current language and falls back to an empty string when
	 * none exists for that language.
	 */
	private MultiReadOutscanPoolScanAndCountBatchContents buildBatchContentFromScanAndCount(ScanAndCount parentScanAndCount) {
		MultiReadOutscanPoolScanAndCountBatchContents batchContent = new MultiReadOutscanPoolScanAndCountBatchContents();
		batchContent.setProductCode(parentScanAndCount.getProductListPerCustomer().getProduct().getCode());
		batchContent.setProductDescription( (parentScanAndCount.getProductListPerCustomer().getProduct().getDescription(ABSSettings.getCurrentLanguage())) != null ? parentScanAndCount.getProductListPerCustomer().getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
		batchContent.setSizeCode(parentScanAndCount.getProductListPerCustomer().getSizeDefinition().getCode());
		batchContent.setSizeDescription( (parentScanAndCount.getProductListPerCustomer().getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage())!=null) ? parentScanAndCount.getProductListPerCustomer().getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
		batchContent.setFinishingMethodCode(parentScanAndCount.getProductListPerCustomer().getFinishingMethod().getCode());
		batchContent.setFinishingMethodDescription( (parentScanAndCount.getProductListPerCustomer().getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage())!=null) ? parentScanAndCount.getProductListPerCustomer().getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
		batchContent.setQtyScannedIn(parentScanAndCount.getScansIN());
		batchContent.setQtyScannedOut(parentScanAndCount.getScansOUT());
		return batchContent;
	}



	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new MultiReadOutscanPoolScanAndCountBatchContentsTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		// Six columns for model indices 0 to 5, each 200 pixels wide. The renderer reads index 5
		// as the row's difference and right-aligns indices 3 to 5.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0,200));
		tcm.addColumn(new TableColumn(1,200));
		tcm.addColumn(new TableColumn(2,200));
		tcm.addColumn(new TableColumn(3,200));
		tcm.addColumn(new TableColumn(4,200));
		tcm.addColumn(new TableColumn(5,200));
		return tcm;
	}

	@Override
	protected void createHeaderPanel() {

		ABSGridBagPanel headerPanelLocal = new ABSGridBagPanel(getDialogInfo());
		// Resource Bundle for the layout and controls
		if (res == null) res = ABSResourceBundle.getBundle("MultiReadScan_Res");

		// The fields created here are the ones fillHeaderInfo later writes to, so this method must
		// run before fillHeaderInfo.
		JLabel lblDeliveryDate = new JLabel(res.getString("lblDeliveryDate"));
		txtDeliveryDate = new JABSRedisplayDate();
		txtDeliveryDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		JLabel lblCustomer     = new JLabel(res.getString("lblCustomer"));
		txtCustomer = new JABSRedisplayCustomer();			
		JLabel lblDepartment   = new JLabel(res.getString("lblDepartment"));
		txtDepartment = new JABSRedisplayField();
		JLabel lblConsPoint    = new JLabel(res.getString("lblConsPoint"));
		txtConsPoint = new JABSRedisplayField();
		
  
		// Labels go in column 1 and fields in column 2 of rows 1 to 4. Customer, department and
		// consumption point span five columns and stretch horizontally, while the date keeps its
		// medium width.
		headerPanelLocal.addComponent(lblDeliveryDate                    , 1, 1);
		headerPanelLocal.addComponent(txtDeliveryDate 									 , 1, 2);
		headerPanelLocal.addComponent(lblCustomer 							   	, 2, 1);
		headerPanelLocal.addFilledComponent(txtCustomer	, 2, 2, 5, 1,GridBagConstraints.HORIZONTAL);
		headerPanelLocal.addComponent(lblDepartment                    , 3, 1);
		headerPanelLocal.addFilledComponent(txtDepartment                , 3, 2, 5, 1,GridBagConstraints.HORIZONTAL);
		headerPanelLocal.addComponent(lblConsPoint                   	 , 4, 1);
		headerPanelLocal.addFilledComponent(txtConsPoint               	 , 4, 2, 5, 1,GridBagConstraints.HORIZONTAL);
		
		// Placing the grid at NORTH of a BorderLayout keeps it at its preferred height at the top
		// of the header.
		headerPanel =new JPanel(new BorderLayout());
		headerPanel.add(headerPanelLocal, BorderLayout.NORTH);

	}
	
	/**
	 * Sets only the header fields whose source value is present; a missing value leaves its field
	 * as it was. The department is filled only when both the distribution point and its department
	 * exist.
	 */
	public void fillHeaderInfo(){

		if (res == null) 
			res = ABSResourceBundle.getBundle("MultiReadScan_Res");

		if (scanAndCount != null && scanAndCount.getNextDeliveryDate() != null) {
			txtDeliveryDate.setDate(scanAndCount.getNextDeliveryDate());
		}
	
		if (scanAndCount != null && scanAndCount.getCustomer() != null)
			txtCustomer.setCustomer(scanAndCount.getCustomer());	              
		
		if (scanAndCount != null && scanAndCount.getDistributionPoint() != null) {
			// The consumption point field shows the distribution point number and description.
			txtConsPoint.setText(String.valueOf(scanAndCount.getDistributionPoint().getDistributionPointNumber()), scanAndCount.getDistributionPoint().getDescription());
			if (scanAndCount.getDistributionPoint().getDepartment() != null) {
				txtDepartment.setText(String.valueOf(scanAndCount.getDistributionPoint().getDepartment().getNumber()), scanAndCount.getDistributionPoint().getDepartment().getDescription());
			}
		}

	}
	
	@Override
	public void init(Object parametersMap) {
		// Expects a Map holding the parent records list and the selected scan and count under the
		// keys the scan and count dialog puts; any other argument type fails the cast.
		Map<String, Object> map = (Map<String, Object>)parametersMap;
		parentTableScansAndCounts = (List<ScanAndCount>) map.get("parentTableScansAndCounts");
		scanAndCount = (ScanAndCount) map.get("scanAndCount");
		// Both fields are set before the header is filled and the table is populated, since the
		// header reads scanAndCount and getCollection reads the parent list.
		fillHeaderInfo();
		populate();

	}

	/**
	 * Builds a fresh JLabel for each cell and colours it by the Long in model column 5. A positive
	 * value gives red with white text, zero gives green with white text, a negative value gives
	 * yellow with black text, and null leaves the cell uncoloured.
	 */
	private class MyDefaultRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int rowIndex, int vColIndex) {
			if(!(table instanceof JABSTable)){
				throw new RuntimeException("Conversion cannot be done between type received and JABSTable");
			}	
			JABSTable absTable = (JABSTable)table;
			// The difference is read from the model rather than taken from the cell value, so
			// every column of a row gets the same colour.
			Object difference = absTable.getModel().getValueAt(rowIndex, 5);
			JLabel lbl = new JLabel();
			lbl.setText(value!=null ? value.toString():"");
			FontForJapanese jpFont = new FontForJapanese();
			// Text that needs it gets the Japanese font; otherwise the shared default table font
			// is used.
			if(jpFont.shouldUseJapaneseFont(value!=null ? value.toString() : "")){
				lbl.setFont(jpFont.getFontForJapanese());
			}else{
				lbl.setFont(TableDimensionsFactory.getTableDimensions().getDefaultFont());
			}
			lbl.setForeground(Color.BLACK);
			lbl.setOpaque(true);// required for the background colour to be painted
			if(difference != null){
				if((Long)difference > 0){lbl.setBackground(ABSStyleProperties.NEW_RED_COLOR);lbl.setForeground(Color.WHITE);}
				else if((Long)difference == 0)
				{lbl.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);lbl.setForeground(Color.WHITE);}
				else lbl.setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);

			}
			// Columns 3 to 5 are right-aligned with a 5-pixel right inset.
			if(vColIndex == 3 || vColIndex == 4 || vColIndex == 5)
			{
				lbl.setHorizontalAlignment(SwingConstants.RIGHT);
				lbl.setBorder(new EmptyBorder(0,0,0,5));
			}

			return lbl;
		}

	}


}
