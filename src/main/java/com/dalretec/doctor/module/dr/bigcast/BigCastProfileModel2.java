/*
 * Observable copy of an author profile for the data-bound header: the constructor takes a snapshot
 * of the server model, and setSubscribed is the only mutator, notifying bindings so the follow
 * state redraws in place.
 */
package com.dalretec.doctor.module.dr.bigcast;

import android.databinding.BaseObservable;

import java.util.List;

/**
 * 大咖主页头部（layout_big_cast_user_profile）绑定的数据；关注状态改变时通知界面
 */
public class BigCastProfileModel2 extends BaseObservable {

    /**
     * 绑定中关注状态的属性id
     */
    private static final int PROPERTY_SUBSCRIBED = 15;

    private String avatar;
    private String intro;
    private List<String> tags;
    private int fansCount;
    private int answerCount;
    private int rate;
    private boolean subscribed;

    /**
     * Tags are the same list instance as in the source profile, so a change to one shows in the
     * other.
     */
    public BigCastProfileModel2(BigCastProfileModel profile) {
        avatar = profile.getAvatar();
        intro = profile.getIntro();
        tags = profile.getTags();
        fansCount = profile.getFansCount();
        answerCount = profile.getAnswerCount();
        rate = profile.getRate();
        subscribed = profile.isSubscribed();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getRate() {
        return rate;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /**
     * Fires a change for PROPERTY_SUBSCRIBED only; the other bound fields are never refreshed
     * after construction.
     */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        notifyPropertyChanged(PROPERTY_SUBSCRIBED);
    }
}
