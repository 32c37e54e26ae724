/*
 * Carrier and iccid pair for a sim that has no row id yet, used as input by InsertSim and
 * UpdateSimCarrier. Equality and hashing cover both fields.
 */
package app.sim.db;

import kotlin.jvm.internal.Intrinsics;

public final class SavedSimNoId {

    public final String carrier;

    public String iccid;

    public SavedSimNoId(String carrier, String iccid) {
        Intrinsics.checkNotNullParameter(carrier, "carrier");
        Intrinsics.checkNotNullParameter(iccid, "iccid");
        this.carrier = carrier;
        this.iccid = iccid;
    }

    @Override
    public boolean equals(Object o) {
        // A same-reference comparison returns true without field checks.
        if (this != o) {
            if (!(o instanceof SavedSimNoId)) {
                return false;
            }

            SavedSimNoId other = (SavedSimNoId) o;
            if (!Intrinsics.areEqual(this.carrier, other.carrier)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.iccid, other.iccid)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hash is carrier.hashCode()*31 + iccid.hashCode(); for example, hash codes 2 and 5 give
        // 67.
        int result = this.carrier.hashCode() * 31;
        return this.iccid.hashCode() + result;
    }

    @Override
    public String toString() {
        return "SavedSimNoId(carrier=" + this.carrier + ", iccid=" + this.iccid + ")";
    }
}
