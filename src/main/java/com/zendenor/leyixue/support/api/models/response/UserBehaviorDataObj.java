/*
 * Groups a user's activity figures as three UserBehaviorObj views: one record comparing today with
 * yesterday, one record of accumulated past totals, and a list for recent days. Each accessor
 * reads or writes its public field directly, so a null passes to callers unchanged.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.bean.BaseObj;

import java.util.List;

public class UserBehaviorDataObj extends BaseObj {

    public UserBehaviorObj compareTodayWithYesterday;
    public UserBehaviorObj pastAccumulatedData;

    public UserBehaviorObj getCompareTodayWithYesterday() {
        return compareTodayWithYesterday;
    }

    /**
     * Nothing here limits this list to ten entries, so its size is whatever was stored.
     */
    public List<UserBehaviorObj> nearlyTenDays;

    public List<UserBehaviorObj> getNearlyTenDays() {
        return nearlyTenDays;
    }

    public UserBehaviorObj getPastAccumulatedData() {
        return pastAccumulatedData;
    }

    public void setCompareTodayWithYesterday(UserBehaviorObj compareTodayWithYesterday) {
        this.compareTodayWithYesterday = compareTodayWithYesterday;
    }

    public void setNearlyTenDays(List<UserBehaviorObj> nearlyTenDays) {
        this.nearlyTenDays = nearlyTenDays;
    }

    public void setPastAccumulatedData(UserBehaviorObj pastAccumulatedData) {
        this.pastAccumulatedData = pastAccumulatedData;
    }
}
