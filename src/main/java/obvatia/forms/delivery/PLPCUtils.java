package obvatia.forms.delivery;

import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.bl.product.Product;

/**
 * Charge modes of washes of a customer's product (ProductListPerCustomer.chargeWashesOnlyForCOG):
 * 0 LOG only, 1 LOG and COG at distinct prices, 2 LOG and COG at the same price, 3 COG only; and
 * the kind of product (type of merchandise 1 linen, 2 garment, 3 disposable).
 */
public final class PLPCUtils {

	/**
	 * Holds only static checks and is never instantiated.
	 */
	private PLPCUtils() {
	}

	/**
	 * Each charge-mode check is false for a null list entry, so a missing entry matches no mode.
	 */
	public static boolean isChargeWashesLogOnly(ProductListPerCustomer plpc) {
		return plpc != null && plpc.getChargeWashesOnlyForCOG() == 0;
	}

	public static boolean isChargeWashesLogCogDistinctPrice(ProductListPerCustomer plpc) {
		return plpc != null && plpc.getChargeWashesOnlyForCOG() == 1;
	}

	public static boolean isChargeWashesLogCogSamePrice(ProductListPerCustomer plpc) {
		return plpc != null && plpc.getChargeWashesOnlyForCOG() == 2;
	}

	public static boolean isChargeWashesCogOnly(ProductListPerCustomer plpc) {
		return plpc != null && plpc.getChargeWashesOnlyForCOG() == 3;
	}

	/**
	 * True only for types 1 and 2; a disposable (3) or a null product gives false.
	 */
	public static boolean isGarmentOrLinen(Product product) {
		return product != null && (product.getTypeOfMerchandise() == 1 || product.getTypeOfMerchandise() == 2);
	}

	/** A disposable while the FORCEPICKINGFROMSTOCK setting (given) is on: it is picked from stock. */
	public static boolean isDisposableIssuedFromStock(Product product, int forcePickingFromStock) {
		// Both must hold: with the setting at any value other than 1, no product counts as issued
		// from stock.
		return forcePickingFromStock == 1 && product != null && product.getTypeOfMerchandise() == 3;
	}

	/** A line of a garment or linen product charged LOG and COG at distinct prices. */
	public static boolean isChargeWashesLogCogDistinctPriceForLinenOrGarment(PackingNoteLine pnl) {
		// pnl must not be null. Its product and its customer list entry may be null, and the
		// result is then false.
		return isGarmentOrLinen(pnl.getProduct()) && isChargeWashesLogCogDistinctPrice(pnl.getProductListPerCustomer());
	}
}
