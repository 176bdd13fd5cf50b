package obvatia.forms;

public class ABSConfirmDialogWithCheckbox {
}
