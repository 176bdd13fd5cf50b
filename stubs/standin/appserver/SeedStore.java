// Stand-in for the database behind the product's application server, which is not part of this code: the
// domain objects by ID in memory (as in tables: objects of unrelated classes may share an ID, as the fixed IDs of
// days and bag categories do), read at start from the seed file (its header describes the lines), and the seed's
// answers to the managers' no-argument calls.
package standin.appserver;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Language;

import java.io.IOException;
import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;

final class SeedStore {

	/** The objects of each ID; an ID is unique within a class and its subclasses and superclasses. */
	private final Map<Long, List<PersistentObject>> objects = new LinkedHashMap<>();
	private final Map<String, String> answers = new HashMap<>();
	private final Map<String, Class<?>> classes = new HashMap<>();
	private long lastID;

	SeedStore(Path seed) throws IOException {
		List<String> lines = Files.readAllLines(seed);
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).strip();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			try {
				read(line);
			} catch (ReflectiveOperationException | RuntimeException e) {
				throw new IOException(seed + ":" + (i + 1) + ": " + e, e);
			}
		}
	}

	private void read(String line) throws ReflectiveOperationException {
		String[] fields = line.split(";");
		String[] head = fields[0].strip().split("\\s+", 2);
		if ("use".equals(head[0])) {
			Class<?> c = Class.forName(head[1]);
			classes.put(c.getSimpleName(), c);
		} else if ("answer".equals(head[0])) {
			String[] pair = head[1].split("=", 2);
			answers.put(pair[0].strip(), pair[1].strip());
			if ("getDatabaseSettingsLocaleAndTimezone".equals(pair[0].strip())) {
				// the server runs in the database's time zone, as its clients do: a date is the same day on both sides
				TimeZone.setDefault(TimeZone.getTimeZone(pair[1].split(",")[1].strip()));
			}
		} else {
			Class<?> c = classes.containsKey(head[0]) ? classes.get(head[0]) : Class.forName(head[0]);
			long id = Long.parseLong(head[1]);
			PersistentObject po = get(c, id) != null ? (PersistentObject) get(c, id) : create(c.asSubclass(PersistentObject.class), id);
			for (int i = 1; i < fields.length; i++) {
				String[] pair = fields[i].split("=", 2);
				set(po, pair[0].strip(), pair[1].strip());
			}
			put(po);
		}
	}

	/** Through the constructor with the fewest parameters, given their default values. */
	private static PersistentObject create(Class<? extends PersistentObject> c, long id) throws ReflectiveOperationException {
		Constructor<?> constructor = Arrays.stream(c.getDeclaredConstructors()).min(Comparator.comparingInt(Constructor::getParameterCount)).orElseThrow();
		Object[] args = Arrays.stream(constructor.getParameterTypes()).map(t -> t.isPrimitive() ? Array.get(Array.newInstance(t, 1), 0) : null).toArray();
		constructor.setAccessible(true);
		PersistentObject po = (PersistentObject) constructor.newInstance(args);
		po.setID(id);
		return po;
	}

	/**
	 * name=value through the setter (or else the field), name+=@ID onto the getter's list; description= on an object with
	 * descriptions per language (or a map of them by language code) also in the first language, and name= onto its list
	 * allNames (a day's codes) there too.
	 */
	@SuppressWarnings("unchecked")
	private void set(PersistentObject po, String name, String text) throws ReflectiveOperationException {
		if (name.endsWith("+")) {
			String property = capitalized(name.substring(0, name.length() - 1));
			List<Object> list = (List<Object>) po.getClass().getMethod("get" + property).invoke(po);
			if (list == null) {
				list = new ArrayList<>();
				po.getClass().getMethod("set" + property, List.class).invoke(po, list);
			}
			list.add(value(text, Object.class));
			return;
		}
		boolean described = "description".equals(name) && po instanceof PersistentObjectDesc;
		if (described) {
			// it replaces the empty description without a language that constructors may add
			PersistentObjectDesc desc = (PersistentObjectDesc) po;
			desc.getAllDescriptions().removeIf(d -> d.getLanguage() == null);
			desc.addDescription(new DescriptionObject('I', list(Language.class).get(0), text));
		}
		if ("description".equals(name)) {
			// an object holding its descriptions by language code (a dialog) has it in the first language too
			for (Class<?> c = po.getClass(); c != null; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (f.getName().equals("descriptions") && Map.class.isAssignableFrom(f.getType())) {
						f.setAccessible(true);
						if (f.get(po) == null) {
							f.set(po, new HashMap<>());
						}
						((Map<Object, Object>) f.get(po)).put(list(Language.class).get(0).getCode(), text);
					}
				}
			}
		}
		for (Method m : po.getClass().getMethods()) {
			if (m.getName().equals("set" + capitalized(name)) && m.getParameterCount() == 1) {
				m.invoke(po, value(text, m.getParameterTypes()[0]));
				return;
			}
		}
		for (Class<?> c = po.getClass(); c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					f.set(po, value(text, f.getType()));
					return;
				}
				if (f.getName().equals("all" + capitalized(name) + "s") && f.getType() == List.class && po instanceof PersistentObjectDesc) {
					f.setAccessible(true);
					if (f.get(po) == null) {
						f.set(po, new ArrayList<>());
					}
					((List<Object>) f.get(po)).add(new DescriptionObject('I', list(Language.class).get(0), text));
					return;
				}
			}
		}
		if (!described) {
			throw new NoSuchFieldException(po.getClass().getName() + "." + name);
		}
	}

	private static String capitalized(String name) {
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/** The seed's text as the type: @ID the stored object, null no object, else a string, number, flag, character, enum, date, locale or a list of comma-separated strings. */
	Object value(String text, Class<?> type) throws ReflectiveOperationException {
		if ("null".equals(text) && PersistentObject.class.isAssignableFrom(type)) {
			return null;
		}
		if (type == List.class) {
			return new ArrayList<>(Arrays.asList(text.split(",")));
		}
		if (text.startsWith("@")) {
			PersistentObject po = get(PersistentObject.class.isAssignableFrom(type) ? type.asSubclass(PersistentObject.class) : PersistentObject.class, Long.parseLong(text.substring(1)));
			if (po == null) {
				throw new IllegalArgumentException("no object " + text + " before this line");
			}
			return po;
		}
		Class<?> boxed = MethodType.methodType(type).wrap().returnType();
		if (boxed == String.class || boxed == Object.class) {
			return text;
		} else if (boxed == Character.class) {
			return text.charAt(0);
		} else if (boxed == Locale.class) {
			return Locale.forLanguageTag(text.replace('_', '-'));
		}
		try {
			return boxed.getMethod("valueOf", String.class).invoke(null, text);
		} catch (NoSuchMethodException e) {
			return boxed.getConstructor(String.class).newInstance(text);
		}
	}

	/** The seed's answer to a no-argument method of this name, or null. */
	String answer(String methodName) {
		return answers.get(methodName);
	}

	/** The object of the class with the ID (of any class: the first stored with it), or null. */
	synchronized <T> T get(Class<T> c, long id) {
		return objects.getOrDefault(id, List.of()).stream().filter(c::isInstance).map(c::cast).findFirst().orElse(null);
	}

	/** The objects of every class stored with the ID. */
	synchronized List<PersistentObject> all(long id) {
		return new ArrayList<>(objects.getOrDefault(id, List.of()));
	}

	synchronized <T> List<T> list(Class<T> c) {
		return objects.values().stream().flatMap(List::stream).filter(c::isInstance).map(c::cast).collect(Collectors.toList());
	}

	/** Stores the object in place of the one of its class with its ID, giving it a new ID when it has none yet. */
	synchronized void put(PersistentObject po) {
		if (po.getID() <= 0) {
			po.setID(newID());
		}
		lastID = Math.max(lastID, po.getID());
		List<PersistentObject> same = objects.computeIfAbsent(po.getID(), k -> new ArrayList<>());
		same.removeIf(other -> related(other, po));
		same.add(po);
	}

	synchronized long newID() {
		return ++lastID;
	}

	/** Removes the stored object of the object's class with its ID. */
	synchronized void remove(PersistentObject po) {
		objects.getOrDefault(po.getID(), new ArrayList<>()).removeIf(other -> related(other, po));
	}

	/** Of one class: the same class, a subclass or a superclass. */
	private static boolean related(Object a, Object b) {
		return a.getClass().isInstance(b) || b.getClass().isInstance(a);
	}
}
