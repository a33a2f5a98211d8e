/*
 * Builds one store-manager row from a display model and handles taps on it: delegating to the
 * manager, opening the store page, and placing a call. The delegate tap opens a three-button
 * dialog whose confirm button sends the delegate request. On success that request shows a dialog
 * that is created once per row and reused. Tracking events record the delegate and store taps.
 */
package com.dalretec.doctor.module.evaluate.result.view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutAgentItemBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateDisplayModel;
import com.dalretec.doctor.module.evaluate.result.model.LoginHintViewModel;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.net.controller.EvaluateController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.DialogUtil;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.call.CallPhoneDialog.CallConfigBuilder;

import java.util.HashMap;
import java.util.Map;

public class EvaluateAgentItemLayout extends DRFrameLayout {

	private LayoutAgentItemBinding binding;
	private Dialog delegateSuccess;
	public EvaluateAgentItemLayout(Context context) {
		super(context);
	}

	public EvaluateAgentItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EvaluateAgentItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Rows in the agent dialog are made with this constructor; it styles the hint text, binds the
	 * model and installs the click handler.
	 */
	public EvaluateAgentItemLayout(final Context context, final EvaluateDisplayModel model){
		super(context);

		final String priceText = model.getPriceText();

		// The hint has two lines, the manager label and then url followed by caption; e.g. label
		// "A" and "BC" give "店长: A\nBC", whose newline is at index 5, so start is 6 and the color
		// and size spans cover indexes 6 to 8, the second line only.
		String hintTips = String.format("店长: %s\n%s", model.label, model.url + model.getCaption());
		int start = hintTips.indexOf("\n") + 1;
		SpannableString styleHint = RabbitStringUtils.getColorSpan(hintTips, 0xff8e8e8e, start, hintTips.length());
		styleHint = RabbitStringUtils.getFontSpan(styleHint, 12, start, hintTips.length());

		final SpannableString finalStyleHint = styleHint;
		// Relies on binding having been inflated by init before this constructor body runs.
		binding.setModel(model);
		// Debounced, so rapid repeated taps act only once.
		binding.setClickListener(new DebouncedClickListener() {
			@Override
			public void onSingleClick(View v) {
				switch (v.getId()) {
					case R.id.tv_delegate_manager:
						LoginHintViewModel loginHint = new LoginHintViewModel(priceText,finalStyleHint);



						// The buttons, in order: the first only dismisses; the second dismisses
						// and sends the delegate request with level, color index and position; the
						// third dismisses and opens a call dialog of type 8 built from the model.
						Dialog dialog = DialogUtil.initDelegateSingleManagerEvaluate(mContext,
								new DialogUtil.DialogCallback() {
									@Override
									public void onDialog(Dialog dialog) {
										dialog.dismiss();
									}
								},
								new DialogUtil.DialogCallback() {
									@Override
									public void onDialog(Dialog dialog) {
										dialog.dismiss();
										delegateManagerEvaluate(model.getLevel(), model.getColorIndex(), model.getPosition());
									}
								},
								new DialogUtil.DialogCallback() {
									@Override
									public void onDialog(Dialog dialog) {
										dialog.dismiss();
										new CallConfigBuilder(context)
												.setCallType(8)
												.setDoctorId(model.getSubtitle())
												.setSceneId(model.getLevel())
												.setSourceId(model.getColorIndex())
												.setPatientId(model.getUnitText())
												.show();
									}
								},loginHint);

						if (!(dialog instanceof Dialog)) {
							dialog.show();
						}else {
							VdsAgent.showDialog((Dialog) dialog);
						}

						// Tracked each time the dialog opens, whether or not the user goes on to
						// delegate; the level is sent as estateId and the rank, turned into text,
						// as brokerId.
						trackEvent(2412, model.getLevel(), model.getRank() + "");
						break;

					case R.id.ll_store_info:
						DRTrack.track(2420);
						// The model's title is passed as the page address.
						DRWebActivity.goToPage(mContext, model.title);
						break;
					case R.id.iv_avatar:
						if(StringUtils.isNotEmpty(model.getCityName())){
						}
						break;
					default:
						break;
				}
			}
		});

	}

	/**
	 * Created on first use and then reused, so repeated successful requests show the same dialog.
	 */
	public Dialog getDelegateSuccessDialog(){
		if (delegateSuccess == null) {
			delegateSuccess = DialogUtil.initDelegateSuccess(mContext);
		}
		return delegateSuccess;
	}

	/**
	 * Its parameters receive the level, color index and position from the dialog's confirm button.
	 */
	public void delegateManagerEvaluate(int Level, int houseId, int storeId){
		EvaluateController.delegateManagerEvaluate(Level, houseId, storeId)
				.subscribe(new DataCallback2<Object>() {
					@Override
					public void onFailure(String message, int code) {
						// A failure only shows the server message; no dialog opens.
						ToastUtils.showShortToast(message);
					}

					@Override
					public void onSuccess(final Object result) {
						Dialog dialog2 = getDelegateSuccessDialog();
						if (!(dialog2 instanceof Dialog)) {
							dialog2.show();
						}else {
							VdsAgent.showDialog((Dialog) dialog2);
						}
					}
				});
	}

	@Override
	protected void init(Context context) {
		super.init(context);

		binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_agent_item,this,true);

	}
	/**
	 * estateId and brokerId are only the map keys sent with the event; the values come as given
	 * from the caller.
	 */
	public void trackEvent(int eventId, int estateId, String brokerId) {
		Map<String, Object> values = new HashMap<>();
		values.put("estateId", estateId);
		values.put("brokerId", brokerId);
		DRTrack.track(eventId, values);
	}



}
