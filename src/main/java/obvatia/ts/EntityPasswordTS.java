package obvatia.ts;

public class EntityPasswordTS extends EntityFileldTS {
}
