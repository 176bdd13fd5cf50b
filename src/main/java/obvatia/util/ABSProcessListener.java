package obvatia.util;

public interface ABSProcessListener {
}
