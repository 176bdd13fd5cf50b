package obvatia.swing;

public interface DataEntryFormIC {
}
