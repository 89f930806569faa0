/*
 * Picks which post-redemption dialog to show. A logged-out user always gets the login prompt. A
 * logged-in user with the same id (say 42 passed while 42 is signed in) gets the upgraded notice,
 * and any other id gets the switch-account prompt, the only one that receives privilegeStore.
 */
package com.dratatix.tv.lib.view.dialog.VipPrompt;

import unnamed.UserUtils;
import unnamed.BaseApplication;

public class UpgradePrompt {

    public static void show(int userId, String nickname, UserUtils privilegeStore) {

        if (BaseApplication.userLoggedIn) {
            if (userId == BaseApplication.getUserInfo().getUserId()) {//同一个userId
                new UpgradeReturnSameUserDialog(nickname).showDialog();
            } else {
                new UpgradeReturnAnotherUserDialog(nickname,privilegeStore).showDialog();
            }
        } else {
            new UpgradeReturnNotLoginDialog(nickname).showDialog();
        }
    }

}
