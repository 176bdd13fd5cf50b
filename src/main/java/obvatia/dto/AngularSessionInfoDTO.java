package obvatia.dto;

public class AngularSessionInfoDTO {
}
