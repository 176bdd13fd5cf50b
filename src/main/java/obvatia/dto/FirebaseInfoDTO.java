package obvatia.dto;

public class FirebaseInfoDTO {
}
