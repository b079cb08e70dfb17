/*
 * Rebuilds a ClientIdentity from a safe-parcel encoded Parcel. createFromParcel reads the object
 * header to find where the object ends. It then loops over tagged fields, keeping ids 1, 3, 4, 6,
 * 7 and 8 in locals and skipping every other id, so extra fields do not stop the read. When the
 * cursor reaches the end it checks the position and passes the collected values to the
 * ClientIdentity constructor.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.location.ClientIdentity;

import java.util.ArrayList;

public final class ClientIdentityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the position just past this object's payload, and the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel keeps its default here: 0 for the int and null for the
        // rest.
        int intField1 = 0;
        String stringField3 = null;
        String stringField4 = null;
        String stringField6 = null;
        ArrayList features = null;
        ClientIdentity nestedIdentity = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    stringField6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    nestedIdentity = SafeParcelReader.createParcelable(parcel, header, ClientIdentity.CREATOR);
                    break;
                case 8:
                    features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                    break;
                default:
                    // Unknown ids are stepped over by their declared size, so the next header is
                    // read from the right position.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at end, so a field length that runs past the object
        // is reported instead of being read into later data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor's order differs from the field ids: the list from field 8 comes before
        // the nested identity from field 7.
        return new ClientIdentity(intField1, stringField3, stringField4, stringField6, features, nestedIdentity);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ClientIdentity[i];
    }
}
