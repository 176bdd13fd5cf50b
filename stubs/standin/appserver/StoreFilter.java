// Stand-in for the queries of the product's application server, which is not part of this code: which stored
// objects a call's ID arguments and SelectionCriteria select, their conditions joined as SQL joins them (AND before OR, a
// SelectionCriteriaGroup's criteria each in brackets). A condition's field names a property of the object
// (case, underscores, an _ID or _YN ending and a leading class name aside; a link's ID named without its ID ending, bulkpackingnote
// for bulkPackingNoteID; a coded object named with a code ending, statuscode for the status by its code; a dotted path from one of its properties
// through the objects it links, customer.number, else the path's last name); a condition on a property the object
// lacks, or with a value that can't be compared with it, selects every object, as does an ID that names no
// stored object or one the object holds no reference to, unless the call's name names the class of that object and
// other objects of the listed class hold such references (getAllProductContractSizes(customerID, productID) lists size
// definitions: a product's sizes hold their product, so a size definition without one is no product's size).
package standin.appserver;

import obvatia.bl.PersistentObject;
import obvatia.util.SelectionCriteria;
import obvatia.util.SelectionCriteriaGroup;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

final class StoreFilter {

	private StoreFilter() {
	}

	/** Whether the object holds a reference to each stored object that the arguments name by ID (or pass), and meets their criteria. */
	static boolean selects(Object o, String call, Class<?> listed, List<Object> args, SeedStore store) {
		for (Object arg : args) {
			if (arg instanceof SelectionCriteria criteria) {
				if (!meets(o, criteria)) {
					return false;
				}
			} else if (arg instanceof Long || arg instanceof PersistentObject) {
				// an ID may name objects of several classes: the object must refer to one of those it holds a reference of that kind to
				List<PersistentObject> refs = arg instanceof Long id ? store.all(id) : List.of((PersistentObject) arg);
				List<Boolean> found = refs.stream().filter(ref -> ref.getID() > 0 && !o.getClass().isInstance(ref)).map(ref -> {
					Boolean refers = refersTo(o, ref);
					return refers == null && call.contains(ref.getClass().getSimpleName())
							&& store.list(listed).stream().anyMatch(other -> refersTo(other, ref) != null) ? Boolean.FALSE : refers;
				}).filter(Objects::nonNull).toList();
				if (!found.isEmpty() && !found.contains(true)) {
					return false;
				}
			}
		}
		return true;
	}

	/** True when a reference of the object (or its NAME_ID number) is the given object, false when none is, null when it has none of that kind. */
	private static Boolean refersTo(Object o, PersistentObject ref) {
		Boolean found = null;
		String idGetter = "get" + ref.getClass().getSimpleName() + "id";
		for (Method m : o.getClass().getMethods()) {
			if (m.getParameterCount() != 0 || !m.getName().startsWith("get")) {
				continue;
			}
			boolean reference = m.getReturnType().isInstance(ref) && m.getReturnType() != Object.class && m.getReturnType() != PersistentObject.class;
			boolean number = (m.getReturnType() == long.class || m.getReturnType() == Long.class) && m.getName().equalsIgnoreCase(idGetter);
			if (reference || number) {
				Object value = invoke(o, m);
				found = Boolean.TRUE.equals(found) || (reference ? value instanceof PersistentObject po && po.getID() == ref.getID() : Long.valueOf(ref.getID()).equals(value));
			}
		}
		return found;
	}

	/** The conditions in order, each joined to those before it by its AND or OR, AND binding before OR (as SQL does); a group's criteria each in brackets, joined by its operator. */
	static boolean meets(Object o, SelectionCriteria criteria) {
		if (criteria instanceof SelectionCriteriaGroup group) {
			return group.getJoinOperator() == SelectionCriteria.OR ? Arrays.stream(group.getSelectionCriterias()).anyMatch(c -> meets(o, c))
					: Arrays.stream(group.getSelectionCriterias()).allMatch(c -> meets(o, c));
		}
		// the terms before the last OR (any met) and the term that the last OR starts
		boolean any = false;
		Boolean term = null;
		for (int i = 0; i < criteria.getNoConditions(); i++) {
			String field = criteria.getField(i);
			Method getter = getter(o.getClass(), field);
			// a path through the object's links (customer.number) is followed from its first property; else its start is a table's alias
			boolean path = field != null && field.indexOf('.') > 0 && getter(o.getClass(), field.substring(0, field.indexOf('.'))) != null;
			if (getter == null && !path) {
				continue;
			}
			Boolean met = meets(path ? property(o, field) : invoke(o, getter), criteria.getRelOperator(i), criteria.getValue(i));
			if (met == null) {
				continue;
			}
			if (term != null && criteria.getBoolOperator(i) == SelectionCriteria.OR) {
				any = any || term;
				term = met;
			} else {
				term = term == null ? met : term && met;
			}
		}
		return term == null || any || term;
	}

	/** The getter that the field names, or null. */
	private static Method getter(Class<?> c, String field) {
		if (field == null) {
			return null;
		}
		String name = field.substring(field.lastIndexOf('.') + 1).replace("_", "").toLowerCase(Locale.ROOT);
		String owner = c.getSimpleName().toLowerCase(Locale.ROOT);
		for (String candidate : List.of(name, name.replaceFirst("(id|yn)$", ""), name.startsWith(owner) ? name.substring(owner.length()) : name, name + "id", name.replaceFirst("code$", ""))) {
			for (Method m : c.getMethods()) {
				String property = m.getName().replaceFirst("^(get|is)", "").toLowerCase(Locale.ROOT);
				if (m.getParameterCount() == 0 && m.getReturnType() != void.class && !m.getName().equals("getClass")
						&& (m.getName().startsWith("get") || m.getName().startsWith("is")) && property.equals(candidate)) {
					return m;
				}
			}
		}
		return null;
	}

	/** The condition on the property's value, or null when the value can't be compared. */
	private static Boolean meets(Object property, int operator, Object value) {
		if (operator == SelectionCriteria.IS_NULL || operator == SelectionCriteria.IS_NOT_NULL) {
			return (property == null) == (operator == SelectionCriteria.IS_NULL);
		}
		if (value == null && (operator == SelectionCriteria.EQUAL || operator == SelectionCriteria.NOEQUAL)) {
			// as the client asks for a missing link or date: field = null (dateinactive, customer_id)
			return (property == null) == (operator == SelectionCriteria.EQUAL);
		}
		if (operator == SelectionCriteria.IN || operator == SelectionCriteria.NOT_IN) {
			if (!(value instanceof Collection<?> values)) {
				return null;
			}
			boolean in = values.stream().anyMatch(v -> Integer.valueOf(0).equals(compare(property, v)));
			return in == (operator == SelectionCriteria.IN);
		}
		if (property == null) {
			// as a query where a missing date or number passes a range
			return operator != SelectionCriteria.EQUAL && operator != SelectionCriteria.EQUAL_CASE_INSENSITIVE;
		}
		String text = String.valueOf(property);
		String pattern = String.valueOf(value);
		switch (operator) {
			case SelectionCriteria.LIKE, SelectionCriteria.LIKE_CASE_INSENSITIVE:
				return like(text, pattern, operator == SelectionCriteria.LIKE_CASE_INSENSITIVE);
			case SelectionCriteria.BEGIN_WITH:
				return text.startsWith(pattern);
			case SelectionCriteria.BEGIN_WITH_CASE_INSENSITIVE:
				return text.toLowerCase(Locale.ROOT).startsWith(pattern.toLowerCase(Locale.ROOT));
			case SelectionCriteria.ENDS_WITH:
				return text.endsWith(pattern);
			case SelectionCriteria.EQUAL_CASE_INSENSITIVE:
				return text.equalsIgnoreCase(pattern);
			default:
		}
		Integer order = compare(property, value);
		if (order == null) {
			return null;
		}
		return switch (operator) {
			case SelectionCriteria.EQUAL -> order == 0;
			case SelectionCriteria.NOEQUAL -> order != 0;
			case SelectionCriteria.GREATER -> order > 0;
			case SelectionCriteria.GREATER_OR_EQUAL -> order >= 0;
			case SelectionCriteria.LOWER -> order < 0;
			case SelectionCriteria.LOWER_OR_EQUAL -> order <= 0;
			default -> null;
		};
	}

	/** SQL's LIKE: % any text, _ one character. */
	private static boolean like(String text, String pattern, boolean ignoreCase) {
		StringBuilder regex = new StringBuilder();
		for (char ch : pattern.toCharArray()) {
			regex.append(ch == '%' ? ".*" : ch == '_' ? "." : java.util.regex.Pattern.quote(String.valueOf(ch)));
		}
		// Without DOTALL a regex "." never matches a line break, so here % and _ fail on text that
		// holds one, unlike SQL's LIKE, where they match any character.
		return java.util.regex.Pattern.compile(regex.toString(), ignoreCase ? java.util.regex.Pattern.CASE_INSENSITIVE : 0).matcher(text).matches();
	}

	/** The order of the property's value to the condition's value: objects by ID (or by the code that a text names), flags as Y/N, numbers, dates (by day, if one is a DATE) and text; null when they can't be compared. */
	private static Integer compare(Object property, Object value) {
		if (property instanceof PersistentObject po) {
			// a status (or other coded object) named by its code in a text
			if (value instanceof String text && text.equals(property(po, "code"))) {
				return 0;
			}
			property = po.getID();
		}
		if (value instanceof PersistentObject po) {
			value = po.getID();
		}
		if (property instanceof Boolean flag) {
			property = flag ? "Y" : "N";
			value = value instanceof Boolean b ? (b ? "Y" : "N") : value instanceof Number n ? (n.intValue() != 0 ? "Y" : "N") : value;
		}
		if (property instanceof Date date && value instanceof Date other) {
			// a DATE (java.sql.Date) holds a day: compared by day
			return property instanceof java.sql.Date || value instanceof java.sql.Date
					? new java.sql.Date(date.getTime()).toLocalDate().compareTo(new java.sql.Date(other.getTime()).toLocalDate()) : Long.compare(date.getTime(), other.getTime());
		}
		if (property instanceof Number || property instanceof Character && value instanceof Number) {
			try {
				BigDecimal number = new BigDecimal(property instanceof Character ch ? String.valueOf((int) ch) : String.valueOf(property));
				return number.compareTo(new BigDecimal(String.valueOf(value).trim()));
			} catch (NumberFormatException e) {
				return null;
			}
		}
		if (property instanceof String || property instanceof Character || property instanceof Enum<?>) {
			return value instanceof String || value instanceof Character || value instanceof Enum<?> ? String.valueOf(property).compareTo(String.valueOf(value)) : null;
		}
		return null;
	}

	/** The value at the dotted path of properties (as a condition's field names them), or null. */
	static Object property(Object o, String path) {
		for (String field : path.split("\\.")) {
			Method getter = o == null ? null : getter(o.getClass(), field);
			o = getter == null ? null : invoke(o, getter);
		}
		return o;
	}

	private static Object invoke(Object o, Method m) {
		try {
			return m.invoke(o);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}
}
