/*
 * Screen where the user picks a commuting line, station and distance. It can preselect ids passed
 * in the intent once its layout has loaded data, and it returns the selection to the caller as
 * JSON before finishing.
 */
package com.dalretec.doctor.module.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.bean.IdNameModel;
import com.dalretec.doctor.module.bean.filter.FilterTrafficDistanceModel;
import com.dalretec.doctor.module.find.selection.CommutingSelection;
import com.dalretec.doctor.module.find.widget.CommutingLayout;
import com.dalretec.doctor.module.search.model.IdNameGroupModel;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;

/**
 * 通勤距离
 */
public class CommutingActivity extends BaseActivity {

    /**
     * Preselected ids read from the intent; 0 means nothing is preselected.
     */
    private int lineId;
    private int stationId;
    private int distanceId;

    private CommutingLayout commutingLayout;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Extras missing from the intent fall back to 0, which disables preselection.
        lineId = intent.getIntExtra("extra_line_id", 0);
        stationId = intent.getIntExtra("extra_station_id", 0);
        distanceId = intent.getIntExtra("extra_distanceId_id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_layout_commuting);

        findViewById(R.id.iv_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        commutingLayout = (CommutingLayout) findViewById(R.id.commuting);
        // The listener is set before initData runs, so the first load can already reach
        // onDataLoaded.
        commutingLayout.setOnCommutingListener(new CommutingLayout.OnCommutingListener() {
            @Override
            public void onItemSelected(FilterTrafficDistanceModel.GroupModel filterTrafficDistanceModel, IdNameGroupModel filterTrafficLineModel, IdNameModel filterSubwayStationModel) {
                // The chosen distance, line and station are wrapped in one CommutingSelection and
                // sent back as JSON under commuting_msg_key with result code 111.
                CommutingSelection commutingSelection = new CommutingSelection(filterTrafficDistanceModel, filterTrafficLineModel, filterSubwayStationModel);

                Intent intent = new Intent();
                intent.putExtra("commuting_msg_key", new Gson().toJson(commutingSelection));
                setResult(111, intent);
                finish();
            }

            @Override
            public void onDataLoaded() {
                // Preselection runs only after data has loaded, and only when all three ids are
                // nonzero; a single id of 0 skips it entirely.
                if (lineId != 0 && stationId != 0 && distanceId != 0 && commutingLayout != null) {
                    commutingLayout.setItemSelect(lineId, stationId, distanceId);
                }
            }
        });

        if (commutingLayout != null) {
            commutingLayout.initData();
        }
    }

    /**
     * Opens the screen with no preselection and request code 0, so it is started plainly and no
     * result is delivered to the caller.
     */
    public static void goToPage(Context context) {
        goToPage(context, 0, 0, 0, 0);
    }

    public static void goToPage(Context context, int lineId, int stationId, int distanceId, int requestCode) {
        Intent intent = new Intent(context, CommutingActivity.class);
        intent.putExtra("extra_line_id", lineId);
        intent.putExtra("extra_station_id", stationId);
        intent.putExtra("extra_distanceId_id", distanceId);

        // A result is requested only when requestCode is nonzero and the context is a
        // BaseActivity; any other context just starts the screen.
        if (requestCode != 0 && context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
