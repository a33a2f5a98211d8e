package com.dalretec.doctor.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the share, login and card tests: WeChat on the device as the served WeChat SDK
 * checks it (package, signature, versions), and WeChat's answers sent to the app's entry
 * activities as WeChat sends them.
 */
public final class WeChat {

    private WeChat() {
    }

    public static void install(Application app) throws Exception {
        // The SDK's own expected signature, read by reflection, so that the installed package
        // passes its check.
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // Metadata the SDK reads as the installed WeChat's supported SDK version.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x25000000);
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        // Robolectric's package manager then reports WeChat as installed with these details.
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** Sends WeChat's answer to the entry activity; returns the activity, created. */
    public static <T extends Activity> T answer(Application app, BaseResp resp, Class<T> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=wx1";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric records the started activity without creating it, so it is built from the
        // recorded intent.
        return Robolectric.buildActivity(entry, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
