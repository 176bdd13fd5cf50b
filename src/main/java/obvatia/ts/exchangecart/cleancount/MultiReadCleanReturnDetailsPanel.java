/*
 * Builds a form of read-only text fields for the cart's customer, consumption point, pick-up date
 * and the expected and scanned-in counts, plus a weight field, a substitute warning lamp and a
 * button that only sends an event to the registered listeners. setHeaderInfo fills the first three
 * fields and keeps the distribution point and pick-up date. populateExpectedAndScannedIn uses that
 * kept state to ask the server for the two counts, so it must run after setHeaderInfo and does
 * nothing after clearFields. Callers read the weight through getCleanReturnWeight, which first
 * takes over a typed value.
 */
package obvatia.ts.exchangecart.cleancount;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.dto.DTONumber;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.view.contentdetailspanels.ContentDetailsPanel;
import obvatia.scan.multiread.view.events.ContentDetailsPanelEvent;
import obvatia.scan.multiread.view.listeners.ContentDetailsPanelListener;
import obvatia.swing.ABSGridBagPanel;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.IMainApplicationTS;
import obvatia.ts.IScreenEntityFieldsTS;
import obvatia.ts.LabelWarningTS;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.JABSRoundTextField;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.fields.WeightTS;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

/**
 * Details of the exchange cart in the clean return (multi-read screen 17): its customer,
 * consumption point and pick-up date, how many carts of the point were expected and scanned in,
 * and the weight of the clean return. The soil weighing button tells the listeners ("Soil
 * Weighing").
 */
public class MultiReadCleanReturnDetailsPanel extends JPanel implements ContentDetailsPanel, IScreenEntityFieldsTS {

	private static final long serialVersionUID = 1L;
	/**
	 * Event code sent when the soil weighing button is pressed; listeners compare the event's code
	 * with this constant.
	 */
	public static final String EVENT_SOIL_WEIGHING = "Soil Weighing";

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
	/**
	 * A copy-on-write list lets a listener add or remove listeners while a notification is
	 * running, because iteration works on a snapshot.
	 */
	private final transient List<ContentDetailsPanelListener> listeners = new CopyOnWriteArrayList<>();
	/**
	 * All five text fields are built by field(), so they are disabled and only show values.
	 */
	private final JABSRoundTextField txtCustomer = field();
	private final JABSRoundTextField txtConsumptionPoint = field();
	private final JABSRoundTextField txtPickUpDate = field();
	private final JABSRoundTextField txtExpected = field();
	private final JABSRoundTextField txtScannedIn = field();
	private final LabelWarningTS lblSubstitute;
	private final WeightTS cleanReturnWeight;
	private final ButtonTSUI btnSoilWeighing;
	/**
	 * Set by setHeaderInfo, read by populateExpectedAndScannedIn, and reset to null by
	 * clearFields.
	 */
	private transient DistributionPoint distributionPoint;
	private Date pickUpDate;

	public MultiReadCleanReturnDetailsPanel(DTODialogInfo dialogInfo) {
		// the lines take the panel's width (centred at their own width they would be cut at both sides)
		super(new BorderLayout());
		setOpaque(false);
		lblSubstitute = new LabelWarningTS(res.getString("substituteExchangeCartRemoveContent"));
		cleanReturnWeight = new WeightTS(dialogInfo, true);
		cleanReturnWeight.setParent(this);
		btnSoilWeighing = new ButtonTSUI(res.getString("button.soilWeighing"), true);
		btnSoilWeighing.setFont(TSSettingsUI.MENU_FONT);
		btnSoilWeighing.setPreferredSize(TSSettingsUI.DIM_MENU_BUTTON);
		btnSoilWeighing.addActionListener(e -> notifyContentDetailPanelListeners(new ContentDetailsPanelEvent(EVENT_SOIL_WEIGHING)));
		// Starts disabled; only enableSoilWeighingButton turns it on, and clearFields turns it off
		// again.
		btnSoilWeighing.setEnabled(false);
		ABSGridBagPanel grid = new ABSGridBagPanel(dialogInfo);
		// Rows start at 1 and each addLine returns the next row, so the five lines take rows 1 to
		// 5 and the weight field starts at row 6.
		int row = 1;
		row = addLine(grid, row, "lblCustomer", txtCustomer);
		row = addLine(grid, row, "lblConsumptionPoint", txtConsumptionPoint);
		row = addLine(grid, row, "lblDeliveryDate", txtPickUpDate);
		row = addLine(grid, row, "colExpected", txtExpected);
		row = addLine(grid, row, "colScannedIn", txtScannedIn);
		// The row after the one display returns holds the substitute lamp in column 1 and the
		// button in column 2.
		row = cleanReturnWeight.display(row, grid, 1) + 1;
		grid.addAnchoredComponent(lblSubstitute, row, 1, GridBagConstraints.WEST);
		grid.addAnchoredComponent(btnSoilWeighing, row, 2, GridBagConstraints.EAST);
		add(grid, BorderLayout.NORTH);
	}

	private static JABSRoundTextField field() {
		JABSRoundTextField field = new JABSRoundTextField(20);
		field.setSplitSeparatorWidth(3);
		field.setFont(TSSettingsNewTS.FONT_TEXT);
		field.setEnabled(false);
		return field;
	}

	/**
	 * Puts the label in column 1 and the field, filled horizontally, in column 2, then returns row
	 * + 1 so calls can be chained.
	 */
	private int addLine(ABSGridBagPanel grid, int row, String labelKey, JABSRoundTextField field) {
		JLabel label = new JLabel(res.getString(labelKey));
		label.setFont(TSSettingsNewTS.TITLED_BORDER_FONT);
		grid.addAnchoredComponent(label, row, 1, GridBagConstraints.WEST);
		grid.addFilledComponent(field, row, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		return row + 1;
	}

	/** A substitute cart is emptied, not counted: it is marked and no weight is taken. */
	public void setSubstituteCart(boolean substitute) {
		lblSubstitute.setLightOn(substitute);
		// The weight field is disabled while the lamp is on and enabled again when it is off.
		cleanReturnWeight.setEnabled(!substitute);
	}

	public void setHeaderInfo(ExchangeCart exchangeCart, Date pickUpDate) {
		this.distributionPoint = exchangeCart.getDistributionPoint();
		this.pickUpDate = pickUpDate;
		// The customer field gets two values, the customer number and the name.
		txtCustomer.setText(String.valueOf(distributionPoint.getDepartment().getCustomer().getNumber()),
				distributionPoint.getDepartment().getCustomer().getName());
		txtConsumptionPoint.setText(String.valueOf(distributionPoint.getDistributionPointNumber()), distributionPoint.getDescription());
		// With no date the field is blanked; otherwise it shows day/month/four-digit year.
		txtPickUpDate.setText(pickUpDate == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(pickUpDate));
	}

	/** How many carts of the consumption point were counted in and scanned in for the pick-up day. */
	public void populateExpectedAndScannedIn() {
		// Without header info there is no point to query, so the count fields keep what they show.
		if (distributionPoint == null) {
			return;
		}
		try {
			// Sends the point id, the customer id and the ABS day of week of the pick-up date, or
			// 0 when there is no date.
			DTONumber counts = ProxyAppServer.getInstance().getDeliveryMgr(null).getCountedInAndScannedInExchangeCartsForDistrPoint(
					distributionPoint.getID(), distributionPoint.getDepartment().getCustomer().getID(),
					pickUpDate == null ? 0 : ABSDateUtils.getABSDayOfWeek(pickUpDate));
			// The DTONumber carries the expected count in its ID and the scanned-in count in its
			// number; a null result blanks both fields.
			txtExpected.setText(counts == null ? "" : String.valueOf(counts.getID()));
			txtScannedIn.setText(counts == null ? "" : String.valueOf(counts.getNumber()));
		} catch (Exception ex) {
			// On failure a dialog is shown and both count fields keep their previous values.
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}

	/** The weight of the clean return; a typed weight is taken over first. */
	public WeightTS getCleanReturnWeight() {
		// Only with no scale attached and non-blank text is the trimmed text written back, so the
		// field takes over the typed weight; with a scale the field's own value stands.
		if (!cleanReturnWeight.isWeighingScaleAttached() && !cleanReturnWeight.getText().isBlank()) {
			try {
				cleanReturnWeight.setText(cleanReturnWeight.getText().trim());
			} catch (Exception ex) {
				// If the typed text is refused, a dialog is shown and the field is still returned
				// as it is.
				ExceptionHandler.handleWithDialog(ex, ex.getMessage());
			}
		}
		return cleanReturnWeight;
	}

	public void enableSoilWeighingButton(boolean enabled) {
		btnSoilWeighing.setEnabled(enabled);
	}

	/**
	 * Brings the panel back to its constructed state: no header state, empty fields, lamp off,
	 * button disabled.
	 */
	public void clearFields() {
		distributionPoint = null;
		pickUpDate = null;
		for (JABSRoundTextField field : new JABSRoundTextField[] {txtCustomer, txtConsumptionPoint, txtPickUpDate, txtExpected, txtScannedIn}) {
			field.clearField();
		}
		cleanReturnWeight.clearField();
		lblSubstitute.setLightOn(false);
		btnSoilWeighing.setEnabled(false);
	}

	@Override
	public void addContentDetailPanelListener(ContentDetailsPanelListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeContentDetailPanelListener(ContentDetailsPanelListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void notifyContentDetailPanelListeners(ContentDetailsPanelEvent event) {
		// Each listener is called in registration order on the calling thread.
		listeners.forEach(listener -> listener.contentDetailsPanelEventOccurred(event));
	}

	/** A weight read from the scale is shown by the field itself. */
	@Override
	public void stateChanged(ChangeEvent e) {
		repaint();
	}

	@Override
	public IMainApplicationTS getTSParent() {
		return null;
	}

	@Override
	public void setFocusedField(EntityFileldTS field) {
		// Moves keyboard focus to the text field of the given entity field.
		field.getTextField().requestFocusInWindow();
	}
}
