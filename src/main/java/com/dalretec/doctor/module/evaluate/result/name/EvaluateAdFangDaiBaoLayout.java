/*
 * Shows a loan advertisement card with its amount text and, on tap, records a tracking event and
 * opens the advertisement's page in the web screen. The card starts hidden in init, and only
 * setData can make it visible.
 */
package com.dalretec.doctor.module.evaluate.result.name;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.evaluate.result.model.FangDaiBaoAdModel;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

import java.util.HashMap;

public class EvaluateAdFangDaiBaoLayout extends DRFrameLayout {
	private TextView tvPrice;

	public EvaluateAdFangDaiBaoLayout(Context context) {
		super(context);
	}

	public EvaluateAdFangDaiBaoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EvaluateAdFangDaiBaoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void init(Context context) {
		super.init(context);

		LayoutInflater.from(context).inflate(R.layout.layout_evaluate_ad_fangdaibao, this);
		tvPrice = (TextView) findViewById(R.id.tv_price);

		// Hidden until setData receives a non-null model, so an unfilled card takes no space.
		setVisibility(GONE);
	}

	public void setData(final FangDaiBaoAdModel model,final int houseId,final int estateId) {
		if (model == null) {
			setVisibility(GONE);
		}
		else {
			setVisibility(VISIBLE);

			// The loan amount string is shown as given, without formatting.
			tvPrice.setText(model.loanMoney);
			// Each call replaces the previous listener, so a tap always uses the latest model and
			// ids.
			setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					HashMap<String, Object> hashMap = new HashMap<>();
					hashMap.put("houseId",houseId);
					hashMap.put("estateId",estateId);
					// The event is recorded on every tap, even when the url below is empty and no
					// page opens.
					DRTrack.track(2409, hashMap);
					if (!TextUtils.isEmpty(model.url)) {
						DRWebActivity.goToPage(getContext(), model.url);
					}
				}
			});
		}
	}
}
