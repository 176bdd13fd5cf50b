package obvatia.forms;

public class TreeDialog<T extends obvatia.bl.PersistentObject> extends obvatia.swing.JDataEntryPanel<T> {
}
