package obvatia.comm;

public class IndexValue {
}
