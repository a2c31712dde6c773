package com.app.flavour.models;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChallengeDataModelTest {

    @Test
    public void aChallengeKeepsItsFlagsThroughAParcel() {
        ChallengeDataModel.ChalangeData challenge = new ChallengeDataModel.ChalangeData();
        challenge.setChallengeName("Spring steps");
        challenge.setUserInChallenge(true);
        challenge.setIsStartDateEditable(false);
        Parcel parcel = Parcel.obtain();
        challenge.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ChallengeDataModel.ChalangeData copy = ChallengeDataModel.ChalangeData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("Spring steps", copy.getChallengeName());
        assertTrue(copy.getUserInChallenge());
        assertFalse(copy.getIsStartDateEditable());
    }
}
