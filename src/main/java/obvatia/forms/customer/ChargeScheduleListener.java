package obvatia.forms.customer;

public interface ChargeScheduleListener extends java.util.EventListener {
}
