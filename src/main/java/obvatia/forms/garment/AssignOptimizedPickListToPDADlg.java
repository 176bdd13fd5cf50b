/*
 * Shows one pick list's number, stockroom, area and current mobile device, and lets the user
 * choose a different device to assign it to. The constructor builds and lays out the widgets. The
 * caller must then call fillValues with the pick list id, which loads the data and stores the id
 * that actionOK later sends to the server. Each change of the new-device combo re-runs
 * validateObject to enable or disable OK. OK hands the update to a background thread that calls
 * the stockroom manager and then repopulates the table panel given to the constructor.
 */
package obvatia.forms.garment;

import obvatia.bl.garment.MobileDevice;
import obvatia.bl.garment.PickList;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.List;

public class AssignOptimizedPickListToPDADlg extends JABSDialog {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("PickListStatusControl_Res");

    ABSGridBagPanel contentPanel;
    private JABSFaddingLabel titleLabel;
    private javax.swing.JLabel lblPickListNo;
    private JABSRedisplayField txtPickListNo;
    private javax.swing.JLabel lblStockroomArea;
    private JABSRedisplayField txtStockroom;
    private JABSRedisplayField txtArea;
    private javax.swing.JLabel lblCurrent;
    private MobileDeviceComboBox cmbCurrentMobileDevice;
    private javax.swing.JLabel lblNew;
    private MobileDeviceComboBox cmbNewMobileDevice;
    private JABSButton btnOk;
    private JABSButton btnCancel;
    private long pickListID;
    
    private JABSTablePanel table;
    
    /**
     * Creates the dialog for assigning a pick list to another mobile device.
     */
    public AssignOptimizedPickListToPDADlg(Frame owner, String title, boolean modal, JABSTablePanel table) {
        // The dialog info comes from the table panel, so later server calls in this dialog use
        // that panel's context.
        super(table.getDialogInfo(), owner, title, modal);
        this.table=table;
    	// The window close button is routed through actionCancel, so closing only hides the
    	// dialog, the same as pressing Cancel.
    	setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent e) {
                actionCancel();
            }
        });
        initializeComponents();
        addToPanel();
        setContentPane(contentPanel);
        setResizable(false);
        pack();

        // Positioned after pack, because centering needs the final packed size.
        setLocation(MainFrame.getCenterPoint(this, MainFrame.getInstance()));
    }

    protected void initializeComponents() {

        contentPanel = new ABSGridBagPanel(getDialogInfo());

        titleLabel = new JABSFaddingLabel();
        titleLabel.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        titleLabel.setText(res.getString("titleAssignOptimizedPickListToPDA"));

        lblPickListNo = new javax.swing.JLabel();
        lblPickListNo.setText(res.getString("lblPickListNo"));
        txtPickListNo = new JABSRedisplayField();
        txtPickListNo.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtPickListNo.setText("");
        txtPickListNo.setEnabled(false);

        lblStockroomArea = new javax.swing.JLabel();
        lblStockroomArea.setText(res.getString("lblStockRoomArea"));

        txtStockroom = new JABSRedisplayField();
        txtStockroom.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtStockroom.setText("");
        txtStockroom.setEnabled(false);

        txtArea = new JABSRedisplayField();
        txtArea.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtArea.setText("");
        txtArea.setEnabled(false);

        lblCurrent = new javax.swing.JLabel();
        lblCurrent.setText(res.getString("lblCurrent"));

        // Both combos use the same criteria: devices flagged as picking assistant in the current
        // business unit's plant.
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("pickingAssistant", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        sc.addCondition("plant", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getPlant().getID(), SelectionCriteria.AND);

        cmbCurrentMobileDevice = MobileDeviceComboBox.createComboBox(getDialogInfo());
        cmbCurrentMobileDevice.refreshAll(sc);
        cmbCurrentMobileDevice.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        // The current device is display-only; fillValues selects it from the loaded pick list.
        cmbCurrentMobileDevice.setEnabled(false);

        lblNew = new javax.swing.JLabel();
        lblNew.setText(res.getString("lblNew"));

        cmbNewMobileDevice = MobileDeviceComboBox.createComboBox(getDialogInfo());
        cmbNewMobileDevice.refreshAll(sc);
        cmbNewMobileDevice.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        // The listener is registered after refreshAll has filled the list, and it reads btnOk,
        // which is created just below.
        cmbNewMobileDevice.addActionListener(e -> btnOk.setEnabled(validateObject()));

        btnOk = new JABSButton(false);
        btnOk.setText(res.getString("btnOK_Text"));
        btnOk.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
        btnOk.addActionListener(e -> actionOK());

        btnCancel = new JABSButton(false);
        btnCancel.setText(res.getString("btnCancel_Text"));
        btnCancel.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
        // Cancel is always available, even when loading failed and OK is disabled.
        btnCancel.setEnabled(true);
        btnCancel.addActionListener(e -> actionCancel());
    }

    protected void addToPanel() {

        // lineNo is post-incremented on the last component of each row, so the rows are: title 1,
        // pick list 2, stockroom/area 3, current 4, new 5, buttons 6.
        int lineNo = 1;
        contentPanel.addFilledComponent(titleLabel, lineNo++, 1, 3, 1, GridBagConstraints.HORIZONTAL);

        contentPanel.addComponent(lblPickListNo, lineNo, 1, 1, 1);
        contentPanel.addComponent(txtPickListNo, lineNo++, 2, 1, 1);

        contentPanel.addComponent(lblStockroomArea, lineNo, 1, 1, 1);
        contentPanel.addComponent(txtStockroom, lineNo, 2, 1, 1);
        contentPanel.addComponent(txtArea, lineNo++, 3, 1, 1);

        contentPanel.addComponent(lblCurrent, lineNo, 1, 1, 1);
        // The device combos span columns 2 and 3, so they line up with the stockroom and area
        // fields above.
        contentPanel.addComponent(cmbCurrentMobileDevice, lineNo++, 2, 2, 1);

        contentPanel.addComponent(lblNew, lineNo, 1, 1, 1);
        contentPanel.addComponent(cmbNewMobileDevice, lineNo++, 2, 2, 1);

        //add OK, Cancel
        ABSGridBagPanel localPanel = new ABSGridBagPanel(getDialogInfo());
        localPanel.addAnchoredComponent(btnOk, 1, 1, 1, 1, GridBagConstraints.EAST);
        localPanel.addAnchoredComponent(btnCancel, 1, 2, 1, 1, GridBagConstraints.WEST);
        // The OK and Cancel buttons sit in their own panel, centred across all three columns of
        // the last row.
        contentPanel.addAnchoredComponent(localPanel, lineNo, 1, 3, 1, GridBagConstraints.CENTER);
    }

    //Action's handlers
    private void actionCancel() {

        setVisible(false);
    }

    private void actionOK() {

        // The selected item is not null here, because OK is only enabled when validateObject sees
        // a new device.
        long newMobileDeviceId = ((MobileDevice) cmbNewMobileDevice.getSelectedItem()).getID();
		try {
			// The update runs on its own thread, so the dialog hides at once. This catch only
			// covers creating and starting the thread; server errors are handled inside run.
			new AssignPickListToPDA(pickListID,newMobileDeviceId,table).start();
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
        setVisible(false);
    }

    /**
     * Uses the enclosing dialog's getDialogInfo and resource bundle. The ids and table are copied
     * in when the thread is created.
     */
    class AssignPickListToPDA extends Thread{
		
		private long picklistId;
		private long mobiledeviceId;
		private JABSTablePanel table;
		
		public AssignPickListToPDA(long picklistId,long mobiledeviceId,JABSTablePanel table){
			this.picklistId = picklistId;
			this.mobiledeviceId = mobiledeviceId;
			this.table=table;
		}
		
		@Override
		public void run() {
			try {
				ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).updatePickListAfterAssignToPDA(picklistId,mobiledeviceId);
			} catch (Exception ex) {
				// Exceptions and other Throwables are reported with the same message key.
				ExceptionHandler.handleWithDialog(ex, res.getString("msgCancelFailed"));
			} catch (Throwable thr) {
				ExceptionHandler.handleWithDialog(thr, res.getString("msgCancelFailed"));
			}
			// Runs after the try, so the table is repopulated whether or not the update succeeded.
			table.populate();
		}
	}
    /**
     * Example of the checks below: no current device and a new one chosen gives true; current ID 7
     * and new ID 7 gives false; current 7 and new 9 gives true; no new device gives false.
     */
    public boolean validateObject() {
    	MobileDevice currentMD = (MobileDevice)cmbCurrentMobileDevice.getSelectedItem();
    	MobileDevice newMD = (MobileDevice)cmbNewMobileDevice.getSelectedItem();
    	
    	if (currentMD == null && newMD != null)
    		return true;
    	else if (currentMD != null && newMD != null) {
    		return currentMD.getID() != newMD.getID();
    	} else
    		return false;
    }
    
    public void fillValues(long pickList_id){
    	try
		{
            // Stored before the lookup; if loading fails, device choice and OK are disabled below.
            this.pickListID = pickList_id;

            List<PickList> pickList = ProxyAppServer.getInstance().getStockRoomMgr(
                    getDialogInfo()).getPickListInfoForAssignPDA(pickList_id);

            // Only the first row of the result is shown; an empty result throws and is reported
            // below.
            PickList pl = pickList.get(0);

            // Concatenating with "" turns the pick list number into text.
            txtPickListNo.setText("" + pl.getPicklistNumber());
            txtStockroom.setText(pl.getProcessingStockroom().getCode(), pl.getProcessingStockroom().getName());
            txtArea.setText(pl.getAreaCode());
            cmbCurrentMobileDevice.setSelectedItem(pl.getMobileDevice());
            // Index -1 clears the choice, so the user must actively pick a device.
            cmbNewMobileDevice.setSelectedIndex(-1);
            cmbNewMobileDevice.setEnabled(true);
            
            // Set after the clear, so OK starts disabled even if clearing the combo fired its
            // listener.
            btnOk.setEnabled(false);
		}
		catch(Exception e)
		{
			// loading errors are reported; no new device can be chosen, so OK stays disabled
			ExceptionHandler.handle(e);
			cmbNewMobileDevice.setSelectedIndex(-1);
			cmbNewMobileDevice.setEnabled(false);
			btnOk.setEnabled(false);
		}
    }
}
