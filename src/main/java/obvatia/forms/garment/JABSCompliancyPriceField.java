package obvatia.forms.garment;

import obvatia.bl.price.IPOPrice;
import obvatia.swing.ICompliancyField;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSPresentationObjectGeneric;

import java.util.List;

/**
 * Price field of a contract setting that the contract's compliancy rules govern: a customer
 * complies when the price in effect among his prices is the field's price in effect.
 */
public class JABSCompliancyPriceField extends JABSPriceField implements ICompliancyField {

	private static final long serialVersionUID = 1L;
	private final String componentName;
	private transient JABSCompliancyLabel compliancyLabel;

	public JABSCompliancyPriceField(JABSPresentationObjectGeneric<?> parent, String componentName) {
		super(parent);
		this.componentName = componentName;
		setName(componentName);
		// Every change of the shown price re-evaluates compliancy; until a label is set, changes
		// are ignored.
		addPropertyChangeListener("text", e -> {
			if (compliancyLabel != null) {
				compliancyLabel.refreshCompliancy();
			}
		});
	}

	@Override
	public String getComponentName() {
		return componentName;
	}

	@Override
	public boolean isCompliant(Object value) {
		IPOPrice own = getActualPrice();
		IPOPrice other = null;
		// The value is either one price or a customer's list of prices, of which the one in effect
		// today counts; any other value counts as no price.
		if (value instanceof IPOPrice price) {
			other = price;
		} else if (value instanceof List<?> prices) {
			other = findPriceInEffect(prices);
		}
		// Having no price matches only having no price.
		if (own == null || other == null) {
			return own == null && other == null;
		}
		// Only the amounts are compared, exactly, and not the start dates: 12.5 and 12.50 comply,
		// 12.5 and 12.49 do not.
		return Double.compare(own.getPrice(), other.getPrice()) == 0;
	}

	@Override
	public void setCompliancyLabel(JABSCompliancyLabel label) {
		this.compliancyLabel = label;
	}

	/** Forgets the prices read from the server, so the next refresh reads them again. */
	public void resetCache() {
		// setAllPrices(null) also marks the prices as not loaded, so getAllDefinedPrices reads
		// them again.
		setAllPrices(null);
		setPersistentObject(null);
	}
}
