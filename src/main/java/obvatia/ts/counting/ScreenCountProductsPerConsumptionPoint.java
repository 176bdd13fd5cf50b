/*
 * Each time setInitialMode runs, the screen reads its selection from PWBSettings, loads the
 * customer's route control for the selected date and that route control's soil count, and preloads
 * every count button with the count already on its matching line. A keypad entry sets a button's
 * new total, stored as the difference from the previous count. Save writes previous plus current
 * onto existing or new lines, sends the whole soil count to the billing manager, then leaves.
 * somethingChanged decides whether quitting asks for confirmation, and closeScreen decides whether
 * leaving shuts the application down or returns to the selection screen.
 */
package obvatia.ts.counting;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.SoilCount;
import obvatia.bl.billing.SoilCountLine;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.pwb.TouchScreenButton;
import obvatia.bl.pwb.TouchScreenPage;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ActionTS;
import obvatia.ts.KeypadNumeric;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.ScreenTS;
import obvatia.ts.TSSettings;
import obvatia.ts.TextFieldTS;
import obvatia.ts.pwb.PWBSettings;
import obvatia.ts.pwb.TabbedPaneProducts;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Count screen (id 9) of the soil count entry per consumption point: the products of the customer's
 * touch-screen pages are counted for the customer, department, consumption point and date chosen on
 * the selection screen (id 8, kept in PWBSettings). The counts go onto the soil count of the
 * customer's delivery of that date and are processed on save.
 */
public class ScreenCountProductsPerConsumptionPoint extends ScreenTS {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSSoilCountEntryPerConsumptionPoint_Res");

	private final TextFieldTS txtCustomer = new TextFieldTS();
	private final TextFieldTS txtDepartment = new TextFieldTS();
	private final TextFieldTS txtConsumptionPoint = new TextFieldTS();
	private final TextFieldTS txtDate = new TextFieldTS();
	private final JPanel keypadPanel = new JPanel();
	private final TabbedPaneProducts tabPanel;

	/**
	 * Null when no customer or date is selected or no route control is found; saveAndProcess then
	 * does nothing.
	 */
	private transient SoilCount soilCount;
	/**
	 * Set by keypad entries and by the tab panel's callback, and cleared by setInitialMode and by
	 * a successful save.
	 */
	private boolean somethingChanged;
	/** Set when the screen was opened directly with everything preselected: leaving it closes the application. */
	private boolean closeScreen;

	public ScreenCountProductsPerConsumptionPoint(DTODialogInfo dialogInfo, Frame parentFrame) {
		super(dialogInfo);
		setTitle(res.getString("titleCountProducts"));
		// The anonymous subclass supplies this customer's pages and reports changes back into this
		// screen's somethingChanged flag.
		tabPanel = new TabbedPaneProducts(5, parentFrame, TabbedPaneProducts.TYPE_SOIL_COUNT) {
			private static final long serialVersionUID = 1L;

			@Override
			protected List<TouchScreenPage> getTouchScreenButtonPages() throws Exception {
				DistributionPoint dip = PWBSettings.getDistribPoint();
				// Requires PWBSettings to hold a customer when the panel loads its pages; a
				// missing distribution point is sent as -1.
				return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getAllTouchScreenPagesForBagTagSoilCount(
						PWBSettings.getCustomer().getID(), dip == null ? -1 : dip.getID());
			}

			@Override
			public void setSomethingChangedForParent() {
				somethingChanged = true;
			}
		};
		tabPanel.setAllowNegativeCounts(false);
		tabPanel.setMaximumValue(999);
		jbInit();
	}

	private void jbInit() {
		JABSFaddingLabel title = new JABSFaddingLabel();
		title.setText(res.getString("titleCountProducts"));
		title.setFont(TSSettings.TITLE_LABEL_FONT);
		ABSGridBagPanel northPanel = new ABSGridBagPanel(getDialogInfo());
		northPanel.addFilledComponent(title, 1, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		// addInfo puts the label in the given column and the field in the next one, giving two
		// label/field pairs per row: customer and department in columns 1–2, consumption point and
		// date in columns 3–4.
		addInfo(northPanel, 2, 1, "lblCustomer", txtCustomer);
		addInfo(northPanel, 3, 1, "lblDepartment", txtDepartment);
		addInfo(northPanel, 2, 3, "lblConsumptionPoint", txtConsumptionPoint);
		addInfo(northPanel, 3, 3, "lblDate", txtDate);

		JPanel center = new JPanel(new BorderLayout());
		center.add(tabPanel, BorderLayout.CENTER);
		center.add(keypadPanel, BorderLayout.EAST);
		setLayout(new BorderLayout());
		add(northPanel, BorderLayout.NORTH);
		add(center, BorderLayout.CENTER);
	}

	private void addInfo(ABSGridBagPanel panel, int row, int column, String labelKey, TextFieldTS field) {
		JLabel label = new JLabel(res.getString(labelKey));
		label.setFont(TSSettings.TEXT_FIELD_FONT);
		// The fields only display the selection; they are never edited here.
		field.setEnabled(false);
		field.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
		panel.addComponent(label, row, column);
		panel.addFilledComponent(field, row, column + 1, 1, 1, GridBagConstraints.HORIZONTAL);
	}

	public void setCloseScreen(boolean closeScreen) {
		this.closeScreen = closeScreen;
	}

	/**
	 * Shows the selection, builds the customer's product buttons and loads the counts already on the
	 * soil count of the delivery.
	 */
	@Override
	public void setInitialMode() {
		Customer customer = PWBSettings.getCustomer();
		Department department = PWBSettings.getDepartment();
		DistributionPoint dip = PWBSettings.getDistribPoint();
		txtCustomer.setText(customer == null ? "" : customer.getNumber() + " | " + customer.getName());
		txtDepartment.setText(department == null ? "" : department.getNumber() + " | " + department.getDescription());
		txtConsumptionPoint.setText(dip == null ? "" : dip.getDistributionPointNumber() + " | " + dip.getDescription());
		txtDate.setText(PWBSettings.getDateSelection() == null ? "" : PWBSettings.getDateSelection().toString());
		// Both are reset before the early returns, so a soil count left from an earlier selection
		// can never be saved under the new one.
		somethingChanged = false;
		soilCount = null;
		if (customer == null || PWBSettings.getDateSelection() == null) {
			return;
		}
		tabPanel.setCustomerID(customer.getID());
		try {
			soilCount = loadSoilCount(customer);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		// Also reached after a failed load, because the exception leaves soilCount null; the user
		// then sees the error dialog and this message.
		if (soilCount == null) {
			OptionPaneTS.showMessageDialog(this, res.getString("msgNoDeliveryForDate"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		for (TabbedPaneProducts.CountButton button : tabPanel.getCountButtons()) {
			SoilCountLine line = findLine(button.getTouchScreenButton());
			// A missing line or a negative stored count both start the button at 0.
			button.setPrevCount(line == null || line.getCounted() < 0 ? 0 : line.getCounted());
			// The current count is zeroed so that each visit starts from the stored total held in
			// the previous count.
			button.setCurrentCount(0);
		}
		tabPanel.enableButtons(true);
	}

	/** The soil count of the customer's delivery (route control) on the selected date. */
	private SoilCount loadSoilCount(Customer customer) throws Exception {
		List<RouteControl> routeControls = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
				.getRouteControlForDeliveryDateAndCustomers(PWBSettings.getDateSelection().getTime(), List.of(customer.getID()));
		if (routeControls == null || routeControls.isEmpty()) {
			return null;
		}
		// Only the first route control returned is used.
		SoilCount count = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getSoilCount(-1, routeControls.get(0).getID(), -1, true);
		// A missing soil count becomes a new one, so the count screen still opens; only a missing
		// route control shows the no-delivery message.
		return count != null ? count : new SoilCount();
	}

	private SoilCountLine findLine(TouchScreenButton tsb) {
		for (SoilCountLine line : soilCount.getAllSoilLines()) {
			// A line matches when the product IDs are equal and the finishing methods match by
			// sameId. The size must also match, unless the button's product is size-broken-down
			// and the button has no size definition; in that case the first line of that product
			// matches, whatever its size.
			if (line.getProduct() != null && tsb.getProduct() != null && line.getProduct().getID() == tsb.getProduct().getID()
					&& sameId(line.getFinishingMethod(), tsb.getFinishingMethod())
					&& ((tsb.getProduct().isSizeBreakDown() && tsb.getSizeDefinition() == null)
							|| sameId(line.getSizeDefinition(), tsb.getSizeDefinition()))) {
				return line;
			}
		}
		return null;
	}

	private static boolean sameId(obvatia.bl.PersistentObject a, obvatia.bl.PersistentObject b) {
		// Two nulls are equal, a single null is not, and otherwise only the IDs are compared.
		return a == null ? b == null : b != null && a.getID() == b.getID();
	}

	/** Puts the button totals onto the soil count lines, adding lines for products not on it yet. */
	private void buttonsToLines() {
		for (TabbedPaneProducts.CountButton button : tabPanel.getCountButtons()) {
			// For example, a stored 5 plus a current 3 gives a total of 8, which is written to the
			// line.
			int total = button.getPrevCount() + button.getCurrentCount();
			TouchScreenButton tsb = button.getTouchScreenButton();
			SoilCountLine line = findLine(tsb);
			if (line == null) {
				// No line is created for a product that has none and counts 0.
				if (total == 0) {
					continue;
				}
				line = new SoilCountLine();
				line.setSoilCount(soilCount);
				line.setProduct(tsb.getProduct());
				line.setSizeDefinition(tsb.getSizeDefinition());
				line.setFinishingMethod(tsb.getFinishingMethod());
				line.setDelayedEvenExchange(button.isManuallyAdded() ? 1 : -1);
				// New lines are flagged 'I'. An existing line is flagged 'U' only when it is not
				// already 'I' and its ID is not -1; any other line keeps its flag.
				line.setDbFlag('I');
				soilCount.getAllSoilLines().add(line);
			} else if (line.getDbFlag() != 'I' && line.getID() != -1L) {
				line.setDbFlag('U');
			}
			// Both counted and the keypad count get the total, even on existing lines whose total
			// did not change.
			line.setCounted(total);
			line.setCountKeyPad(total);
		}
	}

	private void saveAndProcess() {
		if (soilCount == null) {
			return;
		}
		buttonsToLines();
		try {
			ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateAndProcessSoilCountLinesForTs(soilCount);
			// The flag is cleared and the screen left only on success. A retry after a failure
			// reruns buttonsToLines, and findLine then finds the lines the failed attempt added,
			// so they are not added twice.
			somethingChanged = false;
			leave();
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}

	private void leave() {
		if (closeScreen) {
			// Used when the screen was opened directly: leaving it ends the application instead of
			// returning to the selection screen.
			getTSParent().shutDown();
		} else {
			getTSParent().showScreen(PWBSettings.SCREEN_SOIL_COUNT_PER_CONSUMPTION_POINT);
		}
	}

	@Override
	public void keypadTextEntered(String keypadText) {
		TabbedPaneProducts.CountButton button = tabPanel.getCurrentCountButton();
		if (button == null || keypadText == null || keypadText.isEmpty()) {
			return;
		}
		try {
			// The typed number is the new total. For example, a previous count of 5 and a typed 8
			// store a current count of 3. Text that is not a number, or is outside the int range,
			// shows the invalid-number message.
			button.setCurrentCount(Integer.parseInt(keypadText) - button.getPrevCount());
			somethingChanged = true;
		} catch (NumberFormatException ex) {
			OptionPaneTS.showMessageDialog(this, res.getString("msgInvalidNumber"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	public void addKeyadNumeric(KeypadNumeric keypad) {
		// The keypad is placed east of the product tabs.
		keypadPanel.add(keypad);
	}

	@Override
	public void removeKeyadNumeric(KeypadNumeric keypad) {
		keypadPanel.remove(keypad);
	}

	@Override
	public Action getActionOption(int optionNumber) {
		// Only options 1 (save and process) and 6 (quit) have actions; any other number returns
		// null.
		switch (optionNumber) {
		case 1:
			return new ActionTS(getDialogInfo(), "F10 " + res.getString("btnSaveAndProcess"), KeyEvent.VK_F10, "/obvatia/ts/icons/Ok.gif") {
				@Override
				public void actionPerformed(ActionEvent e) {
					saveAndProcess();
				}
			};
		case 6:
			return new ActionTS(getDialogInfo(), "F9 " + res.getString("btnQuit"), KeyEvent.VK_F9, "/obvatia/ts/icons/Cancel.gif") {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Quit leaves at once when nothing changed; otherwise it leaves only after
					// Yes, discarding the entered counts.
					if (!somethingChanged || OptionPaneTS.showConfirmDialog(ScreenCountProductsPerConsumptionPoint.this,
							res.getString("msgQuitWithoutSaving"), res.getString("Warning"), JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
						leave();
					}
				}
			};
		default:
			return null;
		}
	}
}
