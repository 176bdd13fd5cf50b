package obvatia.forms.customer;

import obvatia.bl.AmountPerDay;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.StandardDeliveryAmntDetails;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTextArea;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * A part of the quantity that a standard delivery line delivers on a day, with its delivery
 * instructions. The parts are kept with the line (and saved with it); together they may not
 * exceed the day's quantity.
 */
public class JStandardDeliveryInstructions extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** Whether instructions were changed since the line was last saved. */
	public static boolean isChanged;
	private final transient StandardDeliveryLine line;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDeliveryAmntDetails_Res");
	private JABSNumberTextField txtQuantity;
	JABSTextArea txtDeliveryInstructions;
	/** Whether the last check passed, and whether the day leaves room for more parts. */
	boolean isValidated = true;
	boolean enableAdd = true;
	private transient IABSTableModel myModel;
	private StandardDeliveryAmntDetailsTable myTable;

	public JStandardDeliveryInstructions(DTODialogInfo dialogInfo, StandardDeliveryLine line) {
		super(dialogInfo);
		this.line = line;
		setCurrentObject(new StandardDeliveryAmntDetails());
	}

	@Override
	protected void jbInit() {
		txtQuantity = new JABSNumberTextField(5);
		txtQuantity.setNotNull(true);
		txtQuantity.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtDeliveryInstructions = new JABSTextArea();
		txtDeliveryInstructions.setRows(5);
		txtDeliveryInstructions.setColumns(40);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// res is still null here, because jbInit runs before field initializers; the bundle is
		// fetched directly.
		panel.addComponent(new JLabel(ABSResourceBundle.getBundle("StandardDeliveryAmntDetails_Res").getString("lblQuantity")), 1, 1);
		panel.addComponent(txtQuantity, 1, 2);
		panel.addComponent(new JLabel(ABSResourceBundle.getBundle("StandardDeliveryAmntDetails_Res").getString("lblInstructions")), 2, 1);
		panel.addComponent(new JScrollPane(txtDeliveryInstructions), 2, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	/** The model of the day's parts (to add up their quantities). */
	public void setMyModel(IABSTableModel myModel) {
		this.myModel = myModel;
	}

	public void setMyTable(StandardDeliveryAmntDetailsTable myTable) {
		this.myTable = myTable;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		StandardDeliveryAmntDetails details = (StandardDeliveryAmntDetails) po;
		txtQuantity.setValue(details.getQuantity());
		txtDeliveryInstructions.setText(details.getInstructions());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		StandardDeliveryAmntDetails details = (StandardDeliveryAmntDetails) po;
		// The quantity is cut to int.
		details.setQuantity((int) txtQuantity.getValue());
		details.setInstructions(txtDeliveryInstructions.getText());
	}

	/** The day's quantity of the line: the parts may not exceed it. */
	private int dayQuantity() {
		if (line == null || line.getAllAmounts() == null) {
			// With no line or no amounts, there is no upper limit.
			return Integer.MAX_VALUE;
		}
		// This sums all amounts for the selected day. For example, amounts 10 and 5 on day 3 give
		// 15.
		return line.getAllAmounts().stream().filter(amount -> amount.getDayNumber() == JStandardDeliveryHistory.dayNumber)
				.mapToInt(AmountPerDay::getAmount).sum();
	}

	@Override
	protected boolean validateObject() {
		// The entered quantity plus the other parts. The part being edited is skipped by identity
		// so it is not counted twice. For example, with a day quantity of 20, others of 8 and 7,
		// and 6 entered, the total is 21, which is rejected.
		int total = (int) txtQuantity.getValue();
		for (int row = 0; myModel != null && row < myModel.getRowCount(); row++) {
			if (myModel.getObjectAt(row) != getCurrentObject()) {
				total += ((StandardDeliveryAmntDetails) myModel.getObjectAt(row)).getQuantity();
			}
		}
		int maximum = dayQuantity();
		// Both the field checks and the sum must pass; the message is shown only for the sum.
		isValidated = super.validateObject() && total <= maximum;
		if (total > maximum) {
			JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgQuantityTooHigh"), maximum), res.getString("msgError"),
					JOptionPane.ERROR_MESSAGE);
		}
		// Reaching the day quantity exactly is valid but leaves no room: 20 of 20 passes yet
		// disables adding.
		enableAdd = total < maximum;
		return isValidated;
	}

	/** The parts are saved with their line: they are only marked as changed here. */
	@Override
	public void create() {
		// Nothing goes to the server here.
		isChanged = true;
	}

	@Override
	public void store() {
		isChanged = true;
		if (myTable != null) {
			myTable.repaint();
		}
	}
}
