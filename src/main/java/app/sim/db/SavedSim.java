/*
 * Holds one stored sim row together with its database id. The constructor rejects null for each of
 * the four fields, and equality, hashing and toString all cover those same four.
 */
package app.sim.db;

import kotlin.jvm.internal.Intrinsics;

public final class SavedSim {

    public final String id;

    public final String carrier;

    public String iccid;

    public String description;

    public SavedSim(String id, String carrier, String iccid, String desc) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(carrier, "carrier");
        Intrinsics.checkNotNullParameter(iccid, "iccid");
        Intrinsics.checkNotNullParameter(desc, "desc");

        this.id = id;
        this.carrier = carrier;
        this.iccid = iccid;
        this.description = desc;
    }

    @Override
    public boolean equals(Object o) {
        // Identical references skip every field check and fall through to return true.
        if (this != o) {
            if (!(o instanceof SavedSim)) {
                return false;
            }

            SavedSim other = (SavedSim) o;
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.carrier, other.carrier)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.iccid, other.iccid)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.description, other.description)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in order with multiplier 31, giving ((id*31 + carrier)*31 + iccid)*31
        // + description over each field's hashCode, wrapping on int overflow.
        int result = this.id.hashCode() * 31;
        result = (this.carrier.hashCode() + result) * 31;
        result = (this.iccid.hashCode() + result) * 31;
        return this.description.hashCode() + result;
    }

    @Override
    public String toString() {
        // The description is printed under the label desc, matching the constructor parameter
        // name.
        return "SavedSim(id=" + this.id + ", carrier=" + this.carrier + ", iccid=" + this.iccid + ", desc=" + this.description + ")";
    }
}
