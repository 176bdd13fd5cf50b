package obvatia.util;

public interface IABSDialogError {
}
