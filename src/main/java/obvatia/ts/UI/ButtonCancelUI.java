package obvatia.ts.UI;

public class ButtonCancelUI extends ButtonTSUI {
}
