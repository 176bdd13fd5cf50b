/*
 * A reader brand, identified by a long brand number and a name, each with a plain getter and
 * setter.
 */
package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UhfReaderBrand extends PersistentObject {

	private long brandNumber;
	private String name;

	public long getBrandNumber() {
		return brandNumber;
	}

	public void setBrandNumber(long brandNumber) {
		this.brandNumber = brandNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
