/*
 * Wraps Android calls whose API changed across versions. Each one checks the device level through
 * isCompatible and takes the newer call when it is available, or else an older equivalent. The
 * file also holds Bundle readers that fall back to a default when the bundle is null or lacks the
 * key, plus a color lookup with an optional theme.
 */
package com.dalretec.doctor.utils;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * 兼容不同版本系统的方法
 */
public class MethodCompat {

    public static boolean isCompatible(int apiLevel){
        return (Build.VERSION.SDK_INT >= apiLevel);
    }

    @SuppressWarnings("deprecation")
	public static void setBackground(View v, Drawable d) {
        if (isCompatible(Build.VERSION_CODES.JELLY_BEAN)) {
            v.setBackground(d);
        } else {
            v.setBackgroundDrawable(d);
        }
    }


    @SuppressWarnings("deprecation")
	public static void setBackgroundResource(View v, int id) {
        // Below API 16 the drawable is loaded here and passed to setBackground, which then takes
        // its setBackgroundDrawable branch.
        if (isCompatible(Build.VERSION_CODES.JELLY_BEAN)) {
            v.setBackgroundResource(id);
        } else {
        	setBackground(v, v.getResources().getDrawable(id));
        }
    }

    @TargetApi(11)
    public static void setLayerType(ImageView imageView, int layerType){
        // Null views and devices below API 11 are silently ignored, and the layer is set with no
        // Paint.
        if (imageView==null) return ;
        if (!isCompatible(11)) return ;
        imageView.setLayerType(layerType,null);
    }

    @TargetApi(11)
    public static void setRotation(View view, float rotation){
        if(view==null) return ;
        if(isCompatible(11)){
            view.setRotation(rotation);
        }else{
            // Below API 11, a zero-length rotation about the view's centre with fillAfter keeps
            // the view drawn at the angle. This changes only drawing, not the view's layout or
            // touch area.
            RotateAnimation rotate= new RotateAnimation(0f,rotation,
                    Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            rotate.setFillAfter(true);
            rotate.setDuration(0);
            view.startAnimation(rotate);
        }
    }

    @SuppressWarnings("deprecation")
	public static void copyText(Context context, String text) {
        if (isCompatible(11)) {
            // API 11 and above use android.content.ClipboardManager, but its plain setText call is
            // deprecated, hence the suppression.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text);
        } else {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text);
        }
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void loadJS(WebView webView, String script){
        if (isCompatible(19)) {
            // evaluateJavascript takes a plain script and reports its result to this callback,
            // whose handler ignores it.
            webView.evaluateJavascript(script, new ValueCallback() {
                @Override
                public void onReceiveValue(Object o) {
                    handleJsResult((String) o);
                }

                public void handleJsResult(String result) {
                }
            });
        }else{
            // Below API 19 the same string goes to loadUrl, where it is read as a URL, so it runs
            // as script only in javascript: form.
            webView.loadUrl(script);
        }
    }


    //远程获取int
    public static int getIntFromBundle(Bundle remoteBundle, String key, int defValue) {

        // The default applies only when the key is absent; a key mapped to a value of another type
        // gives getInt's own default of 0.
        if(remoteBundle!=null&&remoteBundle.containsKey(key)){
            return remoteBundle.getInt(key);
        }else{
            return defValue;
        }
    }

    //远程获取double
    public static double getDoubleFromBundle(Bundle remoteBundle, String key, double defValue) {

        if(remoteBundle!=null&&remoteBundle.containsKey(key)){
            return remoteBundle.getDouble(key);
        }else{
            return defValue;
        }
    }

    public static String getStringFromBundle(Bundle remoteBundle,String key,String defValue){
        // A key stored with a null value returns null, not defValue.
        if(remoteBundle!=null&&remoteBundle.containsKey(key)){
            return remoteBundle.getString(key);
        }else{
            return defValue;
        }
    }

    public static boolean getBooleanFromBundle(Bundle remoteBundle,String key,boolean defValue){
        if(remoteBundle!=null&&remoteBundle.containsKey(key)){
            return remoteBundle.getBoolean(key);
        }else{
            return defValue;
        }
    }

    public static int getColor(final Context context, final int id){
        return getColor(context, id, null);
    }

    public static int getColor(final Context context, final int id, final Resources.Theme theme){
        // From API 23 the theme-aware overload is used, and a null theme applies no theme. Older
        // levels ignore the theme argument.
        if(isCompatible(23)){
            return context.getResources().getColor(id, theme);
        }else{
            return context.getResources().getColor(id);
        }
    }

}
