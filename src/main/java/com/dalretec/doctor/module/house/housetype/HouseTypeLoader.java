/*
 * Fetches a room type's detail and submits SMS notice subscriptions through NewHouseController,
 * passing results to DataCallback2 subscribers. The constructor's ids are used only by loadDetail.
 * subscribeSmsNotice takes its ids per call.
 */
package com.dalretec.doctor.module.house.housetype;

import com.dalretec.doctor.module.house.housetype.model.HouseTypeDetailModel;
import com.dalretec.doctor.net.controller.NewHouseController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HouseTypeLoader {

	private int roomId;
	private int cityId;
	private int houseId;
	
	public HouseTypeLoader(int cityId, int houseId, int roomId) {
		this.roomId = roomId;
		this.cityId = cityId;
		this.houseId = houseId;
	}
	
	public void loadDetail(DataCallback2<HouseTypeDetailModel> callback) {
		// Unlike subscribeSmsNotice, no subscribeOn or observeOn is applied here, so the callback
		// runs on whatever scheduler getHouseTypeDetail's Observable uses.
		NewHouseController.getHouseTypeDetail(houseId, cityId, roomId, HouseTypeDetailModel.class).subscribe(callback);
	}
	
	public void subscribeSmsNotice(DataCallback2<Boolean> callback, String phone, int customerId, int cityId, int houseId, int type, String validCode) {
    	NewHouseController.subscribeSmsNotice(phone, customerId, cityId, houseId, type, validCode)//
                .subscribeOn(Schedulers.io())//
                .observeOn(AndroidSchedulers.mainThread())//
                .map(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer s) {
                        // Only a result code of 1 counts as success. For example, 0, 2 or null all
                        // map to false.
                        return s != null && s == 1;
                    }
                })//
                .subscribe(callback);
    }
}
