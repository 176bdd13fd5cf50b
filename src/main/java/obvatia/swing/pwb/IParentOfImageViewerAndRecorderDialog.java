package obvatia.swing.pwb;

public interface IParentOfImageViewerAndRecorderDialog {
}
