/*
 * Runtime field annotation whose int value names one slot of InjectParcelableModel.
 * InjectParcelableUtil reads it by reflection and maps codes 1 to 14 onto the model's fourteen
 * String fields, in both directions.
 */
package com.hj.utils.injectParcelable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 在需要动态填充到序列化对象的字段上添加此注解
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectParcelable {

    // The codes are matched in switch statements in InjectParcelableUtil. A value outside 1 to 14
    // matches no case, so nothing is read or written for that field.
    int ID = 1;

    int ID2 = 2;

    int NAME = 3;

    int TYPE = 4;

    int TITLE = 5;

    int SUBTITLE = 6;

    int DESC = 7;

    int PHOTO = 8;

    int URL = 9;
    /**
     * 扩展字段，针对那些极个别的属性，详情请查看{@link InjectParcelableModel}
     */

    int EXTRA1 = 10;

    int EXTRA2 = 11;

    int EXTRA3 = 12;

    int EXTRA4 = 13;

    int EXTRA5 = 14;

    /**
     * 此注解的值表示填充此字段的源字段，源字段请查看{@link InjectParcelable}
     *
     * @return {@link InjectParcelable}
     */
    int value();
}
