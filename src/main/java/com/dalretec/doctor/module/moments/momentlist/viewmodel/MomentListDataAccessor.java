/*
 * Supplies pages of moments to a list data source, requesting them only while a user is logged in
 * and never serving a cache. The paging cursor lastMomentId is reset on each non-refresh load: to
 * -1 on the first load after install, tracked by a shared-preferences flag, and to 0 afterwards.
 * Refreshed or appended rows then move the cursor to the last row's momentId, so the next request
 * continues after them. Each fetched page also stores its first moment's id in preferences before
 * reaching the callback.
 */
package com.dalretec.doctor.module.moments.momentlist.viewmodel;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModel;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.net.controller.MomentController;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.SubscribeUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

public class MomentListDataAccessor extends BaseDataSource<MomentModel,MomentModelDB> {

    private int pageSize;
    private int lastMomentId;

    private Subscription subscription;

    public MomentListDataAccessor(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    protected boolean loadCache(Observer<MomentModel> callback) {
        return false;
    }

    @Override
    protected void loadData(Observer<MomentModel> callback, boolean isRefresh) {
        //判断是否首次安装
        if(!isRefresh){ //只判断非刷新
            // The default of true makes a missing key count as a first install; the flag is
            // written false at once, so -1 is sent for one load only.
            boolean isFirstInstall = SPUtils.getInstance().getBoolean("sp_first_time_show",true);
            if(isFirstInstall){
                SPUtils.getInstance().putBoolean("sp_first_time_show",false);
                lastMomentId = -1;
            }else {
                lastMomentId = 0;
            }
        }
        // With no logged-in user nothing is requested and the callback is never called.
        if(UserManager.getInstance().isUserLogin()){
            subscription = MomentController.listMoment(lastMomentId,pageSize)
                    .map(new Func1<MomentModel, MomentModel>() {
                        @Override
                        public MomentModel call(MomentModel model) {
                            return saveLastShowMomentId(model);
                        }
                    })
                    .subscribe(callback);
        }
    }

    /**
     * 记录列表第一条动态的id
     */
    static MomentModel saveLastShowMomentId(MomentModel model) {
        // Writes only for a non-null model whose dataCanUse() holds; the model is returned
        // unchanged either way so the map passes it through.
        if(model!=null && model.dataCanUse())
            SPUtils.getInstance().putInt("key_last_show_moment_id",model.getList().get(0).getMomentId());
        return model;
    }

    @Override
    protected void onDataRefreshed(List<MomentModelDB> momentModelDBs, int size) {
        if(!ArrayUtils.isEmptyList(momentModelDBs)){
            // A null or empty list keeps the previous cursor; otherwise rows ending with momentId
            // 120 make the next request use 120.
            lastMomentId = momentModelDBs.get(momentModelDBs.size() - 1).momentId;
        }
    }

    @Override
    protected void onDataAppended(List<MomentModelDB> momentModelDBs, int total) {
        if(!ArrayUtils.isEmptyList(momentModelDBs)){
            lastMomentId = momentModelDBs.get(momentModelDBs.size() - 1).momentId;
        }
    }

    @Override
    public void release() {
        SubscribeUtils.unSubscribe(subscription);
    }
}
