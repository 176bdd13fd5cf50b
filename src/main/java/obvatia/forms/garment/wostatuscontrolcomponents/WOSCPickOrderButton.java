package obvatia.forms.garment.wostatuscontrolcomponents;

public class WOSCPickOrderButton extends WOSCFunctionButton {
}
