package obvatia.forms.garment;

public class JRejectReason {
}
