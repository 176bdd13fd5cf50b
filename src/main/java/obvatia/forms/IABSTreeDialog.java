package obvatia.forms;

public interface IABSTreeDialog {
}
