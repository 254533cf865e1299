// Stand-in for the MezzoMedia (ManPlus) SDK listener (not the vendor's code).
package com.mmc.man;

public interface AdListener {
    void onAdSuccessCode(Object view, String id, String type, String status, String jsonDataString);

    void onAdFailCode(Object view, String id, String type, String status, String jsonDataString);

    void onAdErrorCode(Object view, String id, String type, String status, String failingUrl);

    void onAdEvent(Object view, String id, String type, String status, String jsonDataString);

    void onPermissionSetting(Object view, String id);
}
