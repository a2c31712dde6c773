/*
 * Groups two response shapes: one whose data is a boolean, one whose data holds
 * RemainingSharesCount.
 */
package com.zentedex.generocitymerchant.objects;

public class UnrappModel {

    public static class UnrappShareResponce {
        public boolean data;
    }
    public static class UnrappDetail {
        public Data data;
    }

    public class Data {
        public int RemainingSharesCount;
    }
}
