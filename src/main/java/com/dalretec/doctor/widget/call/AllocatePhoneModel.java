/*
 * Holds what the allocate request returns for a call: the number to dial, whether a virtual number
 * is in use, the token for releasing it, and the agent's avatar, name and store, each exposed only
 * through a getter.
 */
package com.dalretec.doctor.widget.call;

/**
 * 请求虚拟号（rabbit/v1/tpsn/allocate）的结果：要拨的号码、释放用的token和经纪人信息
 */
public class AllocatePhoneModel {

    /**
     * 要拨打的号码：开通了虚拟号时是中转号，否则是真实号码
     */
    private String shortNumber;
    /**
     * 是否开通了虚拟号
     */
    private boolean openShortNumber;
    /**
     * 释放虚拟号时回传的token
     */
    private String token;
    /**
     * These agent fields stay null unless something fills them in.
     */
    private String agentAvatar;
    private String agentName;
    private String storeName;

    public AllocatePhoneModel() {
    }

    /**
     * 不请求虚拟号时直接拨打给定的号码
     */
    public AllocatePhoneModel(String shortNumber) {
        // openShortNumber stays false and token stays null here, so this number is dialled as
        // given with nothing to release.
        this.shortNumber = shortNumber;
    }

    public String getShortNumber() {
        return shortNumber;
    }

    public boolean isOpenShortNumber() {
        return openShortNumber;
    }

    public String getToken() {
        return token;
    }

    public String getAgentAvatar() {
        return agentAvatar;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getStoreName() {
        return storeName;
    }
}
