package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

public class ARTransactionType extends PersistentObjectDesc {

	private String factoryDescription;
	private long typeNumber;

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public void setFactoryDescription(String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}

	public long getTypeNumber() {
		return typeNumber;
	}

	public void setTypeNumber(long typeNumber) {
		this.typeNumber = typeNumber;
	}
}
