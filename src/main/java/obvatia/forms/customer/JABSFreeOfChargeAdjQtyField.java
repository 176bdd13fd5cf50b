package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.swing.JABSExternalField;
import obvatia.util.ExceptionHandler;

import javax.swing.SwingConstants;

/**
 * The free-of-charge quantity of a product of a consumption point. The dots button opens its
 * adjustments (FreeOfChargeAdjustmentsDialog); the quantity is the sum of the adjustments up to
 * today.
 */
public class JABSFreeOfChargeAdjQtyField extends JABSExternalField {

	/**
	 * The product keeps the quantity as an int; a value beyond the int range wraps there, while
	 * the field still shows the full long.
	 */
	private static final long serialVersionUID = 1L;

	private transient ProductListPerDistributionPoint productListPerDistributionPoint;
	private int accessLevel;

	public JABSFreeOfChargeAdjQtyField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	public ProductListPerDistributionPoint getProductListPerDistributionPoint() {
		return productListPerDistributionPoint;
	}

	/** Shows the free quantity of the product; none empties the field and disables it. */
	public void setProductListPerDistributionPoint(ProductListPerDistributionPoint productListPerDistributionPoint) {
		this.productListPerDistributionPoint = productListPerDistributionPoint;
		setText(productListPerDistributionPoint == null ? "" : String.valueOf(productListPerDistributionPoint.getFreeOfChargeQuantity()));
		setEnabled(productListPerDistributionPoint != null);
	}

	/** The free quantity computed from the adjustments; it goes into the product too. */
	public void setFreeOfChargeQuantity(long quantity) {
		if (productListPerDistributionPoint != null) {
			// The field updates even without a product, but then nothing keeps the value.
			productListPerDistributionPoint.setFreeOfChargeQuantity((int) quantity);
		}
		setText(String.valueOf(quantity));
	}

	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
	}

	@Override
	public void openDialog() {
		// Without a product there are no adjustments to open; the field is disabled then anyway.
		if (productListPerDistributionPoint == null) {
			return;
		}
		try {
			// The dialog is built and packed on the first open only and reused on later opens.
			if (dialog == null) {
				FreeOfChargeAdjustmentsDialog adjustmentsDialog = new FreeOfChargeAdjustmentsDialog(getDialogInfo(), accessLevel, this);
				adjustmentsDialog.pack();
				setDialog(adjustmentsDialog);
			}
			((FreeOfChargeAdjustmentsDialog) dialog).actionOpen(accessLevel == 0 ? 2 : 3, null);
		} catch (Exception ex) {
			// Failures are reported here and not passed on to the caller.
			ExceptionHandler.handle(ex);
		}
	}
}
