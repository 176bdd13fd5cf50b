package obvatia.forms;

public class FormCannotBeLoadedException extends Exception {
}
