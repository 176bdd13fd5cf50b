package obvatia.ts.weighing;

public class NetWeight {
}
