package obvatia.forms.customer;

public class ChargeScheduleEvent extends java.util.EventObject {

	public ChargeScheduleEvent(Object source) {
		super(source);
	}
}
