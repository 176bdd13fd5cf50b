/*
 * Links one message to one laundry bag delivery, so each pairing is its own persistent object with
 * its own id.
 */
package obvatia.bl.bag;

import obvatia.bl.PersistentObject;
import obvatia.bl.message.Message;

/**
 * The LaundryBagMessage class represents a message that is included on a
 * laundryBagDelivery.
 * 
 */

@SuppressWarnings("serial")
public class LaundryBagMessage extends PersistentObject {

	private LaundryBagDelivery laundryBagDelivery;
	private Message message;

	public LaundryBagMessage() {
		this(-1);
	}

	public LaundryBagMessage(long laundryBagMessageID) {
		super(laundryBagMessageID);
		// Both references start null, and the no-argument constructor passes -1 as the id.
		fillDefaultValues();
	}

	@Override
	public void fillDefaultValues() {
		laundryBagDelivery = null;
		message = null;
	}

	public LaundryBagDelivery getLaundryBagDelivery() {
		return laundryBagDelivery;
	}

	public void setLaundryBagDelivery(LaundryBagDelivery laundryBagDelivery) {
		this.laundryBagDelivery = laundryBagDelivery;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

}
