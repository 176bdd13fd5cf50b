package obvatia.scan.multiread.view.infopanel;

public class MultiReadLabelsFont {
}
