package obvatia.ts;

public class SearchColumn {
}
