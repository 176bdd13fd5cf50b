package obvatia.forms.garment.wostatuscontrolcomponents;

public class WorkOrderStatusControlUtils {
}
