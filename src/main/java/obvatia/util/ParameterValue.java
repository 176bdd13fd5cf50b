package obvatia.util;

public class ParameterValue {
}
