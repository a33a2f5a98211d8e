/*
 * Supplies the choice panel shown inside PopActivity: a set of wheel pickers, or a Gregorian/lunar
 * calendar for dates. The constructor inflates the layout and wires the cancel and OK buttons.
 * setData(type) then fills the wheels for that type and records the type in mCurrentType. Wheel
 * listeners keep one "selected" field per choice up to date, each seeded with the first entry. OK
 * reads mCurrentType to decide which fields go into the result Intent, sets RESULT_OK on the
 * hosting activity and finishes it.
 */
package com.dalretec.doctor.module.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.data.HouseData;
import com.dalretec.doctor.module.house.data.HouseOption;
import com.dalretec.doctor.widget.calendar.GregorianLunarCalendarView;

import java.util.ArrayList;

public class PopChoiceLDataView extends FrameLayout {

    /**
     * Assigned only by setDateData, so it is non-null only for type 9, the only OK branch that
     * reads it.
     */
    GregorianLunarCalendarView mGLCView;
    //选择年份
    private ArrayList<Object> mYearsDatas = new ArrayList<>();
    //选择室
    private ArrayList<Object> mShiDatas;
    //选择厅
    private ArrayList<Object> mTingDatas;
    //选择卫
    private ArrayList<Object> mWeiDatas;
    //选择朝向
    private ArrayList<Object> mDirectionDatas;
    //选择城市
    private ArrayList<Object> mSelectCitys;
    //选择的楼盘属性
    private ArrayList<Object> mHousePropertys;
    //选择标签
    private ArrayList<Object> mLableDataLists;

    /**
     * The first wheel serves every list type; wheels 2 and 3 are filled only for type 7.
     */
    private WheelView mWheelView1;
    private WheelView mWheelView2;
    private WheelView mWheelView3;
    private LinearLayout layout2;
    private LinearLayout layout3;

    /**
     * The two panels are exclusive: the list panel is shown by default, and type 9 swaps in the
     * date picker.
     */
    private LinearLayout layout_date_picker, layout_other;

    /**
     * Stays null until the user moves the calendar; OK then reads the calendar directly instead.
     */
    private String mSelectedDate = null;
    private HouseData mSelectCity;
    private HouseData mSelectedShi;
    private HouseData mSelectedTing;
    private HouseData mSelectedWei;
    private HouseData mSelectedDirection;
    private HouseData mSelectedYears;

    /**
     * The lists must exist before setData runs, because each setup method appends into them.
     */
    public PopChoiceLDataView(Context context) {
        super(context);
        mShiDatas = new ArrayList<Object>();
        mTingDatas = new ArrayList<Object>();
        mWeiDatas = new ArrayList<Object>();

        mDirectionDatas = new ArrayList<Object>();
        mSelectCitys = new ArrayList<Object>();
        mHousePropertys = new ArrayList<Object>();
        mLableDataLists = new ArrayList<>();
        initView();

    }

    public PopChoiceLDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShiDatas = new ArrayList<Object>();
        mTingDatas = new ArrayList<Object>();
        mWeiDatas = new ArrayList<Object>();

        mDirectionDatas = new ArrayList<Object>();
        mSelectCitys = new ArrayList<Object>();
        mHousePropertys = new ArrayList<Object>();
        mLableDataLists = new ArrayList<>();
        initView();
    }

    public PopChoiceLDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mShiDatas = new ArrayList<Object>();
        mTingDatas = new ArrayList<Object>();
        mWeiDatas = new ArrayList<Object>();

        mDirectionDatas = new ArrayList<Object>();
        mSelectCitys = new ArrayList<Object>();
        mHousePropertys = new ArrayList<Object>();
        mLableDataLists = new ArrayList<>();
        initView();
    }

    /**
     * The view must be built with an Activity context; any other context makes this cast throw
     * ClassCastException.
     */
    private Activity getActivity() {
        return (Activity) getContext();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_choice_data, this);

        //点击取消按钮返回
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Finishes without calling setResult, so the caller sees RESULT_CANCELED and no
                // extras.
                getActivity().finish();
            }
        });

        layout_other = (LinearLayout) findViewById(R.id.layout_other);
        layout_date_picker = (LinearLayout) findViewById(R.id.layout_date_picker);

        layout_date_picker.setVisibility(View.GONE);
        layout_other.setVisibility(View.VISIBLE);

        layout2 = findViewById(R.id.layout2);
        layout3 = findViewById(R.id.layout3);

        mWheelView1 = (WheelView) findViewById(R.id.mWheelView1);
        mWheelView2 = (WheelView) findViewById(R.id.mWheelView2);
        mWheelView3 = (WheelView) findViewById(R.id.mWheelView3);

        //点击选定
        findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent data = new Intent();
                // With no matching case, for example type 0 before setData is called, the result
                // Intent carries no extras but is still RESULT_OK.
                switch (mCurrentType) {
                    case 2:
                    case 4:
                        // Types 2 and 4 both hold a LabelData in mSelectedLable, so they share one
                        // key.
                        data.putExtra("extra_data", mSelectedLable);
                        break;
                    case 6:
                        data.putExtra("extra_data", mSelectedHouseProperty);
                        break;
                    case 7:
                        // Type 7 returns three separate extras, one per wheel, each defaulting to
                        // that wheel's first entry.
                        data.putExtra("extra_data_shi", mSelectedShi);
                        data.putExtra("extra_data_ting", mSelectedTing);
                        data.putExtra("extra_data_wei", mSelectedWei);
                        break;
                    case 8:
                        data.putExtra("extra_data", mSelectedDirection);
                        break;
                    case 9:
                        if (!TextUtils.isEmpty(mSelectedDate)) {
                            data.putExtra("extra_data", mSelectedDate);
                        } else {
                            java.util.Calendar mCalendar = mGLCView.getCalendarData().getCalendar();
                            // Builds the same unpadded format as the date listener; for example, 5
                            // March 2020 gives "2020-3-5", because Calendar.MONTH counts from 0.
                            data.putExtra("extra_data", mCalendar.get(java.util.Calendar.YEAR) + "-" + (mCalendar.get(java.util.Calendar.MONTH) + 1) + "-" + mCalendar.get(java.util.Calendar.DAY_OF_MONTH));
                        }
                        break;
                    case 10:
                        // Seeded by setYearsDatas, so this is non-null once type 10 has been set
                        // up.
                        if (mSelectedYears != null) {
                            data.putExtra("extra_data", mSelectedYears);
                        }
                        break;
                    case 11:
                        data.putExtra("extra_data", mSelectCity);
                        break;
                }
                // Every OK press reports success, whatever type is shown.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        });
    }

    /**
     * Chooses both the setup in setData and the extras packed by the OK handler.
     */
    private int mCurrentType;

    /**
     * Call once per view after construction; each setup method appends to its list, so a second
     * call adds duplicate entries.
     */
    public void setData(int type) {
        mCurrentType = type;
        switch (type) {
            case 2:
                initChoiceLabelData();
                break;
            case 4:
                setSexData();
                break;
            case 6:
                setPropertyData();
                break;
            case 7:
                // Only the room-layout type needs the second and third wheel columns.
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.VISIBLE);
                setHUXINGData();
                break;
            case 8:
                setDirection();
                break;
            case 9:
                layout_date_picker.setVisibility(View.VISIBLE);
                layout_other.setVisibility(View.GONE);
                // Must follow the visibility swap, which makes the calendar panel visible.
                setDateData();
                break;
            case 10:
                setYearsDatas();
                break;
            case 11:
                setCityData();
                break;
        }

    }

    /**
     * Preselects a label passed in under "label", only for types 2 and 4; setData must run first
     * so that mLableDataLists holds the options to match.
     */
    public void setIntentData(Intent data, int type) {
        if (data != null && (type == 4 || type == 2)) {
            LabelData label = (LabelData) data.getSerializableExtra("label");
            int index = -1;
            if (label != null) {
                // Set before the search, so a label with no matching value is still returned on OK
                // even though the wheel stays put.
                mSelectedLable = label;

                // Compares by value and keeps the last match; for example, with values "1", "2"
                // and a passed "2", the index is 1.
                for (int i = 0; i < mLableDataLists.size(); i++) {
                    LabelData nData = (LabelData) mLableDataLists.get(i);
                    if (nData.value.equals(mSelectedLable.value)) {
                        index = i;
                    }
                }
                if (index != -1) {
                    mWheelView1.setSeletion(index);
                    ((LabelData) mLableDataLists.get(index)).selected = true;
                }
            }

        }
    }

    private void setYearsDatas() {
        mYearsDatas.addAll(HouseData.createYears());
        mWheelView1.setItems(mYearsDatas);
        mWheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, Object item) {
                super.onSelected(selectedIndex, item);
                // The wheel index is treated as one-based: selectedIndex 1 picks element 0 of the
                // list.
                mSelectedYears = (HouseData) mYearsDatas.get(selectedIndex - 1);
            }
        });
        ((HouseData) mYearsDatas.get(0)).selected = true;
        // Seeds the default so that pressing OK without scrolling returns the first entry.
        mSelectedYears = (HouseData) mYearsDatas.get(0);
    }

    private void setDateData() {
        // Looked up only here, which is why the OK handler's calendar fallback depends on type 9
        // having run this setup.
        mGLCView = (GregorianLunarCalendarView) findViewById(R.id.calendar_view);
        mGLCView.init();
        mGLCView.setOnDateChangedListener(new GregorianLunarCalendarView.OnDateChangedListener() {
            @Override
            public void onDateChanged(GregorianLunarCalendarView.CalendarData calendarData) {
                java.util.Calendar mCalendar = calendarData.getCalendar();
                // Records the date on each change in year-month-day form, with the month shifted
                // by 1 and no zero padding.
                mSelectedDate = mCalendar.get(java.util.Calendar.YEAR) + "-" + (mCalendar.get(java.util.Calendar.MONTH) + 1) + "-" + mCalendar.get(java.util.Calendar.DAY_OF_MONTH);
            }
        });
    }

    /**
     * Fills three independent wheels, each with its own list, listener and first-entry default,
     * for the values returned under the shi, ting and wei keys.
     */
    private void setHUXINGData() {
        mShiDatas.addAll(HouseData.createShiDatas());
        mWheelView1.setItems(mShiDatas);
        mWheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, Object item) {
                super.onSelected(selectedIndex, item);
                mSelectedShi = (HouseData) mShiDatas.get(selectedIndex - 1);
            }
        });
        ((HouseData) mShiDatas.get(0)).selected = true;
        mSelectedShi = (HouseData) mShiDatas.get(0);

        // The same one-based index mapping and first-entry seeding apply to the second wheel.
        mTingDatas.addAll(HouseData.createTingDatas());
        mWheelView2.setItems(mTingDatas);
        mWheelView2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, Object item) {
                super.onSelected(selectedIndex, item);
                mSelectedTing = (HouseData) mTingDatas.get(selectedIndex - 1);
            }
        });
        ((HouseData) mTingDatas.get(0)).selected = true;
        mSelectedTing = (HouseData) mTingDatas.get(0);

        // The same applies to the third wheel, so all three extras are non-null once setup
        // finishes.
        mWeiDatas.addAll(HouseData.createWeiDatas());
        mWheelView3.setItems(mWeiDatas);
        mWheelView3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, Object item) {
                super.onSelected(selectedIndex, item);
                mSelectedWei = (HouseData) mWeiDatas.get(selectedIndex - 1);
            }
        });
        ((HouseData) mWeiDatas.get(0)).selected = true;
        mSelectedWei = (HouseData) mWeiDatas.get(0);

    }

    private void setDirection() {
        // Uses the single first wheel; its selection is returned under "extra_data" for type 8.
        mDirectionDatas.addAll(HouseData.createDirection());
        mWheelView1.setItems(mDirectionDatas);
        mWheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, Object item) {
                super.onSelected(selectedIndex, item);
                mSelectedDirection = (HouseData) mDirectionDatas.get(selectedIndex - 1);
            }
        });
        ((HouseData) mDirectionDatas.get(0)).selected = true;
        mSelectedDirection = (HouseData) mDirectionDatas.get(0);
    }

    private void setCityData() {
        // Type 11 follows the same pattern; its choice goes into mSelectCity.
        mSelectCitys.addAll(HouseData.createCity());
        mWheelView1.setItems(mSelectCitys);
        mWheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, Object item) {
                super.onSelected(selectedIndex, item);
                mSelectCity = (HouseData) mSelectCitys.get(selectedIndex - 1);
            }
        });
        ((HouseData) mSelectCitys.get(0)).selected = true;
        mSelectCity = (HouseData) mSelectCitys.get(0);
    }

    private HouseOption mSelectedHouseProperty;

    /**
     * Two fixed options with ids 0 and 1; the default is id 0.
     */
    private void setPropertyData() {
        mHousePropertys.add(new HouseOption(0, "住宅小区"));
        mHousePropertys.add(new HouseOption(1, "别墅"));
        mWheelView1.setItems(mHousePropertys);
        mWheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, Object item) {
                super.onSelected(selectedIndex, item);
                mSelectedHouseProperty = (HouseOption) mHousePropertys.get(selectedIndex - 1);
            }
        });
        ((HouseOption) mHousePropertys.get(0)).selected = true;
        mSelectedHouseProperty = (HouseOption) mHousePropertys.get(0);
    }

    private LabelData mSelectedLable;

    /**
     * Sex options carry values "1" and "2"; setIntentData matches a passed label against these
     * values.
     */
    private void setSexData() {
        LabelData data = new LabelData("男", "1");
        mLableDataLists.add(data);
        LabelData data1 = new LabelData("女", "2");
        mLableDataLists.add(data1);

        mWheelView1.setItems(mLableDataLists);
        mWheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, Object item) {
                super.onSelected(selectedIndex, item);
                mSelectedLable = (LabelData) mLableDataLists.get(selectedIndex - 1);
            }
        });
        ((LabelData) mLableDataLists.get(0)).selected = true;
        mSelectedLable = (LabelData) mLableDataLists.get(0);

    }

    /**
     * Three fixed label options with values "1" to "3"; type 2 starts on the first one.
     */
    private void initChoiceLabelData() {
        LabelData data = new LabelData("成交套数较多", "1");
        mLableDataLists.add(data);
        LabelData data1 = new LabelData("成交单价较高", "2");
        mLableDataLists.add(data1);
        LabelData data2 = new LabelData("成交速度较快", "3");
        mLableDataLists.add(data2);

        mWheelView1.setItems(mLableDataLists);
        mWheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, Object item) {
                super.onSelected(selectedIndex, item);
                mSelectedLable = (LabelData) mLableDataLists.get(selectedIndex - 1);
            }
        });
        ((LabelData) mLableDataLists.get(0)).selected = true;
        mSelectedLable = (LabelData) mLableDataLists.get(0);
    }

}
