package obvatia.ts.UI;

public class TSSettingsUI {
}
