package com.torvato.lib_base.user;

/**
 * Holds the signed-in user in memory. There is no sign-in service behind it: nobody is logged in
 * until setUserInfoEntity is called with a user, and nobody is VIP unless that user is.
 */
public class UserInfoUtils {

    private static volatile UserInfoUtils instance;

    private UserInfoEntity userInfoEntity;

    private UserInfoUtils() {
    }

    public static UserInfoUtils getInstance() {
        if (instance == null) {
            synchronized (UserInfoUtils.class) {
                if (instance == null) {
                    instance = new UserInfoUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Null while nobody is logged in.
     */
    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    /**
     * Sets the current user; null logs out.
     */
    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    //是否登录
    public boolean isLogin() {
        return userInfoEntity != null;
    }

    //是否会员
    public boolean isVip() {
        return userInfoEntity != null && userInfoEntity.isVip();
    }

    /**
     * The signed-in user's data.
     */
    public static class UserInfoEntity {
        private final String id;
        private final String phone;
        private final String token;
        private final boolean vip;

        public UserInfoEntity(String id, String phone, String token, boolean vip) {
            this.id = id;
            this.phone = phone;
            this.token = token;
            this.vip = vip;
        }

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getToken() {
            return token;
        }

        public boolean isVip() {
            return vip;
        }
    }
}
