package obvatia.bl.applicationaccess;

public enum WebEventType {
}
