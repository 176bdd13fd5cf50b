/*
 * Modal dialog that shows the first sort location of a sort session and, on Start, offloads that
 * session to the sorting device. showDialog loads every location of the session from the server
 * into listLocations, keeps the first as currentLTXsortsessionloccontents, fills the fields from
 * it and blocks while the dialog is visible. If the batch status id is not 4, Start has the server
 * offload the session and prints the returned delivery notes. It then queues device commands:
 * action 5 for the current location, and actions 6, 7 and 8 for every location. Finally it asks
 * the server to delete the locations, and the dialog is disposed after every button action.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.LTXSortSession;
import obvatia.bl.pwb.LTXSortSessionLocContents;
import obvatia.bl.pwb.LTXSortingDeviceMessage;
import obvatia.comm.SortDeviceCommandPort;
import obvatia.forms.JABSDialog;
import obvatia.forms.pwb.PrintClientDeliveryNoteReport;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JSortInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.ts.IMainApplicationTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Dialog implements the functionality for showing the information about the off loading of a session
 * from a sorting device.
 */
public class DialogOffLoadSession extends JABSDialog implements ActionListener {

	/**
	 * Transient keeps the bundle out of serialization; it supplies every label, button text and
	 * error message in this dialog.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
	
	public static final int MODE_ASSIGN_PRODUCT = 1;
	public static final int MODE_MODIFY_UNIQUEITEM = 2;
	public static final int MODE_GENERATE_LABEL = 3;
	public static final int MODE_ADD_UNKNOWN_ID = 4;
	public static final int DEFAULT_DELAY_TIME = 2000;
	
	private JABSFaddingLabel titleOffLoad = new JABSFaddingLabel();
	private JABSFaddingLabel titleRowPos = new JABSFaddingLabel();
	
	Timer timer;
		
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtDepartment;
	private JABSRedisplayField txtClient;
	private JABSRedisplayField txtRoute;
	private JABSRedisplayField txtDelNote;
	/**
	 * Shows the current location as "row - position" and spans several grid rows beside the detail
	 * fields.
	 */
	protected JSortInfo txtRowPos;

	// buttons
	private JABSOKButton btnStart = new JABSOKButton(false);
	private JABSCancelButton btnCancel= new JABSCancelButton(false);
	
	// current objects
	LTXSortSession ltxSortSession;
	
	IMainApplicationTS parentTS;
	
	/**
	 * First location of listLocations, or null when there is none; it feeds the fields, the action
	 * 5 commands and the id written to the log when deletion fails.
	 */
	LTXSortSessionLocContents currentLTXsortsessionloccontents ;
	/**
	 * Every location of the session as returned by the server; all of them receive the action 6, 7
	 * and 8 commands and are passed for deletion.
	 */
	List <LTXSortSessionLocContents> listLocations = null;
	
	Frame frame;

	/**
	 * f must be non-null because its title is copied; initialize runs first so that pack has sized
	 * the dialog before it is centred on the frame.
	 */
	public DialogOffLoadSession(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, f);
		frame = f;
		
		initialize();
		this.setTitle(f.getTitle());
		this.setLocationRelativeTo(f);
	}

	/**
	 * ltxSortSession must be set before the locations are loaded, because
	 * offLoadGetFirstLocationForSortDeviceScan reads its id. Any exception shows an error dialog
	 * and the dialog is not made visible.
	 */
	public void showDialog(LTXSortSession ltxSortSession) {
		try {
			txtCustomer.setText(String.valueOf(ltxSortSession.getCustomer().getNumber()), ltxSortSession.getCustomer().getName());
			
			this.ltxSortSession  = ltxSortSession;
			
			currentLTXsortsessionloccontents = offLoadGetFirstLocationForSortDeviceScan();
			
			refreshFields(currentLTXsortsessionloccontents);

			// A batch status id of 4 relabels Start, and that label later makes actionPerformed
			// skip the action 5 commands. The same status also makes it skip the offload and the
			// printing.
			long statusBatch = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("BATCH", "BATCH_ID", "STATUS",	ltxSortSession.getBatch().getID());
			if(statusBatch == 4) {
				btnStart.setText(res.getString("btnNext"));
			}

			// The dialog is modal, so this call returns only after actionPerformed or the close
			// box disposes it.
			this.setVisible(true);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Error1"));
		}
	}

	/**
	 * Returns element 0 of the server list, or null for an empty or null list. A failed call shows
	 * an error dialog and leaves listLocations unchanged, so the result is also null. A null
	 * result makes refreshFields disable Start.
	 */
	private LTXSortSessionLocContents offLoadGetFirstLocationForSortDeviceScan(){
		LTXSortSessionLocContents firstLocation = null;
		
		try {
			listLocations = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).offLoadGetLocationsForSortDeviceScan(ltxSortSession.getID());
		} catch (Exception e) {
	        ExceptionHandler.handleWithDialog(e, res.getString("Error1"));
	    } 
		
	    if (listLocations != null && !listLocations.isEmpty()) {
	        firstLocation = listLocations.get(0);
	    } 
		
		return firstLocation;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		
		// Start button: print the delivery notes, send the device commands and remove the locations.
		if (e.getSource() == btnStart) {			
			try {
				long statusBatch = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("BATCH", "BATCH_ID", "STATUS",	ltxSortSession.getBatch().getID());
				// The server offload and the delivery-note printing run only when the batch status
				// id is not 4.
				if(statusBatch != 4) {
					List<ClientDeliveryNote> notes = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).offLoadSessionForSortDeviceScan(ltxSortSession.getBatch().getID(), ltxSortSession.getID());
					
					boolean print = false;
					
					try {
						FormPrintConfiguration fpc = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getFormPrintConfigurationForWorkStation(
								ABSSettings.getWorkstationSettings().getID(), "SortDeviceScan");
						// If the configuration cannot be loaded, print stays false and the failure
						// is only logged.
						print = !fpc.isPreview();
					} catch (Exception ex) {
						ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
					}
					
					// Passes 2 when the workstation configuration turns preview off and 1
					// otherwise, including when loading the configuration failed.
					new PrintClientDeliveryNoteReport(getDialogInfo(), print ? 2 : 1).printClientDeliveryNoteWithoutThread(notes);
				}
				// Queue the device commands, each with its delay time
				List<LTXSortingDeviceMessage> messages = null;
				List<Integer> actionList = new ArrayList<>();
				LTXSortingDeviceMessage msg = new LTXSortingDeviceMessage();
				
				// Compares the button's current text, so once showDialog has relabelled it to
				// btnNext, no action 5 commands are queued.
				if(btnStart.getText().equals(res.getString("btnStart"))) {
					actionList.add(5);
					messages = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getCommandsForDevice(ABSSettings.getWorkstationSettings().getID(), 0, actionList);
					if(messages != null) {
										
						if(!messages.isEmpty()) {
							for(int i = 0; i<messages.size(); i++) {
								msg = messages.get(i);
								// A missing client or customer yields customer number 0, and a
								// missing client yields presort number 0. Each command carries its
								// own message's delay time.
								SortDeviceCommandPort.Command command = new SortDeviceCommandPort.Command(msg.fillMessage(
										currentLTXsortsessionloccontents.getLtxSortSessionLocation().getRowCode(), 
										currentLTXsortsessionloccontents.getLtxSortSessionLocation().getPositionCode(),
										(currentLTXsortsessionloccontents.getClient() != null)  && (currentLTXsortsessionloccontents.getClient().getCustomer() != null) ? currentLTXsortsessionloccontents.getClient().getCustomer().getNumber() : 0,
										currentLTXsortsessionloccontents.getCustomerName(),
										currentLTXsortsessionloccontents.getClientNumber(), 
										currentLTXsortsessionloccontents.getClientSearchName(), 
										currentLTXsortsessionloccontents.getDepartmentNumber(), 
										currentLTXsortsessionloccontents.getRoom(), "", 
										(currentLTXsortsessionloccontents.getClient() != null) ? currentLTXsortsessionloccontents.getClient().getPresortNumber() : 0), msg.getDelayTime());
								// The command port is a static on ScreenSortDeviceScan, so
								// commands from here join that screen's send queue.
								ScreenSortDeviceScan.sortDeviceCommandPort.addLocationToBeSent(command);
							}
						}
					}
				}
				
				messages = null;
				actionList = new ArrayList<>();
				// Action codes 6, 7 and 8 are requested together for this workstation with the
				// same second argument 0 as before.
				actionList.add(6);			
				actionList.add(7);	
				actionList.add(8);
				messages = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getCommandsForDevice(ABSSettings.getWorkstationSettings().getID(), 0, actionList);
				int crtLoc = 0;
				// Commands are queued location by location, with every message in turn for each
				// location. For example, 3 locations and 2 messages queue 6 commands. Start is
				// enabled only when a first location exists, so the list is non-empty here.
				for (LTXSortSessionLocContents ltxSortSessionLocContents : listLocations) {
					if(messages != null) {
										
						if(!messages.isEmpty()) {
							for(int i = 0; i<messages.size(); i++) {
								msg = messages.get(i);
								SortDeviceCommandPort.Command command = new SortDeviceCommandPort.Command(msg.fillMessage(
										ltxSortSessionLocContents.getLtxSortSessionLocation().getRowCode(), 
										ltxSortSessionLocContents.getLtxSortSessionLocation().getPositionCode(),
										(ltxSortSessionLocContents.getClient() != null) && (ltxSortSessionLocContents.getClient().getCustomer() != null) ? ltxSortSessionLocContents.getClient().getCustomer().getNumber() : 0,
										ltxSortSessionLocContents.getCustomerName(),
										ltxSortSessionLocContents.getClientNumber(), 
										ltxSortSessionLocContents.getClientSearchName(), 
										ltxSortSessionLocContents.getDepartmentNumber(), 
										ltxSortSessionLocContents.getRoom(), "", 
										(ltxSortSessionLocContents.getClient() != null) ? ltxSortSessionLocContents.getClient().getPresortNumber() : 0), msg.getDelayTime());
								ScreenSortDeviceScan.sortDeviceCommandPort.addLocationToBeSent(command);
							}
						}
					}
					crtLoc++;
				}				
				
				// Remove the offloaded locations
				try {
					// A failed delete is only logged, and the log names the first location's id,
					// or -1 when there is none. The dialog still closes.
					ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).offLoadDeleteLocationForSortDeviceScan(listLocations);
				} catch (Exception e1) {
					ExceptionHandler.addToLog("offLoadDeleteLocationForSortDeviceScan(), cannot delete LtxSortSessionLocationID:" + (currentLTXsortsessionloccontents != null ? currentLTXsortsessionloccontents.getLtxSortSessionLocation().getID() : -1));
				}
				
				
			} catch (Exception ex) {
				// Any other failure in the offload, printing or command lookup goes to the general
				// handler; the dialog is disposed afterwards as well.
				ExceptionHandler.handle(ex, ex.getMessage());
			}
			

		}

		if (e.getSource() == btnCancel) {
			this.dispose();
		}
		
		// Runs for both buttons, so Start also closes the dialog once its work is done.
		this.dispose();
	}

	/**
	 * The customer field is not cleared here because showDialog sets it from the session. txtRoute
	 * is filled only when both a delivery note and its route exist; otherwise it keeps its
	 * previous content. The row field shows row and position joined by " - ", so row "R1" and
	 * position "05" give "R1 - 05".
	 */
	private void refreshFields(LTXSortSessionLocContents ltxsortsessionloccontents) {
		// Clear all the fields, if null was gotten
		if(ltxsortsessionloccontents == null) {
			txtDepartment.clearField();
			txtClient.clearField();
			txtRoute.clearField();
			txtDelNote.clearField();
			txtRowPos.setText("");
			btnStart.setEnabled(false);
			return;
		}
		
		btnStart.setEnabled(true);
		
		txtDepartment.setText(""+ltxsortsessionloccontents.getDepartmentNumber(), ltxsortsessionloccontents.getDepartmentDescription());
		txtClient.setText(""+ltxsortsessionloccontents.getClientNumber(), ltxsortsessionloccontents.getClientSearchName());
		if (ltxsortsessionloccontents.getClientDeliveryNote() != null && ltxsortsessionloccontents.getClientDeliveryNote().getRoute() != null){
			txtRoute.setText(""+ltxsortsessionloccontents.getClientDeliveryNote().getRoute().getRouteNumber(), ltxsortsessionloccontents.getClientDeliveryNote().getRoute().getDescription());
		}
		txtDelNote.setText(ltxsortsessionloccontents.getRoom());
	
		txtRowPos.setText(ltxsortsessionloccontents.getLtxSortSessionLocation().getRowCode() + " - " + ltxsortsessionloccontents.getLtxSortSessionLocation().getPositionCode());
	}

	private void initialize() {
		
		// Modal and DISPOSE_ON_CLOSE, so closing the window ends the blocking setVisible call in
		// showDialog just as dispose does.
		this.setModal(true);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		// Customer
		JLabel lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("lblCustomer"));
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		
		// Department
		JLabel lblDepartment = new JLabel();
		lblDepartment.setText(res.getString("lblDepartment"));
		txtDepartment = new JABSRedisplayField();
		txtDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
 
		// Client
		JLabel lblClient = new JLabel();
		lblClient.setText(res.getString("lblClient"));
		txtClient = new JABSRedisplayField();
		txtClient.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		
		// Route
		JLabel lblRoute = new JLabel();
		lblRoute.setText(res.getString("lblRoute"));
		txtRoute = new JABSRedisplayField();
		txtRoute.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		
		// Delivery Note   
		JLabel lblDelNote = new JLabel();
		lblDelNote.setText(res.getString("lblDelNote"));
		txtDelNote = new JABSRedisplayField();
		txtDelNote.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtRowPos = new JSortInfo();
		txtRowPos.setBackground(Color.LIGHT_GRAY);
		
		titleOffLoad.setText(res.getString("titleOffLoad"));
		titleRowPos.setText(res.getString("titleRowPosition"));
		
		// start button
		btnStart.setText(res.getString("btnStart"));
		btnStart.setHorizontalTextPosition(SwingConstants.CENTER);
		btnStart.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnStart.addActionListener(this);
		btnStart.setFont(ABSScanSettings.BUTTON_FONT);
		
		// cancel button
		btnCancel.setText(res.getString("btnCancel"));
		btnCancel.setHorizontalTextPosition(SwingConstants.CENTER);
		btnCancel.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnCancel.addActionListener(this);
		btnCancel.setFont(ABSScanSettings.BUTTON_FONT);
		// Widens Cancel by 30 percent, so a width of 100 becomes 130, and Start is then given the
		// same size so both buttons match.
		btnCancel.setPreferredSize(new Dimension((int) (btnCancel.getPreferredSize().getWidth() * 1.30), (int) btnCancel.getPreferredSize().getHeight()));
		btnStart.setPreferredSize(btnCancel.getPreferredSize());
		
		// panels
		ABSGridBagPanel gbPanel = new ABSGridBagPanel(getDialogInfo());
		// The post-increments give both titles one idx value and the customer row and row-position
		// box the next. Department, client, route and delivery note each follow on their own idx.
		int idx = 1;		
		gbPanel.addFilledComponent(titleOffLoad, idx, 1, 2, 1, GridBagConstraints.HORIZONTAL);
		gbPanel.addFilledComponent(titleRowPos, idx++, 3, 2, 1, GridBagConstraints.HORIZONTAL);
		gbPanel.addComponent(lblCustomer, idx, 1);
		gbPanel.addComponent(txtCustomer, idx, 2);
		
		gbPanel.addFilledComponent(txtRowPos, idx++, 3, 1, 5, GridBagConstraints.BOTH);
		
		gbPanel.addComponent(lblDepartment, idx, 1);
		gbPanel.addComponent(txtDepartment, idx++, 2);
		gbPanel.addComponent(lblClient, idx, 1);
		gbPanel.addComponent(txtClient, idx++, 2);
		gbPanel.addComponent(lblRoute, idx, 1);
		gbPanel.addComponent(txtRoute, idx++, 2);
		gbPanel.addComponent(lblDelNote, idx, 1);
		gbPanel.addComponent(txtDelNote, idx, 2);

		ABSGridBagPanel gbPanel1 = new ABSGridBagPanel(getDialogInfo());
		gbPanel1.addComponent(btnStart, 1, 1);
		gbPanel1.addComponent(btnCancel, 1, 2);

		getContentPane().add(gbPanel, BorderLayout.CENTER);
		getContentPane().add(gbPanel1, BorderLayout.SOUTH);

		// Packing here fixes the dialog size before the constructor centres it on the frame.
		this.pack();
	}
}
