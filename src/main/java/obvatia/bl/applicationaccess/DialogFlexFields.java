package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Characteristic;

import java.io.Serializable;

/**
 * The value of one flexible field (a characteristic) that a screen shows for an object.
 */
public class DialogFlexFields extends PersistentObject {

	private Characteristic characteristic;
	/**
	 * Null until set, so callers must check it before reading the value.
	 */
	private FlexObject flexObject;

	public Characteristic getCharacteristic() {
		return characteristic;
	}

	public void setCharacteristic(Characteristic characteristic) {
		this.characteristic = characteristic;
	}

	public FlexObject getFlexObject() {
		return flexObject;
	}

	public void setFlexObject(FlexObject flexObject) {
		this.flexObject = flexObject;
	}

	/** The value held for the characteristic; its type follows the characteristic (text, number, date or predefined value). */
	public static class FlexObject implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Held as Object; readers must check the type before casting, and the value may be null.
		 */
		private Object value;

		public Object getValue() {
			return value;
		}

		public void setValue(Object value) {
			this.value = value;
		}
	}
}
