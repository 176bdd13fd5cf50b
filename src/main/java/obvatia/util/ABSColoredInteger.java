package obvatia.util;

public class ABSColoredInteger {
}
