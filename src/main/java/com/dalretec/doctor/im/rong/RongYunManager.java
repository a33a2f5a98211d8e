/*
 * Wraps the RongCloud IM kit for the app. init registers the custom message types, the templates
 * and the extension module, then connects if a user is logged in. Connecting runs updateCustomer,
 * then fetchToken, which uses the token cached in SPUtils or asks the server for one and caches
 * it, then connectRong. A successful connection stores the IM user id and installs the send,
 * conversation-list, user-info and unread-count listeners. The instance also holds an extra string
 * and type that SendMessageListener reads at send time, and logout2 clears the cached token.
 */
package com.dalretec.doctor.im.rong;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalretec.doctor.R;
import com.dalretec.doctor.event.ClearUnreadEvent;
import com.dalretec.doctor.event.UnreadCountEvent;
import com.dalretec.doctor.im.base.BubbleTextProvider;
import com.dalretec.doctor.im.manager.RongYunHelper;
import com.dalretec.doctor.im.message.BuildEmptyMessage;
import com.dalretec.doctor.im.message.HouseMessage;
import com.dalretec.doctor.im.message.VillageMessage;
import com.dalretec.doctor.im.rong.bean.RCTokenModel;
import com.dalretec.doctor.im.rong.bean.RCUserInfoModel;
import com.dalretec.doctor.im.rong.extension.RongExtensionModule;
import com.dalretec.doctor.im.rong.listener.ConversationListBehaviorListener;
import com.dalretec.doctor.im.rong.listener.SendMessageListener;
import com.dalretec.doctor.im.rong.provider.HouseMessageProvider;
import com.dalretec.doctor.im.rong.provider.PrivateConversationProvider2;
import com.dalretec.doctor.im.rong.provider.VillageMessageProvider;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.net.controller.IMController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.ToastUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class RongYunManager {

    /**
     * Counts token retries after onTokenIncorrect. It goes 0→1 and 1→2, with a reconnect each
     * time; at 2 a toast is shown and it resets to 0. A successful connection also resets it.
     */
    private int retryCount = 0;

    private static final ReentrantLock instanceLock = new ReentrantLock();
    public static RongYunManager instance = null;

    /*普通单例类，非安卓组件*/
    public static RongYunManager getInStance() {
        // Holding the lock makes the null check and the creation one step, so two threads calling
        // at once cannot each build an instance.
        try {
            instanceLock.lock();
            if (null == instance)
                instance = new RongYunManager();
        } finally {
            instanceLock.unlock();
        }
        return instance;
    }

    public void init(Context context, String key) {
        LogUtils.d("RongYunManager--进行初始化init");
        // RongIM is initialised first because the registration and connect calls below use the
        // RongIM singleton.
        RongIM.init(context, key);
        registerRongComponents();
        connectIfNeeded();
    }


    /**
     * Does nothing when no user is logged in. When already connected or connecting it only logs,
     * so a second connect is not started. onTokenIncorrect also calls it after clearing the cache,
     * so the retry gets a fresh token.
     */
    public void connectIfNeeded() {
        if (UserManager.getInstance().isUserLogin()) {
            RongIMClient.ConnectionStatusListener.ConnectionStatus status = RongIM.getInstance().getCurrentConnectionStatus();
            if (status != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED && status != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING) {
                updateCustomer();
            } else {
                LogUtils.d("RongYunManager--连接中or已连接");
            }
        }
    }

    private void fetchToken() {
        String localToken = SPUtils.getInstance().getString("local_rong_token");
        // An empty string means no cached token, which is the value clearLocalToken writes.
        if (!TextUtils.isEmpty(localToken)) {
            connectRong(localToken);
            return;
        }

        IMController.getRongTokenWithUserId(RCTokenModel.class).subscribe(new DataCallback2<RCTokenModel>() {

            @Override
            public void onSuccess(RCTokenModel rcTokenModel) {
                // A null model or an empty token counts as a failure and only shows a toast.
                // Nothing is cached, so the next attempt asks the server again.
                if (null != rcTokenModel && !TextUtils.isEmpty(rcTokenModel.rongToken)) {
                    SPUtils.getInstance().putString("local_rong_token", rcTokenModel.rongToken);
                    connectRong(rcTokenModel.rongToken);
                } else
                    showError("获取融云token出错");
            }

            @Override
            public void onError(String msg, int code) {
                showError("获取融云token出错:" + code);
            }
        });
    }

    /**
     * The outcome of the customer update does not gate anything: both callbacks go on to
     * fetchToken, so a failed update still connects.
     */
    private void updateCustomer() {
        DRUser user = UserManager.getInstance().getUser();
        IMController.updateCustomer(user.getCustomerId(), user.getUserId(), String.class).subscribe(new DataCallback2<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.d("RongYunManager--updateCustomerWithUser success");
                fetchToken();
            }

            @Override
            public void onError(String msg, int code) {
                LogUtils.d("RongYunManager--updateCustomerWithUser error");
                fetchToken();
            }
        });
    }

    private void resetRetryCount() {
        retryCount = 0;
    }

    private boolean hasReachedRetryLimit() {
        // Equality is enough because retryCount is only incremented while it is below 2.
        return retryCount == 2;
    }

    /* 错误提示*/
    private void showError(String errorMsg) {
        ToastUtils.showShortToast(errorMsg);
    }

    /**
     * Only a rejected token triggers a retry. onError only logs, so other connect failures leave
     * the client disconnected until connectIfNeeded is called again.
     */
    private void connectRong(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                LogUtils.d("RongYunManager--onTokenIncorrect");
                if (hasReachedRetryLimit()) {
                    ToastUtils.showShortToast("获取聊天token失败");
                    resetRetryCount();
                } else {
                    // Clearing the cache makes fetchToken request a new token from the server
                    // instead of reusing the rejected one.
                    clearLocalToken();
                    retryCount++;
                    connectIfNeeded();
                }
            }

            @Override
            public void onSuccess(String o) {
                handleConnected((String) o);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.d("RongYunManager-- onError  errorCode:" + errorCode);
            }

            // Listeners are installed only after a successful connection, and again on each later
            // successful connection.
            public void handleConnected(String userid) {
                resetRetryCount();
                LogUtils.d("RongYunManager-- onSuccess  userid:" + userid);
                // Cleared together with the token in clearLocalToken.
                SPUtils.getInstance().putString("local_rong_user_id", userid);
                setRongListeners();
            }

        });
    }

    /*新增消息*/
    public void registerRongComponents() {

        // The default module is swapped before the custom types are registered.
        replaceExtensionModules();
        RongIM.getInstance().registerConversationTemplate(new PrivateConversationProvider2());
        RongIM.registerMessageType(VillageMessage.class);
        RongIM.registerMessageType(HouseMessage.class);
        RongIM.registerMessageType(BuildEmptyMessage.class);

        RongIM.registerMessageTemplate(new BubbleTextProvider());
        RongIM.registerMessageTemplate(new VillageMessageProvider());
        RongIM.registerMessageTemplate(new HouseMessageProvider());
    }

    /*加入自定义键盘以及去掉名片和录像*/
    private void replaceExtensionModules() {
        // RongExtensionModule is itself a DefaultExtensionModule, so on a second run the match
        // removes the previously registered custom module. This keeps only one module registered.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
            }
        }
        RongExtensionManager.getInstance().registerExtensionModule(new RongExtensionModule());
    }

    /**
     * 用于各种Listener的设置
     */
    private void setRongListeners() {

        RongIM.getInstance().setSendMessageListener(new SendMessageListener());
        RongIM.setConversationListBehaviorListener(new ConversationListBehaviorListener());
        // The true flag turns on the kit's caching of user info, so cached users are not looked up
        // again each time.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

            @Override
            public io.rong.imlib.model.UserInfo getUserInfo(String s) {
                LogUtils.d("RongYunManager--------------融云获取用户信息-----------id:" + s);
                // fetchUserInfo returns null at once. The info arrives later through
                // refreshUserInfoCache once the server responds.
                return fetchUserInfo(s);
            }
        }, true);

        // Only private conversations are counted. Each change is posted as an UnreadCountEvent for
        // UI subscribers.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                LogUtils.d("RongYunManager-- onMessageIncreased:" + i);
                EventBus.getDefault().post(new UnreadCountEvent(i));
            }
        }, io.rong.imlib.model.Conversation.ConversationType.PRIVATE);
    }

    /**
     * The return value is always null. The real result is written into the kit's cache on the main
     * thread when getTargetInfo succeeds. Errors are ignored, so that user stays without info
     * until the kit asks again.
     */
    public UserInfo fetchUserInfo(final String id) {
        IMController.getTargetInfo(id, RCUserInfoModel.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<RCUserInfoModel>() {
            @Override
            public void onSuccess(RCUserInfoModel rcUserInfoModel) {
                if (null != rcUserInfoModel && !rcUserInfoModel.isDataEmpty()) {
                    RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(id, rcUserInfoModel.nickname, Uri.parse(rcUserInfoModel.avatarurl)));
                }
            }

            @Override
            public void onError(String s, int i) {

            }
        });
        return null;
    }

    public void clearLocalToken() {
        SPUtils.getInstance().putString("local_rong_token", "");
        SPUtils.getInstance().putString("local_rong_user_id", "");
    }

    /**
     * Builds the sender identity from the app's logged-in user, using its IM user id. The avatar
     * is null when the URL is empty, and the result is null when there is no user.
     */
    public io.rong.imlib.model.UserInfo getCurrentUserInfo() {
        io.rong.imlib.model.UserInfo result = null;
        final DRUser user = UserManager.getInstance().getUser();
        if (null != user) {
            Uri uri = null;
            if (!TextUtils.isEmpty(user.getAvatarUrl()))
                uri = Uri.parse(user.getAvatarUrl());
            result = new io.rong.imlib.model.UserInfo(user.getIMUserId(), user.getNickname(), uri);
        }
        return result;
    }

    /**
     * SendMessageListener.getExtra attaches this JSON to outgoing messages, so it reflects
     * whatever setExtra last stored.
     */
    public String getExtraJson() {
        return RongYunHelper.getExtraJson(extra, extraType);
    }

    /**
     * Shared state set by setExtra before sending. SendMessageListener reads extra as the house
     * name and extraType as the type passed to addChat. Both persist until the next setExtra.
     */
    private String extra;
    private int extraType;

    public void setExtra(final String extra, final int extraType) {
        this.extra = extra;
        this.extraType = extraType;
    }

    public String getExtraData() {
        return extra;
    }

    public int getExtraType() {
        return extraType;
    }

    public void sendTextMessage(final String targetId, final String content) {
        TextMessage textMessage = TextMessage.obtain(content);

        // The message text doubles as the push content, and push data is null. All three callbacks
        // only log, so a failed send is not shown to the user.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage), content, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                LogUtils.d("RongYunManager----onAttached--");
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                LogUtils.d("RongYunManager----onSuccess--");
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                LogUtils.d("RongYunManager----onError--");
            }
        });
    }


    /*经纪人不能发送，未登录时跳转登录页*/
    public boolean sendMessage2(final Context context, final io.rong.imlib.model.Message message, final String pushContent, final String pushData, final IRongCallback.ISendMessageCallback callback) {
        // True means the message was handed to the kit, not that it was delivered. The delivery
        // outcome goes to the callback.
        boolean result = false;
        // The broker check runs before the login check and calls getUser() first.
        if (UserManager.getInstance().getUser().isBroker()) {
            ToastUtils.showShortToast(R.string.conversation_forbid_broker);
        } else if (!UserManager.getInstance().isUserLogin()) {
            ToastUtils.showShortToast(R.string.toast_loading);
            LoginActivity.goToPage(context);
        } else {
            RongIM.getInstance().sendMessage(message, pushContent, pushData, callback);
            result = true;
        }

        return result;
    }

    /**
     * After the kit logs out, the cached token and user id are cleared, so the next connect asks
     * the server for a new token. The ClearUnreadEvent lets subscribers reset their unread
     * display.
     */
    public void logout2() {
        RongIM.getInstance().logout();
        clearLocalToken();
        EventBus.getDefault().post(new ClearUnreadEvent());
    }

}
