/*
 * Extends the user bean with a binding-page flag and its own new-user flag, which the overridden
 * setter keeps in step with the parent's copy.
 */
package com.hj.mine.responseData;

public class UserResponseData extends UserResponse {

    private boolean isNewUser;
    private boolean isBindingPage;

    public boolean isNewUser() {
        return isNewUser;
    }

    @Override
    public void setIsNewUser(boolean isNewUser) {
        super.setIsNewUser(isNewUser);
        this.isNewUser = isNewUser;
    }

    public boolean isBindingPage() {
        return isBindingPage;
    }

    public void setIsBindingPage(boolean isBindingPage) {
        this.isBindingPage = isBindingPage;
    }
}
