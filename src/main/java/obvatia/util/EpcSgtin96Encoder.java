package obvatia.util;

public class EpcSgtin96Encoder {
}
