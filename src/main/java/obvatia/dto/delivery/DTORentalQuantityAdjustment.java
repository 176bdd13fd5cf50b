package obvatia.dto.delivery;

import java.io.Serializable;

public class DTORentalQuantityAdjustment implements Serializable {

	private long number;

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}
}
