/*
 * Shows one room type's detail screen, loading it through HouseTypeLoader with the city, house and
 * room ids taken from the launch intent. loadData guards against overlapping loads and switches
 * between the data layout and a retry layout, and onRetry re-enters it. The bottom menu opens a
 * call dialog or an SMS subscription dialog, and every menu action is ignored until a detail has
 * loaded. Both subscription dialogs reuse one DrConfirmSmsDialog, which shares the last phone
 * number entered. The dialog's get-code and confirm callbacks lead to requestVerifyCode and
 * subscribeSmsNotice.
 */
package com.dalretec.doctor.module.house.housetype;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.bugly.DrBugReport;
import com.dalretec.doctor.databinding.ActivityHouseTypeBinding;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.base.dialog.DrConfirmSmsDialog;
import com.dalretec.doctor.module.bean.DRSuccessModel;
import com.dalretec.doctor.module.common.layout.DrRetryLayout;
import com.dalretec.doctor.module.house.housetype.model.HouseTypeDetailModel;
import com.dalretec.doctor.net.controller.SmsController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.call.CallPhoneDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class HouseTypeActivity extends BaseActivity implements View.OnClickListener, DrRetryLayout.RetryListener {
	private static final String EXTRA_CITY_ID = "HouseTypeActivity.EXTRA_CITY_ID";
	private static final String EXTRA_HOUSE_ID = "HouseTypeActivity.EXTRA_HOUSE_ID";
	private static final String EXTRA_ROOM_ID = "HouseTypeActivity.EXTRA_ROOM_ID";
	
	private ActivityHouseTypeBinding binding;
	private HouseTypeDetailModel detail;
	/**
	 * Created once on the first loadData and kept for retries and for SMS subscription calls.
	 */
	private HouseTypeLoader loader;
	
	private TextView titleView;
	private TextView phoneView;
	private ImageView collectionView;
	private DrConfirmSmsDialog consultDialog;
	/**
	 * The number last typed into the SMS dialog. It prefills the dialog the next time it opens.
	 */
	private String phone;
	private DrRetryLayout retryLayout;
	private View dataLayout;

	private int cityId;
	private int houseId;
	private int roomId;
	/**
	 * True while a detail request is in flight, so that repeated retries do not start a second
	 * request.
	 */
	private boolean loading;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		int layoutResId = R.layout.activity_house_type;
        binding = DataBindingUtil.setContentView(this, layoutResId);

		initViews();
		loadData();
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		// A missing extra reads as 0. These ids are the ones the loader is built with and the ones
		// sent with subscriptions.
		Intent it = intent;
		
		cityId = it.getIntExtra(EXTRA_CITY_ID, 0);
		houseId = it.getIntExtra(EXTRA_HOUSE_ID, 0);
		roomId = it.getIntExtra(EXTRA_ROOM_ID, 0);
	}
	
	private void initViews() {
		binding.layoutHouseTypeList.setLayoutTitle("本楼盘其它户型");
		retryLayout = (DrRetryLayout) findViewById(R.id.layout_retry_ui);
		retryLayout.setRetryListener(this);
		dataLayout = findViewById(R.id.layout_data_ui);
		//Menu
		findViewById(R.id.view_notify_price_off).setOnClickListener(this);
		findViewById(R.id.view_notify_open_quotation).setOnClickListener(this);
		findViewById(R.id.view_menu_phone).setOnClickListener(this);
		phoneView = (TextView) findViewById(R.id.tv_sale_office_phone);
		View rootView = binding.viewRootView;
		
		// The share and collection icons still get their listener and view lookup, but they start
		// invisible, so they cannot be tapped.
		rootView.findViewById(R.id.iv_share).setOnClickListener(this);
		collectionView = (ImageView) rootView.findViewById(R.id.iv_collection);
		// collection and share buttons are hidden
		collectionView.setVisibility(View.INVISIBLE);
		rootView.findViewById(R.id.iv_share).setVisibility(View.INVISIBLE);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		titleView.setText("户型详情");
	}
	
	private void loadData() {
        if (!loading) {
            loading = true;
            // The loader is built only once, so its ids are fixed at the values held on the first
            // load.
            if (loader == null) {
            	loader = new HouseTypeLoader(cityId, houseId, roomId);
			}
        }else {
			return;
		}
        // The spinner is shown only after the loading guard has been passed. A call that is
        // ignored therefore leaves the UI unchanged.
        showDefaultLoading();
        loader.loadDetail(new DataCallback2<HouseTypeDetailModel>() {

			@Override
			public void onFailure(String msg, int errorCode) {
				// If the activity is finishing, the result is dropped without touching views.
				if (isFinishing()) {
					return;
				}
				hideLoading();
				setRetryVisible(true);
				ToastUtils.showShortToast(msg);
				loading = false;
			}

			@Override
			public void onSuccess(HouseTypeDetailModel data) {
				if (isFinishing()) {
					return;
				}
				// Any exception thrown while binding is reported and turned into the retry state.
				// The finally block then always clears loading and hides the spinner, so the user
				// can retry.
				try {
					detail = data;
					if (detail!=null) {
						bindData();
						setRetryVisible(false);
					} else {
						setRetryVisible(true);
					}
				} catch (Exception e) {
					DrBugReport.reportError(HouseTypeActivity.this, e);
					setRetryVisible(true);
					ToastUtils.showShortToast("数据错误");
				} finally {
					loading = false;
					hideLoading();
				}
			}
		});
	}

	/**
	 * The two layouts are always toggled in opposite directions. INVISIBLE keeps their space in
	 * the layout rather than collapsing it.
	 */
	private void setRetryVisible(boolean isVisible) {
		retryLayout.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
		dataLayout.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
	}
	
	private void bindData() {
		HouseTypeDetailModel data = detail;
		resetBindings();
		//Title
		if (data.basicInfo!=null) {
			titleView.setText(data.basicInfo.name);
			// With no sales-office phone there is nothing to call, so the whole bottom menu is
			// hidden.
			if (StringUtils.isEmpty(data.basicInfo.phone)) {
				binding.layoutBottomMenu.setVisibility(View.GONE);
			} else {
				binding.layoutBottomMenu.setVisibility(View.VISIBLE);
				phoneView.setText(data.basicInfo.phone);
			}
		}
		//Basic Info
		binding.basicInfoLayout.setData(data.basicInfo);
		//Remark
		binding.layoutHouseRemark.setData(data.message);
		//Other Type
		binding.layoutHouseTypeList.setData(data.houseTypes, cityId, houseId);
		//History Deal
		binding.layoutHistoryDeal.setData(data.totalPrice, data.unitPrice);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the spinner so that a load still pending when the screen closes does not leave it
		// showing.
		hideLoading();
	}
	
	public static void launchActivity(Context context, int cityId,
			int houseId, int roomId) {
		Intent it = new Intent(context, HouseTypeActivity.class);
		// Contexts that are not a BaseActivity get FLAG_ACTIVITY_NEW_TASK, which Android requires
		// when an activity is started from outside an activity.
		if (!(context instanceof BaseActivity))
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.putExtra(EXTRA_CITY_ID, cityId);
		it.putExtra(EXTRA_HOUSE_ID, houseId);
		it.putExtra(EXTRA_ROOM_ID, roomId);
		context.startActivity(it);
	}

	@Instrumented
	@Override
	public void onClick(View v) {
		// The click is forwarded to the GrowingIO agent before any early return, so ignored clicks
		// are still recorded.
		VdsAgent.onClick(this, v);
		// Until a detail has loaded, all actions are ignored. This also ensures that loader is
		// non-null before subscribeSmsNotice uses it.
		if (detail==null) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_share:
			shareClick();
			break;
		case R.id.view_menu_phone:
			callPhone();
			break;
		case R.id.view_notify_price_off:
			showPriceOffDialog();
			break;
		case R.id.view_notify_open_quotation:
			showOpenQuotationDialog();
			break;
		}
	}
	
	private void shareClick() {
        ToastUtils.showShortToast("onClickShare");
    }

	private void callPhone() {
		// Does nothing unless a non-empty sales-office phone exists. The builder's doctor,
		// patient, scene and source slots carry the phone, the house name, the room id and the
		// city id.
		if (detail!=null && detail.basicInfo!=null) {
			String phone = detail.basicInfo.phone;
			if (!StringUtils.isEmpty(phone)) {
				new CallPhoneDialog.CallConfigBuilder(this)//
				.setCallType(9).setDoctorId(phone)//
				.setSceneId(roomId).setSourceId(cityId)//
				.setShowShortNumber(true)//
				.setPatientId(detail.basicInfo.name)//
				.show();
			}
		}
	}
	
	private void resetBindings() {
		/* Not Binding View */
    }

    private void showOpenQuotationDialog() {
    	// The flag is sent as the subscription type. Open-quotation notices use 1 and price-off
    	// notices use 2.
    	final int flag = 1;
    	// This one dialog is shared with showPriceOffDialog. Its title, content and listeners are
    	// reassigned on every open, so confirming sends the flag of whichever menu opened it last.
    	if (this.consultDialog==null) {
    		this.consultDialog = new DrConfirmSmsDialog();
		}
    	consultDialog.setPhone(phone);
		consultDialog.setTitle("开盘通知");
		consultDialog.setContent("开盘消息及时发送到您的手机");
		consultDialog.setOnGetCodeListener(new DrConfirmSmsDialog.OnGetCodeListener() {
			@Override
			public void onGetCode(String phone) {
				requestVerifyCode(phone);
			}
		});
		consultDialog.setOnConfirmListener(new DrConfirmSmsDialog.OnConfirmListener() {

			@Override
			public void onConfirm(String phone, String code) {
				subscribeSmsNotice(phone, code, flag);
			}
		});
		// The dialog is shown only if it is not already added, since adding the same fragment
		// twice throws. The DialogFragment branch lets GrowingIO track the show.
		if (!consultDialog.isAdded()) {
			FragmentManager fm = getSupportFragmentManager();
			DrConfirmSmsDialog dialog = this.consultDialog;
			if (!(dialog instanceof DialogFragment)) {
				dialog.show(fm, "onClickRemind");
			} else {
				VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "onClickRemind");			
			}
		}
    }

	private void showPriceOffDialog() {
		// Same flow as showOpenQuotationDialog, with type 2 and price-off texts.
		final int flag = 2;
    	if (this.consultDialog==null) {
    		this.consultDialog = new DrConfirmSmsDialog();
		}
    	consultDialog.setPhone(phone);
		consultDialog.setTitle("降价通知");
		consultDialog.setContent("降价消息及时发送到您的手机");
		consultDialog.setOnGetCodeListener(new DrConfirmSmsDialog.OnGetCodeListener() {
			@Override
			public void onGetCode(String phone) {
				requestVerifyCode(phone);
			}
		});
		consultDialog.setOnConfirmListener(new DrConfirmSmsDialog.OnConfirmListener() {

			@Override
			public void onConfirm(String phone, String code) {
				subscribeSmsNotice(phone, code, flag);
			}
		});
		if (!consultDialog.isAdded()) {
			FragmentManager fm = getSupportFragmentManager();
			DrConfirmSmsDialog dialog = this.consultDialog;
			if (!(dialog instanceof DialogFragment)) {
				dialog.show(fm, "onClickRemind");
			} else {
				VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "onClickRemind");			
			}
		}
	}
	
	/**
	 * Guards requestVerifyCode against firing a second SMS request while one is pending. Both
	 * callbacks clear it.
	 */
	private boolean codeRequesting = false;
    private void subscribeSmsNotice(String phone, String code, int type) {
        int customerId = UserManager.getInstance().getCustomerId();
        // The number is stored before the request, so it prefills the dialog even if the call
        // fails.
        this.phone = phone;
        consultDialog.showLoading();
        loader.subscribeSmsNotice(new DataCallback2<Boolean>() {

			@Override
			public void onFailure(String msg, int errorCode) {
				consultDialog.hideLoading();
				ToastUtils.showShortToast(msg);
			}

			@Override
			public void onSuccess(Boolean success) {
				consultDialog.hideLoading();
				// The dialog is dismissed only on a true result. A false result keeps it open so
				// the user can try again with the same input.
				if (success) {
					consultDialog.dismiss();
					ToastUtils.showShortToast("短信提醒设置成功");
				} else {
					ToastUtils.showShortToast("短信提醒设置失败，请重试");
				}
			}
		}, phone, customerId, cityId, houseId, type, code);
    }
	
	private void requestVerifyCode(final String phone) {
		this.phone = phone;
		// Taps made while a code request is pending are ignored, but the phone field is still
		// updated first.
		if (codeRequesting) {
			return;
		} else {
			codeRequesting = true;
			consultDialog.showLoading();
			SmsController.getMobileVerifyCode(phone, DRSuccessModel.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<DRSuccessModel>() {
				@Override
				public void onFailure(String errMsg, int errorCode) {
					codeRequesting = false;
					ToastUtils.showShortToast(errMsg);
					consultDialog.hideLoading();
				}

				@Override
				public void onSuccess(DRSuccessModel success) {
					codeRequesting = false;
					consultDialog.hideLoading();
					if (success.isSuccess()) {
						ToastUtils.showShortToast("验证码已发送，请注意查收！");
						// Records the send time in the dialog, which can base its resend timing on
						// it.
						consultDialog.setCodeSentTime(System.currentTimeMillis());
					} else {
						ToastUtils.showShortToast("验证码获取失败，请重试");
					}
				}
			});
		}
    }

	@Override
	public void onRetry() {
		loadData();
	}
}
