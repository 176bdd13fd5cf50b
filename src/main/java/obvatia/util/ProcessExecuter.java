package obvatia.util;

public class ProcessExecuter {
}
