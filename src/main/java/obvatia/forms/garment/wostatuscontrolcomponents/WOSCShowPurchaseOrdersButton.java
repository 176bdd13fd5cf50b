package obvatia.forms.garment.wostatuscontrolcomponents;

public class WOSCShowPurchaseOrdersButton extends WOSCFunctionButton {
}
