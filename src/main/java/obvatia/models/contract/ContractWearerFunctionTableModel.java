/*
 * Shows contract wearer functions with prices summed over their default inventories. Each cell
 * read recomputes the garment count and the inventory price from the function's inventories, then
 * picks the column's value from these totals and the function's fixed price.
 */
package obvatia.models.contract;

import obvatia.bl.contract.ContractWearerFunction;
import obvatia.bl.garment.StandardInventory;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

/**
 * The wearer functions of a contract: code, description, garments of the default inventory and
 * the prices (fixed wearer price, default inventory price, their total and the price per garment).
 */
public class ContractWearerFunctionTableModel extends ABSPOTableModel {

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public String getColumnName(int col) {
		return switch (col) {
			case 0 -> res.getString("colCode");
			case 1 -> res.getString("colDescription");
			case 2 -> res.getString("colGarments");
			case 3 -> res.getString("colFixedWearerPrice");
			case 4 -> res.getString("colInventoryPrice");
			case 5 -> res.getString("colTotalPrice");
			case 6 -> res.getString("colPricePerGarment");
			default -> "";
		};
	}

	@Override
	public Class<?> getColumnClass(int col) {
		return switch (col) {
			case 0 -> StringAsNumber.class;
			case 1 -> String.class;
			case 2 -> Integer.class;
			default -> Double.class;
		};
	}

	@Override
	public Object getValueAt(int row, int col) {
		ContractWearerFunction function = (ContractWearerFunction) getObjectAt(row);
		int garments = 0;
		double inventoryPrice = 0;
		if (function.getDefaultInventories() != null) {
			for (StandardInventory inventory : function.getDefaultInventories()) {
				garments += inventory.getPutInUse();
				// Each inventory adds its put-in-use count times its actual price; an inventory
				// without a price adds garments but no price, so 3 at 2.50 and 2 unpriced give 5
				// garments and 7.50.
				inventoryPrice += inventory.getActualPrice() == null ? 0 : inventory.getPutInUse() * inventory.getActualPrice().getPrice();
			}
		}
		double fixedPrice = function.getActualPrice() == null ? 0 : function.getActualPrice().getPrice();
		return switch (col) {
			case 0 -> new StringAsNumber(function.getCode());
			case 1 -> function.getDescription();
			case 2 -> garments;
			case 3 -> fixedPrice;
			case 4 -> inventoryPrice;
			case 5 -> fixedPrice + inventoryPrice;
			// With no garments the price per garment is 0.0 rather than the result of dividing by
			// zero; for example, 7.50 over 5 garments gives 1.50.
			case 6 -> garments == 0 ? 0.0 : inventoryPrice / garments;
			default -> null;
		};
	}
}
