/*
 * Process-wide holder of the current DRUser. The user is loaded lazily from the "local_user_data"
 * preference, where it is stored as Gson JSON. Every write path (updateCustomerId, updateUser,
 * logout) goes through saveUser. saveUser first pushes the user id and access token into
 * APPEnvironment, then rewrites the JSON, so memory, preferences and environment stay in step.
 * updateUser also refreshes the RongIM user cache. Readers call ensureUserLoaded, so they never
 * see a null user.
 */
package com.dalretec.doctor.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.framework.APPEnvironment;
import com.dalretec.doctor.manager.track.ZhuGeTrack;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.utils.DeviceUtils;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.concurrent.locks.ReentrantLock;

public class UserManager {
    /**
     * Stays null until the first read, or until a write creates it.
     */
    private DRUser user;

    private static UserManager instance = null;
    /**
     * The lock only guards creation of the singleton; the user field itself is read and written
     * without locking.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    public static UserManager getInstance() {
        try {
            lock.lock();
            if (instance == null) {
                instance = new UserManager();
            }
        } finally {
            lock.unlock();
        }
        return instance;
    }

    /**
     * A zero id changes nothing stored. A nonzero id is sent to ZhuGeTrack together with the
     * device id, then set and saved. If no user is held yet, this starts from an empty DRUser
     * rather than from the cache.
     */
    public void updateCustomerId(int customerid) {
        if (user == null) {
            user = new DRUser();
        }

        if (customerid != 0) {
            ZhuGeTrack.identifyUser(String.valueOf(customerid), DeviceUtils.getDeviceId( DocRabApp.getInstance() ));
            user.setCustomerId(customerid);
            saveUser(user);
        }
    }

    /**
     * Returns the customer id of the cached user, or of an empty DRUser when nothing is cached.
     */
    public int getCustomerId() {
        ensureUserLoaded();

        return user.getCustomerId();
    }

    public DRUser getUser() {
        ensureUserLoaded();

        return this.user;
    }

    /**
     * getUserId2 and getUserInfo below simply delegate to getUserId and getUser.
     */
    public int getUserId() {
        return getUser().getUserId();
    }

    public int getUserId2() {
        return getUserId();
    }

    public DRUser getUserInfo() {
        return getUser();
    }

    /**
     * Guarantees that user is non-null afterwards. A missing or unparsable cache produces a fresh
     * DRUser, which is not saved until some write happens.
     */
    private void ensureUserLoaded() {
        if (user == null) {
            DRUser readUser = readUserFromCache();
            if (readUser != null) {
                user = readUser;
            }else {
                user = new DRUser();
            }
        }
    }

    /**
     * Only positive ids count, so 0 and negative values both give false.
     */
    public boolean hasCustomerId() {
        return (getCustomerId() > 0);
    }

    /**
     * Loads from cache like getUser(), so a logged-in user stored before a restart counts as
     * logged in even when this is the first call.
     */
    public boolean isUserLogin() {
        ensureUserLoaded();
        return user.isLogin();
    }

    public boolean isLogin() {
        return isUserLogin();
    }

    /**
     * A logged-out user reports no mobile even when one is stored.
     */
    public boolean hasMobile() {
        return isUserLogin() ? StringUtils.isNotEmpty(user.getMobile()): false;
    }

    /**
     * The held object is updated through deepCopy instead of being reassigned, so a reference
     * returned earlier by getUser() remains the same object.
     */
    public void updateUser(DRUser user) {
        if (this.user == null) {
            this.user = new DRUser();
        }

        this.user.deepCopy(user);

        saveUser(this.user);

        // update rong-im user cache info
        Uri avatarUri = null;
        // An empty avatar URL leaves avatarUri null for RongIM.
        if (!StringUtils.isEmpty(this.user.getAvatarUrl())) {
            avatarUri = Uri.parse(this.user.getAvatarUrl());
        }

        // The IM id is "cus" plus the IM user id, so 42 becomes "cus42".
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("cus" + this.user.getIMUserId(), this.user.getNickname(), avatarUri));
    }

    /**
     * Returns null when the key is empty or when Gson throws; callers fall back to a new DRUser.
     */
    private DRUser readUserFromCache() {
        String data = SPUtils.getInstance().getString("local_user_data");

        if (!TextUtils.isEmpty(data)) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(data, DRUser.class);
            }catch ( Exception e ) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Any exception is printed and swallowed. If APPEnvironment.setUserInfo throws, the JSON is
     * not written either.
     */
    private void saveUser(DRUser stored) {
        try {
            APPEnvironment.setUserInfo( stored.getUserId(), stored.getAccessToken() );

            Gson gson = new Gson();
            String json = gson.toJson(stored);

            SPUtils.getInstance().putString("local_user_data", json);

        }catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Loads first so a cached user can be logged out before any other call, then persists the
     * logged-out state.
     */
    public void logout() {
        ensureUserLoaded();
        user.logout();
        saveUser(user);
    }
}
