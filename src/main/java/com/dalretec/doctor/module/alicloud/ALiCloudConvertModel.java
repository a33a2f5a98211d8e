/*
 * Response shape of the STS settings request: a callback URL, the packed ossUrl string and a
 * nested voucher whose snake_case fields ALiCloudModel.parseData copies out.
 */
package com.dalretec.doctor.module.alicloud;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class ALiCloudConvertModel extends ObservableModel{

    public String callBackUrl;
    public String ossUrl;
    public STSVoucher stsvoucher;

    public class STSVoucher extends ObservableModel{
        public String access_key_id;
        public String access_key_secret;
        public String expiration;
        public String security_token;
    }

}
