/*
 * Dialog that lists store-manager entries, one row for each non-null model, and closes from its
 * close icon.
 */
package com.dalretec.doctor.module.evaluate.result.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateDisplayModel;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.List;

public class EntrustAgentDialog extends BaseDialogFragment {
	private ImageView closeView;
	private LinearLayout listLayout;
	
	/**
	 * Read only in initView, so setAgents must be called before the view is built; later calls do
	 * not change the rows shown.
	 */
	private List<EvaluateDisplayModel> agents;

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_entrust_agent;
	}

	@Override
	protected void initView(View view) {
		closeView = (ImageView) view.findViewById(R.id.iv_close);
		listLayout = (LinearLayout) view.findViewById(R.id.ll_list);

		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				onCloseClicked(v);
			}
		});

		// 填充店长数据
		if (!ArrayUtils.isEmptyList(agents)) {
			// A null or empty list leaves the list layout empty; null entries are skipped, so one
			// missing model does not stop the rest.
			for (EvaluateDisplayModel model : agents) {
				if (model == null) {
					continue;
				}
				listLayout.addView(new EvaluateAgentItemLayout(getContext(), model));
			}
		} 
	}

	void onCloseClicked(View v) {
		dismiss();
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Adds nothing beyond the base dialog's own setup.
		super.onCreate(savedInstanceState);
	}

	/**
	 * Keeps a reference to the given list; it is not copied.
	 */
	public void setAgents(List<EvaluateDisplayModel> agents) {
		this.agents = agents;
	}



}
