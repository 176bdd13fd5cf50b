package obvatia.util;

public class TimestampWrapper {
}
