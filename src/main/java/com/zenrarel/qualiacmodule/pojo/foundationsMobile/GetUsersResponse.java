/*
 * Models the users call's answer as a CgdResponse whose payload is a list of User entries; the
 * getters return their fields unchanged, so any field left unset stays null.
 */
package com.zenrarel.qualiacmodule.pojo.foundationsMobile;

import com.zenrarel.qualiacmodule.utils.network.CgdResponse;

import java.util.List;

/**
 * Answer of the users call: {payload: [{login, userCode, name, firstName, resourceUser}], status, dpc}.
 */
public class GetUsersResponse extends CgdResponse<List<GetUsersResponse.User>> {

    public static class User {

        private String login;

        private String userCode;

        private String name;

        private String firstName;

        /**
         * Boxed as Long, so callers must handle null when the value is not set.
         */
        private Long resourceUser;

        public String getLogin() {
            return login;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getName() {
            return name;
        }

        public String getFirstName() {
            return firstName;
        }

        public Long getResourceUser() {
            return resourceUser;
        }
    }
}
