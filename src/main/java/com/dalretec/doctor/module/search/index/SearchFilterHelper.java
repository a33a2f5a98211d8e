/*
 * Maps the numeric search type (1, 2 or 3) to its query string, display label and input hint, and
 * handles a tap on a search result. A tap opens the page for that type and then records the choice
 * in two places. It posts a HistoryEvent, which SearchIndexActivity.insertNewSearch uses to update
 * the in-memory history, and it inserts the same record into the search database. Unknown types
 * give empty strings, or 0 from the string converter.
 */
package com.dalretec.doctor.module.search.index;

import android.content.Context;
import android.text.TextUtils;

import com.dalretec.doctor.R;
import com.dalretec.doctor.db.SearchDBManager;
import com.dalretec.doctor.event.HistoryEvent;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.search.index.model.SearchDBModel;
import com.dalretec.doctor.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SearchFilterHelper {

    /**
     * Inverse of convertSearchTypeStrToInt for 1, 2 and 3. Any other value yields an empty string,
     * which that converter turns back into 0.
     */
    public static String convertSearchTypeIntToStr(int filterType) {
        String type = "";
        switch (filterType) {
            case 1:
                type = "house";
                break;
            case 2:
                type = "plate";
                break;
            case 3:
                type = "school";
                break;
            default:
                break;
        }

        return type;
    }

    /**
     * TextUtils.equals tolerates null, so a null or unrecognised string returns 0 rather than
     * throwing.
     */
    public static int convertSearchTypeStrToInt(String searchType) {
        int type = 0;
        if (TextUtils.equals(searchType, "plate")) {
            type = 2;
        } else if (TextUtils.equals(searchType, "house")) {
            type = 1;
        } else if (TextUtils.equals(searchType, "school")) {
            type = 3;
        }

        return type;
    }

    public static String getSearchName(int filterType) {
        String searchName = "";
        switch (filterType) {
            case 1:
                searchName = "小区";
                break;
            case 2:
                searchName = "板块";
                break;
            case 3:
                searchName = "学校";
                break;
            default:
                break;
        }

        return searchName;
    }

    public static String getSearchHint(int filterType) {
        String hint = "";
        switch (filterType) {
            case 1:
                hint = "输入小区查房价";
                break;
            case 2:
                hint = "请输入板块名";
                break;
            case 3:
                hint = "请输入学校名";
                break;
            default:
                break;
        }

        return hint;
    }

    /**
     * Types 1 and 2 open their detail pages, 3 only shows a toast, and any other type opens
     * nothing, yet every call still records history below.
     */
    public static void click(Context context, int type, int id, String name, int cityId) {
        switch (type) {
            case 1:
                SecondHouseActivity.goToPage(context, id, cityId);
                break;
            case 2:
                PlateActivity.launchActivity(context, id, cityId);
                break;
            case 3: {
                ToastUtils.showShortToast(R.string.coding);
            }
            break;
        }

        // The same record, stamped with the current time in milliseconds, goes both to the
        // listening screen and to the database.
        SearchDBModel search = new SearchDBModel(id, cityId, name, type, System.currentTimeMillis());

        EventBus.getDefault().post(new HistoryEvent(search));
        SearchDBManager.getInstance().insertItem(search);
    }

}
