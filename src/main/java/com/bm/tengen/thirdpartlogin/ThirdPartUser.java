package com.bm.tengen.thirdpartlogin;

/**
 * The signed-in third-party account: nickname, avatar URL and the platform's user id.
 */
public class ThirdPartUser {
    public String name;
    public String avatar;
    public String userId;

    public ThirdPartUser(String name, String avatar, String userId) {
        this.name = name;
        this.avatar = avatar;
        this.userId = userId;
    }
}
