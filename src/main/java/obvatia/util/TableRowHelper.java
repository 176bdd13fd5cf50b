/*
 * Static helpers that map a column index to its position among visible columns and build SQL
 * filter operators and LIKE patterns from numeric operator codes.
 */
package obvatia.util;

public abstract class TableRowHelper {

  public Object fromViewObjectToModelObject(Object obj) {
    return obj;
   }
  public static boolean isColumnShown(int colIndex, boolean[] columns) {
	return colIndex >= 0 && colIndex < columns.length && columns[colIndex];
  }

  /**
   * Counts shown columns before colIndex, then adds addPos; e.g. columns {true,false,true,true},
   * colIndex 3, addPos 1 gives 2+1=3. Hidden or out-of-range columns give -1.
   */
  public static int getIdxColumnShown(int colIndex, boolean[] columns, int addPos) {
	if (colIndex < 0 || colIndex >= columns.length || !columns[colIndex])
		return -1;
	int k = 0;
	for (int i = 0; i < colIndex; i++)
		if (columns[i])
			k++;
	return k + addPos;
  }

  /**
   * Codes other than 1, 11, 12 and 13 return null.
   */
  public static String getRelationalOperator(int index) {
	String s = null;
	switch (index) {
	case 1		: 	s = "=" ; break;
	case 11		: 	s = "LIKE" ; break;
	case 12		: 	s = "LIKE" ; break;
	case 13		: 	s = "IS NULL" ; break;
	}
	return s;
  }

  /**
   * Code 11 builds a prefix pattern ("abc%"), 12 a contains pattern ("%abc%"); others use the
   * value unchanged.
   */
  public static String getBinding(Object value, int relOperator) {
	String s = "";
	switch (relOperator) {
	case 11		: 	s = value.toString()+"%" ; break;
	case 12		: 	s = "%"+value.toString()+"%" ; break;
	default		:   s = value.toString();
	}
	return s;
  }
}
