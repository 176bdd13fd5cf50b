package obvatia.ts.UI;

public class JColoredButtonUI extends ButtonTSUI {
}
