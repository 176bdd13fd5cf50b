package obvatia.dto;

public class DTOMobileDeviceInfo {
}
