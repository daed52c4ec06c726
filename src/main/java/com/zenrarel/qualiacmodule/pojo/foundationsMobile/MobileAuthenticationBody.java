/*
 * Builds the request body for mobile authentication, pairing a version string and
 * AuthenticationPost login parameters with device registration data. InitMobileDeviceByUserParams
 * is created through its setUpBody factories. They set the user from the login, then
 * setUpCommonBody fills the operating system, version, model, notification token and connection
 * flag. The OS, version and model come from android.os.Build, and the token and flag come from the
 * arguments. The outer setters attach the parts, and any that are not set stay null.
 */
package com.zenrarel.qualiacmodule.pojo.foundationsMobile;

import android.os.Build;

import com.zenrarel.qualiacmodule.pojo.AuthenticationPost;

public class MobileAuthenticationBody {

    private String versionToCompare;
    private AuthenticationPost askForAuthParams;
    private InitMobileDeviceByUserParams initMobileDeviceByUserParams;

    public String getVersionToCompare() {
        return versionToCompare;
    }

    public void setVersionToCompare(String versionToCompare) {
        this.versionToCompare = versionToCompare;
    }

    public AuthenticationPost getAskForAuthParams() {
        return askForAuthParams;
    }

    public void setAskForAuthParams(AuthenticationPost askForAuthParams) {
        this.askForAuthParams = askForAuthParams;
    }

    public InitMobileDeviceByUserParams getInitMobileDeviceByUserParams() {
        return initMobileDeviceByUserParams;
    }

    public void setInitMobileDeviceByUserParams(InitMobileDeviceByUserParams initMobileDeviceByUserParams) {
        this.initMobileDeviceByUserParams = initMobileDeviceByUserParams;
    }

    public static class InitMobileDeviceByUserParams {

        private String user;
        private String operatingSystemVersion;
        private String operatingSystem;
        private String mobileModel;
        private String identificationNumberForNotification;
        private String connect;

        /**
         * The constructor is private, so outside this class only the setUpBody factories create
         * instances.
         */
        private InitMobileDeviceByUserParams() {

        }

        /**
         * Gives the same result as the overload below, because only the argument order differs;
         * mixing up the two String arguments would swap the login and the token.
         */
        public static InitMobileDeviceByUserParams setUpBody(String fcmToken, boolean isAppBackgrounded, String login) {
            final InitMobileDeviceByUserParams res = new InitMobileDeviceByUserParams();
            res.setUser(login);
            setUpCommonBody(res, fcmToken, isAppBackgrounded);
            return res;
        }


        public static InitMobileDeviceByUserParams setUpBody(String login, String fcmToken, boolean isAppBackgrounded) {
            final InitMobileDeviceByUserParams res = new InitMobileDeviceByUserParams();
            res.setUser(login);
            setUpCommonBody(res, fcmToken, isAppBackgrounded);
            return res;
        }

        /**
         * Sets every field except user, which the factories set themselves.
         */
        private static void setUpCommonBody(InitMobileDeviceByUserParams res, String fcmToken, boolean isAppBackgrounded) {
            res.setOperatingSystem("Android");
            // The values are read from the running device each time the method is called.
            res.setOperatingSystemVersion(Build.VERSION.RELEASE);
            res.setMobileModel(Build.MODEL);
            // Null and empty tokens both become "", so this field is never null after setUp; for
            // example, null gives "" and "abc" stays "abc".
            res.setIdentificationNumberForNotification(fcmToken == null || "".equals(fcmToken) ? "" : fcmToken);
            // A backgrounded app gives "I", otherwise "A", so the factories produce only these two
            // values.
            res.setConnect(isAppBackgrounded ? "I" : "A");
        }


        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getOperatingSystemVersion() {
            return operatingSystemVersion;
        }

        public void setOperatingSystemVersion(String operatingSystemVersion) {
            this.operatingSystemVersion = operatingSystemVersion;
        }

        public String getOperatingSystem() {
            return operatingSystem;
        }

        public void setOperatingSystem(String operatingSystem) {
            this.operatingSystem = operatingSystem;
        }

        public String getMobileModel() {
            return mobileModel;
        }

        public void setMobileModel(String mobileModel) {
            this.mobileModel = mobileModel;
        }

        public String getIdentificationNumberForNotification() {
            return identificationNumberForNotification;
        }

        public void setIdentificationNumberForNotification(String identificationNumberForNotification) {
            this.identificationNumberForNotification = identificationNumberForNotification;
        }

        public String getConnect() {
            return connect;
        }

        /**
         * This public setter can replace the "I"/"A" flag after setUpBody, and nothing here checks
         * the new value.
         */
        public void setConnect(String connect) {
            this.connect = connect;
        }
    }
}
