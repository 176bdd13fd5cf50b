package obvatia.scan.multiread.view.events;

public class GeneralMultiReadPanelActionEvent {
}
