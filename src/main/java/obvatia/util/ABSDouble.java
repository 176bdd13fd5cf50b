package obvatia.util;

public class ABSDouble {
}
