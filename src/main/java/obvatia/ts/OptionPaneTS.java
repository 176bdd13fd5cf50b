package obvatia.ts;

public class OptionPaneTS {
}
