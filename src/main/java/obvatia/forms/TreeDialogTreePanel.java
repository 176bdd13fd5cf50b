package obvatia.forms;

public class TreeDialogTreePanel<T extends obvatia.bl.PersistentObject> extends TreeDialog<T> {
}
