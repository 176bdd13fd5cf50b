/*
 * Full-screen dialog that runs a multi-read outscan for one scan and count record of the outscan
 * pool. The constructor builds the multi-read panel through the panel factory and adds an F10
 * close button, and jbInit lays out the title and the panel. init must be called before closing:
 * it hands the selected record and the parent records to the panel's batch contents table and
 * loads the fixed scan parameters from the record. Closing, by button or by window, hides the
 * dialog, shuts the panel down and reloads the parent products table.
 */
package obvatia.forms.scan;

import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ScanAndCount;
import obvatia.forms.JABSDialog;
import obvatia.scan.JScanButton;
import obvatia.scan.multiread.MultiReadFixedParametersManager;
import obvatia.scan.multiread.configuration.ClientConfigurationManager;
import obvatia.scan.multiread.view.GeneralMultiReadPanel;
import obvatia.scan.multiread.view.factory.MultiReadPanelFactory;
import obvatia.swing.JABSFaddingLabel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Multi-read outscan dialog for a scan and count record of the outscan pool.
 */
public class MultiReadOutscanPoolScanAndCountDialog extends JABSDialog{

	//Attributes
	/**
	 * Resource Bundle for the layout and controls
	 */
	protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");

	/**
	 * Parent screen type
	 */
	protected final int parentScreenType;
	
	/**
	 * Button on Footer 
	 */
	protected JScanButton btnClose;
	
	/**
	 * Selected scan and count
	 */
	protected ScanAndCount scanAndCount;
	
	/**
	 * Table from the parent form 
	 */
	protected ProductScansAndCountsTable productsScanAndCountsTable;

	private GeneralMultiReadPanel multiReadPanel;
	
	//Methods
	/**
	 * Constructor for form
	 * @param dialogInfo 
	 * @param f 
	 * @param screenType 
	 * 
	 */
	public MultiReadOutscanPoolScanAndCountDialog(DTODialogInfo dialogInfo,Frame f,int screenType) {
		super(dialogInfo,f);
		
		parentScreenType = screenType;
		// F10 triggers the same close action as a click.
		btnClose  =  new JScanButton(KeyEvent.VK_F10, res.getString("Close"),
				new CloseAction());
		btnClose.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/close.gif"));
		
		
		ImageIcon iconlogo = ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/abslogo.png");
		this.setIconImage(iconlogo.getImage());

		// The factory builds the panel from the dialog info and the client configuration, and the
		// close button is added to the panel's own buttons.
		MultiReadPanelFactory panelFactory = new MultiReadPanelFactory(getDialogInfo(), new ClientConfigurationManager());
		multiReadPanel = panelFactory.getMultiReadPanel(getDialogInfo(), 16);
		multiReadPanel.initializeMultiReadController(16);
		multiReadPanel.addAdditionalButtons(Collections.singletonList(btnClose));
		
		jbInit();
	}
	
	private void jbInit() {
			
			//Setting of the dialog window
			String title = res.getString("Outscan_Multi_Read");
			this.setTitle(title);
			JABSFaddingLabel titleOutscanMultiReadScanner = new JABSFaddingLabel();
			titleOutscanMultiReadScanner.setText(title);
			titleOutscanMultiReadScanner.setFont(UIManager.getFont("ABSTitleLabel.font")); //$NON-NLS-1$
			this.add(titleOutscanMultiReadScanner, BorderLayout.NORTH);
			this.add(multiReadPanel);
			
			// The device address panel sits at the right end of the title bar.
			titleOutscanMultiReadScanner.add(multiReadPanel.getAddressDevicePanel(), BorderLayout.EAST);
			// Closing the window runs the same steps as the close button.
			addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						actionClose();
				}
			});

		}
	
	/**
     * Show the dialog with the FULL SCREEN AVAILABLE
     */
    public  void showDialog(){
        //center dialog and set visible
    	ABSClientUtils.showFullScreen(this);

	}
    
	
	private class CloseAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			actionClose();
		}
	}

	/**
	 * Close the dialog
	 */
	public void actionClose(){
		// Requires init to have set the parent table, which is reloaded only after the panel has
		// been shut down.
		this.setVisible(false);
		multiReadPanel.shutdown();
		productsScanAndCountsTable.reLoadCustomerRecord();
		productsScanAndCountsTable.loadProductsGrid();
	}
	
	public void init(ScanAndCount scanAndCount, ProductScansAndCountsTable productsScanAndCountsTable, List<ScanAndCount> parentTableScansAndCounts) {
		this.scanAndCount = scanAndCount;
		this.productsScanAndCountsTable = productsScanAndCountsTable;
		// The map keys must match those read by the batch contents table's init.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("scanAndCount", scanAndCount);
		map.put("parentTableScansAndCounts", parentTableScansAndCounts);
		multiReadPanel.getBatchContentsTable().init(map);
		// Runs after scanAndCount is stored, since updateParams reads it.
		updateParams();
	}
	
	/**
	 * Method to set values from the selected record 
	 * from the table of scan and count records
	 */
	public void updateParams(){
		// Parameters are cleared first, so only values from this record are in place afterwards.
		MultiReadFixedParametersManager.getInstance().clearParamters();
		MultiReadFixedParametersManager.getInstance().setParamter("CONSUMPTIONPOINT_ID", String.valueOf(scanAndCount.getDistributionPoint().getID()));
		// ROUTE_ID is set to null when the record has no route or its route ID is not positive.
		MultiReadFixedParametersManager.getInstance().setParamter("ROUTE_ID", (scanAndCount.getRouteInfo() != null && scanAndCount.getRouteInfo().getID() > 0) ? String.valueOf(scanAndCount.getRouteInfo().getID()) : null);
		// The planned delivery date is passed as the long from ABSDateUtils, in string form.
		MultiReadFixedParametersManager.getInstance().setParamter("PLANNEDDELIVERYDATE", String.valueOf(ABSDateUtils.fromDateToLong(scanAndCount.getNextDeliveryDate())));
	}
	

}
