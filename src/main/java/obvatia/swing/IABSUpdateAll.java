package obvatia.swing;

public interface IABSUpdateAll {
}
