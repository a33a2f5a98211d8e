/* Stand-in for RongCloud IMLib 2.x (io.rong.common.ParcelUtils): the parcel helpers the app's own
   message types (im/message/HouseMessage, VillageMessage) use to write and read their fields. */
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static void writeToParcel(Parcel out, int value) {
        out.writeInt(value);
    }

    public static void writeToParcel(Parcel out, double value) {
        out.writeDouble(value);
    }

    /**
     * A null model is written as null and read back as null.
     */
    public static void writeToParcel(Parcel out, Parcelable model) {
        out.writeParcelable(model, 0);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }

    public static int readIntFromParcel(Parcel in) {
        return in.readInt();
    }

    public static double readDoubleFromParcel(Parcel in) {
        return in.readDouble();
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return in.readParcelable(cls.getClassLoader());
    }
}
