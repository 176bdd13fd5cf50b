package obvatia.bl.applicationaccess;

public enum DialogEnum {
}
