package obvatia.util;

public class ABSServerTimeConverter {
}
