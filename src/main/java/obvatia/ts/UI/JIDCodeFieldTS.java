package obvatia.ts.UI;

public class JIDCodeFieldTS extends JIDCodeFieldUI {
}
