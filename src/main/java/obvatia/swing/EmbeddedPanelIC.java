package obvatia.swing;

public interface EmbeddedPanelIC {
}
