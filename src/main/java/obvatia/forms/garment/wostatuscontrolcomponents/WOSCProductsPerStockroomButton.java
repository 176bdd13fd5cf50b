package obvatia.forms.garment.wostatuscontrolcomponents;

public class WOSCProductsPerStockroomButton extends WOSCFunctionButton {
}
