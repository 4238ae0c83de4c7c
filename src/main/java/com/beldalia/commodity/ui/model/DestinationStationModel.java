/*
 * Carries one destination entry, an int id and two strings, and implements Parcelable so Android
 * can flatten it into a Parcel and rebuild it through CREATOR.
 */
package com.beldalia.commodity.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DestinationStationModel extends BaseModel implements Parcelable {

    public static final Creator<DestinationStationModel> CREATOR = new Creator<DestinationStationModel>() {
        @Override
        public DestinationStationModel createFromParcel(Parcel in) {
            return new DestinationStationModel(in);
        }

        @Override
        public DestinationStationModel[] newArray(int size) {
            return new DestinationStationModel[size];
        }
    };
    public int id;
    public String destination_Name;
    public String dest_cat_type;



    public DestinationStationModel() {

    }

    public DestinationStationModel(int id, String destination_name, String dest_cat_type) {
        this.id = id;
        this.destination_Name=destination_name;
        this.dest_cat_type=dest_cat_type;
    }

    protected DestinationStationModel(Parcel in) {
        id = in.readInt();
        destination_Name = in.readString();
        dest_cat_type = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order int, string, string must match the read order in the Parcel constructor;
        // a field added to only one side, or at a different position, shifts every later read.
        dest.writeInt(id);
        dest.writeString(destination_Name);
        dest.writeString(dest_cat_type);
    }
}
