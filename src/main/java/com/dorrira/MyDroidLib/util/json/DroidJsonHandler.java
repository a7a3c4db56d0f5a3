/*
 * Copies values by reflection between org.json JSONObjects and objects whose class carries
 * JSONClass, touching only the class's own declared fields that carry JSONField. ReadJson writes
 * matching keys from a JSONObject into those fields, and BuildJsonString reads those fields into a
 * new JSONObject and returns its text. Both resolve each key as the annotation's name or, when
 * that is blank, the field name. Both pick a conversion by substring tests on the lower-cased
 * field type name. Diagnostic messages go through logMe to an optional log provider.
 */
package com.dorrira.MyDroidLib.util.json;

import com.dorrira.MyDroidLib.util.DroidLogProvider;
import com.mycomm.IProtocol.json.JSONClass;
import com.mycomm.IProtocol.json.JSONField;
import com.mycomm.itool.SystemUtil;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class DroidJsonHandler {


    /**
     * Throws IllegalArgumentException on a null instance or data, and RuntimeException when the
     * class lacks JSONClass; fields whose key is absent from data, or whose type matches no branch
     * (for example a List), keep their current values.
     */
    public static void ReadJson(Object instance, JSONObject data, DroidLogProvider lp) throws JSONException, IllegalArgumentException, IllegalAccessException {
        if (null == instance || data == null) {
            throw new IllegalArgumentException("instance or data is null in DroidJsonHandler.ReadJson()");
        }
        // 获取实体类的所有属性，返回Field数组
        Class jclzz = instance.getClass();
        if (!jclzz.isAnnotationPresent(JSONClass.class)) {
            //如果该类型没有注解
            throw new RuntimeException("the JSONClass Annotation is not there!class is:" + jclzz);
        }
        // getDeclaredFields returns only fields declared on the instance's own class, so annotated
        // fields inherited from a superclass are never filled; a class with no fields just logs
        // and returns.
        Field[] fields = jclzz.getDeclaredFields();
        if (fields == null || fields.length == 0) {
            logMe(lp, "field is null!");
            return;
        }
        // 遍历所有属性
        for (Field field : fields) {
            // 打开私有访问
            field.setAccessible(true);

            //如果是装载Json的字段

            if (!field.isAnnotationPresent(JSONField.class)) {
                //如果该字段没有注解 跳过
                logMe(lp, "the field " + field + " is not JSONField!");
                continue;
            }
            JSONField jsonField = field.getAnnotation(JSONField.class);
            logMe(lp, "the field " + jsonField + " is JSONField!");
            //获取对应的key的名字
            String jsonKeyName = jsonField.name();
            // Example: a field named age whose annotation name is blank is read from key age.
            if (SystemUtil.isTxtEmpty(jsonKeyName)) {
                //如果没有 使用字段名
                jsonKeyName = field.getName();
            }
            logMe(lp, "the jsonKeyName " + jsonKeyName);
            if (SystemUtil.isTxtEmpty(jsonKeyName)) {
                //key名仍为空 跳过
                logMe(lp, "the crazy thing is happenning! ");
                continue;
            }
            //data中是否存在这个key
            if (!data.has(jsonKeyName)) {
                //没有key 跳过
                logMe(lp, "the JSONObject does not have " + jsonKeyName + " field!");
                continue;
            }
            //获取它对应的值
            Object jsonValue = data.get(jsonKeyName);
            logMe(lp, "the object value in JSONObject data is:" + jsonValue);
            if (jsonValue == null) {
                //没解析到值 跳过
                logMe(lp, "the object value in JSONObject data is null !");
                continue;
            }

            //根据属性类型对实体对象的属性进行赋值
            String JType = field.getType().getName().toLowerCase();
            if (JType.contains("byte")) {
                logMe(lp, "the data type is byte !");
                throw new RuntimeException("the JSONClass is not support bytes!");
            }
            if (JType.contains("short")) {
                logMe(lp, "the data type is short !");
                String temp = jsonValue.toString();
                // Short and float values go through their text; if SystemUtil.isNumberString
                // rejects it, the field is left unchanged instead of failing.
                if (SystemUtil.isNumberString(temp)) {
                    field.set(instance, Short.valueOf(temp));
                }
            }
            if (JType.contains("float")) {
                logMe(lp, "the data type is float !");
                String temp = jsonValue.toString();
                if (SystemUtil.isNumberString(temp)) {
                    field.set(instance, Float.valueOf(temp));
                }
            }
            if (JType.contains("double")) {
                logMe(lp, "the data type is double !");
                double value = data.getDouble(jsonKeyName);
                field.set(instance, value);
            }
            if (JType.contains("int")) {//整形
                logMe(lp, "the data type is int !");
                // The typed JSONObject getters coerce. A numeric string such as 3 is accepted, and
                // a number is narrowed, so 3.7 read into an int field gives 3. A value that cannot
                // convert throws JSONException, which aborts the whole read.
                int value = data.getInt(jsonKeyName);
                field.set(instance, value);
            }
            if (JType.contains("long")) {
                logMe(lp, "the data type is long !");
                long value = data.getLong(jsonKeyName);
                field.set(instance, value);
            }
            if (JType.contains("boolean")) {
                logMe(lp, "the data type is boolean !");
                // getBoolean accepts a JSON boolean or the strings true and false in any case.
                boolean value = data.getBoolean(jsonKeyName);
                field.set(instance, value);
            }
            if (JType.contains("string")) {
                logMe(lp, "the data type is string !");
                // JSON null becomes a null reference; any other value is stored as its text, so
                // the number 5 yields the string 5.
                field.set(instance, jsonValue == JSONObject.NULL ? null : jsonValue.toString());
            }
            // char and date fields are recognized but never assigned, so they keep their prior
            // values.
            if (JType.contains("char")) {
                logMe(lp, "the data type is char !");
            }
            if (JType.contains("date")) {
                logMe(lp, "the data type is date !");
            }
        }

    }

    /**
     * Shares ReadJson's null and annotation checks; returns null when the class declares no
     * fields, and the text {} when none of its fields carries JSONField.
     */
    public static String BuildJsonString(Object instance, DroidLogProvider lp) throws JSONException, IllegalArgumentException, IllegalAccessException {
        if (null == instance) {
            throw new IllegalArgumentException("instance is null in DroidJsonHandler.WriteJson()");
        }
        // 获取实体类的所有属性，返回Field数组
        Class jclzz = instance.getClass();
        if (!jclzz.isAnnotationPresent(JSONClass.class)) {
            //如果该类型没有注解
            throw new RuntimeException("the JSONClass Annotation is not there!class is:" + jclzz);
        }
        Field[] fields = jclzz.getDeclaredFields();
        if (fields == null || fields.length == 0) {
            logMe(lp, "field is null!");
            return null;
        }
        // JSONObject.put with a null value removes the key instead of storing it, so null field
        // values are left out of the output.
        JSONObject jsonObject = new JSONObject();
        // 遍历所有属性
        for (Field field : fields) {
            // 打开私有访问
            field.setAccessible(true);

            //如果是装载Json的字段

            if (!field.isAnnotationPresent(JSONField.class)) {
                //如果该字段没有注解 跳过
                logMe(lp, "the field " + field + " is not JSONField!");
                continue;
            }
            JSONField jsonField = field.getAnnotation(JSONField.class);
            logMe(lp, "the field " + jsonField + " is JSONField!");
            //获取对应的key的名字
            String jsonKeyName = jsonField.name();
            if (SystemUtil.isTxtEmpty(jsonKeyName)) {
                //如果没有 使用字段名
                jsonKeyName = field.getName();
            }
            logMe(lp, "the jsonKeyName " + jsonKeyName);
            if (SystemUtil.isTxtEmpty(jsonKeyName)) {
                //key名仍为空 跳过
                logMe(lp, "the crazy thing is happenning! ");
                continue;
            }

            //根据属性类型将属性值写入json
            String JType = field.getType().getName().toLowerCase();
            if (JType.contains("byte")) {
                logMe(lp, "the data type is byte !");
                throw new RuntimeException("the JSONClass is not support bytes!");
            }
            if (JType.contains("short")) {
                logMe(lp, "the data type is short !");
                Object value = field.get(instance);
                jsonObject.put(jsonKeyName, value);
            }
            if (JType.contains("float")) {
                logMe(lp, "the data type is float !");
                // The boxed Float is widened to double, which exposes float rounding: 1.1f is
                // written as 1.100000023841858.
                Float value = (Float) field.get(instance);
                jsonObject.put(jsonKeyName, value == null ? null : value.doubleValue());
            }
            if (JType.contains("double")) {
                logMe(lp, "the data type is double !");
                Object value = field.get(instance);
                jsonObject.put(jsonKeyName, value);
            }
            if (JType.contains("int")) {//整形
                logMe(lp, "the data type is int !");
                Object value = field.get(instance);
                jsonObject.put(jsonKeyName, value);
            }
            if (JType.contains("long")) {
                logMe(lp, "the data type is long !");
                Object value = field.get(instance);
                jsonObject.put(jsonKeyName, value);
            }
            if (JType.contains("boolean")) {
                logMe(lp, "the data type is boolean !");
                Object value = field.get(instance);
                jsonObject.put(jsonKeyName, value);
            }
            if (JType.contains("string")) {
                logMe(lp, "the data type is string !");
                Object value = field.get(instance);
                jsonObject.put(jsonKeyName, value);
            }
            if (JType.contains("char")) {
                logMe(lp, "the data type is char !");
                // The Character is written as a one-character JSON string, so 'a' appears as "a".
                Object value = field.get(instance);
                jsonObject.put(jsonKeyName, value);
            }
            // Date fields match but nothing is put, so they never appear in the output.
            if (JType.contains("date")) {
                logMe(lp, "the data type is date !");
            }
        }
        String rs = jsonObject.toString();
        logMe(lp, rs);
        return rs;

    }


    /**
     * A null provider silences logging; otherwise each message is sent to its d method with the
     * tag DroidJsonHandler.
     */
    private static void logMe(DroidLogProvider lp, String msg) {
        if (lp != null) {
            lp.d("DroidJsonHandler", msg);
        }
    }
}
