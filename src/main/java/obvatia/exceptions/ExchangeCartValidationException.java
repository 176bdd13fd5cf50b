package obvatia.exceptions;

import obvatia.bl.delivery.ExchangeCart;

import java.sql.Date;

/**
 * An exchange cart did not pass its checks: the message type tells which check (6 is not shown to
 * the user), with the cart and its pickup date as far as the server found them.
 */
public class ExchangeCartValidationException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	private final int messageType;
	/**
	 * Neither the cart nor the pickup date is checked for null.
	 */
	private final ExchangeCart exchangeCart;
	private final Date pickupDate;

	public ExchangeCartValidationException(String message, int messageType, ExchangeCart exchangeCart, Date pickupDate) {
		// The caller supplies the message, unlike the exceptions that build it from a type number.
		// There is no cause, so getOriginalMessage() is null.
		super(message);
		this.messageType = messageType;
		this.exchangeCart = exchangeCart;
		this.pickupDate = pickupDate;
	}

	public int getMessageType() {
		return messageType;
	}

	public ExchangeCart getExchangeCart() {
		return exchangeCart;
	}

	public Date getPickupDate() {
		return pickupDate;
	}
}
