/*
 * Full-screen dialog that runs a multi-read outscan for one sort batch of a clean count delivery
 * from the outscan pool. It registers itself as the action listener of the multi-read panel. On
 * the panel's save operation, and on closing when any row has been scanned out, it sends the
 * delivery's customer, department, delivery point and date to the delivery manager to create or
 * update batch job content and CPL. init must be called first: it stores the delivery and batch
 * number, hands the delivery and parent records to the batch contents table, and sets the fixed
 * scan parameters, including the batch number.
 */
package obvatia.forms.scan;

import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.CleanCountDelivery;
import obvatia.bl.scan.MultiReadOutscanPoolScanAndCountBatchContents;
import obvatia.bl.scan.PoolOutScanInfoForOutscanSortBatch;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JScanButton;
import obvatia.scan.multiread.MultiReadFixedParametersManager;
import obvatia.scan.multiread.configuration.ClientConfigurationManager;
import obvatia.scan.multiread.view.GeneralMultiReadPanel;
import obvatia.scan.multiread.view.events.GeneralMultiReadPanelActionEvent;
import obvatia.scan.multiread.view.factory.MultiReadPanelFactory;
import obvatia.scan.multiread.view.listeners.GeneralMultiReadPanelActionListener;
import obvatia.swing.JABSFaddingLabel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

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
 *
 * Multi-read outscan dialog for a sort batch of the outscan pool.
 */
public class MultiReadOutscanPoolSortBatchDialog extends JABSDialog implements GeneralMultiReadPanelActionListener{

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
	 * Selected clean count delivery
	 */
	private CleanCountDelivery cleanCountDelivery;
	
	/**  the number of the sort batch */
	private long batchNumber;
	
	protected GeneralMultiReadPanel multiReadPanel;
	
	//Methods
	/**
	 * Constructor for form
	 * @param dialogInfo 
	 * @param f 
	 * @param screenType 
	 * 
	 */
	public MultiReadOutscanPoolSortBatchDialog(DTODialogInfo dialogInfo, Frame f, int screenType) {
		super(dialogInfo,f);
		
		parentScreenType = screenType;
		btnClose  =  new JScanButton(KeyEvent.VK_F10, res.getString("Close"),
				new CloseAction());
		btnClose.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/close.gif"));
		
		
		ImageIcon iconlogo = ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/abslogo.png");
		this.setIconImage(iconlogo.getImage());
		
		MultiReadPanelFactory panelFactory = new MultiReadPanelFactory(getDialogInfo(), new ClientConfigurationManager());
		multiReadPanel = panelFactory.getMultiReadPanel(getDialogInfo(), 25);
		multiReadPanel.initializeMultiReadController(16);
		// The close button is added to the panel's own buttons.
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
			// Registering here routes the panel's operations to generalPanelActionPerformed.
			multiReadPanel.addPanelActionListener(this);
			this.add(multiReadPanel);
			
			titleOutscanMultiReadScanner.add(multiReadPanel.getAddressDevicePanel(), BorderLayout.EAST);
			// Closing the window takes the same path as the close button, including the
			// scanned-out check and the server call.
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


	

	public void init(CleanCountDelivery cleanCountDelivery, List<CleanCountDelivery> parentTableCleanCountDelivery, long batchNumber) {
		this.cleanCountDelivery = cleanCountDelivery;
		this.batchNumber = batchNumber;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("cleanCountDelivery", cleanCountDelivery);
		map.put("parentTableCleanCountDelivery", parentTableCleanCountDelivery);
		multiReadPanel.getBatchContentsTable().init(map);
		// Runs after cleanCountDelivery and batchNumber are stored, since updateParams reads both.
		updateParams();
	}
	
	/**
	 * Method to set values from the selected clean count delivery
	 * and the sort batch number
	 */
	public void updateParams(){
		MultiReadFixedParametersManager.getInstance().clearParamters();
		MultiReadFixedParametersManager.getInstance().setParamter("CONSUMPTIONPOINT_ID", String.valueOf(cleanCountDelivery.getDistributionPoint().getID()));
		// The planned delivery date is the delivery's date converted to a long, in string form.
		MultiReadFixedParametersManager.getInstance().setParamter("PLANNEDDELIVERYDATE", String.valueOf(ABSDateUtils.fromDateToLong(cleanCountDelivery.getDeliveryDate())));
		// BATCHNUMBER is added here, and no ROUTE_ID is set, unlike in the scan and count dialog.
		MultiReadFixedParametersManager.getInstance().setParamter("BATCHNUMBER", String.valueOf(batchNumber));
	}
	
	public void actionClose(){
		// The model rows are read as batch contents. The create or update runs only if at least
		// one row has a positive scanned-out quantity: rows with out 0 and 3 trigger it, while all
		// zeros do not.
		List<MultiReadOutscanPoolScanAndCountBatchContents> batchContentList = multiReadPanel.getBatchContentsTable().getTableModel().getDataArray();
		if(batchContentList.stream().filter(bc -> bc.getQtyScannedOut() > 0 ).findFirst().orElse(null) != null){
			createUpdateBatchJobContentAndCPL();
		}
		// The dialog is hidden and the panel shut down after the create or update attempt, whether
		// or not that attempt failed.
		this.setVisible(false);
		multiReadPanel.shutdown();
	}

	/**
	 * Method to create or update the batch job content and CPL out of the content from the outscan pool batch
	 */
	public void createUpdateBatchJobContentAndCPL(){
		PoolOutScanInfoForOutscanSortBatch poolOutScanInfo = new PoolOutScanInfoForOutscanSortBatch();
		// Requires the delivery's distribution point to have a department with a customer, and a
		// delivery point; any missing link fails here before the server call.
		poolOutScanInfo.getDistributionPointInfo().setCustomerID(cleanCountDelivery.getDistributionPoint().getDepartment().getCustomer().getID());
		poolOutScanInfo.setDepartmentID(cleanCountDelivery.getDistributionPoint().getDepartment().getID());
		poolOutScanInfo.getDistributionPointInfo().setDeliveryPointID(cleanCountDelivery.getDistributionPoint().getDeliveryPoint().getID());
		// The delivery date is sent as a long.
		poolOutScanInfo.setDeliveryDate(ABSDateUtils.fromDateToLong(cleanCountDelivery.getDeliveryDate()));
	    try {
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).createBatchJobContentAndCPLFromMultiReadOutScanPool(poolOutScanInfo);
		} catch (Exception e) {
			// A failure is logged and shown to the user; closing or saving still goes on.
			ExceptionHandler.handleWithDialog(e, e.getMessage());
		}
	}

	@Override
	public void generalPanelActionPerformed(GeneralMultiReadPanelActionEvent event) {
		// operation 2 is the save action of the panel
		if(event.getOperation() == 2){
			// This is the same server call made on close, so saving and then closing with
			// scanned-out rows makes the call twice.
			createUpdateBatchJobContentAndCPL();
		}
	}
}
