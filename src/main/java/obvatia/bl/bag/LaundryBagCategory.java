/*
 * Models a laundry bag category whose code is its numeric id: getCode returns the id as text and
 * setCode ignores its argument, so the code only changes with the id. The six *_ID constants name
 * the category ids 0 to 5.
 */
package obvatia.bl.bag;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class LaundryBagCategory extends PersistentObjectDesc implements IPOCodeMLDescription {
	public static final String CODE = "code";
	public static final String DESCRIPTION = "Description";

	public static final long REJECT_BAGS_ID = 0;
	public static final long LAUNDRY_BAGS_ID = 1;
	public static final long BIOHAZARD_BAGS_ID = 2;
	public static final long SPECIALTY_BAGS_ID = 3;
	public static final long RESIDENTIAL_SERVICE_BAGS_ID = 4;
	public static final long SOCK_NETS_ID = 5;

	private String factoryDescription;
	private String legacyCode;

	/**
	 * Default Constructor
	 */
	public LaundryBagCategory() {
		this(-1);
	}

	/**
	 * Parameterized Constructor
	 * 
	 * @param id
	 */
	public LaundryBagCategory(long id) {
		super(id);
		fillDefaultValues();
	}

	/**
	 * Only legacyCode is reset; factoryDescription keeps any value already set.
	 */
	@Override
	public void fillDefaultValues() {
		legacyCode = null;
	}

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public void setFactoryDescription(String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}

	public String getLegacyCode() {
		return legacyCode;
	}

	public void setLegacyCode(String legacyCode) {
		this.legacyCode = legacyCode;
	}

	/**
	 * Example: a category built with BIOHAZARD_BAGS_ID (2) returns code "2", while one from the
	 * default constructor, with id -1, returns "-1".
	 */
	@Override
	public String getCode() {
		return String.valueOf(getID());
	}

	@Override
	public void setCode(String code) {
		// Nothing to implement here
	}
}
