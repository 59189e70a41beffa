/*
 * Reflection helpers that read, write and copy object fields, converting values to the field's
 * declared type on the way in. setValue passes the value through getFieldValue and then calls a
 * matching setter or writes the field directly, and copyProperties reuses the same conversion when
 * source and target field types differ. Lookups use getDeclaredField and getDeclaredMethod, so
 * only members declared on the object's own runtime class are found, not inherited ones. Failures
 * are mostly caught and printed, leaving null or the unchanged object as the result.
 */
package droid.frame.utils.sqlite;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Locale;

/**
 * 数据转换
 */
public class TUtils {
    /**
     * True only when the class itself declares the field, of any visibility; an inherited or
     * missing field makes getDeclaredField throw, which lands in the empty catch and gives false.
     */
    public static boolean isField(Class<?> clazz, String fieldName) {// 判断是否存在字段
        try {
            Field field = clazz.getDeclaredField(fieldName);
            if (field != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static Class<?> type2Class(Type type) {// 将参数？extend XXX转换成Class类
        String s = type.toString();
        String s2;
        // For a parameterized type such as java.util.List<com.a.Foo>, the text between the first
        // '<' and the first '>' is taken, giving com.a.Foo; otherwise the type is expected to be a
        // Class, whose toString starts with the six characters "class ", which are dropped.
        if (s.indexOf("<") > 0) {
            s2 = s.substring(s.indexOf("<") + 1,
                    s.indexOf(">"));
        } else {
            s2 = s.substring(6);
        }

        Class c2 = null;
        try {
            // An unknown name prints the trace and returns null.
            c2 = Class.forName(s2);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return c2;
    }

    public static <T> Object getValue(T table, Field field) {// 获取一个对象的一个私有字段的值
        try {
            // setAccessible lets private fields be read; any failure returns null, which a caller
            // cannot tell apart from a field that holds null.
            field.setAccessible(true);
            return field.get(table);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object setValue(Object table, String field, Object value) {// 设置一个对象中的私有值
        // A null object or null value does nothing, so this cannot set a field to null; the object
        // is returned either way.
        if (table != null && value != null) {
            try {
                setValue(table, table.getClass().getDeclaredField(field), value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return table;
    }

    public static Object setValue(Object table, Field field, Object value) {// 设置一个对象中的私有值
        if (table != null && value != null && field != null) {
            try {
                // Conversion comes first, so the setter is looked up by the field's declared type
                // and receives a value of that type; a NumberFormatException from parsing lands in
                // the outer catch and nothing is set.
                value = getFieldValue(field, value);
                try {// 检测是否有对应的set方法
                    String fStr = field.getName();
                    // The first letter is capitalized with the default locale, so field "age" of
                    // type int looks for setAge(int) declared on the runtime class.
                    String tmp = fStr.substring(0, 1).toUpperCase(Locale.getDefault());
                    fStr = "set" + tmp + fStr.substring(1);
                    table.getClass().getDeclaredMethod(fStr, field.getType()).invoke(table, value);
                } catch (NoSuchMethodException e) {
                    // Without such a setter the field is written directly, and setAccessible is
                    // needed for private fields.
                    field.setAccessible(true);
                    field.set(table, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return table;
    }

    /**
     * 将value类型转换成field类型
     */
    private static Object getFieldValue(Field field, Object value) {
        // Every conversion goes through the value's string form, e.g. Integer 12 for a long field
        // becomes "12" and then Long 12.
        if (field.getType().isPrimitive()) {
            String type = field.getType().toString();
            // Primitives are told apart by type name; short, byte and char match no branch and the
            // value is returned unchanged.
            if (type.contains("long")) {
                value = Long.valueOf("" + value);
            } else if (type.contains("int")) {
                value = Integer.valueOf("" + value);
            } else if (type.contains("float")) {
                value = Float.valueOf("" + value);
            } else if (type.contains("double")) {
                value = Double.valueOf("" + value);
            } else if (type.contains("boolean")) {
                // Boolean.valueOf yields true only for the text "true" in any letter case;
                // anything else, including "1", becomes false.
                value = Boolean.valueOf("" + value);
            }
        } else if (field.getType() == BigDecimal.class) {
            // BigDecimal goes through a double, so "1.10" becomes 1.1 and long decimals lose
            // precision.
            value = BigDecimal.valueOf(Double.parseDouble("" + value));
        } else if (field.getType() == Integer.class) {
            value = Integer.valueOf("" + value);
        } else if (field.getType() == Long.class) {
            value = Long.valueOf("" + value);
        } else if (field.getType() == Float.class) {
            value = Float.valueOf("" + value);
        } else if (field.getType() == Double.class) {
            value = Double.valueOf("" + value);
        } else if (field.getType() == String.class) {
            value = String.valueOf(value);
        }
        // Types with no branch, such as Boolean or Date fields, get the value as given.
        return value;
    }

    public static <T> T newInstance(Class<T> clazz, Object obj) {// 创建一个新对象
        Object newInstance = null;
        try {
            // A "$" in the name is taken as a nested class. Its first declared constructor gets
            // obj as its only argument, or no argument when it takes none.
            if (clazz.getName().contains("$")) {// 内部类
                Constructor<?>[] cons = clazz.getDeclaredConstructors();
                Modifier.toString(cons[0].getModifiers());
                newInstance = cons[0].getParameterTypes().length == 0 ? cons[0].newInstance() : cons[0].newInstance(obj);
            } else {
                // Other classes need an accessible no-argument constructor; on any failure the
                // trace is printed and null is returned through the unchecked cast.
                newInstance = clazz.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) newInstance;
    }

    /**
     * 复制对象
     *
     * @param targetObj    目标对象
     * @param sourceObj 源对象
     */
    public static void copyProperties(Object targetObj, Object sourceObj) {
        // Only fields declared on the source's own class are walked, so inherited fields are not
        // copied.
        Field[] fields = sourceObj.getClass().getDeclaredFields();
        for (Field sField : fields) {
            try {
                sField.setAccessible(true);
                Object val = sField.get(sourceObj);

                // Null source values are skipped, so the target keeps its current value for that
                // field.
                if (val != null) {
                    // A field the target's class does not declare throws NoSuchFieldException and
                    // is skipped silently.
                    Field tField = targetObj.getClass().getDeclaredField(sField.getName());
                    tField.setAccessible(true);
                    if (tField.getType() == sField.getType()) {
                        tField.set(targetObj, val);
                    } else {
                        // Differing types go through getFieldValue; an unparsable value throws
                        // NumberFormatException, which this catch does not cover, so the copy
                        // stops with the earlier fields already set.
                        tField.set(targetObj, getFieldValue(tField, val));
                    }
                }
            } catch (IllegalAccessException | NoSuchFieldException e) {
            }
        }
    }
}
