/*
 * Flat carrier of fourteen nullable String slots, so that unrelated model classes can pass through
 * an Android Parcel in one shape. InjectParcelableUtil.serialize fills the public fields from
 * annotated source fields, and writeToParcel flattens them. CREATOR rebuilds the object through
 * the private Parcel constructor, and deserialize then copies the slots into a target class. The
 * write and read sequences must list the fields in the same order, because a Parcel holds values
 * by position, not by name.
 */
package com.hj.utils.injectParcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 序列化对象<br>
 * 可以将五花八门的model数据解耦<br>
 */
public class InjectParcelableModel implements Parcelable {

    /**
     * id
     */
    public String id;
    /**
     * 第二个id
     */
    public String id2;
    /**
     * 类型值
     */
    public String type;
    /**
     * 标题
     */
    public String name;
    /**
     * 主标题
     */
    public String title;
    /**
     * 副标题
     */
    public String subTitle;
    /**
     * 描述
     */
    public String desc;
    /**
     * 照片
     */
    public String photo;
    /**
     * url
     */
    public String url;

    /**
     * 除以上字段，可能还需要其它不同的字段，放入此字段
     */
    public String extra1;
    /**
     * Further catch-all slots, addressed by the annotation codes EXTRA2 to EXTRA5 (11 to 14).
     */
    public String extra2;
    public String extra3;
    public String extra4;
    public String extra5;

    /**
     * 无参构造，由{@link InjectParcelableUtil#serialize(Object)}创建后逐个赋值
     */
    public InjectParcelableModel() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. A field added, removed or
     * reordered in one method must change in the other too, or every later value shifts into the
     * wrong field.
     */
    private InjectParcelableModel(Parcel in) {
        id = in.readString();
        id2 = in.readString();
        type = in.readString();
        name = in.readString();
        title = in.readString();
        subTitle = in.readString();
        desc = in.readString();
        photo = in.readString();
        url = in.readString();
        extra1 = in.readString();
        extra2 = in.readString();
        extra3 = in.readString();
        extra4 = in.readString();
        extra5 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and come back as null from readString, so empty
        // slots survive the round trip.
        dest.writeString(id);
        dest.writeString(id2);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(desc);
        dest.writeString(photo);
        dest.writeString(url);
        dest.writeString(extra1);
        dest.writeString(extra2);
        dest.writeString(extra3);
        dest.writeString(extra4);
        dest.writeString(extra5);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR; the platform looks it up by name to rebuild
     * instances and arrays when unparcelling.
     */
    public static final Creator<InjectParcelableModel> CREATOR = new Creator<InjectParcelableModel>() {
        @Override
        public InjectParcelableModel createFromParcel(Parcel in) {
            return new InjectParcelableModel(in);
        }

        @Override
        public InjectParcelableModel[] newArray(int size) {
            return new InjectParcelableModel[size];
        }
    };

}
