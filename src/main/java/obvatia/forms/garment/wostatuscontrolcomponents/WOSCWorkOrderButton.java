package obvatia.forms.garment.wostatuscontrolcomponents;

public class WOSCWorkOrderButton extends WOSCFunctionButton {
}
