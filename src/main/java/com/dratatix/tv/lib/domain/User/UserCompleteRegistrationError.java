/*
 * Error reply: an int status plus an error holding a code and a message.
 */
package com.dratatix.tv.lib.domain.User;

public class UserCompleteRegistrationError {

    public UpgradeTempError error;
    public int status;

    public class UpgradeTempError {
        public String code;
        public String message;
    }

}
