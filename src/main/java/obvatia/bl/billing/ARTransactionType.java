/*
 * Describes one kind of accounts receivable transaction by a code, a type number and a factory
 * description. These sit on top of what PersistentObjectDesc and IPOCodeMLDescription bring.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** Kind of accounts receivable transaction, with a code and a description per language. */
public class ARTransactionType extends PersistentObjectDesc implements IPOCodeMLDescription {

	private String factoryDescription;
	/**
	 * Has a getter only, so it stays as loaded while code and factoryDescription can be changed.
	 */
	private long typeNumber;
	private String code;

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public void setFactoryDescription(String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}

	public long getTypeNumber() {
		return typeNumber;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
