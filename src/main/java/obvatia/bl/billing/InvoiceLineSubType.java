package obvatia.bl.billing;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;

import java.util.ArrayList;
import java.util.List;

/** Subtype of an invoice line type. */
public class InvoiceLineSubType extends PersistentObjectDesc {

	private long subtype;
	private TaxGroup taxGroup;
	private TurnoverGroup turnoverGroup;
	private String code;

	public InvoiceLineSubType() {
		this(-1L);
	}

	public InvoiceLineSubType(long id) {
		super(id);
	}

	/** Makes the description the only one, in no particular language, as a copy made for a combo box carries it. */
	public void setDescription(String description) {
		// A new list replaces every description set before, so earlier ones are lost; the argument
		// is not checked for null here.
		List<DescriptionObject> descriptions = new ArrayList<>();
		descriptions.add(new DescriptionObject(' ', null, description));
		setAllDescriptions(descriptions);
	}

	/**
	 * Subtype, tax group and turnover group have no setters here.
	 */
	public long getSubtype() {
		return subtype;
	}

	public TaxGroup getTaxGroup() {
		return taxGroup;
	}

	public TurnoverGroup getTurnoverGroup() {
		return turnoverGroup;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
