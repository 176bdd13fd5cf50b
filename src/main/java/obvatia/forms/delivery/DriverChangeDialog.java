/*
 * Shows a route, its new driver and the number of driver-change messages waiting to be sent. The
 * OK button is relabelled to send those messages and is enabled only while that count is above
 * zero. The constructor body uses res and the controls built by initControls, so
 * initializeMainPanel must have run before it. The caller reads the outcome through
 * getSendMessages: it is SEND_MESSAGE_YES once OK was pressed, otherwise SEND_MESSAGE_NO.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.Employee;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Dimension;

import javax.swing.JLabel;

public class DriverChangeDialog extends ABSSelectionDialog {
	public static final int SEND_MESSAGE_NA = 0;
	public static final int SEND_MESSAGE_YES = 1;
	private static final int SEND_MESSAGE_NO = 2;
	protected transient ABSResourceBundle res;

	JLabel lblRoute;
	JABSRedisplayField txtRoute;

	JLabel lblNewDriver;
	JABSRedisplayField txtNewDriver;

	JLabel lblNumberOfMessages;
	JABSNumberTextField txtNumberOfMessages;

	/**
	 * Starts as SEND_MESSAGE_NO; only actionOk changes it.
	 */
	int sendMessages = SEND_MESSAGE_NO;

	public DriverChangeDialog(DTODialogInfo dtoDialogInfo, Route view, long routeStatusControlId) {
		super(dtoDialogInfo, MainFrame.getInstance(), false, true, "");
		// res must already be loaded by initControls here, or these lookups fail.
		setTitle(res.getString("titleRouteDriverChange"));
		titleFaddingLabel.setText(res.getString("titleSendDriverChangeMessage"));

		txtRoute.setText(String.valueOf(view.getRouteNumber()), view.getDescription());
		setNewDriversText(view.getDriver(), routeStatusControlId);
		txtNumberOfMessages.setValue(getNumberOfMessages(routeStatusControlId, view.getID()));
		enableSendMessagesButton();
	}

	private void setNewDriversText(Employee employee, long routeStatusControlId) {
		// With a positive route status control id the new-driver field stays empty; only an id of
		// 0 or less shows the route's driver number and name.
		if (routeStatusControlId > 0)
			return;
		txtNewDriver.setText(String.valueOf(employee.getEmployeeNumber()), employee.getName());
	}

	/**
	 * A positive route status control id counts the messages for that control; otherwise the count
	 * is taken for the route id.
	 */
	private int getNumberOfMessages(long routeStatusControlId, long routeId) {
		try {
			if (routeStatusControlId > 0) {
				return ProxyAppServer.getInstance().getEmailMgr(getDialogInfo())
						.getNumberOfMessagesToSendForRSC(routeStatusControlId);
			} else {
				return ProxyAppServer.getInstance().getEmailMgr(getDialogInfo())
						.getNumberOfMessagesToSendForRoute(routeId);
			}
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleWithLogOnly(e, e.getMessage());
			// A server error is only logged, and 0 is returned, which leaves the send button
			// disabled.
			return 0;
		}
	}

	@Override
	public boolean actionOk() {
		// Accepts without validation, marking that the messages should be sent.
		sendMessages = SEND_MESSAGE_YES;
		return true;
	}

	@Override
	public void initializeMainPanel() throws Exception {
		initControls();
		layoutControls();
	}

	/**
	 * 
	 * Initializes the view controls
	 */
	void initControls() {
		res = ABSResourceBundle.getBundle("Route_Res");
		lblRoute = new JLabel(res.getString("lblRoute"));
		txtRoute = new JABSRedisplayField();
		txtRoute.setPreferredSize(ABSGridBagPanel.LONG_1_FIELD);
		txtRoute.setName("txtRoute");
		lblRoute.setLabelFor(txtRoute);

		lblNewDriver = new JLabel(res.getString("lblNewDriver"));
		txtNewDriver = new JABSRedisplayField();
		txtNewDriver.setPreferredSize(ABSGridBagPanel.LONG_1_FIELD);
		txtNewDriver.setName("txtNewDriver");
		lblNewDriver.setLabelFor(txtNewDriver);

		lblNumberOfMessages = new JLabel(res.getString("lblNumberOfMessages"));
		txtNumberOfMessages = new JABSNumberTextField();
		txtNumberOfMessages.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtNumberOfMessages.setEnabled(false);
		txtNumberOfMessages.setName("txtNumberOfMessages");
		lblNumberOfMessages.setLabelFor(txtNumberOfMessages);

		btnOk.setText(res.getString("btnSendMessages"));
		btnOk.setPreferredSize(new Dimension(150, 35));
		// After each press, the button's enabled state is recomputed from the current message
		// count.
		btnOk.addActionListener(evt -> enableSendMessagesButton());
	}

	private void enableSendMessagesButton() {
		// A count of 0 disables the button; a count of 3 enables it.
		btnOk.setEnabled(txtNumberOfMessages.getValue() > 0);
	}

	/**
	 * Lays out the view controls.
	 */
	void layoutControls() {
		// The row advances after each label/field pair, so route, new driver and message count sit
		// on rows 1, 2 and 3.
		int row = 1;
		mainPanel = new ABSGridBagPanel(getDialogInfo());
		mainPanel.addComponent(lblRoute, row, 1, 1, 1);
		mainPanel.addComponent(txtRoute, row++, 2, 1, 1);

		mainPanel.addComponent(lblNewDriver, row, 1, 1, 1);
		mainPanel.addComponent(txtNewDriver, row++, 2, 1, 1);

		mainPanel.addComponent(lblNumberOfMessages, row, 1, 1, 1);
		mainPanel.addComponent(txtNumberOfMessages, row, 2, 1, 1);
	}

	public int getSendMessages() {
		return sendMessages;
	}
}
