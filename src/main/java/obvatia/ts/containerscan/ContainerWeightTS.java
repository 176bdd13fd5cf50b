package obvatia.ts.containerscan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.TSSettings;
import obvatia.ts.fields.WeightTS;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

/**
 * Gross weight of a shipped cart, from the weighing scale or typed in. With the cart's tare it
 * gives the real weight, whose deviation from the weight calculated from the packing notes of the
 * screen is shown next to the field. A deviation above the CONTAINERWEIGHTDEVIATION percentage has
 * to be confirmed by a user allowed to override it.
 */
public class ContainerWeightTS extends WeightTS {

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppContainerShippingScan_Res");
	private final JLabel lblDeviation = new JLabel(" ");
	private final double allowedDeviation;
	private double tareWeight;
	private double deviation;

	public ContainerWeightTS(DTODialogInfo dialogInfo) {
		super(dialogInfo, true);
		// The scale is opened here also for workstations that do not weigh soil.
		if (!isWeighingScaleConfigured()) {
			try {
				initWeighingScale();
			} catch (Throwable th) {
				ExceptionHandler.handleWithLogOnly(th, "No weighing scale for the container weight");
			}
		}
		// This value is a percentage, for example 5 for 5 %.
		allowedDeviation = ProxyAppServer.getInstance().getFloatSettingValue("CONTAINERWEIGHTDEVIATION");
		lblDeviation.setFont(TSSettings.TEXT_FIELD_FONT);
	}

	public void setTareWeight(double tareWeight) {
		this.tareWeight = tareWeight;
	}

	/** Gross weight less the tare, rounded to the weight decimals. */
	public double getRealWeight() {
		return ABSNumberUtils.round(getGrossWeight() - tareWeight, getWeightDecimals());
	}

	/**
	 * Percentage by which the real weight differs from the calculated weight of the screen's
	 * packing notes; shown, in red when above the allowed deviation.
	 */
	public void calculateDeviation() {
		// When the parent is not a ScreenContainerScan, the calculated weight is 0 and no
		// deviation is shown.
		double calculated = parent instanceof ScreenContainerScan screen ? screen.getTotalCalculatedWeight() : 0;
		// A gross weight or calculated weight of zero or less clears the deviation. This also
		// avoids dividing by zero.
		if (getGrossWeight() <= 0 || calculated <= 0) {
			deviation = 0;
			lblDeviation.setText(" ");
			return;
		}
		// Example: a real weight of 105 against a calculated 100 gives 5.0 and is shown as " +5.0
		// %". A real weight of 95 gives -5.0.
		deviation = ABSNumberUtils.round((getRealWeight() - calculated) * 100 / calculated, 2);
		lblDeviation.setText(" " + (deviation > 0 ? "+" : "") + deviation + " %");
		lblDeviation.setForeground(shouldBeConfirmedByUser() ? Color.RED : Color.BLACK);
	}

	/** The deviation exceeds the allowed percentage (a percentage of 0 or less checks nothing). */
	public boolean shouldBeConfirmedByUser() {
		// The absolute value is compared, so weights that are too light also need confirmation.
		return allowedDeviation > 0 && Math.abs(deviation) > allowedDeviation;
	}

	/**
	 * Asks for the name and password of a user allowed to accept the weight deviation.
	 *
	 * @return the id of that user, or Long.MIN_VALUE when cancelled or not allowed
	 */
	public long verifyWeightDeviation() {
		Component owner = getTSParent() instanceof Component component ? component : null;
		JTextField txtUser = new JTextField(20);
		JPasswordField txtPassword = new JPasswordField(20);
		JPanel panel = new JPanel(new GridLayout(3, 2, 5, 5));
		panel.add(new JLabel(res.getString("msgWeightDeviation") + " " + deviation + " %"));
		panel.add(new JLabel());
		panel.add(new JLabel(res.getString("lblUserName")));
		panel.add(txtUser);
		panel.add(new JLabel(res.getString("lblPassword")));
		panel.add(txtPassword);
		// The dialog repeats until an accepted user is entered or the user cancels. The same panel
		// is reused, so the typed values stay.
		while (JOptionPane.showConfirmDialog(owner, panel, res.getString("titleConfirmWeightDeviation"), JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION) {
			String user = txtUser.getText().trim();
			try {
				long userID = ProxyAppServer.getInstance().getAuthenticationMgr(getDialogInfo())
						.verifyIfUserExistsForWeightDeviation(user, new String(txtPassword.getPassword()), user.matches("\\d+"));
				// Ids of zero or less count as not allowed.
				if (userID > 0) {
					return userID;
				}
				OptionPaneTS.showMessageDialog(owner, res.getString("msgUserNotAllowed"), res.getString("error"), JOptionPane.ERROR_MESSAGE);
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, ex.getMessage());
			}
		}
		return Long.MIN_VALUE;
	}

	@Override
	public void clearField() {
		super.clearField();
		// After clearing, shouldBeConfirmedByUser returns false until a new deviation is
		// calculated.
		deviation = 0;
		lblDeviation.setText(" ");
	}

	/** A typed weight is taken like a weighed one. */
	@Override
	protected void actionsAfterSetText(String text) {
		parent.stateChanged(new ChangeEvent(this));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == txtEntity) {
			try {
				// If setText throws, the error is shown and the parent is not notified.
				setText(txtEntity.getText());
				actionsAfterSetText(txtEntity.getText());
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, ex.getMessage());
			}
		} else {
			super.actionPerformed(e);
		}
	}

	/** The weight field with the deviation beside it, in the cell at row and column. */
	public int display(int row, int column, ABSGridBagPanel panel) {
		Box box = Box.createHorizontalBox();
		box.add(txtEntity);
		box.add(lblDeviation);
		panel.addAnchoredComponent(box, row, column, GridBagConstraints.WEST);
		// The field and the label share one cell, so the row is returned unchanged.
		return row;
	}
}
