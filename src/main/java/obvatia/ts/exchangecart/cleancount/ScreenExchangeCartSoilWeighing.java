/*
 * Screen on which no cart is scanned: setInitialMode takes the exchange cart and container info
 * from the parent frame, locks the id field, shows the header and the weights already registered,
 * and readies the multi-read panel for screen 18. The weigh button asks the scale through the
 * details panel. The details panel's register event comes back through
 * contentDetailsPanelEventOccurred to registerWeight, which has the server create and process a
 * soil weighing ticket and then reloads the weights. close shuts down the multi-read panel and
 * unregisters this listener before the base close.
 */
package obvatia.ts.exchangecart.cleancount;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Department;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.view.events.ContentDetailsPanelEvent;
import obvatia.scan.multiread.view.listeners.ContentDetailsPanelListener;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.JABSOptionPane;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.exchangecart.ContainerScanPanelUI;
import obvatia.ts.exchangecart.TSAppExchangeCart;
import obvatia.ts.newts.uhf.GeneralMultiReadPanelTS;
import obvatia.ts.newts.uhf.MultiReadToolBarPanelAllowConfirm;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Soil weighing (screen 16) of the exchange cart of the clean return: the soiled items in the cart
 * are read (multi-read screen 18) and the soil is weighed into a soil weighing ticket of the cart's
 * customer and department. Back returns to the clean return of the same cart.
 */
public class ScreenExchangeCartSoilWeighing extends ContainerScanPanelUI implements ContentDetailsPanelListener {

	private static final long serialVersionUID = 1L;
	/**
	 * The same screen number goes to the base class, the toolbar panel and
	 * initializeMultiReadController, so all three work on the same multi-read setup.
	 */
	private static final int MULTIREAD_SCREEN_SOIL_WEIGHING = 18;
	/** Content status of a weighed cart: soil. */
	private static final int CONTAINER_CONTENT_SOIL = 1;

	private final GeneralMultiReadPanelTS multiReadPanel;
	/**
	 * Set only when the multi-read panel's details panel is a MultiReadSoilWeighingDetailsPanel,
	 * and only then is this screen registered as its listener.
	 */
	private MultiReadSoilWeighingDetailsPanel details;

	public ScreenExchangeCartSoilWeighing(DTODialogInfo dialogInfo, TSAppExchangeCart application) throws Exception {
		super(dialogInfo, application, MULTIREAD_SCREEN_SOIL_WEIGHING);
		this.parentFrame = application;
		setAddLineBarToContent(false);
		initializeCustomerFields();
		multiReadPanel = new MultiReadToolBarPanelAllowConfirm(dialogInfo, MULTIREAD_SCREEN_SOIL_WEIGHING);
		if (multiReadPanel.getBatchContentsDetailsPanel() instanceof MultiReadSoilWeighingDetailsPanel soilDetails) {
			details = soilDetails;
			details.addContentDetailPanelListener(this);
		}
		setNorthToolbar(northPanel(res1.getString("titleSoilWeighing")));
		setContentNorth(multiReadPanel);
		setNorthLine(multiReadPanel.getAddressPanel());
		setSouthToolbar(toolbarPanel());
	}

	private JPanel toolbarPanel() {
		ButtonTSUI btnWeigh = new ButtonTSUI(res1.getString("button.weigh"), true);
		btnWeigh.setFont(TSSettingsUI.MENU_FONT);
		btnWeigh.setPreferredSize(TSSettingsUI.DIM_MENU_BUTTON);
		// Only asks the scale; the weight is registered by the details panel's own button.
		btnWeigh.addActionListener(e -> details.requestWeight());
		ButtonTSUI btnBack = new ButtonTSUI(res1.getString("button.back"), true);
		btnBack.setFont(TSSettingsUI.MENU_FONT);
		btnBack.setPreferredSize(TSSettingsUI.DIM_MENU_BUTTON);
		btnBack.addActionListener(e -> actionBack());
		JPanel center = new JPanel(new FlowLayout());
		// The multi-read panel's south panel and the weigh button sit in the centre, with back at
		// the east side.
		center.add(multiReadPanel.getSouthPanel());
		center.add(btnWeigh);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(center, BorderLayout.CENTER);
		panel.add(btnBack, BorderLayout.EAST);
		return panel;
	}

	/** Shows the cart of the clean return and gets the readers ready; no other cart is scanned here. */
	@Override
	public void setInitialMode() {
		super.setInitialMode();
		// The id field stops reading and becomes read-only, so it only shows the code of the cart
		// taken from the parent frame.
		idCodeField.stopReading();
		idCodeField.setEditable(false);
		exchangeCart = parentFrame.getExchangeCart();
		containerScanInfo = parentFrame.getContainerInfo();
		if (containerScanInfo != null) {
			idCodeField.setText(containerScanInfo.getContainerIDCode());
		}
		// Header and registered weights are shown only when the parent frame has a cart.
		if (exchangeCart != null) {
			populateHeaderInfo();
			details.showWeights(exchangeCart);
		}
		// Start scan is enabled only with a cart, and the content table is initialised with it and
		// then populated.
		multiReadPanel.initializeMultiReadController(MULTIREAD_SCREEN_SOIL_WEIGHING);
		multiReadPanel.enableStartScanButton(exchangeCart != null);
		multiReadPanel.getContentTable().init(exchangeCart);
		multiReadPanel.getContentTable().populate();
	}

	@Override
	public void contentDetailsPanelEventOccurred(ContentDetailsPanelEvent event) {
		// Event codes other than register weight are ignored.
		if (MultiReadSoilWeighingDetailsPanel.EVENT_REGISTER_WEIGHT.equals(event.getEventCode())) {
			registerWeight();
		}
	}

	/** The soil weight becomes a soil weighing ticket of the cart's customer and department. */
	private void registerWeight() {
		// Read through getSoilWeight so a typed weight is taken over first; with no cart, or a
		// weight of 0 or less, an error is shown and no ticket is made.
		double weight = details.getSoilWeight().getGrossWeight();
		if (exchangeCart == null || weight <= 0) {
			JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("msgNoWeight"), res.getString("msgError"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return;
		}
		Department department = exchangeCart.getDistributionPoint().getDepartment();
		try {
			// The ticket's id code is the scanned container's code when container info exists,
			// otherwise the cart's primary ID.
			WeighingTicket ticket = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).createWeighingTicketAndWTLForSoilWeighing(
					department.getCustomer(), department, -1L, weight, CONTAINER_CONTENT_SOIL,
					containerScanInfo == null ? exchangeCart.getPrimaryID() : containerScanInfo.getContainerIDCode());
			// The ticket is processed only when one is returned; the weights are reloaded either
			// way, which also clears the weight field.
			if (ticket != null) {
				ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).processWeighingTicket(ticket);
			}
			details.showWeights(exchangeCart);
		} catch (Exception ex) {
			// On failure the dialog is shown and neither the weights nor the weight field are
			// reset, so the weight can be registered again.
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}

	/** Back to the clean return of the same cart. */
	private void actionBack() {
		try {
			// Same order as in the details screen: close, add and show a new clean return screen,
			// then fill it.
			closeCurrentScreen();
			ScreenExchangeCartCleanReturn cleanReturn = new ScreenExchangeCartCleanReturn(getDialogInfo(), parentFrame);
			addScreen(cleanReturn, TSAppExchangeCart.SCREEN_CLEAN_RETURN);
			showScreen(TSAppExchangeCart.SCREEN_CLEAN_RETURN);
			cleanReturn.repopulateFieldsAndTables();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	public void close() {
		// The multi-read panel is shut down and this listener removed before the base class closes
		// the screen.
		multiReadPanel.shutdown();
		if (details != null) {
			details.removeContentDetailPanelListener(this);
		}
		super.close();
	}
}
