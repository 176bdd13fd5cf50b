package obvatia.forms.garment;

public enum EnumWorkOrdersPerProductTableColumn {
}
