package obvatia.ts.pwb;

public class PrintClientDeliveryNoteUtil {
}
