package obvatia.ts;

public class ButtonSelect extends ButtonTS {
}
