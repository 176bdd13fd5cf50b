package obvatia.diagnostics;

public class Stoppable {
}
