package obvatia.forms.garment.wostatuscontrolcomponents;

public class WOSCEmblemPickListButton extends WOSCFunctionButton {
}
