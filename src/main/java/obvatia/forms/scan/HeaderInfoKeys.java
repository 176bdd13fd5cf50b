package obvatia.forms.scan;

public enum HeaderInfoKeys {
}
