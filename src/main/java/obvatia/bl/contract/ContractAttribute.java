/*
 * Holds a contract attribute's internal name, factory name, group number and sequence number; only
 * the sequence number can be changed through this class.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractAttribute extends PersistentObject {

	private String internalName;
	private String factoryName;
	private String groupNumber;
	private short sequenceNumber;

	public String getInternalName() {
		return internalName;
	}

	public String getFactoryName() {
		return factoryName;
	}

	public String getGroupNumber() {
		return groupNumber;
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(short sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
}
