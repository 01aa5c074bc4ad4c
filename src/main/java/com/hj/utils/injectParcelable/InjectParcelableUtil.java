/*
 * Copies values by reflection between ordinary model objects and an InjectParcelableModel, using
 * each field's InjectParcelable code to pick the model slot. serialize reads every annotated
 * declared field of the source, turns it into a String and stores it through
 * setParcelableModelValue. deserialize creates the target with its no-argument constructor, reads
 * the slot for each annotated field through getValueFromType, and converts it back with setValue.
 * Only fields declared directly on the object's class are visited, so inherited fields are
 * ignored, and no state is kept between calls.
 */
package com.hj.utils.injectParcelable;

import com.hj.utils.LogUtil;

import java.lang.reflect.Field;

public class InjectParcelableUtil {
    /**
     * 根据类型反序列化
     */
    public static <T> T deserialize(InjectParcelableModel serializeData, Class target) {
        // Null input returns null at once, without any reflection.
        if (serializeData == null || target == null) {
            return null;
        }
        Object result = null;
        try {
            // Class.newInstance needs an accessible no-argument constructor. If it throws, the
            // catch below prints the trace and result stays null, so the caller receives null.
            result = target.newInstance();
            // getDeclaredFields includes private fields of the target class itself but not those
            // of its superclasses.
            Field[] fields = result.getClass().getDeclaredFields();
            String value;
            for (Field field : fields) {
                InjectParcelable autowired = field.getAnnotation(InjectParcelable.class);
                System.out.println("field = " + field.getName());
                if (autowired != null) {
                    // Required so that private annotated fields can be written by setValue.
                    field.setAccessible(true);
                    int type = autowired.value();
                    // A code with no matching slot yields null. setValue then stores null into a
                    // String field, sets a boolean to false, and leaves numeric fields unchanged
                    // after logging the parse error.
                    value = getValueFromType(type, serializeData);
                    setValue(result, field, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast to T is unchecked, so a mismatch between T and target only surfaces at the
        // caller as a ClassCastException.
        return (T) result;
    }

    /**
     * Maps an annotation code to the matching slot of the model; codes outside 1 to 14 fall
     * through every case and return null.
     */
    private static String getValueFromType(int type, InjectParcelableModel serializeData) {
        String value = null;
        switch (type) {
            case InjectParcelable.ID:
                value = serializeData.id;
                break;
            case InjectParcelable.ID2:
                value = serializeData.id2;
                break;
            case InjectParcelable.NAME:
                value = serializeData.name;
                break;
            case InjectParcelable.TYPE:
                value = serializeData.type;
                break;
            case InjectParcelable.TITLE:
                value = serializeData.title;
                break;
            case InjectParcelable.SUBTITLE:
                value = serializeData.subTitle;
                break;
            case InjectParcelable.DESC:
                value = serializeData.desc;
                break;
            case InjectParcelable.PHOTO:
                value = serializeData.photo;
                break;
            case InjectParcelable.URL:
                value = serializeData.url;
                break;
            case InjectParcelable.EXTRA1:
                value = serializeData.extra1;
                break;
            case InjectParcelable.EXTRA2:
                value = serializeData.extra2;
                break;
            case InjectParcelable.EXTRA3:
                value = serializeData.extra3;
                break;
            case InjectParcelable.EXTRA4:
                value = serializeData.extra4;
                break;
            case InjectParcelable.EXTRA5:
                value = serializeData.extra5;
                break;
        }
        return value;
    }

    /**
     * Mirror of getValueFromType for writing, so the same code selects the same slot. For example,
     * a field annotated TITLE (5) is written to title here and read back from title later. An
     * unmatched code discards the value.
     */
    private static void setParcelableModelValue(int type, String value, InjectParcelableModel targetModel) {
        switch (type) {
            case InjectParcelable.ID:
                targetModel.id = value;
                break;
            case InjectParcelable.ID2:
                targetModel.id2 = value;
                break;
            case InjectParcelable.NAME:
                targetModel.name = value;
                break;
            case InjectParcelable.TYPE:
                targetModel.type = value;
                break;
            case InjectParcelable.TITLE:
                targetModel.title = value;
                break;
            case InjectParcelable.SUBTITLE:
                targetModel.subTitle = value;
                break;
            case InjectParcelable.DESC:
                targetModel.desc = value;
                break;
            case InjectParcelable.PHOTO:
                targetModel.photo = value;
                break;
            case InjectParcelable.URL:
                targetModel.url = value;
                break;
            case InjectParcelable.EXTRA1:
                targetModel.extra1 = value;
                break;
            case InjectParcelable.EXTRA2:
                targetModel.extra2 = value;
                break;
            case InjectParcelable.EXTRA3:
                targetModel.extra3 = value;
                break;
            case InjectParcelable.EXTRA4:
                targetModel.extra4 = value;
                break;
            case InjectParcelable.EXTRA5:
                targetModel.extra5 = value;
                break;
        }
    }

    /**
     * 序列化
     */
    public static InjectParcelableModel serialize(Object targetObject) {
        // Starts from a model whose slots are all null, so any slot without an annotated source
        // field stays null after parcelling.
        InjectParcelableModel data = new InjectParcelableModel();
        // targetObject must be non-null; there is no null check here, so null throws
        // NullPointerException.
        Field[] fields = targetObject.getClass().getDeclaredFields();
        for (Field field : fields) {
            InjectParcelable autowired = field.getAnnotation(InjectParcelable.class);
            LogUtil.d("InjectParcelable", "field = " + field.getName());
            if (autowired != null) {
                field.setAccessible(true);
                int annotationType = autowired.value();
                LogUtil.d("InjectParcelable", "field annotationType = " + annotationType);
                try {
                    Object valObj = field.get(targetObject);
                    String val;
                    // Class.toString gives text such as "class java.lang.String", so the suffix
                    // test selects String fields, which are read with a plain cast.
                    if (field.getType().toString().endsWith("String")) {
                        val = (String) valObj;
                        System.out.println("val = " + val);
                    } else {
                        // A null non-String value stays null; boxed numbers become their toString
                        // form.
                        val = valObj == null ? null : valObj + "";
                        System.out.println("val2 = " + val);
                    }
                    // If two fields carry the same code, the one visited later overwrites the
                    // slot, and getDeclaredFields guarantees no order.
                    setParcelableModelValue(annotationType, val, data);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * 设置实体类字段值
     */
    public static void setValue(Object result, Field field, String value) {
        try {
            // Matching works on the type's toString. A primitive prints as "int" and a wrapper as
            // "class java.lang.Integer", so each branch tests both spellings by suffix. For
            // example, a float field given "2.5" takes the float branch, and Field.set unboxes the
            // parsed Float. A type that matches no branch, such as short, is left unchanged.
            String type = field.getType().toString();
            if (type.endsWith("String")) {
                field.set(result, value);
            } else if (type.endsWith("int") || type.endsWith("Integer")) {
                field.set(result, Integer.parseInt(value));
            } else if (type.endsWith("float") || type.endsWith("Float")) {
                field.set(result, Float.parseFloat(value));
            } else if (type.endsWith("double") || type.endsWith("Double")) {
                field.set(result, Double.parseDouble(value));
            } else if (type.endsWith("boolean") || type.endsWith("Boolean")) {
                // parseBoolean returns true only for "true" in any letter case; any other text,
                // including null, sets false.
                field.set(result, Boolean.parseBoolean(value));
            } else if (type.endsWith("long") || type.endsWith("Long")) {
                field.set(result, Long.parseLong(value));
            }
        } catch (Exception e) {
            // Parse failures, such as Integer.parseInt on null or "abc", end here. The field keeps
            // its previous value and the error is only printed and logged.
            e.printStackTrace();
            LogUtil.d("debug", "InjectParcelableUtils setValue error = " + e.getMessage());
        }
    }

}
