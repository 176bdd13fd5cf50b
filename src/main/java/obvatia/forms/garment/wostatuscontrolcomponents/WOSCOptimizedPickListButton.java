package obvatia.forms.garment.wostatuscontrolcomponents;

public class WOSCOptimizedPickListButton extends WOSCFunctionButton {
}
