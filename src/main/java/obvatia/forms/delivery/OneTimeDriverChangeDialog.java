/*
 * Dialog for a one-time driver change on a route: it prefills the new driver from the route
 * control and shows the original driving date in a disabled field. initializeMainPanel builds the
 * inherited controls plus the date field, then layoutControls places route, driving date, new
 * driver and message count on consecutive rows. The constructor fills values after super returns,
 * so these fields must already exist by then.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.util.ABSResourceBundle;

import javax.swing.JLabel;

/**
 * One Time Driver Change Dialog.
 * 
 */
public class OneTimeDriverChangeDialog extends DriverChangeDialog {
	
	
	private JLabel lblDrivingDate;
	private JABSDateField dfDrivingDate;

	/**
	 * Constructor.
	 * 
	 * @param dialogInfo : DTODialogInfo
	 * @param routeControl : RouteControl
	 */
	public OneTimeDriverChangeDialog(
		DTODialogInfo dialogInfo,
		RouteControl routeControl) {
		super(dialogInfo, routeControl.getRoute(), routeControl.getID());
		txtNewDriver.setText(String.valueOf(routeControl.getDriver().getEmployeeNumber()), routeControl
				.getDriver().getName());
		dfDrivingDate.setDate(routeControl.getOriginalDrivingDate());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see obvatia.forms.delivery.DriverChangeDialog#initializeMainPanel()
	 */
	public void initializeMainPanel() throws Exception {
		super.initControls();
		lblDrivingDate = new JLabel(ABSResourceBundle.getBundle("Route_Res").getString("lblDrivingDate"));
		dfDrivingDate = new JABSDateField();
		dfDrivingDate.setEnabled(false);
		lblDrivingDate.setLabelFor(dfDrivingDate);
		layoutControls();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see obvatia.forms.delivery.DriverChangeDialog#layoutControls()
	 */
	void layoutControls() {
		int row = 1;

		mainPanel = new ABSGridBagPanel(getDialogInfo());

		mainPanel.addComponent(lblRoute, row, 1, 1, 1);
		mainPanel.addComponent(txtRoute, row++, 2, 1, 1);

		mainPanel.addComponent(lblDrivingDate, row, 1, 1, 1);
		mainPanel.addComponent(dfDrivingDate, row++, 2, 1, 1);

		mainPanel.addComponent(lblNewDriver, row, 1, 1, 1);
		mainPanel.addComponent(txtNewDriver, row++, 2, 1, 1);

		mainPanel.addComponent(lblNumberOfMessages, row, 1, 1, 1);
		// The last row uses row without incrementing it, since nothing follows.
		mainPanel.addComponent(txtNumberOfMessages, row, 2, 1, 1);
	
	}
}
