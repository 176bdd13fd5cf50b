package obvatia.ts.pwb;

public class GenerateAndPrintLabels {
}
