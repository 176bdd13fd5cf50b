package obvatia.forms;

public class AccessController {
}
