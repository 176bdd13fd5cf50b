package obvatia.util;

public interface IPOTableRowHelper {
}
