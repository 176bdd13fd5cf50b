package obvatia.ts.UI;

public class ButtonOkUI extends ButtonTSUI {
}
