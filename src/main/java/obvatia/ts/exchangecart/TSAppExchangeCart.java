package obvatia.ts.exchangecart;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.scan.ContainerScanInfo;
import obvatia.ts.ABSTSApplication;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.exchangecart.cleancount.ScreenExchangeCartCleanReturn;
import obvatia.ts.exchangecart.packing.ScreenExchangeCartPacking;
import obvatia.ts.newts.JBasePanelNewTS;
import obvatia.ts.newts.MainApplicationNewTS;
import obvatia.util.ExceptionHandler;

import java.awt.Dimension;
import java.sql.Date;

import javax.swing.JFrame;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Exchange cart application: the clean return of exchange carts (screen 15, the default) or, with
 * the argument -PACKING, their packing (screen 12). It keeps what its screens hand each other: the
 * scanned cart and container, its pick-up date and customer, the cart being replaced.
 */
public class TSAppExchangeCart extends MainApplicationNewTS {

	private static final long serialVersionUID = 1L;
	private static final Logger logger = LogManager.getLogger();

	/** Size of the product, customer and address fields of the screens. */
	public static final Dimension DIM_PRODUCT = new Dimension(508, 40);
	/** Size of the small buttons of the screens. */
	public static final Dimension DIM_SMALL_BUTTON = new Dimension(160, 50);

	public static final int SCREEN_PACKING = 12;
	public static final int SCREEN_CLEAN_RETURN = 15;

	private transient ExchangeCart exchangeCart;
	private transient ExchangeCart exchangeCartToReplace;
	private transient ContainerScanInfo containerInfo;
	private transient Customer customer;
	private Date pickUpDate;
	private Date deliveryDate;
	private boolean substitute;
	private String containerReplacementIDCode;

	public TSAppExchangeCart(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	public static void main(String[] args) {
		boolean packing = false;
		// Any argument equal to -PACKING, in any letter case and at any position, selects packing;
		// other arguments are ignored here and a null array is allowed.
		for (int i = 0; args != null && i < args.length; i++) {
			packing |= "-PACKING".equalsIgnoreCase(args[i]);
		}
		try {
			initialize(args);
			JBasePanelNewTS.setDefaultShowLogoForCurrentApplication(true);
			TSAppExchangeCart application = new TSAppExchangeCart(null);
			// Swing allows setUndecorated only while the frame is not displayable, so this call
			// stays ahead of the steps that complete and show the frame.
			application.setUndecorated(true);
			application.complete();
			// The same number is used to add and to show the screen; other screens come back to
			// the clean return through SCREEN_CLEAN_RETURN.
			int screen = packing ? SCREEN_PACKING : SCREEN_CLEAN_RETURN;
			application.addScreen(packing ? new ScreenExchangeCartPacking(application.getDialogInfo(), application)
					: new ScreenExchangeCartCleanReturn(application.getDialogInfo(), application), screen);
			application.showScreen(screen);
			application.setVersion(ABSTSApplication.getVersionTs());
			application.checkWindowState();
			application.setMinimumSize(TSSettingsUI.DIM_MINIMUM_WINDOW);
			application.setExtendedState(JFrame.MAXIMIZED_BOTH);
		} catch (Exception ex) {
			logger.error("", ex);
			ExceptionHandler.handleWithDialog(ex, "Application cannot be started! Please check log file for details!");
			System.exit(1);
		}
	}

	public ExchangeCart getExchangeCart() {
		return exchangeCart;
	}

	public void setExchangeCart(ExchangeCart exchangeCart) {
		this.exchangeCart = exchangeCart;
	}

	/** The cart the packing screen substitutes or withdraws. */
	public ExchangeCart getExchangeCartToReplace() {
		return exchangeCartToReplace;
	}

	public void setExchangeCartToReplace(ExchangeCart exchangeCartToReplace) {
		this.exchangeCartToReplace = exchangeCartToReplace;
	}

	public ContainerScanInfo getContainerInfo() {
		return containerInfo;
	}

	public void setContainerInfo(ContainerScanInfo containerInfo) {
		this.containerInfo = containerInfo;
	}

	public Date getPickUpDate() {
		return pickUpDate;
	}

	public void setPickUpDate(Date pickUpDate) {
		this.pickUpDate = pickUpDate;
	}

	/** The delivery date of the packing note being packed. */
	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	/** The scanned cart is a substitute: its contents are removed instead of counted. */
	public boolean isSubstitute() {
		return substitute;
	}

	public void setSubstitute(boolean substitute) {
		this.substitute = substitute;
	}

	/** The customer of the scanned cart. */
	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	/**
	 * Gives -1 when there is no customer; the details screen uses this value as its customer
	 * condition.
	 */
	public long getCustomerId() {
		return customer == null ? -1L : customer.getID();
	}

	/** Customer of the scanned cart as the screen shows it ("number | name"). */
	public void setCustomerInfo(long customerId, String customerText) {
		Customer info = new Customer(customerId);
		int separator = customerText == null ? -1 : customerText.indexOf('|');
		// With no '|', or with '|' as the first character, the whole text becomes the name and no
		// number is set. Null text gives a null name.
		if (separator > 0) {
			try {
				info.setNumber(Long.parseLong(customerText.substring(0, separator).trim()));
			} catch (NumberFormatException ex) {
				logger.debug("No customer number in {}", customerText);
			}
			info.setName(customerText.substring(separator + 1).trim());
		} else {
			info.setName(customerText);
		}
		customer = info;
	}

	/** The code of the container that replaced the scanned one by a swap (null: none), for the manual count. */
	public void setContainerReplacementIDCode(String containerReplacementIDCode) {
		this.containerReplacementIDCode = containerReplacementIDCode;
	}
}
