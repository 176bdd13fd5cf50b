package obvatia.forms.customer;

public interface IChargeScheduleNotifier {
}
