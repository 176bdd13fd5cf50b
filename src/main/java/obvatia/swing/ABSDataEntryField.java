package obvatia.swing;

public interface ABSDataEntryField {
}
