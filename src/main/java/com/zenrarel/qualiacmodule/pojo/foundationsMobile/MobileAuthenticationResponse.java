/*
 * Models the initApp answer as a CgdResponse whose payload holds the version to compare, the
 * user's infos and two flags; only the two flag getters replace an unset value with a default,
 * while the other getters may return null.
 */
package com.zenrarel.qualiacmodule.pojo.foundationsMobile;

import com.zenrarel.qualiacmodule.pojo.AuthenticationResponse;
import com.zenrarel.qualiacmodule.utils.network.CgdResponse;

/**
 * Answer of initApp: {payload: {versionToCompare, userInfos, canUseDashInHeader, mobileDeviceRegistered}, status, dpc}.
 */
public class MobileAuthenticationResponse extends CgdResponse<MobileAuthenticationResponse.MobileAuthenticationPayload> {

    public static class MobileAuthenticationPayload {

        private String versionToCompare;

        private AuthenticationResponse.UserInfos userInfos;

        private String canUseDashInHeader;

        private Boolean mobileDeviceRegistered;

        public String getVersionToCompare() {
            return versionToCompare;
        }

        public AuthenticationResponse.UserInfos getUserInfos() {
            return userInfos;
        }

        /**
         * "true" or "false"; a missing value counts as "false".
         */
        public String getCanUseDashInHeader() {
            return canUseDashInHeader != null ? canUseDashInHeader : "false";
        }

        public boolean isMobileDeviceRegistered() {
            // Boolean.TRUE.equals reads a null field as false, where unboxing null would throw a
            // NullPointerException.
            return Boolean.TRUE.equals(mobileDeviceRegistered);
        }
    }
}
