package obvatia.dto;

import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** Compact reference to a stored object: its ID, code and, where given, description (and its descriptions per language). */
public class DTOCodeDesc extends PersistentObjectDesc {

	private static final long serialVersionUID = 1L;

	private String code;
	private String description;

	/**
	 * The description stays null.
	 */
	public DTOCodeDesc(long id, String code) {
		this(id, code, null);
	}

	public DTOCodeDesc(long id, String code, String description) {
		super(id);
		this.code = code;
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	@Override
	public String getDescription() {
		return description;
	}

	/** A product that carries this DTO's ID and code. */
	public Product getProduct() {
		// Each call builds a new object with only the ID and code set; its other fields keep their
		// defaults.
		Product product = new Product(getID());
		product.setCode(code);
		return product;
	}

	/** A size definition that carries this DTO's ID and code. */
	public SizeDefinition getSizeDefinition() {
		// A new object on each call, like getProduct.
		SizeDefinition sizeDefinition = new SizeDefinition(getID());
		sizeDefinition.setCode(code);
		return sizeDefinition;
	}

	/** A finishing method that carries this DTO's ID and code. */
	public FinishingMethod getFinishingMethod() {
		FinishingMethod finishingMethod = new FinishingMethod(getID());
		finishingMethod.setCode(code);
		return finishingMethod;
	}

	@Override
	public String toString() {
		// The code alone, without the description.
		return code;
	}
}
