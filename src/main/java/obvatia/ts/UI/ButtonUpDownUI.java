package obvatia.ts.UI;

public class ButtonUpDownUI extends ButtonTSUI {
}
