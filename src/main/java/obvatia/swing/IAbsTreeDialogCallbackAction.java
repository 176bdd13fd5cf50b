package obvatia.swing;

public interface IAbsTreeDialogCallbackAction {
}
