/*
 * A reader model with a name, a reference to its brand, a maximum sensitivity and a model number.
 * The name and brand can be set, while the sensitivity and model number are read-only here.
 */
package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UhfReaderModel extends PersistentObject {

	private String name;
	private UhfReaderBrand uhfBrand;
	private long maxSensitivity;
	private long modelNumber;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public UhfReaderBrand getUhfBrand() {
		return uhfBrand;
	}

	public void setUhfBrand(UhfReaderBrand uhfBrand) {
		this.uhfBrand = uhfBrand;
	}

	public long getMaxSensitivity() {
		return maxSensitivity;
	}

	public long getModelNumber() {
		return modelNumber;
	}
}
