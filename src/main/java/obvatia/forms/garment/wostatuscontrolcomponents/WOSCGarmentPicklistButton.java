package obvatia.forms.garment.wostatuscontrolcomponents;

public class WOSCGarmentPicklistButton extends WOSCFunctionButton {
}
