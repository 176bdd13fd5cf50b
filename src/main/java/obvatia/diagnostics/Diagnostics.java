package obvatia.diagnostics;

public class Diagnostics {
}
