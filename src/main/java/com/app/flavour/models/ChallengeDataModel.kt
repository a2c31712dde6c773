/*
 * Holds a nullable list of challenge records, each of which can be passed between Android
 * components as a Parcelable. writeToParcel writes six strings and then five ints, and the parcel
 * constructor reads them back in that same order, so the two must always change together. Booleans
 * travel as ints, 1 for true and 0 for false.
 */
package com.app.flavour.models

import android.os.Parcel
import android.os.Parcelable

class ChallengeDataModel {

    var data: List<ChalangeData>? = null

    class ChalangeData() : Parcelable {
        var ChallengeId: String = ""
        var ChallengeName: String = ""
        var ChallengeImage: String = ""
        var Description: String = ""
        var StartDate: String = ""
        var EndDate: String = ""
        var IsActive: Boolean = false
        var TargetPounds: Int = 0
        var CreatedByType: Int = 0
        var UserInChallenge: Boolean = false
        var IsStartDateEditable: Boolean = true

        /**
         * Each readString uses !!, so a parcel holding a null string throws NullPointerException
         * here.
         */
        constructor(parcel: Parcel) : this() {
            ChallengeId = parcel.readString()!!
            ChallengeName = parcel.readString()!!
            ChallengeImage = parcel.readString()!!
            Description = parcel.readString()!!
            StartDate = parcel.readString()!!
            EndDate = parcel.readString()!!
            // Only exactly 1 reads as true; any other int, such as 2, gives false.
            IsActive = parcel.readInt() == 1
            TargetPounds = parcel.readInt()
            CreatedByType = parcel.readInt()
            UserInChallenge = parcel.readInt() == 1
            IsStartDateEditable = parcel.readInt() == 1

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(ChallengeId)
            parcel.writeString(ChallengeName)
            parcel.writeString(ChallengeImage)
            parcel.writeString(Description)
            parcel.writeString(StartDate)
            parcel.writeString(EndDate)
            parcel.writeInt(if (IsActive) 1 else 0)
            parcel.writeInt(TargetPounds)
            parcel.writeInt(CreatedByType)
            parcel.writeInt(if (UserInChallenge) 1 else 0)
            parcel.writeInt(if (IsStartDateEditable) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds this object by the name CREATOR to rebuild records; newArray returns an
         * array of nulls for the framework to fill.
         */
        companion object CREATOR : Parcelable.Creator<ChalangeData> {
            override fun createFromParcel(parcel: Parcel): ChalangeData {
                return ChalangeData(parcel)
            }

            override fun newArray(size: Int): Array<ChalangeData?> {
                return arrayOfNulls(size)
            }
        }

    }
}
