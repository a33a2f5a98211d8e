package com.dalretec.doctor.module.im.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.im.plugin.CameraPlugin;
import com.dalretec.doctor.im.rong.RongYunManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.ToastUtils;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;

public class ConversationActivity extends BaseActivity {

    private String targetId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Parsed before super.onCreate so targetId and title are already set when the base class
        // and the later steps run; the intent is expected to carry a data URI.
        parseIntent(getIntent());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_conversation);

        initTitle();

        onRetry();

        initPluginModule();
    }

    /**
     * Despite its name, this only sets up the notice banner. Tapping close stores "message_move"
     * as true and hides the banner, and every creation hides it when that flag is set, so a
     * dismissed banner stays hidden on later launches.
     */
    private void onRetry() {
        final RelativeLayout noticeLayout = (RelativeLayout) findViewById(R.id.rl_notice);
        ImageView closeIv = (ImageView) findViewById(R.id.iv_close);
        closeIv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                SPUtils.getInstance().put("message_move", true);
                noticeLayout.setVisibility(View.GONE);
            }
        });
        boolean move = SPUtils.getInstance().getBoolean("message_move", false);

        if (move) {
            noticeLayout.setVisibility(View.GONE);
        } else {
            noticeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initPluginModule() {
        // Takes the first extension module and the plugin at index 1 of its private-chat list.
        // setContext only runs if that slot holds a CameraPlugin, which ties the plugin to this
        // activity; onActivityResult forwards request code 24 back to it.
        IExtensionModule defaultModule = RongExtensionManager.getInstance().getExtensionModules().get(0);
        IPluginModule pluginModule = defaultModule.getPluginModules(Conversation.ConversationType.PRIVATE).get(1);
        if (pluginModule instanceof CameraPlugin) {
            ((CameraPlugin) pluginModule).setContext(ConversationActivity.this);
        }
    }

    private void initTitle() {
        TextView titleTV = (TextView) findViewById(R.id.txt_title);
        titleTV.setText(title);
    }

    //rong://<packageName>/conversation/private?targetId=...&title=...
    private void parseIntent(Intent intent) {
        Uri uri = intent.getData();
        // A parameter missing from the URI gives null, but launchActivity always appends both.
        targetId = uri.getQueryParameter("targetId");
        title = uri.getQueryParameter("title");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 24 goes to the camera plugin, which is first re-bound to this instance
        // using the same index-based lookup as initPluginModule.
        if (requestCode == 24) {
            IExtensionModule defaultModule = RongExtensionManager.getInstance().getExtensionModules().get(0);
            IPluginModule pluginModule = defaultModule.getPluginModules(Conversation.ConversationType.PRIVATE).get(1);
            if (pluginModule instanceof CameraPlugin) {
                ((CameraPlugin) pluginModule).setContext(ConversationActivity.this);
                ((CameraPlugin) pluginModule).onActivityResult(requestCode, resultCode, data);
            }
        } else {
            // Any other code with RESULT_OK is handled as a picker result. "sendOrigin" chooses
            // original-size sending, and the Uri list is sent to targetId in one batch.
            if (resultCode == Activity.RESULT_OK) {
                boolean isOrigin = data.getBooleanExtra("sendOrigin", false);

                ArrayList<Uri> selectedImages = data.getParcelableArrayListExtra("android.intent.extra.RETURN_RESULT");

                SendImageManager.getInstance().sendImages(Conversation.ConversationType.PRIVATE, targetId, selectedImages, isOrigin);
            }
        }
    }

    /**
     * Sends one image to targetId as a private message, passing photoUri for both URI arguments.
     * The callbacks are empty, so the caller never hears about success, failure or progress.
     */
    public void sendImage(Uri photoUri) {
        ImageMessage img = ImageMessage.obtain(photoUri, photoUri);
        Message myMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, img);

        RongIM.getInstance().sendImageMessage(myMessage, null, null, new RongIMClient.SendImageMessageCallback() {

            @Override
            public void onAttached(Message message) {
                //保存数据库成功
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode code) {
                //发送失败
            }

            @Override
            public void onSuccess(Message message) {
                //发送成功
            }

            @Override
            public void onProgress(Message message, int progress) {
                //发送进度
            }
        });
    }

    public static void launchActivity(Context context, String targetId, String title, String userInfo, int type) {
        // An empty custom message means no text is sent after the screen opens.
        launchActivity(context, targetId, title, userInfo, type, "");
    }

    public static void launchActivity(Context context, String targetId, String title, String userInfo, int type, String customTextMessage) {

        // Checks run in order: an empty target only shows a toast, a missing RongCloud context
        // throws, and then the login and broker checks may stop the launch.
        if (TextUtils.isEmpty(targetId)) {
            ToastUtils.showShortToast("targetId无效");
            return;
        }

        if (RongContext.getInstance() == null) {
            throw new ExceptionInInitializerError("RongCloud SDK not init");
        }

        //拦截没有登录的用户
        if (!UserManager.getInstance().isUserLogin()) {
            // A user who is not logged in sees a toast and is sent to login, and a logged-in
            // broker only gets a toast. In both cases no conversation opens and setExtra is not
            // called.
            ToastUtils.showShortToast(R.string.toast_loading);
            LoginActivity.goToPage(context);
            return;
        } else if (UserManager.getInstance().getUser().isBroker()) {
            ToastUtils.showShortToast(R.string.conversation_forbid_broker);
            return;
        }

        RongYunManager.getInStance().setExtra(userInfo, type);

        String path = context.getApplicationInfo().packageName;
        Uri uri = Uri.parse("rong://" + path).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A non-Activity context has no task to start into, so NEW_TASK is needed there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        //发送自定义消息
        if (!TextUtils.isEmpty(customTextMessage)) {
            // The text is sent right after startActivity returns, without waiting for the screen
            // to appear.
            RongYunManager.getInStance().sendTextMessage(targetId, customTextMessage);
        }
    }
}
