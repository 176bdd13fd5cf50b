package obvatia.swing.button;

public enum MarkButtonType {
}
