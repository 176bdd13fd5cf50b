package obvatia.forms;

public class JABSSearchMenuItem extends JABSDialog {
}
