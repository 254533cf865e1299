/*
 * Maps between plain objects and org.json values by reflection. Each field of a class and of its
 * direct superclass is matched to the key from its JsonName annotation, or to its own name. toJson
 * writes the field values, turning list fields into arrays of nested objects, while fromJson
 * builds an instance with the no-arg constructor and fills the fields whose keys are present.
 * Failures are handled differently: toJson drops only the failing field, while fromJson abandons
 * the object and returns null.
 */
package kr.evtano.xarvis;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonMapper {
    public JsonMapper() {
    }

    public final String jsonKey(Field field) {
        for (Annotation anno : field.getDeclaredAnnotations()) {
            if (anno instanceof JsonName) {
                JsonName jsonName = (JsonName) anno;
                return jsonName.value();
            }
        }

        return field.getName();
    }

    /**
     * Only one superclass level is read, e.g. OfferwallResponse gets its own fields plus
     * ApiResponse's status and msg; deeper ancestors are left out, and static fields are included.
     */
    public final ArrayList<Field> getAllFields(Class<?> clazz) {
        ArrayList<Field> result = new ArrayList<>();
        result.addAll(Arrays.asList(clazz.getDeclaredFields()));
        Class<?> superClazz = clazz.getSuperclass();
        if (superClazz != null) {
            result.addAll(Arrays.asList(superClazz.getDeclaredFields()));
        }
        return result;
    }

    public JSONObject toJson(Object obj) {
        ArrayList<Field> fields = getAllFields(obj.getClass());
        JSONObject json = new JSONObject();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                String name = jsonKey(field);
                Object v;

                // The cast needs an ArrayList; any other List type throws ClassCastException and
                // the catch drops the field. Each element is mapped with toJson as a nested
                // object.
                if (field.get(obj) instanceof List) {
                    JSONArray array = new JSONArray();
                    ArrayList<Object> list = (ArrayList<Object>) field.get(obj);
                    for (Object o : list) {
                        array.put(toJson(o));
                    }

                    v = array;
                } else {
                    v = field.get(obj);
                }

                // org.json's put removes the key for a null value, so null fields, such as idfa in
                // OfferwallRequest, are left out of the JSON.
                json.put(name, v);
            } catch (Exception e) {
                // continue
            }
        }

        return json;
    }

    public <T> T fromJson(JSONObject json, Class<T> clazz) {
        try {
            // newInstance needs an accessible no-arg constructor; otherwise the catch returns
            // null.
            T obj = clazz.newInstance();

            ArrayList<Field> fields = getAllFields(clazz);
            for (Field field : fields) {
                field.setAccessible(true);
                String name = jsonKey(field);
                // An absent key leaves the field at its constructor default, e.g. 0 for a long.
                if (!json.has(name)) {
                    continue;
                }
                Object value = json.get(name);
                if (value instanceof JSONObject) {
                    // Nested objects are mapped into the field's declared type by recursion.
                    value = fromJson((JSONObject) value, field.getType());
                } else if (value instanceof JSONArray) {
                    // Arrays need a parameterized field type such as ArrayList<AdItem>; each
                    // element is read with getJSONObject, so an array of strings or numbers throws
                    // and the whole mapping returns null, while a raw type skips the field.
                    Type generic = field.getGenericType();
                    if (generic instanceof ParameterizedType) {
                        ArrayList items = new ArrayList<>();
                        Type type = ((ParameterizedType) generic).getActualTypeArguments()[0];
                        for (int i = 0; i < ((JSONArray) value).length(); i++) {
                            items.add(fromJson(((JSONArray) value).getJSONObject(i), (Class) type));
                        }

                        value = items;
                    } else {
                        Objects.toString(generic);
                        continue;
                    }
                } else {
                    // Only String-compatible and Integer-compatible fields are converted; other
                    // types, such as int or long, receive the org.json value as is and depend on
                    // Field.set's unboxing and widening.
                    if (field.getType().isAssignableFrom(String.class)) {
                        value = value.toString();
                    } else if (field.getType().isAssignableFrom(Integer.class)) {
                        value = Integer.parseInt(value.toString());
                    }
                }

                field.set(obj, value);
            }

            return obj;
        } catch (Exception ex) {
            return null;
        }
    }
}
