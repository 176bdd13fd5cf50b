package obvatia.forms.scan;

public abstract class UndoOutscanActionForCleanroom {
}
