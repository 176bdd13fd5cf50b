package obvatia.forms;

public class JContactMonitorPresentation extends obvatia.swing.JABSPresentationObject {
}
